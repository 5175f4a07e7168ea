// Stands in for Unity SCAR's signals storage that the adapter's loaders share.
package adstore;

import adconfig.AdConfig;

public class AdStore {
    public final AdConfig config;

    public AdStore(AdConfig config) {
        this.config = config;
    }
}
