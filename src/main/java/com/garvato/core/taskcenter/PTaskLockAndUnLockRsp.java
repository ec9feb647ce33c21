/*
 * Decodes the reply to the lock or unlock request, command 15 under service 3000. unmarshall reads
 * result, response code, task id and an operation result as unsigned 32-bit values, then the app
 * data string and the extend map. marshall is empty.
 */
package com.garvato.core.taskcenter;

import com.yy.mobile.yyprotocol.core.MessageBuffer;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.UnmarshalHelper;
import com.yy.mobile.yyprotocol.core.Unpack;
import com.garvato.core.ent.protos.EntMessage;

import java.util.HashMap;
import java.util.Map;

public class PTaskLockAndUnLockRsp implements EntMessage {

    /**
     * All four numbers default to 0 through the TaskStatusFlags constants until decoding
     * overwrites them.
     */
    public Uint32 result = new Uint32(TaskStatusFlags.taskResultNone.intValue());
    public Uint32 resCode = new Uint32(TaskStatusFlags.taskFlagNone.intValue());
    public Uint32 taskId = new Uint32(TaskStatusFlags.taskFlagZero.intValue());
    public Uint32 optResult = new Uint32(TaskStatusFlags.taskFlagNone.intValue());
    public String appData = "";
    public Map<String, String> extend = new HashMap<String, String>();

    @Override
    public final Uint32 getServiceId() {
        return ProtocolServiceIds.taskServiceId;
    }

    @Override
    public final Uint32 getUri() {
        return TaskCommandIds.taskLockAndUnLockRspCmd;
    }

    @Override
    public final void marshall(MessageBuffer _os_) {

    }

    @Override
    public final void unmarshall(MessageBuffer _is_) {
        // Pops advance through the bytes, so this order must match the sender's.
        Unpack popt = new Unpack(_is_.getBytes());

        result = popt.popUint32();
        resCode = popt.popUint32();
        taskId = popt.popUint32();
        optResult = popt.popUint32();
        appData = popt.popString();
        UnmarshalHelper.unmarshalMap(popt, extend);
    }

    @Override
    public String toString() {
        return "PTaskLockAndUnLockRsp{" +
                "result=" + result +
                ", resCode=" + resCode +
                ", taskId=" + taskId +
                ", optResult=" + optResult +
                ", appData='" + appData + '\'' +
                ", extend=" + extend +
                '}';
    }
}
