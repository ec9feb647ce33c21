/*
 * Robolectric tests of the video display screen and the pages it leads to. Most tests open work
 * 30001 through start() or another work through open(), wait for asynchronous loads with
 * UiStandIns.await or idle, and then check both the views and the server's JSON data read back
 * through Server.get().data. The activity controller is kept in the screen field so closeScreen
 * can run the activity's lifecycle to its end after each test. setUp marks the first-run tip as
 * seen in SharedPrefs before any screen opens. Helpers move the pager by reflection, find a work's
 * record on the server, count matching views in a view tree, and read the barrage's pending items
 * by reflection.
 */
package com.yy.mobile.ui.shenqu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.bratevik.server.Server;
import com.garvato.core.CoreManager2;
import com.garvato.core.shenqu.ShenquCore2;
import com.garvato.core.shenqu.ShenquProtocol;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.yy.mobile.ui.UiStandIns;
import com.yy.mobile.util.pref.SharedPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * A video's screen on the shenqu stand-in: work 30001 ("Night Song" by anchor
 * 200001), opened as the lists open it.
 */
@RunWith(RobolectricTestRunner.class)
public class ShenquDisplayActivityTest {
    private ShenquDisplayActivity activity;
    private ShenquDetailFragment detail;
    /**
     * Set only by the tests that must be torn down. closeScreen uses it to pause, stop and destroy
     * the activity.
     */
    private org.robolectric.android.controller.ActivityController<ShenquDisplayActivity> screen;

    /** The cores outlive a test: a screen left open would reload at the next test's login and answer its queries too. */
    @org.junit.After
    public void closeScreen() {
        // Null when the test never stored a controller, or when the test already called
        // closeScreen itself. Clearing the field makes the second call, from @After, do nothing.
        if (screen != null) {
            // Drives the activity through pause, stop and destroy in lifecycle order, so it
            // detaches from the cores before the next test.
            screen.pause().stop().destroy();
            screen = null;
        }
        // Runs any work still posted, so callbacks from the closed screen finish now and do not
        // leak into the next test.
        UiStandIns.idle();
    }

    @Before
    public void setUp() throws Exception {
        UiStandIns.start();
        // The first-run tip has been seen (it holds the video back).
        SharedPrefs.getInstance().putBoolean("PERF_SHENQU_FRISTIME", true);
        // The stored version is the running app's own version code, not a fixed number, so it
        // follows whatever version the test build has.
        SharedPrefs.getInstance().putInt("perf_shenqu_version",
                com.yy.mobile.util.AccountUtils.getVersionCode(RuntimeEnvironment.getApplication()));
    }

    private static Intent open(long resId, long anchorId, String song, ArrayList<ShenquProtocol.ShenquDetailMarshall> list, int pos) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShenquDisplayActivity.class);
        intent.putExtra("com.yy.mobile.ui.shenqu.shenqu_id", resId);
        intent.putExtra("com.yy.mobile.ui.shenqu.anthor_id", anchorId);
        intent.putExtra("com.yy.mobile.ui.shenqu.song_name", song);
        intent.putExtra("param_video_url", "http://video.shenqu.example/v/" + resId + ".mp4");
        // The list and the position are attached only when a list is given; with null, pos is
        // ignored.
        if (list != null) {
            intent.putExtra("com.yy.mobile.ui.shenqu.list", list);
            intent.putExtra("com.yy.mobile.ui.shenqu.position", pos);
        }
        return intent;
    }

    /**
     * Opens work 30001 of anchor 200001 and keeps the controller so closeScreen tears it down. The
     * screen's first page is the detail fragment.
     */
    private void start() throws Exception {
        screen = Robolectric.buildActivity(ShenquDisplayActivity.class, open(30001, 200001, "Night Song", null, 0)).setup();
        activity = screen.get();
        detail = (ShenquDetailFragment) activity.getCurrentFragment();
        // Tests that read the detail header or the other-works list depend on both the loaded work
        // and at least one other-work row, so both are awaited here.
        UiStandIns.await(() -> detail.shenquInfo != null && detail.workAdapter.getCount() > 0);
    }

    /** Moves the screen's pager to the tab (as a swipe does) and gives its page. */
    private <T extends Fragment> T tab(int index, Class<T> type) throws Exception {
        // viewPager is private to the activity and is reached through reflection. If the field is
        // renamed, NoSuchFieldException propagates out of the test.
        java.lang.reflect.Field pager = ShenquDisplayActivity.class.getDeclaredField("viewPager");
        pager.setAccessible(true);
        ((android.support.v4.view.ViewPager) pager.get(activity)).setCurrentItem(index, false);
        // Idling lets the pager attach and settle the new page before getCurrentFragment is read.
        // type.cast then throws ClassCastException if the page is of another type.
        UiStandIns.idle();
        return type.cast(activity.getCurrentFragment());
    }

    /**
     * Does a linear search of the server's works array by resId and returns null when none
     * matches. Each call reads the live data, so it sees changes made by earlier clicks.
     */
    private static JsonObject work(long resId) {
        for (JsonElement w : Server.get().data("shenqu").getAsJsonArray("works")) {
            if (w.getAsJsonObject().get("resId").getAsLong() == resId) {
                return w.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void detailsAndTheAnchorsOtherWorks() throws Exception {
        // The player is in place, the header shows the work, the list its
        // anchor's other work (30002).
        start();
        assertNotNull(activity.videoFragment);
        assertEquals(30001L, detail.shenquInfo.resId.longValue());
        // Goes from the fragment's list to its root view, so song_text is searched in the whole
        // window rather than only inside the list.
        assertEquals("Night Song", ((android.widget.TextView) detail.getView().findViewById(com.duowan.mobile.jlmusic.R.id.listview)
                .getRootView().findViewById(com.duowan.mobile.jlmusic.R.id.song_text)).getText().toString());
        // Exactly one row is expected: the anchor's other work, 30002, without the open work
        // itself.
        assertEquals(1, detail.workAdapter.getCount());
        assertEquals(30002L, ((ShenquProtocol.ShenquDetailMarshall) detail.workAdapter.getItem(0)).resId.longValue());
    }

    @Test
    public void likeFavourAndFollowChangeTheServersData() throws Exception {
        start();
        // Like.
        long likes = work(30001).get("like").getAsLong();
        // like_layout is looked up from the root view, because the like action is searched in the
        // whole window.
        detail.getView().getRootView().findViewById(com.duowan.mobile.jlmusic.R.id.like_layout).performClick();
        UiStandIns.await(() -> detail.isLiked);
        assertTrue(detail.isLiked);
        // The server's like count is read again after the click and must be exactly one higher
        // than before.
        assertEquals(likes + 1, work(30001).get("like").getAsLong());
        // Favourite, then unfavourite.
        detail.favorText.performClick();
        UiStandIns.await(() -> detail.isFavored);
        assertTrue(detail.isFavored);
        // The server keeps favourites as a JSON array per user id. The check searches the array's
        // text for 30001.
        assertTrue(Server.get().data("shenqu").getAsJsonObject("favors").getAsJsonArray("50001").toString().contains("30001"));
        detail.favorText.performClick();
        UiStandIns.await(() -> !detail.isFavored);
        assertFalse(detail.isFavored);
        // demo already follows 200001, so the followed state shows.
        UiStandIns.await(() -> detail.isFan);
        assertTrue(detail.isFan);
    }

    /** Opens work 30004 of anchor 200002 as the lists do and gives its follow action (关注 or 已关注, with the count). */
    private View openWorkOf200002() throws Exception {
        // Stores the controller in screen, so a test that calls this twice has to run closeScreen
        // in between, as followingTheWorksAnchorShowsItOnce does.
        screen = Robolectric.buildActivity(ShenquDisplayActivity.class, open(30004, 200002, "Hour Pick", null, 0)).setup();
        View follow = screen.get().findViewById(com.duowan.mobile.jlmusic.R.id.follow_layout);
        // A non-empty fans_count means the follow state has loaded.
        UiStandIns.await(() -> !text(follow, com.duowan.mobile.jlmusic.R.id.fans_count).isEmpty());
        // Advancing the main looper by four server latencies lets any answers still pending arrive
        // before the test acts.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(4 * Server.LATENCY));
        return follow;
    }

    /**
     * Reads a TextView's text under the given parent. It throws ClassCastException if the id names
     * another kind of view.
     */
    private static String text(View parent, int id) {
        return ((android.widget.TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void followingTheWorksAnchorShowsItOnce() throws Exception {
        // demo does not follow 200002: 关注 with 0 fans turns into 已关注 with 1.
        View follow = openWorkOf200002();
        View notFollowed = follow.findViewById(com.duowan.mobile.jlmusic.R.id.fans_layout);
        assertEquals("0", text(notFollowed, com.duowan.mobile.jlmusic.R.id.fans_count));
        notFollowed.performClick();
        View followed = follow.findViewById(com.duowan.mobile.jlmusic.R.id.fans_layout2);
        // The wait ends when the followed layout becomes visible, and the unfollowed one must then
        // be hidden.
        UiStandIns.await(followed::isShown);
        assertFalse(notFollowed.isShown());
        assertEquals("1", text(followed, com.duowan.mobile.jlmusic.R.id.subscribe_count));
        // A second tap (on 已关注) follows no more.
        ShadowToast.reset();
        follow.performClick();
        // Four latencies leave time for any answer to the second tap to arrive, so a toast from it
        // would be counted.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(4 * Server.LATENCY));
        assertEquals(0, ShadowToast.shownToastCount());
        // Reopened, it still reads 已关注 with 1.
        closeScreen();
        View again = openWorkOf200002().findViewById(com.duowan.mobile.jlmusic.R.id.fans_layout2);
        assertTrue(again.isShown());
        assertEquals("1", text(again, com.duowan.mobile.jlmusic.R.id.subscribe_count));
    }

    @Test
    public void theFansCountAfterAFollowIsTheServers() throws Exception {
        // Another viewer follows 200002 meanwhile; the count pushed after demo's follow says 2.
        View follow = openWorkOf200002();
        // User 50002 is added as a follower directly in the server's data after the page has
        // loaded, so the page still shows 0. After the demo follow the server holds two followers,
        // 50002 and the demo user. The expected 2 is therefore the server's count, where adding
        // one to the shown 0 would give 1.
        Server.get().data("subscribe").getAsJsonObject("subscriptions").add("50002", com.google.gson.JsonParser.parseString("[200002]"));
        follow.findViewById(com.duowan.mobile.jlmusic.R.id.fans_layout).performClick();
        UiStandIns.await(() -> "2".equals(text(follow, com.duowan.mobile.jlmusic.R.id.subscribe_count)));
        assertEquals("2", text(follow, com.duowan.mobile.jlmusic.R.id.subscribe_count));
    }

    @Test
    public void theAvatarOpensTheAnchorsPage() throws Exception {
        start();
        // shenqu_header is looked up from the root view because it is searched in the whole
        // window.
        detail.getView().getRootView().findViewById(com.duowan.mobile.jlmusic.R.id.shenqu_header).performClick();
        // Robolectric records the intent the click starts; its target class and anchor uid are
        // checked below.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.yy.mobile.ui.profile.anchor.NewAnchorInfoActivity", next.getComponent().getClassName());
        assertEquals(200001L, next.getLongExtra("extra_anchor_uid", 0));
    }

    @Test
    public void theEventWebStripLoadsTheServersPage() throws Exception {
        start();
        // The strip's container, its web fragment and that fragment's WebView are all created
        // asynchronously, so all three are awaited before the loaded URL is read.
        UiStandIns.await(() -> detail.webContainer != null && detail.webViewFragment != null
                && detail.webViewFragment.getWebView() != null);
        assertEquals(View.VISIBLE, detail.webContainer.getVisibility());
        String url = Server.get().data("shenqu").get("activityUrl").getAsString();
        assertTrue(shadowOf(detail.webViewFragment.getWebView()).getLastLoadedUrl(),
                shadowOf(detail.webViewFragment.getWebView()).getLastLoadedUrl().endsWith(url.replaceFirst("^https?://", "")));
    }

    @Test
    public void commentsArePostedAndListedButAnEmptyOneIsNotSent() throws Exception {
        start();
        // Touching the comment input opens the comments tab.
        activity.inputOnTouch();
        UiStandIns.idle();
        ShenquTanmuListFragment comments = (ShenquTanmuListFragment) activity.getCurrentFragment();
        UiStandIns.await(() -> comments.adapter.getCount() > 0);
        // The server's comment count is recorded before any send, as the baseline for both send
        // attempts below.
        int before = Server.get().data("shenqu").getAsJsonArray("comments").size();
        // commentRows counts only comment lines and skips other line types, so the 2 means two
        // comments.
        assertEquals(2, commentRows(comments));
        // Each comment tells how long ago it was written, by the server's clock (the time of
        // its answer, a moment before now: now could already be past a minute, an hour or a day).
        long serverTime = comments.adapter.serverTime;
        assertTrue(serverTime > 0 && serverTime <= System.currentTimeMillis());
        // A throwaway ListView serves only as the parent argument for getView.
        android.widget.ListView list = new android.widget.ListView(activity);
        for (int i = 0; i < comments.adapter.getCount(); i++) {
            ShenquLineData line = comments.adapter.getLineData().get(i);
            if (line.data instanceof ShenquProtocol.ShenquCommentMarshall) {
                View row = comments.adapter.getView(i, null, list);
                // The expected text comes from the same ShenquLineData.getTimeInterval, using the
                // adapter's serverTime and the comment's cdate. The row's time view is found by a
                // numeric id literal used as it stands.
                assertEquals(ShenquLineData.getTimeInterval(serverTime, ((ShenquProtocol.ShenquCommentMarshall) line.data).cdate),
                        ((android.widget.TextView) row.findViewById(2131166629)).getText().toString());
            }
        }

        // Input made only of spaces must leave send disabled. The forced click below must then
        // leave the server's comment count unchanged.
        detail.commentInput.setText("   ");
        assertFalse(detail.commentSendButton.isEnabled());
        detail.commentSendButton.performClick();
        UiStandIns.idle();
        assertEquals(before, Server.get().data("shenqu").getAsJsonArray("comments").size());

        detail.commentInput.setText("Encore");
        assertTrue(detail.commentSendButton.isEnabled());
        detail.commentSendButton.performClick();
        // The wait ends when the list holds a third comment, after the server has answered the
        // send.
        UiStandIns.await(() -> commentRows(comments) == 3);
        assertEquals(before + 1, Server.get().data("shenqu").getAsJsonArray("comments").size());
        assertEquals(3, commentRows(comments));
        // The new comment heads the latest ones (under the hot one), and the 弹幕 tab counts it.
        assertEquals("Encore", latest(comments).comContent);
        // Tab 1 is the comments tab; its text_live_tip shows the comment count in parentheses.
        android.widget.TextView tip = (android.widget.TextView) activity.getPagerSliding().getTabView(1)
                .findViewById(com.duowan.mobile.jlmusic.R.id.text_live_tip);
        UiStandIns.await(() -> "(3)".equals(tip.getText().toString()));
        assertEquals("(3)", tip.getText().toString());
    }

    /** The first comment of the list's latest ones (those not hot). */
    private static ShenquProtocol.ShenquCommentMarshall latest(ShenquTanmuListFragment comments) {
        for (ShenquLineData line : comments.adapter.getLineData()) {
            if (line.data instanceof ShenquProtocol.ShenquCommentMarshall && !((ShenquProtocol.ShenquCommentMarshall) line.data).isHot()) {
                return (ShenquProtocol.ShenquCommentMarshall) line.data;
            }
        }
        return null;
    }

    /**
     * Counts the lines whose data is a comment, leaving out lines of any other type.
     */
    private static int commentRows(ShenquTanmuListFragment comments) {
        int n = 0;
        for (ShenquLineData line : comments.adapter.getLineData()) {
            if (line.data instanceof ShenquProtocol.ShenquCommentMarshall) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void theBarrageShowsTheUsersCommentUntilToggledOff() throws Exception {
        // The barrage over the video shows a comment the user sends, and its toggle clears it.
        start();
        VLCVideoFragment video = activity.videoFragment;
        // The barrage map has to be loaded before the comment is sent; the test then checks that
        // the sent comment joins the barrage.
        UiStandIns.await(() -> video.tanmuMap != null && !video.tanmuMap.isEmpty());
        com.yy.mobile.ui.shenqu.tanmu.BarrageView barrage =
                (com.yy.mobile.ui.shenqu.tanmu.BarrageView) activity.findViewById(com.duowan.mobile.jlmusic.R.id.shenqu_barrage);
        detail.commentInput.setText("Encore");
        detail.commentSendButton.performClick();
        UiStandIns.await(() -> shown(barrage) == 1);
        assertEquals(1, shown(barrage));
        // The toggle is followed by an immediate check with no wait, so the barrage must clear at
        // once.
        activity.findViewById(com.duowan.mobile.jlmusic.R.id.pop_tanmu).performClick();
        assertEquals(0, shown(barrage));
    }

    /** The bullet comments the barrage holds to draw. */
    private static int shown(View barrage) {
        // pendingItems is private and declared on IconAnimationView, so it is read through
        // reflection on that class. A reflection failure becomes an AssertionError, which fails
        // the test without a checked exception.
        try {
            java.lang.reflect.Field items = com.yy.mobile.ui.shenqu.tanmu.IconAnimationView.class.getDeclaredField("pendingItems");
            items.setAccessible(true);
            return ((java.util.List<?>) items.get(barrage)).size();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void theDetailsTabHasNoCommentBarOfItsOwn() throws Exception {
        // The screen's comment bar is the only one; the details list keeps the tab's room.
        start();
        // Counting from the decor view covers the whole window; a second comment bar inside the
        // details tab would make the count 2.
        assertEquals(1, count(activity.getWindow().getDecorView(), com.duowan.mobile.jlmusic.R.id.shenqu_comment_send));
        assertEquals(1, count(activity.getWindow().getDecorView(), com.duowan.mobile.jlmusic.R.id.shenqu_comment_input));
    }

    /**
     * Walks the tree depth first and counts the view itself plus every descendant whose id
     * matches. A tree with two views carrying the id gives 2.
     */
    private static int count(View view, int id) {
        int n = view.getId() == id ? 1 : 0;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                n += count(((android.view.ViewGroup) view).getChildAt(i), id);
            }
        }
        return n;
    }

    @Test
    public void theSameSongByOthers() throws Exception {
        // 30003 sings "Night Song" too.
        start();
        // Page 2 of the pager is the same-song tab.
        ShenquSameSongFragment same = tab(2, ShenquSameSongFragment.class);
        UiStandIns.await(() -> same.adapter != null && !same.adapter.getMarshalls().isEmpty());
        assertEquals(1, same.adapter.getMarshalls().size());
        assertEquals(30003L, same.adapter.getMarshalls().get(0).resId.longValue());
        // A finger on its cover (pressed, then released) opens that work.
        UiStandIns.await(() -> same.getView().findViewById(com.duowan.mobile.jlmusic.R.id.shenquheader_bg) != null);
        Intent open = ShenquListScreensTest.touch(same.getView().findViewById(com.duowan.mobile.jlmusic.R.id.shenquheader_bg));
        // The intent started by the touch must open work 30003, the other singer's version.
        assertEquals(30003L, open.getLongExtra("com.yy.mobile.ui.shenqu.shenqu_id", 0));
    }

    @Test
    public void aLeaderBoardWorksHotDegreeReadsZeroWhenEmptyAndInTenThousandsFromTenThousand() throws Exception {
        // The same-song tab falls back to the leader board (hot mode); a work there whose hot
        // degree is empty shows 0 instead of stopping the list, and 10000 shows 1, no point left.
        start();
        ShenquSameSongFragment same = tab(2, ShenquSameSongFragment.class);
        UiStandIns.await(() -> same.adapter != null && !same.adapter.getMarshalls().isEmpty());
        // Hot mode is switched on directly on the adapter, so the rows are drawn as leader-board
        // rows.
        same.adapter.setHotMode(true);
        // Each pair holds the stored value and the expected text: "" must show 0, and "10000" must
        // show 1 with no decimal point.
        for (String[] degree : new String[][]{{"", "0"}, {"10000", "1"}}) {
            // Each pass overwrites the MSG_1013 entry of the first work and builds a fresh row
            // with a null convertView, so only that value differs between passes.
            same.adapter.getMarshalls().get(0).extend.put(com.garvato.core.shenqu.ShenquCommands.MSG_1013, degree[0]);
            View row = same.adapter.getView(0, null, same.listView.getRefreshableView());
            assertEquals(degree[1], text(row, com.duowan.mobile.jlmusic.R.id.hot_degree));
        }
    }

    @Test
    public void aRowReusedFromAnUnchangedRankShowsTheNextRanksRise() throws Exception {
        // The list reuses the row of a work whose rank stayed (5 and 5) for one that rose from
        // 8 to 5: the rise, 3, shows beside its arrow.
        start();
        ShenquSameSongFragment same = tab(2, ShenquSameSongFragment.class);
        UiStandIns.await(() -> same.adapter != null && !same.adapter.getMarshalls().isEmpty());
        ShenquProtocol.ShenquDetailMarshall stayed = same.adapter.getMarshalls().get(0);
        // rose starts as a copy of stayed (same resId and extend entries) and then differs only in
        // MSG_1018: 8 against 5. The expected rise is 8 − 5 = 3.
        ShenquProtocol.ShenquDetailMarshall rose = new ShenquProtocol.ShenquDetailMarshall();
        rose.resId = stayed.resId;
        rose.extend.putAll(stayed.extend);
        stayed.extend.put(com.garvato.core.shenqu.ShenquCommands.MSG_1017, "5");
        stayed.extend.put(com.garvato.core.shenqu.ShenquCommands.MSG_1018, "5");
        rose.extend.put(com.garvato.core.shenqu.ShenquCommands.MSG_1017, "5");
        rose.extend.put(com.garvato.core.shenqu.ShenquCommands.MSG_1018, "8");
        same.adapter.getMarshalls().add(rose);
        android.widget.ListView list = same.listView.getRefreshableView();
        // The row built for position 0 is passed as convertView for position 1, so the adapter has
        // to reset whatever the unchanged-rank row set on it.
        View row = same.adapter.getView(1, same.adapter.getView(0, null, list), list);
        View change = row.findViewById(com.duowan.mobile.jlmusic.R.id.list_item_change_rank_text);
        assertTrue(change.getVisibility() == View.VISIBLE && "3".equals(text(row, com.duowan.mobile.jlmusic.R.id.list_item_change_rank_text)));
        // A 0 means the arrow's CENTER_IN_PARENT rule is off on the reused row.
        assertEquals(0, ((android.widget.RelativeLayout.LayoutParams) row.findViewById(com.duowan.mobile.jlmusic.R.id.list_item_rank_arrow)
                .getLayoutParams()).getRules()[android.widget.RelativeLayout.CENTER_IN_PARENT]);
    }

    @Test
    public void twoWorksDownloadedFromTheirPagesAreFinishedInMyDownloads() throws Exception {
        // On the device's storage as a phone has it (mounted, with room): each page's download
        // button queues its work.
        for (long id : new long[]{30001, 30002}) {
            // These activities are not kept in screen, so closeScreen does not tear them down.
            activity = Robolectric.buildActivity(ShenquDisplayActivity.class, open(id, 200001, id == 30001 ? "Night Song" : "Morning Rain", null, 0)).setup().get();
            activity.videoFragment.downloadButton.performClick();
            assertEquals("加入到下载队列中", ShadowToast.getTextOfLatestToast());
            // The wait ends when ShenquCore2 reports the work's download info as downloaded,
            // before the next work is queued.
            com.garvato.core.shenqu.ShenquDownLoadInfo info = activity.getDownLoadShenquInfo();
            UiStandIns.await(() -> CoreManager2.getCore(ShenquCore2.class).isDownloaded(info));
        }
        // My downloads (the record page, page 3) list both as finished.
        Intent mine = new Intent(RuntimeEnvironment.getApplication(), com.yy.mobile.ui.profile.personal.RecordActivity.class)
                .putExtra("enter_uid", 50001L).putExtra("enter_navid", 3).putExtra("is_mine", true);
        View page = Robolectric.buildActivity(com.yy.mobile.ui.profile.personal.RecordActivity.class, mine).setup().get()
                .findViewById(com.duowan.mobile.jlmusic.R.id.content_downloaded);
        UiStandIns.idle();
        android.widget.ListView finished = (android.widget.ListView) page.findViewById(com.duowan.mobile.jlmusic.R.id.downLoadList);
        // The finished list fills asynchronously; two rows means both queued works are there.
        UiStandIns.await(() -> finished.getAdapter().getCount() == 2);
        assertEquals(2, finished.getAdapter().getCount());
    }

    @Test
    public void nextPlaysTheFollowingItemOfTheList() throws Exception {
        // Builds a two-item list by hand; only resId, ownerId, songname and resurl are set on each
        // work.
        ArrayList<ShenquProtocol.ShenquDetailMarshall> list = new ArrayList<ShenquProtocol.ShenquDetailMarshall>();
        for (long id : new long[]{30001, 30002}) {
            ShenquProtocol.ShenquDetailMarshall m = new ShenquProtocol.ShenquDetailMarshall();
            m.resId = new com.yy.mobile.yyprotocol.core.Int64(id);
            m.ownerId = new com.yy.mobile.yyprotocol.core.Uint32(200001);
            m.songname = id == 30001 ? "Night Song" : "Morning Rain";
            m.resurl = "http://video.shenqu.example/v/" + id + ".mp4";
            list.add(m);
        }
        screen = Robolectric.buildActivity(ShenquDisplayActivity.class, open(30001, 200001, "Night Song", list, 0)).setup();
        activity = screen.get();
        // Robolectric records the intent started by play_next instead of opening a new activity.
        activity.findViewById(com.duowan.mobile.jlmusic.R.id.play_next).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(30002L, next.getLongExtra("com.yy.mobile.ui.shenqu.shenqu_id", 0));
        // The screen on top takes the next item (single top), and the title names its song.
        screen.newIntent(next);
        UiStandIns.idle();
        assertEquals("即将播放神曲：Morning Rain",
                ((android.widget.TextView) activity.findViewById(com.duowan.mobile.jlmusic.R.id.shenqu_title_text)).getText().toString());
        // The last item has no next.
        assertFalse(activity.autoPlayNext());
    }

    @Test
    public void nextFromATypedListOpensItsFollowingSongPastATitleRow() throws Exception {
        // A typed list (type id 1): 30001, a title row, 30002.
        ArrayList<ShenquLineData> lines = new ArrayList<ShenquLineData>();
        // An id of 0 marks the title row, which carries no work data.
        for (long id : new long[]{30001, 0, 30002}) {
            ShenquLineData line = new ShenquLineData();
            line.type = id == 0 ? ShenquLineData.ItemType.Title : ShenquLineData.ItemType.Shenqu;
            if (id != 0) {
                ShenquProtocol.ShenquDetailMarshall m = new ShenquProtocol.ShenquDetailMarshall();
                m.resId = new com.yy.mobile.yyprotocol.core.Int64(id);
                m.ownerId = new com.yy.mobile.yyprotocol.core.Uint32(200001);
                line.data = m;
            }
            lines.add(line);
        }
        // The type id extra makes the list extra a list of ShenquLineData lines rather than plain
        // works.
        Intent intent = open(30001, 200001, "Night Song", null, 0).putExtra("com.yy.mobile.ui.shenqu.shenqu_type_id", 1)
                .putExtra("com.yy.mobile.ui.shenqu.list", lines).putExtra("com.yy.mobile.ui.shenqu.position", 0);
        screen = Robolectric.buildActivity(ShenquDisplayActivity.class, intent).setup();
        activity = screen.get();
        activity.findViewById(com.duowan.mobile.jlmusic.R.id.play_next).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(30002L, next.getLongExtra("com.yy.mobile.ui.shenqu.shenqu_id", 0));
        // The position is the index in the line list including the title row: from 0 it skips the
        // title at 1 and lands on 2.
        assertEquals(2, next.getIntExtra("com.yy.mobile.ui.shenqu.position", -1));
    }

    @Test
    public void bulletCommentsOfTheWorkArrive() throws Exception {
        // The barrage of the work and its line count come from the server.
        start();
        VLCVideoFragment video = activity.videoFragment;
        UiStandIns.await(() -> video.tanmuMap != null && !video.tanmuMap.isEmpty());
        assertFalse(video.tanmuMap.isEmpty());
    }

    @Test
    public void overMobileDataPlayWaitsForTheConfirm() throws Exception {
        // The device is on mobile data (Robolectric's default network); the player asks
        // first, and OK is kept by the core for the next videos.
        start();
        com.garvato.core.shenqu.ShenquCore core = CoreManager2.getCore(com.garvato.core.shenqu.ShenquCore.class);
        // The confirm dialog appears asynchronously; the core must still refuse mobile play until
        // it is answered.
        UiStandIns.await(() -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null);
        android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertFalse(core.isMobilePlayAllowed());
        // The button that reads "继续播放" is the one that plays.
        android.widget.Button play = null;
        // Both buttons are checked by their text rather than by assuming which one plays. If
        // neither reads 继续播放, play stays null and the click below throws.
        for (int which : new int[]{android.content.DialogInterface.BUTTON_POSITIVE, android.content.DialogInterface.BUTTON_NEGATIVE}) {
            if ("继续播放".equals(String.valueOf(dialog.getButton(which).getText()))) {
                play = dialog.getButton(which);
            }
        }
        play.performClick();
        UiStandIns.idle();
        // After the confirm, the core reports mobile play as allowed.
        assertTrue(core.isMobilePlayAllowed());
    }

    @Test
    public void theBannerPageLoadsItsUrl() throws Exception {
        // An event banner as a web page, titled with its owner.
        String url = "http://www.site.example/web/bridge.html";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShenquBannerActivity.class)
                .putExtra(ShenquBannerActivity.EXTRA_URL, url).putExtra(ShenquBannerActivity.EXTRA_OWNER, "Summer event");
        ShenquBannerActivity banner = Robolectric.buildActivity(ShenquBannerActivity.class, intent).setup().get();
        UiStandIns.idle();
        String loaded = shadowOf(banner.webFragment.getWebView()).getLastLoadedUrl();
        // The check only requires that the loaded URL ends with host and path, so the URL's scheme
        // does not affect it.
        assertTrue(loaded, loaded.endsWith("www.site.example/web/bridge.html"));
    }

    @Test
    public void aShareThroughTheShareSheetCountsOnTheServer() throws Exception {
        start();
        // The server's share count is recorded first; the click below must raise it by exactly
        // one.
        long shares = work(30001).get("share").getAsLong();
        detail.getView().getRootView().findViewById(com.duowan.mobile.jlmusic.R.id.share_layout).performClick();
        // The share sheet is the latest AlertDialog; clickOnItem(0) picks its first entry.
        android.app.AlertDialog sheet = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(sheet).clickOnItem(0);
        UiStandIns.await(() -> work(30001).get("share").getAsLong() > shares);
        assertEquals(shares + 1, work(30001).get("share").getAsLong());
        // The count on the screen follows the server's answer.
        UiStandIns.await(() -> String.valueOf(shares + 1).equals(detail.shareCountText.getText().toString()));
        assertEquals(String.valueOf(shares + 1), detail.shareCountText.getText().toString());
    }
}
