// Stand-in for the Facebook SDK's Logger under its obfuscated name (com.facebook.internal.y_2): a_2 is
// its companion (also held in d), whose a logs a message to the device log when its category is
// enabled.
package com.facebook.internal;

import android.util.Log;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

import sdk.LogCategory;

public final class y_2 {
    public static final a_2 d = new a_2();
    public static final Set<LogCategory> enabled = Collections.synchronizedSet(EnumSet.noneOf(LogCategory.class));

    private y_2() {}

    public static final class a_2 {
        private a_2() {}

        public static void a(LogCategory category, String tag, String message) {
            if (enabled.contains(category)) Log.d("FacebookSDK." + tag, message);
        }
    }
}
