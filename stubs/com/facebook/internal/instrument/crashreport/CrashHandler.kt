// Stand-in for the Facebook SDK's CrashHandler (com.facebook.internal.instrument.crashreport in
// facebook-core, whose constructor, instance and report sending are private there): an uncaught
// exception thrown from the SDK's own code is saved as a crash report before the previous handler gets
// it, and saved reports are posted to the app's instruments endpoint, then deleted once accepted.
package com.facebook.internal.instrument.crashreport

import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.internal.Utility
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility
import java.io.File
import org.json.JSONArray
import org.json.JSONObject

class CrashHandler(private val previousHandler: Thread.UncaughtExceptionHandler?) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(t: Thread, e: Throwable) {
        if (e.stackTrace.any { it.className.startsWith("com.facebook") }) {
            InstrumentUtility.getInstrumentReportDir()?.let { dir ->
                val timestamp = System.currentTimeMillis() / 1000
                val report = JSONObject()
                    .put("timestamp", timestamp)
                    .put("reason", e.toString())
                    .put("callstack", e.stackTraceToString())
                File(dir, "crash_log_$timestamp.json").writeText(report.toString())
            }
        }
        previousHandler?.uncaughtException(t, e)
    }

    companion object {
        private const val MAX_CRASH_REPORT_NUM = 5
        private val CRASH_LOG = Regex("^crash_log_[0-9]+\\.json$")

        /** The installed handler; null until crash reporting is enabled. */
        @JvmStatic
        var instance: CrashHandler? = null

        @JvmStatic
        fun sendExceptionReports() {
            if (Utility.isDataProcessingRestricted()) return
            val dir = InstrumentUtility.getInstrumentReportDir() ?: return
            val reports = (dir.listFiles { _, name -> CRASH_LOG.matches(name) } ?: arrayOf())
                .sortedByDescending { it.name }
                .map { InstrumentData(it) }
                .filter { it.isValid() }
                .take(MAX_CRASH_REPORT_NUM)
            if (reports.isEmpty()) return
            val params = JSONObject().put("crash_reports", JSONArray(reports.map { JSONObject(it.toString()) }))
            // The path becomes "null/instruments" without an application id; this stub sends
            // nothing, so the failed callback never deletes a report.
            GraphRequest.newPostRequest(null, String.format("%s/instruments", FacebookSdk.getApplicationId()), params) { response ->
                if (response.error == null && response.jsonObject?.optBoolean("success") == true) {
                    reports.forEach { it.clear() }
                }
            }.executeAsync()
        }
    }
}
