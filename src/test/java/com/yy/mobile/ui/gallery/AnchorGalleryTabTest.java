/*
 * Checks how the anchor manages albums from his album tab. Each test logs in as "anchor" and
 * builds the tab with helpers shared with GalleryVisitorRulesTest, and waits through
 * GalleryPickPhotoActivityTest.await. The create test checks three things: an empty name is
 * refused while the dialog stays open, a named album heads the list, and the album is stored in
 * the server's gallery data. The delete test removes "Travels" through the row menu and its
 * confirm dialog. Afterwards only "On stage" is left, both in the list and on the server.
 * serverAlbums reads the stored names so local and server state can be compared.
 */
package com.yy.mobile.ui.gallery;

import static com.yy.mobile.ui.gallery.GalleryVisitorRulesTest.albumTab;
import static com.yy.mobile.ui.gallery.GalleryVisitorRulesTest.albums;
import static com.yy.mobile.ui.gallery.GalleryVisitorRulesTest.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.bratevik.server.HttpStandIn;
import com.bratevik.server.Server;
import com.duowan.mobile.YYApp;
import com.duowan.mobile.jlmusic.R;
import com.google.gson.JsonElement;
import com.yy.mobile.ui.UiStandIns;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The anchor manages his albums from his album tab (a class of its own: the gallery core keeps his rights for later tests). */
@RunWith(RobolectricTestRunner.class)
@Config(application = YYApp.class)
public class AnchorGalleryTabTest {
    @BeforeClass
    public static void startStandIns() throws Exception {
        HttpStandIn.start();
    }

    /** The anchor names a new album (an empty name is refused); it heads his list and is stored. */
    @Test
    public void anchorCreatesANamedAlbum() throws Exception {
        UiStandIns.start("anchor", "anchor123");
        View tab = albumTab();
        final ListView list = albums(tab);
        // The sticky holder is visible on this tab when the anchor is logged in.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.view_sticky_holder).getVisibility());
        tab.findViewById(R.id.btn_create_album).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The name field is still empty here, so the positive button only raises a toast, and the
        // dialog must stay open.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(dialog.getContext().getString(R.string.text_album_name_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((EditText) shadowOf(dialog).getView()).setText("Tour 2015");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The album is created through the server, so the test waits until it appears at position
        // 0 of the list.
        GalleryPickPhotoActivityTest.await(() -> "Tour 2015".equals(titles(list).get(0)));
        assertFalse(dialog.isShowing());
        assertTrue(serverAlbums().contains("Tour 2015"));
    }

    /** The anchor deletes an album through its menu and the confirm; it leaves the server and his list. */
    @Test
    public void anchorDeletesAnAlbum() throws Exception {
        UiStandIns.start("anchor", "anchor123");
        final ListView list = albums(albumTab());
        // The row is found by its title rather than a fixed position. If "Travels" were missing,
        // the index would be -1 and getView would fail.
        int index = titles(list).indexOf("Travels");
        View row = list.getAdapter().getView(index, null, list);
        row.findViewById(R.id.anchor_gallery_main_item_operation).performClick();
        // In the row's menu, item 1 is the delete entry. The dialog that follows is the confirm,
        // and item 0 accepts it.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        GalleryPickPhotoActivityTest.await(() -> !titles(list).contains("Travels"));
        assertEquals(Arrays.asList("On stage"), titles(list));
        assertEquals(Arrays.asList("On stage"), serverAlbums());
    }

    /**
     * Collects albumName from each entry of gallery.anchors[ANCHOR].albums, in stored order. It
     * throws if there is no entry for the anchor.
     */
    private static List<String> serverAlbums() {
        List<String> names = new ArrayList<String>();
        for (JsonElement album : Server.get().data("gallery").getAsJsonObject("anchors")
                .getAsJsonObject(String.valueOf(GalleryPickPhotoActivityTest.ANCHOR)).getAsJsonArray("albums")) {
            names.add(album.getAsJsonObject().get("albumName").getAsString());
        }
        return names;
    }
}
