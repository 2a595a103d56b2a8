/*
 * Holds an injected KeyValueStore and FirebaseAnalytics as public properties; the class body adds
 * nothing else.
 */
package app.storage

import android.app.Application
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject

class AnalyticsStore  @Inject constructor(application: Application,val preferences: KeyValueStore,
                                                val analytics: FirebaseAnalytics){
}
