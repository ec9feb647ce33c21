/*
 * Gives every IUserClient callback an empty body, so a listener can extend this class and override
 * only the notifications it cares about. UserCoreImpl fires these callbacks by method name through
 * notifyClients. The fromDb flag separates results relayed from local UserDb queries (true) from
 * results parsed off the network (false). A method added to IUserClient without a stub here has to
 * be implemented by every concrete subclass.
 */
package com.garvato.core.user;

import com.yy.mobile.http.RequestError;
import com.garvato.core.CoreError;

import java.util.List;
import java.util.Map;

/**
 * 用户信息回调
 */
public abstract class AbstractUserClient implements IUserClient {

    /**
     * 请求多个用户的信息
     *
     * @param userIdList - 请求的用户Id集合
     * @param userList   - 用户的详细信息集合
     * @param fromDb     - true为从本地数据库中获取的数据， false为用网络请求的数据
     * @param error      - 错误码， 若请求到的数据无误，则error为null
     */
    @Override
    public void onRequestBasicUserInfo(List<Long> userIdList, List<UserInfo> userList, boolean fromDb, CoreError error) {
    }

    /**
     * 请求单个用户的详细信息
     *
     * @param uid      - 请求的用户Id
     * @param userInfo - 用户的详细信息
     * @param fromDb   - true为从本地数据库中获取的数据， false为用网络请求的数据
     * @param error    - 错误码 ， 若请求到的数据无误，则error为null
     */
    @Override
    public void onRequestDetailUserInfo(long uid, UserInfo userInfo, boolean fromDb, CoreError error) {
    }

    /**
     * 检查一个直播通道是否关注的用户的正在直播通道
     *
     * @param channelId  - 要检查的channelId
     * @param isFollowed - true 代表为关注的用户，否则为false
     * @param fromDb     - true为从本地数据库中获取的数据， false为用网络请求的数据
     * @param error      - 错误码， 若请求到的数据无误，则error为null
     */
    @Override
    public void onRequestIsFollowingUser(long channelId, boolean isFollowed, boolean fromDb, CoreError error) {
    }

    /**
     * 返回某一用户的所有粉丝
     *
     * @param uid  - 要获取的用户id
     * @param list - 该用户粉丝
     */
    @Override
    public void onRequestFollowers(long uid, List<UserInfo> list, boolean fromDb, CoreError error) {
    }

    /**
     * 返回某一用户的所有关注的主播
     *
     * @param uid  - 要获取的用户id
     * @param list - 该用户的所有关注的主播
     */
    @Override
    public void onRequestFollowings(long uid, List<UserInfo> list, boolean fromDb, CoreError error) {
    }

    /**
     * 单个用户是否关注其他用户
     *
     * @param toUid    - 被关注的用户id
     * @param isCancel 1 取消关注， 0 关注
     * @param result   true 成功，flase 失败
     */
    @Override
    public void onRequestFollowUser(boolean result, int isCancel, long toUid) {
    }

    /**
     * 编辑用户信息接口回调
     *
     * @param resCode
     */
    @Override
    public void onRequestEditUser(int resCode) {
    }

    /**
     * A lone semicolon in a class body declares nothing, so the surrounding overrides behave
     * exactly as if it were absent.
     */
    ;

    /**
     * @param screenshot   location
     * @param param        upload response
     * @param requestError
     */
    @Override
    public void onUploadPortrait(String screenshot, Map<String, String> param, RequestError requestError) {
    }

}
