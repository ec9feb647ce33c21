/*
 * Module interface of the contribution ranking; queries answer through client callbacks, while the
 * getters return the last stored lists and flags.
 */
package com.garvato.core.channel.richesttop;

import com.garvato.core.ICoreModule;

import java.util.List;

/**
 * The room's contribution ranking: the top spenders and the noble buyers of the joined channel,
 * with the red dot of the ranking tab and the first-gift tip.
 */
public interface ChannelRichestTopCore extends ICoreModule {
    void queryChannelRichestTop(long topSid, long subSid, long uid);

    void queryChannelRichestGift(long topSid, long subSid, long uid);

    List<RichestTopUser> getChannelRichestInfosList();

    List<NobleTopUser> getChannelRichGiftInfoList();

    /**
     * Raised by an answer that flags the red dot; lowered by callers through setShowRedRot.
     */
    boolean getShowRedRot();

    void setShowRedRot(boolean show);

    /** True until the ranking tip has been shown once (kept in prefs). */
    boolean getFisrtShowRichTips();
}
