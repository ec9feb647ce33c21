/*
 * Click listener that opens the search screen through ActivityNavigator, passing the
 * LivingFragment's host activity as the Context and 0 as the second argument.
 */
package com.yy.mobile.ui.home;

import android.content.Context;
import android.view.View;

import com.yy.mobile.ui.utils.ActivityNavigator;

final class HomeNavClickListener implements View.OnClickListener {
    final LivingFragment fragment;

    HomeNavClickListener(LivingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ActivityNavigator.openSearch((Context) this.fragment.getActivity(), 0);
    }
}
