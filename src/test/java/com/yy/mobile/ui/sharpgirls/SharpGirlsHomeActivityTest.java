/*
 * Robolectric test of the girl-group home opened by app link: the URL is routed through ApiRouter,
 * the started activity shows the page in its web fragment, and the back layout finishes it.
 */
package com.yy.mobile.ui.sharpgirls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;

import com.duowan.mobile.jlmusic.R;
import com.garvato.core.Env;
import com.yy.mobile.ui.UiStandIns;
import com.yy.mobile.ui.utils.rest.ApiRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The girl-group home (app link 1931/Girl/URL): the page opens in the web fragment; the back button leaves. */
@RunWith(RobolectricTestRunner.class)
public class SharpGirlsHomeActivityTest {

    @Test
    public void homePageOpensAndBackLeaves() throws Exception {
        UiStandIns.start();
        // The page address is passed through Env.toLoopback, and the same string must be the URL
        // the web fragment loads.
        String url = Env.toLoopback("http://www.site.example/web/bridge.html");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Uri.encode keeps the whole page URL, with its ':' and '/', as a single segment after
        // 1931/Girl/.
        ApiRouter.getInstance().handleUriString(from, "garvato://1931/Girl/" + Uri.encode(url), null);
        SharpGirlsHomeActivity activity = Robolectric.buildActivity(SharpGirlsHomeActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        UiStandIns.idle();
        // The web fragment is found by its tag once the idle has let the fragment commit.
        WebViewFragment web = (WebViewFragment) activity.getSupportFragmentManager().findFragmentByTag("SHARP_HOME_WEB");
        assertEquals(url, shadowOf(web.getWebView()).getLastLoadedUrl());

        // A click on the back layout finishes the activity at once, without any idle.
        activity.findViewById(R.id.sg_common_back_layout).performClick();
        assertTrue(activity.isFinishing());
    }
}
