package com.garvato.core.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bratevik.protocol.LoginRequest;
import com.bratevik.protocol.ProtocolCodec;
import com.bratevik.protocol.ProtocolFacade;
import com.bratevik.server.HttpStandIn;
import com.bratevik.server.Server;
import com.garvato.core.ClientEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.Env;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.gallery.module.AlbumInfo;
import com.garvato.core.gallery.module.StaggeredGridInfo;
import com.yy.mobile.http.RequestManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The gallery core (jobs G1-G4) against the HTTP stand-in's gallery.json; anchor 200001 owns albums 301, 302. */
@RunWith(RobolectricTestRunner.class)
public class GalleryManagerTest {
    static final long ANCHOR = 200001;

    public static class Client {
        int answers;
        final List<Object[]> created = new ArrayList<Object[]>();
        final List<Object[]> pages = new ArrayList<Object[]>();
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

    private final Client client = new Client();
    private IGalleryCore gallery;

    private void start(String account, String password, long uid) throws Exception {
        Server.reset();
        HttpStandIn.start();
        Env.init();
        RequestManager.getInstance().init(RuntimeEnvironment.getApplication(), "http-gallery");
        ProtocolFacade.getInstance().init(RuntimeEnvironment.getApplication(), null, null);
        ProtocolCodec codec = ProtocolFacade.getInstance().getCodec();
        codec.send(new LoginRequest(account, new String(codec.readResource(password))));
        shadowOf(Looper.getMainLooper()).idle();
        setAuth(uid);
        CoreManager.registerCore(IGalleryCore.class, GalleryManager.class);
        gallery = CoreManager.getCore(IGalleryCore.class);
        CoreManager2.register(client);
    }

    @After
    public void tearDown() {
        CoreManager2.unregister(client);
    }

    /** The auth core answers the logged-in uid. */
    private static void setAuth(long uid) throws Exception {
        Object auth = Proxy.newProxyInstance(IAuthCore.class.getClassLoader(), new Class<?>[]{IAuthCore.class},
                (proxy, method, args) -> {
                    Class<?> type = method.getReturnType();
                    if (type == boolean.class) return method.getName().equals("isLogined");
                    if (type == long.class) return uid;
                    if (type == int.class) return 0;
                    return null;
                });
        Field field = CoreManager2.class.getDeclaredField("authCore");
        field.setAccessible(true);
        field.set(null, auth);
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
        start("demo", "demo123", 50001);
        gallery.requestAlbumInfo(ANCHOR);
        await(1);
        assertFalse(gallery.isAlbumOwner(ANCHOR));
        assertFalse(gallery.hasPermission(ANCHOR, new int[]{3, 4}));
        gallery.createAlbum(ANCHOR, "Mine", "");
        await(2);
        assertEquals(false, client.created.get(0)[0]);
        gallery.deletePhotos(Arrays.asList(1001L), ANCHOR, 301);
        await(3);
        assertEquals(403, client.deleted.get(0)[1]);
    }

    @Test
    public void theAnchorAddsAnAlbumAndDeletesPhotos() throws Exception {
        start("anchor", "anchor123", ANCHOR);
        gallery.requestAlbumInfo(ANCHOR);
        await(1);
        assertTrue(gallery.isAlbumOwner(ANCHOR));
        gallery.createAlbum(ANCHOR, "Rehearsal", "");
        await(2);
        assertEquals(true, client.created.get(0)[0]);
        gallery.setAlbumPrivacy(ANCHOR, 1);
        await(3);
        assertEquals(Arrays.asList("On stage", "Travels", "Rehearsal"),
                Arrays.asList(client.albums.get(0).albumName, client.albums.get(1).albumName, client.albums.get(2).albumName));
        gallery.queryStaggerPhotoList(ANCHOR, 302, 1);
        await(4);
        gallery.deletePhotos(Arrays.asList(1101L), ANCHOR, 302);
        await(5);
        assertEquals(1, client.deleted.get(0)[0]);
        assertEquals(1, gallery.getAlbum(ANCHOR, 302).photos.size());
        assertEquals(1102, gallery.getAlbum(ANCHOR, 302).photos.get(0).photoId);
    }

    @Test
    public void albumPagesEndAtTheLastPage() throws Exception {
        start("demo", "demo123", 50001);
        gallery.queryStaggerPhotoList(ANCHOR, 301, 1);
        await(1);
        StaggeredGridInfo first = (StaggeredGridInfo) client.pages.get(0)[0];
        assertEquals(0, first.isEnd);
        assertEquals(30, first.photos.size());
        gallery.queryStaggerPhotoList(ANCHOR, 301, 2);
        await(2);
        StaggeredGridInfo last = (StaggeredGridInfo) client.pages.get(1)[0];
        assertEquals(1, last.isEnd);
        assertEquals(5, last.photos.size());
        // Both pages are kept in the album cache in page order.
        assertEquals(35, gallery.getAlbum(ANCHOR, 301).photos.size());
        assertEquals(1035, gallery.getAlbum(ANCHOR, 301).photos.get(34).photoId);
    }
}
