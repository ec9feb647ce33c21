/*
 * Holds a pair of Uint32 user ids that request messages embed and write into their Pack. Both ids
 * start at 0, so the caller must set them before marshalling.
 */
package com.garvato.core.channel.heart;

import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.ProtocolData;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Unpack;

public final class FansAnchorUid implements ProtocolData {
    public Uint32 anchorUid = new Uint32(0);
    public Uint32 fansUid = new Uint32(0);

    // The fans uid goes on the wire before the anchor uid.
    @Override
    public final void marshall(Pack o) {
        o.push(fansUid);
        o.push(anchorUid);
    }

    @Override
    public final void unmarshall(Unpack o) {

    }


    @Override
    public final String toString() {
        return "stFansAnchorUid{" +
                "anchorUid=" + anchorUid +
                ", fansUid=" + fansUid +
                '}';
    }
}
