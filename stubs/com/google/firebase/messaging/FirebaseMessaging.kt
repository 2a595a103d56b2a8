// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging), which needs
// Google's servers: it hands out a token made on this device and keeps topic subscriptions locally.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseMessaging private constructor() {
    private val installToken = UUID.randomUUID().toString()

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

    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance() = instance
    }
}
