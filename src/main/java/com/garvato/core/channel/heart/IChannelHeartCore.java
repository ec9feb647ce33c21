/*
 * Operations the heart module exposes. In the shown implementation each call only sends a request,
 * and results arrive later through IChannelHeartClient callbacks.
 */
package com.garvato.core.channel.heart;

import com.garvato.core.ICoreModule;

public interface IChannelHeartCore extends ICoreModule {
    void sendHeart(long anchorId, long fansId, int ballotCount);
    void queryAnchorPrice(long anchorId);
    void queryUserInfo(long fansId);
    void queryIntimacyInfo(long anchorId, long fansId);
}
