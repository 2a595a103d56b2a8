// Stand-in for the Facebook SDK's InstrumentUtility (com.facebook.internal.instrument in facebook-core):
// the folder of instrument reports, "instrument" in the app's cache folder.
package com.facebook.internal.instrument

import com.facebook.FacebookSdk
import java.io.File

object InstrumentUtility {
    /** Null when the SDK has no application, or the folder cannot be made. */
    @JvmStatic
    fun getInstrumentReportDir(): File? {
        val context = FacebookSdk.applicationContext ?: return null
        val dir = File(context.cacheDir, "instrument")
        return if (dir.exists() || dir.mkdirs()) dir else null
    }
}
