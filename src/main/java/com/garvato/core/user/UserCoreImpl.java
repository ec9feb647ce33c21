/*
 * Loads user profiles over a binary protocol, keeps them in memory and in UserDb, and edits the
 * logged-in user's profile and uploads portraits. It also follows channels and checks follow
 * status over HTTP. Each profile request registers a listener before sending. That listener
 * filters responses, saves matching users, unregisters itself, and notifies IUserClient with
 * fromDb false. The constructor registers this object as an IUserDbClient, so UserDb query results
 * come back through the onQuery methods and are relayed to IUserClient with fromDb true. The
 * in-memory cache is filled only by detail requests.
 */
package com.garvato.core.user;

import android.annotation.SuppressLint;

import com.duowan.mobile.uauth.TicketManager;
import com.yy.mobile.SdkEvent;
import com.yy.mobile.SdkListener;
import com.yy.mobile.http.ByteFilePart;
import com.yy.mobile.http.FilePart;
import com.yy.mobile.http.RequestManager;
import com.yy.mobile.http.RequestParams;
import com.yy.mobile.http.RequestParamsImpl;
import com.yy.mobile.util.FileUtils;
import com.yy.mobile.util.collection.CollectionUtils;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.ApiUrls;
import com.garvato.core.BaseCore;
import com.garvato.core.CoreError;
import com.garvato.core.CoreManager2;
import com.garvato.core.db.CoreDatabase;
import com.garvato.core.utils.Logger;
import com.bratevik.protocol.ListRequest;
import com.bratevik.protocol.MapResponse;
import com.bratevik.protocol.ProtocolFacade;
import com.bratevik.protocol.ProtocolHandler;
import com.bratevik.protocol.PropertyListInPacket;
import com.bratevik.protocol.ShortMapRequest;
import com.bratevik.protocol.StringBytesMap;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserCoreImpl extends BaseCore implements IUserDbClient, UserCore {
	/**
	 * Obtained once in the constructor; every ListRequest and ShortMapRequest is sent through it.
	 */
	private ProtocolHandler protoClient;
	/**
	 * Keyed by uid and written only when a detail response is accepted, so basic-info results
	 * never appear here; entries are never removed.
	 */
	Map<Long, UserInfo> userInfoCache = new HashMap<Long, UserInfo>();
	UserDb userDb = CoreDatabase.getDb(UserDb.class);
	boolean portraitUploading = false;
	/**
	 * 协议处理器
	 */
	private SdkListener sdkListener = new SdkListener() {
		/**
		 * 进过App处理方法， 服务器把修改用户信息的结果传给client回调
		 */
		@SdkEvent(10016)
		public void onUInfoModRes(MapResponse response) {
			// groupId is logged as the result code and header as text; groupId 0 is treated below
			// as success.
			Logger.debug("UserCode", "onUInfoModRes resCode=" + response.groupId + " limit_end_time="
					+ new String(response.header));
			// The per-key dump is for logging only; no entry is read into state.
			int len = response.entries.size();
            for (int i = 0; i < len; i++) {
            	int key = response.entries.keyAt(i);
            	byte [] value = response.entries.get(key);
            	Logger.debug("UserCode", "onUInfoModRes key=" + key + " val=" + new String(value));
            }
            // On success for a logged-in user, own details are refetched with force true, which
            // keeps the stored row and refreshes the cache and database when the answer arrives.
            if(response.groupId==0&&CoreManager2.getAuthCore().isLogined()){
            	requestDetailUserInfo(CoreManager2.getAuthCore().getUserId(),true);
            }
            // Clients receive groupId whether or not the edit succeeded, so they must check it
            // themselves.
            notifyClients(IUserClient.class, "onRequestEditUser", response.groupId);
		}
	};

	/**
	 * Registration must happen here or UserDb query results would never reach the onQuery methods;
	 * sdkListener stays registered for the lifetime of this object.
	 */
	public UserCoreImpl() {
		CoreManager2.addClient(IUserDbClient.class, this);
		protoClient = ProtocolFacade.getInstance().getSender();
		sdkHandlerManager.register(sdkListener);
	}

	/**
	 * 用户ID查询完整的用户信息
	 */
	@Override
	public void requestDetailUserInfo(final long uid, boolean force) {
		Logger2.error(this, "requestDetailUserInfo " + uid + " force " + force);
		// A uid of zero or below is ignored without any callback.
		if (uid > 0) {
			// When force is false the stored row is deleted before asking the server; with force
			// true it is left in place.
			if (!force) {
				userDb.removeUserInfo(uid);
			}
			ListRequest req = new ListRequest();
			req.indices = new int[1];
			req.indices[0] = (int)uid;
			// The property names requested here are the same keys the response parser matches;
			// "hd_logo_" + 100 yields "hd_logo_100".
			req.items.add("id".getBytes());
			req.items.add("nick".getBytes());
			req.items.add("sex".getBytes());
			req.items.add("birthday".getBytes());
			req.items.add("area".getBytes());
			req.items.add("province".getBytes());
			req.items.add("city".getBytes());
			req.items.add("sign".getBytes());
			req.items.add("intro".getBytes());
			req.items.add("jifen".getBytes());
			req.items.add("yyno".getBytes());
			req.items.add("logo_index".getBytes());
			req.items.add("custom_logo".getBytes());
			req.items.add(("hd_logo_" + 100).getBytes());
			req.items.add(("hd_logo_" + 144).getBytes());
			req.items.add(("hd_logo_" + 640).getBytes());

			// Both single and batch requests listen for the same event, so every pending listener
			// sees each packet and must filter by id itself.
			SdkListener l = new SdkListener() {
				/**
				 * 进过App处理方法， 服务器返回的用户数据回调
				 */
				@SdkEvent(10015)
				public void onGetUserDetailInfo(PropertyListInPacket resp) {
					Logger2.error(this, "onGetUserDetailInfo");
					// Each StringBytesMap is one user's property set.
					for (StringBytesMap infoDetail : resp.properties) {
						final UserInfo user = new UserInfo();
						for (Map.Entry<String, byte[]> entry : infoDetail.entries.entrySet()) {
							String key = entry.getKey();
							String value = new String(entry.getValue());
							Logger2.debug("YYSDK", "onGetUserDetailInfo key=" + key + " value=" + value);
							// Empty values are skipped, leaving that field at its UserInfo
							// default.
							if (!CollectionUtils.isEmpty(value)) {
								if (key.equals("id")) {
									// Integer.valueOf throws NumberFormatException if the server
									// sends non-numeric text for a numeric key.
									user.userId = Integer.valueOf(value);
								} else if (key.equals("nick")) {
									user.nickName = value;
								} else if (key.equals("sex")) {
									user.gender = genderValueOf(value);
								} else if (key.equals("birthday")) {
									user.birthday = Integer.valueOf(value);
								} else if (key.equals("area")) {
									user.area = Integer.valueOf(value);
								} else if (key.equals("province")) {
									user.province = Integer.valueOf(value);
								} else if (key.equals("city")) {
									user.city = Integer.valueOf(value);
								} else if (key.equals("sign")) {
									user.signature = value;
								} else if (key.equals("intro")) {
									user.description = value;
								} else if (key.equals("jifen")) {
									// Integer division happens before floor, so a raw value of 125
									// gives 125 / 60 = 2 credits.
									user.credits = (int) Math.floor(Integer.valueOf(value) / 60);
								} else if (key.equals("yyno")) {
									user.yyId = Integer.valueOf(value);
								} else if (key.equals("logo_index")) {
									user.iconIndex = Integer.valueOf(value);
								} else if (key.equals("custom_logo")) {
									user.iconUrl = value;
								} else if (key.equals(("hd_logo_" + 100))) {
									user.iconUrl_100_100 = value;
								} else if (key.equals(("hd_logo_" + 144))) {
									user.iconUrl_144_144 = value;
								} else if (key.equals(("hd_logo_" + 640))) {
									user.iconUrl_640_640 = value;
								}
							}
						}
						// Users other than the requested uid are skipped, and the listener stays
						// registered until the matching one arrives.
						if ((long) user.userId != uid) {
							continue;
						}
						// Icon fields are normalised before the user is cached and saved, so both
						// hold the adjusted URLs.
						resetUserIcon(user);
						if(user.userId>0&&user!=null){
		                	userInfoCache.put((long)user.userId, user);
		                	Logger2.debug("userCache", "saveCahce  "+userInfoCache.toString());
		                }
						// Timestamp in milliseconds since the epoch, taken just before saving.
						user.updateTime = new Date().getTime();
						userDb.saveUserInfo(user);
						// Unregistering and returning after the first match means later packets
						// and remaining entries are not processed by this listener.
						sdkHandlerManager.unregister(this);
						notifyClients(IUserClient.class, "onRequestDetailUserInfo", user.userId, user, false, null);
						return;
					}
				}
			};
			// Registered before sending so a fast response cannot arrive with no listener in
			// place.
			sdkHandlerManager.register(l);
			protoClient.send(req);
		}
	}
	
	/**
	 * Returns null for any uid whose detail request has not completed since this object was
	 * created.
	 */
	@Override
	public UserInfo getCacheUserInfoByUid(long uid){
		return userInfoCache.get(uid);
	}

	/**
	 * @注释 根据用户ID查询基本的用户信息<br>
	 */
	@SuppressLint("UseSparseArrays")
	public void requestBasicUserInfo(final List<Long> userIdList, boolean force) {
		// A null or empty list returns without notifying anyone.
		if (userIdList == null || userIdList.size() == 0) {
			return;
		}
		Logger2.error(this, "requestBasicUserInfo size " + userIdList.size());
		if (!force) {
			userDb.removeUserInfos(userIdList);
		}
		
		// When not logged in nothing is sent and no callback fires, although rows may already have
		// been deleted above.
		if (CoreManager2.getAuthCore().isLogined()) {
			ListRequest req = new ListRequest();
			req.indices = new int[userIdList.size()];
			// Used as the set of requested ids. Duplicates collapse, so for the list [5, 5, 7] the
			// map holds 2 keys.
			final Map<Integer , String> uidMap = new HashMap();
			for (int i = 0; i < userIdList.size(); i++) {
				int uid = userIdList.get(i).intValue();
				req.indices[i] = uid;
				uidMap.put(uid, String.valueOf(uid));
			}
			req.items.add("id".getBytes());
			req.items.add("nick".getBytes());
			req.items.add("sex".getBytes());
			req.items.add("birthday".getBytes());
			req.items.add("area".getBytes());
			req.items.add("province".getBytes());
			req.items.add("city".getBytes());
			req.items.add("sign".getBytes());
			req.items.add("intro".getBytes());
			req.items.add("jifen".getBytes());
			req.items.add("yyno".getBytes());
			req.items.add("logo_index".getBytes());
			req.items.add("custom_logo".getBytes());
			req.items.add(("hd_logo_" + 100).getBytes());
			req.items.add(("hd_logo_" + 144).getBytes());
			req.items.add(("hd_logo_" + 640).getBytes());
			
			SdkListener l = new SdkListener() {
				// These lists live on the listener and accumulate across packets until every
				// requested id has been seen.
				List<Long> userIds = new ArrayList<Long>();
				List<UserInfo> userInfos = new ArrayList<UserInfo>();
				/**
				 * 进过App处理方法， 服务器返回的用户数据回调
				 */
				@SdkEvent(10015)
				public void onBatchGetUserBaseInfo(PropertyListInPacket resq) {
					Logger2.error(this, "onBatchGetUserBaseInfo");
					for (StringBytesMap infoDetail : resq.properties) {
						final UserInfo user = new UserInfo();
						for (Map.Entry<String, byte[]> entry : infoDetail.entries.entrySet()) {
							String key = entry.getKey();
							Logger2.debug("YYSDK", "onBatchGetUserBaseInfo key=" + key + " value=" + new String(entry.getValue()));
							String nvalue = new String(entry.getValue());
							if (!CollectionUtils.isEmpty(nvalue)) {
								if (key.equals("id")) {
									user.userId = Integer.valueOf(nvalue);
								} else if (key.equals("nick")) {
									user.nickName = nvalue;
								} else if (key.equals("sex")) {
									user.gender = genderValueOf(nvalue);
								} else if (key.equals("birthday")) {
									user.birthday = Integer.valueOf(nvalue);
								} else if (key.equals("area")) {
									user.area = Integer.valueOf(nvalue);
								} else if (key.equals("province")) {
									user.province = Integer.valueOf(nvalue);
								} else if (key.equals("city")) {
									user.city = Integer.valueOf(nvalue);
								} else if (key.equals("sign")) {
									user.signature = nvalue;
								} else if (key.equals("intro")) {
									user.description = nvalue;
								} else if (key.equals("jifen")) {
									user.credits = (int) Math.floor(Integer.valueOf(nvalue) / 60);
								} else if (key.equals("yyno")) {
									user.yyId = Integer.valueOf(nvalue);
								} else if (key.equals("logo_index")) {
									user.iconIndex = Integer.valueOf(nvalue);
								} else if (key.equals("custom_logo")) {
									user.iconUrl = nvalue;
								} else if (key.equals(("hd_logo_" + 100))) {
									user.iconUrl_100_100 = nvalue;
								} else if (key.equals(("hd_logo_" + 144))) {
									user.iconUrl_144_144 = nvalue;
								} else if (key.equals(("hd_logo_" + 640))) {
									user.iconUrl_640_640 = nvalue;
								}
							}
						}
						// Drops ids that were not requested and ids already collected from an
						// earlier packet.
						if (!uidMap.containsKey(user.userId) || userIds.contains((long)user.userId)) {
							continue;
						}
						userIds.add((long)user.userId);
						// Users are saved to the database but, unlike the detail path, not put in
						// userInfoCache.
						resetUserIcon(user);
						user.updateTime = new Date().getTime();
						userDb.saveUserInfo(user);
						userInfos.add(user);
					}
					// Completion is counted against distinct requested ids. For [5, 5, 7], packets
					// carrying 5 and then 7 reach 2 >= 2 and notify. If some id never arrives, the
					// listener stays registered and clients are not notified.
					if (userInfos.size() >= uidMap.size()) {
						Logger2.error("YYSDK", "onBatchGetUserBaseInfo userList.size()=" + userInfos.size() + " userIdList.size()="
								+ userIdList.size());
						sdkHandlerManager.unregister(this);
						// userIds lists ids in arrival order, not the caller's original list.
						notifyClients(IUserClient.class, "onRequestBasicUserInfo", userIds, userInfos, false, null);
					}
				}
			};
			sdkHandlerManager.register(l);
			protoClient.send(req);
		}
	}

	public void searchUserById(long uid) {
	}

    /**
     * A channelId of zero or below is ignored. When not logged in, clients immediately get false
     * with fromDb false.
     */
    public void requestIsFollowingUser(final long channelId){
    	if(channelId>0){
    		final long uid = CoreManager2.getAuthCore().getUserId();
    		if(uid>0){
        		String url = String.format(
				"%s/live/followStatus?from=%s&version=%s&lang=%s&uid=%d&liveId=%d",
				"http://data.example", "android", "5", "zh-cn",
						uid, channelId);
    			// The listeners receive this core and channelId so the eventual result can be
    			// reported for that channel.
    			RequestManager.getInstance().addStringRequest(url, null, new FollowStatusSuccessListener(this , channelId),
						new FollowStatusErrorListener(this , channelId));
        	}else{
        		notifyClients(IUserClient.class, "onRequestIsFollowingUser", channelId, false, false, null);
        	}
    	}
    }

    /**
     * cancel is 1 to unfollow and 0 to follow, matching the isCancel value clients receive in
     * onRequestFollowUser; the login ticket is read at call time.
     */
    private void sendFollowRequest(long from, long channelId,final int cancel){
    	String url = String.format(
				"%s/live/follow?from=%s&version=%s&lang=%s&uid=%d&liveId=%d&cancel=%d&ticket=%s&retUserInfo=%d",
				"http://data.example", "android", "5", "zh-cn",
				from, channelId, cancel ,TicketManager.getTicket(),0);
    	RequestManager.getInstance().addStringRequest(url, null, new FollowSuccessListener(this , cancel , channelId) ,
				new FollowErrorListener(this , cancel , channelId));
    }
    
    //取消关注
    public void requestUnFollow(long channelId){
    	// Nothing is sent when channelId is not positive or no user is logged in.
    	if(channelId>0){
    		long uid = CoreManager2.getAuthCore().getUserId();
    		if(uid>0){
    			sendFollowRequest(uid, channelId, 1);
    		}
    	}
    }
    
    //关注
    public void requestFollow(long channelId){
    	if(channelId>0){
    		long uid = CoreManager2.getAuthCore().getUserId();
    		if(uid>0){
    			sendFollowRequest(uid, channelId, 0);
    		}
    	}
    }

    /**
     * Only the non-force path queries UserDb; its answer arrives later through onQueryFollowers.
     */
    public void requestFollowers(long uid, boolean force){
    	if(uid>0){
    		if(!force){
    			userDb.queryFollowers(uid);
    		}
    	}
    }
    
    public void requestFollowings(long uid , boolean force){
    	if(uid>0){
    		if(!force){
    			userDb.queryFollowings(uid);
    		}
    	}
    }

	/**
	 * Database results are relayed with fromDb true. Errors and empty lists are dropped, so
	 * clients see only the later network result in those cases.
	 */
	@Override
	public void onQueryBasicUserInfo(List<Long> uidList, List<UserInfo> userList, CoreError error) {
		if (error == null && userList != null && userList.size() > 0) {
			notifyClients(IUserClient.class, "onRequestBasicUserInfo", uidList, userList, true, null);
		}
	}

	@Override
	public void onQueryDetailUserInfo(long uid, UserInfo userInfo, CoreError error) {
		if (error == null && userInfo != null) {
			notifyClients(IUserClient.class, "onRequestDetailUserInfo", uid, userInfo, true, null);
		}
	}

	/**
	 * A null followInfo means not followed; toUid is passed where clients expect the channel id.
	 */
	@Override
	public void onQueryFollowInfo(long uid, long toUid, FollowInfo followInfo, CoreError error) {
		if (error == null) {
			boolean isFollowed = followInfo != null;
			notifyClients(IUserClient.class, "onRequestIsFollowingUser", toUid, isFollowed, true, null);
		}
	}

	@Override
	public void onQueryFollowers(long uid, List<UserInfo> list, CoreError error) {
		if (error == null && list != null && list.size() > 0) {
			notifyClients(IUserClient.class, "onRequestFollowers", uid, list, true, null);
		}
	}

	@Override
	public void onQueryFollowings(long uid, List<UserInfo> list, CoreError error) {
		if (error == null && list != null && list.size() > 0) {
			notifyClients(IUserClient.class, "onRequestFollowings", uid, list, true, null);
		}
	}

	// 服务器性别值：0 女，1 男，其余未知
	private static UserInfo.Gender genderValueOf(String value) {
		// Parsing goes through Integer.valueOf, so "2" maps to Unknown while non-numeric text
		// throws.
		switch (Integer.valueOf(value)) {
			case 0:
				return UserInfo.Gender.Female;
			case 1:
				return UserInfo.Gender.Male;
			default:
				return UserInfo.Gender.Unknown;
		}
	}

	/**
	 * 编辑用户信息
	 * @param param
	 */
	@Override
	public void requestEditUser(final UserInfo param) {
		// The edit result arrives asynchronously through sdkListener's onUInfoModRes, not from
		// this method.
		if (CoreManager2.getAuthCore().isLogined() && param != null) {
			ShortMapRequest req = new ShortMapRequest();
			// nickName and description are skipped when empty, while signature is sent whenever
			// non-null, so an empty string is also sent.
			if (!CollectionUtils.isEmpty(param.nickName)) {
				req.putProperty(2, param.nickName.getBytes());
			}
			if (param.signature != null) {
				req.putProperty(54, param.signature.getBytes());
			}
			if (!CollectionUtils.isEmpty(param.description)) {
				req.putProperty(56, param.description.getBytes());
			}
			// Integer.valueOf of a primitive is never null, so area, birthday, city and province
			// are always included.
			if (!(Integer.valueOf(param.area) == null)) {
				req.putProperty(8, String.valueOf(param.area).getBytes());
			}
			if (!(Integer.valueOf(param.birthday) == null)) {
				req.putProperty(3, String.valueOf(param.birthday).getBytes());
			}
			if (!(Integer.valueOf(param.city) == null)) {
				req.putProperty(10, String.valueOf(param.city).getBytes());
			}
			if (!(param.gender == null)) {
				// Female encodes as 0 and Male as 1; anything else is 2, which genderValueOf
				// decodes back to Unknown.
				int gender = 2;
				if(param.gender.equals(UserInfo.Gender.Female)){
					gender = 0;
				}
				if(param.gender.equals(UserInfo.Gender.Male)){
					gender = 1;
				}
				req.putProperty(5, String.valueOf(gender).getBytes());
			}
			if (!(Integer.valueOf(param.province) == null)) {
				req.putProperty(9, String.valueOf(param.province).getBytes());
			}
			protoClient.send(req);
		}
	}
	/**
	 * Big-endian packing: 258 becomes {0, 0, 1, 2}.
	 */
	public static final byte[] intToByteArray(int value) {
	        return new byte[] {
	                (byte)(value >>> 24),
	                (byte)(value >>> 16),
	                (byte)(value >>> 8),
	                (byte)value};
	}


	@Override
	public void reqUploadPortrait(byte [] bmp , UserInfo term) {
		// The byte variant always names the upload "hdLogo.jpg" and sends the current uid and
		// cookie with it.
		RequestManager mgr = RequestManager.getInstance();
		String host = ApiUrls.hdLogoHost;
		RequestParams param = new RequestParamsImpl();
		param.put("uid", String.valueOf(CoreManager2.getAuthCore().getUserId()));
		param.put("cookie", CoreManager2.getAuthCore().getCookie());
		ByteFilePart file = new ByteFilePart(bmp, "hdLogo.jpg", "image/jpeg");
		param.putByteFile("screenshot", file);
		mgr.addUploadRequest(host, param, new UploadSuccessListener(this), new UploadErrorListener(this), new UploadProgressListener(this));
	}
	
	@Override
	public void reqUploadPortrait(String location , UserInfo req) {
		RequestManager mgr = RequestManager.getInstance();
		String host = ApiUrls.hdLogoHost;
		// The parameters carry a hash-based file name, so the same image file gets the same upload
		// name.
		RequestParams param = buildPortraitParams(location);
		mgr.addUploadRequest(host, param, new FileUploadSuccessListener(this,req, location), 
				new FileUploadErrorListener(this,location), 
				new FileUploadProgressListener(this));
	}
	
	/**
	 * The name falls back to "hdLogo.jpg" when hashing the file throws IOException; the stack
	 * trace is printed and the upload proceeds.
	 */
	private static RequestParams buildPortraitParams(String location){
		RequestParams param = new RequestParamsImpl();
		param.put("uid", String.valueOf(CoreManager2.getAuthCore().getUserId()));
		param.put("cookie", CoreManager2.getAuthCore().getCookie());
		String name = "hdLogo.jpg";
		try {
			name = FileUtils.fileHash(location) + ".jpg";
		} catch (IOException e) {
			e.printStackTrace();
		}
		FilePart file = new FilePart(new File(location), name, "image/jpeg", (byte)0);
		param.putFile("screenshot", file);
		return param;
	}


	@Override
	public UserInfo getCacheLoginUserInfo(){
		// Returns null until a detail request for the logged-in user has completed.
		return getCacheUserInfoByUid(CoreManager2.getAuthCore().getUserId());
	}
	
	/**
	 * 设置头像地址。
	 * @param selfInfo 从服务器查询的用户信息数据，设置正确的头像。
	 */
	public void resetUserIcon(UserInfo selfInfo) {
		// The order matters. An empty 100px URL is first filled from the custom logo, then any
		// non-zero iconIndex clears it. For example, iconIndex 3 always ends with an empty string.
		if(CollectionUtils.isEmpty(selfInfo.iconUrl_100_100)) {
			selfInfo.iconUrl_100_100 = selfInfo.iconUrl;
		}
		if(selfInfo.iconIndex!= 0) {
			selfInfo.iconUrl_100_100 = "";
		}
	}
	
	@Override
	public boolean isUploadPortrait(){
		return portraitUploading;
	}
	
	
}
