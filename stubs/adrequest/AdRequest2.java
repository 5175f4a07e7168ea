// Stands in for Unity SCAR's ScarAdMetadata: one ad request, known by its key.
package adrequest;

public class AdRequest2 {
    public final String key;

    public AdRequest2(String key) {
        this.key = key;
    }
}
