/*
 * Holds the data for one followed friend: uid, name, portrait index and portrait URL.
 * SubscribeCoreImpl.parseFriendList fills it, and toString prints the fields in reverse
 * declaration order.
 */
package com.garvato.core.subscribe;

/**
 * @Description : 好友关注信息
 */
public final class AttentionFriendInfo {
    /**
     * 用户UID
     */
    public long uid;

    /**
     * 用户昵称
     */
    public String name;

    /**
     * 用户头像索引
     */
    public int portraitIndex;

    /**
     * 头像URL
     */
    public String portraitUrl;

    @Override
    public final String toString() {
        return "AttentionFriendInfo{" +
                "portraitUrl='" + portraitUrl + '\'' +
                ", portraitIndex=" + portraitIndex + "\'" +
                ", name='" + name + '\'' +
                ", uid=" + uid +
                '}';
    }
}
