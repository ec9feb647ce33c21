/*
 * Hands out message ids for Discovery news and passes each news on to the IDiscoveryClient
 * clients, with relateTab set from its count. requestNewMessages only starts the queries; the
 * answers come back through updateMessage. updateMessage is synchronized, so the counter never
 * gives two news the same id.
 */
package com.garvato.core.discovery;

import com.yy.mobile.util.log.Logger2;
import com.garvato.core.BaseCore;
import com.garvato.core.CoreManager;
import com.garvato.core.sharpgirl.ISharpGirlCore;

/**
 * Gives each news with new messages a fresh message id, so a client shows a red dot once per news.
 */
public class DiscoveryCoreImpl extends BaseCore implements IDiscoveryCore {
    /**
     * The last id handed out; ids start at 1, so 0 can mean no id.
     */
    private long lastMessageId = 0;

    @Override
    public void requestNewMessages() {
        // 1931 messages: SharpGirlCore answers through updateMessage(FROM_1931, ...).
        CoreManager.getCore(ISharpGirlCore.class).queryNewMessageCount();
    }

    @Override
    public synchronized void updateMessage(MessageFrom from, DiscoveryMessage message) {
        // Only news that has messages and no id yet gets a number: the first such news gets 1, the
        // next 2, and a message passed again keeps its id.
        if (message.count > 0 && message.messageId == 0) {
            message.messageId = ++lastMessageId;
        }
        // A count of 0 clears relateTab, so an empty news never concerns the tab's dot.
        message.relateTab = message.count > 0;
        Logger2.info(this, "updateMessage from " + from + ", " + message);
        // The string is the name of the IDiscoveryClient method the clients get, followed by its
        // arguments.
        notifyClients(IDiscoveryClient.class, "receiveNewMessage", from, message);
    }

    @Override
    public void onDiscoveryItemClick() {
        // Always true: a click only ever asks clients to hide the dot.
        notifyClients(IDiscoveryClient.class, "disMissDiscoveryRedDot", true);
    }
}
