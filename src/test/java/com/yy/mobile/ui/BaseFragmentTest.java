/*
 * Hosts a minimal BaseFragment in a Robolectric FragmentActivity and checks two things. First,
 * core callbacks sent with CoreManager2.notifyClients reach it only until its activity is
 * destroyed. Second, its status views replace one another. Page's whole view is one FrameLayout
 * with the id layout_status, and statusText reads the text shown inside it.
 */
package com.yy.mobile.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.duowan.mobile.jlmusic.R;
import com.garvato.core.CoreManager2;
import com.garvato.core.utils.IConnectivityClient;
import com.garvato.core.utils.IConnectivityCore.ConnectivityState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A fragment gets core callbacks from creation to destruction, and shows one page status at a time. */
@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {

    public static class Page extends BaseFragment {
        /**
         * Collects every new connectivity state followed by ';', so the delivered callbacks can be
         * compared as one string.
         */
        final StringBuilder changes = new StringBuilder();
        FrameLayout status;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            status = new FrameLayout(getActivity());
            status.setId(R.id.layout_status);
            return status;
        }

        @Override
        public void onConnectivityChange(ConnectivityState previousState, ConnectivityState currentState) {
            changes.append(currentState).append(';');
        }
    }

    private static Page start(ActivityController<FragmentActivity> controller) {
        FragmentActivity activity = controller.setup().get();
        FrameLayout root = new FrameLayout(activity);
        // An id different from layout_status, so the container and the fragment's status layout
        // never share an id.
        root.setId(R.id.layout_status + 1);
        activity.setContentView(root);
        Page page = new Page();
        activity.getSupportFragmentManager().beginTransaction().add(root.getId(), page).commit();
        // Runs the commit at once, so onCreateView has already set page.status when start returns.
        activity.getSupportFragmentManager().executePendingTransactions();
        return page;
    }

    /**
     * Returns null when no status is shown; otherwise the last child of the newest status view is
     * read as a TextView.
     */
    private static String statusText(Page page) {
        if (page.status.getChildCount() == 0) {
            return null;
        }
        ViewGroup shown = (ViewGroup) page.status.getChildAt(page.status.getChildCount() - 1);
        return ((TextView) shown.getChildAt(shown.getChildCount() - 1)).getText().toString();
    }

    @Test
    public void coreCallbackReachesTheFragmentUntilItIsDestroyed() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        Page page = start(controller);

        CoreManager2.notifyClients(IConnectivityClient.class, "onConnectivityChange",
                ConnectivityState.NetworkUnavailable, ConnectivityState.ConnectedViaWifi);
        assertEquals("ConnectedViaWifi;", page.changes.toString());

        // After pause, stop and destroy, a second notification leaves changes unchanged, so the
        // destroyed fragment no longer gets callbacks.
        controller.pause().stop().destroy();
        CoreManager2.notifyClients(IConnectivityClient.class, "onConnectivityChange",
                ConnectivityState.ConnectedViaWifi, ConnectivityState.NetworkUnavailable);
        assertEquals("ConnectedViaWifi;", page.changes.toString());
    }

    @Test
    public void statusSwitchesBetweenLoadingReloadAndNoData() {
        Page page = start(Robolectric.buildActivity(FragmentActivity.class));
        page.showLoading();
        assertEquals("加载中…", statusText(page));
        page.showReload();
        // The child count stays 1, so each show call replaces the previous status view instead of
        // stacking a new one on top.
        assertEquals(1, page.status.getChildCount());
        assertEquals("加载失败，点击重试", statusText(page));
        page.showNoData();
        assertEquals(1, page.status.getChildCount());
        assertEquals("暂无数据", statusText(page));
        page.hideStatus();
        // hideStatus removes the status view entirely, leaving no child.
        assertNull(statusText(page));
    }
}
