// Stand-in for the Facebook SDK's ExceptionAnalyzer (com.facebook.internal.instrument in facebook-core,
// where the switch is private): whether exceptions are analysed for SDK features to turn off.
package com.facebook.internal.instrument

object ExceptionAnalyzer {
    @Volatile
    @JvmStatic
    var enabled = false
}
