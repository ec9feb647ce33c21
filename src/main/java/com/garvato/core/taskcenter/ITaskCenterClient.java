package com.garvato.core.taskcenter;

import com.garvato.core.CoreError;
import com.garvato.core.ICoreClient;

import java.util.List;

/**
 * 任务中心Client回调
 */
public interface ITaskCenterClient extends ICoreClient {
    /**
     * 领任务回调<code>onLockTask</code>
     *
     * @param taskId
     * @param coreError is null is mean is success
     */
    void onLockTask(int taskId, CoreError coreError);

    /**
     * 退任务回调<code>onUnlockTask</code>
     *
     * @param taskId
     * @param coreError is null is mean is success
     */
    void onUnlockTask(int taskId, CoreError coreError);

    /**
     * 加载任务总概:完成数,最大数,回调<code>onQueryUserTaskOutline(...)</code>
     *
     * @param uid            我的uid
     * @param taskOutlineInfo 完成数,最大数
     * @param coreError       is null is mean is success
     */
    void onQueryUserTaskOutline(long uid, MyTaskOutlineInfo taskOutlineInfo, CoreError coreError);

    /**
     * 加载任务细节:每日任务完成数,回调<code>onQueryUserTaskDetail</code>
     *
     * @param uid          我的uid
     * @param myTaskTodayInfo  每日任务完成数
     * @param taskInfoList 任务详细内容
     * @param coreError     错误信息 is null is mean is success
     */
    void onQueryUserTaskDetail(long uid, MyTaskTodayInfo  myTaskTodayInfo, List<TaskInfo> taskInfoList, CoreError coreError);

    /**
     * 完成任务时回调<code>onFinishOneTask</code>
     *
     * @param taskId        哪个任务
     * @param finishTaskInfo 完成信息
     * @param coreError      is null is mean is success
     */
    void onFinishOneTask(int taskId, FinishTaskInfo finishTaskInfo, CoreError coreError);


    /**
     * 推荐主播的回调
     * @param appdata appData
     * @param taskId 任务id
     * @param taskPageLiveInfoList 推荐主播列表
     * @param coreError 错误信息，无错则为null
     */
    void recommAnchorsForTask(int appdata , int taskId, List<TaskPageLiveInfo> taskPageLiveInfoList, CoreError coreError);

}
