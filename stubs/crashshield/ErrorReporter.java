// Stand-in for the Facebook SDK's CrashShieldHandler (com.facebook.internal.instrument.crashshield),
// under the name some merged callbacks use. It is the same guard as errors.ErrorReporter, the
// fuller stand-in: an object (or class) whose guarded code threw is skipped from then on.
package crashshield;

public final class ErrorReporter {
    private ErrorReporter() {}

    public static boolean isObjectCrashing(Object o) {
        return errors.ErrorReporter.isSuppressed(o);
    }

    public static void handleThrowable(Object o, Throwable t) {
        errors.ErrorReporter.report(o, t);
    }
}
