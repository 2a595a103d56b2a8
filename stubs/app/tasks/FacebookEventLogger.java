// Stand-in for the Facebook SDK class that owns the app-event logging lambda (the app's merged
// TaggedRunnable, case 0), under the name the app uses (app.tasks.FacebookEventLogger): the crash guard
// only keys that lambda on the class, so it has no members.
package app.tasks;

public final class FacebookEventLogger {
    private FacebookEventLogger() {}
}
