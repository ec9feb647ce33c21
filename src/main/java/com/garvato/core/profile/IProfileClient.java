/*
 * Callbacks ProfileImpl fires for profile, update and fans-count answers; only onBroadcastFanNum
 * has a default body, so clients must implement the other three.
 */
package com.garvato.core.profile;

import com.garvato.core.ICoreClient;

public interface IProfileClient extends ICoreClient {

    void onRequestProfile(EntUserInfo info);

    /**
     * result 0 is success.
     */
    void onUpdateProfile(int result);

    /**
     * result 0 is success.
     */
    void onQueryFansNum(int result, long anchorUid, int fansNum);

    /**
     * A fan count pushed for an anchor (the room header and profile pages show it).
     */
    default void onBroadcastFanNum(long anchorUid, long fansNum) {
    }
}
