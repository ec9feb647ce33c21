/*
 * Reply from the subscribe service to an anchor booking request, decoded from raw bytes into a
 * result code, the action code, the anchor id and a string map of extra data. unmarshal pops the
 * three Uint32 values in that order from one Unpack over the buffer bytes and then reads the map,
 * so the order must match what the sender writes. getServiceId and getUri return the subscribe
 * service id and the booking reply command id that receivers compare to recognize this message.
 */
package com.garvato.core.subscribe;

import com.yy.mobile.yyprotocol.core.ProtoBytes;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.UnmarshalContainer;
import com.yy.mobile.yyprotocol.core.Unpack;

import java.util.HashMap;
import java.util.Map;

public class BookAnchorRsp implements com.garvato.core.ent.protos.EntMessage {
    public static final Uint32 serviceId = SubscribeServiceId.subscribeServiceId;
    public static final Uint32 commandId = SubscribeCommandId.cmdBookAnchorRsp;

    public Uint32 result;
    public Uint32 action;
    public Uint32 anchorId;
    public Map<String, String> extendInfo;

    public static final Uint32 actionNone = new Uint32(0);
    public static final Uint32 actionBook = new Uint32(1);
    public static final Uint32 actionCancel = new Uint32(2);
    public static final Uint32 actionQuery = new Uint32(3);

    /**
     * Zero values and an empty map give toString and callers defined fields before unmarshal
     * overwrites them.
     */
    public BookAnchorRsp() {
        result = new Uint32(0);

        action = new Uint32(0);
        anchorId = new Uint32(0);
        extendInfo = new HashMap<String, String>();

    }

    /**
     * 将消息内容编码到数据缓冲区。
     *
     * @param buffer 数据缓冲区
     */
    @Override
    public final void marshal(ProtoBytes buffer) {

    }

    /**
     * 从数据缓冲区解码消息内容。
     *
     * @param buffer 数据缓冲区
     */
    @Override
    public final void unmarshal(ProtoBytes buffer) {


        Unpack unWrap = new Unpack(buffer.getBytes());

        result = unWrap.popUint32();
        action = unWrap.popUint32();
        anchorId = unWrap.popUint32();

        UnmarshalContainer.unmarshalStringMap(unWrap, extendInfo);

    }


    @Override
    public final Uint32 getServiceId() {
        return serviceId;
    }

    @Override
    public final Uint32 getUri() {
        return commandId;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("BookAnchorRsp{");
        sb.append("result=").append(result);
        sb.append(", action=").append(action);
        sb.append(", anchorId=").append(anchorId);
        sb.append(", extendInfo=").append(extendInfo);
        sb.append('}');
        return sb.toString();
    }
}
