package ads;

import app.dialog.AdPopupDialog;

/**
 * The ad an AdPopupDialog counts down to: its loader, the item it is for and who hears the result.
 */
public final class AdHolder implements AdPopupDialog.Callback {
    public final AdLoader2 loader;
    public final Object target;
    public final AdEventListener listener;

    public AdHolder(AdLoader2 loader, Object target, AdEventListener listener) {
        this.loader = loader;
        this.target = target;
        this.listener = listener;
    }
}
