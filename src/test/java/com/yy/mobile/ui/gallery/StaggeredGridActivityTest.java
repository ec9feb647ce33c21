/*
 * Opens StaggeredGridActivity with the navigator's intent for album 301 and checks its paging. The
 * first page yields 30 photos with isLastPage false. A LoadMoreListener built on the activity then
 * reports that more may load and requests the next page. That page brings the count to 35, sets
 * isLastPage and stops further requests.
 */
package com.yy.mobile.ui.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.yy.mobile.ui.UiStandIns;
import com.yy.mobile.ui.utils.ActivityNavigator;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** An album's photo grid, paged from the HTTP stand-in until the last page. */
@RunWith(RobolectricTestRunner.class)
public class StaggeredGridActivityTest {

    /**
     * Waits until the adapter holds exactly count photos, then asserts, so a timeout reports
     * expected against actual.
     */
    private static void await(StaggeredGridActivity activity, int count) throws InterruptedException {
        UiStandIns.await(() -> activity.adapter.getCount() == count);
        assertEquals(count, activity.adapter.getCount());
    }

    @Test
    public void albumGridLoadsPagesAndStopsAtTheLast() throws Exception {
        UiStandIns.start();
        // The intent the app's own navigation sends.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNavigator.openStaggeredGrid(from, 200001, "On stage", 301);
        Intent intent = shadowOf(from).getNextStartedActivity();
        ActivityController<StaggeredGridActivity> controller =
                Robolectric.buildActivity(StaggeredGridActivity.class, intent).setup();
        StaggeredGridActivity activity = controller.get();
        // First page: 30 photos; the second adds 5, after which isLastPage is true.
        await(activity, 30);
        assertEquals("Stage lights", activity.adapter.getPhoto(0).photoName);
        assertFalse(activity.isLastPage);
        LoadMoreListener more = new LoadMoreListener(activity);
        assertTrue(more.shouldLoadData());
        // onLoadData is called directly; shouldLoadData was checked just before, as the grid
        // would.
        more.onLoadData();
        await(activity, 35);
        assertTrue(activity.isLastPage);
        // Past the last page the grid asks for nothing more.
        assertFalse(more.shouldLoadData());
        // Runs the activity through teardown so nothing of it stays active after the test.
        controller.pause().stop().destroy();
    }
}
