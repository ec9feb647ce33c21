/*
 * Exercises the list of running short-video downloads, both through the fragment on its own and
 * through the record page that hosts it. Each test starts from the same setUp state: external
 * storage mounted with registered stats, both core download lists emptied, one paused entry (id
 * 30002) in the downloading list, and the fragment already shown. Tests then act through taps,
 * long presses, the delete confirmation or a core notification. Where the work finishes later,
 * they wait with UiStandIns.await until the core or the list reaches the expected state, and only
 * then assert. The paused helper builds entries, and firstRowName reads the first laid-out row.
 */
package com.yy.mobile.ui.shenqu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.widget.TextView;

import com.duowan.mobile.jlmusic.R;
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
 * Managing downloads: a paused download resumes from the HTTP stand-in when tapped, and
 * deleting one removes its file with the .cfg and .tmp files.
 */
@RunWith(RobolectricTestRunner.class)
public class ShenquDownLoadingFragmentTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * The ShenquCore2 instance comes from CoreManager, and its lists are what the fragment
     * renders, so changes made to them here show up in the UI.
     */
    private ShenquCore2 core;
    private ShenquDownLoadingFragment fragment;
    /**
     * The paused entry every test begins with; its location is filled in by the download, or set
     * directly in the delete test.
     */
    private ShenquDownLoadInfo info;

    @Before
    public void setUp() throws Exception {
        UiStandIns.start();
        FileRequestManager.getInstance().start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registers block stats for the external storage directory so that a free-space query on
        // it returns these counts.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 300000, 300000, 300000);
        core = CoreManager.getCore(ShenquCore2.class);
        // Both lists are cleared because the core comes from CoreManager and can still hold
        // entries from an earlier test; otherwise the row counts asserted below would not hold.
        core.getDownloadingList().clear();
        core.getDownloadedList().clear();
        info = paused(30002, "Morning Rain");
        core.getDownloadingList().add(info);
        // The fragment is created only after the entry is added, so its first render already has
        // one row.
        fragment = ShenquDownLoadingFragment.newInstance();
        UiStandIns.show(fragment);
    }

    @Test
    public void aPausedDownloadResumesAndFinishes() throws Exception {
        assertEquals(1, fragment.listView.getAdapter().getCount());
        fragment.onItemClick(fragment.listView, null, 0, 0);
        // The download completes asynchronously, so the test polls the core instead of asserting
        // right after the tap.
        UiStandIns.await(() -> core.isDownloaded(info));
        assertTrue(core.isDownloaded(info));
        // The finished file at info.location must be exactly 48 * 1024 = 49152 bytes long.
        assertEquals(48 * 1024, new File(info.location).length());
    }

    @Test
    public void myDownloadsListTheFinishedDownloadThatPlaysItsFileAndDeleteRemovesIt() throws Exception {
        // My downloads (the record page the player opens, page 3): a tapped paused download
        // finishes and moves to the finished list; a tap plays its file, a long press and "删除"
        // delete it.
        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                com.yy.mobile.ui.profile.personal.RecordActivity.class)
                .putExtra("enter_uid", 50001L).putExtra("enter_navid", 3).putExtra("is_mine", true);
        // The record page opens with uid 50001, nav id 3 and is_mine true, which the test's own
        // comment describes as page 3, the user's own downloads.
        android.app.Activity page = org.robolectric.Robolectric.buildActivity(com.yy.mobile.ui.profile.personal.RecordActivity.class, intent)
                .setup().get();
        UiStandIns.idle();
        android.view.ViewGroup done = (android.view.ViewGroup) page.findViewById(com.duowan.mobile.jlmusic.R.id.content_downloaded);
        // Both lists share the id downLoadList, so each one is looked up inside its own container:
        // content_downloaded for finished entries and content_root for running ones.
        android.widget.ListView running = (android.widget.ListView) page.findViewById(com.duowan.mobile.jlmusic.R.id.content_root)
                .findViewById(com.duowan.mobile.jlmusic.R.id.downLoadList);
        // getView builds a real row so that performItemClick gets a view, as a tap on the screen
        // would.
        running.performItemClick(running.getAdapter().getView(0, null, running), 0, 0);
        android.widget.ListView finished = (android.widget.ListView) done.findViewById(com.duowan.mobile.jlmusic.R.id.downLoadList);
        // The finished list reaches one row only once the download has completed and the entry has
        // moved over.
        UiStandIns.await(() -> finished.getAdapter().getCount() == 1);
        assertEquals(1, finished.getAdapter().getCount());
        File video = new File(info.location);
        assertTrue(video.exists());

        finished.performItemClick(finished.getAdapter().getView(0, null, finished), 0, 0);
        // The tap does not start the player by itself; the intent it recorded is read from the
        // page's shadow and used to build the activity, whose video fragment must be playing the
        // local file.
        ShenquDisplayActivity player = org.robolectric.Robolectric.buildActivity(ShenquDisplayActivity.class,
                org.robolectric.Shadows.shadowOf(page).getNextStartedActivity()).setup().get();
        assertTrue(player.videoFragment.isLocalPlay());

        // The long-click listener is called directly, and the dialog it opens must show 删除 on its
        // positive button; clicking that and idling must empty the list and remove the file.
        finished.getOnItemLongClickListener().onItemLongClick(finished, finished.getAdapter().getView(0, null, finished), 0, 0);
        android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("删除", String.valueOf(dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).getText()));
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        UiStandIns.idle();
        assertEquals(0, finished.getAdapter().getCount());
        assertFalse(video.exists());
    }

    @Test
    public void aDownloadThatTakesTheLeavingOnesPlaceShowsInTheList() throws Exception {
        // Between two updates one download leaves the list and another comes in: its row shows,
        // and the row's entry (the one a tap acts on) is the new download.
        ShenquDownLoadInfo next = paused(30003, "Night Song");
        core.getDownloadingList().remove(info);
        core.getDownloadingList().add(next);
        // The removal and the addition both happen before a single notifyDownloadChanged, so the
        // fragment sees them together in one update.
        core.notifyDownloadChanged();
        UiStandIns.await(() -> fragment.listView.getChildCount() == 1 && "Night Song".equals(firstRowName()));
        assertEquals("Night Song", firstRowName());
        // displayedInfos is checked as well as the row text, because a tap acts on that entry; a
        // row that shows the new name while holding the old entry fails here.
        assertEquals(30003, fragment.displayedInfos.get(0).shenquId);
    }

    @Test
    public void aFinishedDownloadLeavesTheListAndTheOneAfterItShows() throws Exception {
        // The list opens on a download that has finished above one still paused: the finished
        // one leaves the list, and the paused one's row shows.
        info.state = 3;
        core.getDownloadingList().add(paused(30003, "Night Song"));
        // A new fragment is shown so that its first render sees both entries; there is no await,
        // so the finished one must already be left out by the time show returns.
        fragment = ShenquDownLoadingFragment.newInstance();
        UiStandIns.show(fragment);
        assertEquals(1, fragment.listView.getChildCount());
        assertEquals("Night Song", firstRowName());
    }

    @Test
    public void deletingADownloadRemovesItsFiles() throws Exception {
        File video = folder.newFile("30002.mp4");
        File cfg = new File(video.getPath() + ".cfg");
        // The .cfg and .tmp files are named by appending to the video's path, and all three must
        // be gone after the deletion is confirmed.
        File tmp = new File(video.getPath() + ".tmp");
        assertTrue(cfg.createNewFile() && tmp.createNewFile());
        info.location = video.getPath();
        fragment.onItemLongClick(fragment.listView, null, 0, 0);
        // The confirmation for the same fragment and position 0 is invoked directly, not through a
        // dialog.
        new ShenquDeleteConfirm(fragment, 0).onConfirm();
        assertFalse(video.exists() || cfg.exists() || tmp.exists());
        // Both the core list and displayedInfos must be empty, so the entry leaves both the model
        // and the view.
        assertTrue(core.getDownloadingList().isEmpty());
        assertEquals(0, fragment.displayedInfos.size());
    }

    /** A paused download of the given work, as the downloading list keeps it. */
    private static ShenquDownLoadInfo paused(long shenquId, String songName) {
        ShenquDownLoadInfo download = new ShenquDownLoadInfo();
        download.shenquId = shenquId;
        download.songName = songName;
        // The URL ends in the id plus .mp4, and resurl is a copy of it.
        download.videoUrl = "http://video.shenqu.example/v/" + shenquId + ".mp4";
        download.resurl = download.videoUrl;
        // State 2 with zero speed and zero size is the paused form these tests use.
        download.state = 2;
        download.speed = "0.0kb/s";
        download.size = "0K";
        return download;
    }

    private String firstRowName() {
        // Reads the sid_name text of child 0, the first row actually laid out, not the first item
        // in the adapter.
        return ((TextView) fragment.listView.getChildAt(0).findViewById(R.id.sid_name)).getText().toString();
    }
}
