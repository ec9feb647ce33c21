/*
 * Interface of the Discovery news core, which DiscoveryCoreImpl implements by numbering each news
 * and passing it on.
 */
package com.garvato.core.discovery;

import com.garvato.core.ICoreModule;

/**
 * The news behind the Discovery tab: each feature (MessageFrom) reports its new messages here and
 * the core tells IDiscoveryClient, which shows the red dots.
 */
public interface IDiscoveryCore extends ICoreModule {

    /**
     * The features that can report news; each updateMessage names one, so clients can tell the
     * sources apart.
     */
    enum MessageFrom {
        FROM_1931, FROM_MOMO, FROM_GAME_RECOMMEND, FROM_APP_RECOMMEND, FROM_GAME_LIVING
    }

    /**
     * Asks the features for their new messages; each answer arrives through updateMessage.
     */
    void requestNewMessages();

    /**
     * Takes a feature's news; the core may fill in messageId and sets relateTab from count before
     * passing it to the clients.
     */
    void updateMessage(MessageFrom from, DiscoveryMessage message);

    /**
     * A Discovery item was opened: the tab's red dot goes.
     */
    void onDiscoveryItemClick();
}
