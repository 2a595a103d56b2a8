// Stand-in for Crashlytics' BlockingAnalyticsEventLogger (firebase-crashlytics), renamed in the app:
// logs through an origin logger, waiting in the given time unit for the event to come back.
package events;

import java.util.concurrent.TimeUnit;

public final class BlockingEventLogger {
    public final OriginEventLogger logger;
    public final TimeUnit timeUnit;

    public BlockingEventLogger(OriginEventLogger logger, TimeUnit timeUnit) {
        this.logger = logger;
        this.timeUnit = timeUnit;
    }
}
