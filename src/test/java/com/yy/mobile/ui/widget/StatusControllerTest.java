/*
 * Drives a StatusController over a fresh StatusLayout under Robolectric by calling
 * onLastItemVisible and onLoadComplete in order. Its listeners only change the fields loads, more
 * and retries, which the asserts then read. The status view is taken as the layout's last child,
 * and its tip as that view's second child.
 */
package com.yy.mobile.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The page status at a list's end goes from loading to hidden, to the no-data tip, and offline to a tap-to-retry error. */
@RunWith(RobolectricTestRunner.class)
public class StatusControllerTest {

    /**
     * Counts the onLoadData calls; more is what shouldLoadData answers, and retries counts taps on
     * the error view.
     */
    private int loads;
    private boolean more = true;
    private int retries;

    private static View status(StatusLayout layout) {
        return layout.getChildAt(layout.getChildCount() - 1);
    }

    private static String text(StatusLayout layout) {
        ViewGroup status = (ViewGroup) status(layout);
        return ((TextView) status.getChildAt(1)).getText().toString();
    }

    @Test
    public void endOfListLoadsThenShowsNoDataOrRetry() {
        Context context = RuntimeEnvironment.getApplication();
        StatusLayout layout = new StatusLayout(context);
        StatusController controller = new StatusController(layout);
        controller.setLoadListener(new LoadDataListener() {
            public boolean shouldLoadData() { return more; }
            public void onLoadData() { loads++; }
        });
        controller.setRetryListener(v -> retries++);
        controller.setCustomNoData(new StatusController.CustomNoData() {
            public void onClick() { }
            public String getNodataTips() { return "查看更多"; }
        });

        controller.onLastItemVisible();
        // This second call comes before onLoadComplete, so it must not start a second load.
        controller.onLastItemVisible();
        assertEquals(1, loads);
        assertEquals(View.VISIBLE, status(layout).getVisibility());
        controller.onLoadComplete();
        assertEquals(View.GONE, status(layout).getVisibility());

        // With no more data, the controller shows the CustomNoData tip instead of calling
        // onLoadData.
        more = false;
        controller.onLastItemVisible();
        assertEquals("查看更多", text(layout));

        // A null active network makes the device look offline.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        controller.onLastItemVisible();
        // performClick returns true only when a click listener is set; the retry listener runs,
        // and loads stays 1, so no load starts while offline.
        assertTrue(status(layout).performClick());
        assertEquals(1, retries);
        assertEquals(1, loads);
    }
}
