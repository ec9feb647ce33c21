/*
 * The two getters and isUploadPortrait answer directly. The other calls return nothing and deliver
 * their results later to IUserClient.
 */
package com.garvato.core.user;

import com.garvato.core.ICoreModule;

/**
 * Users' profiles: asked of the server and cached; editing the logged-in user's profile and
 * uploading the portrait. Answers go to IUserClient.
 */
public interface UserCore extends ICoreModule {

    void requestDetailUserInfo(long uid, boolean force);

    UserInfo getCacheUserInfoByUid(long uid);

    UserInfo getCacheLoginUserInfo();

    void requestEditUser(UserInfo param);

    /**
     * Two overloads: one uploads the image bytes and the other a file at location, each updating
     * term or req.
     */
    void reqUploadPortrait(byte[] bmp, UserInfo term);

    void reqUploadPortrait(String location, UserInfo req);

    boolean isUploadPortrait();
}
