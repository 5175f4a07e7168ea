/*
 * Builds one vertical cell per NavItem in items when createItems runs, and keeps the cells' icon,
 * title and badge views in three lists indexed by tab position. A click on a cell goes through
 * setCurrentItem, which stores current, re-tints every cell through refreshItems and then tells
 * the listener. Each badge reads the notifications entry at its own index through
 * refreshNotification. The colour, tint and title setters store their flag and re-apply it at
 * once, so items must be filled and createItems called before per-tab calls such as
 * refreshNotification.
 */
package com.elrovik.coloringbook.tmbottomnavigation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrovik.coloringbook.tmbottomnavigation.notification.AHNotification;

import java.util.ArrayList;
import java.util.List;

import ads.AdManager;
import navigation.NavItem;

/**
 * A plain bottom navigation bar: one cell per item (icon, badge, title), the current one tinted.
 */
public class BottomNavigation extends LinearLayout {
    public enum TitleState { SHOW_WHEN_ACTIVE, ALWAYS_SHOW, ALWAYS_HIDE }

    public interface OnTabSelectedListener {
        void onTabSelected(int position);
    }

    public final ArrayList<NavItem> items = new ArrayList<>();
    public final List<AHNotification> notifications = new ArrayList<>();
    public final List<ImageView> icons = new ArrayList<>();
    public final List<TextView> titles = new ArrayList<>();
    public final List<TextView> badges = new ArrayList<>();
    public TitleState titleState = TitleState.SHOW_WHEN_ACTIVE;
    public OnTabSelectedListener listener;
    public int current;
    public boolean colored;
    public boolean forceTint = true;

    public BottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Rebuilds every cell from items, so it must run again after items changes; clearing the three
     * view lists first keeps their indices equal to the child order.
     */
    public void createItems() {
        removeAllViews();
        icons.clear();
        titles.clear();
        badges.clear();
        for (int i = 0; i < items.size(); i++) {
            // Copied into a final local so each click listener keeps its own tab index rather than
            // the loop counter.
            final int position = i;
            LinearLayout cell = new LinearLayout(getContext());
            cell.setOrientation(VERTICAL);
            cell.setGravity(Gravity.CENTER);
            FrameLayout frame = new FrameLayout(getContext());
            ImageView icon = new ImageView(getContext());
            icon.setImageResource(items.get(i).icon);
            // The icon is centred in an 88 by 28 dp box, converted to pixels by AdManager.dpToPx.
            frame.addView(icon, new FrameLayout.LayoutParams(AdManager.dpToPx(getContext(), 88), AdManager.dpToPx(getContext(), 28), Gravity.CENTER));
            TextView badge = new TextView(getContext());
            badge.setTextSize(10);
            badge.setTextColor(Color.WHITE);
            badge.setBackgroundColor(Color.RED);
            // -2 is WRAP_CONTENT, so the badge is only as large as its text and sits in the top
            // end corner over the icon.
            frame.addView(badge, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
            cell.addView(frame, new LayoutParams(AdManager.dpToPx(getContext(), 96), AdManager.dpToPx(getContext(), 32)));
            TextView title = new TextView(getContext());
            title.setText(items.get(i).title);
            title.setTextSize(12);
            cell.addView(title);
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 gives every cell an equal share, e.g. four tabs on a 1080 px
            // bar get 270 px each.
            addView(cell, new LayoutParams(0, -1, 1));
            icons.add(icon);
            titles.add(title);
            badges.add(badge);
            // The notifications list only grows, so badge data set for a tab survives a rebuild; a
            // new tab gets an empty badge, which refreshNotification hides.
            if (notifications.size() <= i) notifications.add(new AHNotification());
            refreshNotification(i, false);
        }
        // Runs after the loop so the tint and title visibility see all the new views.
        refreshItems();
    }

    public void setCurrentItem(int position) {
        // Listeners hear the position even when it is already current.
        current = position;
        refreshItems();
        if (listener != null) listener.onTabSelected(position);
    }

    public void refreshItems() {
        // Coloured mode swaps the scheme: the bar turns coral and the current tab turns white;
        // otherwise the bar is white and the current tab coral.
        setBackgroundColor(colored ? Color.rgb(255, 111, 97) : Color.WHITE);
        for (int i = 0; i < icons.size(); i++) {
            // Example: current 1, colored false gives tab 1 coral (255, 111, 97) and every other
            // tab grey.
            int color = i == current ? (colored ? Color.WHITE : Color.rgb(255, 111, 97)) : Color.GRAY;
            // Multiplied, so an icon's dark word stays readable on its tinted shape.
            if (forceTint || i == current) icons.get(i).setColorFilter(color, PorterDuff.Mode.MULTIPLY);
            else icons.get(i).clearColorFilter();
            titles.get(i).setTextColor(color);
            // && binds before ||, so titles show in ALWAYS_SHOW for every tab, in SHOW_WHEN_ACTIVE
            // only for the current one, and never in ALWAYS_HIDE.
            boolean show = titleState == TitleState.ALWAYS_SHOW || titleState == TitleState.SHOW_WHEN_ACTIVE && i == current;
            titles.get(i).setVisibility(show ? VISIBLE : GONE);
        }
    }

    public void refreshNotification(int position, boolean animate) {
        // Needs createItems to have run for this position; both lists are read by the same index.
        AHNotification notification = notifications.get(position);
        TextView badge = badges.get(position);
        badge.setText(notification.text);
        // A null or empty text hides the badge entirely rather than showing an empty red box.
        badge.setVisibility(notification.text == null || notification.text.isEmpty() ? GONE : VISIBLE);
        // A colour of 0 leaves the white text and red background set in createItems untouched.
        if (notification.textColor != 0) badge.setTextColor(notification.textColor);
        if (notification.backgroundColor != 0) badge.setBackgroundColor(notification.backgroundColor);
    }

    public void setColored(boolean colored) {
        this.colored = colored;
        refreshItems();
    }

    public void setForceTint(boolean forceTint) {
        this.forceTint = forceTint;
        refreshItems();
    }

    public void setTitleState(TitleState titleState) {
        this.titleState = titleState;
        refreshItems();
    }

    /** With a translucent system navigation bar the bar keeps clear of it. */
    public void setTranslucentNavigationEnabled(boolean enabled) {
        // Fitting system windows lets the bar take padding for the system navigation bar.
        setFitsSystemWindows(enabled);
    }

    /** Whether the bar may slide away with the content it rides on; this plain bar stays put. */
    public void setBehaviorTranslationEnabled(boolean enabled) {
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }
}
