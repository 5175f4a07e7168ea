/*
 * Routes a view click to an owner object, with type choosing how owner is cast and what runs. Type
 * 0 saves the artwork of a Completed screen, and type 1 opens a fixed web page from a
 * SettingsFragment. Type 2 and every other value forward the click and view to static helpers of
 * the owner's class.
 */
package app.playarea.callbacks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.screen.SettingsFragment;

import com.elrovik.coloringbook.Completed;
import com.yandex.div.internal.widget.SelectView;

import util.PermissionUtil;

public final class ClickListener implements View.OnClickListener {
    public final int type;
    public final Object owner;

    public ClickListener(Object owner, int type){
        this.type = type;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0: {
                Completed completed = (Completed) owner;
                // The save runs only when PermissionUtil.check returns true for check value 0.
                if (PermissionUtil.check(completed, 0)) {
                    completed.saveArt(false);
                }
                break;
            }
            case 1: {
                Fragment fragment = (SettingsFragment) owner;
                Context activity = fragment.getActivity();
                // getActivity returns null for a fragment that is not attached, and then the click
                // does nothing.
                if (activity != null) {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse("https://policy.example/"));
                    activity.startActivity(intent);
                }
                break;
            }
            case 2:
                com.applovin.impl.mediation.debugger.ui.testmode.a_2.c((com.applovin.impl.mediation.debugger.ui.testmode.a_2) owner, v);
                break;
            default:
                SelectView.e((SelectView) owner, v);
                break;
        }
    }
}
