/*
 * Shows MoreFragment through UiStandIns, takes its GridView's adapter, and clicks rows with
 * performItemClick. It reads the Intent the host activity started from its Robolectric shadow. The
 * second test passes a row built for position 0 back as the convertView for position 3, as a
 * scrolling grid reuses views. This proves the adapter rebinds both the label and the click
 * target.
 */
package com.yy.mobile.ui.channel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.duowan.mobile.jlmusic.R;
import com.yy.mobile.ui.UiStandIns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The room's shortcuts open the profile, recharge, favourite rooms and followed anchors. */
@RunWith(RobolectricTestRunner.class)
public class MoreFragmentTest {

    @Test
    public void shortcutsOpenTheirPagesForTheUser() throws Exception {
        UiStandIns.start();
        Fragment fragment = MoreFragment.newInstance();
        GridView grid = (GridView) UiStandIns.show(fragment).findViewById(R.id.grid_view);
        ListAdapter adapter = grid.getAdapter();
        // Four shortcuts; the tests click positions 0 (the profile) and 3 (the followed anchors).
        assertEquals(4, adapter.getCount());

        View profile = adapter.getView(0, null, grid);
        // The label view is found by the same numeric id in both tests.
        assertEquals("我的资料", ((TextView) profile.findViewById(2131166526)).getText().toString());
        grid.performItemClick(profile, 0, adapter.getItemId(0));
        Intent opened = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals("com.yy.mobile.ui.profile.personal.ProfileActivity", opened.getComponent().getClassName());
        // The profile opens for the logged-in user's uid, which is 50001 here.
        assertEquals(50001L, opened.getLongExtra("uid", 0));

        View anchors = adapter.getView(3, null, grid);
        grid.performItemClick(anchors, 3, adapter.getItemId(3));
        opened = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals("com.yy.mobile.ui.profile.subscribe.SubscribeActivity", opened.getComponent().getClassName());
    }

    /** The grid hands a row view back for another shortcut (relayout, scrolling): a tap opens that shortcut. */
    @Test
    public void aReusedRowOpensTheShortcutItNowShows() throws Exception {
        UiStandIns.start();
        Fragment fragment = MoreFragment.newInstance();
        GridView grid = (GridView) UiStandIns.show(fragment).findViewById(R.id.grid_view);
        ListAdapter adapter = grid.getAdapter();

        // The row built for position 0 is handed in as the convertView for position 3, so both its
        // text and its click must follow the new position.
        View row = adapter.getView(3, adapter.getView(0, null, grid), grid);
        assertEquals("我的主播", ((TextView) row.findViewById(2131166526)).getText().toString());
        grid.performItemClick(row, 3, adapter.getItemId(3));
        Intent opened = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals("com.yy.mobile.ui.profile.subscribe.SubscribeActivity", opened.getComponent().getClassName());
    }
}
