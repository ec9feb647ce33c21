/*
 * Task center core module. It sends task requests to the task service, decodes the replies into
 * client-facing objects and passes them to ITaskCenterClient, while keeping a per-task cache and a
 * main-looper timer for watching a channel. Request methods build a message, fill its appData or
 * extend fields and send it with sendEntRequest, and onReceive dispatches each reply by command
 * id. A successful detail reply fills taskInfoCache, which isTaskAvailable and later lock, unlock
 * and finish replies read or update, so those see no task until a detail query has succeeded.
 * Channel and auth events start or cancel the delayed runnable.
 */
package com.garvato.core.taskcenter;

import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;

import com.yy.mobile.util.SafeHandler;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.BaseCore;
import com.garvato.core.ClientEvent;
import com.garvato.core.CoreError;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthClient;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.IChannelClient;
import com.garvato.core.ent.EntError;
import com.garvato.core.ent.EntProtoRegistry;
import com.garvato.core.ent.IEntClient;
import com.garvato.core.ent.protos.EntMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TaskCenterCoreImpl extends BaseCore implements IEntClient, TaskCenterCore {

    /**
     * Reused list of anchors from the latest recommendation reply; handleRecommAnchorsRsp clears
     * it and refills it for each reply before handing it to clients.
     */
    private List<TaskPageLiveInfo> recommAnchors = new ArrayList<TaskPageLiveInfo> (); //推荐主播

    /**
     * Handler created on the main looper. The start and stop methods post and remove the watch
     * runnable through it.
     */
    private SafeHandler handler = new SafeHandler(Looper.getMainLooper());
    /**
     * One runnable instance is kept for the module's lifetime so that removeCallbacks can cancel a
     * pending post before a new one is scheduled.
     */
    private Runnable watchChannelRunnable = new FinishOneTaskRunnable(this);

    /**
     * Maps task id to TaskInfo. It is filled only by a successful detail reply that carries a task
     * list, rebuilt on each such reply, and updated in place by finish and lock replies.
     */
    private SparseArray<TaskInfo> taskInfoCache = new SparseArray<TaskInfo>();

    /**
     * Registers with CoreManager2 and registers every task request and reply class with
     * EntProtoRegistry.
     */
    public TaskCenterCoreImpl() {
        CoreManager2.register(this);
        EntProtoRegistry.register(new Class[]{
                PFinishOneTaskReq.class,
                PFinishOneTaskRsp.class,
                PQueryUserTaskOutlineReq.class,
                PQueryUserTaskOutlineRsp.class,
                PTaskLockAndUnLockReq.class,
                PTaskLockAndUnLockRsp.class,
                PQueryUserTaskDetailReq.class,
                PQueryUserTaskDetailRsp.class,
                PCliRecommAnchorsForTaskReq.class,
                PCliRecommAnchorsForTaskRsp.class
        });
    }

    /**
     * A task is available only if it is cached, is not a locked challenge task and has completions
     * left. For example, taskMaxNum 3 with taskCompleteNum 3 gives false, a locked ChallengeTask
     * gives false even with completions left, a locked task of another type still counts, and an
     * id missing from the last detail reply gives false.
     */
    public boolean isTaskAvailable(int taskId) {
        TaskInfo taskInfo = getCachedTaskInfo(taskId);
        return (taskInfo != null
                && (taskInfo.taskType != TaskInfo$TaskType.ChallengeTask || !taskInfo.isLocked)
                && taskInfo.taskMaxNum > taskInfo.taskCompleteNum);
    }

    /**
     * Returns null for an id absent from the last detail reply, because SparseArray.get yields
     * null for a missing key.
     */
    public TaskInfo getCachedTaskInfo(int taskId) {
        return taskInfoCache.get(taskId);
    }

    /**
     * 查询任务完成状态，
     *
     * @param uid
     */
    @Override
    public void queryUserTaskOutline(long uid) {
        PQueryUserTaskOutlineReq req = new PQueryUserTaskOutlineReq();
        // The reply's appData is parsed back with safeParseLong to become the callback's uid, so
        // the uid is sent as text.
        req.appData = String.valueOf(uid);
        // Sends the comma-separated ids from buildTaskIdList under the key taskIdList.
        req.extend.put("taskIdList", buildTaskIdList());
        sendEntRequest(req);
        Logger2.debug(this, "send request req:" + req);
    }

    /**
     * 查询任务详情
     *
     * @param uid
     */
    @Override
    public void queryUserTaskDetail(long uid) {
        // Same request shape as the outline query. Its success reply also rebuilds taskInfoCache
        // in handleTaskDetailRsp.
        PQueryUserTaskDetailReq req = new PQueryUserTaskDetailReq();
        req.appData = String.valueOf(uid);
        req.extend.put("taskIdList", buildTaskIdList());
        sendEntRequest(req);
        Logger2.debug(this, "send request req:" + req);
    }

    /**
     * 领(锁定)任务
     *
     * @param taskId
     */
    @Override
    public void lockTask(int taskId) {
        PTaskLockAndUnLockReq req = new PTaskLockAndUnLockReq();
        req.type = TaskStatusFlags.taskFlagZero;
        // Lock and unlock share one command id. The reply handler tells them apart only by
        // comparing the returned appData with taskFlagZero's string.
        req.appData = TaskStatusFlags.taskFlagZero.toString();
        req.taskId = new Uint32(taskId);
        sendEntRequest(req);
        Logger2.debug(this, "send request req:" + req);
    }

    /**
     * 释放(解锁)任务
     *
     * @param taskId
     */
    @Override
    public void unlockTask(int taskId) {
        PTaskLockAndUnLockReq req = new PTaskLockAndUnLockReq();
        req.type = TaskStatusFlags.taskFlagOne;
        // taskFlagOne marks an unlock. In onReceive, any appData other than taskFlagZero's string
        // is treated as an unlock reply.
        req.appData = TaskStatusFlags.taskFlagOne.toString();
        req.taskId = new Uint32(taskId);
        sendEntRequest(req);
        Logger2.debug(this, "send request req:" + req);
    }

    /**
     * 上报完成任务，结果回调<code>onFinishOneTask</code>
     *
     * @param taskId    完成的任务
     * @param anchorUid 上报上去告诉服务器,这回是那个主播的uid
     */
    public void requestFinishOneTask(int taskId, long anchorUid) {
        // Nothing changes locally here; the reply sets the cached completion count and triggers
        // onFinishOneTask.
        PFinishOneTaskReq req = new PFinishOneTaskReq();
        req.taskId = new Uint32(taskId);
        req.anchorUid = new Uint32(anchorUid);
        sendEntRequest(req);
        Logger2.debug(this, "send request req:" + req);
    }

    @Override
    public void onReceive(EntMessage req) {
        // Null messages and messages from other services are ignored, leaving them to the other
        // modules.
        if (req == null) {
            return;
        }

        if (!req.getServiceId().equals(ProtocolServiceIds.taskServiceId)) {
            // not cared
            return;
        }

        // Replies whose command id matches none of the five branches are dropped without a
        // callback.
        Uint32 cmdId = req.getUri();
        if (cmdId.equals(TaskCommandIds.finishOneTaskRspCmd)) {
            PFinishOneTaskRsp rsp = (PFinishOneTaskRsp) req;
            Logger2.debug(this, "huiping, onReceive: rsp = " + rsp);
            if (rsp != null) {
                // taskResultNone marks success. Only then is the taskInfo map read, with each
                // numeric field parsed through safeParseInt.
                if (rsp.result.equals(TaskStatusFlags.taskResultNone)) {
                    FinishTaskInfo finishTaskInfo = new FinishTaskInfo();
                    finishTaskInfo.taskId = rsp.taskId.intValue();
                    finishTaskInfo.anchorUid = rsp.anchorUid.intValue();
                    if (rsp.taskInfo != null) {
                        finishTaskInfo.taskName = rsp.taskInfo.get("taskName");
                        finishTaskInfo.contCount = StringUtils.safeParseInt(rsp.taskInfo.get("contCount"));
                        finishTaskInfo.repeatCount = StringUtils.safeParseInt(rsp.taskInfo.get("repeatCount"));
                        finishTaskInfo.addHeartTotal = StringUtils.safeParseInt(rsp.taskInfo.get("addHeartTotal"));
                        finishTaskInfo.left = StringUtils.safeParseInt(rsp.taskInfo.get("left"));
                        finishTaskInfo.userExperience = StringUtils.safeParseInt(rsp.taskInfo.get("userExperience"));
                        finishTaskInfo.nowGrade = StringUtils.safeParseInt(rsp.taskInfo.get("nowGrade"));
                        TaskInfo taskInfo  = getCachedTaskInfo(finishTaskInfo.taskId);
                        if (taskInfo != null) {
                            // The cached completion count takes contCount, so isTaskAvailable sees
                            // the server's count without a new detail query. For example,
                            // taskMaxNum 3 with contCount 3 makes the task unavailable.
                            taskInfo.taskCompleteNum = finishTaskInfo.contCount;
                        }
                    }
                    // Success passes a null error, in line with the client contract that a null
                    // CoreError means success.
                    notifyClients(ITaskCenterClient.class, "onFinishOneTask", rsp.taskId.intValue(), finishTaskInfo, null);
                    Logger2.debug(this, "notifyClients onFinishOneTask taskId:" + rsp.taskId.intValue() + ", finishTaskInfo:" + finishTaskInfo + ", error:" + (CoreError) null);
                } else {
                    // On failure the result code becomes a user-domain CoreError and the finish
                    // info is null.
                    CoreError coreError = new CoreError(CoreError.Domain.User, rsp.result.intValue());
                    notifyClients(ITaskCenterClient.class, "onFinishOneTask", rsp.taskId.intValue(), null, coreError);
                    Logger2.debug(this, "notifyClients onFinishOneTask taskId:" + rsp.taskId.intValue() + ", finishTaskInfo:null, result:" + rsp.result.intValue());
                }
            }
        } else if (cmdId.equals(TaskCommandIds.queryUserTaskOutlineRspCmd)) {
            PQueryUserTaskOutlineRsp rsp = (PQueryUserTaskOutlineRsp) req;
            Logger2.debug(this, "huiping, onReceive: rsp = " + rsp);
            if (rsp != null) {
                if (rsp.result.equals(TaskStatusFlags.taskResultNone)) {
                    MyTaskOutlineInfo info = new MyTaskOutlineInfo();
                    info.taskCompleteNum = rsp.taskCompleteNum.intValue();
                    info.taskMaxNum = rsp.taskMaxNum.intValue();
                    notifyClients(ITaskCenterClient.class, "onQueryUserTaskOutline", StringUtils.safeParseLong(rsp.appData), info, null);
                    Logger2.debug(this, "notifyClients onQueryUserTaskOutline uid = " + StringUtils.safeParseLong(rsp.appData) + ", outlineInfo = " + info);
                } else {
                    // Outline failures take the error code from errCode rather than result.
                    CoreError coreError = new CoreError(CoreError.Domain.User, rsp.errCode.intValue());
                    notifyClients(ITaskCenterClient.class, "onQueryUserTaskOutline", StringUtils.safeParseLong(rsp.appData), null, coreError);
                    Logger2.debug(this, "notifyClients onQueryUserTaskOutline info:null, errCode" + rsp.errCode.intValue());
                }
            }
        } else if (cmdId.equals(TaskCommandIds.taskLockAndUnLockRspCmd)) {
            PTaskLockAndUnLockRsp taskLockAndUnLockRsp = (PTaskLockAndUnLockRsp) req;
            Logger2.debug(this, "huiping, onReceive: rsp = " + taskLockAndUnLockRsp);
            if (taskLockAndUnLockRsp != null) {
                // Success needs both result and optResult to hold their none values; if either
                // differs, the reply goes to the error branch.
                if (taskLockAndUnLockRsp.result.equals(TaskStatusFlags.taskResultNone)
                        && taskLockAndUnLockRsp.optResult.equals(TaskStatusFlags.taskFlagNone)) {
                    TaskInfo taskInfo = getCachedTaskInfo(taskLockAndUnLockRsp.taskId.intValue());
                    // taskFlagZero's string in the returned appData means this reply answers
                    // lockTask; anything else is handled as an unlock.
                    if (taskLockAndUnLockRsp.appData.equals(TaskStatusFlags.taskFlagZero.toString())) {
                        notifyClients(ITaskCenterClient.class, "onLockTask", taskLockAndUnLockRsp.taskId.intValue(), null);
                        Logger2.debug(this, "notifyClients onLockTask info = " + taskInfo + ", resCode = " + taskLockAndUnLockRsp.resCode.intValue());
                        // isLocked feeds isTaskAvailable, so a challenge task reads as unavailable
                        // until an unlock reply clears the flag.
                        if (taskInfo != null) {
                            taskInfo.isLocked = true;
                        }
                    } else {
                        notifyClients(ITaskCenterClient.class, "onUnlockTask", taskLockAndUnLockRsp.taskId.intValue(), null);
                        Logger2.debug(this, "notifyClients onUnlockTask info = " + taskInfo + ", resCode" + taskLockAndUnLockRsp.resCode.intValue());
                        if (taskInfo != null) {
                            taskInfo.isLocked = false;
                        }
                    }
                } else {
                    // Lock and unlock failures use resCode as the error code and leave the cached
                    // isLocked unchanged.
                    CoreError coreError = new CoreError(CoreError.Domain.User, taskLockAndUnLockRsp.resCode.intValue());
                    if (taskLockAndUnLockRsp.appData.equals(TaskStatusFlags.taskFlagZero.toString())) {
                        notifyClients(ITaskCenterClient.class, "onLockTask", taskLockAndUnLockRsp.taskId.intValue(), coreError);
                        Logger2.debug(this, "notifyClients onLockTask info:null, error:" + coreError);
                    } else {
                        notifyClients(ITaskCenterClient.class, "onUnlockTask", taskLockAndUnLockRsp.taskId.intValue(), coreError);
                        Logger2.debug(this, "notifyClients onUnlockTask info:null, error:" + coreError);
                    }
                }

            }
        } else if (cmdId.equals(TaskCommandIds.queryUserTaskDetailRspCmd)) {
            PQueryUserTaskDetailRsp rsp = (PQueryUserTaskDetailRsp) req;
            Logger2.debug(this, "huiping, onReceive: rsp = " + rsp);
            handleTaskDetailRsp(rsp);
        } else if (cmdId.equals(TaskCommandIds.recommAnchorsForTaskRspCmd)) {
            PCliRecommAnchorsForTaskRsp rsp = (PCliRecommAnchorsForTaskRsp) req;
            Logger2.debug(this, "huiping, onReceive: PWebRecommAnchorsForTaskRsp = " + rsp);
            handleRecommAnchorsRsp(rsp);
        }
    }

    /**
     * Builds today's summary and the task list from string maps, rebuilding taskInfoCache from
     * that list. If taskList is null, the cache is kept and clients get an empty list. If
     * todayTaskInfo is null, the summary keeps its defaults.
     */
    private void handleTaskDetailRsp(PQueryUserTaskDetailRsp rsp) {
        if (rsp != null) {
            if (rsp.result.equals(TaskStatusFlags.taskResultNone)) {
                MyTaskTodayInfo todayInfo = new MyTaskTodayInfo();
                if (rsp.todayTaskInfo != null) {
                    todayInfo.taskExp = StringUtils.safeParseInt(rsp.todayTaskInfo.get("taskExp"));
                    todayInfo.taskCompleteNum = StringUtils.safeParseInt(rsp.todayTaskInfo.get("taskCompleteNum"));
                    todayInfo.taskMaxNum = StringUtils.safeParseInt(rsp.todayTaskInfo.get("taskMaxNum"));
                    todayInfo.taskLockNum = StringUtils.safeParseInt(rsp.todayTaskInfo.get("taskLockNum"));
                }
                List<TaskInfo> taskInfoList = new ArrayList<TaskInfo>();
                if (rsp.taskList != null) {
                    // Clearing before the loop drops tasks absent from this reply. If one taskId
                    // appears twice, the later entry wins in the cache while both appear in the
                    // client list.
                    taskInfoCache.clear();
                    for (Map<String, String> map : rsp.taskList) {
                        TaskInfo taskInfo = new TaskInfo();
                        taskInfo.taskId = StringUtils.safeParseInt(map.get("taskId"));
                        taskInfo.taskName = map.get("taskName");
                        taskInfo.taskDesc = map.get("taskDesc");
                        taskInfo.taskType = TaskInfo$TaskType.getType(StringUtils.safeParseInt(map.get("taskType")));
                        taskInfo.taskIconUrl = map.get("taskIconUrl");
                        taskInfo.taskExp = StringUtils.safeParseInt(map.get("taskExp"));
                        taskInfo.taskEvalExp = map.get("taskEvalExp");
                        // Only the exact string 1 means locked; null, 0 or any other text leaves
                        // the task unlocked.
                        taskInfo.isLocked = (map.get("isLocked") != null && map.get("isLocked").equals("1"));
                        taskInfo.taskCompleteNum = StringUtils.safeParseInt(map.get("taskCompleteNum"));
                        taskInfo.taskMaxNum = StringUtils.safeParseInt(map.get("taskMaxNum"));
                        taskInfoList.add(taskInfo);
                        taskInfoCache.put(taskInfo.taskId, taskInfo);
                    }
                }
                notifyClients(ITaskCenterClient.class, "onQueryUserTaskDetail", StringUtils.safeParseLong(rsp.appData), todayInfo, taskInfoList, null);
                Logger2.debug(this, "notifyClients onQueryUserTaskDetail todayInfo:" + todayInfo + ", taskInfoList:" + taskInfoList);
            } else {
                // Failure sends null for both the summary and the list, with resCode as the error
                // code.
                CoreError coreError = new CoreError(CoreError.Domain.User, rsp.resCode.intValue());
                notifyClients(ITaskCenterClient.class, "onQueryUserTaskDetail", StringUtils.safeParseLong(rsp.appData), null, null, coreError);
                Logger2.debug(this, "notifyClients onQueryUserTaskDetail todayInfo:null, taskInfoList:null, resCode" + rsp.resCode.intValue());
            }
        }
    }

    /**
     * Joins the three task ids with commas using each Uint32's string form; for example, ids 1, 2
     * and 3 would give the text 1,2,3.
     */
    private static String buildTaskIdList() {
        return TaskIds.liveAttendanceTaskId + ","
                + TaskIds.watchChannelTaskId + ","
                + TaskIds.sendGiftPadChannelTaskId;
    }


    /**
     * Transport errors are not passed to clients; only replies that reach onReceive produce
     * callbacks.
     */
    @Override
    public void onError(EntMessage entMessage, EntError entError) {

    }

    @Override
    public void onSvcConnectChange(SvcConnectState svcConnectState) {

    }

    /**
     * 查询任务的推荐主播
     * @param taskId
     */
    @Override
    public void queryRecommAnchorsForTask(long taskId) {
        PCliRecommAnchorsForTaskReq req = new PCliRecommAnchorsForTaskReq();
        req.taskId = Uint32.toUInt(taskId);
        // appData is set only for a logged-in user; the log prints an empty string when appData is
        // empty. handleRecommAnchorsRsp parses the returned appData back as an int.
        if (CoreManager2.getAuthCore().isLogined()) {
            req.appData = String.valueOf(CoreManager2.getAuthCore().getUserId());
        }
        Logger2.debug(this, "queryRecommAnchorsForTask taskId = " + taskId + "  req.appData = "
                + (TextUtils.isEmpty(req.appData)? "" : req.appData));
        sendEntRequest(req);
    }

    /**
     * 处理推荐主播的响应
     * @param rsp
     */
    private void handleRecommAnchorsRsp(PCliRecommAnchorsForTaskRsp rsp) {
        // Cleared first, so after a failure or a parse error clients receive this list empty or
        // only partly filled.
        recommAnchors.clear();

        int taskId = rsp.taskId.intValue();
        // appdata stays 0 when the reply's appData is empty or is not an int. For example, 12345
        // parses to 12345, while abc logs the exception and keeps 0, as does a uid larger than the
        // int range.
        int appdata = 0;
        if (!StringUtils2.isEmpty(rsp.appData)) {
            try {
                appdata =  Integer.parseInt(rsp.appData);
            } catch (NumberFormatException e) {
                Logger2.error(this, e);
            }
        }

        if (rsp.result.equals(TaskStatusFlags.taskResultNone)) {
            // One try block wraps the whole loop, so the first bad or missing number ends parsing.
            // Anchors added before it are still sent and later ones are lost, because parseLong
            // and parseInt throw NumberFormatException on null.
            try {
                if (!StringUtils2.isEmpty(rsp.taskList)) {
                    for (Map<String, String> map : rsp.taskList) {
                        TaskPageLiveInfo taskPageLiveInfo = new TaskPageLiveInfo();
                        taskPageLiveInfo.sid = Long.parseLong(map.get("liveTopCid")); // 直播频道主cid
                        taskPageLiveInfo.ssid = Long.parseLong(map.get("liveSubCid")); //直播子cid
                        taskPageLiveInfo.liveId = Long.parseLong(map.get("anchorUid"));
                        taskPageLiveInfo.intiGrade =  Integer.parseInt(map.get("IntiGrade"));
                        // String.valueOf turns a missing photoUrl or nick into the text null
                        // instead of throwing.
                        taskPageLiveInfo.thumb = String.valueOf(map.get("photoUrl"));
                        taskPageLiveInfo.liveName = String.valueOf(map.get("nick"));
                        taskPageLiveInfo.specificRecommend = Integer.parseInt(map.get("isRecommend"));
                        recommAnchors.add(taskPageLiveInfo);
                    }
                }

            } catch (NumberFormatException e) {
                Logger2.error(this, e);
            }

            notifyClients(ITaskCenterClient.class, "recommAnchorsForTask", appdata, taskId, recommAnchors,null);
            Logger2.debug(this, "notifyClients PWebRecommAnchorsForTaskRsp taskPageLiveInfoList:" + recommAnchors);
        } else {
            CoreError coreError = new CoreError(CoreError.Domain.User, rsp.errCode.intValue());
            // Failure still passes the parsed appdata and the cleared list, with errCode as the
            // error code.
            notifyClients(ITaskCenterClient.class, "recommAnchorsForTask",appdata, taskId, recommAnchors, coreError);
            Logger2.debug(this, "notifyClients  PWebRecommAnchorsForTaskRsp taskPageLiveInfoList:null, errCode" + rsp.errCode.intValue());
        }


    }

    /**
     * 开启任务:主动触发观看频道任务
     */
    @Override
    public void startTaskWatchChannel() {
        // Only logged-in users get the timer. Removing any pending run before posting means
        // repeated calls restart one countdown of 5 * 60 * 1000 = 300000 ms instead of stacking
        // several posts.
        if (CoreManager2.getAuthCore().isLogined()) {
            Logger2.info(this, "TaskId StartTask TaskId.MUSIC_TASK_ID_LIVE_ATTENDANCE = " + TaskIds.liveAttendanceTaskId.intValue());
            handler.removeCallbacks(watchChannelRunnable);
            handler.postDelayed(watchChannelRunnable, 5 * 60 * 1000);
        }
    }

    /**
     * 进入频道开始观看频道任务，离开频道（topSid 为 0）停止
     */
    @ClientEvent(value = IChannelClient.class)
    public void onChannelChanged(ChannelInfo channelInfo) {
        // Any nonzero topSid, including a switch from one channel to another, restarts the full
        // five-minute wait.
        if (channelInfo.topSid == 0) {
            stopTaskWatchChannel();
        } else {
            startTaskWatchChannel();
        }
    }

    /**
     * 频道内登录后开始观看频道任务，登出停止
     */
    @ClientEvent(value = IAuthClient.class)
    public void onLoginSucceed(long uid) {
        // Re-checks the current channel, so logging in while already inside a channel starts the
        // timer that startTaskWatchChannel skipped while logged out.
        onChannelChanged(CoreManager2.getChannelCore().getCurrentChannelInfo());
    }

    @ClientEvent(value = IAuthClient.class)
    public void onLogout() {
        // Cancels the pending run; startTaskWatchChannel posts nothing again until the user logs
        // in.
        stopTaskWatchChannel();
    }

    /**
     * 关闭任务:主动停止观看频道任务
     */
    @Override
    public void stopTaskWatchChannel() {
        handler.removeCallbacks(watchChannelRunnable);
    }

    /**
     * 主动触发的任务:观看频道任务
     */
    @Override
    public boolean isWatchChannelTask(int taskId) {
        return taskId == TaskIds.liveAttendanceTaskId.intValue();
    }

    @Override
    public boolean isSendGiftPadChannelTask(int taskId) {
        return taskId == TaskIds.sendGiftPadChannelTaskId.intValue();
    }
}
