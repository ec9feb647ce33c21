/*
 * Reply to SendHeartReq, which is only decoded. It holds a result code, six Uint32 values and an
 * appData string map, read in that order. onReceive forwards the six values and four appData
 * entries to onSendHeartSucceed when result is 0.
 */
package com.garvato.core.channel.heart;

import com.yy.mobile.yyprotocol.core.Packet;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Unpack;
import com.yy.mobile.yyprotocol.core.UnpackHelper;
import com.garvato.core.ent.protos.EntMessage;

import java.util.HashMap;
import java.util.Map;

public class SendHeartRsp implements EntMessage {

    @Override
    public final Uint32 getServiceId() {
        return serviceId;
    }

    @Override
    public final Uint32 getUri() {
        return commandId;
    }

    public static final Uint32 serviceId = HeartServiceIds.serviceId;
    public static final Uint32 commandId = HeartCommandIds.sendHeartRspCmd;

    public Uint32 result = new Uint32(0);
    public Uint32 anchorUid = new Uint32(0);
    public Uint32 sendNum = new Uint32(0);
    public Uint32 intimacyAdd = new Uint32(0);
    public Uint32 anchorGrowthAdd = new Uint32(0);
    public Uint32 leftHeartNum = new Uint32(0);
    /**
     * This default is 1, unlike the other fields, which start at 0. unmarshall overwrites it with
     * the value on the wire.
     */
    public Uint32 intimacyLevel = new Uint32(1);
    public Map<String, String> appData = new HashMap<>();

    @Override
    public final void marshall(Packet out) {

    }

    @Override
    public final void unmarshall(Packet out) {
        // The seven Uint32 values are popped first and the map last, matching their order on the
        // wire.
        Unpack o = new Unpack(out.getData());
        result = o.popUint32();             // result
        anchorUid = o.popUint32();
        sendNum = o.popUint32();
        intimacyAdd = o.popUint32();
        anchorGrowthAdd = o.popUint32();
        leftHeartNum = o.popUint32();
        intimacyLevel = o.popUint32();
        // The map supplies the userExperience, addHeartTotal, nowGrade and renew1931show strings.
        // Any of them that the server did not send comes through as null.
        UnpackHelper.popStringMap(o, appData);
    }

    @Override
    public String toString() {
        return "cliFansVoteRes{" +
                "result=" + result +
                ", anchorUid=" + anchorUid +
                ", sendNum=" + sendNum +
                ", intimacyAdd=" + intimacyAdd +
                ", anchorGrowthAdd=" + anchorGrowthAdd +
                ", leftHeartNum=" + leftHeartNum +
                ", intimacyLevel=" + intimacyLevel +
                ", appData=" + appData +
                '}';
    }
}
