/*
 * Checks the banner shown when someone enters room 10001. enterRoomAs signs in with the given
 * account and creates NobleService. It then builds a bare Activity and creates the manager on it.
 * The room is joined last, so the manager already exists when the entry happens. The banner is
 * found as the view with id Integer.MAX_VALUE in the window's decor view. The "anchor" login
 * produces it, and the "demo" login never does within 5000 ms. tearDown destroys the manager so it
 * ends with the test.
 */
package com.yy.mobile.ui.channel.noble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.duowan.mobile.jlmusic.R;
import com.garvato.core.CoreManager;
import com.garvato.core.noble.NobleService;
import com.yy.mobile.ui.UiStandIns;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** A noble entering the room is announced by a banner over the room. */
@RunWith(RobolectricTestRunner.class)
public class NobleAnimationManagerTest {
    private NobleAnimationManager manager;

    private Activity enterRoomAs(String account, String password) throws Exception {
        UiStandIns.start(account, password);
        // The returned core is discarded. The call is made for its side effect: the service exists
        // before the room is joined.
        CoreManager.getCore(NobleService.class);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The manager is created before joinRoom, so the entry happens while it is already in
        // place.
        manager = new NobleAnimationManager(activity);
        UiStandIns.joinRoom(10001);
        return activity;
    }

    @After
    public void tearDown() {
        if (manager != null) {
            // The manager is only set once enterRoomAs has run. The null check covers a test that
            // failed before that point.
            manager.destroy();
        }
    }

    @Test
    public void aNobleEnteringTheRoomIsAnnouncedOverTheRoom() throws Exception {
        Activity activity = enterRoomAs("anchor", "anchor123");
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Just after the join there is no banner yet. This shows it is added later, not while the
        // room is being joined.
        assertNull(decor.findViewById(Integer.MAX_VALUE));

        UiStandIns.await(() -> decor.findViewById(Integer.MAX_VALUE) != null);
        NobleAnimationView banner = (NobleAnimationView) decor.findViewById(Integer.MAX_VALUE);
        assertNotNull(banner);
        assertEquals("Anchor Lin 进入直播间", ((TextView) banner.findViewById(R.id.noble_message)).getText().toString());
    }

    @Test
    public void aNonNobleEntersWithoutABanner() throws Exception {
        Activity activity = enterRoomAs("demo", "demo123");
        // 5000 ms of main-looper time pass, and still no view with the banner id has been added.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertNull(((ViewGroup) activity.getWindow().getDecorView()).findViewById(Integer.MAX_VALUE));
    }
}
