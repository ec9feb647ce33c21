/*
 * Turns a click into the host activity's back press, so that activity's own back handling decides
 * what closes.
 */
package com.yy.mobile.ui.sharpgirls;

import android.view.View;

final class BackClickListener2 implements View.OnClickListener {

    private final SharpTabFragment fragment;

    BackClickListener2(SharpTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.getActivity().onBackPressed();
    }
}
