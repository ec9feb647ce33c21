/*
 * Declares the operations this core module exposes. All of them except clear take a long uid. Two
 * also take int offset and size, two take a list of Long ids, followAnchorReq takes a second
 * anchor uid, and getQuerySubscribeResultHashMap is the only one that returns a value, a boolean.
 */
package com.garvato.core.subscribe;

import com.garvato.core.ICoreModule;

import java.util.List;

public interface SubscribeService extends ICoreModule {

    void queryAttentionFriendNum(long uid);

    void queryAttentionFriendListInfoReq(long uid, int offset, int size);

    void querySubscribeNum(long uid);

    void requestSubscribeList(long uid, int offset, int size);

    boolean getQuerySubscribeResultHashMap(long uid);

    void unAttentionFriendReq(long uid);

    void attentionFriendReq(long uid);

    void subscribe(long uid);

    void unSubscribe(long uid);

    void queryBookAnchorLivingNumReq(long uid);

    void querySubscribe(long uid);

    void queryAttentionFriendBatchReq(long uid, List<Long> uidSet);

    void followAnchorReq(long uid, long anchorUid);

    void subscribeUid(long uid);

    void queryBookAnchorBatchReq(long uid, List<Long> anchorUidSet);

    void clear();
}
