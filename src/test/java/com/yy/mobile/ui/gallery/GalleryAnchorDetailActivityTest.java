package com.yy.mobile.ui.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratevik.server.HttpStandIn;
import com.duowan.mobile.YYApp;
import com.duowan.mobile.jlmusic.R;
import com.garvato.core.CoreManager2;
import com.garvato.core.gallery.IGalleryCore;
import com.garvato.core.gallery.module.PhotoInfo;
import com.yy.mobile.ui.utils.ActivityNavigator;
import com.yy.mobile.ui.UiStandIns;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.bratevik.server.Server;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.yy.mobile.file.data.FileDirUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;

/** Jobs G5, G6, G9: the photo pager opened from an album grid, commenting on a photo, reporting it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = YYApp.class)
public class GalleryAnchorDetailActivityTest {
    static final long ANCHOR = GalleryPickPhotoActivityTest.ANCHOR;
    static final long ALBUM = GalleryPickPhotoActivityTest.ALBUM;

    @BeforeClass
    public static void startStandIns() throws Exception {
        HttpStandIn.start();
    }

    /** A listener logged in opens the third photo of the anchor's album, as the album grid does. */
    private static GalleryAnchorDetailActivity openThirdPhoto() throws Exception {
        UiStandIns.start();
        final IGalleryCore core = CoreManager2.getCore(IGalleryCore.class);
        core.queryStaggerPhotoList(ANCHOR, ALBUM, 1);
        GalleryPickPhotoActivityTest.await(() -> core.getAlbum(ANCHOR, ALBUM) != null);
        PhotoInfo photo = core.getAlbum(ANCHOR, ALBUM).photos.get(2);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNavigator.openGalleryAnchorDetail(from, ANCHOR, ALBUM, photo, 1, false);
        Intent intent = shadowOf(from).getNextStartedActivity();
        GalleryAnchorDetailActivity activity =
                Robolectric.buildActivity(GalleryAnchorDetailActivity.class, intent).setup().get();
        GalleryPickPhotoActivityTest.await(() -> activity.viewPager.getAdapter().getCount() > 0);
        return activity;
    }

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
        assertEquals("3/" + total, title(activity));
    }

    @Test
    public void sensitiveCommentIsRefusedAndAPlainOneIsPlaced() throws Exception {
        GalleryAnchorDetailActivity activity = openThirdPhoto();
        activity.commentInput.setText("so forbiddenword");
        activity.sendButton.performClick();
        assertEquals(activity.getString(R.string.sensitive_words_hint), ShadowToast.getTextOfLatestToast());
        // Too long: 20 characters are 4 over the limit of 16.
        activity.commentInput.setText("abcdefghijklmnopqrst");
        activity.sendButton.performClick();
        assertEquals("超出限制4个字符", ShadowToast.getTextOfLatestToast());

        activity.commentInput.setText("Lovely");
        activity.sendButton.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        GalleryBigDetailFragment page = (GalleryBigDetailFragment) activity.viewPager.getAdapter()
                .instantiateItem(activity.viewPager, activity.viewPager.getCurrentItem());
        // The draft bubble waits in the send layer for the user to place it.
        ViewGroup layer = page.sendContainer;
        assertEquals(1, layer.getChildCount());
        assertEquals(View.VISIBLE, layer.getVisibility());
    }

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

    /** G6: a like reaches the server once; a second tap only says it was already given. */
    @Test
    public void photoIsLikedOnce() throws Exception {
        GalleryAnchorDetailActivity activity = openThirdPhoto();
        final JsonObject photo = serverPhoto(activity.currentPhoto.photoId);
        final long before = photo.get("praiseNum").getAsLong();
        activity.praiseIcon.performClick();
        GalleryPickPhotoActivityTest.await(() -> photo.get("praiseNum").getAsLong() == before + 1);
        activity.praiseIcon.performClick();
        assertEquals("已经点过咯", ShadowToast.getTextOfLatestToast());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(before + 1, photo.get("praiseNum").getAsLong());
    }

    /** G9: a report reaches the server; the button rests for five seconds. */
    @Test
    public void reportReachesTheServerAndTheButtonRests() throws Exception {
        GalleryAnchorDetailActivity activity = openThirdPhoto();
        final JsonArray reports = Server.get().data("gallery").getAsJsonArray("reports");
        final int before = reports.size();
        activity.reportButton.performClick();
        assertFalse(activity.reportButton.isEnabled());
        GalleryPickPhotoActivityTest.await(() -> reports.size() == before + 1);
        assertEquals(String.valueOf(activity.currentPhoto.photoId),
                reports.get(before).getAsJsonObject().get("photoId").getAsString());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertTrue(activity.reportButton.isEnabled());
    }

    /** G7: the share sheet takes the server's share content; a finished share is reported back. */
    @Test
    public void sharedPhotoCarriesTheServersContentAndIsReported() throws Exception {
        GalleryAnchorDetailActivity activity = openThirdPhoto();
        final JsonArray shares = Server.get().data("gallery").getAsJsonArray("shares");
        final int before = shares.size();
        ShareSDK.shared.clear();
        activity.shareButton.performClick();
        GalleryPickPhotoActivityTest.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        GalleryPickPhotoActivityTest.await(() -> shares.size() == before + 1);
        assertEquals(1, ShareSDK.shared.size());
        assertEquals(activity.weiboShare.shareUrl, ShareSDK.shared.get(0).get("url"));
        assertEquals(SinaWeibo.NAME, shares.get(before).getAsJsonObject().get("model").getAsString());
    }

    /** G8: "save to album" in the photo menu writes the photo's bytes to the app's storage. */
    @Test
    public void savedPhotoLandsInStorage() throws Exception {
        GalleryAnchorDetailActivity activity = openThirdPhoto();
        final File dir = FileDirUtils.getDataDir(GalleryAnchorDetailActivity.SAVE_PATH);
        activity.findViewById(R.id.menu_move).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        GalleryPickPhotoActivityTest.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(1, dir.listFiles().length);
        File saved = dir.listFiles()[0];
        assertTrue(saved.getName().endsWith(".png"));
        assertTrue(saved.length() > 0);
        assertEquals(activity.getString(R.string.consult_save_img_ok), ShadowToast.getTextOfLatestToast());
    }
}
