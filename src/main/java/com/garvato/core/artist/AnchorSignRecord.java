/*
 * Wire value of DaySignCountRsp's per-anchor map. marshall and unmarshall use one order, dayCount
 * then totalCount, each an unsigned 32-bit value.
 */
package com.garvato.core.artist;

import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.ProtocolData;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Unpack;

/** How many fans signed in for an anchor today (dayCount) and in all (totalCount). */
public class AnchorSignRecord implements ProtocolData {
    public Uint32 dayCount = new Uint32(0);
    public Uint32 totalCount = new Uint32(0);

    @Override
    public void marshall(Pack out) {
        out.push(dayCount).push(totalCount);
    }

    @Override
    public void unmarshall(Unpack in) {
        // Pops must follow marshall's push order, or the two counts swap.
        dayCount = in.popUint32();
        totalCount = in.popUint32();
    }
}
