package app.data.dao

import android.util.Log
import br.com.mivovo.onibus.domain.Attribute
import kotlin.coroutines.Continuation

class FcmTokenEmitter(private val owner: UserAttributesPush, private val token: String) {

    /** The form the token task's callback builds; completion, the continuation of a launch, is not used. */
    constructor(owner: UserAttributesPush, token: String, completion: Continuation<*>?) : this(owner, token)

    /**
     * Suspends until every current subscriber of owner.tokenFlow has taken the value.
     */
    suspend fun emit(){
        Log.d("FCMToken", "Emitindo token")
        val attributes = arrayOf(Attribute("gcm", token))
        val attrs = ArrayList(attributes.toList())
        owner.tokenFlow.emit(attrs)
    }

}
