/*
 * Declares the single callback that the chat adapter's row listeners call with the tapped message.
 */
package com.yy.mobile.ui.channel.adapter;

import com.garvato.core.channel.ChannelOneChat0neMessage;

public interface MessageClickCallback {
  void onMessageClick(ChannelOneChat0neMessage message);
}
