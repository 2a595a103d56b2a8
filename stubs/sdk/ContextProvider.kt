// Stand-in for the Facebook SDK's FacebookSdk, renamed in the app's sdk package: the application
// context it was started with, the Facebook app id from that application's manifest
// (com.facebook.sdk.ApplicationId), and the executor the SDK runs its background work on.
package sdk

import android.content.Context
import android.content.pm.PackageManager
import java.util.concurrent.Executor
import java.util.concurrent.Executors

object ContextProvider {
    @Volatile
    private var applicationContext: Context? = null

    private val sdkExecutor: Executor by lazy { Executors.newCachedThreadPool() }

    @JvmStatic
    fun sdkInitialize(context: Context) {
        applicationContext = context.applicationContext
    }

    @JvmStatic
    fun getApplicationContext(): Context =
        applicationContext ?: throw IllegalStateException("The Facebook SDK has not been initialized")

    @JvmStatic
    fun getId(): String? {
        val context = getApplicationContext()
        return try {
            context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                .metaData?.getString("com.facebook.sdk.ApplicationId")
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }

    @JvmStatic
    fun getExecutor(): Executor = sdkExecutor
}
