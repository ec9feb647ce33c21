/*
 * On click, moves the hosting SharpGirlsMainActivity off the first page and onto the sharp tab
 * page.
 */
package com.yy.mobile.ui.sharpgirls;

import android.view.View;

final class FirstPageClickListener implements View.OnClickListener {

    private final SharpGirlsFirstFragment fragment;

    FirstPageClickListener(SharpGirlsFirstFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // If the host is any other activity, or getActivity returns null, instanceof fails and the
        // click does nothing.
        if (fragment.getActivity() instanceof SharpGirlsMainActivity) {
            SharpGirlsMainActivity activity = (SharpGirlsMainActivity) fragment.getActivity();
            activity.clearFirstPage();
            activity.gotoSharpTabPage();
        }
    }
}
