// Stands in for Unity SCAR's IScarLoadListener.
package adrequest;

public interface AdLoadListener {
    void onAdLoaded();
}
