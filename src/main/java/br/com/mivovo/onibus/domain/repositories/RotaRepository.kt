/*
 * Requests the route for a line and region and reports it through a callback that takes a success
 * flag and the body. The flag only says a response arrived: an HTTP error still gives true with a
 * null body, so callers must check both values.
 */
package br.com.mivovo.onibus.domain.repositories

import android.util.Log
import br.com.mivovo.onibus.domain.RouteDTO
import app.data.dao.ApiService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.storage.KeyValueStore

@Singleton
class RotaRepository @Inject constructor(
    private val externalScope: CoroutineScope,
    private val rotaApi: ApiService,
    private val keyValueStore: KeyValueStore,
) {
    fun get(linha: String, regiao: String, callback: (Boolean, RouteDTO?) -> Unit) {
        rotaApi.fetchRoute(linha, regiao).enqueue(object : Callback<RouteDTO> {
            override fun onResponse(call: Call<RouteDTO>, response: Response<RouteDTO>) {
                // A launch without a dispatcher runs the callback in the scope's default context,
                // not necessarily Main.
                externalScope.launch { callback(true, response.body()) }
            }

            // Transport failures are logged, then reported as (false, null).
            override fun onFailure(call: Call<RouteDTO>, t: Throwable) {
                externalScope.launch {
                    Log.e("HTTP_ERROR", t.message, t)
                    callback(false, null)
                }
            }
        })
    }
}
