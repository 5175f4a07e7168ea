/*
 * Hosts a ViewPager with a TabLayout over the pages from TabPagerAdapter, plus a banner area.
 * setupViews wires the pager and tabs, keeps off-screen pages alive, requests a rewarded ad if
 * none is ready and shows the banner. Each time the fragment becomes visible, it calls
 * onPageSelected(3) on page 2's fragment if page 2 is current, otherwise on pages 0 and 1, and
 * then shows the banner again.
 */
package app.screen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import ads.AdManager;
import ads.AdPlacements;
import app.adapter.TabPagerAdapter;

import com.elrovik.coloringbook.R;
import com.google.android.material.tabs.TabLayout;

public class TabsFragment extends BaseFragment {
    public static final int INITIAL_TAB_INDEX = 0;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public TabPagerAdapter pagerAdapter;
    public View rootView;

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_tabs, container, false);
        return rootView;
    }

    @Override
    public final void setupViews() {
        viewPager = rootView.findViewById(R.id.view_pager);
        tabLayout = rootView.findViewById(R.id.tabs);
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), getActivity());
        viewPager.setAdapter(pagerAdapter);
        // Keeps up to three pages on each side of the current one alive, so switching tabs does
        // not recreate their fragments.
        viewPager.setOffscreenPageLimit(3);
        pagerAdapter.notifyDataSetChanged();
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setOnPageChangeListener(new PageChangeListener(this));
        // Requests a rewarded ad for the dialogReward placement only when none is ready.
        if (!AdManager.isRewardedReady()) {
            AdManager.loadRewarded(0, getActivity(), AdPlacements.dialogReward);
        }
        updateAdLayout();
    }

    @Override
    public final void onVisibilityChanged(boolean isVisible) {
        if (isVisible) {
            if (viewPager.getCurrentItem() == 2 && pagerAdapter != null) {
                // A null entry means that page's fragment does not exist yet, and it is skipped.
                BaseFragment settingsPage = (BaseFragment) pagerAdapter.fragments.get(2);
                if (settingsPage != null) {
                    settingsPage.onPageSelected(3);
                }
            } else if (pagerAdapter != null) {
                BaseFragment inProgressPage = (BaseFragment) pagerAdapter.fragments.get(0);
                BaseFragment completedPage = (BaseFragment) pagerAdapter.fragments.get(1);
                if (inProgressPage != null) {
                    // ArtListFragment ignores the position argument and simply reloads its list.
                    inProgressPage.onPageSelected(3);
                }
                if (completedPage != null) {
                    completedPage.onPageSelected(3);
                }
            }
            updateAdLayout();
        }
    }

    @Override
    public final void onPageSelected(int position) {
    }

    public final void updateAdLayout() {
        LinearLayout bannerLayout = rootView.findViewById(R.id.cv_banner);
        AdManager.showBanner(getActivity(), bannerLayout);
    }

}
