/*
 * A Paint that can be built with a PorterDuff transfer mode already set, and that ignores any
 * request to change its text locales.
 */
package app.paint;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.LocaleList;

public final class XfermodePaint extends Paint {
    public XfermodePaint() {
    }

    public XfermodePaint(int flags) {
        super(flags);
    }

    public XfermodePaint(PorterDuff.Mode mode) {
        super();
        setXfermode(new PorterDuffXfermode(mode));
    }

    public XfermodePaint(PorterDuff.Mode mode, int flags) {
        super(flags);
        setXfermode(new PorterDuffXfermode(mode));
    }

    /**
     * Because super is never called, the paint keeps whatever locales it already had.
     */
    @Override
    public final void setTextLocales(LocaleList localeList) {
        // no-op
    }
}
