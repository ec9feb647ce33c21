/*
 * Contract for requesting one page of a channel's online users; the answer arrives later.
 */
package com.garvato.core.channel.audience;

import com.garvato.core.ICoreModule;

/**
 * The online list of a channel; pages count from 1.
 */
public interface AudienceCore extends ICoreModule {

    void getAudienceList(long topSid, long subSid, int page, int pageSize);
}
