/*
 * Checks, under Robolectric with a plain Application, that resource ids the app code writes as
 * decimal literals equal the ids the build put in R, then inflates the message dialog layout by
 * its literal id to confirm its OK button text and that a sibling view is a plain TextView.
 */
package com.elrovik.coloringbook;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {
    @Test
    public void literalIdsMatchAaptAndDialogInflates() {
        // The code writes these ids as decimal literals; aapt must hand out the same values.
        assertEquals(2131558472, R.layout.dialog_message);
        assertEquals(2131558431, R.layout.notification_push);
        assertEquals(2131886597, R.string.video_not_ready);
        assertEquals(2131886277, R.string.percent_left);
        assertEquals(2131952471, R.style.coloring_FullScreenDialogTheme_temp);
        assertEquals(2131362096, R.id.message_ok);
        assertEquals(2131362670, R.id.exit_confirm);
        assertEquals(2131230951, R.drawable.icon_default);
        assertEquals(2131099711, R.color.notify_accent);
        assertEquals(2131689472, R.mipmap.ic_launcher);

        // The theme wrapper lets theme attributes in the layout resolve against AppTheme, and a
        // null parent makes inflate return the layout's own root view.
        View root = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
                .inflate(2131558472, null);
        assertEquals("OK", ((TextView) root.findViewById(2131362096)).getText().toString());
        // getClass must equal TextView exactly, so a subclass such as Button or an AppCompat text
        // view would fail here.
        assertEquals(TextView.class, root.findViewById(2131362095).getClass());
    }
}
