/*
 * Client-side like module: addLike, isLike and QueryLikedCount each build the matching request
 * message, send it with sendEntRequest and log the arguments. onReceive picks replies by service
 * id and uri, converts them to plain values and forwards them to ILikeClient listeners. Replies
 * are matched only by type and are not paired with a particular call. The constructor registers
 * the module and its six message classes.
 */
package com.garvato.core.like;

import com.yy.mobile.util.DeviceInfoUtils;
import com.yy.mobile.util.NetworkUtils;
import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.yyprotocol.core.Int64;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.BaseCore;
import com.garvato.core.CoreManager2;
import com.garvato.core.ent.EntError;
import com.garvato.core.ent.EntProtoRegistry;
import com.garvato.core.ent.IEntClient;
import com.garvato.core.ent.protos.EntMessage;

public class LikeCoreImpl extends BaseCore implements IEntClient, ILikeCore {

    /**
     * It is static and public, so every instance shares it; only addLike updates it, with the
     * wall-clock time in milliseconds.
     */
    public static long lastRequestTime = 0;

    public LikeCoreImpl() {
        CoreManager2.register(this);
        EntProtoRegistry.register(AddLikeRequest.class,
                AddLikeResponse.class,
                IsLikeRequest.class,
                IsLikeResponse.class,
                QueryLikedCountRequest.class,
                QueryLikedCountResponse.class);
    }

    @Override
    public void addLike(long resId, long resType) {
        lastRequestTime = System.currentTimeMillis();
        AddLikeRequest addLikeRequest = new AddLikeRequest();
        // Two device identifiers travel in the params map next to the resource fields.
        addLikeRequest.params.put("device_imei", DeviceInfoUtils.getImei(getContext()));
        addLikeRequest.params.put("device_mac", NetworkUtils.getMacAddress(getContext()));
        addLikeRequest.resId = new Int64(resId);
        addLikeRequest.resType = new Uint32(resType);
        sendEntRequest(addLikeRequest);
        Logger2.info(this, String.format("addLike:resId=%d,resType=%d,time=%d", resId, resType, lastRequestTime));
    }

    @Override
    public void isLike(long uid, long resId, long resType) {
        IsLikeRequest isLikeRequest = new IsLikeRequest();
        isLikeRequest.uid = new Uint32(uid);
        isLikeRequest.resId = new Int64(resId);
        isLikeRequest.resType = new Uint32(resType);
        sendEntRequest(isLikeRequest);
        Logger2.info(this,String.format("isLike:uid=%d,resId=%d,resType=%d",uid, resId, resType));
    }

    public void QueryLikedCount(long resId, long resType) {
        QueryLikedCountRequest queryLikedCountRequest = new QueryLikedCountRequest();
        queryLikedCountRequest.resId = new Int64(resId);
        queryLikedCountRequest.resType = new Uint32(resType);
        sendEntRequest(queryLikedCountRequest);
        Logger2.info(this, String.format("QueryLikedCount:resId=%d,resType=%d", resId, resType));
    }

    @Override
    public void onReceive(EntMessage data) {
        // Messages for other services are ignored, and so are unknown uris within this service.
        if (data.getServiceId().equals(LikeServiceType.SHENQU)) {
            if (data.getUri().equals(LikeUri.SHENQU_ADD_LIKE_RSP)) {
                // The casts assume the uri matches the class; a message with this uri but another
                // class would throw ClassCastException.
                AddLikeResponse response = (AddLikeResponse) data;
                //result 0-成功
                boolean result = (response.resultCode.intValue() == 0) ? true : false;
                // Example: resultCode 0 yields result true and any other code yields false; the
                // listener also receives the share and comment flags, the extras map and the
                // resource id.
                notifyClients(ILikeClient.class, "onAddLikeResult", result, response.isShare(), response.isComment(), response.extras, response.resId.longValue());
                Logger2.info(this, "onReceive-->SHENQU_ADD_LIKE_RSP");
            }else if (data.getUri().equals(LikeUri.SHENQU_ISLIKED_RSP)) {
                IsLikeResponse response = (IsLikeResponse) data;
                //result 1-已like
                boolean result = (response.isLiked.intValue() == 1) ? true : false;
                // The reply's uid, resId and resType are passed back so a listener can tell which
                // query this answer belongs to.
                notifyClients(ILikeClient.class, "onIsLikeResult", result, response.uid.longValue(), response.resId.longValue(), response.resType.longValue());
                Logger2.info(this, "onReceive-->SHENQU_ISLIKED_RSP");
            }else if (data.getUri().equals(LikeUri.SHENQU_LIKED_COUNT_RSP)) {
                QueryLikedCountResponse response = (QueryLikedCountResponse) data;
                // No success flag is derived here; the raw count is forwarded along with the
                // resource fields.
                notifyClients(ILikeClient.class, "onQueryLikedCountResult", response.uid.longValue(), response.resId.longValue(), response.resType.longValue(), response.likedCount.longValue());
                Logger2.info(this, "onReceive-->SHENQU_LIKED_COUNT_RSP");
            }
        }
    }

    @Override
    public void onSvcConnectChange(IEntClient.SvcConnectState state) {

    }

    @Override
    public void onError(EntMessage data, EntError error) {
    }

}
