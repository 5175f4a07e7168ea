package adcore;

import ads.NativeAdLoader;
import ads.NativeAdProvider;

/**
 * The shared holder of the app's native ad loader.
 */
public final class AdProvider {
    public static AdProvider instance;

    public final NativeAdProvider loader;

    public AdProvider(int kind, int flags) {
        loader = new NativeAdLoader();
    }
}
