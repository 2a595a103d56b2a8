package app.data.dao

import android.util.Log
import br.com.mivovo.onibus.domain.Attribute

class FcmTokenEmitter(private val owner: UserAttributesPush, private val token: String) {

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
