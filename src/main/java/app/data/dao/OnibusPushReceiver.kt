/*
 * Receives broadcasts whose "mensagem" extra holds a JSON list of buses, parses it with Gson and
 * republishes the list through pushState. Missing, empty or unparseable messages are ignored.
 */
package app.data.dao

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import br.com.mivovo.onibus.domain.Onibus
import com.google.gson.JsonParseException
import json.GsonProvider
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

@Singleton
class OnibusPushReceiver @Inject constructor(private val scope: CoroutineScope) :
    BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        val mensagem = intent?.getStringExtra("mensagem")
        if (mensagem?.isNotEmpty() == true) {
            val type = OnibusListTypeToken().type
            // A message that is not a bus list is dropped.
            val list = try {
                GsonProvider.gson().fromJson<ArrayList<Onibus>>(mensagem, type)
            } catch (e: JsonParseException) {
                null
            } ?: return
            // onReceive cannot suspend, so the emit runs in a coroutine in the injected scope.
            scope.launch {
                pushEvents.emit(list)
            }
        }
    }

    /**
     * Must stay declared before pushState, which reads it while the object is built.
     */
    private val pushEvents = MutableSharedFlow<ArrayList<Onibus>>()

    /**
     * Replays the latest list to new collectors, and its eager start keeps a subscriber so emits
     * are received.
     */
    val pushState =
        pushEvents.shareIn(scope, SharingStarted.Eagerly, 1)


}
