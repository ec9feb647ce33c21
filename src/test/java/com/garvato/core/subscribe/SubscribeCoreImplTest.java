/*
 * Drives the subscription and profile cores and records every callback as one formatted line in
 * calls, in the order the callbacks arrive. Several requests are sent back to back, and fixed
 * indexes are then asserted, so the tests rely on answers coming back in request order. Between
 * steps, UiStandIns.await waits until calls has reached the expected size. The first test follows
 * how unsubscribe and subscribe change the query answer, the subscription count and the fans
 * count; the second checks the profile cache and an edit.
 */
package com.garvato.core.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.profile.EntUserInfo;
import com.garvato.core.profile.IProfileClient;
import com.garvato.core.profile.IProfileCore;
import com.yy.mobile.ui.UiStandIns;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** At the core: the subscriptions list, unsubscribe and subscribe change the server's data and the fans count; the anchor profile. */
@RunWith(RobolectricTestRunner.class)
public class SubscribeCoreImplTest {
    /**
     * Shared with Listener, which is a non-static inner class and appends to this test instance's
     * list.
     */
    private final List<String> calls = new ArrayList<String>();
    private SubscribeService subscribe;
    private IProfileCore profile;

    /** Registered by its annotated methods, as the screens are. */
    public class Listener {
        @com.garvato.core.CoreEvent(ISubscribeClient.class)
        public void onGetSubscribeList(long uid, List<SubscribeInfo> list, boolean hasNext) {
            // The list goes through its toString, and the test checks only the prefix with
            // startsWith.
            calls.add("list " + uid + " " + list + " " + hasNext);
        }

        @com.garvato.core.CoreEvent(ISubscribeClient.class)
        public void onUnSubscribeResult(long anchorUid, boolean success) {
            calls.add("unsubscribe " + anchorUid + " " + success);
        }

        @com.garvato.core.CoreEvent(ISubscribeClient.class)
        public void onQuerySubscribeResult(long anchorUid, boolean isSubscribe) {
            calls.add("query " + anchorUid + " " + isSubscribe);
        }

        @com.garvato.core.CoreEvent(ISubscribeClient.class)
        public void onQuerySubscribeNumResult(long uid, long count) {
            calls.add("count " + uid + " " + count);
        }

        @com.garvato.core.CoreEvent(IProfileClient.class)
        public void onQueryFansNum(int result, long anchorUid, int fansNum) {
            calls.add("fans " + anchorUid + " " + fansNum);
        }

        @com.garvato.core.CoreEvent(IProfileClient.class)
        public void onRequestProfile(EntUserInfo info) {
            calls.add("profile " + info.uid + " " + info.artName + " " + info.artIntroduce + " " + info.isLiving);
        }
    }

    @Before
    public void setUp() throws Exception {
        UiStandIns.start();
        subscribe = CoreManager.getCore(SubscribeService.class);
        profile = CoreManager.getCore(IProfileCore.class);
        CoreManager2.register(new Listener());
    }

    @Test
    public void listShowsTheSubscribedAnchorAndUnsubscribeRemovesIt() throws Exception {
        subscribe.requestSubscribeList(50001, 1, 20);
        UiStandIns.await(() -> calls.size() >= 1);
        // Passing calls.toString() as the message puts the whole log in any failure.
        assertTrue(calls.toString(), calls.get(0).startsWith("list 50001 [SubscribeInfo{uid=200001, nickName=Anchor Lin, sid=10001, clickable=true}]"));

        // Four requests go out without waiting; the answers must land at indexes 1 to 4 in that
        // same order. After the unsubscribe, the query says false and both the subscription count
        // of 50001 and the fans count of 200001 drop to 0.
        subscribe.unSubscribe(200001);
        subscribe.querySubscribe(200001);
        subscribe.querySubscribeNum(50001);
        profile.queryFansNum(200001);
        UiStandIns.await(() -> calls.size() >= 5);
        assertEquals("unsubscribe 200001 true", calls.get(1));
        assertEquals("query 200001 false", calls.get(2));
        assertEquals("count 50001 0", calls.get(3));
        assertEquals("fans 200001 0", calls.get(4));

        // Index 5 is the query answer, so subscribe itself must add no entry before it; afterwards
        // the query says true and the fans count is back to 1.
        subscribe.subscribe(200001);
        subscribe.querySubscribe(200001);
        profile.queryFansNum(200001);
        UiStandIns.await(() -> calls.size() >= 7);
        assertEquals("query 200001 true", calls.get(5));
        assertEquals("fans 200001 1", calls.get(6));
    }

    @Test
    public void anchorProfileAnswersAndAnEditShowsInTheNextQuery() throws Exception {
        profile.requestProfile(200001);
        UiStandIns.await(() -> calls.size() >= 1);
        // The fields are uid, artName, artIntroduce and isLiving, and the requested profile is
        // also cached for getCachedProfileInfo.
        assertEquals("profile 200001 Lin Sings folk songs at eight 1", calls.get(0));
        assertEquals("Lin", profile.getCachedProfileInfo(200001).artName);

        java.util.Map<String, String> edit = new java.util.HashMap<String, String>();
        edit.put("artName", "Demo");
        // There is no wait after the edit; the next profile request shows artName "Demo" for uid
        // 50001, with a null artIntroduce and isLiving 0.
        profile.updateProfile(edit);
        profile.requestProfile(50001);
        UiStandIns.await(() -> calls.size() >= 2);
        assertEquals("profile 50001 Demo null 0", calls.get(1));
    }
}
