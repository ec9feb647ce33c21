/*
 * Encodes a request for recommended anchors for one task. It goes to service 3000 with command 12.
 * marshall packs the task id, the app data string and the extend map into a Pack in that order,
 * then stores the bytes in the buffer. unmarshall is empty, so this type is only encoded.
 */
package com.garvato.core.taskcenter;

import com.yy.mobile.yyprotocol.core.MarshalHelper;
import com.yy.mobile.yyprotocol.core.MessageBuffer;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntMessage;

import java.util.HashMap;
import java.util.Map;

public class PCliRecommAnchorsForTaskReq implements EntMessage {

    /**
     * Defaults are task id 0, an empty string and an empty map until the caller sets them.
     */
    public Uint32 taskId = new Uint32(0);
    public String appData = "";
    public Map<String, String> extend = new HashMap<String, String>();

    @Override
    public final Uint32 getServiceId() {
        return ProtocolServiceIds.taskServiceId;
    }

    @Override
    public final Uint32 getUri() {
        return TaskCommandIds.recommAnchorsForTaskReqCmd;
    }

    @Override
    public final void marshall(MessageBuffer _os_) {
        Pack bos = new Pack();

        // The push order fixes the byte layout, so moving a line changes what the other side
        // decodes.
        bos.pushUint32(taskId);
        bos.pushString(appData);
        MarshalHelper.marshalMap(bos, extend);

        _os_.setBytes(bos.toBytes());
    }

    @Override
    public final void unmarshall(MessageBuffer _is_) {

    }

    @Override
    public String toString() {
        return "PCliRecommAnchorsForTaskReq{" +
                "taskId=" + taskId +
                ", appData='" + appData + '\'' +
                ", extend=" + extend +
                '}';
    }
}
