// Stand-in for Crashlytics' CrashlyticsAnalyticsListener (firebase-crashlytics), renamed in the app: an
// analytics event it is told of becomes a breadcrumb, once a receiver is set.
package crash;

import analytics.Connector;

import android.os.Bundle;

import events.BlockingEventLogger;
import events.BreadcrumbReceiver;

public final class OriginListener implements Connector.Listener {
    public volatile BreadcrumbReceiver breadcrumbReceiver;
    public volatile BlockingEventLogger eventLogger;

    @Override
    public void onMessageTriggered(int id, Bundle extras) {
        String name = extras == null ? null : extras.getString("name");
        BreadcrumbReceiver receiver = breadcrumbReceiver;
        if (name != null && receiver != null) {
            // Crashlytics appends a JSON of the name and parameters. This stub appends only the
            // name.
            receiver.handleBreadcrumb("$A$:" + name);
        }
    }
}
