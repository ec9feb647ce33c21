/*
 * Pager adapter for the profile tabs. Page count and titles come from the MenuInfo list handed to
 * the constructor, which is kept by reference, so the caller and getTabs see the same list. Pages
 * themselves are built from the position alone, not from the list entries.
 */
package com.yy.mobile.ui.profile.personal;

import android.support.v4.app.FixedFragmentStatePagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.yy.mobile.ui.profile.subscribe.SubscribeFragment;
import com.garvato.core.live.gson.MenuInfo;

import java.util.ArrayList;

public class ProfileFragment$MyProfileTabPagerAdapter extends FixedFragmentStatePagerAdapter {
    private ArrayList<MenuInfo> tabs = new ArrayList();
    private long userId;

    public ProfileFragment$MyProfileTabPagerAdapter(FragmentManager fm, ArrayList<MenuInfo> list, long userId) {
        super(fm);
        this.userId = userId;
        this.tabs = list;
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 builds a SubscribeFragment for the stored user id with 2 as its second
        // argument; position 1 builds a fresh LatestAccessFragment.
        if (position == 0) {
            return SubscribeFragment.instance(this.userId, 2);
        }
        if (position == 1) {
            return new LatestAccessFragment();
        }
        return null;
    }

    @Override
    public int getCount() {
        return this.tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.tabs.get(position).tabName;
    }

    public final ArrayList<MenuInfo> getTabs() {
        return this.tabs;
    }
}
