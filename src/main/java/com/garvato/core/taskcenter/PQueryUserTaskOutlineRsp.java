/*
 * Decodes the task outline reply, command 7 under service 3000. unmarshall reads four unsigned
 * 32-bit values in turn (result, error code, completed task count, maximum task count), then the
 * app data string and the extend map. marshall is empty.
 */
package com.garvato.core.taskcenter;

import com.yy.mobile.yyprotocol.core.MessageBuffer;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.UnmarshalHelper;
import com.yy.mobile.yyprotocol.core.Unpack;
import com.garvato.core.ent.protos.EntMessage;

import java.util.HashMap;
import java.util.Map;

public class PQueryUserTaskOutlineRsp implements EntMessage {

    /**
     * All four numbers default to 0 through the TaskStatusFlags constants until unmarshall
     * replaces them.
     */
    public Uint32 result = new Uint32(TaskStatusFlags.taskResultNone.intValue());
    public Uint32 errCode = new Uint32(TaskStatusFlags.taskFlagNone.intValue());
    public Uint32 taskCompleteNum = new Uint32(TaskStatusFlags.taskFlagZero.intValue());
    public Uint32 taskMaxNum = new Uint32(TaskStatusFlags.taskFlagZero.intValue());
    public String appData = "";
    public Map<String, String> extend = new HashMap<String, String>();

    @Override
    public final Uint32 getServiceId() {
        return ProtocolServiceIds.taskServiceId;
    }

    @Override
    public final Uint32 getUri() {
        return TaskCommandIds.queryUserTaskOutlineRspCmd;
    }

    @Override
    public final void marshall(MessageBuffer _os_) {

    }

    @Override
    public final void unmarshall(MessageBuffer _is_) {
        // The pops below consume bytes strictly in sequence, so reordering them would shift every
        // later value.
        Unpack popt = new Unpack(_is_.getBytes());

        result = popt.popUint32();
        errCode = popt.popUint32();
        taskCompleteNum = popt.popUint32();
        taskMaxNum = popt.popUint32();
        appData = popt.popString();
        // extend is filled in place rather than reassigned.
        UnmarshalHelper.unmarshalMap(popt, extend);
    }

    @Override
    public String toString() {
        return "PQueryUserTaskOutlineRsp{" +
                "result=" + result +
                ", errCode=" + errCode +
                ", taskCompleteNum=" + taskCompleteNum +
                ", taskMaxNum=" + taskMaxNum +
                ", appData='" + appData + '\'' +
                ", extend=" + extend +
                '}';
    }
}
