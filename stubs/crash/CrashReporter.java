// Stand-in for Firebase Crashlytics' FirebaseCrashlytics under a renamed package of the app: records
// through the FirebaseCrashlytics stand-in.
package crash;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class CrashReporter {
    private static final CrashReporter INSTANCE = new CrashReporter();

    private CrashReporter() {
    }

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable e) {
        FirebaseCrashlytics.getInstance().recordException(e);
    }
}
