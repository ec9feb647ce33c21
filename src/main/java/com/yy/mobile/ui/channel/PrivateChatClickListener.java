/*
 * Opens the private chat panel from the chat fragment. Checks run in order (network, login,
 * fragment alive), and any failure ends the click, with a short toast only for the network case.
 * After that, the soft keyboard is hidden and ChannelActivity's showPrivateChat and initData both
 * receive the value of getLastChannelOneChat0neMessage.
 */
package com.yy.mobile.ui.channel;

import android.view.View;
import android.widget.Toast;

import com.yy.mobile.util.NetworkUtils;
import com.garvato.core.CoreManager2;

final class PrivateChatClickListener implements View.OnClickListener {
    final ChatFragment fragment;

    PrivateChatClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (!NetworkUtils.isNetworkAvailable(fragment.getContext())) {
            Toast.makeText(fragment.getActivity(), "网络不给力", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!fragment.checkLogin()) {
            return;
        }

        if (!fragment.isFragmentAlive()) {
            return;
        }

        fragment.hideSofKeyboard();
        ((ChannelActivity) fragment.getActivity())
                .showPrivateChat(CoreManager2.getChannelCore().getLastChannelOneChat0neMessage())
        .initData(CoreManager2.getChannelCore().getLastChannelOneChat0neMessage());
    }
}
