// Stand-in for Firebase Cloud Messaging's RemoteMessage (com.google.firebase:firebase-messaging): a
// message as Firebase hands it to FirebaseMessagingService, its data pairs kept in a Bundle.
package com.google.firebase.messaging

import android.os.Bundle

/**
 * Unlike Firebase, data keeps its reserved google. and gcm. keys.
 */
class RemoteMessage(private val bundle: Bundle) {

    /** The message's data pairs. */
    val data: Map<String, String>
        get() = bundle.keySet().mapNotNull { key -> bundle.getString(key)?.let { key to it } }.toMap()
}
