/*
 * Request the client encodes for the subscribe service, carrying an action code, an anchor id and
 * a string map of extra data. marshal pushes action, then anchorId, then extendInfo into one Pack
 * and stores the resulting bytes in the buffer, so the receiver must read the fields in that
 * order. getServiceId and getUri return the shared subscribe service id and the book command id,
 * which tell this message apart from other messages. The action constants are the codes a caller
 * may put into action before sending.
 */
package com.garvato.core.subscribe;

import com.yy.mobile.yyprotocol.core.MarshalContainer;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.ProtoBytes;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntMessage;

import java.util.HashMap;
import java.util.Map;

public class BookAnchorReq implements EntMessage {

    public static final Uint32 serviceId = SubscribeServiceId.subscribeServiceId;
    public static final Uint32 commandId = SubscribeCommandId.cmdBookAnchorReq;

    public Uint32 action;
    public Uint32 anchorId;
    public Map<String, String> extendInfo;

    public static final Uint32 actionBook = new Uint32(1);

    public static final Uint32 actionCancel = new Uint32(2);

    public static final Uint32 actionQuery = new Uint32(3);

    public static final Uint32 actionExtend = new Uint32(4);

    /**
     * Zero codes and an empty map mean an untouched request still marshals cleanly, as action 0,
     * anchorId 0 and no extra entries.
     */
    public BookAnchorReq() {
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
        Pack wraper = new Pack();

        wraper.push(action);
        wraper.push(anchorId);

        MarshalContainer.marshalStringMap(wraper, extendInfo);

        byte[] content = wraper.toBytes();
        buffer.setBytes(content);
    }

    /**
     * 从数据缓冲区解码消息内容。
     *
     * @param buffer 数据缓冲区
     */
    @Override
    public final void unmarshal(ProtoBytes buffer) {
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
        final StringBuilder sb = new StringBuilder("BookAnchorReq{");
        sb.append("action=").append(action);
        sb.append(", anchorId=").append(anchorId);
        sb.append(", extendInfo=").append(extendInfo);
        sb.append('}');
        return sb.toString();
    }
}
