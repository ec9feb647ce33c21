/*
 * Broadcast payload for a flower sent from one user to another, written to and read from the
 * protocol library's Pack and Unpack streams. marshall writes num, the sender id, the receiver id,
 * both nicknames and a string map in that order, and unmarshall reads them back in the same order.
 */
package com.garvato.core.flower;

import com.yy.mobile.yyprotocol.core.MarshalContainer;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.ProtocolData;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.UnmarshalContainer;
import com.yy.mobile.yyprotocol.core.Unpack;

import java.util.HashMap;
import java.util.Map;

/**
 * 送花广播事件
 **/
public class SendFlowerBroadcastEvent implements ProtocolData{


    public Uint32 num = new Uint32(0);

    /**
     * 送花用户ID
     */
    public Uint32 fromId = new Uint32(0);
    /**
     * 被赠送花用户ID
     */
    public Uint32 toId = new Uint32(0);
    /**
     * 送花用户昵称
     */
    public String fromName = "";
    /**
     * 被赠送花用户昵称
     */
    public String toName = "";

    /**
     * Holds the free-form string pairs that follow the fixed fields. unmarshall passes this
     * existing map to be filled rather than assigning a new one, so the reference never changes.
     */
    public Map<String,String> extendInfo = new HashMap<String, String>();

    @Override
    public void marshall(Pack pos) {
        // The push order here is the wire layout. Any change must be mirrored in unmarshall, or
        // the receiving side will read fields out of place.
        pos.pushUint32(num);
        pos.pushUint32(fromId);
        pos.pushUint32(toId);
        pos.pushString(fromName);
        pos.pushString(toName);
        MarshalContainer.marshalStringMap(pos,extendInfo);
    }

    @Override
    public void unmarshall(Unpack pos) {
        num = pos.popUint32();
        fromId = pos.popUint32();
        toId = pos.popUint32();
        fromName = pos.popString();
        toName = pos.popString();
        UnmarshalContainer.unmarshalStringMap(pos,extendInfo);

    }

    @Override
    public String toString() {
        return " SSendFlwBcEvent {" +
                "  fromId = " + fromId +
                " toId = " + toId +
                " fromName = " + fromName +
                " toName= " + toName +
                " num = " + num +
                " extendInfo = " + extendInfo + " extendInfo = " + extendInfo +
                " }";
    }
}
