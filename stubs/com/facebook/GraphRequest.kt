// Stand-in for the Facebook SDK's GraphRequest (com.facebook:facebook-core): a request to Facebook's
// Graph API, which cannot be had here. A request runs on the SDK executor like the real one, and its
// callback gets a failed response, as the real SDK gives when the server cannot be reached.
package com.facebook

import android.os.Bundle
import org.json.JSONObject

class GraphRequest(
    /** The access token of the request; null sends it with the app's own credentials. */
    val accessToken: Any?,
    val graphPath: String?,
    parameters: Bundle?,
    val httpMethod: HttpMethod?,
    val callback: Callback?
) {
    val parameters: Bundle = parameters ?: Bundle()

    /** The JSON body of a POST. */
    var graphObject: JSONObject? = null

    fun interface Callback {
        fun onCompleted(response: GraphResponse)
    }

    fun executeAsync(): GraphRequestAsyncTask =
        GraphRequestAsyncTask(GraphRequestBatch(listOf(this))).executeOnExecutor(FacebookSdk.getExecutor())

    companion object {
        @JvmStatic
        fun newPostRequest(accessToken: Any?, graphPath: String?, graphObject: JSONObject?, callback: Callback?): GraphRequest =
            GraphRequest(accessToken, graphPath, null, HttpMethod.POST, callback).also { it.graphObject = graphObject }
    }
}
