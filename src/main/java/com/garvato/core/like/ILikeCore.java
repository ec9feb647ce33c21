package com.garvato.core.like;

import com.garvato.core.ICoreModule;

/**
 * Core interface for like module.
 */
public interface ILikeCore extends ICoreModule {
    /**
     * like 一个 resId
     * @param resId resource id
     * @param resType resource type
     */
    void addLike(long resId, long resType);


    /**
     * 判断一个uid是否like 一个 resId
     * @param uid user's id
     * @param resId resource id
     * @param resType resource type
     */
    void isLike(long uid, long resId, long resType);
}
