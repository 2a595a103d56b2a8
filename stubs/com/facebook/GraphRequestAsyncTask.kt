// Stand-in for the Facebook SDK's GraphRequestAsyncTask (com.facebook:facebook-core): sends a batch off
// the calling thread. The Graph API cannot be reached from here, so each request's callback gets a
// failed response.
package com.facebook

import java.util.concurrent.Executor

class GraphRequestAsyncTask(val requests: GraphRequestBatch) {
    fun executeOnExecutor(executor: Executor): GraphRequestAsyncTask {
        executor.execute {
            for (request in requests) {
                request.callback?.onCompleted(GraphResponse(request, null, "Graph API not reachable"))
            }
        }
        return this
    }
}
