// Stands in for Crashlytics' BreadcrumbHandler: receives breadcrumbs.
package breadcrumbs;

public interface CrumbHandler {
    void handleBreadcrumb(String breadcrumb);
}
