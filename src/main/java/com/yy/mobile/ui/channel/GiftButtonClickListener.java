/*
 * Gift button handler. A logged-in user clears the gift_animation_only preference and sends a gift
 * to the current top-mic user through the fragment's gift animation helper. A guest is shown the
 * login dialog.
 */
package com.yy.mobile.ui.channel;

import android.view.View;

import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.util.pref.SharedPrefs;
import com.garvato.core.CoreManager2;

final class GiftButtonClickListener implements View.OnClickListener {
    final ChatFragment fragment;

    GiftButtonClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (CoreManager2.getAuthCore().isLogined()) {
            SharedPrefs.instance().putBoolean("gift_animation_only", false);
            // When the helper is null, the preference is still cleared but no gift goes out.
            if (fragment.giftAnimHelper != null) {
                fragment.giftAnimHelper.sendGift(CoreManager2.getChannelCore().getCurrentTopMicId());
            }
            return;
        }
        ((BaseActivity) fragment.getActivity()).showLoginDialog();
    }
}
