// Stand-in for the callback of the Facebook SDK's cloudbridge settings request (com.facebook.appevents
// .cloudbridge in facebook-core, a lambda there): keeps the Conversions API settings of the answer's
// first "data" entry (endpoint, dataset id, access key).
package com.facebook.appevents.cloudbridge

import com.facebook.GraphRequest
import com.facebook.GraphResponse

class SettingsRequestCallback : GraphRequest.Callback {
    override fun onCompleted(response: GraphResponse) {
        if (response.error != null) return
        val data = response.jsonObject?.optJSONArray("data")?.optJSONObject(0) ?: return
        val received = HashMap<String, String>()
        for (key in listOf("endpoint", "datasetID", "accessKey")) {
            received[key] = data.optString(key)
        }
        settings = received
    }

    companion object {
        /** The last settings received; null before any. */
        @Volatile
        @JvmStatic
        var settings: Map<String, String>? = null
    }
}
