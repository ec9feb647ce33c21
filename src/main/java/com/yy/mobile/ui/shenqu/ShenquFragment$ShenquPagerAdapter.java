/*
 * Turns a list of MenuInfo tabs into pager pages for ShenquFragment. getItem picks a fragment
 * class from each tab's actionUrl and hands it the tab in its arguments. getCount, getPageTitle
 * and createTabView all read the same internal list. setPrimaryItem records the visible page and
 * decides whether the owning fragment's actionButton is shown. The list is filled once in the
 * constructor by copying the caller's elements, so later clear or add calls on the caller's list
 * do not change the pages.
 */
package com.yy.mobile.ui.shenqu;

import com.duowan.mobile.jlmusic.R;
import android.os.Bundle;
import android.support.v4.app.FixedFragmentStatePagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yy.mobile.ui.widget.TabViewProvider;
import com.garvato.core.live.gson.MenuInfo;

import java.util.ArrayList;

public class ShenquFragment$ShenquPagerAdapter extends FixedFragmentStatePagerAdapter implements TabViewProvider {
    /**
     * The page most recently passed to setPrimaryItem. ShenquFragment reads it through
     * getPrimaryFragment after logout or kick-off to hide the button on the follow page.
     */
    private Fragment primaryFragment;
    final ShenquFragment fragment;
    private ArrayList<MenuInfo> menuInfos = new ArrayList();

    public ShenquFragment$ShenquPagerAdapter(ShenquFragment shenquFragment, FragmentManager fm, ArrayList<MenuInfo> infos) {
        super(fm);
        this.fragment = shenquFragment;
        // A null list leaves menuInfos empty, so getCount returns 0 and the pager shows no pages.
        if (infos != null) {
            this.menuInfos.clear();
            this.menuInfos.addAll(infos);
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // The object is whatever getItem produced for this position, so the cast to Fragment holds
        // for every page this adapter creates.
        this.primaryFragment = (Fragment) object;
        if (this.primaryFragment != null) {
            Fragment spfragment = this.primaryFragment;
            // The follow page (MyGodFragment) while logged out always hides the button and skips
            // the list check below.
            if (!(spfragment instanceof MyGodFragment) || this.fragment.isLogined()) {
                View childView;
                if (spfragment instanceof ShenquNewTabFragment) {
                    // For the new-tab page the list lives in the inner fragment returned by
                    // getLastFragment, so the view lookup uses that fragment instead.
                    spfragment = ((ShenquNewTabFragment) spfragment).getLastFragment();
                }
                if (spfragment != null) {
                    childView = spfragment.getView();
                } else {
                    childView = null;
                }
                if (childView != null) {
                    PullToRefreshListView lv = (PullToRefreshListView) childView.findViewById(R.id.pull_list_view);
                    if (lv != null) {
                        // Shown only when the list is scrolled past its first row and has an
                        // adapter with items. For example, first visible position 0 hides the
                        // button, while position 5 in a 20-item list shows it.
                        if (lv.getRefreshableView().getFirstVisiblePosition() == 0 || lv.getRefreshableView().getAdapter() == null || lv.getRefreshableView().getAdapter().getCount() <= 0) {
                            this.fragment.actionButton.setVisibility(8);
                            return;
                        } else {
                            this.fragment.actionButton.setVisibility(View.VISIBLE);
                            return;
                        }
                    }
                    // The page view has no pull_list_view, so there is nothing to scroll back to
                    // and the button is hidden.
                    this.fragment.actionButton.setVisibility(8);
                    return;
                }
                // Reached when the page view is not created yet or the new-tab page has no inner
                // fragment; the button stays hidden.
                this.fragment.actionButton.setVisibility(8);
                return;
            }
            this.fragment.actionButton.setVisibility(8);
        }
    }

    public final Fragment getPrimaryFragment() {
        return this.primaryFragment;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        // position must be within menuInfos. The "menuInfo" key is how each created fragment
        // receives its own tab.
        MenuInfo menuInfo = this.menuInfos.get(position);
        args.putParcelable("menuInfo", menuInfo);
        // Mapping by actionUrl: template_hot gives ShenquHotTypeListFragment,
        // template_leaderboards gives ShenquDynamicListFragment, template_new gives
        // ShenquNewTabFragment, and template_follows gives MyGodFragment. A null MenuInfo or any
        // other value reaches the return null below.
        if (menuInfo == null || !"template_hot".equals(menuInfo.actionUrl)) {
            if (menuInfo != null && "template_leaderboards".equals(menuInfo.actionUrl)) {
                return ShenquDynamicListFragment.newInstance(args);
            }
            if (menuInfo != null && "template_new".equals(menuInfo.actionUrl)) {
                return ShenquNewTabFragment.newInstance(args);
            }
            if (menuInfo == null || !"template_follows".equals(menuInfo.actionUrl)) {
                return null;
            }
            return MyGodFragment.newInstance(args);
        }
        return ShenquHotTypeListFragment.newInstance(args);
    }

    @Override
    public int getCount() {
        return this.menuInfos.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // An empty list yields an empty title; otherwise position indexes the list directly.
        return (this.menuInfos == null || this.menuInfos.size() <= 0) ? "" : this.menuInfos.get(position).tabName;
    }

    @Override
    public final View createTabView(int position) {
        if (this.menuInfos == null || this.menuInfos.size() <= 0) {
            return null;
        }
        // Inflated without a parent because the tab strip attaches the view itself. Each tab hides
        // its spark_recommend_hint badge.
        View view = LayoutInflater.from(this.fragment.getContext()).inflate(R.layout.item_tab_textview, null, false);
        ((TextView) view.findViewById(R.id.tab_name_text_view)).setText(this.menuInfos.get(position).tabName);
        ((TextView) view.findViewById(R.id.spark_recommend_hint)).setVisibility(8);
        return view;
    }
}
