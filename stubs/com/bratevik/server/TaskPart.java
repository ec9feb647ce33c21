// Stand-in for the task service (3000: task detail, outline, lock/unlock a challenge, finish a task,
// anchors recommended for a task), the feedback HTTP API (ApiUrls.feedbackConfig, feedbackPost) and
// the game live API (ApiUrls.gameLiveApi: the games, or with gameId the lives of one game, one page;
// ApiUrls.gameConfig; the partner app's package file) and the super popup chat check (6002: open
// or not, and the time left), from stubs/data/server/tasks.json. A lock
// marks the task locked, a finish counts one more done (up to its maximum), a feedback is kept
// under "feedbacks".
package com.bratevik.server;

import com.garvato.core.supperchat.SupperChatOpenReq;
import com.garvato.core.supperchat.SupperChatOpenRsp;
import com.garvato.core.taskcenter.PCliRecommAnchorsForTaskReq;
import com.garvato.core.taskcenter.PCliRecommAnchorsForTaskRsp;
import com.garvato.core.taskcenter.PFinishOneTaskReq;
import com.garvato.core.taskcenter.PFinishOneTaskRsp;
import com.garvato.core.taskcenter.PQueryUserTaskDetailReq;
import com.garvato.core.taskcenter.PQueryUserTaskDetailRsp;
import com.garvato.core.taskcenter.PTaskLockAndUnLockReq;
import com.garvato.core.taskcenter.PTaskLockAndUnLockRsp;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class TaskPart implements Server.Part {
    private Server server;

    @Override
    public void register(final Server server) {
        this.server = server;
        // PQueryUserTaskDetailReq: appData. Answer: result, resCode, today, tasks, appData, extend.
        EntPart.on(PQueryUserTaskDetailReq.class, request -> {
            String appData = request.popString();
            EntPart.send(PQueryUserTaskDetailRsp.class, new Pack().push(new Uint32(0)).push(new Uint32(0))
                    .push(strings(data().getAsJsonObject("today"))).push(tasks()).push(appData)
                    .push(new HashMap<String, String>()));
        });
        // PTaskLockAndUnLockReq: taskId, type (0 lock, 1 unlock), appData.
        EntPart.on(PTaskLockAndUnLockReq.class, request -> {
            int taskId = request.popUint32().intValue();
            int type = request.popUint32().intValue();
            String appData = request.popString();
            JsonObject task = task(taskId);
            if (task != null) {
                task.addProperty("isLocked", type == 0 ? "1" : "0");
            }
            EntPart.send(PTaskLockAndUnLockRsp.class, new Pack().push(new Uint32(task == null ? 1 : 0))
                    .push(new Uint32(task == null ? 404 : 0)).push(new Uint32(taskId)).push(new Uint32(0))
                    .push(appData).push(new HashMap<String, String>()));
        });
        // PFinishOneTaskReq: anchorUid, taskId. Answer: result, anchorUid, taskId, taskInfo, extend.
        EntPart.on(PFinishOneTaskReq.class, request -> {
            long anchorUid = request.popUint32().longValue();
            int taskId = request.popUint32().intValue();
            JsonObject task = task(taskId);
            Map<String, String> info = new HashMap<String, String>();
            if (task != null) {
                int done = Math.min(task.get("taskCompleteNum").getAsInt() + 1, task.get("taskMaxNum").getAsInt());
                task.addProperty("taskCompleteNum", String.valueOf(done));
                info.put("taskName", task.get("taskName").getAsString());
                info.put("contCount", String.valueOf(done));
                info.put("left", String.valueOf(task.get("taskMaxNum").getAsInt() - done));
            }
            EntPart.send(PFinishOneTaskRsp.class, new Pack().push(new Uint32(task == null ? 1 : 0))
                    .push(new Uint32(anchorUid)).push(new Uint32(taskId)).push(info).push(new HashMap<String, String>()));
        });
        // PCliRecommAnchorsForTaskReq: taskId, appData. Answer: result, errCode, taskId, anchors, appData, extend.
        EntPart.on(PCliRecommAnchorsForTaskReq.class, request -> {
            int taskId = request.popUint32().intValue();
            String appData = request.popString();
            List<Map<String, String>> anchors = new ArrayList<Map<String, String>>();
            for (JsonElement anchor : data().getAsJsonArray("recommend")) {
                anchors.add(strings(anchor.getAsJsonObject()));
            }
            EntPart.send(PCliRecommAnchorsForTaskRsp.class, new Pack().push(new Uint32(0)).push(new Uint32(0))
                    .push(new Uint32(taskId)).push(anchors).push(appData).push(new HashMap<String, String>()));
        });
        // SupperChatOpenReq: extendInfo. Answer: result, remainTime, extendInfo.
        EntPart.on(SupperChatOpenReq.class, request -> {
            JsonObject chat = data().getAsJsonObject("supperChat");
            EntPart.send(SupperChatOpenRsp.class, new Pack().push(new Uint32(chat.get("result").getAsInt()))
                    .push(new Uint32(chat.get("remainTime").getAsInt())).push(new HashMap<String, String>()));
        });
        server.http("/api/game", params -> {
            JsonArray items = new JsonArray();
            if (!params.containsKey("gameId")) {
                items = data().getAsJsonArray("games");
            } else {
                for (JsonElement live : data().getAsJsonArray("gameLives")) {
                    if (live.getAsJsonObject().get("gameId").getAsString().equals(params.get("gameId"))) {
                        items.add(live);
                    }
                }
            }
            JsonObject page = new JsonObject();
            page.addProperty("pageSize", 20);
            page.add("data", "0".equals(params.getOrDefault("page", "0")) ? items : new JsonArray());
            return page;
        });
        server.http("/game/m/android/game.json", params -> data().get("gameConfig"));
        // The partner app's package: any bytes do for the download.
        server.http("/apk/live4ent.apk", params -> data().get("gameConfig"));
        server.http("/feedback/m/android/feedback.json", params -> data().get("feedbackClassifies"));
        server.http("/post", params -> {
            JsonObject feedback = new JsonObject();
            feedback.addProperty("uid", params.get("uid"));
            feedback.addProperty("content", params.get("content"));
            data().getAsJsonArray("feedbacks").add(feedback);
            JsonObject ok = new JsonObject();
            ok.addProperty("code", 0);
            return ok;
        });
    }

    private JsonObject data() {
        return server.data("tasks");
    }

    private JsonObject task(int taskId) {
        for (JsonElement task : data().getAsJsonArray("tasks")) {
            if (task.getAsJsonObject().get("taskId").getAsInt() == taskId) {
                return task.getAsJsonObject();
            }
        }
        return null;
    }

    private List<Map<String, String>> tasks() {
        List<Map<String, String>> tasks = new ArrayList<Map<String, String>>();
        for (JsonElement task : data().getAsJsonArray("tasks")) {
            tasks.add(strings(task.getAsJsonObject()));
        }
        return tasks;
    }

    private static Map<String, String> strings(JsonObject object) {
        Map<String, String> map = new HashMap<String, String>();
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            map.put(entry.getKey(), entry.getValue().getAsString());
        }
        return map;
    }
}
