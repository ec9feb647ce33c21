/*
 * Drives the photo-pick screen as the album's owner, using the intent the app's own navigation
 * builds. anchorWithAlbum logs in through UiStandIns and asks the gallery core for the anchor's
 * rights and the album's first page. It then waits for both, so the screen built afterwards
 * already holds photos. The test ticks the first cell, checks the "selected/total" counter and the
 * delete button, and fires the first recorded dialog's listener. It then waits until the adapter
 * and the core's cached album both hold one photo fewer.
 */
package com.yy.mobile.ui.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;

import com.bratevik.server.HttpStandIn;
import com.duowan.mobile.YYApp;
import com.duowan.mobile.jlmusic.R;
import com.garvato.core.CoreManager2;
import com.garvato.core.gallery.IGalleryCore;
import com.garvato.core.gallery.module.AlbumInfo;
import com.yy.mobile.ui.UiStandIns;
import com.yy.mobile.ui.utils.ActivityNavigator;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


/** The anchor selects photos of his album and deletes them; the grid and counter follow. */
@RunWith(RobolectricTestRunner.class)
@Config(application = YYApp.class)
public class GalleryPickPhotoActivityTest {
    /**
     * Package-private so GalleryVisitorRulesTest reuses the same anchor and album.
     */
    static final long ANCHOR = 200001;
    static final long ALBUM = 301;

    @BeforeClass
    public static void startStandIns() throws Exception {
        HttpStandIn.start();
    }

    /**
     * Asserts the condition again after the wait, so a wait that gives up with the condition still
     * false fails here rather than at a later, less telling assertion; GalleryVisitorRulesTest
     * uses it too.
     */
    static void await(java.util.function.BooleanSupplier done) throws Exception {
        UiStandIns.await(done);
        assertTrue(done.getAsBoolean());
    }

    /** Logs in as the anchor and loads his rights and the album's first page, as his album grid does. */
    static IGalleryCore anchorWithAlbum() throws Exception {
        UiStandIns.start("anchor", "anchor123");
        final IGalleryCore core = CoreManager2.getCore(IGalleryCore.class);
        // Both requests go out before the single wait, whose condition needs the ownership answer
        // and the cached album together.
        core.requestAlbumInfo(ANCHOR);
        core.queryStaggerPhotoList(ANCHOR, ALBUM, 1);
        await(() -> core.isAlbumOwner(ANCHOR) && core.getAlbum(ANCHOR, ALBUM) != null);
        return core;
    }

    @Test
    public void anchorDeletesTheSelectedPhoto() throws Exception {
        IGalleryCore core = anchorWithAlbum();
        // A plain activity stands as launcher so shadowOf(from) records the intent
        // openGalleryPickPhoto starts; building the screen from that intent gives it the
        // navigator's own extras.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNavigator.openGalleryPickPhoto(from, ANCHOR, ALBUM, false, 1);
        Intent intent = shadowOf(from).getNextStartedActivity();
        final GalleryPickPhotoActivity activity =
                Robolectric.buildActivity(GalleryPickPhotoActivity.class, intent).setup().get();
        final int total = activity.adapter.getPhotoCount();
        // With more than one photo, the count after one deletion, total - 1, stays above zero.
        assertTrue(total > 1);
        assertEquals("0/" + total, activity.countView.getText().toString());

        // Ticking the first cell selects its photo and enables delete.
        android.view.View row = activity.adapter.getView(0, null, new FrameLayout(activity));
        row.findViewById(R.id.left_check_box).performClick();
        assertEquals("1/" + total, activity.countView.getText().toString());
        assertTrue(activity.deleteButton.isEnabled());
        // The id is taken before deleting, since the selection and the list both change
        // afterwards.
        final long deleted = activity.adapter.getSelectedPhotos().get(0).photoId;

        // The dialog's delete item sends the selection; the album is re-read without the photo.
        activity.dialogs.get(0).listener.onClick();
        await(() -> activity.adapter.getPhotoCount() == total - 1);
        // The adapter's photos are read as Object, so each is cast to PhotoInfo before comparing
        // ids.
        for (Object o : activity.adapter.photos) {
            assertFalse(((com.garvato.core.gallery.module.PhotoInfo) o).photoId == deleted);
        }
        assertFalse(activity.deleteButton.isEnabled());
        // The core's cached album must agree with the adapter, not only the grid.
        AlbumInfo album = core.getAlbum(ANCHOR, ALBUM);
        assertEquals(total - 1, album.photos.size());
    }
}
