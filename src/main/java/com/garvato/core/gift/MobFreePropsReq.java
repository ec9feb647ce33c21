/*
 * Request for free props, carrying a numeric flag and a string map under service 3100 and command
 * 15. encode writes flag and then extendInfo, and decode reads them back in the same order. An
 * instance therefore keeps the same field values through an encode and decode round trip.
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

public class MobFreePropsReq implements EntMessage {

    // service id
    public static final Uint32 serviceId = GiftService.serviceId;
    // command id
    public static final Uint32 commandId = GiftCommands.mobFreePropsReq;

    // flag
    public Uint32 flag;
    // extra data
    public Map<String, String> extendInfo;

    public MobFreePropsReq() {
        super();
        // The defaults are 0 and an empty map, so encoding a freshly built request sends flag 0
        // with no extra entries.
        flag = new Uint32(0);
        extendInfo = new HashMap<String, String>();
    }

    @Override
    public final Uint32 getServiceId() {
        return serviceId;
    }

    @Override
    public final Uint32 getUri() {
        return commandId;
    }

    @Override
    public final void encode(PacketHolder around) {
        Marshaller marshaller = new Marshaller();
        // flag must come before the map, because decode reads a uint32 first. Swapping the two
        // would misread the map's leading bytes as the flag.
        marshaller.writeUint32(this.flag);
        MarshalUtils.writeStringMap(marshaller, this.extendInfo);
        around.setData(marshaller.toData());
    }

    @Override
    public final void decode(PacketHolder aRound) {
        Unmarshaller unmarshaller = new Unmarshaller(aRound.getData());
        // flag is replaced with a new Uint32, while extendInfo is filled in place through the
        // existing map reference.
        this.flag = unmarshaller.readUint32();
        UnmarshalUtils.readStringMap(unmarshaller, this.extendInfo);
    }

    @Override
    public String toString() {
        return "MobFreePropsReq{" +
                "flag=" + flag +
                ", extendInfo=" + extendInfo +
                '}';
    }
}
