/*
 * Callbacks the Discovery core sends to its clients.
 */
package com.garvato.core.discovery;

import com.garvato.core.ICoreClient;

import java.util.List;

public interface IDiscoveryClient extends ICoreClient {

    /**
     * Sent with true when a Discovery item is clicked.
     */
    void disMissDiscoveryRedDot(boolean dismiss);

    void receiveNewConf(List<DiscoveryReportInfo> reportInfos);

    void receiveNewUpdate(IDiscoveryCore.MessageFrom from, boolean haveNewUpdate);

    /**
     * Sent for every updateMessage, with messageId and relateTab already set by the core.
     */
    void receiveNewMessage(IDiscoveryCore.MessageFrom from, DiscoveryMessage message);
}
