/*
 * Encodes a lock or unlock request for one task, command 14 under service 3000. marshall packs the
 * task id, a type value, the app data string and the extend map, in that order, into a Pack and
 * stores the bytes. unmarshall is empty.
 */
package com.garvato.core.taskcenter;

import com.yy.mobile.yyprotocol.core.MarshalHelper;
import com.yy.mobile.yyprotocol.core.MessageBuffer;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntMessage;

import java.util.HashMap;
import java.util.Map;

public class PTaskLockAndUnLockReq implements EntMessage {

    public PTaskLockAndUnLockReq() {

    }

    public Uint32 taskId = new Uint32(0);
    /**
     * Sent as is; both numeric fields default to 0 if the caller does not set them.
     */
    public Uint32 type = new Uint32(0);
    public String appData = "";
    public Map<String, String> extend = new HashMap<String, String>();

    @Override
    public final Uint32 getServiceId() {
        return ProtocolServiceIds.taskServiceId;
    }

    @Override
    public final Uint32 getUri() {
        return TaskCommandIds.taskLockAndUnLockReqCmd;
    }

    @Override
    public final void marshall(MessageBuffer _os_) {
        Pack bos = new Pack();

        // This push order is the byte layout the reply side expects.
        bos.pushUint32(taskId);
        bos.pushUint32(type);
        bos.pushString(appData);
        MarshalHelper.marshalMap(bos, extend);

        _os_.setBytes(bos.toBytes());
    }

    @Override
    public final void unmarshall(MessageBuffer _is_) {

    }

    @Override
    public String toString() {
        return "PTaskLockAndUnLockReq{" +
                "taskId=" + taskId +
                ", type=" + type +
                ", appData='" + appData + '\'' +
                ", extend=" + extend +
                '}';
    }
}
