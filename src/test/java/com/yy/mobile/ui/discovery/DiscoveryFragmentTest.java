package com.yy.mobile.ui.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.bratevik.server.HttpStandIn;
import com.duowan.mobile.YYApp;
import com.duowan.mobile.jlmusic.R;
import com.yy.mobile.ui.UiStandIns;
import com.yy.mobile.util.pref.SharedPrefs;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The discovery tab (A18): its features are listed, and a tap opens one and drops its new mark. */
@RunWith(RobolectricTestRunner.class)
@Config(application = YYApp.class)
public class DiscoveryFragmentTest {

    @BeforeClass
    public static void startHttp() throws Exception {
        HttpStandIn.start();
    }

    @Test
    public void featuresAreListedAndATapOpensTheGameLives() throws Exception {
        UiStandIns.start();
        DiscoveryFragment fragment = DiscoveryFragment.newInstance();
        ListView list = (ListView) UiStandIns.show(fragment).findViewById(R.id.discovery_list);
        assertEquals(6, list.getAdapter().getCount());
        assertEquals(fragment.getString(R.string.discovery_game_live),
                ((DiscoveryItem) list.getAdapter().getItem(fragment.fifthPosition)).text);

        DiscoveryFragment.handleItemClick(fragment, fragment.fifthPosition);
        Intent started = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals("com.yy.mobile.ui.gamelive.GameLiveActivity", started.getComponent().getClassName());
        assertTrue(SharedPrefs.getInstance().getBoolean("PERF_DISCOVERY_VISITED_GAMELIVE", false));
    }
}
