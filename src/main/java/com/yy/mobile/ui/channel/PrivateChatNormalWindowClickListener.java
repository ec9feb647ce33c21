/*
 * A click calls setOldWindow on the fragment, the same call the back key makes when fullScreen is
 * set.
 */
package com.yy.mobile.ui.channel;

import android.view.View;

/**
 * <p>恢复界面显示</p>
 */
final class PrivateChatNormalWindowClickListener implements View.OnClickListener {
    final PrivateChatFragment fragment;

    PrivateChatNormalWindowClickListener(PrivateChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
    	fragment.setOldWindow();
    }
}
