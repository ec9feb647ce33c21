/*
 * Tap handler that switches MainActivity to the page keyed by R.id.channel through goToPage, with
 * no red-dot or refresh work.
 */
package com.yy.mobile.ui.home;

import com.duowan.mobile.jlmusic.R;
import android.view.View;

final class TabPage1ClickListener implements View.OnClickListener {
    final MainActivity activity;

    TabPage1ClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.goToPage(R.id.channel);
    }
}
