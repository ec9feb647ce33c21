/*
 * Back control of the search screen: hides the soft keyboard while the hosting activity still
 * exists, then finishes that activity.
 */
package com.yy.mobile.ui.home;

import android.view.View;

import com.yy.mobile.util.KeyboardUtils;

final class SearchBackClickListener implements View.OnClickListener {
    final SearchFragment fragment;

    SearchBackClickListener(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override
    public final void onClick(View view) {
        KeyboardUtils.hideKeyboard(this.fragment.getActivity());
        this.fragment.getActivity().finish();
    }
}
