/*
 * Encodes a query for the user's task outline, command 6 under service 3000. Only an app data
 * string and an extend map are sent, both empty by default. marshall writes them in that order;
 * unmarshall is empty.
 */
package com.garvato.core.taskcenter;

import com.yy.mobile.yyprotocol.core.MarshalHelper;
import com.yy.mobile.yyprotocol.core.MessageBuffer;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntMessage;

import java.util.HashMap;
import java.util.Map;

public class PQueryUserTaskOutlineReq implements EntMessage {

    public PQueryUserTaskOutlineReq() {

    }

    public String appData = "";
    public Map<String, String> extend = new HashMap<String, String>();

    @Override
    public final Uint32 getServiceId() {
        return ProtocolServiceIds.taskServiceId;
    }

    @Override
    public final Uint32 getUri() {
        return TaskCommandIds.queryUserTaskOutlineReqCmd;
    }

    @Override
    public final void marshall(MessageBuffer _os_) {
        Pack bos = new Pack();

        // String first, then the map; the order is the wire layout.
        bos.pushString(appData);
        MarshalHelper.marshalMap(bos, extend);

        _os_.setBytes(bos.toBytes());
    }

    @Override
    public final void unmarshall(MessageBuffer _is_) {

    }

    @Override
    public String toString() {
        return "PQueryUserTaskOutlineReq{" +
                "appData='" + appData + '\'' +
                ", extend=" + extend +
                '}';
    }
}
