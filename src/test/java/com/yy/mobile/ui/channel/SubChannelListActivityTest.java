package com.yy.mobile.ui.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.bratevik.protocol.ProtocolFacade;
import com.bratevik.server.HttpStandIn;
import com.bratevik.server.Server;
import com.duowan.mobile.YYApp;
import com.duowan.mobile.jlmusic.R;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.user.UserInfo;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** C7: the room's sub-channel list, and switching to another sub-channel from it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = YYApp.class)
public class SubChannelListActivityTest {

    @BeforeClass
    public static void startStandIns() throws Exception {
        HttpStandIn.start();
    }

    @Before
    public void setUp() {
        Server.reset();
        ProtocolFacade.getInstance().init(RuntimeEnvironment.getApplication(), null, null);
        CoreManager2.getAuthCore().login("demo", "demo123", IAuthCore.LoginType.Passport, UserInfo.OnlineState.Online);
        idle();
        assertTrue(CoreManager2.getAuthCore().isLogined());
        CoreManager2.getChannelCore().joinChannel(10001, 10001, "");
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.name)).getText().toString();
    }

    @Test
    public void listsTheSubChannelsAndPickingOneJoinsItAndReturnsItsIds() {
        ActivityController<SubChannelListActivity> controller = Robolectric.buildActivity(SubChannelListActivity.class).setup();
        idle();
        SubChannelListActivity activity = controller.get();
        ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.sub_channel_list_view);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        assertEquals(2, adapter.getGroupCount());
        assertEquals("Music Hall", name(adapter.getGroupView(0, false, null, list)));
        View quiet = adapter.getGroupView(1, false, null, list);
        assertEquals("Quiet Room", name(quiet));
        assertEquals("20", ((TextView) quiet.findViewById(R.id.value)).getText().toString());

        list.performItemClick(quiet, list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(1)), 1);
        idle();

        assertEquals(10002, CoreManager2.getChannelCore().getCurrentChannelInfo().subSid);
        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(10001, result.getLongExtra("channel_sid", -1));
        assertEquals(10002, result.getLongExtra("channel_ssid", -1));
    }
}
