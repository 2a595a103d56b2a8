// Stand-in for the callbacks of the Facebook SDK's instrument report uploads (lambdas in com.facebook
// .internal.instrument of facebook-core, merged here under one kind switch): kind 0 deletes the report
// once the server answered it with success.
package com.facebook.internal.instrument

import com.facebook.GraphRequest
import com.facebook.GraphResponse

class InstrumentReportCallback(private val report: InstrumentData, private val kind: Int) : GraphRequest.Callback {
    override fun onCompleted(response: GraphResponse) {
        if (kind != 0) return
        if (response.error == null && response.jsonObject?.optBoolean("success") == true) {
            report.clear()
        }
    }
}
