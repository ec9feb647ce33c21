/*
 * Implements ProfileCore by sending ent messages and handling the replies in onReceive. Each
 * public request builds one message and sends it; onReceive dispatches on the reply type, caching
 * successful profiles by uid for getCachedProfileInfo and passing update results, queried counts
 * and pushed counts to IProfileClient.
 */
package com.garvato.core.profile;

import com.garvato.core.BaseCore;
import com.garvato.core.CoreManager2;
import com.garvato.core.ent.EntError;
import com.garvato.core.ent.EntProtoRegistry;
import com.garvato.core.ent.IEntClient;
import com.garvato.core.ent.protos.EntMessage;
import com.google.gson.Gson;
import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.HashMap;
import java.util.Map;

/**
 * Profiles over the ent service 3130; every answered profile is cached by uid, and a refused one
 * is reported to the IEntClient clients' onError with its request. A pushed fans count goes to
 * the IProfileClient clients' onBroadcastFanNum.
 */
public class ProfileImpl extends BaseCore implements IProfileCore, IEntClient {
    private static final Gson GSON = new Gson();
    private final Map<Long, EntUserInfo> profiles = new HashMap<Long, EntUserInfo>();

    public ProfileImpl() {
        // Registers itself with CoreManager2 and the seven profile message types with
        // EntProtoRegistry before any request can be sent.
        CoreManager2.register(this);
        EntProtoRegistry.register(ProfileRequest.class, ProfileResponse.class, UpdateProfileRequest.class,
                UpdateProfileResponse.class, FansNumRequest.class, FansNumResponse.class, FansNumBroadcast.class);
    }

    @Override
    public void requestProfile(long uid) {
        ProfileRequest req = new ProfileRequest();
        req.uid = uid;
        sendEntRequest(req);
    }

    @Override
    public EntUserInfo getCachedProfileInfo(long uid) {
        // Null for a uid with no successful reply yet; a newer reply for the same uid replaces the
        // entry.
        return profiles.get(uid);
    }

    @Override
    public void queryFansNum(long anchorUid) {
        FansNumRequest req = new FansNumRequest();
        // The long uid goes into a Uint32 for the wire.
        req.anchorUid = new Uint32(anchorUid);
        sendEntRequest(req);
    }

    @Override
    public void updateProfile(Map<String, String> fields) {
        UpdateProfileRequest req = new UpdateProfileRequest();
        // Copies the caller's entries into the request, so later changes to that map do not alter
        // it.
        req.fields.putAll(fields);
        sendEntRequest(req);
    }

    @Override
    public void onReceive(EntMessage message) {
        if (message instanceof ProfileResponse) {
            ProfileResponse rsp = (ProfileResponse) message;
            Logger2.info(this, "onProfile result=" + rsp.result + " uid=" + rsp.uid + " " + rsp.info);
            if (rsp.result.intValue() == 0) {
                // The map's keys are EntUserInfo's field names; Gson reads the numbers from text.
                EntUserInfo info = GSON.fromJson(GSON.toJsonTree(rsp.info), EntUserInfo.class);
                // The uid comes from the response, not from the map, so the cache key always
                // matches the uid the server answered for.
                info.uid = rsp.uid.longValue();
                profiles.put(info.uid, info);
                notifyClients(IProfileClient.class, "onRequestProfile", info);
            } else {
                // A refused profile reaches the clients as the failed request, as an unsent one does.
                ProfileRequest req = new ProfileRequest();
                // The rebuilt request carries only the uid, so onError clients can tell which
                // profile failed.
                req.uid = rsp.uid.longValue();
                notifyClients(IEntClient.class, "onError", req, new EntError("profile result " + rsp.result));
            }
        } else if (message instanceof UpdateProfileResponse) {
            notifyClients(IProfileClient.class, "onUpdateProfile", ((UpdateProfileResponse) message).result.intValue());
        } else if (message instanceof FansNumResponse) {
            FansNumResponse rsp = (FansNumResponse) message;
            // fansNum reaches onQueryFansNum as an int here but as a long in the broadcast below.
            notifyClients(IProfileClient.class, "onQueryFansNum", rsp.result.intValue(), rsp.anchorUid.longValue(),
                    rsp.fansNum.intValue());
        } else if (message instanceof FansNumBroadcast) {
            FansNumBroadcast broadcast = (FansNumBroadcast) message;
            notifyClients(IProfileClient.class, "onBroadcastFanNum", broadcast.anchorUid.longValue(), broadcast.fansNum.longValue());
        }
    }

    /**
     * Empty: errors and connection changes reported to this object are ignored here.
     */
    @Override
    public void onError(EntMessage message, EntError error) {
    }

    @Override
    public void onSvcConnectChange(IEntClient.SvcConnectState state) {
    }
}
