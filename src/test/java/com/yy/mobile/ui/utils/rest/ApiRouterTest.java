/*
 * Drives ApiRouter.handleUriString on a plain Robolectric activity and checks which activity, if
 * any, each app link starts. The route helper passes in the link and an extra value, idles
 * UiStandIns, and returns the next started intent, which is null when nothing was started. The
 * tests cover mapping links to screens with their extras, a uid of 0 on the personal center, and
 * links that must start nothing.
 */
package com.yy.mobile.ui.utils.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.yy.mobile.ui.UiStandIns;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * App links go to the route of their host and path: "#" takes a number, a literal path wins over a
 * wildcard, the caller's value reaches the route, and a link no route takes opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiRouterTest {

    /**
     * The activity is rebuilt in setUp for every test, so intents started in one test never show
     * up in another.
     */
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        UiStandIns.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private Intent route(String link, Object data) {
        ApiRouter.getInstance().handleUriString(activity, link, data);
        // Idling first lets any queued work run, so a start it posts is recorded before the intent
        // is read.
        UiStandIns.idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void linksOpenTheScreenOfTheirRoute() {
        Intent channel = route("garvato://Channel/12345", null);
        assertEquals("com.yy.mobile.ui.channel.ChannelActivity", channel.getComponent().getClassName());
        // The numeric path segment arrives as the long extra channel_sid, here 12345.
        assertEquals(12345L, channel.getLongExtra("channel_sid", 0));

        // Login/Login hands its value on: true opens the login loading page (when logged out), anything
        // else the login page.
        com.garvato.core.CoreManager2.getAuthCore().logout();
        // Logging out and idling come first, because only while logged out does the value true
        // lead to LoginLoadActivity.
        UiStandIns.idle();
        assertEquals("com.yy.mobile.ui.login.LoginLoadActivity",
                route("garvato://Login/Login", Boolean.TRUE).getComponent().getClassName());
        assertEquals("com.yy.mobile.ui.login.LoginActivity",
                route("garvato://Login/Login", null).getComponent().getClassName());
        // The Url segment is percent-encoded, so its slashes stay inside a single path segment.
        assertEquals("com.yy.mobile.ui.common.JsSupportWebAcitivity",
                route("garvato://Web/Features/17/Url/http%3A%2F%2Fexample.org%2Fa", null).getComponent().getClassName());
    }

    @Test
    public void aPersonalCenterLinkWithUidZeroOpensTheLoggedInUsersPage() {
        Intent page = route("garvato://PersonalCenter/0", null);
        assertEquals("com.yy.mobile.ui.profile.anchor.NewAnchorInfoActivity", page.getComponent().getClassName());
        // A uid of 0 is replaced by the logged-in user's id in extra_anchor_uid.
        assertEquals(com.garvato.core.CoreManager2.getAuthCore().getUserId(), page.getLongExtra("extra_anchor_uid", 0));
    }

    @Test
    public void aLinkNoRouteTakesOpensNothing() {
        // abc is not a number, so the Channel route does not match; an unknown host and an empty
        // string also start nothing.
        assertNull(route("garvato://Channel/abc", null));
        assertNull(route("garvato://Nowhere/Login", null));
        assertNull(route("", null));
    }

    @Test
    public void aShortVideoLinkWhoseIdIsNoNumberOpensNothing() {
        // Every one of these links carries abc as the id, with or without a URL segment and with
        // either true or false, and none of them may start an activity.
        assertNull(route("garvato://Shenqu/Detail/abc/http%3A%2F%2Fexample.org%2Fv.mp4", Boolean.TRUE));
        assertNull(route("garvato://Shenqu/DetailNoMain/abc/http%3A%2F%2Fexample.org%2Fv.mp4", Boolean.TRUE));
        assertNull(route("garvato://Shenqu/Detail/abc", Boolean.FALSE));
    }
}
