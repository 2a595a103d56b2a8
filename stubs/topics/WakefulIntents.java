// Stand-in for FCM's WakeLockHolder (firebase-messaging), renamed in the app: a wakeful intent holds the
// wake lock until it is completed.
package topics;

import android.content.Intent;
import android.os.PowerManager;

public final class WakefulIntents {
    static final String EXTRA_WAKEFUL_INTENT = "com.google.firebase.iid.WakeLockHolder.wakefulintent";

    /** The wake lock wakeful intents hold; null until one is started. */
    public static PowerManager.WakeLock wakeLock;

    private WakefulIntents() {
    }

    public static synchronized void complete(Intent intent) {
        if (intent.getBooleanExtra(EXTRA_WAKEFUL_INTENT, false)) {
            intent.removeExtra(EXTRA_WAKEFUL_INTENT);
            if (wakeLock != null && wakeLock.isHeld()) {
                wakeLock.release();
            }
        }
    }
}
