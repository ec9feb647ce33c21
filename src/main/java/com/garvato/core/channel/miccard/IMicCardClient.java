/*
 * Receives the mic card for one user: urls holds the large portrait, or is empty when there is
 * none.
 */
package com.garvato.core.channel.miccard;

import com.garvato.core.ICoreClient;

import java.util.List;

public interface IMicCardClient extends ICoreClient {

    void onQueryMicCard(long topSid, long subSid, long uid, List<String> urls);
}
