/*
 * Loads regions from the network for an optional coordinate pair and keeps a copy of them in the
 * local database, returning results through callbacks rather than return values. Network calls are
 * queued with Retrofit's enqueue. Database reads and writes run on the IO dispatcher of the
 * injected scope. Every callback is delivered on the Main dispatcher. salvarLocal replaces the
 * whole stored set, so a later getLocal returns exactly the last list saved.
 */
package br.com.mivovo.onibus.domain.repositories

import android.app.Application
import br.com.mivovo.onibus.LVOApplication
import br.com.mivovo.onibus.LVODatabase
import br.com.mivovo.onibus.domain.repositories.dto.RegiaoResponse
import app.data.dao.ApiService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import location.LocationParser
import transit.gtfs.Regiao
import transit.gtfs.toRegiao
import network.processHeaders
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.storage.ResourceProvider
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RegiaoRepository @Inject constructor(
    private val externalScope: CoroutineScope,
    private val onibusApi: ApiService,
    private val lvoDb: LVODatabase,
    private val app: Application,
    private val res: ResourceProvider,
) {
    fun get(lat: Double?, lng: Double?, callback: (List<Regiao>?) -> Unit) {
        onibusApi.fetchRegions(LocationParser.parse(lat, lng))
            .enqueue(object : Callback<List<RegiaoResponse>> {
                override fun onResponse(
                    call: Call<List<RegiaoResponse>>,
                    response: Response<List<RegiaoResponse>>
                ) {
                    // Retrofit leaves body() null for non-2xx responses, so an HTTP error reaches
                    // the callback as null, the same as a transport failure in onFailure.
                    val regioes = response.body()?.map { it.toRegiao() }?.toMutableList()

                    // The callback runs before the headers are processed, and both run on Main so
                    // callers can update UI directly.
                    externalScope.launch(Dispatchers.Main) {
                        callback(regioes)
                        // Hand the response headers over to the application
                        response.headers().processHeaders(app as LVOApplication)
                    }
                }

                override fun onFailure(call: Call<List<RegiaoResponse>>, t: Throwable) {
                    externalScope.launch(Dispatchers.Main) { callback(null) }
                }
            })
    }

    fun getLocal(callback: (List<Regiao>?) -> Unit) {
        val dao = lvoDb.regiaoDao()

        // The query runs on IO, and the nested launch then hops back to Main to hand over the
        // rows.
        externalScope.launch(Dispatchers.IO) {
            val itens = dao.get()
            externalScope.launch(Dispatchers.Main) { callback(itens) }
        }
    }

    fun salvarLocal(regioes: List<Regiao>) {
        val dao = lvoDb.regiaoDao()

        externalScope.launch(Dispatchers.IO) {
            // Delete and insert share one transaction, so readers never see an emptied table
            // midway, and a failing insert leaves the old rows in place.
            lvoDb.runInTransaction {
                dao.deleteAll()
                dao.insertAll(regioes)
            }
        }
    }
}
