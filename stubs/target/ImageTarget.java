// Stands in for a Glide bitmap target: a CustomTarget that hands the loaded
// resource (or the failure) to its subclass.
package target;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public abstract class ImageTarget<T> extends CustomTarget<T> {
    public abstract void onResourceReady(Object resource);

    @Override
    public abstract void onLoadFailed(Drawable errorDrawable);

    @Override
    public final void onResourceReady(T resource, Transition<? super T> transition) {
        onResourceReady((Object) resource);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
