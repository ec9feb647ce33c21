/*
 * Runnable that builds a gift bubble for the chat fragment with GiftBubbleLayout.create and adds
 * it to the fragment's bubble tip helper, passing BubbleTipManager.shortDelay for both delay
 * arguments.
 */
package com.yy.mobile.ui.channel;

import com.yy.mobile.ui.channel.bubbleTip.BubbleTipManager;
import com.yy.mobile.ui.channel.bubbleTip.GiftBubbleLayout;

final class GiftBubbleTask implements Runnable {
    final ChatFragment fragment;

    GiftBubbleTask(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.bubbleTipHelper.addBubble(GiftBubbleLayout.create(fragment),
                BubbleTipManager.shortDelay, BubbleTipManager.shortDelay);
    }
}
