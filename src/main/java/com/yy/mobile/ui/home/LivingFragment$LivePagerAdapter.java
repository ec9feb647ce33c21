/*
 * Turns the list of menu entries in menuInfos into ViewPager pages: an entry with id -1 becomes a
 * HomeFragment, which is also kept in homeFragment, and every other entry becomes a
 * SubPageLiveFragment. The page count and the tab titles are read from the same list.
 * setPrimaryItem records the page the pager reports as current, and getPrimaryFragment returns it.
 */
package com.yy.mobile.ui.home;

import android.support.v4.app.FixedPageFragmentAdapter;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;

import com.yy.mobile.ui.widget.pager.PagerFragment;
import com.garvato.core.live.gson.MenuInfo;

import java.util.ArrayList;
import java.util.List;

class LivingFragment$LivePagerAdapter extends FixedPageFragmentAdapter {
    /**
     * Null until the pager first calls setPrimaryItem.
     */
    private PagerFragment primaryFragment;
    final LivingFragment owner;
    /**
     * getItem, getCount and getPageTitle all index this list, so a position must be below its
     * size; setMenuInfos refills it in place.
     */
    public List<MenuInfo> menuInfos = new ArrayList<MenuInfo>();
    /**
     * Holds the HomeFragment created most recently by getItem; it stays null while no entry has id
     * -1.
     */
    public HomeFragment homeFragment = null;

    public LivingFragment$LivePagerAdapter(LivingFragment fragment, FragmentManager fm) {
        super(fm);
        owner = fragment;
    }

    @Override
    public PagerFragment getItem(int position) {
        PagerFragment pagerFragment;
        // Id -1 marks the home entry; for example, with entries of ids [-1, 5], position 0 gives a
        // HomeFragment and position 1 a SubPageLiveFragment.
        if (menuInfos.get(position).id == -1) {
            this.homeFragment = HomeFragment.newInstance(menuInfos.get(position), position);
            pagerFragment = this.homeFragment;
        } else {
            pagerFragment = SubPageLiveFragment.getInstance(menuInfos.get(position), position);
        }
        return pagerFragment;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return menuInfos.size();
    }

    public final PagerFragment getPrimaryFragment() {
        return primaryFragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (menuInfos.get(position).id == -1) {
            return "热门";
        } else {
            return menuInfos.get(position).tabName;
        }
    }

    public final void setMenuInfos(List<MenuInfo> newMenuInfos) {
        // A null argument leaves the old entries in place, while an empty list clears them.
        if (newMenuInfos != null) {
            menuInfos.clear();
            menuInfos.addAll(newMenuInfos);
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Records the current page without calling the superclass.
        primaryFragment = (PagerFragment) object;
    }
}
