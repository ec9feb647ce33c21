package com.garvato.core.subscribe;

import com.garvato.core.ICoreClient;

import java.util.List;
import java.util.Map;

/**
 * @Description: 关注好友接口回调
 */
public interface IAttentionFriendClient extends ICoreClient {

    /**
     * 关注好友成功或者失败回调
     *
     * @param attentionUid 关注的UID
     * @param rst          true表示成功，否则失败
     */
    void onAttentionFriendResult(long attentionUid, boolean rst);

    /**
     * 取消关注好友成功或者失败的回调
     *
     * @param attentionUid 关注的UID
     * @param rst          true表示成功，否则失败
     */
    void onUnAttentionFriendResult(long attentionUid, boolean rst);

    /**
     * 查询关注好友数的请求结果回调
     *
     * @param uid   用户的UID
     * @param total 关注好友数
     */
    void onQueryAttentionFriendNumResult(long uid, long total);

    /**
     * 获取好友关注列表 (uid, name, portraitIndex, portraitUrl)
     *
     * @param uid          查询的好友Uid
     * @param attentionInfoList 好友列表
     */
    void onQueryAttentionFriendListInfoResult(long uid, List<AttentionFriendInfo> attentionInfoList, boolean rst);

    /**
     * 批量查询用户
     *
     * @param uid
     *            用户的UID
     * @param friendStatusMap 好友状态列表
     */
    void onQueryAttentionFriendBatchResult(long uid, Map<Long, Boolean> friendStatusMap);

    /**
     * 预约通知返回请求
     *
     * @param uid
     *            用户的UID
     * @param subscribeStatusMap 返回状态的列表
     */
    void onQueryBookAnchorBatchResult(long uid, Map<Long, Boolean> subscribeStatusMap);



    /**
     * Fired when a QueryAttentionFriendNumRsp arrives, not a book-anchor response. It carries that
     * response's uid and its size value.
     */
    void onQueryBookAnchorLivingNumResult(long uid,long size);
}
