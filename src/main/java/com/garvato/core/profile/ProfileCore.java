/*
 * Requests are asynchronous: each call sends one message and the answer comes later through
 * IProfileClient.
 */
package com.garvato.core.profile;

import com.garvato.core.ICoreModule;

import java.util.Map;

/**
 * The ent profile of users and anchors (user type, art name, live room, fans count). Answers go
 * to IProfileClient.
 */
public interface ProfileCore extends ICoreModule {

    void requestProfile(long uid);

    /**
     * In ProfileImpl, null until a successful profile for that uid has arrived.
     */
    EntUserInfo getCachedProfileInfo(long uid);

    void queryFansNum(long anchorUid);

    /**
     * Changes fields of the logged-in user's profile, e.g. "anchorName" or "brief".
     */
    void updateProfile(Map<String, String> fields);
}
