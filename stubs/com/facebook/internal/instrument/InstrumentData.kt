// Stand-in for the Facebook SDK's InstrumentData (com.facebook.internal.instrument in facebook-core,
// where the file constructor is private): one instrument report read from its JSON file. A report is
// valid when it has a timestamp and, for a crash log, a cause or, for the others, feature names.
package com.facebook.internal.instrument

import java.io.File
import org.json.JSONObject

class InstrumentData(private val file: File) {
    private val json: JSONObject? = try {
        JSONObject(file.readText())
    } catch (e: Exception) {
        null
    }

    fun isValid(): Boolean {
        val report = json ?: return false
        if (!report.has("timestamp")) return false
        return if (file.name.startsWith("crash_log_")) report.has("callstack") || report.has("reason")
        else report.has("feature_names")
    }

    /** Deletes the report file once it has been sent. */
    fun clear() {
        file.delete()
    }

    override fun toString(): String = json?.toString() ?: ""
}
