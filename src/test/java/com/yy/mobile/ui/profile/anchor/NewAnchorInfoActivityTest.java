/*
 * Runs NewAnchorInfoActivity under Robolectric, opened the way ActivityNavigator.openAnchorInfo
 * opens it. start() brings up UiStandIns and waits for ArtistCore's anchor tab list, and open()
 * then waits until the header shows the fans count, the live status and the cancel-subscribe
 * label. Every test therefore starts from a loaded header of an anchor the user already follows.
 * The helpers read header texts, pick items in the latest dialog, click and return the intent that
 * was started, and send real touch events so taps land on what is drawn. Any change to account or
 * room data has to happen before open(), because the header is built from that data.
 */
package com.yy.mobile.ui.profile.anchor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratevik.server.Server;
import com.duowan.mobile.jlmusic.R;
import com.garvato.core.ApiUrls;
import com.garvato.core.CoreManager2;
import com.garvato.core.artist.ArtistCore;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.user.UserInfo;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.yy.mobile.ui.UiStandIns;
import com.yy.mobile.ui.utils.ActivityNavigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** An anchor's page, opened as the lists open it (ActivityNavigator.openAnchorInfo), on the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class NewAnchorInfoActivityTest {
    /**
     * The page under test, set only by open(). Every helper reads from it, so each test must call
     * open() first.
     */
    private NewAnchorInfoActivity page;

    @Before
    public void start() throws Exception {
        // The core calls below depend on this, so it runs before them.
        UiStandIns.start();
        // The anchor tabs come from the artist service after login, before any page is opened.
        UiStandIns.await(() -> !CoreManager2.getCore(ArtistCore.class).getAnchorTabList().isEmpty());
    }

    /**
     * Goes through the navigator so the page gets the extras a real caller sends. Robolectric
     * records the start on the opener instead of launching it, and getNextStartedActivity hands
     * that intent back to build the page.
     */
    private void open(long uid) throws Exception {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNavigator.openAnchorInfo(list, uid);
        page = Robolectric.buildActivity(NewAnchorInfoActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // The cancel-subscribe label is the signal that the subscription state has loaded as
        // subscribed. unsubscribeAndSubscribeUpdateButtonAndFansCount starts from that state, so
        // its first step is an unsubscribe.
        UiStandIns.await(() -> text(R.id.fans_count).length() > 0 && text(R.id.live_status_text).length() > 0
                && text(R.id.subscribe_button_text).equals(page.getString(R.string.anchor_info_profile_button_cancel_subscribe)));
    }

    /** The header's own views (the info tab has a fans count of its own). */
    private String text(int id) {
        // Looks only inside headerView, and casts to TextView. An id that names a non-text view
        // throws ClassCastException instead of failing an assertion.
        return ((TextView) page.headerView.findViewById(id)).getText().toString();
    }

    private static void chooseItem(int index) {
        // Clicks the item at index in the dialog Robolectric saw last, then idles UiStandIns. That
        // lets a second chooseItem reach a dialog that the first click opened.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
        UiStandIns.idle();
    }

    /**
     * Returns null when the click started nothing. Callers that read the intent then throw, so a
     * null here means the view no longer navigates.
     */
    private Intent clickAndGetStarted(int id) {
        page.headerView.findViewById(id).performClick();
        return shadowOf(page).getNextStartedActivity();
    }

    /**
     * Gson hands back the same object that sits in the login data's accounts array, so addProperty
     * on it changes that data in place.
     */
    private static JsonObject account(long uid) {
        for (JsonElement item : Server.get().data("login").getAsJsonArray("accounts")) {
            if (item.getAsJsonObject().get("uid").getAsLong() == uid) {
                return item.getAsJsonObject();
            }
        }
        // No account has the uid. Callers that add a property to the result then throw
        // NullPointerException.
        return null;
    }

    /** The header from the stand-ins (nickname, live state, fans count, subscribed) and the anchor's tabs. */
    @Test
    public void anchorPageShowsHeaderAndTabs() throws Exception {
        open(200001);
        assertEquals("Anchor Lin", text(R.id.nick_name));
        assertEquals(View.VISIBLE, page.headerView.findViewById(R.id.nick_name).getVisibility());
        assertEquals(page.getString(R.string.anchor_info_profile_has_channel), text(R.id.live_status_text));
        // The text is the fan_num label with the count appended, so one fan reads as the label
        // followed by "1".
        assertEquals(page.getString(R.string.anchor_info_profile_fan_num) + 1, text(R.id.fans_count));
        // Three tabs were loaded from the artist service in start().
        assertEquals(3, page.tabPagerAdapter.getCount());
    }

    /** With no anchor tabs from the artist service the page still opens, with its header and no tabs. */
    @Test
    public void anchorPageWithoutTabsShowsTheHeader() throws Exception {
        // Replaces room2's anchorTabs with an empty array. start() has already loaded a non-empty
        // list, so the logout and login that follow are what make ArtistCore take the emptied one.
        Server.get().data("room2").add("anchorTabs", new JsonArray());
        IAuthCore auth = CoreManager2.getAuthCore();
        auth.logout();
        UiStandIns.idle();
        auth.login("demo", "demo123", IAuthCore.LoginType.Passport, UserInfo.OnlineState.Online);
        // Waits for both conditions: a login that has finished but still has the old tabs would
        // let the page open with three tabs.
        UiStandIns.await(() -> auth.isLogined() && CoreManager2.getCore(ArtistCore.class).getAnchorTabList().isEmpty());
        open(200001);
        assertEquals("Anchor Lin", text(R.id.nick_name));
        assertEquals(0, page.tabPagerAdapter.getCount());
    }

    /** Unsubscribe from the more menu, then subscribe again; the fans count follows each. */
    @Test
    public void unsubscribeAndSubscribeUpdateButtonAndFansCount() throws Exception {
        open(200001);
        // btn_more is found on the whole page rather than in headerView.
        page.findViewById(R.id.btn_more).performClick();
        // Item 1 of the more menu is the unsubscribe entry. It asks for confirmation, and the next
        // line presses the positive button of that dialog.
        chooseItem(1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // endsWith("0") is enough to wait on, since the count only moves between 1 and 0 here. The
        // full text is asserted right after.
        UiStandIns.await(() -> text(R.id.fans_count).endsWith("0"));
        assertEquals(page.getString(R.string.anchor_info_profile_fan_num) + 0, text(R.id.fans_count));
        assertEquals(page.getString(R.string.anchor_info_profile_button_subscribe), text(R.id.subscribe_button_text));

        // Clicks the button itself, not its text view.
        page.headerView.findViewById(R.id.subscribe_button).performClick();
        UiStandIns.await(() -> text(R.id.fans_count).endsWith("1"));
        assertEquals(page.getString(R.string.anchor_info_profile_fan_num) + 1, text(R.id.fans_count));
        assertEquals(page.getString(R.string.anchor_info_profile_button_cancel_subscribe), text(R.id.subscribe_button_text));
    }

    /** A live anchor's channel row opens the channel the anchor is live in. */
    @Test
    public void liveRowOpensTheAnchorsChannel() throws Exception {
        open(200001);
        Intent channel = clickAndGetStarted(R.id.channel_icon);
        assertEquals("com.yy.mobile.ui.channel.ChannelActivity", channel.getComponent().getClassName());
        // The channel comes from the anchor's live state in the room data. With no extra,
        // getLongExtra would return 0.
        assertEquals(10001L, channel.getLongExtra("channel_sid", 0));
    }

    /** A tap on the number in the nickname offers its menu; "copy" puts it on the clipboard. */
    @Test
    public void numberInNicknameIsCopied() throws Exception {
        // Set before open() so the header's first load already carries a nickname with digits in
        // it.
        account(200001).addProperty("nick", "Lin 8866");
        open(200001);
        UiStandIns.await(() -> text(R.id.nick_name).equals("Lin 8866"));
        TextView nick = (TextView) page.headerView.findViewById(R.id.nick_name);
        Layout layout = nick.getLayout();
        int[] at = new int[2];
        nick.getLocationInWindow(at);
        // In "Lin 8866", text offsets 4 and 8 bound "8866", so their midpoint falls inside the
        // number. Adding the view's window position and total left padding turns the layout x into
        // a window x for the decor view.
        float x = at[0] + nick.getTotalPaddingLeft() + (layout.getPrimaryHorizontal(4) + layout.getPrimaryHorizontal(8)) / 2;
        // The middle of the first line, in window coordinates.
        float y = at[1] + nick.getTotalPaddingTop() + (layout.getLineTop(0) + layout.getLineBottom(0)) / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and then an up 50 ms later at one point make a tap, not a long press. Dispatching
        // to the decor view sends it through the whole view tree to whatever lies under the point.
        page.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        page.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        UiStandIns.idle();
        // Item 3 of the number's menu is the copy entry that the clipboard check below relies on.
        chooseItem(3);
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("8866", clipboard.getText().toString());
        assertEquals("数字已复制", ShadowToast.getTextOfLatestToast());
    }

    /** Report, then a report type: the result tip. */
    @Test
    public void reportShowsTheResultTip() throws Exception {
        open(200001);
        page.findViewById(R.id.btn_more).performClick();
        // Item 0 of the more menu opens the report-type dialog, and item 1 of that dialog sends
        // the report.
        chooseItem(0);
        chooseItem(1);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
    }

    /** The first view of the page on screen whose text holds text. */
    private View row(String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains the given text, ignoring case,
        // across every page the pager has laid out.
        page.viewPager.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            int[] at = new int[2];
            view.getLocationInWindow(at);
            // The pager keeps neighbouring pages laid out beside the current one at x offsets
            // beyond its width. Only a view whose left edge lies within [0, pager width) is on the
            // page being shown.
            if (at[0] >= 0 && at[0] < page.viewPager.getWidth()) {
                return view;
            }
        }
        return null;
    }

    /** The row is below the header (seen), and a finger lifts from its middle: where it leads, if anywhere. */
    private Intent tap(View row) {
        int[] at = new int[2];
        row.getLocationInWindow(at);
        // Checks that the row is not hidden under the header. translationY is negative once the
        // header collapses: a bottom of 600 with a translation of -400 leaves rows visible from y
        // 200.
        assertTrue(at[1] >= page.headerView.getBottom() + page.headerView.getTranslationY());
        // The tap point is the row's middle in window coordinates.
        float x = at[0] + row.getWidth() / 2f;
        float y = at[1] + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        page.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        page.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // A list takes the tap once its pressed state has shown.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        // Null when the tap started nothing.
        return shadowOf(page).getNextStartedActivity();
    }

    /** The screen draws its frames for a second, as a device's does, so the pager's scroll runs to its end. */
    private void frames() {
        View screen = page.getWindow().getDecorView();
        // A bitmap the size of the decor view, so every view can be drawn into it.
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                screen.getWidth(), screen.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        // 20 frames of 50 ms make one second. Each draw calls computeScroll, which moves the
        // pager's scroller on.
        for (int i = 0; i < 20; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            screen.draw(canvas);
        }
    }

    /** The pages leave room for the header, open or collapsed: their top rows are seen and open what they show. */
    @Test
    public void pagesTopRowsShowBelowTheHeader() throws Exception {
        open(200001);
        UiStandIns.await(() -> row("TA的作品") != null);
        // The section title is not a link, so tapping it starts nothing.
        assertEquals(null, tap(row("TA的作品")));
        // A work row opens its player screen, which is read from the started intent.
        assertEquals("com.yy.mobile.ui.shenqu.ShenquDisplayActivity", tap(row("Night Song")).getComponent().getClassName());

        // A drag up collapses the header; then the Info and Photos tabs.
        View screen = page.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        // Drags from y 400 upward in five 30-pixel steps 20 ms apart. That ends 150 pixels higher,
        // at y 250, where the finger lifts.
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 160, 400, 0));
        for (int i = 1; i <= 5; i++) {
            screen.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 20, MotionEvent.ACTION_MOVE, 160, 400 - i * 30, 0));
        }
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now + 120, MotionEvent.ACTION_UP, 160, 250, 0));
        // 400 ms lets the fling settle the header at its collapsed position.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        // Collapsed means the header is moved up by exactly tabBarOffset, with half a pixel of
        // slack for float rounding.
        assertEquals(-page.tabBarOffset, page.headerView.getTranslationY(), 0.5f);
        // Child 0 of R.id.tabs holds the tab views. Child 1 is the Info tab and child 2 is the
        // Photos tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) page.findViewById(R.id.tabs)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        frames();
        assertEquals(null, tap(row("生日")));
        // The info row opens the anchor's wiki page, whose URL is ApiUrls.wikiUrl followed by the
        // uid.
        assertEquals(ApiUrls.wikiUrl + 200001, tap(row("Lin has sung")).getStringExtra("yyweburl"));
        tabs.getChildAt(2).performClick();
        frames();
        assertEquals("com.yy.mobile.ui.gallery.StaggeredGridActivity", tap(row("On stage")).getComponent().getClassName());
    }

    /** The avatar opens the 640x640 photo; the nickname opens the anchor's encyclopedia page. */
    @Test
    public void avatarAndNicknameOpenPhotoAndEncyclopedia() throws Exception {
        // The 640 logo has to be in the account data before open(), or the page has no large
        // avatar to open.
        account(200001).addProperty("hd_logo_640", "http://img.live-portal.example/200001_640.jpg");
        open(200001);
        // Both flags on page.views must be set; until then the clicks below may start nothing.
        UiStandIns.await(() -> page.views.hasLargeAvatar && page.views.hasBaike);
        Intent photo = clickAndGetStarted(R.id.friend_icon);
        assertEquals("http://img.live-portal.example/200001_640.jpg", photo.getStringExtra("photoUrl"));
        Intent wiki = clickAndGetStarted(R.id.nick_name);
        assertEquals(ApiUrls.wikiUrl + 200001, wiki.getStringExtra("yyweburl"));
    }
}
