// Stand-in for the event type a Firebase Crashlytics report queue sends through Google datatransport
// (its CrashlyticsReport), renamed in the app's events package: the app's merged runnables only name
// the type, so it has no members.
package events;

public final class EventPayload {
}
