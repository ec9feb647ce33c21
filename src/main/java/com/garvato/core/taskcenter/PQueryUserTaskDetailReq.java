/*
 * Encodes a query for the user's task detail, command 10 under service 3000. It carries only an
 * app data string and an extend map, empty by default. marshall packs them in that order;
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

public class PQueryUserTaskDetailReq implements EntMessage {

    public PQueryUserTaskDetailReq() {

    }

    public String appData = "";
    public Map<String, String> extend = new HashMap<String, String>();

    @Override
    public final Uint32 getServiceId() {
        return ProtocolServiceIds.taskServiceId;
    }

    @Override
    public final Uint32 getUri() {
        return TaskCommandIds.queryUserTaskDetailReqCmd;
    }

    @Override
    public final void marshall(MessageBuffer _os_) {
        Pack bos = new Pack();

        // The string comes before the map in the byte layout.
        bos.pushString(appData);
        MarshalHelper.marshalMap(bos, extend);

        _os_.setBytes(bos.toBytes());
    }

    @Override
    public final void unmarshall(MessageBuffer _is_) {

    }

    @Override
    public String toString() {
        return "PQueryUserTaskDetailReq{" +
                "appData='" + appData + '\'' +
                ", extend=" + extend +
                '}';
    }
}
