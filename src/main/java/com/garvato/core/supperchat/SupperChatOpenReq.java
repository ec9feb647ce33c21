/*
 * Query sent to the super popup service. Its only payload is the extendInfo string map, which
 * marshal packs into the buffer. Service id 6002 and command 5 come from the shared id classes
 * through getServiceId and getUri.
 */
package com.garvato.core.supperchat;

import com.yy.mobile.yyprotocol.core.MarshalContainer;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.ProtoBytes;
import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.HashMap;
import java.util.Map;

/**
 * 超级弹窗开启请求
 */
public class SupperChatOpenReq implements com.garvato.core.ent.protos.EntMessage  {
    public static final Uint32 serviceId = SupperChatServiceId.supperChatServiceId;
    public static final Uint32 commandId = SupperChatCommandId.commandQuery;

    /**
     * 客户端扩展数据。
     */
    public Map<String, String> extendInfo;

    public SupperChatOpenReq() {
        // Because the map starts empty, a new request can be sent without setting anything.
        extendInfo = new HashMap<String, String>();
    }

    /**
     * 将消息内容编码到数据缓冲区。
     * @param buffer 数据缓冲区
     */
    @Override
    public final void marshal(ProtoBytes buffer) {

        Pack wrap = new Pack();
        MarshalContainer.marshalStringMap(wrap,this.extendInfo);
        byte[] bytes = wrap.toBytes();
        buffer.setBytes(bytes);
    }

    /**
     * 从数据缓冲区解码消息内容。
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


}
