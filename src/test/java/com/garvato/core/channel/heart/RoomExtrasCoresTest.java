package com.garvato.core.channel.heart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garvato.core.ClientEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.artist.ArtistCore;
import com.garvato.core.artist.ArtistSignInfo;
import com.garvato.core.artist.IArtistClient;
import com.garvato.core.channel.ChannelCore;
import com.garvato.core.channel.channelartist.ChannelArtistCore;
import com.garvato.core.channel.channelartist.ChannelArtistLineData;
import com.garvato.core.channel.channelartist.IChannelArtistClient;
import com.garvato.core.channel.revenue.ChannelRevenueCore;
import com.garvato.core.channel.revenue.IChannelRevenueClient;
import com.garvato.core.channel.revenue.MobileActTagInfo;
import com.garvato.core.channel.richesttop.ChannelRichestTopCore;
import com.garvato.core.channel.richesttop.IChannelRichestTopClient;
import com.garvato.core.channel.richesttop.NobleTopUser;
import com.garvato.core.channel.richesttop.RichestTopUser;
import com.yy.mobile.ui.UiStandIns;
import com.yy.mobile.yyprotocol.core.Uint32;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The room's extra cores on the server stand-in, logged in as demo (50001) in room 10001 whose
 * anchor on the mic is 200001: hearts and intimacy, the contribution ranking, the
 * artist panel, sign-in and the revenue panels.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomExtrasCoresTest {
    /** Records the answers, as the room's screens get them. */
    public static class Client {
        /**
         * Each entry is [anchorUid, hearts left, grade string], one entry per successful send.
         */
        final List<Object[]> hearts = new ArrayList<Object[]>();
        /**
         * Each entry is [grade, experience, relation, heart count], one entry per intimacy answer.
         */
        final List<Object[]> intimacy = new ArrayList<Object[]>();
        /**
         * Holds the error codes from failed sends, in order.
         */
        final List<Long> failures = new ArrayList<Long>();
        List<RichestTopUser> richest;
        List<NobleTopUser> nobles;
        boolean redDot;
        ArrayList<ChannelArtistLineData> artistLines;
        /**
         * Each entry is [result, owUid, todaySignLevel, serialCount, experience, todayFans], one
         * entry per sign answer.
         */
        final List<int[]> signs = new ArrayList<int[]>();
        Map<Uint32, ArtistSignInfo> signInfos;
        String revenueUrl;
        MobileActTagInfo revenueTag;
        boolean combo;
        String webAnswer;

        @ClientEvent(clientClass = IChannelHeartClient.class)
        public void onSendHeartSucceed(int anchorUid, int sendNum, int intimacyAdd, int growth, int left, int level,
                                       String experience, String total, String grade, String renew) {
            hearts.add(new Object[]{anchorUid, left, grade});
        }

        @ClientEvent(clientClass = IChannelHeartClient.class)
        public void onQueryIntimacyInfoSucceed(int grade, int experience, int relation, int heartNum, int resCode,
                                               int userId, int anchorUid, int expScale, int isNewAnchor) {
            intimacy.add(new Object[]{grade, experience, relation, heartNum});
        }

        @ClientEvent(clientClass = IChannelHeartClient.class)
        public void onHeartFailure(long code) {
            failures.add(code);
        }

        @ClientEvent(clientClass = IChannelRichestTopClient.class)
        public void onQueryChannelRichestTop(long topSid, long subSid, List<RichestTopUser> users) {
            richest = users;
        }

        @ClientEvent(clientClass = IChannelRichestTopClient.class)
        public void onQueryChannelRichestGift(long topSid, long subSid, List<NobleTopUser> users) {
            nobles = users;
        }

        @ClientEvent(clientClass = IChannelRichestTopClient.class)
        public void onGiftRedRot(long topSid, long subSid, boolean redRot) {
            redDot = redRot;
        }

        @ClientEvent(clientClass = IChannelArtistClient.class)
        public void onChannelArtistConfig(ArrayList<ChannelArtistLineData> lines) {
            artistLines = lines;
        }

        @ClientEvent(clientClass = IArtistClient.class)
        public void onArtistSign(int result, int reqId, long uid, long owUid, int todaySignLevel, int serialCount,
                                 int experience, int todayFans, int total, int days, int fans) {
            signs.add(new int[]{result, (int) owUid, todaySignLevel, serialCount, experience, todayFans});
        }

        @ClientEvent(clientClass = IArtistClient.class)
        public void onArtistSignInfo(int result, int reqId, long uid, Set<Uint32> owUids, String extendInfo, int a,
                                     int b, int c, int d, int e, Map<Uint32, ArtistSignInfo> infos, String msg) {
            signInfos = infos;
        }

        @ClientEvent(clientClass = IChannelRevenueClient.class)
        public void showRevenueAct(String url, String json, MobileActTagInfo tag) {
            revenueUrl = url;
            revenueTag = tag;
        }

        @ClientEvent(clientClass = IChannelRevenueClient.class)
        public void showCombo() {
            combo = true;
        }

        @ClientEvent(clientClass = IChannelRevenueClient.class)
        public void resWebToServer(String json, MobileActTagInfo tag) {
            webAnswer = json;
        }
    }

    private final Client client = new Client();

    @Before
    public void setUp() throws Exception {
        UiStandIns.start();
        CoreManager2.register(client);
        // Joins the room directly. The idle that follows also delivers the ranking answers the
        // join requests, which joiningAsksForTheRankingAndTheGiftListMarksTheTab reads without
        // sending anything itself.
        CoreManager.getCore(ChannelCore.class).foceJoinChannel(10001, 0, "");
        idle();
    }

    @After
    public void tearDown() {
        CoreManager2.unregister(client);
    }

    /** Runs the main looper while the stand-in's answers come (Server.LATENCY ms after each packet). */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2 * com.bratevik.server.Server.LATENCY));
    }

    @Test
    public void heartsAreTakenAndTheIntimacyGradeFollowsTheAnswers() {
        IChannelHeartCore hearts = CoreManager.getCore(IChannelHeartCore.class);
        // The arguments are the anchor uid first, then the user uid.
        hearts.queryIntimacyInfo(200001, 50001);
        idle();
        // 25 intimacy: past the first step (10), short of the second (30) by 5; 10 hearts left.
        assertEquals(2, client.intimacy.get(0)[0]);
        assertEquals(5, client.intimacy.get(0)[2]);
        assertEquals(10, client.intimacy.get(0)[3]);

        // Five separate one-heart sends, each answered on its own.
        for (int i = 0; i < 5; i++) {
            hearts.sendHeart(200001, 50001, 1);
        }
        idle();
        assertEquals(5, client.hearts.size());
        // The fifth answer reports 10 minus 5 = 5 hearts left and grade "3", which arrives as a
        // string.
        assertEquals(5, client.hearts.get(4)[1]);
        assertEquals("3", client.hearts.get(4)[2]);

        hearts.queryIntimacyInfo(200001, 50001);
        idle();
        // The second query reports grade 3 with 5 hearts left, agreeing with the send answers.
        assertEquals(3, client.intimacy.get(1)[0]);
        assertEquals(5, client.intimacy.get(1)[3]);
    }

    @Test
    public void sendingWithNoHeartsLeftFails() {
        IChannelHeartCore hearts = CoreManager.getCore(IChannelHeartCore.class);
        // The first send uses all 10 hearts and succeeds; the second finds none left.
        hearts.sendHeart(200001, 50001, 10);
        hearts.sendHeart(200001, 50001, 1);
        idle();
        assertEquals(1, client.hearts.size());
        assertEquals(1, client.failures.size());
        // The failed send reports code 220000 through onHeartFailure, not through a send answer.
        assertEquals(220000L, (long) client.failures.get(0));
    }

    @Test
    public void joiningAsksForTheRankingAndTheGiftListMarksTheTab() {
        // The join itself (logged in) asked for the top spenders and the noble buyers.
        assertNotNull(client.richest);
        assertEquals(2, client.richest.size());
        assertEquals("Demo Listener", client.richest.get(0).nickname);
        // The first entry is the top spender, with noble level 5.
        assertEquals(5, client.richest.get(0).nobleLevel);
        ChannelRichestTopCore ranking = CoreManager.getCore(ChannelRichestTopCore.class);
        // The core keeps its own copy of the ranking, so screens opened later can read it without
        // asking again.
        assertEquals(2, ranking.getChannelRichestInfosList().size());
        assertEquals(1, client.nobles.size());
        assertEquals(880, client.nobles.get(0).score);
        assertTrue(client.redDot);
        // The gift answer sets the red dot both on the client event and in the core's flag.
        assertTrue(ranking.getShowRedRot());
    }

    @Test
    public void artistPanelHasABannerRowThenTheArtists() {
        CoreManager.getCore(ChannelArtistCore.class).queryChannelArtistConfig(200001);
        idle();
        assertEquals(2, client.artistLines.size());
        // The banner row always comes first, and artist rows follow it.
        assertEquals(ChannelArtistLineData.ChannelArtistItemType.ChannelArtist_Banner, client.artistLines.get(0).type);
        assertEquals(ChannelArtistLineData.ChannelArtistItemType.ChannelArtist_JOIN, client.artistLines.get(1).type);
    }

    @Test
    public void signingInCountsOncePerDayForTheAnchorOnTheMic() {
        ArtistCore artist = CoreManager.getCore(ArtistCore.class);
        // Both sign-ins are sent before the looper runs. The second argument is 0, yet the answer
        // names the anchor on the mic.
        artist.artistSign(50001, 0L, 1, 1, 1, 1, 1, "");
        artist.artistSign(50001, 0L, 1, 1, 1, 1, 1, "");
        idle();
        assertEquals(2, client.signs.size());
        int[] first = client.signs.get(0);
        assertEquals(0, first[0]);
        // owUid comes back as 200001, the anchor on the mic, even though the request passed 0.
        assertEquals(200001, first[1]);
        assertEquals(2, first[2]);   // second fan today
        assertEquals(3, first[3]);   // streak 2 -> 3
        assertEquals(5, first[4]);   // experience gained
        int[] again = client.signs.get(1);
        assertEquals(2, again[2]);
        assertEquals(3, again[3]);
        // The repeat on the same day leaves level and streak as they were and grants 0 experience.
        assertEquals(0, again[4]);

        // An empty uid set is passed, and the answer still holds the anchor's entry.
        artist.questArtistSignInfo(0, new HashSet<Uint32>(), "", 1, 1, 1, 1);
        idle();
        // The map is keyed by Uint32, so the lookup builds a new Uint32 and depends on its value
        // equality.
        ArtistSignInfo info = client.signInfos.get(new Uint32(200001));
        // signStatus 1 reflects the sign-in made earlier in this test.
        assertEquals(1, info.signStatus.intValue());
        assertEquals(2, info.todayFansCount.intValue());
    }

    @Test
    public void anOpenRevenueActivityIsShownAndCachedByItsTag() {
        ChannelRevenueCore revenue = CoreManager.getCore(ChannelRevenueCore.class);
        // Asks for room 10001 with anchor 200001. An open activity fires showRevenueAct and
        // showCombo.
        revenue.reqIsChannelRevenueActShow(10001, 10001, 200001);
        idle();
        assertEquals("http://act.live-portal.example/revenue/panel.html", client.revenueUrl);
        assertEquals("summer", client.revenueTag.actTag);
        assertTrue(client.combo);
        // The activity's data is cached under its tag, "summer", which later web requests name.
        assertTrue(revenue.getCacheActData().containsKey("summer"));

        // Passes the page's JSON, the activity tag and "7" to the server. The answer comes back
        // through resWebToServer.
        revenue.reqRevenueActWebToServer("{\"op\":1}", "summer", "7");
        idle();
        assertTrue(client.webAnswer.contains("op"));
    }

    @Test
    public void aClosedActivityIsNotShown() {
        // Room 10100's activity is closed, so showRevenueAct never fires and revenueUrl keeps its
        // default null.
        CoreManager.getCore(ChannelRevenueCore.class).reqIsChannelRevenueActShow(10100, 10100, 0);
        idle();
        assertNull(client.revenueUrl);
    }
}
