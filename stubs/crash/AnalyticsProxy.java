// Stand-in for Crashlytics' AnalyticsDeferredProxy (firebase-crashlytics), renamed in the app: the
// breadcrumb handlers collected before analytics is available, then its receiver and event logger.
package crash;

import breadcrumbs.BreadcrumbHandler;

import events.BlockingEventLogger;
import events.BreadcrumbReceiver;

import java.util.ArrayList;

public final class AnalyticsProxy {
    public final ArrayList<BreadcrumbHandler> handlers = new ArrayList<>();
    public BreadcrumbReceiver breadcrumbReceiver;
    public BlockingEventLogger eventLogger;
}
