/*
 * Queries a room's song-request state through SongCoreImpl: first the open state, which arrives
 * through onOpenRet, then the song list, which is announced by onRefreshList and then read back
 * from the core. Each step waits with UiStandIns.await until the Client has recorded the callback.
 */
package com.garvato.core.song;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garvato.core.ClientEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.yy.mobile.ui.UiStandIns;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Song requests in a room on the song service stand-in: the open state enables the
 * request button, and the song list comes from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class SongCoreImplTest {
    public static class Client {
        final List<Boolean> open = new ArrayList<>();
        /**
         * Counts onRefreshList calls, which carry no data; the songs themselves are read
         * afterwards through core.getSongList.
         */
        int refreshed;

        @ClientEvent(ISongClient.class)
        public void onOpenRet(boolean isOpen) {
            open.add(isOpen);
        }

        @ClientEvent(ISongClient.class)
        public void onRefreshList() {
            refreshed++;
        }
    }

    private final Client client = new Client();
    private SongCoreImpl core;

    @Before
    public void setUp() throws Exception {
        UiStandIns.start();
        // The cast holds only if the core registered for ISongListProvider is a SongCoreImpl; any
        // other implementation throws ClassCastException here.
        core = (SongCoreImpl) CoreManager.getCore(ISongListProvider.class);
        CoreManager2.register(client);
    }

    @After
    public void tearDown() {
        CoreManager2.unregister(client);
    }

    @Test
    public void openStateAndSongListComeFromTheServer() throws Exception {
        core.queryIsOpen();
        UiStandIns.await(() -> !client.open.isEmpty());
        // Exactly one open-state answer arrives, and it is true.
        assertEquals(1, client.open.size());
        assertTrue(client.open.get(0));
        core.querySong();
        UiStandIns.await(() -> client.refreshed > 0);
        assertEquals(1, client.refreshed);
        // The refresh fires once, and the list then holds two songs, the second named "Morning
        // Rain".
        assertEquals(2, core.getSongList().size());
        assertEquals("Morning Rain", core.getSongList().get(1).songName);
    }
}
