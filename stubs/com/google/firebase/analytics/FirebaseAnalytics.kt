// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), which needs FirebaseApp
// and Google Play services' measurement and sends events to Google's servers: logged events are
// kept in memory, where tests read them, and written to the device log.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log
import java.util.Collections

class FirebaseAnalytics private constructor() {

    class Event(val name: String, val params: Bundle?) {
        override fun toString() = "$name $params"
    }

    /** Every event logged in this process, oldest first. */
    val events: MutableList<Event> = Collections.synchronizedList(ArrayList())

    /**
     * Keeps any name; Firebase drops invalid or reserved event names.
     */
    fun logEvent(name: String, params: Bundle?) {
        val event = Event(name, params?.let { Bundle(it) })
        events.add(event)
        Log.i(TAG, event.toString())
    }

    companion object {
        private const val TAG = "FirebaseAnalytics"
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context) = instance
    }
}
