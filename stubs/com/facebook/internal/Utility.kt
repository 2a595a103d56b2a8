// Stand-in for the Facebook SDK's Utility (com.facebook.internal in facebook-core): data processing is
// restricted when the app set the "LDU" (limited data use) option, which it does through the SDK's
// setDataProcessingOptions.
package com.facebook.internal

object Utility {
    /** The data processing options the app set; none by default. */
    @Volatile
    @JvmStatic
    var dataProcessingOptions: List<String> = emptyList()

    @JvmStatic
    fun isDataProcessingRestricted(): Boolean = dataProcessingOptions.any { it.equals("LDU", ignoreCase = true) }
}
