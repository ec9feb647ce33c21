/*
 * Shared Uint32 constants for task type codes and for default result and flag values. Several
 * names share a value: taskResultNone, taskFlagOff, taskFlagNone and taskFlagZero are all 0. The
 * response messages use them as starting values for their fields.
 */
package com.garvato.core.taskcenter;

import com.yy.mobile.yyprotocol.core.Uint32;

public final class TaskStatusFlags {

    public static final Uint32 normalTaskType = new Uint32(1);//常规任务
    public static final Uint32 activityTaskType = new Uint32(2);//活动任务
    public static final Uint32 challengeTaskType = new Uint32(3);//挑战任务
    /**
     * TaskInfo$TaskType has no entry for 4, so its getType returns NormalTask for this code.
     */
    public static final Uint32 taskTypeCode4 = new Uint32(4);

    public static final Uint32 taskResultNone = new Uint32(0);

    public static final Uint32 taskResultOk = new Uint32(1);

    public static final Uint32 taskFlagOff = new Uint32(0);
    public static final Uint32 taskFlagNone = new Uint32(0);
    public static final Uint32 taskFlagOn = new Uint32(1);
    public static final Uint32 taskFlagZero = new Uint32(0);
    public static final Uint32 taskFlagOne = new Uint32(1);

}
