/*
 * Click listener bound to a BannerPageFragment; its onClick body is empty, so a click takes no
 * action.
 */
package com.yy.mobile.ui.home;

import android.view.View;

final class BannerPageClickListener implements View.OnClickListener {
    final BannerPageFragment fragment;

    BannerPageClickListener(BannerPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
    }
}
