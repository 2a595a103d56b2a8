// Stand-in for Firebase Analytics' AnalyticsConnector.AnalyticsConnectorHandle, renamed in the app: a
// registered listener's origin, to unregister it.
package analytics;

public final class ListenerHandle {
    public final String origin;

    ListenerHandle(String origin) {
        this.origin = origin;
    }
}
