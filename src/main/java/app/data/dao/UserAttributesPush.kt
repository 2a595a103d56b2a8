package app.data.dao

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import br.com.mivovo.onibus.domain.Attribute
import com.google.firebase.messaging.FirebaseMessaging
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

@Singleton
class UserAttributesPush @Inject constructor(
    private val externalScope: CoroutineScope,
) : BroadcastReceiver() {

    val tokenFlow = MutableSharedFlow<List<Attribute>>()
    /**
     * Subscribes at once in externalScope and replays the latest list to late collectors.
     */
    val tokenState = tokenFlow.shareIn(externalScope, SharingStarted.Eagerly, 1)

    init {
        Log.d("FCMToken", "INIT")
    }

    /** Asks Firebase Messaging for the token; CallbackWrapper emits it as the `gcm` attribute. */
    fun loadFirebaseToken() {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { CallbackWrapper(this).onComplete(it) }
    }

    /** Runs the emitter in externalScope: the token task's callback cannot suspend. */
    fun emitToken(emitter: FcmTokenEmitter) {
        externalScope.launch { emitter.emit() }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // A missing extra gives a null token, which is still emitted under gcm.
        val token = intent?.getStringExtra("fcm_token")
        Log.d("FCMToken", token ?: "")
        // emit suspends, so it runs in externalScope instead of blocking onReceive.
        externalScope.launch {
            val attributes = arrayOf(Attribute("gcm", token))
            val attrs = ArrayList(attributes.toList())
            tokenFlow.emit(attrs)
        }
    }

}
