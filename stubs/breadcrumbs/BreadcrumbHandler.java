// Stand-in for Crashlytics' BreadcrumbHandler (firebase-crashlytics), renamed in the app.
package breadcrumbs;

public interface BreadcrumbHandler {
    void handleBreadcrumb(String breadcrumb);
}
