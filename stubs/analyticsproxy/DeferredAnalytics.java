// Stands in for Crashlytics' AnalyticsDeferredProxy: the breadcrumb source in use and the
// handlers registered before a real one exists.
package analyticsproxy;

import java.util.ArrayList;
import java.util.List;

import breadcrumbs.CrumbHandler;
import breadcrumbs.CrumbSource;
import breadcrumbs.NoOpCrumbSource;

public final class DeferredAnalytics {
    public CrumbSource source = new NoOpCrumbSource();
    public final List<CrumbHandler> pendingHandlers = new ArrayList<>();
}
