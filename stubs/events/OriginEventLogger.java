// Stand-in for Crashlytics' CrashlyticsOriginAnalyticsEventLogger (firebase-crashlytics), renamed in the
// app: logs events to the analytics connector under the "clx" origin.
package events;

import analytics.Connector;

public final class OriginEventLogger {
    public final Connector connector;

    public OriginEventLogger(Connector connector) {
        this.connector = connector;
    }
}
