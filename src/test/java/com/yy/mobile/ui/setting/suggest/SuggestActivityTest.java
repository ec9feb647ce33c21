/*
 * Robolectric tests of the feedback screen. setUp opens SuggestActivity and waits until its
 * category fragment holds the two categories the Server gives. openCategory taps a category and
 * returns the form fragment that replaces the list. The tests type into the form and then check
 * what the Server recorded, through sent, along with any toast shown.
 */
package com.yy.mobile.ui.setting.suggest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.bratevik.server.Server;
import com.google.gson.JsonArray;
import com.yy.mobile.ui.UiStandIns;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Feedback on the feedback stand-in: the categories come from the server, a category
 * opens its form, a text of 5 to 200 characters is sent and closes the screen; a shorter or longer
 * one is refused with its message and nothing is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class SuggestActivityTest {

    /**
     * Rebuilt by setUp for every test, so no test sees another test's screen.
     */
    private SuggestActivity activity;
    private SuggestClassifyFragment classifies;

    /**
     * Runs before each test. The category fragment is found by its layout tag, and the wait makes
     * sure both categories are loaded before any test taps one.
     */
    @Before
    public void setUp() throws Exception {
        UiStandIns.start();
        activity = Robolectric.buildActivity(SuggestActivity.class).setup().get();
        classifies = (SuggestClassifyFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(SuggestClassifyFragment.LAYOUT_SUGGEST_CLASSIFY_FRAGMENT);
        UiStandIns.await(() -> classifies.adapter.getCount() == 2);
    }

    /**
     * Reads the Server's feedback array on every call, so each assert sees what has been stored so
     * far.
     */
    private static JsonArray sent() {
        return Server.get().data("tasks").getAsJsonArray("feedbacks");
    }

    /**
     * Turns a category index into a list position past the pull-to-refresh headers, clicks with a
     * null view, and idles so the fragment change is committed before the form is looked up by
     * tag.
     */
    private SuggestClassifyDetailedFragment openCategory(int index) {
        ListView list = classifies.listView.getRefreshableView();
        int position = index + list.getHeaderViewsCount();
        list.performItemClick(null, position, position);
        UiStandIns.idle();
        return (SuggestClassifyDetailedFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(SuggestClassifyDetailedFragment.LAYOUT_SUGGEST_CLASSIFYDETAILED_FRAGMENT);
    }

    /**
     * new char[n] holds n '\0' characters, each replaced by c; for example, repeat('x', 3) gives
     * "xxx".
     */
    private static String repeat(char c, int n) {
        return new String(new char[n]).replace('\0', c);
    }

    @Test
    public void aCategoryFeedbackIsSentAndClosesTheScreen() throws Exception {
        // Category 1 is "Live room", and the form opened for it keeps that category.
        assertEquals("Live room", classifies.adapter.getItemAt(1).getSuperClassify());
        SuggestClassifyDetailedFragment form = openCategory(1);
        assertEquals("Live room", form.suggestClassify.getSuperClassify());
        form.inputEdit.setText("The picture freezes");
        assertTrue(form.submitButton.performClick());
        UiStandIns.await(() -> activity.isFinishing());
        assertEquals(1, sent().size());
        // The stored content puts the category between '#' signs in front of the text typed.
        assertEquals("#Live room#The picture freezes", sent().get(0).getAsJsonObject().get("content").getAsString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tooShortOrTooLongAFeedbackIsRefused() throws Exception {
        SuggestClassifyDetailedFragment form = openCategory(0);
        // "abcd" has 4 characters, one fewer than the minimum of 5, so the toast is the message
        // formatted with 5.
        form.inputEdit.setText("abcd");
        form.submitButton.performClick();
        assertEquals(activity.getString(2131231541, 5), ShadowToast.getTextOfLatestToast());
        // 201 characters is one more than the limit of 200, so the toast is the message formatted
        // with 200.
        form.inputEdit.setText(repeat('x', 201));
        form.submitButton.performClick();
        assertEquals(activity.getString(2131231542, 200), ShadowToast.getTextOfLatestToast());
        // Real time passes and the looper is idled, so any feedback sent despite the refusals
        // would show up in sent.
        Thread.sleep(200);
        UiStandIns.idle();
        assertEquals(0, sent().size());
        // Exactly 200 characters is accepted, so the limit is inclusive.
        form.inputEdit.setText(repeat('x', 200));
        form.submitButton.performClick();
        UiStandIns.await(() -> sent().size() == 1);
        assertEquals(1, sent().size());
    }
}
