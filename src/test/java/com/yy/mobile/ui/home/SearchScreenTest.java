/*
 * Builds SearchActivity before every test with TAB_SEARCH_RESULT set to 1, and takes its
 * SearchFragment by tag and that fragment's view as root; the stored search keys are cleared
 * beforehand, so history from earlier tests does not carry over. Text is entered through type(),
 * which sets the box and moves the looper clock past the delay before the suggestion request.
 * search() adds a tap on the button, and tapHotTag taps a tag in the hot header. texts() reads a
 * list by asking its adapter for fresh rows, and shown() reads a result-page text only while that
 * view is on screen.
 */
package com.yy.mobile.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bratevik.server.HttpStandIn;
import com.duowan.mobile.YYApp;
import com.duowan.mobile.jlmusic.R;
import com.garvato.core.CoreManager;
import com.garvato.core.search.SearchCore;
import com.yy.mobile.ui.UiStandIns;
import com.yy.mobile.ui.search.SearchActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/**
 * The search screen on the search.json stand-in: hot lives, suggestions while typing and a search's
 * results, the history of searched keys, and entering a channel by its number.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = YYApp.class)
public class SearchScreenTest {

    @BeforeClass
    public static void startHttp() throws Exception {
        // Started once for the class, before the per-test setUp.
        HttpStandIn.start();
    }

    /**
     * JUnit makes a new test instance for each test, so these fields are set anew by every setUp.
     */
    private SearchActivity activity;
    private SearchFragment fragment;
    private View root;

    @Before
    public void setUp() throws Exception {
        UiStandIns.start();
        // The keys are cleared before the activity is built, so the history test starts with an
        // empty list: it then stores three keys and, after one is deleted, counts two.
        CoreManager.getCore(SearchCore.class).clearHisSearchKeys();
        // Extra 1 is checked by the first test, through SearchActivity.defaultSearchType.
        activity = Robolectric.buildActivity(SearchActivity.class, new Intent().putExtra("TAB_SEARCH_RESULT", 1)).setup().get();
        fragment = (SearchFragment) activity.getSupportFragmentManager().findFragmentByTag("TAG_SEARCH_FRAGMENT");
        root = fragment.getView();
        // Lets the work that the activity queued at start run before any test begins typing.
        UiStandIns.idle();
    }

    private static String texts(ListView list, int id) {
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A fresh row is built for every position, so rows outside the visible part are read
            // too.
            View row = list.getAdapter().getView(i, null, list);
            View text = row.findViewById(id);
            // Rows without a TextView of that id add nothing, so the result lists only the titles
            // that are present, each followed by ';'.
            if (text instanceof TextView) {
                all.append(((TextView) text).getText()).append(';');
            }
        }
        return all.toString();
    }

    /**
     * Typing "" goes the same way; the tests use it to bring back the hot lives or the history.
     */
    private void type(String text) throws InterruptedException {
        ((TextView) root.findViewById(R.id.search_et)).setText(text);
        // The suggestion request goes out 500 ms after the last change.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    @Test
    public void hotLivesThenSuggestionsWhileTyping() throws Exception {
        // The extra passed in setUp has set the default search type to 1.
        assertEquals(1, SearchActivity.defaultSearchType);
        ListView suggest = (ListView) root.findViewById(R.id.search_children_lv);
        UiStandIns.await(() -> texts(suggest, R.id.search_row_title).contains("Night Talk"));
        // The list's whole text is the assertion message, so a failure shows what was there
        // instead.
        assertTrue(texts(suggest, R.id.search_row_title), texts(suggest, R.id.search_row_title).contains("Night Talk"));

        // While text is typed, suggestions come in search_result_lv, inside a container that must
        // be visible.
        type("Ann");
        ListView results = (ListView) root.findViewById(R.id.search_result_lv);
        assertEquals(View.VISIBLE, root.findViewById(R.id.search_content_container).getVisibility());
        UiStandIns.await(() -> texts(results, R.id.search_row_title).contains("Anna live"));
        assertTrue(texts(results, R.id.search_row_title), texts(results, R.id.search_row_title).contains("Anna live"));

        // Emptied, the box shows the hot lives again, with the suggestions no longer laid over them.
        type("");
        // Emptying the box hides the container that held the suggestions.
        assertEquals(View.GONE, root.findViewById(R.id.search_content_container).getVisibility());
    }

    @Test
    public void tappedSuggestionFillsTheField() throws Exception {
        // The suggestions for Nig come in search_result_lv, as for Ann.
        type("Nig");
        ListView suggest = (ListView) root.findViewById(R.id.search_result_lv);
        UiStandIns.await(() -> texts(suggest, R.id.search_row_title).contains("Night Talk"));
        // Laid-out children are used here rather than adapter rows, because the click has to reach
        // a row that is on screen; every matching row is clicked.
        for (int i = 0; i < suggest.getChildCount(); i++) {
            TextView title = (TextView) suggest.getChildAt(i).findViewById(R.id.search_row_title);
            if (title != null && "Night Talk".equals(title.getText().toString())) {
                suggest.getChildAt(i).performClick();
            }
        }
        // The tapped title replaces what was typed.
        assertEquals("Night Talk", ((TextView) root.findViewById(R.id.search_et)).getText().toString());
    }

    /** Types the key and taps the button labelled search. */
    private void search(String key) throws InterruptedException {
        type(key);
        TextView go = (TextView) root.findViewById(R.id.search_back_btn);
        // The button must show the search label at this point; the same id is checked later with
        // other text.
        assertEquals("搜索", go.getText().toString());
        go.performClick();
        // Lets the search that the click started run before the caller goes on.
        UiStandIns.idle();
    }

    @Test
    public void searchListsTheAnchorWhoseTapEntersHerRoomAndCancelCloses() throws Exception {
        search("Anna");
        TextView name = (TextView) root.findViewById(R.id.anchor_name);
        // The anchor's name is filled in only after the answer has come, so the test waits for it.
        UiStandIns.await(() -> "Anna".equals(name.getText().toString()));
        assertEquals("Anna", name.getText().toString());
        // The result that came first stays: no loading or network error is laid over it later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertTrue(name.isShown());
        // layout_status must have no children at all, so no status view was ever added.
        assertEquals(0, ((android.view.ViewGroup) root.findViewById(R.id.layout_status)).getChildCount());

        // Tapping the top anchor enters her room, sid 10001.
        root.findViewById(R.id.top_anchor_press).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.yy.mobile.ui.channel.ChannelActivity", started.getComponent().getClassName());
        assertEquals(10001L, started.getLongExtra("channel_sid", 0));

        TextView cancel = (TextView) root.findViewById(R.id.search_btn);
        // After a search, search_btn shows the cancel label; tapping it finishes the activity.
        assertEquals("取消", cancel.getText().toString());
        cancel.performClick();
        assertTrue(activity.isFinishing());
    }

    /** Taps the hot tag with that text. */
    private void tapHotTag(String text) throws InterruptedException {
        // The tags are added only after the hot data has come, so the test waits until at least
        // one exists.
        ViewGroup tags = (ViewGroup) fragment.hotHeaderView.findViewById(R.id.search_hot_flowlayout);
        UiStandIns.await(() -> tags.getChildCount() > 0);
        for (int i = 0; i < tags.getChildCount(); i++) {
            // Every child is cast to a TextView; if no tag has that text, nothing is tapped and
            // nothing fails here.
            if (text.equals(((TextView) tags.getChildAt(i)).getText().toString())) {
                tags.getChildAt(i).performClick();
            }
        }
    }

    /** The shown text of the view with that id on the result page (made at its first layout), else "". */
    private String shown(int id) {
        View view = root.findViewById(id);
        // A missing or hidden view gives "", so the checks in the callers fail instead of
        // throwing; a shown view is cast to a TextView.
        return view != null && view.isShown() ? ((TextView) view).getText().toString() : "";
    }

    /** The result page is made after the search's answers came: it shows them, and a second search's. */
    @Test
    public void searchesFromHotTagsShowTheirResults() throws Exception {
        tapHotTag("Anna");
        // The answers come (within a second over loopback) before the screen is next laid out: the
        // looper's clock stands still meanwhile.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            UiStandIns.idle();
        }
        // The page's name view is read only once it is shown.
        UiStandIns.await(() -> shown(R.id.anchor_name).equals("Anna"));
        assertEquals("Anna", shown(R.id.anchor_name));

        // Emptying the box first clears the previous search before the second tag is tapped.
        type("");
        tapHotTag("Night");
        UiStandIns.await(() -> shown(R.id.no_result_tip2).contains("Night"));
        // Night has no match, so the no-result tip names the key instead.
        assertTrue(shown(R.id.no_result_tip2).contains("Night"));
    }

    @Test
    public void searchedKeysAreKeptNewestFirstOneCanBeDeletedAndAllCleared() throws Exception {
        search("Moon River");
        // This text is only typed, never searched, so it does not go into the history.
        type("Blue");
        // Typing again after a search shows the suggestions, not the last results over them.
        assertEquals(View.GONE, root.findViewById(R.id.empty).getVisibility());
        search("Blue Night");
        search("Anna");
        type("");
        // Emptied, the box shows the history, not the last results over it.
        assertEquals(View.GONE, root.findViewById(R.id.empty).getVisibility());
        ListView history = (ListView) fragment.historyHeaderView.findViewById(R.id.search_children_history_lv);
        // The newest key is first: Anna at 0, Blue Night at 1 and Moon River at 2.
        assertEquals("Anna", fragment.historyAdapter.getItemAt(0));
        assertEquals("Moon River", fragment.historyAdapter.getItemAt(2));

        // A long press and "删除" deletes that key from the list and the store.
        View row = history.getChildAt(1);
        long t = SystemClock.uptimeMillis();
        // The touch lands 5 px below the row's top, at x 10, and stays down.
        history.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, row.getTop() + 5, 0));
        // The looper clock passes the long-press timeout by 200 ms, so the long press fires before
        // the finger lifts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
        history.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, row.getTop() + 5, 0));
        // Item 0 of the dialog that the long press opened deletes the key.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // Emptying the box again brings back the history list, now without the deleted key.
        type("");
        assertEquals(2, fragment.historyAdapter.getCount());
        // With Blue Night gone, Moon River moves up from index 2 to index 1.
        assertEquals("Moon River", fragment.historyAdapter.getItemAt(1));

        // Clear all: the list lays out empty.
        fragment.historyHeaderView.findViewById(R.id.search_history_clear_tv).performClick();
        // The 100 ms step lets the clearing of the list run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(0, history.getCount());
        // With no keys left, the history title is hidden too.
        assertEquals(View.GONE, fragment.historyHeaderView.findViewById(R.id.search_children_ll_title).getVisibility());
    }

    @Test
    public void typedChannelNumberOffersToEnterThatChannel() throws Exception {
        // An all-digit key offers to enter the channel with that number.
        type("10001");
        TextView hint = (TextView) root.findViewById(R.id.enter_channel_hint);
        // The hint keeps the number as its tag, as a String.
        assertEquals("10001", hint.getTag());
        assertTrue(hint.getText().toString().contains("10001"));
        ((View) hint.getParent()).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.yy.mobile.ui.channel.ChannelActivity", started.getComponent().getClassName());
        assertEquals(10001L, started.getLongExtra("channel_sid", 0));
    }
}
