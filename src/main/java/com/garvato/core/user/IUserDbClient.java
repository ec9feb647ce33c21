package com.garvato.core.user;

import com.garvato.core.CoreError;
import com.garvato.core.ICoreClient;

import java.util.List;

/**
 * 用户的控制类的对应的数据库查询回调接口
 * 
 *
 */
public interface IUserDbClient extends ICoreClient {
	
	/**
	 * 请求多个用户的信息
	 * @param uidList - 请求的用户Id集合
	 * @param userList - 用户的详细信息集合
	 * @param error - 错误码， 若请求到的数据无误，则error为null
	 */
	void onQueryBasicUserInfo(List<Long> uidList , List<UserInfo> userList , CoreError error);
	
	
	/**
	 * 请求单个用户的详细信息
	 * @param uid - 请求的用户Id
	 * @param userInfo - 用户的详细信息
	 * @param error - 错误码 ， 若请求到的数据无误，则error为null
	 */
	void onQueryDetailUserInfo(long uid , UserInfo userInfo , CoreError error);

	
	/**
	 *  单个用户是否关注其他用户
     * @param uid - 请求的用户id
     * @param toUid 被关注的用户id
     * @param  followInfo 关注用户个人信息
     * @param error - 错误码， 若请求到的数据无误，则error为null
     */
    void onQueryFollowInfo(long uid, long toUid, FollowInfo followInfo, CoreError error);

	
	/**
	 * 返回某一用户的所有粉丝
	 * @param uid 要获取的用户id
	 * @param list 该用户粉丝
	 */
	void onQueryFollowers(long uid, List<UserInfo> list, CoreError error);
	
	
	/**
	 * 返回某一用户的所有关注的主播
	 * @param uid 要获取的用户id
	 * @param list 该用户的所有关注的主播
     * @param error - 错误码， 若请求到的数据无误，则error为null
	 */
	void onQueryFollowings(long uid, List<UserInfo> list , CoreError error);

}
