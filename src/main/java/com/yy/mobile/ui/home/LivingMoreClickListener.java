/*
 * On click, a logged-in user opens the profile screen with a ListTemplate built from the home page
 * data; a user who is not logged in gets the fragment's login dialog instead. The first HomeItem
 * with templateId 1 in the home fragment's items is treated as a ListTemplate. Only its entries at
 * indices 10 and 15 are copied, together with its id and templateId.
 */
package com.yy.mobile.ui.home;

import android.view.View;

import com.yy.mobile.ui.utils.ActivityNavigator;
import com.yy.mobile.util.StringUtils2;
import com.garvato.core.live.gson.HomeItem;
import com.garvato.core.live.gson.ListTemplate;

import java.util.ArrayList;
import java.util.List;

final class LivingMoreClickListener implements View.OnClickListener {
    final LivingFragment fragment;

    LivingMoreClickListener(LivingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (this.fragment.isLogined()) {
            ListTemplate listTemplate = new ListTemplate();
            // If the adapter, home fragment or item list is null, or no item has templateId 1, the
            // profile still opens, with an empty ListTemplate.
            if (fragment.pagerAdapter != null && fragment.pagerAdapter.homeFragment != null
                    && fragment.pagerAdapter.homeFragment.items != null) {
                HomeItem homeItem = null;
                for (HomeItem tmpHomeItem : fragment.pagerAdapter.homeFragment.items) {
                    if (tmpHomeItem.templateId == 1) {
                        homeItem = tmpHomeItem;
                        break;
                    }
                }
                if (homeItem != null && homeItem.templateId == 1) {
                    // 取第 11 和第 16 项
                    List dataList = ((ListTemplate) homeItem).dataList;
                    List list = new ArrayList();
                    if (!StringUtils2.isEmpty(dataList)) {
                        // Each index is checked on its own. A list of 12 yields only index 10, a
                        // list of 16 or more yields indices 10 and 15, and 10 or fewer yields
                        // none.
                        if (dataList.size() > 10) {
                            list.add(dataList.get(10));
                        }
                        if (dataList.size() > 15) {
                            list.add(dataList.get(15));
                        }
                    }
                    listTemplate.dataList = list;
                    listTemplate.id = homeItem.id;
                    listTemplate.templateId = homeItem.templateId;
                }
            }
            ActivityNavigator.openMyProfile(this.fragment.getActivity(), listTemplate);
        } else {
            this.fragment.showLoginDialog();
        }
    }
}
