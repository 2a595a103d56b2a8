// Stand-in for datatransport's Logging (com.google.android.datatransport.runtime.logging, in
// transport-runtime, not on the class path here): formatted messages to the device log under a
// "TRuntime." tag.
package com.google.android.datatransport.runtime.logging;

import android.util.Log;

public final class Logging {
    private Logging() {
    }

    private static String getTag(String tag) {
        return "TRuntime." + tag;
    }

    public static void d(String tag, String message, Object arg) {
        Log.d(getTag(tag), String.format(message, arg));
    }

    public static void i(String tag, String message, Object arg) {
        Log.i(getTag(tag), String.format(message, arg));
    }

    public static void e(String tag, String message, Throwable e) {
        Log.e(getTag(tag), message, e);
    }
}
