/*
 * Pager adapter that turns a list of MenuInfo tabs into SubPageLiveFragment pages titled by
 * tabName; its owning SubPageContainerFragment fills it through updateItems before attaching it to
 * the pager.
 */
package com.yy.mobile.ui.home;

import android.support.v4.app.FixedPageFragmentAdapter;
import android.support.v4.app.FragmentManager;

import com.yy.mobile.ui.widget.pager.PagerFragment;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.live.gson.MenuInfo;

import java.util.ArrayList;
import java.util.List;

class SubPageContainerFragment$LivePagerAdapter extends FixedPageFragmentAdapter {
    final SubPageContainerFragment fragment;
    public List<MenuInfo> items = new ArrayList();

    public SubPageContainerFragment$LivePagerAdapter(SubPageContainerFragment subPageContainerFragment, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.fragment = subPageContainerFragment;
    }

    @Override
    public PagerFragment getItem(int i) {
        return SubPageLiveFragment.getInstance(this.items.get(i), i);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    /**
     * A null list is ignored and the old items stay; otherwise the contents are copied into this
     * adapter's own list and the owner's checkNetToast is called. No change notification is sent,
     * so callers set the adapter on the pager afterwards.
     */
    public final void updateItems(List<MenuInfo> list) {
        if (list != null) {
            this.items.clear();
            this.items.addAll(list);
            Logger2.info(this, "zs--------", "SubPageContainerFragment------------------------------");
            this.fragment.checkNetToast();
        }
    }

    @Override
    public CharSequence getPageTitle(int i) {
        return this.items.get(i).tabName;
    }
}
