/*
 * Server reply to the super popup query. unmarshal decodes it in wire order: result, then
 * remaining time, then the extendInfo string map. SupperChatCoreImpl recognizes it by service id
 * and commandPush and passes result and remainTime to the client callback as ints.
 */
package com.garvato.core.supperchat;

import com.yy.mobile.yyprotocol.core.ProtoBytes;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.UnmarshalContainer;
import com.yy.mobile.yyprotocol.core.Unpack;

import java.util.HashMap;
import java.util.Map;

/**
 * 超级弹窗响应
 */
public class SupperChatOpenRsp implements com.garvato.core.ent.protos.EntMessage  {

    public static final Uint32 serviceId = SupperChatServiceId.supperChatServiceId;
    public static final Uint32 commandId = SupperChatCommandId.commandPush;

    /**
     * 返回结果
     */
    public Uint32 result;

    /**
     * 剩余时间
     */
    public Uint32 remainTime;

    /**
     * 扩展信息。
     */
    public Map<String, String> extendInfo;

    public SupperChatOpenRsp() {
        // Only the map is created here. result and remainTime are assigned by unmarshal, so read
        // them only after decoding.
        extendInfo = new HashMap<String, String>();
    }

    /**
     * 将消息内容编码到数据缓冲区。
     * @param buffer 数据缓冲区
     */
    @Override
    public final void marshal(ProtoBytes buffer) {

    }

    /**
     * 从数据缓冲区解码消息内容。
     * @param buffer 数据缓冲区
     */
    @Override
    public final void unmarshal(ProtoBytes buffer) {

        Unpack wrap = new Unpack(buffer.getBytes());
        result = wrap.popUint32();
        remainTime = wrap.popUint32();
        UnmarshalContainer.unmarshalStringMap(wrap,extendInfo);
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
