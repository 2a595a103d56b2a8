/*
 * Keeps one hot stream of bus lists and feeds it from three sources: pushed updates collected as
 * soon as the repository is built, successful fetch responses from registerV2, and the list read
 * back by loadFromCache. Every emission runs in externalScope. The stream is shared eagerly with
 * no replay, so a collector sees only lists emitted after it subscribes. salvarEmCache and
 * loadFromCache share the "ONIBUS" key. stop and pause fire requests whose results are only logged
 * on failure.
 */
package br.com.mivovo.onibus.domain.repositories

import android.app.Application
import android.util.Log
import app.data.dao.ApiService
import app.data.dao.OnibusPushReceiver
import br.com.mivovo.onibus.LVOApplication
import br.com.mivovo.onibus.domain.Onibus
import br.com.mivovo.onibus.domain.Tracker
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.storage.KeyValueStore
import json.GsonProvider
import network.processHeaders
import java.lang.reflect.Type
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class OnibusRepository @Inject constructor(
    private val app: Application,
    private val externalScope: CoroutineScope,
    private val onibusPush: OnibusPushReceiver,
    private val onibusApi: ApiService,
    private val keyValueStore: KeyValueStore
) {

    private val _onibusFlow = MutableSharedFlow<ArrayList<Onibus>>()

    val onibusStream: SharedFlow<ArrayList<Onibus>> = _onibusFlow
        .shareIn(scope = externalScope, started = SharingStarted.Eagerly, replay = 0)

    init {
        // Forwards pushed updates into the repository's stream
        externalScope.launch {
            onibusPush.pushState.collect {
                _onibusFlow.emit(it)
            }
        }
    }

    fun registerV2(tracker: Tracker, callback: (Boolean, List<Onibus>?) -> Unit) {
        // Each search entry becomes "regiao:linha", joined by commas, so entries (A, 10) and (B,
        // 20) give "A:10,B:20", and an empty list gives an empty string.
        val query = tracker.pesquisa.map { "${it.regiao}:${it.linha}" }.joinToString(",")

        // A null gcm throws here before any request is made, and the callback is never invoked.
        onibusApi.fetchBuses(tracker.gcm!!, null, query).enqueue(object : Callback<ArrayList<Onibus>> {
            override fun onFailure(call: Call<ArrayList<Onibus>>, t: Throwable) {
                Log.e("HTTP_ERROR", t.message, t)
                callback.invoke(false, null)
            }

            override fun onResponse(
                call: Call<ArrayList<Onibus>>,
                response: Response<ArrayList<Onibus>>
            ) {
                // Emitting can suspend, so the response is handled in a coroutine, and the
                // callback runs there rather than on Retrofit's callback thread.
                externalScope.launch {
                    // Retrofit gives a null body for non-2xx statuses, so HTTP errors reach the
                    // else branch and report false with a null list.
                    if (response.body() != null) {
                        _onibusFlow.emit(response.body()!!)
                        // This cast throws if the Application instance is not an LVOApplication,
                        // after the list has already been emitted.
                        response.headers().processHeaders(app as LVOApplication)
                        callback.invoke(true, response.body())
                    } else {
                        callback.invoke(false, response.body())
                    }
                }
            }
        })
    }

    fun stop(tracker: Tracker) {
        // The request is sent only when gcm is neither null nor empty; otherwise nothing happens
        // and the caller is not told.
        tracker.gcm.let {
            if (it.isNullOrEmpty() == false) {
                onibusApi.stopTracking(it!!).enqueue(object : Callback<Void> {
                    override fun onFailure(call: Call<Void>, t: Throwable) {
                        Log.e("HTTP_ERROR", t.message, t)
                    }

                    override fun onResponse(call: Call<Void>, response: Response<Void>) {

                    }
                })
            }
        }
    }

    fun pause(tracker: Tracker) {
        tracker.gcm.let {
            if (it.isNullOrEmpty() == false) {
                onibusApi.pauseTracking(it!!).enqueue(object : Callback<Void> {
                    override fun onFailure(call: Call<Void>, t: Throwable) {
                        Log.e("HTTP_ERROR", t.message, t)
                    }

                    override fun onResponse(call: Call<Void>, response: Response<Void>) {

                    }
                })
            }
        }
    }

    fun loadFromCache(): ArrayList<Onibus> {
        return try {
            val json = keyValueStore.get("[]", "ONIBUS")
            // The TypeToken keeps the generic element type, so Gson builds Onibus objects instead
            // of generic maps.
            val listType: Type = object : TypeToken<ArrayList<Onibus>?>() {}.type

            val fromJson: ArrayList<Onibus> = GsonProvider.gson().fromJson<ArrayList<Onibus>>(json, listType)
            // The emission is launched asynchronously, so the list is returned before collectors
            // necessarily receive it.
            externalScope.launch {
                _onibusFlow.emit(fromJson)
            }

            fromJson
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            ArrayList()
        }
    }

    fun salvarEmCache(onibus: List<Onibus>) {
        try {
            // Saving only writes the cache and does not emit, so collectors see the saved list
            // only after a later loadFromCache.
            val json = GsonProvider.gson().toJson(onibus)
            keyValueStore.put(json, "ONIBUS")
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
