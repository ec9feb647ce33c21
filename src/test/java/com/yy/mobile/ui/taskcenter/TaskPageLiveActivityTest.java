/*
 * Checks the task page and the task service it talks to. open starts TaskPageLiveActivity with a
 * task id, runs the main looper for two LATENCY periods so requests get their answers, then takes
 * the TaskChannelLiveFragment from task_page_container. Task rows are the children of the single
 * view at adapter position 0. serverTask reads the server's "tasks" array, so tests can check the
 * effects of time in a room, a login or a challenge click both there and on a page opened afresh.
 */
package com.yy.mobile.ui.taskcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bratevik.server.Server;
import com.duowan.mobile.jlmusic.R;
import com.google.gson.JsonElement;
import com.yy.mobile.ui.UiStandIns;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;


/**
 * The task page on the task service stand-in, logged in as demo (50001): my tasks with
 * their progress, a challenge taken, the lives recommended for the task, a task finished.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskPageLiveActivityTest {

    @Before
    public void setUp() throws Exception {
        UiStandIns.start();
    }

    /** Runs the main looper while the protocol stand-in's answers come (Server.LATENCY ms after each packet). */
    private static void idle() {
        // This covers two answer delays: with a LATENCY of 100 the looper runs 200 ms of posted
        // work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2 * Server.LATENCY));
    }

    private static TaskChannelLiveFragment open(long taskId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskPageLiveActivity.class)
                .putExtra(TaskPageLiveActivity.KEY_TASK_ID, taskId);
        TaskPageLiveActivity activity = Robolectric.buildActivity(TaskPageLiveActivity.class, intent).setup().get();
        idle();
        // The cast throws ClassCastException if the container holds another fragment type.
        return (TaskChannelLiveFragment) activity.getSupportFragmentManager().findFragmentById(R.id.task_page_container);
    }

    private static View row(TaskChannelLiveFragment page, int index) {
        ListView list = page.refreshView.getRefreshableView();
        // Position 0 is always used, and index picks a task among that view's children. A null
        // convertView builds a fresh view on each call, so a row read after a change shows the
        // adapter's current data.
        return ((LinearLayout) list.getAdapter().getView(0, null, list)).getChildAt(index);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static JsonElement serverTask(int index, String field) {
        // The index is a position in the server's array: tests use 0 for attendance and 2 for the
        // challenge.
        return Server.get().data("tasks").getAsJsonArray("tasks").get(index).getAsJsonObject().get(field);
    }

    @Test
    public void tasksShowTheirProgressAndTheRecommendedLives() {
        TaskChannelLiveFragment page = open(201);
        assertEquals(3, page.taskAdapter.getCount());
        assertEquals("Live attendance", text(row(page, 0), R.id.task_name));
        assertEquals("0", text(row(page, 0), R.id.task_status_txt));
        assertEquals("/1", text(row(page, 0), R.id.task_finish_txt));
        // 3 recommended lives make 2 rows of pairs; the loading status is gone.
        assertEquals(2, page.adapter.getCount());
        // The list's count includes the two pair rows plus at least one more item, such as a
        // header.
        assertTrue(page.refreshView.getRefreshableView().getCount() > 2);
        assertEquals(1, ((android.view.ViewGroup) page.listView).getChildCount());
    }

    @Test
    public void aFinishedTaskIsMarkedDoneAndAnOpenOneIsNot() {
        TaskChannelLiveFragment page = open(201);
        // "Send a gift pack" is 1 of 1; "Live attendance" is 0 of 1.
        assertEquals(View.VISIBLE, row(page, 1).findViewById(R.id.task_finished_icon).getVisibility());
        assertEquals(View.GONE, row(page, 0).findViewById(R.id.task_finished_icon).getVisibility());
    }

    /** Five minutes in room 10001 (its anchor on the mic) finish the attendance task, which the task page then shows 1/1. */
    @Test
    public void fiveMinutesInARoomFinishTheAttendanceTask() {
        Intent room = new Intent(RuntimeEnvironment.getApplication(), com.yy.mobile.ui.channel.ChannelActivity.class)
                .putExtra("channel_sid", 10001L).putExtra("channel_ssid", 10001L);
        Robolectric.buildActivity(com.yy.mobile.ui.channel.ChannelActivity.class, room).setup();
        // Moves the clock five minutes while the room is open, then idles so the reports that
        // follow get their answers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        idle();
        // The server record is checked first, then a newly opened page must show the same 1/1.
        assertEquals("1", serverTask(0, "taskCompleteNum").getAsString());
        TaskChannelLiveFragment page = open(201);
        assertEquals("1", text(row(page, 0), R.id.task_status_txt));
        assertEquals("/1", text(row(page, 0), R.id.task_finish_txt));
        assertEquals(View.VISIBLE, row(page, 0).findViewById(R.id.task_finished_icon).getVisibility());
    }

    /** A guest in room 10001 who logs in there and stays five minutes finishes the attendance task. */
    @Test
    public void aGuestWhoLogsInInARoomFinishesTheAttendanceTask() throws Exception {
        com.garvato.core.auth.IAuthCore auth = com.garvato.core.CoreManager2.getAuthCore();
        // Logging out before entering makes the room's first session a guest one; the login comes
        // only after it.
        auth.logout();
        Intent room = new Intent(RuntimeEnvironment.getApplication(), com.yy.mobile.ui.channel.ChannelActivity.class)
                .putExtra("channel_sid", 10001L).putExtra("channel_ssid", 10001L);
        Robolectric.buildActivity(com.yy.mobile.ui.channel.ChannelActivity.class, room).setup();
        idle();
        auth.login("demo", "demo123", com.garvato.core.auth.IAuthCore.LoginType.Passport, com.garvato.core.user.UserInfo.OnlineState.Online);
        // The five minutes start only once login is confirmed, so the whole span counts as the
        // logged-in user's.
        UiStandIns.await(auth::isLogined);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        idle();
        assertEquals("1", serverTask(0, "taskCompleteNum").getAsString());
    }

    @Test
    public void takingAChallengeMarksItJoined() {
        TaskChannelLiveFragment page = open(201);
        View challenge = row(page, 2).findViewById(R.id.task_status_btn);
        assertEquals(View.VISIBLE, challenge.getVisibility());
        // performClick returns true only when a click listener ran.
        assertTrue(challenge.performClick());
        idle();
        // The click must reach the server, which marks the challenge locked.
        assertEquals("1", serverTask(2, "isLocked").getAsString());
        // row() builds a fresh view, so this shows the text the adapter now gives after the
        // answer.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.yychannel_task_joined),
                text(row(page, 2), R.id.task_status_txt));
    }
}
