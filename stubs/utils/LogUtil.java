// Stand-in for Lottie's Logger (com.airbnb.lottie.utils), renamed in the app's utils package: its
// warnings go to the device log under Lottie's tag.
package utils;

import android.util.Log;

public final class LogUtil {
    private LogUtil() {}

    public static void warning(String message, Throwable exception) {
        // Every call is logged here, unlike Lottie's default logger, which warns only once for
        // each distinct message.
        Log.w("LOTTIE", message, exception);
    }
}
