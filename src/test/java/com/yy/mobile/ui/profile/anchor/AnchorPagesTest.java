package com.yy.mobile.ui.profile.anchor;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.duowan.mobile.jlmusic.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yy.mobile.ui.UiStandIns;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An anchor's info tab with my fan-club state; the anchor's fans ranking, with my own fan badge; the short-video tab. */
@RunWith(RobolectricTestRunner.class)
public class AnchorPagesTest {

    @Before
    public void start() throws Exception {
        UiStandIns.start();
    }

    /** The fans ranked by intimacy, highest first (Rich Fan 120 above Demo Listener 25), with their rank's medals; demo's own rank, 2. */
    @Test
    public void fansRankingListsTheAnchorsFans() throws Exception {
        Intent intent = new Intent().putExtra("anchor_uid", 200001L);
        AnchorFansListActivity activity = Robolectric.buildActivity(AnchorFansListActivity.class, intent).setup().get();
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.pull_listview)).getRefreshableView();
        // Waits until both fans have their rows; the order checked below is the order the list
        // draws them in.
        UiStandIns.await(() -> list.getChildCount() == 2);
        assertEquals("Rich Fan", ((android.widget.TextView) list.getChildAt(0).findViewById(R.id.anchor_fans_nick)).getText().toString());
        assertEquals("Demo Listener", ((android.widget.TextView) list.getChildAt(1).findViewById(R.id.anchor_fans_nick)).getText().toString());
        assertEquals(R.drawable.fans_rank_1, medal(list.getChildAt(0)));
        assertEquals(R.drawable.fans_rank_2, medal(list.getChildAt(1)));
        // The badge and demo's rank come from a separate request from the list, so the test waits
        // on them separately.
        UiStandIns.await(() -> activity.findViewById(R.id.fans_badge).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fans_badge).getVisibility());
        assertEquals("2", ((android.widget.TextView) activity.findViewById(R.id.id_text)).getText().toString());
    }

    /** The medal a ranking row shows, 0 for none. */
    private static int medal(View row) {
        android.widget.ImageView icon = (android.widget.ImageView) row.findViewById(R.id.rank_icon);
        // A hidden icon counts as no medal. Otherwise the shadow reports which drawable resource
        // the image was made from, which is compared with the fans_rank ids.
        return icon.isShown() ? org.robolectric.Shadows.shadowOf(icon.getDrawable()).getCreatedFromResId() : 0;
    }

    /** The page loads my fan-club records, so a fan whose membership runs out sees "renew" with the expiry date. */
    @Test
    public void infoTabShowsMyFanClubExpiry() throws Exception {
        // The records list is static and may still hold what an earlier test loaded, so it is
        // cleared and the expiry shown has to come from this page's own load.
        com.garvato.core.truelove.TrueLoveInfo.records.clear();
        View page = UiStandIns.show(AnchorDocumentFragment.newInstance(200001L));
        // The renew area appears only once the records are in, and only for a membership that has
        // an expiry.
        UiStandIns.await(() -> page.findViewById(R.id.renew_container).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, page.findViewById(R.id.renew_container).getVisibility());
        assertEquals("2027-01-31到期，",
                ((android.widget.TextView) page.findViewById(R.id.expire_text)).getText().toString());
    }

    /** demo (a fan of 200001 with a record) taps the fan-club entry: the renewal page; the noble entry: the noble page. */
    @Test
    public void infoTabFanClubAndNobleEntriesOpenTheirPages() throws Exception {
        View page = UiStandIns.show(AnchorDocumentFragment.newInstance(200001L));
        // Waits for the records first, so the fan-club entry takes the renew path rather than the
        // one for opening a new membership.
        UiStandIns.await(() -> page.findViewById(R.id.renew_container).getVisibility() == View.VISIBLE);
        page.findViewById(R.id.open_fans_container).performClick();
        android.app.Activity host = (android.app.Activity) page.getContext();
        String renew = org.robolectric.Shadows.shadowOf(host).getNextStartedActivity().getStringExtra("yyweburl");
        // Only the base URL and the anchor id are fixed; the parameters after the & are not
        // checked.
        assertEquals(true, renew.startsWith(com.garvato.core.ApiUrls.cherishPageAlt + "?piUid=200001&"));
        page.findViewById(R.id.price_text).performClick();
        String noble = org.robolectric.Shadows.shadowOf(host).getNextStartedActivity().getStringExtra("yyweburl");
        assertEquals(true, noble.startsWith(com.garvato.core.ApiUrls.nobleRenewals + "?piUid=200001&"));
    }

    /** The anchor's channels, the live one marked "直播中"; a tap on it opens that channel. */
    @Test
    public void infoTabMarksTheLiveChannelAndOpensIt() throws Exception {
        View page = UiStandIns.show(AnchorDocumentFragment.newInstance(200001L));
        View live = page.findViewWithTag("channel_item_1");
        UiStandIns.await(() -> live.findViewById(R.id.living_image).getVisibility() == View.VISIBLE);
        assertEquals("Music Hall", ((android.widget.TextView) live.findViewById(R.id.name_text)).getText().toString());
        assertEquals(View.VISIBLE, live.findViewById(R.id.living_image).getVisibility());
        // The row that is not live keeps its marker INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, page.findViewWithTag("channel_item_0").findViewById(R.id.living_image).getVisibility());
        live.performClick();
        Intent channel = org.robolectric.Shadows.shadowOf((android.app.Activity) live.getContext()).getNextStartedActivity();
        // The channel's sid travels as a long extra on the started intent; 10001 is the live
        // channel's id.
        assertEquals(10001L, channel.getLongExtra("channel_sid", 0));
    }

    /** The encyclopedia text from getBaikeShowByUid. */
    @Test
    public void infoTabShowsTheEncyclopediaText() throws Exception {
        View page = UiStandIns.show(AnchorDocumentFragment.newInstance(200001L));
        android.widget.TextView tip = (android.widget.TextView) page.findViewById(R.id.tip_text);
        UiStandIns.await(() -> tip.getText().toString().contains("Lin"));
        // The assertion includes the eight leading spaces that the page puts before the text.
        assertEquals("        Lin has sung folk songs on stage since 2010 and hosts the eight o'clock show in Music Hall.",
                tip.getText().toString());
    }

    /** Another anchor's detail card is read-only: number shown, no account row, no edit arrows. */
    @Test
    public void otherAnchorsDetailCardIsReadOnly() throws Exception {
        com.garvato.core.profile.EntUserInfo anchor = new com.garvato.core.profile.EntUserInfo();
        anchor.uid = 200001L;
        Intent intent = new Intent().putExtra("anchorInfo", anchor);
        AnchorDetailInfoActivity activity = Robolectric.buildActivity(AnchorDetailInfoActivity.class, intent).setup().get();
        android.widget.TextView number = (android.widget.TextView) activity.findViewById(R.id.anchor_detail_number);
        // Only a non-empty number is required, because the number's format is not what this test
        // is about.
        UiStandIns.await(() -> number.getText().length() > 0);
        assertEquals(true, number.getText().length() > 0);
        assertEquals(View.GONE, activity.findViewById(R.id.anchor_detail_account_item).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.anchor_detail_nick_name_arrow).getVisibility());
    }

    /** The anchor takes a picture for his avatar on his own card, crops it, and it is uploaded as his new avatar. */
    @Test
    public void ownAvatarChangeIsUploaded() throws Exception {
        // Switches to the anchor's own account, so the card is his and allows editing.
        UiStandIns.start("anchor", "anchor123");
        com.garvato.core.profile.EntUserInfo anchor = new com.garvato.core.profile.EntUserInfo();
        anchor.uid = 200001L;
        AnchorDetailInfoActivity card = Robolectric.buildActivity(AnchorDetailInfoActivity.class,
                new Intent().putExtra("anchorInfo", anchor)).setup().get();
        // The card loads userInfo asynchronously, and the avatar tap needs it to be there.
        UiStandIns.await(() -> card.userInfo != null);
        card.findViewById(R.id.anchor_detail_info_logo).performClick();
        com.yy.mobile.ui.profile.personal.ProfileScreensTest.tapItem("拍照");
        // The card starts the picture taker for a result; the intent it used is kept, so the crop
        // result can be returned under that same request.
        Intent taker = org.robolectric.Shadows.shadowOf(card).getNextStartedActivityForResult().intent;
        com.yy.mobile.ui.profile.takephoto.PictureTakerActivity picker = Robolectric.buildActivity(
                com.yy.mobile.ui.profile.takephoto.PictureTakerActivity.class, taker).setup().get();
        Intent camera = org.robolectric.Shadows.shadowOf(picker).getNextStartedActivityForResult().intent;
        android.net.Uri output = camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        // Writes a real 40 by 30 PNG at the camera's output path, so the picker can load and crop
        // an actual file.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB),
                "png", new java.io.File(output.getPath()));
        // Returns RESULT_OK for the camera request, as if a photo had been taken into that file.
        org.robolectric.Shadows.shadowOf(picker).receiveResult(camera, android.app.Activity.RESULT_OK, new Intent());
        UiStandIns.idle();
        picker.findViewById(R.id.photo_tick).performClick();
        org.robolectric.shadows.ShadowActivity crop = org.robolectric.Shadows.shadowOf(picker);
        // Hands the picker's result code and intent back to the card, which starts the upload.
        org.robolectric.Shadows.shadowOf(card).receiveResult(taker, crop.getResultCode(), crop.getResultIntent());
        UiStandIns.await(() -> "头像上传成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals("头像上传成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals("http://img.live-portal.example/hdlogo/200001_1.jpg", card.userInfo.iconUrl_100_100);
    }

    /** Types text into the editor that the row's tap opens and hands its result back. */
    private static void edit(android.app.Activity page, int row, String text) {
        page.findViewById(row).performClick();
        // The row's tap starts the editor for a result; its intent is passed to receiveResult
        // below, so the page matches the answer to its request.
        Intent editor = org.robolectric.Shadows.shadowOf(page).getNextStartedActivityForResult().intent;
        android.app.Activity input = Robolectric.buildActivity(com.yy.mobile.ui.widget.InputTextActivity.class, editor).setup().get();
        ((android.widget.TextView) input.findViewById(R.id.input_text_edit)).setText(text);
        // This view is the editor's commit button, which sets the result returned below.
        input.findViewById(R.id.simple_bind_phone_commit_txt).performClick();
        org.robolectric.shadows.ShadowActivity shadow = org.robolectric.Shadows.shadowOf(input);
        org.robolectric.Shadows.shadowOf(page).receiveResult(editor, shadow.getResultCode(), shadow.getResultIntent());
        // Lets the page act on the result, including saving the edit, before the next step.
        UiStandIns.idle();
    }

    /** The anchor edits the art name and the intro on his own card; his profile keeps them as the page reads them. */
    @Test
    public void ownArtNameAndIntroEditsAreKept() throws Exception {
        UiStandIns.start("anchor", "anchor123");
        com.garvato.core.profile.EntUserInfo anchor = new com.garvato.core.profile.EntUserInfo();
        anchor.uid = 200001L;
        Intent intent = new Intent().putExtra("anchorInfo", anchor);
        AnchorDetailInfoActivity card = Robolectric.buildActivity(AnchorDetailInfoActivity.class, intent).setup().get();
        android.widget.TextView number = (android.widget.TextView) card.findViewById(R.id.anchor_detail_number);
        // Waits until the card has loaded, so the edits apply to the anchor's loaded profile.
        UiStandIns.await(() -> number.getText().length() > 0);
        edit(card, R.id.artNameItem, "Lin Yao");
        edit(card, R.id.anchor_detail_intro_item, "Folk songs at nine");

        android.app.Activity list = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // The navigator needs an activity to start from; a bare one is used so the intent it
        // starts can be read and replayed.
        com.yy.mobile.ui.utils.ActivityNavigator.openAnchorInfo(list, 200001L);
        NewAnchorInfoActivity page = Robolectric.buildActivity(NewAnchorInfoActivity.class,
                org.robolectric.Shadows.shadowOf(list).getNextStartedActivity()).setup().get();
        // Waits for the new art name in particular, since the page may first show a stale profile.
        UiStandIns.await(() -> page.entUserInfo != null && "Lin Yao".equals(page.entUserInfo.artName));
        assertEquals("Lin Yao", page.entUserInfo.artName);
        assertEquals("Folk songs at nine", page.entUserInfo.artIntroduce);
    }

    /** The anchor's works, then (fewer than a page) hot picks from the ranking; a touch on a row opens the video. */
    @Test
    public void shortVideoTabListsWorksThenHotPicks() throws Exception {
        AnchorShenquFragment tab = AnchorShenquFragment.newInstance(200001L);
        UiStandIns.show(tab);
        ListView list = tab.refreshListView.getRefreshableView();
        // More than four rows means the hot picks have been added after the works.
        UiStandIns.await(() -> list.getAdapter().getCount() > 4);
        java.util.List<String> rows = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            AnchorShenquAdapter.LineItemData row = (AnchorShenquAdapter.LineItemData) list.getAdapter().getItem(i);
            // Header rows have a title and song rows don't, so each row adds whichever of the two
            // it has.
            rows.add(row.title != null ? row.title : row.shenquDetailMarshall.songname);
        }
        // After the header "TA的作品" come the anchor's two works. Fewer than a page, so they are
        // followed by the "热门推荐" header and a hot pick, which repeats Night Song.
        assertEquals(java.util.Arrays.asList("TA的作品", "Night Song", "Morning Rain", "热门推荐", "Night Song"), rows);
        // Index 1 is the first work, just after the header row.
        View first = list.getAdapter().getView(1, null, list);
        assertEquals("Night Song", ((android.widget.TextView) first.findViewById(R.id.tv_song_name)).getText().toString());
        long now = android.os.SystemClock.uptimeMillis();
        first.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        // The row reacts to a touch sequence rather than to performClick, so a down and an up at
        // the same point are sent 50 ms apart.
        first.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals("com.yy.mobile.ui.shenqu.ShenquDisplayActivity",
                org.robolectric.Shadows.shadowOf(tab.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }
}
