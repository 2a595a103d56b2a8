// Stand-in for the Facebook SDK's LoggingBehavior (com.facebook:facebook-core): what the SDK may log.
package com.facebook

enum class LoggingBehavior {
    APP_EVENTS,
    DEVELOPER_ERRORS
}
