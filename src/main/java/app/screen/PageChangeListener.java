package app.screen;

import androidx.viewpager.widget.ViewPager;

/** Tells the My Art page that the pager selected it, so it reloads. */
public final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final TabsFragment fragment;

    public PageChangeListener(TabsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        BaseFragment page = (BaseFragment) fragment.pagerAdapter.fragments.get(position);
        if (page != null) page.onPageSelected(position);
    }
}
