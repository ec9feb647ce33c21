/*
 * Module interface of the mic card; callers query, then read the result from the callback or from
 * getMicCardUrl.
 */
package com.garvato.core.channel.miccard;

import com.garvato.core.ICoreModule;

/**
 * The mic card: the picture shown for the user at the head of the mic queue when there is no
 * video (the user's large portrait). Answers go to IMicCardClient.onQueryMicCard.
 */
public interface MicCardCore extends ICoreModule {

    /**
     * uid 0 answers at once with no card.
     */
    void queryMicCard(long topSid, long subSid, long uid);

    /** The card of the last answer, null when there is none. */
    String getMicCardUrl();

    void clear();
}
