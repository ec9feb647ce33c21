/*
 * Reply to QueryUserInfoReq, which is only decoded. It holds a result code followed by seven
 * Uint32 user values. onReceive forwards these values to onQueryUserInfoSucceed in declaration
 * order when result is 0.
 */
package com.garvato.core.channel.heart;

import com.yy.mobile.yyprotocol.core.Packet;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Unpack;
import com.garvato.core.ent.protos.EntMessage;

public class QueryUserInfoRsp implements EntMessage {

    @Override
    public final Uint32 getServiceId() {
        return serviceId;
    }

    @Override
    public final Uint32 getUri() {
        return commandId;
    }

    public static final Uint32 serviceId = HeartServiceIds.serviceId;
    public static final Uint32 commandId = HeartCommandIds.queryUserInfoRspCmd;

    /**
     * Every field starts at 0 and is replaced by the matching pop in unmarshall.
     */
    public Uint32 result = new Uint32(0);
    public Uint32 uid = new Uint32(0);
    public Uint32 ballot = new Uint32(0);
    public Uint32 quota = new Uint32(0);
    public Uint32 grade = new Uint32(0);
    public Uint32 experience = new Uint32(0);
    public Uint32 expToUpgrade = new Uint32(0);
    public Uint32 totalExp = new Uint32(0);

    @Override
    public final void marshall(Packet out) {

    }

    @Override
    public final void unmarshall(Packet out) {
        // There are eight pops in a fixed order, so uid is the second value on the wire and
        // totalExp is the eighth. Changing the order would make every later field misread.
        Unpack o = new Unpack(out.getData());
        result = o.popUint32();         // result
        uid = o.popUint32();
        ballot = o.popUint32();
        quota = o.popUint32();
        grade = o.popUint32();
        experience = o.popUint32();
        expToUpgrade = o.popUint32();
        totalExp = o.popUint32();
    }

    @Override
    public String toString() {
        return "PQueryUserInfoRsp{" +
                "result=" + result +
                ", uid=" + uid +
                ", ballot=" + ballot +
                ", quota=" + quota +
                ", grade=" + grade +
                ", experience=" + experience +
                ", expToUpgrade=" + expToUpgrade +
                ", totalExp=" + totalExp +
                '}';
    }
}
