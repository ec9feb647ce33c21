/*
 * Decodes the reply to the finish-one-task request, identified by command 2 under service 3000.
 * unmarshall reads result, anchor uid and task id as unsigned 32-bit values, then two string maps,
 * taskInfo and extend. marshall is empty.
 */
package com.garvato.core.taskcenter;

import com.yy.mobile.yyprotocol.core.MessageBuffer;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.UnmarshalHelper;
import com.yy.mobile.yyprotocol.core.Unpack;
import com.garvato.core.ent.protos.EntMessage;

import java.util.HashMap;
import java.util.Map;

public class PFinishOneTaskRsp implements EntMessage {

    /**
     * These zero defaults and empty maps remain if unmarshall is never called.
     */
    public Uint32 result = new Uint32(TaskStatusFlags.taskResultNone.intValue());
    public Uint32 anchorUid = new Uint32(TaskStatusFlags.taskFlagNone.intValue());
    public Uint32 taskId = new Uint32(TaskStatusFlags.taskFlagZero.intValue());
    public Map<String, String> taskInfo = new HashMap<String, String>();
    public Map<String, String> extend = new HashMap<String, String>();

    @Override
    public final Uint32 getServiceId() {
        return ProtocolServiceIds.taskServiceId;
    }

    @Override
    public final Uint32 getUri() {
        return TaskCommandIds.finishOneTaskRspCmd;
    }

    @Override
    public final void marshall(MessageBuffer _os_) {
    }

    @Override
    public final void unmarshall(MessageBuffer _is_) {
        // Pops advance through the bytes sequentially, so the read order below must match the
        // sender.
        Unpack popt = new Unpack(_is_.getBytes());

        result = popt.popUint32();
        anchorUid = popt.popUint32();
        taskId = popt.popUint32();
        // The maps are filled in place by the helper rather than replaced.
        UnmarshalHelper.unmarshalMap(popt, taskInfo);
        UnmarshalHelper.unmarshalMap(popt, extend);
    }

    @Override
    public String toString() {
        return "PFinishOneTaskRsp{" +
                "result=" + result +
                ", anchorUid=" + anchorUid +
                ", taskId=" + taskId +
                ", taskInfo=" + taskInfo +
                ", extend=" + extend +
                '}';
    }
}
