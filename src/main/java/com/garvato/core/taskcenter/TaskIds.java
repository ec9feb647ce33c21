/*
 * Fixed task ids used in this package; FinishOneTaskRunnable sends 101.
 */
package com.garvato.core.taskcenter;

import com.yy.mobile.yyprotocol.core.Uint32;

public final class TaskIds {

    public static final Uint32 liveAttendanceTaskId = new Uint32(101);//直播考勤任务Id
    
    public static final Uint32 watchChannelTaskId = new Uint32(103);//随便看看任务Id

    public static final Uint32 sendGiftPadChannelTaskId = new Uint32(106);//赠送礼包任务Id

}
