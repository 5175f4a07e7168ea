// Stands in for Crashlytics' DisabledBreadcrumbSource: the source used while analytics is absent.
package breadcrumbs;

public final class NoOpCrumbSource implements CrumbSource {
    @Override
    public void register(CrumbHandler handler) {
    }
}
