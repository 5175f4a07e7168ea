// Stands in for Unity SCAR's adapter configuration: the version string the adapter is built with.
package adconfig;

public class AdConfig {
    public final String version;

    public AdConfig(String version) {
        this.version = version;
    }
}
