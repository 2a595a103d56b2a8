// Stand-in for the filter of the Facebook SDK's crash shield reports (a lambda in com.facebook.internal
// .instrument of facebook-core): the report files written by crash shield and the thread check.
package com.facebook.internal.instrument

import java.io.File
import java.io.FilenameFilter

class InstrumentReportFileFilter : FilenameFilter {
    override fun accept(dir: File, name: String): Boolean = PATTERN.matches(name)

    companion object {
        private val PATTERN = Regex("^(shield_log_|thread_check_log_)[0-9]+\\.json$")
    }
}
