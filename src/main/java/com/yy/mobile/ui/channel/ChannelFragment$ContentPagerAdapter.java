/*
 * Supplies the channel screen's ViewPager with one page fragment per tab and the tab strip with a
 * custom view per tab, both built from one list of ContentData held in tabItems. The constructor
 * copies the given tabs after keeping only the chat, audience and contribution-list entries.
 * setTabItems later replaces the list without that filter and asks the owning fragment's tabStrip
 * to redraw. getItem maps each entry's fragmentClass to a factory call. To make the pager rebuild
 * every page after the list changes, the owner calls resetPendingRefresh and then
 * notifyDataSetChanged, so getItemPosition answers POSITION_NONE for that many calls.
 */
package com.yy.mobile.ui.channel;

import com.duowan.mobile.jlmusic.R;
import android.support.v4.app.FixedFragmentStatePagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.mobile.ui.widget.TabViewProvider;
import com.yy.mobile.util.log.Logger2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class ChannelFragment$ContentPagerAdapter extends FixedFragmentStatePagerAdapter implements TabViewProvider {
    /**
     * The owning channel fragment. Its arguments feed ChatFragment, and its tabStrip is redrawn by
     * setTabItems, so that view must already exist when setTabItems runs.
     */
    final ChannelFragment fragment;
    private List<ContentData> tabItems;
    // 等待强制刷新的页面数，getItemPosition 据此返回 POSITION_NONE
    private int pendingRefreshCount;

    /**
     * A null list leaves the adapter with no tabs, so getCount returns 0. The filter removes
     * entries from the caller's list in place before the copy, so the list passed in is shortened
     * as well. For example, chat, popularity rank and online become chat and online, both in the
     * caller's list and in tabItems.
     */
    public ChannelFragment$ContentPagerAdapter(ChannelFragment fragment, FragmentManager fm, List data) {
        super(fm);
        this.fragment = fragment;
        this.tabItems = new ArrayList<ContentData>();
        this.pendingRefreshCount = 0;
        if(data != null) {
            this.tabItems.clear();
            filterTabsForXiaomi(data);
            this.tabItems.addAll(data);
        }
    }

    /**
     * 只保留公屏、在线和榜单标签
     */
    private void filterTabsForXiaomi(List<ContentData> data) {
        Logger2.debug(this, "[mirel][xiaomi][filterDataForXiaomi] //----------------- start -----------------//");
        Iterator<ContentData> iter = data.iterator();

        while(iter.hasNext()) {
            ContentData temp = iter.next();
            Logger2.debug(this, "[mirel][xiaomi][filterDataForXiaomi] item" + temp.toString());
            // Any other class, such as RenQiRankFragment or WorksFragment, is removed.
            if(!temp.fragmentClass.equals(ChatFragment.class) && !temp.fragmentClass.equals(AudienceFragment.class) && !temp.fragmentClass.equals(ContributionListFragment.class)) {
                iter.remove();
            }
        }
        Logger2.debug(this, "[mirel][xiaomi][filterDataForXiaomi] //----------------- end -----------------//");
    }

    /**
     * Each call builds a new fragment instance. Any failure is logged and null is returned. This
     * covers an index outside the list and, in the fallback branch, a class that Class.newInstance
     * cannot construct.
     */
    @Override
    public Fragment getItem(int index) {
        Fragment fragment = null;

        try {
            if(this.tabItems.get(index).fragmentClass.equals(ChatFragment.class)) {
                // ChatFragment is the only page given the owner's arguments, which carry the
                // channel_sid and channel_ssid values.
                fragment = ChatFragment.newInstance(this.fragment.getArguments());
            } else if(this.tabItems.get(index).fragmentClass.equals(WorksFragment.class)) {
                fragment = WorksFragment.newInstance();
            } else if(this.tabItems.get(index).fragmentClass.equals(AudienceFragment.class)) {
                fragment = AudienceFragment.newInstance();
            } else if(this.tabItems.get(index).fragmentClass.equals(ContributionListFragment.class)) {
                fragment = ContributionListFragment.newInstance();
            } else if(this.tabItems.get(index).fragmentClass.equals(RenQiRankFragment.class)) {
                fragment = RenQiRankFragment.newInstance();
            } else if(this.tabItems.get(index).fragmentClass.equals(YY1931WorksFragment.class)) {
                fragment = YY1931WorksFragment.newInstance();
            } else if(this.tabItems.get(index).fragmentClass.equals(MoreFragment.class)) {
                fragment = MoreFragment.newInstance();
            } else {
                fragment = (Fragment) this.tabItems.get(index).fragmentClass.newInstance();
                Logger2.info("talvik", "fragment = " + fragment);
            }
        } catch (Exception e) {
            Logger2.error(this, e);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return this.tabItems != null && this.tabItems.size() > 0?this.tabItems.size():0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // An empty title is returned only when the list is empty; otherwise position must lie
        // inside the list.
        return this.tabItems != null && this.tabItems.size()>0?this.tabItems.get(position).title:"";
    }

    /**
     * A null or empty list keeps the current tabs, but the strip is still told to redraw. Unlike
     * the constructor, no filtering is applied here.
     */
    public final void setTabItems(List<ContentData> data) {
        if(data != null && data.size() > 0) {
            this.tabItems.clear();
            this.tabItems.addAll(data);
        }

        this.fragment.tabStrip.notifyDataSetChanged();
    }

    public final List<ContentData> getTabItems() {
        return this.tabItems != null?this.tabItems:null;
    }

    /**
     * Returns null when there are no tabs or the entry is null. The image replaces the title only
     * when the entry asks for an image and names a non-zero resource; otherwise the title text is
     * shown. The red dot follows redDot.
     */
    @Override
    public final View createTabView(int position) {
        View view = null;
        if(this.tabItems != null && this.tabItems.size() > 0) {
            ContentData data = this.tabItems.get(position);
            if(data != null) {
                view = LayoutInflater.from(this.fragment.getContext()).inflate(R.layout.item_channel_tab, null, false);
                TextView tabText = (TextView)view.findViewById(R.id.channel_title);
                ImageView dot = (ImageView)view.findViewById(R.id.dot);
                ImageView imageView = (ImageView)view.findViewById(R.id.image_view);
                if(data.redDot) {
                    dot.setVisibility(View.VISIBLE);
                } else {
                    dot.setVisibility(View.GONE);
                }

                if(data.image && data.imageResources != 0) {
                    tabText.setVisibility(View.GONE);
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageResource(data.imageResources);
                } else {
                    tabText.setVisibility(View.VISIBLE);
                    imageView.setVisibility(View.GONE);
                    tabText.setText(data.title);
                }
            }
        }

        return view;
    }

    /**
     * Example: with three tabs after resetPendingRefresh, the first three calls return
     * POSITION_NONE and the fourth uses the superclass answer.
     */
    @Override
    public int getItemPosition(Object object) {
        int position;
        if(this.pendingRefreshCount > 0) {
            --this.pendingRefreshCount;
            position = POSITION_NONE;
        } else {
            position = super.getItemPosition(object);
        }

        return position;
    }

    /**
     * Call this after the new tab list is set, because it counts the tabs held now, and before
     * notifyDataSetChanged, which consumes the count.
     */
    public final void resetPendingRefresh() {
        this.pendingRefreshCount = this.getCount();
    }
}
