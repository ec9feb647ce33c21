package com.garvato.core.shenqu;

import com.yy.mobile.yyprotocol.core.MarshalContainer;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.ProtocolData;
import com.yy.mobile.yyprotocol.core.UnmarshalContainer;
import com.yy.mobile.yyprotocol.core.Unpack;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a list of bullet-comment entries.
 */
public class ShenquProtocol$ShenquTanmuMarshall implements ProtocolData, Serializable {
    public List<ShenquProtocol$ShenquTanmuInfoMarshall> content = new ArrayList();

    @Override // com.yy.mobile.yyprotocol.core.ProtocolData
    public void marshall(Pack pack) {
        MarshalContainer.marshalList(pack, this.content);
    }

    @Override // com.yy.mobile.yyprotocol.core.ProtocolData
    public void unmarshall(Unpack unpack) {
        // The element class is passed in so that each list item is created and decoded as a
        // ShenquTanmuInfoMarshall.
        UnmarshalContainer.unmarshalList(unpack, this.content, ShenquProtocol$ShenquTanmuInfoMarshall.class);
    }
}
