// Stands in for Unity SCAR's UnityAdFormat, declared in the order SignalGenerator maps it.
package adformat;

public enum AdType {
    INTERSTITIAL, REWARDED, BANNER
}
