/*
 * Shows a row of sub-tabs over a pager of live pages, opening on the tab whose id matches navId
 * and reporting tab changes as statistics clicks. newInstance puts the tab list and nav id into
 * the arguments, onCreate reads them, onCreateView builds the adapter and pager, and
 * onActivityCreated rebuilds both from saved state when the fragment is restored.
 * onSaveInstanceState writes the current tabs and navId, so a restore returns to the last selected
 * tab.
 */
package com.yy.mobile.ui.home;

import com.duowan.mobile.jlmusic.R;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.widget.PagerSlidingTabStrip;
import com.yy.mobile.ui.widget.pager.SelectedViewPager;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.live.gson.MenuInfo;
import com.garvato.core.statistic.StatisticCore;

import java.util.ArrayList;

public class SubPageContainerFragment extends BaseFragment {
    private boolean hasArgs = false;
    /**
     * True until the first page selection is handled; that first selection is reported only if it
     * came from a title-bar click.
     */
    boolean isInitialSelection = true;
    private SubPageContainerFragment$LivePagerAdapter mAdapter;
    private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int i) {
        }

        @Override
        public void onPageScrolled(int i, float f, int i2) {
        }

        // Out-of-range positions are ignored. navId follows the selected tab, which is what
        // onSaveInstanceState later stores. A title-bar click is always reported; any other
        // selection is reported as a swipe except the first one. Both branches send the same event
        // name with navId as text, and both flags are reset afterwards.
        @Override
        public void onPageSelected(int i) {
            if (SubPageContainerFragment.this.subTabs != null && i < SubPageContainerFragment.this.subTabs.size()) {
                MenuInfo menuInfo = SubPageContainerFragment.this.subTabs.get(i);
                SubPageContainerFragment.this.navId = menuInfo.id;
                if (SubPageContainerFragment.this.tabStrip.titleBarClicked) {
                    Logger2.error("RMARSH", "海度统计 顶部分类各项点击统计" + SubPageContainerFragment.this.navId);
                    StatisticCore statisticCore = CoreManager.getCore(StatisticCore.class);
                    long userId = CoreManager.getCore(IAuthCore.class).getUserId();
                    statisticCore.reportClick(userId, "HomeTitleBarItemClick", SubPageContainerFragment.this.navId + "");
                } else if (!SubPageContainerFragment.this.isInitialSelection) {
                    Logger2.error("RMARSH", "海度统计 首页分类滑屏统计:" + SubPageContainerFragment.this.navId);
                    StatisticCore statisticCore2 = CoreManager.getCore(StatisticCore.class);
                    long userId2 = CoreManager.getCore(IAuthCore.class).getUserId();
                    statisticCore2.reportClick(userId2, "HomeTitleBarItemClick", SubPageContainerFragment.this.navId + "");
                }
                SubPageContainerFragment.this.isInitialSelection = false;
                SubPageContainerFragment.this.tabStrip.titleBarClicked = false;
            }
        }
    };
    int navId = 0;
    PagerSlidingTabStrip tabStrip;
    private SelectedViewPager viewPager;
    ArrayList<MenuInfo> subTabs = null;

    public static SubPageContainerFragment newInstance(ArrayList<MenuInfo> arrayList, int i) {
        SubPageContainerFragment subPageContainerFragment = new SubPageContainerFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("key_subtabs_list", arrayList);
        bundle.putInt("key_nav_id", i);
        subPageContainerFragment.setArguments(bundle);
        return subPageContainerFragment;
    }

    /**
     * Linear search for the tab whose id equals i; a null or empty list, or no match, falls back
     * to position 0. For tab ids 3, 7, 9 and i = 7 the result is 1.
     */
    private int findTabIndex(int i) {
        if (this.subTabs == null || this.subTabs.size() <= 0) {
            return 0;
        }
        for (int i2 = 0; i2 < this.subTabs.size(); i2++) {
            if (this.subTabs.get(i2).id == i) {
                return i2;
            }
        }
        return 0;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.hasArgs = true;
            this.subTabs = arguments.getParcelableArrayList("key_subtabs_list");
            this.navId = arguments.getInt("key_nav_id", 0);
        } else {
            this.hasArgs = false;
        }
        // A missing list in the arguments still leaves a non-null empty list, which onCreateView
        // relies on when it calls size().
        if (this.subTabs == null) {
            this.subTabs = new ArrayList<>();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_tab_sub_page, viewGroup, false);
        this.tabStrip = (PagerSlidingTabStrip) inflate.findViewById(R.id.sub_tab_strip);
        this.viewPager = (SelectedViewPager) inflate.findViewById(R.id.sub_pager);
        // With one tab or none the strip is GONE (8); it is VISIBLE (0) only for more than one
        // tab.
        if (this.subTabs.size() > 1) {
            this.tabStrip.setVisibility(0);
        } else {
            this.tabStrip.setVisibility(8);
        }
        this.mAdapter = new SubPageContainerFragment$LivePagerAdapter(this, getChildFragmentManager());
        // Items are loaded before setAdapter so the pager's first count matches the tab list.
        this.mAdapter.updateItems(this.subTabs);
        this.viewPager.setAdapter(this.mAdapter);
        this.tabStrip.setViewPager(this.viewPager);
        this.tabStrip.setOnPageChangeListener(this.mPageChangeListener);
        this.viewPager.setOffscreenPageLimit(1);
        // Jumps without animation to navId's tab, or to the first tab when navId is not found.
        this.viewPager.setCurrentItem(findTabIndex(this.navId), false);
        return inflate;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // A saved bundle means a restore: the list under the save keys replaces what onCreate read
        // from the arguments, and the pager is rebuilt to start on the saved navId. If the list
        // key is absent, subTabs becomes null, updateItems keeps the old items and findTabIndex
        // returns 0.
        if (bundle != null) {
            this.hasArgs = true;
            this.subTabs = bundle.getParcelableArrayList("sub_menu_info");
            this.navId = bundle.getInt("nav_id", 0);
            if (this.mAdapter == null) {
                this.mAdapter = new SubPageContainerFragment$LivePagerAdapter(this, getChildFragmentManager());
            }
            this.mAdapter.updateItems(this.subTabs);
            this.viewPager.setAdapter(this.mAdapter);
            this.tabStrip.setViewPager(this.viewPager);
            this.tabStrip.setOnPageChangeListener(this.mPageChangeListener);
            this.viewPager.setOffscreenPageLimit(1);
            this.viewPager.setCurrentItem(findTabIndex(this.navId), false);
            Logger2.debug(this, "jsample, onActivityCreated mSubtabs = " + this.subTabs + ", mNavId = " + this.navId);
            return;
        }
        this.hasArgs = false;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // These are the keys onActivityCreated reads back; they differ from the argument keys that
        // newInstance and onCreate use.
        bundle.putParcelableArrayList("sub_menu_info", this.subTabs);
        bundle.putInt("nav_id", this.navId);
        Logger2.debug(this, "jsample, onSaveInstanceState mSubtabs = " + this.subTabs + ", mNavId = " + this.navId);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.debug(this, "jsample, mSubTabs = " + this.subTabs);
    }
}
