package com.garvato.core.taskcenter;

import com.garvato.core.ICoreModule;

/**
 * Task-center operations. Every query and lock method returns void, so no result is handed back to
 * the caller through these calls.
 */
public interface TaskCenterCore extends ICoreModule {

    /**
     * 是否是赠送礼包的任务
     * @param taskId
     */
    public boolean isSendGiftPadChannelTask(int taskId);

    /**
     * 是否是随便看看的任务
     * @param taskId
     */
    public boolean isWatchChannelTask(int taskId);
    /**
     * 解锁任务
     * @param taskId
     */
    public void unlockTask(int taskId);

    /**
     * 锁定任务
     * @param taskId
     */
    public void lockTask(int taskId);

    /**
     * 查询任务列表
     * @param uid
     */
    public void queryUserTaskDetail(long uid);

    /**
     * 查询任务推荐主播
     * @param taskId
     */
    public void queryRecommAnchorsForTask(long taskId);

    /**
     * 查询任务概览
     * @param uid
     */
    public void queryUserTaskOutline(long uid);

    /**
     * 进行【随便看看】任务
     */
    public void startTaskWatchChannel();

    /**
     * 停止【随便看看】任务
     */
    public void stopTaskWatchChannel();


}
