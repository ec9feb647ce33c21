/*
 * Opens an OK dialog with the gift help text when clicked.
 */
package com.yy.mobile.ui.gift;

import android.view.View;

import com.duowan.mobile.jlmusic.R;

/**
 * 帮助点击：说明送礼方式（点选送礼、长按拖拽送礼）
 */
final class HelpClickListener implements View.OnClickListener {
    final GiftListFragment fragment;

    HelpClickListener(GiftListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getDialogManager().showOkDialog(fragment.getString(R.string.gift_help_text), true, null);
    }
}
