// Stands in for Unity SCAR's signals collector, built on the adapter's store.
package admediation;

import adstore.AdStore;

public class AdMediationHandler {
    public final AdStore store;

    public AdMediationHandler(AdStore store) {
        this.store = store;
    }
}
