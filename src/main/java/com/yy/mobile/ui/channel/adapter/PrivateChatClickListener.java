/*
 * Opens a private chat with one audience member. Each click first reports a statistics event, then
 * stops with a short toast if the network is unavailable, or silently if the fragment's login
 * check fails. Otherwise it builds a message from the current account to the audience member,
 * stores it as the channel core's last one-to-one message, and asks the hosting ChannelActivity to
 * show the private chat and load that message.
 */
package com.yy.mobile.ui.channel.adapter;

import android.view.View;
import android.widget.Toast;

import com.yy.mobile.ui.channel.ChannelActivity;
import com.yy.mobile.util.NetworkUtils;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.channel.ChannelOneChat0neMessage;
import com.garvato.core.channel.audience.AudienceInfo;
import com.garvato.core.statistic.StatisticsClient;

final class PrivateChatClickListener implements View.OnClickListener {
    final AudienceAdapter adapter;
    final AudienceInfo audience;

    PrivateChatClickListener(AudienceAdapter audienceAdapter, AudienceInfo audienceInfo) {
        this.adapter = audienceAdapter;
        this.audience = audienceInfo;
    }

    @Override
    public final void onClick(View view) {
        CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "TaPrivateChat", "Click");
        if (!NetworkUtils.isNetworkAvailable(this.adapter.fragment.getContext())) {
            Toast.makeText(this.adapter.fragment.getActivity(), "网络不给力", 0).show();
        } else if (this.adapter.fragment.checkLogin()) {
            ChannelOneChat0neMessage message = new ChannelOneChat0neMessage();
            message.toNickname = this.audience.name;
            message.toUid = this.audience.uid;
            message.formNickname = CoreManager2.getAuthCore().getAccountName();
            message.formUid = CoreManager2.getAuthCore().getUserId();
            // getActivity() can be null once the fragment is detached. The cast below expects the
            // host to be a ChannelActivity.
            if (this.adapter.fragment.getActivity() != null) {
                CoreManager2.getChannelCore().setLastChannelOneChat0neMessage(message);
                ((ChannelActivity) this.adapter.fragment.getActivity()).showPrivateChat(message).initData(message);
            }
        }
    }
}
