/*
 * Page-change listener that the profile fragment registers on its tab strip. It reacts only to
 * page selection, where the selected index is checked against the fragment's current adapter tabs
 * before that entry is read.
 */
package com.yy.mobile.ui.profile.personal;

import android.support.v4.view.ViewPager;

class ProfileFragment$TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final ProfileFragment fragment;

    ProfileFragment$TabPageChangeListener(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int i) {
        if (this.fragment.tabAdapter != null && this.fragment.tabAdapter.getTabs() != null && i < this.fragment.tabAdapter.getTabs().size()) {
            this.fragment.tabAdapter.getTabs().get(i);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
