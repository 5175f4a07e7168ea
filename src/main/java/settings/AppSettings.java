package settings;

/** Screen settings: whether a banner sits at the bottom of the colouring screen. */
public final class AppSettings {
    public static boolean showBanner;
}
