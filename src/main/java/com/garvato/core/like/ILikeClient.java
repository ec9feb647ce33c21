/*
 * Declares the callbacks the like core fires to registered clients, one for each answer: adding a
 * like, whether a resource is liked, and a resource's like count.
 */
package com.garvato.core.like;

import com.garvato.core.ICoreClient;

import java.util.Map;

/**
 * Answers of the like service (LikeCoreImpl).
 */
public interface ILikeClient extends ICoreClient {
    void onAddLikeResult(boolean result, boolean isShare, boolean isComment, Map<String, String> extendInfo, long resId);

    void onIsLikeResult(boolean isLiked, long uid, long resId, long resType);

    void onQueryLikedCountResult(long uid, long resId, long resType, long count);
}
