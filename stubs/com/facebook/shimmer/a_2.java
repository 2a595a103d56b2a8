// Stand-in for Crashlytics' Logger (com.google.firebase.crashlytics.internal.Logger), which the app's
// shrinker merged into the obfuscated class com.facebook.shimmer.a_2: c is the shared logger, e logs
// at debug level and o at warning level, to the device log.
package com.facebook.shimmer;

import android.util.Log;

public final class a_2 {
    public static final a_2 c = new a_2("FirebaseCrashlytics");

    private final String tag;

    private a_2(String tag) {
        this.tag = tag;
    }

    public void e(String text, Throwable throwable) {
        // Always logs here; Crashlytics checks the level first.
        Log.d(tag, text, throwable);
    }

    public void o(String text, Throwable throwable) {
        Log.w(tag, text, throwable);
    }
}
