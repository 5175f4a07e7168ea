// Stands in for a Glide signature key (com.bumptech.glide.load.Key): the image
// URL and the app's version, so a new version fetches the image again.
package image;

import android.content.Context;
import android.content.pm.PackageManager;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public final class ImageKey implements Key {
    public final String key;

    public ImageKey(String url, Context context) {
        long version = 0;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        this.key = url + "@" + version;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(key.getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ImageKey && key.equals(((ImageKey) o).key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }
}
