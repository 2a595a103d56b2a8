// Stand-in for the Facebook SDK's CrashShieldHandler (com.facebook.internal.instrument.crashshield),
// under a second renamed name of the app: the same guard as errors.ErrorReporter, which it uses.
package crashshield;

public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static boolean isObjectCrashing(Object o) {
        return errors.ErrorReporter.isSuppressed(o);
    }

    public static void handleThrowable(Object o, Throwable e) {
        errors.ErrorReporter.report(o, e);
    }
}
