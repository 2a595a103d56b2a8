// Stand-in for the Facebook SDK's UserSettingsManager (com.facebook:facebook-core): the app's
// settings for the SDK, read from its manifest meta-data. Automatic app-event logging is on unless the
// manifest turns it off, as in the SDK.
package com.facebook

import android.content.pm.PackageManager

object UserSettingsManager {
    @JvmStatic
    fun getAutoLogAppEventsEnabled(): Boolean {
        val context = FacebookSdk.applicationContext ?: return true
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        return info.metaData?.getBoolean("com.facebook.sdk.AutoLogAppEventsEnabled", true) ?: true
    }
}
