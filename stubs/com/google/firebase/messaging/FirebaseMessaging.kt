// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging), which needs
// Google's servers: it hands out a token made on this device and keeps topic subscriptions locally.
// a() is its blocking token read, under the obfuscated name one of the app's merged runnables uses.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseMessaging private constructor() {
    /** The topics this install is subscribed to. */
    val topics: MutableSet<String> = LinkedHashSet()

    val token: Task<String>
        get() = Tasks.forResult(installToken)

    fun subscribeToTopic(topic: String): Task<Void?> {
        topics.add(topic)
        return Tasks.forResult(null)
    }

    fun unsubscribeFromTopic(topic: String): Task<Void?> {
        topics.remove(topic)
        return Tasks.forResult(null)
    }

    /** The token, read at once (Firebase's blockingGetToken). */
    fun a(): String = installToken

    companion object {
        /** The token this install was given. */
        private val installToken = UUID.randomUUID().toString()

        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance() = instance
    }
}
