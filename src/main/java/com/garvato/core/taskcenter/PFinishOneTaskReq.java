/*
 * Encodes a report that one task is finished for a given anchor, sent to service 3000 with command
 * 1. marshall packs the anchor uid, the task id and the extend map, in that order, and stores the
 * bytes in the buffer. unmarshall is empty.
 */
package com.garvato.core.taskcenter;

import com.yy.mobile.yyprotocol.core.MarshalHelper;
import com.yy.mobile.yyprotocol.core.MessageBuffer;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntMessage;

import java.util.HashMap;
import java.util.Map;

public class PFinishOneTaskReq implements EntMessage {

    public PFinishOneTaskReq() {

    }

    /**
     * Both ids stay 0 unless the caller sets them before marshall.
     */
    public Uint32 anchorUid = new Uint32(0);
    public Uint32 taskId = new Uint32(0);
    public Map<String, String> extend = new HashMap<String, String>();

    @Override
    public final Uint32 getServiceId() {
        return ProtocolServiceIds.taskServiceId;
    }

    @Override
    public final Uint32 getUri() {
        return TaskCommandIds.finishOneTaskReqCmd;
    }

    @Override
    public final void marshall(MessageBuffer _os_) {
        Pack bos = new Pack();

        // The anchor uid is written before the task id; this order is the wire layout.
        bos.pushUint32(anchorUid);
        bos.pushUint32(taskId);
        MarshalHelper.marshalMap(bos, extend);

        _os_.setBytes(bos.toBytes());
    }

    @Override
    public final void unmarshall(MessageBuffer _is_) {

    }

    @Override
    public String toString() {
        return "PFinishOneTaskReq{" +
                "anchorUid=" + anchorUid +
                ", taskId=" + taskId +
                ", extend=" + extend +
                '}';
    }
}
