/*
 * Checks the sub-channel list of room 10001: two groups with their names, the value shown on the
 * second group, and what happens when that group is clicked. setUp joins room 10001 and waits for
 * In_Channel, so the activity is always built inside a joined channel. The test waits again once
 * the activity is up, because its adapter is filled later. After the click it checks three
 * results: the channel core moved to sub-channel 10002, the activity is finishing, and it set
 * RESULT_OK with both ids.
 */
package com.yy.mobile.ui.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.duowan.mobile.jlmusic.R;
import com.garvato.core.CoreManager2;
import com.yy.mobile.ui.UiStandIns;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The room's sub-channel list, and switching to another sub-channel from it. */
@RunWith(RobolectricTestRunner.class)
public class SubChannelListActivityTest {

    @Before
    public void setUp() throws Exception {
        UiStandIns.start();
        CoreManager2.getChannelCore().joinChannel(10001, 10001, "");
        // joinChannel returns before the state changes, so the state is polled. Building the
        // activity before this point would not start it in a joined channel.
        UiStandIns.await(() -> CoreManager2.getChannelCore().getChannelState() == com.garvato.core.channel.ChannelState.In_Channel);
    }

    /**
     * Reads the R.id.name text of an inflated row. It throws if the row has no TextView with that
     * id.
     */
    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.name)).getText().toString();
    }

    @Test
    public void listsTheSubChannelsAndPickingOneJoinsItAndReturnsItsIds() throws Exception {
        ActivityController<SubChannelListActivity> controller = Robolectric.buildActivity(SubChannelListActivity.class).setup();
        SubChannelListActivity activity = controller.get();
        ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.sub_channel_list_view);
        // Right after setup the adapter may still be null or hold fewer groups. Both conditions
        // are checked so the assertions below never run on a partial list.
        UiStandIns.await(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 2);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        assertEquals(2, adapter.getGroupCount());
        assertEquals("Music Hall", name(adapter.getGroupView(0, false, null, list)));
        // With a null convertView, getGroupView inflates a fresh row on each call. The assertions
        // read that row, not one attached to the list.
        View quiet = adapter.getGroupView(1, false, null, list);
        assertEquals("Quiet Room", name(quiet));
        assertEquals("20", ((TextView) quiet.findViewById(R.id.value)).getText().toString());

        // performItemClick takes a flat list position. getPackedPositionForGroup(1) packs group 1,
        // and getFlatListPosition turns that into its index among the list's visible rows.
        list.performItemClick(quiet, list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(1)), 1);
        // The channel switch and the finish both happen after the click, so the wait covers both
        // before anything is asserted.
        UiStandIns.await(() -> activity.isFinishing() && CoreManager2.getChannelCore().getCurrentChannelInfo().subSid == 10002);

        assertEquals(10002, CoreManager2.getChannelCore().getCurrentChannelInfo().subSid);
        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The extras are read with a default of -1, so a missing extra fails the equality check
        // instead of throwing.
        assertEquals(10001, result.getLongExtra("channel_sid", -1));
        assertEquals(10002, result.getLongExtra("channel_ssid", -1));
    }
}
