/*
 * Reacts to bottom navigation tab selection by switching the launcher's ViewPager to the chosen
 * page without animation, and records the pager's primary fragment as the launcher's current
 * fragment. Selecting the third tab (position 2) also replaces that tab's notification with a
 * blank one and refreshes it.
 */
package app.playarea.callbacks;

import com.elrovik.coloringbook.Launcher;
import com.elrovik.coloringbook.tmbottomnavigation.BottomNavigation;
import com.elrovik.coloringbook.tmbottomnavigation.notification.AHNotification;

import java.util.ArrayList;
import java.util.Locale;

import navigation.NavItem;

public final class BottomNavListener implements BottomNavigation.OnTabSelectedListener {

    public final Launcher launcher;

    public BottomNavListener(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onTabSelected(int position) {
        // When no current fragment is recorded, it is seeded from the pager's primary item before
        // the page changes.
        if(launcher.currentFragment == null) launcher.currentFragment = launcher.pagerAdapter.primaryItem;

        launcher.viewPager.setCurrentItem(position, false);

        // If it is still null, the page switch happens but the fragment tracking and the badge
        // reset are skipped.
        if(launcher.currentFragment == null) return;

        launcher.currentFragment = launcher.pagerAdapter.primaryItem;

        if(position == 2) {
            // Clear the notification badge on the third tab.
            BottomNavigation bottomNavigation = launcher.bottomNavigation;
            ArrayList<NavItem> items = bottomNavigation.items;
            // With fewer than three items this throws; for example, two items make index 1 the
            // last valid one.
            if (2 > items.size() - 1) {
                throw new IndexOutOfBoundsException(String.format(Locale.US,
                        "The position (%d) is out of bounds of the items (%d elements)", 2,
                        items.size()));
            }
            // A notification with empty text and zero colours replaces the one at index 2.
            AHNotification notification = new AHNotification();
            notification.text = "";
            notification.textColor = 0;
            notification.backgroundColor = 0;
            bottomNavigation.notifications.set(2, notification);
            bottomNavigation.refreshNotification(2, false);
        }
    }
}
