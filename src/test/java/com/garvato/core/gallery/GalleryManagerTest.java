package com.garvato.core.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bratevik.server.HttpStandIn;
import com.duowan.mobile.YYApp;
import com.garvato.core.ClientEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.gallery.module.AlbumInfo;
import com.garvato.core.gallery.module.StaggeredGridInfo;
import com.garvato.core.user.UserInfo;
import com.yy.mobile.ui.UiStandIns;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The gallery core against the HTTP stand-in's gallery.json; anchor 200001 owns albums 301, 302. */
@RunWith(RobolectricTestRunner.class)
@Config(application = YYApp.class)
public class GalleryManagerTest {
    static final long ANCHOR = 200001;

    public static class Client {
        /**
         * Counts every gallery callback. await compares the total with the number it expects.
         */
        int answers;
        /**
         * Each entry is [isSuccess, errorMsg, album].
         */
        final List<Object[]> created = new ArrayList<Object[]>();
        /**
         * Each entry is [page info, page number], one entry per page answer.
         */
        final List<Object[]> pages = new ArrayList<Object[]>();
        /**
         * Each entry is [succCount, result], one entry per delete answer.
         */
        final List<Object[]> deleted = new ArrayList<Object[]>();
        List<AlbumInfo> albums;

        @ClientEvent(clientClass = IGalleryClient.class)
        public void onGetAuthFinish(boolean success) {
            answers++;
        }

        @ClientEvent(clientClass = IGalleryClient.class)
        public void onCreateAlbum(boolean isSuccess, String errorMsg, AlbumInfo album, int fromType) {
            created.add(new Object[]{isSuccess, errorMsg, album});
            answers++;
        }

        @ClientEvent(clientClass = IGalleryClient.class)
        public void onQueryGalleryMainList(List<AlbumInfo> list, int page, boolean isEnd, long anchorId) {
            albums = list;
            answers++;
        }

        @ClientEvent(clientClass = IGalleryClient.class)
        public void onQueryStaggerList(StaggeredGridInfo info, int page) {
            pages.add(new Object[]{info, page});
            answers++;
        }

        @ClientEvent(clientClass = IGalleryClient.class)
        public void onBatchDetelePhoto(long anchorId, long albumId, long uid, int succCount, int[] succ, int failCount,
                                       int[] fail, int result, String msg) {
            deleted.add(new Object[]{succCount, result});
            answers++;
        }
    }

    @BeforeClass
    public static void startStandIns() throws Exception {
        HttpStandIn.start();
    }

    private final Client client = new Client();
    private IGalleryCore gallery;

    /** Starts the app on the stand-ins and logs the account in through the real auth core. */
    private void start(String account, String password) throws Exception {
        UiStandIns.startLoggedOut();
        IAuthCore auth = CoreManager2.getAuthCore();
        auth.login(account, password, IAuthCore.LoginType.Passport, UserInfo.OnlineState.Online);
        UiStandIns.await(auth::isLogined);
        assertTrue(auth.isLogined());
        gallery = CoreManager.getCore(IGalleryCore.class);
        // Registered after the login, so auth callbacks are never counted.
        CoreManager2.register(client);
    }

    private void await(int answers) throws InterruptedException {
        for (int i = 0; i < 500 && client.answers < answers; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(answers, client.answers);
    }

    @Test
    public void onlyTheOwnerMayManageAlbums() throws Exception {
        start("demo", "demo123");
        gallery.requestAlbumInfo(ANCHOR);
        await(1);
        assertFalse(gallery.isAlbumOwner(ANCHOR));
        // demo holds neither permission 3 nor permission 4 over the anchor's albums.
        assertFalse(gallery.hasPermission(ANCHOR, new int[]{3, 4}));
        gallery.createAlbum(ANCHOR, "Mine", "");
        await(2);
        assertEquals(false, client.created.get(0)[0]);
        gallery.deletePhotos(Arrays.asList(1001L), ANCHOR, 301);
        await(3);
        // The delete is refused with result 403, since demo does not own the album.
        assertEquals(403, client.deleted.get(0)[1]);
    }

    @Test
    public void theAnchorAddsAnAlbumAndDeletesPhotos() throws Exception {
        start("anchor", "anchor123");
        gallery.requestAlbumInfo(ANCHOR);
        await(1);
        assertTrue(gallery.isAlbumOwner(ANCHOR));
        gallery.createAlbum(ANCHOR, "Rehearsal", "");
        await(2);
        assertEquals(true, client.created.get(0)[0]);
        // The third answer brings back the album list, with the new album appended after the two
        // existing ones.
        gallery.setAlbumPrivacy(ANCHOR, 1);
        await(3);
        assertEquals(Arrays.asList("On stage", "Travels", "Rehearsal"),
                Arrays.asList(client.albums.get(0).albumName, client.albums.get(1).albumName, client.albums.get(2).albumName));
        // Loads page 1 of album 302 first, so the album is cached before the delete changes it.
        gallery.queryStaggerPhotoList(ANCHOR, 302, 1);
        await(4);
        gallery.deletePhotos(Arrays.asList(1101L), ANCHOR, 302);
        await(5);
        assertEquals(1, client.deleted.get(0)[0]);
        // Deleting 1101 leaves only 1102 in the cached album.
        assertEquals(1, gallery.getAlbum(ANCHOR, 302).photos.size());
        assertEquals(1102, gallery.getAlbum(ANCHOR, 302).photos.get(0).photoId);
    }

    @Test
    public void albumPagesEndAtTheLastPage() throws Exception {
        start("demo", "demo123");
        gallery.queryStaggerPhotoList(ANCHOR, 301, 1);
        await(1);
        StaggeredGridInfo first = (StaggeredGridInfo) client.pages.get(0)[0];
        // The first page is full at 30 photos and is not marked as the end.
        assertEquals(0, first.isEnd);
        assertEquals(30, first.photos.size());
        gallery.queryStaggerPhotoList(ANCHOR, 301, 2);
        await(2);
        StaggeredGridInfo last = (StaggeredGridInfo) client.pages.get(1)[0];
        assertEquals(1, last.isEnd);
        assertEquals(5, last.photos.size());
        // Both pages are kept in the album cache in page order.
        assertEquals(35, gallery.getAlbum(ANCHOR, 301).photos.size());
        // Index 34 is the last photo of the second page, 30 plus 5 positions into the cache.
        assertEquals(1035, gallery.getAlbum(ANCHOR, 301).photos.get(34).photoId);
    }
}
