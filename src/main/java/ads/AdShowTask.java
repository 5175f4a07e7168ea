package ads;

/**
 * Listens to the rewarded ad the popup shows and hands its result on to the holder's listener.
 */
public final class AdShowTask extends AdEventListener {
    public final AdLoader2 loader;
    public final Object target;
    public final AdEventListener listener;

    public AdShowTask(AdLoader2 loader, Object target, AdEventListener listener) {
        this.loader = loader;
        this.target = target;
        this.listener = listener;
    }

    @Override
    public void onResult(int result, String errorMsg) {
        if (listener != null) {
            listener.onResult(result, errorMsg);
        }
    }
}
