/*
 * Checks the heart panel. setUp joins room 10001, shows SendHeartFragment, and waits for 10 hearts
 * and a progress max of 20 before each test. Worked example: intimacy 25 is 15 into a grade that
 * runs from 10 to 30, so the bar shows 15 of 20. One send gives 9 hearts and progress 16. Five
 * sends bring intimacy to 30, which starts the next grade: 5 hearts, progress 0, max 30.
 */
package com.yy.mobile.ui.channel.sendheart;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.duowan.mobile.jlmusic.R;
import com.yy.mobile.ui.UiStandIns;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The heart panel of the room (demo in room 10001, anchor 200001 on the mic): hearts left and
 * intimacy progress come from the server; each send takes a heart and adds intimacy.
 */
@RunWith(RobolectricTestRunner.class)
public class SendHeartFragmentTest {
    private View root;

    @Before
    public void setUp() throws Exception {
        UiStandIns.start();
        UiStandIns.joinRoom(10001);
        root = UiStandIns.show(SendHeartFragment.newInstance(new Bundle()));
        // The heart count and the intimacy bar can arrive separately, so setUp waits for both.
        UiStandIns.await(() -> "10".equals(hearts()) && intimacy().getMax() == 20);
    }

    /**
     * Reads the heart count from the view shown in setUp.
     */
    private String hearts() {
        return ((TextView) root.findViewById(R.id.heart_icon_count)).getText().toString();
    }

    private ProgressBar intimacy() {
        return (ProgressBar) root.findViewById(R.id.intimacy_progress);
    }

    @Test
    public void sendingAHeartTakesOneAndTheIntimacyFollows() throws Exception {
        assertEquals("10", hearts());
        // 25 intimacy: 15 into the second grade, whose next step is 5 away.
        assertEquals(15, intimacy().getProgress());
        assertEquals(20, intimacy().getMax());

        root.findViewById(R.id.send_heart_button).performClick();
        // Waits for the progress to move off 15 as well as for the heart count. Checking only one
        // of them could let the assertions run between the two updates.
        UiStandIns.await(() -> "9".equals(hearts()) && intimacy().getProgress() != 15);
        assertEquals("9", hearts());
        assertEquals(16, intimacy().getProgress());
    }

    @Test
    public void reachingTheNextStepStartsTheNextGrade() throws Exception {
        // Each send waits until both the progress and the heart count have changed before the next
        // click, so the five sends never overlap. The totals go from 25 to 30 intimacy and from 10
        // to 5 hearts.
        for (int i = 0; i < 5; i++) {
            int before = intimacy().getProgress();
            String heartsBefore = hearts();
            root.findViewById(R.id.send_heart_button).performClick();
            UiStandIns.await(() -> intimacy().getProgress() != before && !heartsBefore.equals(hearts()));
        }
        assertEquals("5", hearts());
        assertEquals(0, intimacy().getProgress());
        assertEquals(30, intimacy().getMax());
    }
}
