/*
 * Holds and serializes the request that sends a paid gift. encode and decode are final and mirror
 * each other, so subclasses can change the command id but never the layout. toString is built from
 * the runtime class name, so each subclass logs under its own name.
 */
package com.garvato.core.gift;

import com.yy.mobile.yyprotocol.core.MarshalUtils;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.PacketHolder;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.UnmarshalUtils;
import com.yy.mobile.yyprotocol.core.Unmarshaller;
import com.garvato.core.ent.protos.EntMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends a paid gift (command 3); the answer is GiftErrorCode (4). count is the number of gifts,
 * extendInfo carries the group ("multiCombos"), the price and the client's details. Body order:
 * propsId, count, fromUid, toUid, sid, fromNick, message, extendInfo.
 */
public class SendGiftRequest implements EntMessage {

    public static final Uint32 serviceId = GiftService.serviceId;
    public static final Uint32 commandId = GiftCommands.command3;

    /**
     * All numbers default to 0 and the strings to empty, so encoding a fresh object writes no
     * null.
     */
    public Uint32 propsId = new Uint32(0);
    public Uint32 count = new Uint32(0);
    public Uint32 fromUid = new Uint32(0);
    public Uint32 toUid = new Uint32(0);
    public Uint32 sid = new Uint32(0);
    public String fromNick = "";
    public String message = "";
    public Map<String, String> extendInfo = new HashMap<String, String>();

    @Override
    public Uint32 getServiceId() {
        return serviceId;
    }

    /**
     * Not final, so SendFreeGiftRequest sends this same body under its own command.
     */
    @Override
    public Uint32 getUri() {
        return commandId;
    }

    @Override
    public final void encode(PacketHolder around) {
        Marshaller marshaller = new Marshaller();
        marshaller.writeUint32(propsId);
        marshaller.writeUint32(count);
        marshaller.writeUint32(fromUid);
        marshaller.writeUint32(toUid);
        marshaller.writeUint32(sid);
        marshaller.writeString(fromNick);
        marshaller.writeString(message);
        MarshalUtils.writeStringMap(marshaller, extendInfo);
        around.setData(marshaller.toData());
    }

    @Override
    public final void decode(PacketHolder aRound) {
        Unmarshaller unmarshaller = new Unmarshaller(aRound.getData());
        propsId = unmarshaller.readUint32();
        count = unmarshaller.readUint32();
        fromUid = unmarshaller.readUint32();
        toUid = unmarshaller.readUint32();
        sid = unmarshaller.readUint32();
        fromNick = unmarshaller.readString();
        message = unmarshaller.readString();
        UnmarshalUtils.readStringMap(unmarshaller, extendInfo);
    }

    @Override
    public String toString() {
        // The message text is left out of the log line, while every other field is shown.
        return getClass().getSimpleName() + "{propsId=" + propsId + ", count=" + count + ", fromUid=" + fromUid
                + ", toUid=" + toUid + ", sid=" + sid + ", fromNick='" + fromNick + "', extendInfo=" + extendInfo + '}';
    }
}
