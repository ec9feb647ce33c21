package com.garvato.core.shenqu;

import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.ProtocolData;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.UnmarshalContainer;
import com.yy.mobile.yyprotocol.core.Unpack;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * One bullet-comment entry. marshall writes nothing, so this type is only decoded.
 */
public class ShenquProtocol$ShenquTanmuInfoMarshall implements ProtocolData, Serializable {
    public String content;
    public Uint32 duration = new Uint32(0);
    public Map<String, String> extendInfo = new HashMap();

    @Override // com.yy.mobile.yyprotocol.core.ProtocolData
    public void marshall(Pack pack) {
    }

    @Override // com.yy.mobile.yyprotocol.core.ProtocolData
    public void unmarshall(Unpack unpack) {
        // The wire order puts duration before content, which is not the order in which the fields
        // are declared.
        this.duration = unpack.popUint32();
        this.content = unpack.popString();
        UnmarshalContainer.unmarshalStringMap(unpack, this.extendInfo);
    }
}
