// Stand-in for the Facebook SDK's FeatureManager (com.facebook.internal in facebook-core): whether an
// SDK feature is on. The SDK asks Facebook's gatekeepers, which cannot be reached from here, and
// falls back to each feature's default, on for the features the app asks about.
package com.facebook.internal

object FeatureManager {
    fun interface Callback {
        fun onCompleted(enabled: Boolean)
    }

    enum class Feature(val enabledByDefault: Boolean) {
        CrashShield(true),
        ThreadCheck(true)
    }

    @JvmStatic
    fun isEnabled(feature: Feature): Boolean = feature.enabledByDefault
}
