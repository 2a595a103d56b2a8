package logging

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * The breadcrumb log of the map screen's steps, kept with the crash reports: Firebase Crashlytics'
 * log under the name the callers use.
 */
object Logger {
    @JvmStatic
    fun getInstance(): FirebaseCrashlytics = FirebaseCrashlytics.getInstance()

    /**
     * Another name for getInstance(); it returns the same Crashlytics instance.
     */
    @JvmStatic
    fun get(): FirebaseCrashlytics = getInstance()
}
