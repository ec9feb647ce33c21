/*
 * Decodes the reply to the recommended anchors request, matched by service 3000 and command 13.
 * unmarshall reads the bytes in a fixed order: result, error code, task id, a list of string maps,
 * the app data string and the extend map. marshall is empty, so this type is only decoded.
 */
package com.garvato.core.taskcenter;

import com.yy.mobile.yyprotocol.core.MessageBuffer;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.UnmarshalHelper;
import com.yy.mobile.yyprotocol.core.Unpack;
import com.garvato.core.ent.protos.EntMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PCliRecommAnchorsForTaskRsp implements EntMessage {

    /**
     * The fields start at 0 through the TaskStatusFlags constants and keep those values if
     * unmarshall is never run.
     */
    public Uint32 result = new Uint32(TaskStatusFlags.taskResultNone.intValue());
    public Uint32 errCode = new Uint32(TaskStatusFlags.taskFlagNone.intValue());
    public Uint32 taskId = new Uint32(TaskStatusFlags.taskFlagZero.intValue());
    public List<Map<String, String>> taskList = new ArrayList<Map<String, String>>();
    public String appData = "";
    public Map<String, String> extend = new HashMap<String, String>();

    @Override
    public final Uint32 getServiceId() {
        return ProtocolServiceIds.taskServiceId;
    }

    @Override
    public final Uint32 getUri() {
        return TaskCommandIds.recommAnchorsForTaskRspCmd;
    }

    @Override
    public final void marshall(MessageBuffer _os_) {
    }

    @Override
    public final void unmarshall(MessageBuffer _is_) {
        // Each pop moves through the bytes in order, so the sequence below must match the sender's
        // layout exactly.
        Unpack popt = new Unpack(_is_.getBytes());

        result = popt.popUint32();
        errCode = popt.popUint32();
        taskId = popt.popUint32();
        // taskList and extend are passed to helpers to fill and are never reassigned, unlike the
        // scalar fields set above.
        UnmarshalHelper.unmarshalMapList(popt, taskList);
        appData = popt.popString();
        UnmarshalHelper.unmarshalMap(popt, extend);
    }

    @Override
    public String toString() {
        return "PCliRecommAnchorsForTaskRsp{" +
                "result=" + result +
                ", errCode=" + errCode +
                ", taskId=" + taskId +
                ", taskList=" + taskList +
                ", appData='" + appData + '\'' +
                ", extend=" + extend +
                '}';
    }
}
