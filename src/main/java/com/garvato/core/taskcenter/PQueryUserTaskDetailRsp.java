/*
 * Decodes the task detail reply, command 11 under service 3000. unmarshall reads result, response
 * code, the todayTaskInfo string map, the taskList of string maps, the app data string and the
 * extend map, in that order. marshall is empty, so this type is only decoded.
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

public class PQueryUserTaskDetailRsp implements EntMessage {

    /**
     * result and resCode start at 0 through TaskStatusFlags and stay so if decoding is skipped.
     */
    public Uint32 result = new Uint32(TaskStatusFlags.taskResultNone.intValue());
    public Uint32 resCode = new Uint32(TaskStatusFlags.taskFlagNone.intValue());
    public Map<String, String> todayTaskInfo = new HashMap<String, String>();
    public List<Map<String, String>> taskList = new ArrayList<Map<String, String>>();
    public String appData = "";
    public Map<String, String> extend = new HashMap<String, String>();

    @Override
    public final Uint32 getServiceId() {
        return ProtocolServiceIds.taskServiceId;
    }

    @Override
    public final Uint32 getUri() {
        return TaskCommandIds.queryUserTaskDetailRspCmd;
    }

    @Override
    public final void marshall(MessageBuffer _os_) {

    }

    @Override
    public final void unmarshall(MessageBuffer _is_) {
        // Each pop consumes the next bytes, so the statements below must keep the sender's order.
        Unpack popt = new Unpack(_is_.getBytes());

        result = popt.popUint32();
        resCode = popt.popUint32();
        // The two maps and the list are filled by helpers and never reassigned, so the same
        // objects persist across decodes.
        UnmarshalHelper.unmarshalMap(popt, todayTaskInfo);
        UnmarshalHelper.unmarshalMapList(popt, taskList);
        appData = popt.popString();
        UnmarshalHelper.unmarshalMap(popt, extend);

    }

    @Override
    public String toString() {
        return "PQueryUserTaskDetailRsp{" +
                "result=" + result +
                ", resCode=" + resCode +
                ", todayTaskInfo=" + todayTaskInfo +
                ", taskList=" + taskList +
                ", appData='" + appData + '\'' +
                ", extend=" + extend +
                '}';
    }
}
