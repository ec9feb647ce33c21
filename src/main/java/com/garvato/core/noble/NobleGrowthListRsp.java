/*
 * Receive-only reply under the growth service with the level command; decode reads one list of
 * uint32-keyed string maps into growthList, and encode writes nothing.
 */
package com.garvato.core.noble;

import com.yy.mobile.yyprotocol.core.Payload;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Unpack;
import com.yy.mobile.yyprotocol.core.UnpackHelper;
import com.garvato.core.ent.protos.EntMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NobleGrowthListRsp implements EntMessage {

    public static final Uint32 serviceUri = NobleServiceUris.nobleGrowthService;
    public static final Uint32 commandUri = NobleCommandUris.cmdNobleLevel;
    /**
     * Type codes run 1 to 9 in sequence; decode never consults them, and nothing in this class
     * ties a code to an entry.
     */
    public static final Uint32 typeUserList = new Uint32(1);
    public static final Uint32 typeRoomList = new Uint32(2);
    public static final Uint32 typeGrowth = new Uint32(3);
    public static final Uint32 typeHonour = new Uint32(4);
    public static final Uint32 typeMedal = new Uint32(5);
    public static final Uint32 typeBadge = new Uint32(6);
    public static final Uint32 typeFrame = new Uint32(7);
    public static final Uint32 typeEffect = new Uint32(8);
    public static final Uint32 typeTitle = new Uint32(9);
    public List<Map<Uint32, String>> growthList = new ArrayList<Map<Uint32, String>>();

    @Override
    public final void encode(Payload pmHead) {

    }

    @Override
    public final void decode(Payload pmHead) {
        Unpack pm = new Unpack(pmHead.getData());
        // growthList keeps its list object, because the helper fills entries into it instead of
        // assigning a new list.
        UnpackHelper.unmarshalUint32StringMapList(pm, growthList);
    }

    @Override
    public final Uint32 getServiceId() {
        return serviceUri;
    }

    @Override
    public final Uint32 getUri() {
        return commandUri;
    }
}
