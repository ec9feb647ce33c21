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
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.gallery.IGalleryCore;
import com.garvato.core.gallery.module.PhotoInfo;
import com.garvato.core.user.UserInfo;
import com.yy.mobile.ui.utils.ActivityNavigator;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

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
        final IAuthCore auth = CoreManager2.getAuthCore();
        auth.login("demo", "demo123", IAuthCore.LoginType.Passport, UserInfo.OnlineState.Online);
        GalleryPickPhotoActivityTest.await(auth::isLogined);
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
        System.out.println("DBG " + page.anchorId + " " + page.photoId + " " + activity.anchorId + " " + activity.currentPhoto.photoId + " " + page.isResumed() + " " + page.sendContainer + " " + android.text.TextUtils.isEmpty(activity.commentInput.getText()) + " " + ShadowToast.getTextOfLatestToast());
        // The draft bubble waits in the send layer for the user to place it.
        ViewGroup layer = page.sendContainer;
        assertEquals(1, layer.getChildCount());
        assertEquals(View.VISIBLE, layer.getVisibility());
    }

    @Test
    public void reportDisablesTheButtonForFiveSeconds() throws Exception {
        GalleryAnchorDetailActivity activity = openThirdPhoto();
        activity.reportButton.performClick();
        assertFalse(activity.reportButton.isEnabled());
        org.robolectric.shadows.ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(activity.reportButton.isEnabled());
    }
}
