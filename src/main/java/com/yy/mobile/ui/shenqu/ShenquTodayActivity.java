/*
 * Shows a ranked list of today's videos, with pull-to-refresh and load and retry status views.
 * onCreate builds the title bar, list and status controller, shows the loading view and asks
 * ShenquCore for the list. The answer comes back through the two IShenquClient event handlers. On
 * success the list replaces todayItems and is pushed into the adapter; on failure the reload view
 * is shown.
 */
package com.yy.mobile.ui.shenqu;

import android.os.Bundle;
import android.view.View;

import com.duowan.mobile.jlmusic.R;
import com.garvato.core.ClientEvent;
import com.garvato.core.CoreManager2;
import com.garvato.core.ent.EntError;
import com.garvato.core.shenqu.IShenquClient;
import com.garvato.core.shenqu.ShenquCore;
import com.garvato.core.shenqu.ShenquProtocol.ShenquDetailMarshall;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.ui.widget.StatusController;
import com.yy.mobile.ui.widget.StatusLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Today's videos, ranked.
 */
public class ShenquTodayActivity extends ShenquBaseActivity {
    PullToRefreshListView listView;
    ShenquRankAdapter2 adapter;
    StatusController loader;
    String subDataCode = "today";
    /**
     * Holds the last successful answer; each success replaces it whole rather than appending to
     * it.
     */
    final List<ShenquDetailMarshall> todayItems = new ArrayList<ShenquDetailMarshall>();
    boolean isRefreshing;
    boolean loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_shenqu_today_info);
        SimpleTitleBar titleBar = (SimpleTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle(getString(R.string.shenqu_today_title));
        titleBar.setLeftImageButton(R.drawable.icon_nav_back, new TodayCloseClickListener(this));
        titleBar.setRightImageButton(R.drawable.spark_info_btn_icon, new TodaySubToggleClickListener(this));
        listView = (PullToRefreshListView) findViewById(R.id.content_view);
        adapter = new ShenquRankAdapter2(this, this);
        listView.setAdapter(adapter);
        // Only a pull from the top is allowed, so a pull always reloads the whole list.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(new TodayPullRefreshListener(this));
        loader = new StatusController((StatusLayout) findViewById(R.id.status_layout));
        loader.setLoadListener(new TodayLoadMoreListener(this));
        // The StatusController is also the list's scroll listener, which lets it see scrolling as
        // well as its own load events.
        listView.setOnScrollListener(loader);
        // The loading view is shown and the flag set before the request is sent, so both are in
        // place before the event handler can clear them.
        showLoading();
        loading = true;
        CoreManager2.getCore(ShenquCore.class).queryTodayShenqu();
    }

    /** Drops the shown items before a refresh. */
    static void clearItems(ShenquTodayActivity activity) {
        activity.todayItems.clear();
    }

    /** Shows items. */
    static void showItems(ShenquTodayActivity activity, List<ShenquDetailMarshall> items) {
        // The copy is taken before the adapter's list is cleared, so the items still show even if
        // the caller passes the adapter's own list.
        List<ShenquDetailMarshall> copy = new ArrayList<ShenquDetailMarshall>(items);
        activity.adapter.getItems().clear();
        activity.adapter.getItems().addAll(copy);
        activity.adapter.notifyDataSetChanged();
    }

    @ClientEvent(IShenquClient.class)
    public void onQueryTodayShenqu(long result, List<ShenquDetailMarshall> list, Map<String, String> extendInfo, boolean isEnd) {
        // Every loading indicator is reset before the result is checked, so a failed answer also
        // stops the spinners.
        loading = false;
        hideStatus();
        listView.onRefreshComplete();
        loader.onLoadComplete();
        if (result != 0) {
            showReload();
            return;
        }
        // The list is replaced, not appended to; for example 5 old items and 3 new ones leave 3.
        todayItems.clear();
        todayItems.addAll(list);
        showItems(this, todayItems);
        // A successful but empty answer shows the no-data view instead of an empty list.
        if (todayItems.isEmpty()) {
            showNoData();
        }
    }

    @ClientEvent(IShenquClient.class)
    public void onQueryTodayShenquError(EntError error) {
        loading = false;
        listView.onRefreshComplete();
        showReload();
    }

    @Override
    public View.OnClickListener getLoadListener() {
        // A new retry listener is made on each call and is bound to this activity.
        return new TodayRetryClickListener(this);
    }
}
