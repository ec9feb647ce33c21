/*
 * Checks as a user started without credentials, unlike anchorWithAlbum's login, that the owner's
 * controls stay hidden. The first test loads the anchor's album through the same core calls as the
 * owner test and confirms the core denies ownership. It then opens the pick screen through the
 * navigator and inspects the first row's mask and both check boxes. The second test shows the
 * anchor's gallery fragment and waits until its list names "Travels". It then checks the sticky
 * holder is gone. albums and titles read that list out of its PullToRefreshListView.
 */
package com.yy.mobile.ui.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.bratevik.server.HttpStandIn;
import com.duowan.mobile.YYApp;
import com.duowan.mobile.jlmusic.R;
import com.garvato.core.CoreManager2;
import com.garvato.core.gallery.IGalleryCore;
import com.garvato.core.gallery.module.AlbumInfo;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yy.mobile.ui.profile.anchor.AnchorGalleryFragment;
import com.yy.mobile.ui.utils.ActivityNavigator;
import com.yy.mobile.ui.UiStandIns;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Only the owner may manage an album: a visitor's pick grid masks every photo and offers no tick, his album tab no owner's buttons. */
@RunWith(RobolectricTestRunner.class)
@Config(application = YYApp.class)
public class GalleryVisitorRulesTest {
    @BeforeClass
    public static void startStandIns() throws Exception {
        HttpStandIn.start();
    }

    @Test
    public void visitorCannotSelectAnchorsPhotos() throws Exception {
        UiStandIns.start();
        final IGalleryCore core = CoreManager2.getCore(IGalleryCore.class);
        core.requestAlbumInfo(GalleryPickPhotoActivityTest.ANCHOR);
        core.queryStaggerPhotoList(GalleryPickPhotoActivityTest.ANCHOR, GalleryPickPhotoActivityTest.ALBUM, 1);
        // The wait also needs photo URLs for the anchor, not only the album, before the screen is
        // built.
        GalleryPickPhotoActivityTest.await(() -> core.getAlbum(GalleryPickPhotoActivityTest.ANCHOR,
                GalleryPickPhotoActivityTest.ALBUM) != null && !core.getPhotoUrls(GalleryPickPhotoActivityTest.ANCHOR).isEmpty());
        // Precondition for the rest: without a login the core does not count this user as owner of
        // the anchor's albums.
        assertTrue(!core.isAlbumOwner(GalleryPickPhotoActivityTest.ANCHOR));

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNavigator.openGalleryPickPhoto(from, GalleryPickPhotoActivityTest.ANCHOR,
                GalleryPickPhotoActivityTest.ALBUM, false, 1);
        Intent intent = shadowOf(from).getNextStartedActivity();
        GalleryPickPhotoActivity activity = Robolectric.buildActivity(GalleryPickPhotoActivity.class, intent).setup().get();
        // Row 0 holds a left and a right cell; the left one must be masked and neither may offer a
        // check box.
        View row = activity.adapter.getView(0, null, new FrameLayout(activity));
        assertEquals(View.VISIBLE, row.findViewById(R.id.left_mask).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.left_check_box).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.right_check_box).getVisibility());
    }

    /** The anchor's album tab on a screen, once it lists his albums. */
    static View albumTab() throws Exception {
        View tab = UiStandIns.show(AnchorGalleryFragment.newInstance(GalleryPickPhotoActivityTest.ANCHOR));
        GalleryPickPhotoActivityTest.await(() -> titles(albums(tab)).contains("Travels"));
        return tab;
    }

    static ListView albums(View tab) {
        // getRefreshableView gives the inner ListView that holds the adapter.
        return ((PullToRefreshListView) tab.findViewById(R.id.gallery_list)).getRefreshableView();
    }

    static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<String>();
        // Checking for a null adapter in the loop condition turns a not-yet-set adapter into an
        // empty list, so the await in albumTab keeps polling instead of throwing.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // Items of other types are skipped, so only album names are collected.
            if (item instanceof AlbumInfo) {
                titles.add(((AlbumInfo) item).albumName);
            }
        }
        return titles;
    }

    /** A visitor's album tab shows the albums but not the owner's new-album and upload buttons. */
    @Test
    public void visitorSeesNoOwnersButtons() throws Exception {
        UiStandIns.start();
        // albumTab waits for the list first, so the holder is checked on a filled tab.
        assertEquals(View.GONE, albumTab().findViewById(R.id.view_sticky_holder).getVisibility());
    }
}
