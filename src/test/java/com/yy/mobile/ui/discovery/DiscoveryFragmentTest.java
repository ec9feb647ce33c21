/*
 * Checks the discovery tab. HttpStandIn is started once for the class. The test shows
 * DiscoveryFragment and expects exactly three rows, in order. It clicks each row and reads the
 * intent that was started: a page is identified by its "yyweburl" extra, a screen by its component
 * class. The rows are asserted in one loop because each click's intent has to be taken before the
 * next click. Visiting the game-live row must also store its visited flag.
 */
package com.yy.mobile.ui.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.bratevik.server.HttpStandIn;
import com.duowan.mobile.YYApp;
import com.duowan.mobile.jlmusic.R;
import com.garvato.core.ApiUrls;
import com.yy.mobile.ui.UiStandIns;
import com.yy.mobile.util.pref.SharedPrefs;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The discovery tab: only the features that have something to open are listed, and a tap on
 * each opens its screen or page and drops its new mark.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = YYApp.class)
public class DiscoveryFragmentTest {

    @BeforeClass
    public static void startHttp() throws Exception {
        HttpStandIn.start();
    }

    @Test
    public void everyListedFeatureOpensItsScreen() throws Exception {
        UiStandIns.start();
        DiscoveryFragment fragment = DiscoveryFragment.newInstance();
        ListView list = (ListView) UiStandIns.show(fragment).findViewById(R.id.discovery_list);
        // Each entry pairs the title shown with the expected target: a class name, or
        // ApiUrls.appBoxPage for the page row.
        String[][] rows = {
                {"1931消息", "com.yy.mobile.ui.sharpgirls.SharpGirlsMainActivity"},
                {"应用推荐", ApiUrls.appBoxPage},
                {"游戏直播", "com.yy.mobile.ui.gamelive.GameLiveActivity"}};
        assertEquals(rows.length, list.getAdapter().getCount());
        for (int i = 0; i < rows.length; i++) {
            android.view.View row = list.getAdapter().getView(i, null, list);
            assertEquals(rows[i][0], ((TextView) row.findViewById(R.id.title)).getText().toString());
            row.performClick();
            // getNextStartedActivity removes the intent it returns, so each pass reads the intent
            // from its own click.
            Intent started = shadowOf(fragment.getActivity()).getNextStartedActivity();
            String target = started.hasExtra("yyweburl") ? started.getStringExtra("yyweburl") : started.getComponent().getClassName();
            // The row title is the assertion message, so a failure names the row.
            assertEquals(rows[i][0], rows[i][1], target);
        }
        // After the game-live row has been opened, its "visited" preference is true.
        assertTrue(SharedPrefs.getInstance().getBoolean("PERF_DISCOVERY_VISITED_GAMELIVE", false));
    }
}
