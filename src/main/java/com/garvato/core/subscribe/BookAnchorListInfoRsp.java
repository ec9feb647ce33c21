/*
 * Decodes a paged list reply of result, uid, offset, size, a list of Uint32-to-String maps,
 * endFlag and a string map. The layout equals AttentionFriendListRsp's. decode consumes the fields
 * strictly in that order, replacing the scalars and filling the list and map already held.
 */
package com.garvato.core.subscribe;

import com.yy.mobile.yyprotocol.core.ByteString;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.UnmarshalContainer;
import com.yy.mobile.yyprotocol.core.Unpack;
import com.garvato.core.ent.protos.EntMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookAnchorListInfoRsp implements EntMessage {

    public static final Uint32 serviceId = SubscribeServiceId.subscribeServiceId;
    public static final Uint32 uri = SubscribeCommandId.cmdSubscribeListRsp;
    public static final Uint32 TYPE_ONE = new Uint32(1);
    public static final Uint32 TYPE_TWO = new Uint32(2);
    public Uint32 result = new Uint32(0);
    public Uint32 uid = new Uint32(0);
    public Uint32 offset = new Uint32(0);
    public Uint32 size = new Uint32(0);
    public List<Map<Uint32, String>> anchorList = new ArrayList<Map<Uint32, String>>();
    public Uint32 endFlag = new Uint32(0);
    public Map<String, String> extendInfo = new HashMap<String, String>();

    @Override
    public final Uint32 getServiceId() {
        return serviceId;
    }

    @Override
    public final Uint32 getUri() {
        return uri;
    }

    @Override
    public final void encode(ByteString byteString) {

    }

    @Override
    public final void decode(ByteString byteString) {
        // The byte array is taken from the ByteString once, and every pop then advances through
        // it, so the order below is the wire order.
        Unpack unpack = new Unpack(byteString.getBytes());
        this.result = unpack.popUint32();
        this.uid = unpack.popUint32();
        this.offset = unpack.popUint32();
        this.size = unpack.popUint32();
        // anchorList must be consumed completely before endFlag, which sits right after it in the
        // stream.
        UnmarshalContainer.unmarshalColMapUint32String(unpack, this.anchorList);
        this.endFlag = unpack.popUint32();
        UnmarshalContainer.unmarshalMapStringString(unpack, this.extendInfo);
    }

    @Override
    public String toString() {
        return "BookAnchorListInfoRsp{" +
                "uid=" + uid +
                ", offset=" + offset +
                ", size=" + size +
                ", anchorList=" + anchorList +
                ", endFlag=" + endFlag +
                ", extendInfo=" + extendInfo +
                '}';
    }
}
