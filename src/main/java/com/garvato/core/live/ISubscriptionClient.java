/*
 * Receives the followed anchors that are live now. A null list, rather than an empty one, marks a
 * failed answer.
 */
package com.garvato.core.live;

import com.garvato.core.ICoreClient;
import com.garvato.core.live.gson.SubscriptionInfo;

import java.util.List;

public interface ISubscriptionClient extends ICoreClient {

    /**
     * The followed anchors live now and how many there are; a null list on failure.
     */
    void onGetSubscriptions(List<SubscriptionInfo> items, int total);
}
