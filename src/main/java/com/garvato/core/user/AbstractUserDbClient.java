package com.garvato.core.user;

import com.garvato.core.CoreError;

import java.util.List;

/**
 * 用户信息回调
 *
 */
public abstract class AbstractUserDbClient implements IUserDbClient {

    /**
     * 请求多个用户的信息
     * @param userIdList - 请求的用户Id集合
     * @param userList - 用户的详细信息集合
     * @param error - 错误码， 若请求到的数据无误，则error为null
     */
    @Override
    public void onQueryBasicUserInfo(List<Long> userIdList , List<UserInfo> userList , CoreError error){}


    /**
     * 请求单个用户的详细信息
     * @param uid - 请求的用户Id
     * @param userInfo - 用户的详细信息
     * @param error - 错误码 ， 若请求到的数据无误，则error为null
     */
    @Override
    public void onQueryDetailUserInfo(long uid , UserInfo userInfo , CoreError error){}


    /**
     *  单个用户是否关注其他用户
     * @param uid - 请求的用户id
     * @param toUid 被关注的用户id
     * @param error - 错误码 ， 若请求到的数据无误，则error为null
     */
    @Override
    public void onQueryFollowInfo(long uid, long toUid, FollowInfo followInfo, CoreError error){}

    /**
     * 返回某一用户的所有粉丝
     * @param uid 要获取的用户id
     * @param list 该用户粉丝
     */
    @Override
    public void onQueryFollowers(long uid, List<UserInfo> list, CoreError error){}


    /**
     * 返回某一用户的所有关注的主播
     * @param uid 要获取的用户id
     * @param list 该用户的所有关注的主播
     */
    @Override
    public void onQueryFollowings(long uid, List<UserInfo> list, CoreError error){}
}
