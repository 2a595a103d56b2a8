/*
 * Loads bus line lists for a region from a remote API, a bundled raw JSON resource or the local
 * database, and saves lists back to that database. Each source maps LinhasResponse items to Linha,
 * and every result is passed to a callback rather than returned. Network results reach the
 * callback on the main dispatcher. Database reads run on the IO dispatcher, while the bundled
 * resource is read synchronously on the caller's thread.
 */
package br.com.mivovo.onibus.domain.repositories

import android.app.Application
import br.com.mivovo.onibus.LVOApplication
import br.com.mivovo.onibus.LVODatabase
import br.com.mivovo.onibus.R
import br.com.mivovo.onibus.domain.repositories.dto.LinhasResponse
import java.io.ByteArrayOutputStream
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import transit.gtfs.toLinha
import transit.gtfs.Linha
import app.storage.ResourceProvider
import app.data.dao.ApiService
import request.BusLineRequest
import json.GsonProvider
import network.processHeaders

@Singleton
class BusLineRepository @Inject constructor(
    private val externalScope: CoroutineScope,
    private val onibusApi: ApiService,
    val lvoDb: LVODatabase,
    val app: Application,
    private val res: ResourceProvider,
) {

    fun get(
        request: BusLineRequest,
        callback: (List<Linha>?) -> Unit
    ) {
        val call = onibusApi.fetchLines(
            request.region,
            request.location
        )
        call.enqueue(object : Callback<List<LinhasResponse>> {
            override fun onResponse(
                call: Call<List<LinhasResponse>>,
                response: Response<List<LinhasResponse>>
            ) {
                // An error response has a null body, so the callback gets null here just as in
                // onFailure.
                val result = response.body()?.map { it.toLinha() }?.toList()
                externalScope.launch(Dispatchers.Main) {
                    callback.invoke(result)
                    // Headers are processed after the callback, even for error responses, and the
                    // cast requires app to be an LVOApplication.
                    response.headers().processHeaders(app as LVOApplication)
                }
            }

            override fun onFailure(call: Call<List<LinhasResponse>>, t: Throwable) {
                externalScope.launch(Dispatchers.Main) {
                    callback.invoke(null)
                }
            }
        })
    }


    fun getFromOfflineExample(request: BusLineRequest, callback: (List<Linha>) -> Unit) {
        val gson = GsonProvider.gson()
        val inputStream = res.application.resources.openRawResource(R.raw.linhas)
        val byteArrayOutputStream = ByteArrayOutputStream()
        val buffer = ByteArray(1024)
        try {
            var count = 0
            // The lambda stores the read count and returns it, so reading and the end-of-stream
            // check (-1) happen in one condition.
            while ({ count = inputStream.read(buffer); count }() != -1) {
                byteArrayOutputStream.write(buffer, 0, count)
            }
            byteArrayOutputStream.close()
            inputStream.close()
        } catch (ignore: IOException) {
        }
        val data = gson.fromJson<List<LinhasResponse>>(
            byteArrayOutputStream.toString(),
            LinhaListType().type
        )
        // The whole resource is parsed before filtering, so each call maps every line and keeps
        // only the requested region.
        val result = data.map { it.toLinha() }.filter {
            it.Regiao == request.region
        }.toList()
        return callback.invoke(result)
    }

    fun getLocal(
        request: BusLineRequest,
        limit: Int? = null,
        callback: (List<Linha>) -> Unit
    ) {
        // The callback is invoked from this IO coroutine, not from the main thread.
        externalScope.launch(Dispatchers.IO) {
            val dao = lvoDb.linhasDao()
            if (limit == null) {
                callback.invoke(dao.getByRegion(request.region))
            } else {
                callback.invoke(dao.getLimited(limit, request.region))
            }
        }
    }

    /**
     * The method returns before saving finishes, because the work runs later in externalScope.
     */
    fun salvarLocal(linhas: List<Linha>) {
        val dao = lvoDb.linhasDao()
        externalScope.launch(Dispatchers.IO) {
            // Replace the stored lines of every region present in the new list
            val groupBy = linhas.groupBy { it.Regiao }
            val keys = groupBy.keys.toList()
            // Delete and insert share one transaction, so a failed insert rolls back the delete.
            // For lines in regions A, A and B, both regions are cleared and all three rows are
            // inserted, while other regions stay untouched.
            lvoDb.runInTransaction {
                dao.deleteRegions(keys)
                dao.insertAll(linhas)
            }
        }
    }
}
