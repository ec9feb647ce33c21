/*
 * Flower button handler in the chat fragment. A logged-in user sends one flower to the current
 * top-mic user, after a statistics event is recorded and the gift_animation_only preference is
 * cleared. A guest gets the login dialog instead.
 */
package com.yy.mobile.ui.channel;

import android.view.View;

import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.util.pref.SharedPrefs;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.flower.IFlowerCore;
import com.garvato.core.statistic.StatisticsClient;

final class FlowerButtonClickListener implements View.OnClickListener {
    final ChatFragment fragment;

    FlowerButtonClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (CoreManager2.getAuthCore().isLogined()) {
            // Without a top mic the click does nothing, and the return below still keeps the login
            // dialog from showing.
            if (ChatFragment.hasTopMic(fragment)) {
                CoreManager.getCore(StatisticsClient.class)
                        .sendEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "LiveFlowerClick");
                SharedPrefs.instance().putBoolean("gift_animation_only", false);
                CoreManager2.getCore(IFlowerCore.class)
                        .sendFlower(CoreManager2.getChannelCore().getCurrentTopMicId(), 1);
            }
            return;
        }
        ((BaseActivity) fragment.getActivity()).showLoginDialog();
    }
}
