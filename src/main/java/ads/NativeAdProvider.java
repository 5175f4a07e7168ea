package ads;

/**
 * A source of native ads, held by adcore.AdProvider.
 */
public interface NativeAdProvider {
}
