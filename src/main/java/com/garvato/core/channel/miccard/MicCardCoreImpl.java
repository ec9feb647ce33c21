/*
 * Answers a card query from the user core's cache when it can, otherwise waits for the detail user
 * info event for the same uid. The fields keep the last query so a later answer still carries its
 * channel ids, and urls holds what getMicCardUrl reads. Head changes from ChannelMicCoreImpl start
 * a new query by themselves.
 */
package com.garvato.core.channel.miccard;

import android.text.TextUtils;

import com.garvato.core.BaseCore;
import com.garvato.core.ClientEvent;
import com.garvato.core.CoreError;
import com.garvato.core.CoreManager2;
import com.garvato.core.channel.micinfo.IChannelMicClient;
import com.garvato.core.channel.micinfo.TopMicInfo;
import com.garvato.core.user.IUserClient;
import com.garvato.core.user.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The mic card of the head of the mic queue: that user's large portrait from the user core,
 * asked again whenever the head changes.
 */
public class MicCardCoreImpl extends BaseCore implements MicCardCore {
    private long topSid;
    private long subSid;
    private long uid;
    private final List<String> urls = new ArrayList<>();

    public MicCardCoreImpl() {
        CoreManager2.register(this);
    }

    @Override
    public void queryMicCard(long topSid, long subSid, long uid) {
        this.topSid = topSid;
        this.subSid = subSid;
        this.uid = uid;
        // uid 0 skips the cache and a cached user answers at once; only a cache miss asks the
        // network, whose reply arrives in onRequestDetailUserInfo.
        UserInfo info = uid == 0 ? null : CoreManager2.getUserCore().getCacheUserInfoByUid(uid);
        if (info != null || uid == 0) {
            answer(info);
        } else {
            CoreManager2.getUserCore().requestDetailUserInfo(uid, false);
        }
    }

    private void answer(UserInfo info) {
        // Cleared first so a user without a large portrait does not keep the previous user's card.
        urls.clear();
        if (info != null && !TextUtils.isEmpty(info.iconUrl_640_640)) {
            urls.add(info.iconUrl_640_640);
        }
        // Sends a copy so clients are untouched by later clears of urls.
        notifyClients(IMicCardClient.class, "onQueryMicCard", topSid, subSid, uid, new ArrayList<>(urls));
    }

    @ClientEvent(clientClass = IUserClient.class)
    public void onRequestDetailUserInfo(long uid, UserInfo userInfo, boolean fromDb, CoreError error) {
        // Only a reply for the last queried uid counts, so a slow reply for an earlier head cannot
        // overwrite the current card; failed replies send nothing.
        if (uid == this.uid && uid != 0 && error == null) {
            answer(userInfo);
        }
    }

    @ClientEvent(clientClass = IChannelMicClient.class)
    public void onMicQueueChanged(long topSid, long subSid, TopMicInfo topMicInfo) {
        queryMicCard(topSid, subSid, topMicInfo.getUid());
    }

    @Override
    public String getMicCardUrl() {
        return urls.isEmpty() ? null : urls.get(0);
    }

    @Override
    public void clear() {
        // With uid back at 0, any late reply mismatches and is dropped.
        uid = 0;
        urls.clear();
    }
}
