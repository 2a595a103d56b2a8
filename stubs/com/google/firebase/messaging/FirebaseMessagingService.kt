// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (com.google.firebase:firebase-messaging),
// which Google Play services starts: an Android Service that, started the way Firebase starts it,
// hands a message (action RECEIVE, its data as extras) to onMessageReceived and a new token (action
// NEW_TOKEN, extra "token") to onNewToken, on the calling thread.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.IBinder

abstract class FirebaseMessagingService : Service() {

    open fun onMessageReceived(message: RemoteMessage) {}

    open fun onNewToken(token: String) {}

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Main thread here; Firebase calls these on a background thread.
        when (intent?.action) {
            "com.google.android.c2dm.intent.RECEIVE" -> onMessageReceived(RemoteMessage(intent.extras ?: Bundle()))
            "com.google.firebase.messaging.NEW_TOKEN" -> onNewToken(intent.getStringExtra("token").orEmpty())
        }
        stopSelf(startId)
        return START_NOT_STICKY
    }

}
