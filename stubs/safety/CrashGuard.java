// Stand-in for the Facebook SDK's CrashShieldHandler under the name some of the app's merged runnables
// use (safety.CrashGuard): the same guard as errors.ErrorReporter, which it asks.
package safety;

import errors.ErrorReporter;

public final class CrashGuard {
    private CrashGuard() {}

    public static boolean isBlocked(Object o) {
        return ErrorReporter.isSuppressed(o);
    }

    public static void report(Object o, Throwable e) {
        ErrorReporter.report(o, e);
    }
}
