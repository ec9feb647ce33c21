package com.yy.mobile.ui.shenqu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.garvato.core.CoreManager;
import com.garvato.core.shenqu.ShenquCore2;
import com.garvato.core.shenqu.ShenquDownLoadInfo;
import com.yy.mobile.file.FileRequestManager;
import com.yy.mobile.ui.UiStandIns;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;

/**
 * Managing downloads (job E29): a paused download resumes from the HTTP stand-in when tapped, and
 * deleting one removes its file with the .cfg and .tmp files.
 */
@RunWith(RobolectricTestRunner.class)
public class ShenquDownLoadingFragmentTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private ShenquCore2 core;
    private ShenquDownLoadingFragment fragment;
    private ShenquDownLoadInfo info;

    @Before
    public void setUp() throws Exception {
        UiStandIns.start();
        FileRequestManager.getInstance().start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 300000, 300000, 300000);
        core = CoreManager.getCore(ShenquCore2.class);
        core.getDownloadingList().clear();
        core.getDownloadedList().clear();
        info = new ShenquDownLoadInfo();
        info.shenquId = 30002;
        info.songName = "Morning Rain";
        info.videoUrl = "http://video.shenqu.example/v/30002.mp4";
        info.resurl = info.videoUrl;
        info.state = 2;
        info.speed = "0.0kb/s";
        info.size = "0K";
        core.getDownloadingList().add(info);
        fragment = ShenquDownLoadingFragment.newInstance();
        UiStandIns.show(fragment);
    }

    @Test
    public void aPausedDownloadResumesAndFinishes() throws Exception {
        assertEquals(1, fragment.listView.getAdapter().getCount());
        fragment.onItemClick(fragment.listView, null, 0, 0);
        UiStandIns.await(() -> core.isDownloaded(info));
        assertTrue(core.isDownloaded(info));
        assertEquals(48 * 1024, new File(info.location).length());
    }

    @Test
    public void deletingADownloadRemovesItsFiles() throws Exception {
        File video = folder.newFile("30002.mp4");
        File cfg = new File(video.getPath() + ".cfg");
        File tmp = new File(video.getPath() + ".tmp");
        assertTrue(cfg.createNewFile() && tmp.createNewFile());
        info.location = video.getPath();
        fragment.onItemLongClick(fragment.listView, null, 0, 0);
        new ShenquDeleteConfirm(fragment, 0).onConfirm();
        assertFalse(video.exists() || cfg.exists() || tmp.exists());
        assertTrue(core.getDownloadingList().isEmpty());
        assertEquals(0, fragment.displayedInfos.size());
    }
}
