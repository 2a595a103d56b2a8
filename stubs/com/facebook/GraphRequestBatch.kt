// Stand-in for the Facebook SDK's GraphRequestBatch (com.facebook:facebook-core): requests sent together.
package com.facebook

class GraphRequestBatch(requests: Collection<GraphRequest>) : AbstractList<GraphRequest>() {
    private val requests = ArrayList(requests)

    override val size: Int get() = requests.size

    override fun get(index: Int): GraphRequest = requests[index]
}
