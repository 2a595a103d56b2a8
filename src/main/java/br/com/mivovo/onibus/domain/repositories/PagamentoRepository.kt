/*
 * Sends a payment notification request and reports its outcome to the caller through a Boolean
 * callback.
 */
package br.com.mivovo.onibus.domain.repositories

import android.app.Application
import android.util.Log
import app.data.dao.PaymentApi
import br.com.mivovo.onibus.domain.PagamentoRequest
import kotlinx.coroutines.CoroutineScope
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.storage.KeyValueStore
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PagamentoRepository @Inject constructor(
    private val application: Application,
    private val externalScope: CoroutineScope,
    private val pagamentoApi: PaymentApi,
    private val keyValueStore: KeyValueStore
) {

    /**
     * The callback gets false on a network failure; on any HTTP response the status code is logged
     * and the callback gets true only for a 2xx status.
     */
    fun registrar(pagamentoRequest: PagamentoRequest, callback: (Boolean) -> Unit) {
        pagamentoApi.notifyPayment(pagamentoRequest).enqueue(object : Callback<Void> {
            override fun onFailure(call: Call<Void>, t: Throwable) {
                Log.e("PAGAMENTO", t.message, t)
                callback.invoke(false)
            }

            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                Log.i("PAGAMENTO", response.code().toString())
                callback.invoke(response.isSuccessful)
            }
        })
    }

}
