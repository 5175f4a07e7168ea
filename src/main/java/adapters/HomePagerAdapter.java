/*
 * Holds the three home pages as fragments made once, with the adapter; getItem hands back those
 * same instances. Each time the pager settles, setPrimaryItem records the page now shown, so
 * primaryItem is null until the first call.
 */
package adapters;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.screen.BaseFragment;
import app.screen.CategoryFragment;
import app.screen.HomeFragment;
import app.screen.TabsFragment;

import java.util.Arrays;
import java.util.List;

/**
 * The three home pages: Home, Category and My Art. primaryPage is the page shown first,
 * primaryItem the one shown now.
 */
public final class HomePagerAdapter extends FragmentPagerAdapter {
    public final List<BaseFragment> pages = Arrays.asList(new HomeFragment(), new CategoryFragment(), new TabsFragment());
    /**
     * Always the Home page, whichever page is current.
     */
    public final BaseFragment primaryPage = pages.get(0);
    public BaseFragment primaryItem;

    public HomePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The base call runs first, so the pager's own bookkeeping is done before the field is
        // updated.
        super.setPrimaryItem(container, position, object);
        primaryItem = (BaseFragment) object;
    }
}
