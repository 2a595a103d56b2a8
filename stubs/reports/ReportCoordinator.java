// Stand-in for Crashlytics' SessionReportingCoordinator (firebase-crashlytics, renamed in the app): the
// owner of the "report enqueued" continuation, which reads nothing from it.
package reports;

public final class ReportCoordinator {
}
