/*
 * Sends a finish request for the live attendance task, naming the current top mic holder as the
 * anchor. It does so only if the user is logged in, is in a channel and the top mic id is
 * positive. If logged in but not on such a channel, it only logs the channel state; if not logged
 * in, it does nothing.
 */
package com.garvato.core.taskcenter;

import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreManager2;
import com.garvato.core.channel.ChannelState;

final class FinishOneTaskRunnable implements Runnable {

    /**
     * Core that builds and sends the finish request; set once in the constructor and used on each
     * run.
     */
    final TaskCenterCoreImpl taskCenterCore;

    FinishOneTaskRunnable(TaskCenterCoreImpl taskCenterCore) {
        this.taskCenterCore = taskCenterCore;
    }

    @Override
    public void run() {
        if (CoreManager2.getAuthCore().isLogined()) {
            // A top mic id of 0 or less counts as no one on mic, so the else branch logs instead
            // of sending.
            if (CoreManager2.getChannelCore().getChannelState() == ChannelState.In_Channel && CoreManager2
                    .getChannelCore().getCurrentTopMicId() > 0) {
                // Sends task id 101 with the top mic id as the anchor uid.
                taskCenterCore.requestFinishOneTask(TaskIds.liveAttendanceTaskId.intValue(), CoreManager2
                        .getChannelCore().getCurrentTopMicId());
                Logger2.e(this,"TaskId FinishOneTask TaskId.MUSIC_TASK_ID_LIVE_ATTENDANCE = " + TaskIds
                        .liveAttendanceTaskId.intValue());
            } else {
                // Logs the task id, top mic id and channel state so a skipped send can be traced.
                Logger2.e(this,"TaskId FinishOneTask TaskId.MUSIC_TASK_ID_LIVE_ATTENDANCE = " + TaskIds
                        .liveAttendanceTaskId.intValue() + " ChannelCurrentTopMicId = " + CoreManager2
                        .getChannelCore().getCurrentTopMicId() + " ChannelChannelState = " + CoreManager2
                        .getChannelCore().getChannelState());
            }
        }
    }
}
