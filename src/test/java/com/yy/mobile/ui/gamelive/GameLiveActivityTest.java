package com.yy.mobile.ui.gamelive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.DialogInterface;

import com.yy.mobile.ui.UiStandIns;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

/**
 * Game streams on the game live stand-in: the game tabs and the game list load, a
 * game opens its lives, and a live opens in the partner app, which is downloaded and handed to the
 * installer first when it is missing.
 */
@RunWith(RobolectricTestRunner.class)
public class GameLiveActivityTest {

    private GameLiveActivity activity;

    @Before
    public void setUp() throws Exception {
        UiStandIns.start();
        activity = Robolectric.buildActivity(GameLiveActivity.class).setup().get();
        // Every test starts from a loaded first page of two lives.
        UiStandIns.await(() -> activity.pages.get(0).adapter.getCount() == 2);
    }

    private static void installPartnerApp(String version) {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.duowan.kiwi";
        info.versionName = version;
        // installPackage makes the shadow package manager report the package with this versionName
        // to the activity's lookups.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void gameTabsAndTheGameListLoadAndAGameOpensItsLives() throws Exception {
        LiveList first = (LiveList) activity.pages.get(0);
        assertEquals(2, first.adapter.getCount());
        // The page is selected before waiting so its game list starts loading.
        activity.viewPager.setCurrentItem(4);
        PullList games = activity.pages.get(4);
        UiStandIns.await(() -> games.adapter.getCount() > 0);
        // Game 1 has its own tab, so the list keeps the other two.
        assertEquals(2, games.adapter.getCount());
        // Tapping the first game must start LiveListActivity carrying that game's title and id, 9
        // here.
        games.onItemTapped(games.adapter.getItem(0));
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveListActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Block Builder", open.getStringExtra("title"));
        assertEquals(9, open.getIntExtra("gameId", 0));
    }

    @Test
    public void aLiveOpensInThePartnerApp() {
        installPartnerApp("1.2.1");
        LiveList first = (LiveList) activity.pages.get(0);
        first.onItemTapped(first.adapter.getItem(0));
        // The partner launch is read from Robolectric's for-result record, since the tap starts it
        // with startActivityForResult.
        Intent launch = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.duowan.kiwi", launch.getComponent().getPackageName());
        // The live's sid travels as a long extra; 0 is only getLongExtra's default when missing.
        assertEquals(40001L, launch.getLongExtra("sid", 0));
    }

    @Test
    public void aMissingPartnerAppIsDownloadedAndHandedToTheInstaller() throws Exception {
        installPartnerApp("1.2.0");
        LiveList first = (LiveList) activity.pages.get(0);
        first.onItemTapped(first.adapter.getItem(0));
        AlertDialog prompt = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(prompt);
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the tasks the click posted, so the next dialog can appear.
        UiStandIns.idle();
        // On mobile data (Robolectric's network) a second prompt asks before downloading.
        AlertDialog mobile = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // A different dialog instance shows that a second prompt opened.
        assertTrue(mobile != prompt);
        mobile.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        UiStandIns.idle();
        final Intent[] install = new Intent[1];
        // A lambda may only capture effectively final locals, so the intent is stored in a
        // one-element array; each poll takes the next started activity, and the first non-null one
        // is kept.
        UiStandIns.await(() -> (install[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The install intent points at a downloaded file that is not empty.
        assertTrue(new File(install[0].getData().getPath()).length() > 0);
    }
}
