// Stand-in for Crashlytics' BreadcrumbAnalyticsEventReceiver (firebase-crashlytics), renamed in the app:
// passes each breadcrumb to its handlers.
package events;

import breadcrumbs.BreadcrumbHandler;

import java.util.ArrayList;
import java.util.List;

public final class BreadcrumbReceiver implements BreadcrumbHandler {
    private final List<BreadcrumbHandler> handlers = new ArrayList<>();

    public synchronized void addHandler(BreadcrumbHandler handler) {
        handlers.add(handler);
    }

    @Override
    public synchronized void handleBreadcrumb(String breadcrumb) {
        for (BreadcrumbHandler handler : handlers) {
            handler.handleBreadcrumb(breadcrumb);
        }
    }
}
