/*
 * Checks the daily sign-in panel. Both tests join room 10001, show UserSignFragment, and wait for
 * a total of "9" before asserting anything. The first test signs in: the total goes from 9 to 10,
 * the sign button hides, and the streak and rank texts appear. The second test detaches and
 * re-attaches the fragment. That builds a new view, so it reads the view again with getView and
 * checks the totals come back.
 */
package com.yy.mobile.ui.channel.artist;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.duowan.mobile.jlmusic.R;
import com.yy.mobile.ui.UiStandIns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A fan's daily sign-in for the anchor on the mic (demo in room 10001, anchor 200001). */
@RunWith(RobolectricTestRunner.class)
public class UserSignFragmentTest {

    @Test
    public void signingInShowsTheFansPlaceAndStreak() throws Exception {
        UiStandIns.start();
        UiStandIns.joinRoom(10001);
        View root = UiStandIns.show(UserSignFragment.newInstance());
        // The total is filled in only after the server answers, so the test waits for it.
        UiStandIns.await(() -> "9".equals(text(root, R.id.sign_user_total_sign_times)));

        // Not signed yet today: 9 sign-ins so far, the anchor has 2 fans, 1 signed today.
        assertEquals("9", text(root, R.id.sign_user_total_sign_times));
        assertEquals("2", text(root, R.id.sign_user_fans_count));
        assertEquals(View.VISIBLE, root.findViewById(R.id.sign_ui_sign).getVisibility());
        assertEquals("今天已有1位粉丝打卡", text(root, R.id.sign_user_today_desc));

        // The click sends the sign-in. The total (9 to 10) and today's count (1 to 2) change only
        // after the reply.
        root.findViewById(R.id.sign_ui_sign).performClick();
        UiStandIns.await(() -> "10".equals(text(root, R.id.sign_user_total_sign_times)));
        assertEquals("10", text(root, R.id.sign_user_total_sign_times));
        assertEquals(View.GONE, root.findViewById(R.id.sign_ui_sign).getVisibility());
        assertEquals("已连续打卡3天", text(root, R.id.sign_user_btn));
        assertEquals("今天已有2位粉丝为TA打卡，你是第2位", text(root, R.id.tv_rank));
    }

    /** The panel's view is taken down and built again (as on a return from the back stack): it shows the totals again. */
    @Test
    public void aRebuiltPanelShowsTheTotalsAgain() throws Exception {
        UiStandIns.start();
        UiStandIns.joinRoom(10001);
        UserSignFragment fragment = UserSignFragment.newInstance();
        View first = UiStandIns.show(fragment);
        UiStandIns.await(() -> "9".equals(text(first, R.id.sign_user_total_sign_times)));

        // Each commit is followed by executePendingTransactions, so the detach fully runs before
        // the attach. Detaching takes the fragment's view down, and attaching builds a new one.
        fragment.getFragmentManager().beginTransaction().detach(fragment).commit();
        fragment.getFragmentManager().executePendingTransactions();
        fragment.getFragmentManager().beginTransaction().attach(fragment).commit();
        fragment.getFragmentManager().executePendingTransactions();
        // The view from the first show is no longer displayed. Reading from it would check a stale
        // layout.
        View root = fragment.getView();
        UiStandIns.await(() -> "9".equals(text(root, R.id.sign_user_total_sign_times)));
        assertEquals("9", text(root, R.id.sign_user_total_sign_times));
        assertEquals("今天已有1位粉丝打卡", text(root, R.id.sign_user_today_desc));
    }

    /**
     * Reads the text of the TextView with the given id under root. It throws if there is no such
     * view.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
