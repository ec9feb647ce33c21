/*
 * Switches the tabs activity's pager to the page of the clicked tab. The Tab in the view tag is
 * looked up in tabInfos with indexOf, and that index is used as the pager position. Any other tag,
 * or an empty tab list, is only logged.
 */
package com.yy.mobile.ui.sharpgirls;

import android.view.View;

import com.duowan.mobile.utils.ListUtils;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.live.gson.Tab;

final class TabClickListener implements View.OnClickListener {
    private final SharpGirlsTabsActivity activity;

    TabClickListener(SharpGirlsTabsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (v.getTag() != null && v.getTag() instanceof Tab) {
            if (ListUtils.isEmpty(activity.tabInfos)) {
                Logger2.warn(this, "zhangsan, addTabs info = " + activity.tabInfos);
            } else {
                Tab tagTab = (Tab) v.getTag();
                int position = activity.tabInfos.indexOf(tagTab);
                // A tab missing from the list gives -1 and is ignored. Passing false makes the
                // pager jump to the page without the scroll animation.
                if (position >= 0) {
                    activity.viewPager.setCurrentItem(position, false);
                }
            }
        } else {
            Logger2.warn(this, "zhangsan, mTabListener view tag = " + v.getTag());
        }
    }
}
