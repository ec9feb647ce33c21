/*
 * Callbacks carrying the results of subscribe calls. Each one names the uid or anchor it concerns,
 * so a screen can match an answer to its request.
 */
package com.garvato.core.subscribe;

import com.garvato.core.ICoreClient;

import java.util.List;

/**
 * Answers of SubscribeService's book-anchor calls.
 */
public interface ISubscribeClient extends ICoreClient {

    /**
     * @param hasNext true when the server marked this page as the last one (endFlag 1)
     */
    void onGetSubscribeList(long uid, List<SubscribeInfo> list, boolean hasNext);

    /**
     * success is false when subscribing to anchorUid failed.
     */
    void onSubscribeResult(long anchorUid, boolean success);

    void onUnSubscribeResult(long anchorUid, boolean success);

    void onQuerySubscribeResult(long anchorUid, boolean isSubscribe);

    void onQuerySubscribeNumResult(long uid, long count);
}
