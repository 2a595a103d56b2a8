// Stand-in for the Facebook SDK's FacebookSdk (com.facebook:facebook-core), whose crash-report and
// feature members the app's merged callback (app.map.callbacks.FlexibleCallback) reaches in forms the
// real SDK keeps private: the SDK's settings, its application id read from the manifest, the enabled
// logging behaviours and the executor its requests run on. The app declares no Facebook application
// id, so no Graph request of it ever has an app to go to.
package com.facebook

import android.content.Context
import android.content.pm.PackageManager
import java.util.concurrent.Executor
import java.util.concurrent.Executors

object FacebookSdk {
    /** Set once the custom tabs prefetching feature is known to be on. */
    @JvmField
    var hasCustomTabsPrefetching = false

    /** The application the SDK works for; null until someone hands it one. */
    @JvmStatic
    var applicationContext: Context? = null

    private val loggingBehaviors = hashSetOf(LoggingBehavior.DEVELOPER_ERRORS)
    private val sdkExecutor: Executor by lazy { Executors.newCachedThreadPool() }

    /** The manifest's com.facebook.sdk.ApplicationId meta-data, or null without one. */
    @JvmStatic
    fun getApplicationId(): String? {
        // Gives null here without an application; the SDK throws when it is not initialized.
        val context = applicationContext ?: return null
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        return info.metaData?.getString("com.facebook.sdk.ApplicationId")
    }

    @JvmStatic
    fun isLoggingBehaviorEnabled(behavior: LoggingBehavior): Boolean =
        synchronized(loggingBehaviors) { loggingBehaviors.contains(behavior) }

    @JvmStatic
    fun getExecutor(): Executor = sdkExecutor
}
