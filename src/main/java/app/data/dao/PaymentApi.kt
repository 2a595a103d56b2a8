/*
 * Retrofit call that posts a payment notification; the response body is ignored.
 */
package app.data.dao

import br.com.mivovo.onibus.domain.PagamentoRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface PaymentApi {

    @POST("api/pagamento/notify/app")
    fun notifyPayment(@Body body: PagamentoRequest): Call<Void>
}
