/*
 * Click listener for navigation items whose view tag must be an Integer. It first calls
 * toggerStatus, then sends tag -4 to MainActivity's tab_idea page and passes any other tag to
 * setNavId.
 */
package com.yy.mobile.ui.home;

import android.view.View;

import com.duowan.mobile.jlmusic.R;

import com.yy.mobile.util.log.Logger2;

final class NavItemClickListener implements View.OnClickListener {
    final LivingFragment fragment;

    NavItemClickListener(LivingFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The byte marker is ignored; this builds the same listener as the single-argument
     * constructor.
     */
    NavItemClickListener(LivingFragment fragment, byte marker) {
        this(fragment);
    }

    @Override
    public final void onClick(View view) {
        fragment.toggerStatus();
        // -4 为特殊项
        if (((Integer) view.getTag()).intValue() != -4) {
            fragment.setNavId((Integer) view.getTag());
        } else {
            ((MainActivity) fragment.getActivity()).goToPage(R.id.tab_idea);
        }
        Logger2.e("TabScrollMenu", "v.getId():" + view.getId());
    }
}
