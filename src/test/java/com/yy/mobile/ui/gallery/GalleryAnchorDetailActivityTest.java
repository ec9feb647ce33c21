/*
 * Checks GalleryAnchorDetailActivity, the photo pager. It covers the opened photo and its place,
 * fetching the next page, comment rules and placement, a refused comment, and the bubble widths.
 * It also covers like, report, share and save. openPhoto is the only way in. It loads the album
 * into the gallery core, opens the photo through ActivityNavigator the way the album grid does,
 * then waits for the pager and the photo's details. The static controller it keeps is torn down
 * after each test. Tests read and change the server's "gallery" JSON directly to see what reached
 * it.
 */
package com.yy.mobile.ui.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.bratevik.server.HttpStandIn;
import com.duowan.mobile.YYApp;
import com.duowan.mobile.jlmusic.R;
import com.garvato.core.CoreManager2;
import com.garvato.core.gallery.IGalleryCore;
import com.garvato.core.gallery.module.CommentInfo;
import com.garvato.core.gallery.module.PhotoInfo;
import com.yy.mobile.ui.utils.ActivityNavigator;
import com.yy.mobile.ui.UiStandIns;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.bratevik.server.Server;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.yy.mobile.file.data.FileDirUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The photo pager opened from an album grid, commenting on a photo, reporting it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = YYApp.class)
public class GalleryAnchorDetailActivityTest {
    /**
     * The same anchor and album as GalleryPickPhotoActivityTest, so every gallery test works on
     * one stored album.
     */
    static final long ANCHOR = GalleryPickPhotoActivityTest.ANCHOR;
    static final long ALBUM = GalleryPickPhotoActivityTest.ALBUM;

    @BeforeClass
    public static void startStandIns() throws Exception {
        HttpStandIn.start();
    }

    /**
     * Static so that closeScreen can reach it. openPhoto sets it, so every test has to open a
     * photo before closeScreen runs.
     */
    private static ActivityController<GalleryAnchorDetailActivity> opened;

    /** The screen leaves, so its pages stop answering the gallery events of the next test. */
    @After
    public void closeScreen() {
        // The lifecycle is run in order: pause, stop, then destroy.
        opened.pause().stop().destroy();
    }

    /** A listener logged in opens the photo at index of the anchor's album, as the album grid does. */
    private static GalleryAnchorDetailActivity openPhoto(int index) throws Exception {
        UiStandIns.start();
        final IGalleryCore core = CoreManager2.getCore(IGalleryCore.class);
        // Asks for page 1 of the album. getAlbum stays null until that answer is stored.
        core.queryStaggerPhotoList(ANCHOR, ALBUM, 1);
        GalleryPickPhotoActivityTest.await(() -> core.getAlbum(ANCHOR, ALBUM) != null);
        PhotoInfo photo = core.getAlbum(ANCHOR, ALBUM).photos.get(index);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The intent the navigator starts is captured and passed to buildActivity, so the screen
        // gets exactly the extras the grid would send.
        ActivityNavigator.openGalleryAnchorDetail(from, ANCHOR, ALBUM, photo, 1, false);
        Intent intent = shadowOf(from).getNextStartedActivity();
        opened = Robolectric.buildActivity(GalleryAnchorDetailActivity.class, intent).setup();
        GalleryAnchorDetailActivity activity = opened.get();
        GalleryPickPhotoActivityTest.await(() -> activity.viewPager.getAdapter().getCount() > 0);
        // The photo's details are asked for 300 ms after opening; their answer carries the album's total.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        final GalleryBigDetailFragment page = page(activity);
        GalleryPickPhotoActivityTest.await(() -> page.photoInfo.totalNum > 0);
        return activity;
    }

    private static GalleryAnchorDetailActivity openThirdPhoto() throws Exception {
        return openPhoto(2);
    }

    /**
     * Asks the pager's adapter for the item at the current position. Tests use it to read the
     * shown page's fields.
     */
    private static GalleryBigDetailFragment page(GalleryAnchorDetailActivity activity) {
        return (GalleryBigDetailFragment) activity.viewPager.getAdapter()
                .instantiateItem(activity.viewPager, activity.viewPager.getCurrentItem());
    }

    /**
     * Reads the position text from the title bar.
     */
    private static String title(GalleryAnchorDetailActivity activity) {
        return ((TextView) activity.titleBar.findViewById(R.id.yyOnLine)).getText().toString();
    }

    @Test
    public void pagerShowsTheChosenPhotoAndItsPlace() throws Exception {
        GalleryAnchorDetailActivity activity = openThirdPhoto();
        int total = activity.photoList.size();
        assertTrue(total > 3);
        assertEquals(2, activity.viewPager.getCurrentItem());
        assertEquals(activity.photoList.get(2).photoId, activity.currentPhoto.photoId);
        // Index 2 is shown as position 3, one-based, over the number of photos loaded; for example
        // "3/30" when 30 are loaded.
        assertEquals("3/" + total, title(activity));
    }

    /** Paging to the last loaded photo while the server reports more pages brings the album's next page. */
    @Test
    public void lastLoadedPhotoBringsTheNextPage() throws Exception {
        // Opening index 28 loads at least 29 photos. The assertion then also requires the loaded
        // count to be below the album's stored size, so a further page exists.
        final GalleryAnchorDetailActivity activity = openPhoto(28);
        final int album = serverAlbumSize();
        final int loaded = activity.photoList.size();
        assertTrue(loaded > 29 && loaded < album);
        // The first page comes again and reports more; leaving the last photo and coming back asks for the next.
        activity.viewPager.setCurrentItem(loaded - 1);
        // The test waits until no request is in flight before leaving the last photo. Coming back
        // then asks for the next page instead of overlapping the first request.
        GalleryPickPhotoActivityTest.await(() -> !activity.requesting);
        activity.viewPager.setCurrentItem(loaded - 2);
        activity.viewPager.setCurrentItem(loaded - 1);
        // Once the next page has arrived, the loaded list matches the server's album size.
        GalleryPickPhotoActivityTest.await(() -> activity.photoList.size() == album);
        assertEquals(album, activity.viewPager.getAdapter().getCount());
    }

    /**
     * Returns the stored photo count of ALBUM. It returns 0 if the album is missing, which then
     * fails the loaded < album check.
     */
    private static int serverAlbumSize() {
        for (JsonElement album : Server.get().data("gallery").getAsJsonObject("anchors")
                .getAsJsonObject(String.valueOf(ANCHOR)).getAsJsonArray("albums")) {
            if (album.getAsJsonObject().get("albumId").getAsLong() == ALBUM) {
                return album.getAsJsonObject().getAsJsonArray("photos").size();
            }
        }
        return 0;
    }

    /** An empty or sensitive comment is refused; a plain one is placed on the picture, published and counted. */
    @Test
    public void commentIsPlacedPublishedAndCounted() throws Exception {
        GalleryAnchorDetailActivity activity = openPhoto(0);
        // This is the live server object, so later reads of its comments see whatever the server
        // appends.
        final JsonObject photo = serverPhoto(activity.currentPhoto.photoId);
        final int before = photo.getAsJsonArray("comments").size();
        assertTrue(activity.commentInput.isShown() && activity.sendButton.isShown());
        activity.sendButton.performClick();
        assertEquals(activity.getString(R.string.gallery_comment_empty_toast), ShadowToast.getTextOfLatestToast());
        activity.commentInput.setText("so forbiddenword");
        activity.sendButton.performClick();
        assertEquals(activity.getString(R.string.sensitive_words_hint), ShadowToast.getTextOfLatestToast());
        // Too long: 20 characters are 4 over the limit of 16.
        activity.commentInput.setText("abcdefghijklmnopqrst");
        activity.sendButton.performClick();
        // 20 - 16 = 4, so the toast reports 4 characters over the limit.
        assertEquals("超出限制4个字符", ShadowToast.getTextOfLatestToast());

        activity.commentInput.setText("Lovely stage");
        activity.sendButton.performClick();
        // Runs pending main-thread work so the draft bubble is added to the send layer before it
        // is counted.
        UiStandIns.idle();
        GalleryBigDetailFragment page = page(activity);
        // The draft bubble waits in the send layer for the user to place it, then to publish it.
        assertEquals(1, page.sendContainer.getChildCount());
        View publish = activity.findViewById(R.id.publish_btn);
        assertTrue(publish.isShown());
        publish.performClick();
        GalleryPickPhotoActivityTest.await(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonArray comments = photo.getAsJsonArray("comments");
        assertEquals(before + 1, comments.size());
        assertEquals("Lovely stage", comments.get(before).getAsJsonObject().get("content").getAsString());
        // Placed without a drag, it starts between a quarter and a half down the send layer, sent as a
        // percentage of the picture, which is centred in the view.
        int top = comments.get(before).getAsJsonObject().get("top").getAsInt();
        // border is the blank strip above the centred picture. Worked example: layer 800, view
        // 800, picture 400 gives border 200. The allowed top then runs from (200 - 200) * 100 /
        // 400 = 0 to (400 - 200) * 100 / 400 = 50. layer / 4 and layer / 2 use integer division.
        float border = (page.viewHeight - page.picScaledHeight) * 0.5f;
        int layer = page.sendContainer.getHeight();
        assertTrue(layer > 0 && page.picScaledHeight > 0);
        assertTrue(top >= Math.round((layer / 4 - border) * 100f / page.picScaledHeight)
                && top <= Math.round((layer / 2 - border) * 100f / page.picScaledHeight));
        // The page's comment count goes up by one, matching the server.
        assertEquals(String.valueOf(before + 1),
                ((TextView) page.getView().findViewById(R.id.comments_count)).getText().toString());
        // After publishing, the publish button hides and the comment input shows again.
        assertFalse(publish.isShown());
        assertTrue(activity.commentInput.isShown());
    }

    /** A comment on a photo the anchor has just deleted is refused, and the screen says it failed. */
    @Test
    public void refusedCommentSaysItFailed() throws Exception {
        GalleryAnchorDetailActivity activity = openPhoto(0);
        activity.commentInput.setText("Lovely stage");
        activity.sendButton.performClick();
        UiStandIns.idle();
        // The photo is looked up before it is removed. remove(photo) then drops that object from
        // every album's photos, so publishing refers to a photo the server no longer holds.
        JsonObject photo = serverPhoto(activity.currentPhoto.photoId);
        for (JsonElement album : Server.get().data("gallery").getAsJsonObject("anchors")
                .getAsJsonObject(String.valueOf(ANCHOR)).getAsJsonArray("albums")) {
            album.getAsJsonObject().getAsJsonArray("photos").remove(photo);
        }
        activity.findViewById(R.id.publish_btn).performClick();
        GalleryPickPhotoActivityTest.await(() -> "发布失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Returns the live stored JSON of the photo with this id from any of the anchor's albums, or
     * null if there is none.
     */
    private static JsonObject serverPhoto(long photoId) {
        for (JsonElement album : Server.get().data("gallery").getAsJsonObject("anchors")
                .getAsJsonObject(String.valueOf(ANCHOR)).getAsJsonArray("albums")) {
            for (JsonElement photo : album.getAsJsonObject().getAsJsonArray("photos")) {
                if (photo.getAsJsonObject().get("photoId").getAsLong() == photoId) {
                    return photo.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** The photo's details come back with its comments, which float over it as bubbles. */
    @Test
    public void photoDetailsKeepTheirComments() throws Exception {
        GalleryAnchorDetailActivity activity = openPhoto(0);
        GalleryBigDetailFragment page = page(activity);
        JsonArray comments = serverPhoto(page.photoInfo.photoId).getAsJsonArray("comments");
        assertEquals(comments.size(), page.photoInfo.comments.size());
        // Each comment in the details has exactly one bubble.
        assertEquals(comments.size(), page.barrageView.bubbles.size());
    }

    /** Each bubble drawn over the photo holds its comment's text beside the avatar and gaps (47dp), then the likes. */
    @Test
    public void commentBubblesLeaveTheirTextItsWidth() throws Exception {
        GalleryAnchorDetailActivity activity = openPhoto(0);
        GalleryBigDetailFragment page = page(activity);
        View barrage = page.barrageView;
        // The bubbles grow in one after another, a frame every 35 ms.
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper(35, TimeUnit.MILLISECONDS);
            barrage.draw(new Canvas(Bitmap.createBitmap(barrage.getWidth(), barrage.getHeight(), Bitmap.Config.ARGB_8888)));
        }
        Bitmap screen = Bitmap.createBitmap(barrage.getWidth(), barrage.getHeight(), Bitmap.Config.ARGB_8888);
        barrage.draw(new Canvas(screen));
        // The screen's own line, then a line for each bubble drawn on it.
        Matcher drawn = Pattern.compile("Bitmap \\((\\d+) x \\d+\\)").matcher(shadowOf(screen).getDescription());
        drawn.find();
        Paint text = new Paint();
        text.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, activity.getResources().getDisplayMetrics()));
        // Text is measured with a 13sp paint. The 47dp is converted with the same display metrics,
        // so both sides of the comparison are in pixels.
        float gaps = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 47, activity.getResources().getDisplayMetrics());
        for (CommentInfo comment : page.photoInfo.comments) {
            assertTrue(drawn.find());
            // Entries are matched to comments in their stored order. Each bubble's width must be
            // strictly wider than gaps plus its text. The comment text is the assertion message.
            assertTrue(comment.content, Integer.parseInt(drawn.group(1)) > gaps + text.measureText(comment.content));
        }
    }

    /** A like reaches the server once; a second tap only says it was already given. */
    @Test
    public void photoIsLikedOnce() throws Exception {
        GalleryAnchorDetailActivity activity = openThirdPhoto();
        final JsonObject photo = serverPhoto(activity.currentPhoto.photoId);
        final long before = photo.get("praiseNum").getAsLong();
        assertTrue(activity.praiseIcon.isShown() && activity.shareButton.isShown());
        activity.praiseIcon.performClick();
        // The first tap is confirmed by the server count. The second tap's toast is shown
        // synchronously, and after the looper idles the count is still before + 1.
        GalleryPickPhotoActivityTest.await(() -> photo.get("praiseNum").getAsLong() == before + 1);
        activity.praiseIcon.performClick();
        assertEquals("已经点过咯", ShadowToast.getTextOfLatestToast());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(before + 1, photo.get("praiseNum").getAsLong());
    }

    /** A report reaches the server; the button rests for five seconds. */
    @Test
    public void reportReachesTheServerAndTheButtonRests() throws Exception {
        GalleryAnchorDetailActivity activity = openThirdPhoto();
        final JsonArray reports = Server.get().data("gallery").getAsJsonArray("reports");
        final int before = reports.size();
        activity.reportButton.performClick();
        // The report button is disabled as soon as it is clicked.
        assertFalse(activity.reportButton.isEnabled());
        GalleryPickPhotoActivityTest.await(() -> reports.size() == before + 1);
        assertEquals(String.valueOf(activity.currentPhoto.photoId),
                reports.get(before).getAsJsonObject().get("photoId").getAsString());
        // 5 seconds of looper time bring the report button back.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertTrue(activity.reportButton.isEnabled());
    }

    /** The share sheet takes the server's share content (wechat's text too); a finished share is reported back. */
    @Test
    public void sharedPhotoCarriesTheServersContentAndIsReported() throws Exception {
        GalleryAnchorDetailActivity activity = openThirdPhoto();
        final JsonArray shares = Server.get().data("gallery").getAsJsonArray("shares");
        final int before = shares.size();
        // Cleared so that a size of 1 below counts only this share.
        ShareSDK.shared.clear();
        activity.shareButton.performClick();
        GalleryPickPhotoActivityTest.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Item 1 of the share sheet is the entry recorded with model Wechat.NAME.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        GalleryPickPhotoActivityTest.await(() -> shares.size() == before + 1);
        assertEquals(1, ShareSDK.shared.size());
        JsonObject photo = serverPhoto(activity.currentPhoto.photoId);
        assertEquals(photo.get("shareContent").getAsString(), ShareSDK.shared.get(0).get("text"));
        assertEquals(Wechat.NAME, shares.get(before).getAsJsonObject().get("model").getAsString());
    }

    /** "save to album" in the photo menu writes the photo's bytes to the app's storage. */
    @Test
    public void savedPhotoLandsInStorage() throws Exception {
        GalleryAnchorDetailActivity activity = openThirdPhoto();
        // The check for exactly one file assumes this directory held nothing before the save.
        final File dir = FileDirUtils.getDataDir(GalleryAnchorDetailActivity.SAVE_PATH);
        activity.findViewById(R.id.menu_move).performClick();
        // Item 0 of the photo menu is the save entry.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // The test waits for any toast, then checks that it is the success message.
        GalleryPickPhotoActivityTest.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(1, dir.listFiles().length);
        File saved = dir.listFiles()[0];
        assertTrue(saved.getName().endsWith(".png"));
        assertTrue(saved.length() > 0);
        assertEquals(activity.getString(R.string.consult_save_img_ok), ShadowToast.getTextOfLatestToast());
    }
}
