package com.yy.mobile.ui.profile.anchor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.bratevik.server.Server;
import com.duowan.mobile.jlmusic.R;
import com.garvato.core.CoreManager2;
import com.garvato.core.artist.ArtistCore;
import com.yy.mobile.ui.UiStandIns;
import com.yy.mobile.ui.utils.ActivityNavigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** F18-F23: an anchor's page opened as the lists open it (ActivityNavigator.openAnchorInfo), on the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class NewAnchorInfoActivityTest {
    private NewAnchorInfoActivity page;

    @Before
    public void start() throws Exception {
        UiStandIns.start();
        // The anchor tabs come from the artist service after login, before any page is opened.
        UiStandIns.await(() -> !CoreManager2.getCore(ArtistCore.class).getAnchorTabList().isEmpty());
    }

    private NewAnchorInfoActivity open(long uid) throws Exception {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNavigator.openAnchorInfo(list, uid);
        Intent intent = shadowOf(list).getNextStartedActivity();
        page = Robolectric.buildActivity(NewAnchorInfoActivity.class, intent).setup().get();
        UiStandIns.await(() -> text(R.id.fans_count).length() > 0 && text(R.id.nick_name).length() > 0);
        return page;
    }

    private String text(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** F18: header from the stand-ins (nickname, live state, fans count) and the anchor's tabs. */
    @Test
    public void anchorPageShowsHeaderAndTabs() throws Exception {
        open(200001);
        assertEquals("Anchor Lin", text(R.id.nick_name));
        assertEquals(page.getString(R.string.anchor_info_profile_has_channel), text(R.id.live_status_text));
        assertTrue(text(R.id.fans_count), text(R.id.fans_count).endsWith("1"));
        assertEquals(3, page.tabPagerAdapter.getCount());
    }
}
