/*
 * Command numbers that the message types return from getUri. Each request id is paired with the
 * next number for its reply: 1 and 2 finish, 6 and 7 outline, 10 and 11 detail, 12 and 13
 * recommend, 14 and 15 lock.
 */
package com.garvato.core.taskcenter;

import com.yy.mobile.yyprotocol.core.Uint32;

public final class TaskCommandIds {

    public static final Uint32 finishOneTaskReqCmd = new Uint32(1);

    public static final Uint32 finishOneTaskRspCmd = new Uint32(2);

    public static final Uint32 queryUserTaskOutlineReqCmd = new Uint32(6);

    public static final Uint32 queryUserTaskOutlineRspCmd = new Uint32(7);

    public static final Uint32 taskLockAndUnLockReqCmd = new Uint32(14);

    public static final Uint32 taskLockAndUnLockRspCmd = new Uint32(15);

    public static final Uint32 queryUserTaskDetailReqCmd = new Uint32(10);

    public static final Uint32 queryUserTaskDetailRspCmd = new Uint32(11);

    public static final Uint32 recommAnchorsForTaskReqCmd = new Uint32(12);

    public static final Uint32 recommAnchorsForTaskRspCmd = new Uint32(13);

}
