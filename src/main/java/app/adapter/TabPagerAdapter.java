/*
 * Supplies the three My Art tabs with titles from TITLES. Positions 0 and 1 get an art list
 * fragment whose "index" argument carries that position; position 2 gets the settings page.
 * instantiateItem records whichever fragment the pager actually uses in fragments, so the owner
 * can reach a page once it exists.
 */
package app.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.screen.ArtListFragment;
import app.screen.SettingsFragment;

import com.elrovik.coloringbook.R;

/**
 * The My Art tabs: 0 the "inprogress" and 1 the "completed" pictures, 2 the settings. fragments
 * holds each page once the pager has made it.
 */
public final class TabPagerAdapter extends FragmentPagerAdapter {
    public static final int[] TITLES = {R.string.tab_in_progress, R.string.tab_completed, R.string.tab_settings};
    public final SparseArray<Fragment> fragments = new SparseArray<>();
    public final Activity activity;

    public TabPagerAdapter(FragmentManager fm, Activity activity) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        // Only position 2 is settings; any other position becomes an art list.
        if (position == 2) return new SettingsFragment();
        Fragment fragment = new ArtListFragment();
        Bundle args = new Bundle();
        // The position is passed as the fragment's argument, so a recreated fragment keeps its
        // tab.
        args.putInt("index", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The base class may return a fragment it already holds instead of calling getItem, so
        // this records the one really in use.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        // The count follows TITLES, so a new tab needs a title there as well as a case in getItem.
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return activity.getString(TITLES[position]);
    }
}
