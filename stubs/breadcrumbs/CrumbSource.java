// Stands in for Crashlytics' BreadcrumbSource: handlers register to hear its breadcrumbs.
package breadcrumbs;

public interface CrumbSource {
    void register(CrumbHandler handler);
}
