/*
 * Downloads a short video from the HTTP server into external storage through ShenquDownLoadCore,
 * and checks that the core refuses to start when storage is low. Before each test the server is
 * reset and started, and the request and file managers are brought up with mounted storage. The
 * auth-related cores are registered once per JVM, and a new core is built for each test. freeSpace
 * fakes the StatFs figures of the external storage directory, so the core's storage check sees
 * exactly the amount a test chooses.
 */
package com.garvato.core.shenqu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import com.bratevik.server.HttpStandIn;
import com.bratevik.server.Server;
import com.garvato.core.CoreManager;
import com.garvato.core.auth.AuthCoreImpl;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.logincheck.LoginDayCore;
import com.garvato.core.logincheck.LoginDayCoreImpl;
import com.garvato.core.override.AccountMigrator;
import com.garvato.core.override.AccountMigratorImpl;
import com.garvato.core.statistics.CoreComponentImpl;
import com.garvato.core.statistics.StatisticsClient;
import com.yy.mobile.config.AppContextHolder;
import com.yy.mobile.file.FileRequestManager;
import com.yy.mobile.http.RequestManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;

/** Downloads of short videos from the HTTP stand-in into the app's storage. */
@RunWith(RobolectricTestRunner.class)
public class ShenquDownLoadCoreTest {
    private ShenquDownLoadCore core;

    @Before
    public void start() throws Exception {
        // Clears server state left behind by the previous test.
        Server.reset();
        HttpStandIn.start();
        AppContextHolder.getInstance().setContext(RuntimeEnvironment.getApplication());
        RequestManager.getInstance().init(RuntimeEnvironment.getApplication(), "http-test");
        FileRequestManager.getInstance().start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // CoreManager registrations outlive a single test, so they are made only once; all four
        // are registered together, which is why checking IAuthCore alone is enough.
        if (!CoreManager.hasCore(IAuthCore.class)) {
            CoreManager.registerCore(IAuthCore.class, AuthCoreImpl.class);
            CoreManager.registerCore(StatisticsClient.class, CoreComponentImpl.class);
            CoreManager.registerCore(AccountMigrator.class, AccountMigratorImpl.class);
            CoreManager.registerCore(LoginDayCore.class, LoginDayCoreImpl.class);
        }
        core = new ShenquDownLoadCore();
    }

    @After
    public void stop() {
        // Shuts the request manager down after every test; the next @Before calls init again.
        RequestManager.getInstance().shutdown();
    }

    /**
     * Uses Robolectric's 4096-byte blocks: free and available blocks are bytes/4096, and the total
     * has 10 extra. For 1L << 30 that gives 262144 free blocks out of 262154, and for 100L << 20
     * it gives 25600 free blocks.
     */
    private static void freeSpace(long bytes) {
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), (int) (bytes / 4096) + 10, (int) (bytes / 4096), (int) (bytes / 4096));
    }

    /**
     * videoUrl and resurl hold the same URL, and findLocalPath later looks the file up by id 30001
     * and that URL.
     */
    private static ShenquDownLoadInfo work() {
        ShenquDownLoadInfo info = new ShenquDownLoadInfo();
        info.shenquId = 30001;
        info.songName = "Night Song";
        info.videoUrl = "http://video.shenqu.example/v/30001.mp4";
        info.resurl = info.videoUrl;
        return info;
    }

    @Test
    public void aDownloadFetchesTheVideoIntoStorage() throws Exception {
        freeSpace(1L << 30);
        ShenquDownLoadInfo info = work();
        core.startDownLoad(info);
        // Checked before any looper drain, so startDownLoad must mark the item as downloading
        // synchronously.
        assertTrue(core.isDownloading(info));
        for (int i = 0; i < 500 && !core.isDownloaded(info); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(core.isDownloaded(info));
        // When the download is done, the file at info.location is 48 KiB (49152 bytes), the same
        // path comes back from findLocalPath, and the downloading list is empty again.
        assertEquals(3, info.state);
        assertEquals(48 * 1024, new File(info.location).length());
        assertEquals(info.location, core.findLocalPath(30001, info.videoUrl));
        assertTrue(core.getDownloadingList().isEmpty());
    }

    @Test
    public void lowStorageRefusesADownload() {
        // The core treats 100 MiB free as low, so startDownLoad adds nothing to the downloading
        // list.
        freeSpace(100L << 20);
        assertTrue(core.isStorageLow());
        core.startDownLoad(work());
        assertTrue(core.getDownloadingList().isEmpty());
    }
}
