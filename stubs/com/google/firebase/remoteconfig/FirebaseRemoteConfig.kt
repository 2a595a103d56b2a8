// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config; no version is served
// here), whose values come from Google's servers: with no server, a fetch activates nothing, and a
// key has only the value a test put in `values` ("" otherwise, as for a key with no value).
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseRemoteConfig private constructor() {

    /** Values by key; set only by tests. */
    val values: MutableMap<String, String> = java.util.concurrent.ConcurrentHashMap()

    /** Completes with false: no fetched values were activated. */
    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    fun getString(key: String): String = values[key] ?: ""

    companion object {
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance() = instance
    }
}
