// Stand-in for the Facebook SDK's HttpMethod (com.facebook:facebook-core): the method of a Graph request.
package com.facebook

enum class HttpMethod {
    GET,
    POST
}
