/*
 * Shows an event's ranked works in a pull-to-refresh list and fetches them page by page through
 * ShenquCore's leaderboard request. onCreate reads the extras, sets up the title bar, adapter and
 * status controller, shows loading and requests the current page. onQueryShenquLeaderBoardListRank
 * ignores answers for other tags, clears the list when pageNo is 1, appends the works and
 * increments pageNo unless the server reports the end. pageNo and noMoreData are the paging state
 * shared with the listeners, and resetPage must run before any request that should start over from
 * the top.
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
 * The works of an event (extra "requestKey": the event's tag id, "title"), 20 a page, with rank
 * badges.
 */
public class ShenquActActivity extends ShenquBaseActivity {
    PullToRefreshListView listView;
    ShenquDetailAdapter3 adapter;
    StatusController endlessListener;
    String requestKey = "";
    /** The statistics value of item clicks: the event's key. */
    String commentText = "";
    boolean isRefresh;
    /**
     * Copies the isEnd flag of the last successful answer.
     */
    boolean noMoreData;
    /**
     * The page the next request asks for. A value of 1 also tells the answer handler to clear the
     * list first.
     */
    int pageNo = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_shenqu_act);
        // Stays null when the extra is missing, and the answer handler then drops every answer.
        requestKey = getIntent().getStringExtra("requestKey");
        commentText = requestKey;
        SimpleTitleBar titleBar = (SimpleTitleBar) findViewById(R.id.title_bar);
        String title = getIntent().getStringExtra("title");
        // A missing title extra shows as an empty title.
        titleBar.setTitle(title == null ? "" : title);
        titleBar.setLeftImageButton(R.drawable.icon_nav_back, new ShenquCloseClickListener(this));
        titleBar.setRightImageButton(R.drawable.spark_info_btn_icon, new ShenquSubToggleClickListener(this));
        listView = (PullToRefreshListView) findViewById(R.id.content_view);
        adapter = new ShenquDetailAdapter3(this, this);
        listView.setAdapter(adapter);
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(new ShenquPullRefreshListener(this));
        endlessListener = new StatusController((StatusLayout) findViewById(R.id.status_layout));
        endlessListener.setLoadListener(new ShenquLoadMoreListener(this));
        // The status controller also receives the list's scroll events.
        listView.setOnScrollListener(endlessListener);
        showLoading();
        // requestKey may be null here; requestPage maps that case to tag 0.
        requestPage(this, requestKey);
    }

    /** Starts over from the first page. */
    static void resetPage(ShenquActActivity activity) {
        activity.pageNo = 1;
        activity.noMoreData = false;
    }

    /** Asks the event's next page. */
    static void requestPage(ShenquActActivity activity, String key) {
        int tagId;
        // "1024" gives tag 1024. A null or non-numeric key throws, and the catch turns that into
        // tag 0.
        try {
            tagId = Integer.parseInt(key);
        } catch (Exception e) {
            tagId = 0;
        }
        // Always asks for 20 works at the activity's current pageNo; the answer arrives in
        // onQueryShenquLeaderBoardListRank.
        CoreManager2.getCore(ShenquCore.class).reqShenquLeaderBoardListAllRank(tagId, activity.pageNo, 20);
    }

    @ClientEvent(IShenquClient.class)
    public void onQueryShenquLeaderBoardListRank(long result, List<ShenquDetailMarshall> list, Map<String, String> extendInfo, boolean isEnd) {
        // The tag check comes before any status change, so an answer meant for another tag does
        // not stop this screen's spinners or touch its list.
        if (requestKey == null || !requestKey.equals(extendInfo.get("tag_id"))) {
            return;
        }
        hideStatus();
        listView.onRefreshComplete();
        endlessListener.onLoadComplete();
        if (result != 0) {
            showReload();
            return;
        }
        // Clearing depends only on pageNo, so a refresh must reset pageNo to 1 before it requests.
        if (pageNo == 1) {
            adapter.getDetails().clear();
        }
        adapter.getDetails().addAll(list);
        adapter.notifyDataSetChanged();
        noMoreData = isEnd;
        if (!isEnd) {
            // Example: page 1 with isEnd false moves pageNo to 2; page 2 with isEnd true leaves it
            // at 2.
            pageNo++;
        }
        // Runs after the list is updated, so an empty first page shows the no-data state.
        if (adapter.getDetails().isEmpty()) {
            showNoData();
        }
    }

    @ClientEvent(IShenquClient.class)
    public void onQueryShenquLeaderBoardListRankError(EntError error) {
        // The error handler checks no tag. It stops the pull indicator and shows the reload view.
        listView.onRefreshComplete();
        showReload();
    }

    @Override
    public View.OnClickListener getLoadListener() {
        // Taps on the reload view go to ShenquRetryClickListener.
        return new ShenquRetryClickListener(this);
    }
}
