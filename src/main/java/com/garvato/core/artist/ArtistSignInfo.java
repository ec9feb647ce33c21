/*
 * Seven unsigned 32-bit counters carried as the values of SignInfoRsp's per-owner map. marshall
 * and unmarshall walk the same field order, so a round trip restores every field.
 */
package com.garvato.core.artist;

import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.ProtocolData;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Unpack;

/**
 * A fan's daily sign-in state for one anchor: whether and when the fan signed today (signStatus,
 * todaySignRank), the streak (serialDays, signDays), the fan's total sign-ins and the anchor's
 * fans (fansCount, todayFansCount). On the wire in this field order.
 */
public class ArtistSignInfo implements ProtocolData {
    /**
     * Each field starts at 0 until unmarshall replaces it with the popped value.
     */
    public Uint32 signStatus = new Uint32(0);
    public Uint32 todaySignRank = new Uint32(0);
    public Uint32 serialDays = new Uint32(0);
    public Uint32 signDays = new Uint32(0);
    public Uint32 totalSignTimes = new Uint32(0);
    public Uint32 fansCount = new Uint32(0);
    public Uint32 todayFansCount = new Uint32(0);

    /**
     * Pushes all seven in declaration order, chaining the pushes on the Pack.
     */
    @Override
    public void marshall(Pack out) {
        out.push(signStatus).push(todaySignRank).push(serialDays).push(signDays).push(totalSignTimes)
                .push(fansCount).push(todayFansCount);
    }

    /**
     * Must pop in marshall's push order; a swapped pair, such as serialDays and signDays, would
     * silently exchange their values.
     */
    @Override
    public void unmarshall(Unpack in) {
        signStatus = in.popUint32();
        todaySignRank = in.popUint32();
        serialDays = in.popUint32();
        signDays = in.popUint32();
        totalSignTimes = in.popUint32();
        fansCount = in.popUint32();
        todayFansCount = in.popUint32();
    }

    /**
     * Log text only; no code here parses it back.
     */
    @Override
    public String toString() {
        return "ArtistSignInfo{signStatus=" + signStatus + ", todaySignRank=" + todaySignRank + ", serialDays="
                + serialDays + ", totalSignTimes=" + totalSignTimes + ", fansCount=" + fansCount
                + ", todayFansCount=" + todayFansCount + "}";
    }
}
