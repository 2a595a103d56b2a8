// Stand-in for the Facebook SDK's GraphResponse (com.facebook:facebook-core): the answer to one Graph
// request, its JSON body or, when it failed, what went wrong.
package com.facebook

import org.json.JSONObject

class GraphResponse(
    val request: GraphRequest,
    val jsonObject: JSONObject?,
    /** Why the request failed; null for an answer from the server. */
    val error: String?
)
