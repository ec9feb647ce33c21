/*
 * Shows YY1931WorksFragment and waits until both the two works and the love count of video 7001
 * have arrived. It checks the first row's name and its love count of 12. Clicking love raises the
 * adapter's count to 13 at once, but the "room2" loves entry in the server data changes later.
 * That is why the local count is asserted right away and the server value is awaited.
 */
package com.yy.mobile.ui.channel;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.bratevik.server.Server;
import com.duowan.mobile.jlmusic.R;
import com.yy.mobile.ui.UiStandIns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The 1931 works videos come with their love counts from the HTTP stand-in; love adds one. */
@RunWith(RobolectricTestRunner.class)
public class YY1931WorksFragmentTest {

    @Test
    public void worksShowTheirLovesAndALoveAddsOne() throws Exception {
        UiStandIns.start();
        YY1931WorksFragment fragment = YY1931WorksFragment.newInstance();
        UiStandIns.show(fragment);
        // Items and love counts arrive separately. Checking for a love count above zero keeps the
        // test from reading "0" before the counts are in.
        UiStandIns.await(() -> fragment.adapter.getCount() == 2 && fragment.adapter.getLoveCount(7001) > 0);

        assertEquals(2, fragment.adapter.getCount());
        View first = fragment.adapter.getView(0, null, fragment.pullToRefreshListView.getRefreshableView());
        assertEquals("Summer song MV", ((TextView) first.findViewById(R.id.room2_work_name)).getText().toString());
        TextView love = (TextView) first.findViewById(R.id.room2_work_love);
        assertEquals("12", love.getText().toString());

        // performClick runs on the main thread. The adapter's count is already 13 when the next
        // line checks it.
        love.performClick();
        assertEquals(13, fragment.adapter.getLoveCount(7001));
        // The server write happens after the click returns, so it is polled.
        UiStandIns.await(() -> Server.get().data("room2").getAsJsonObject("loves").get("7001").getAsInt() == 13);
        assertEquals(13, Server.get().data("room2").getAsJsonObject("loves").get("7001").getAsInt());
    }
}
