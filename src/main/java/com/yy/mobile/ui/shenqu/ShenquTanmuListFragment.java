/*
 * Lists the comments of the work shown by ShenquDisplayActivity, pageSize comments a page, with
 * pull-down refresh and load-more. onCreateView takes shenquId and authorId from that activity,
 * resets paging and asks for the first page. Answers come through onQueryShenquCommentList, which
 * ignores other works' lists, collects the pages in comments and hands the adapter a copy. A
 * successful add or delete event reloads from page 1, and a like event updates one comment's count
 * in place. A null listView means there is no view, and the handlers skip their work then.
 */
package com.yy.mobile.ui.shenqu;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.duowan.mobile.jlmusic.R;
import com.garvato.core.ClientEvent;
import com.garvato.core.CoreManager2;
import com.garvato.core.ent.EntError;
import com.garvato.core.shenqu.IShenquClient;
import com.garvato.core.shenqu.ShenquCore;
import com.garvato.core.shenqu.ShenquProtocol.ShenquCommentMarshall;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yy.mobile.ui.widget.StatusController;
import com.yy.mobile.ui.widget.StatusLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Tab 1 of the video screen: the work's comments (hot ones first), pageSize a page, with likes
 * and the viewer's own deletions. A new comment, a deletion or a pull-down reloads from page 1.
 */
public class ShenquTanmuListFragment extends ShenquBaseFragment {
    PullToRefreshListView listView;
    TanmuListAdapter adapter;
    StatusController scrollListener;
    final Handler handler = new Handler();
    long shenquId;
    long authorId;
    int playPos;
    int pageNo = 1;
    int pageSize = 20;
    boolean noMoreData;
    /**
     * Holds every loaded page; the adapter gets a new ArrayList copy each time, so later changes
     * to this list do not touch the list handed over.
     */
    private final List<ShenquCommentMarshall> comments = new ArrayList<ShenquCommentMarshall>();

    public static ShenquTanmuListFragment newInstance() {
        return new ShenquTanmuListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tanmu_list, container, false);
        listView = (PullToRefreshListView) view.findViewById(R.id.tanmu_list);
        adapter = new TanmuListAdapter(this, getActivity());
        listView.setAdapter(adapter);
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(new TanmuPullToRefreshListener(this));
        scrollListener = new StatusController((StatusLayout) view.findViewById(R.id.status_layout));
        scrollListener.setLoadListener(new TanmuLoadMoreListener(this));
        listView.setOnScrollListener(scrollListener);
        // The work and author ids are read from the host once, when the view is built.
        ShenquDisplayActivity activity = getActivity(ShenquDisplayActivity.class);
        shenquId = activity.getShenquId();
        authorId = activity.getAuthorId();
        showLoading();
        // Resetting before the query makes pageNo 1 even when the view is rebuilt after earlier
        // paging.
        resetPage(this);
        CoreManager2.getCore(ShenquCore.class).queryTanmuList(shenquId, pageNo, pageSize);
        return view;
    }

    /** Starts over from the first page. */
    static void resetPage(ShenquTanmuListFragment fragment) {
        fragment.pageNo = 1;
        fragment.noMoreData = false;
    }

    @ClientEvent(IShenquClient.class)
    public void onQueryShenquCommentList(int result, long resId, List<ShenquCommentMarshall> list, long serverTime, boolean isEnd) {
        // Answers for other works are dropped, and so is any answer that arrives after the view is
        // gone.
        if (resId != shenquId || listView == null) {
            return;
        }
        hideStatus();
        listView.onRefreshComplete();
        scrollListener.onLoadComplete();
        if (result != 0) {
            showReload();
            return;
        }
        // For example, a reload after a delete replaces the list with the fresh page 1 instead of
        // adding it to the old pages.
        if (pageNo == 1) {
            comments.clear();
        }
        comments.addAll(list);
        noMoreData = isEnd;
        if (!isEnd) {
            pageNo++;
        }
        // When the list is empty the adapter keeps its previous data, and only the no-data status
        // is shown.
        if (comments.isEmpty()) {
            showNoData();
        } else {
            // The copy is passed together with the server time from the same answer.
            adapter.setData(new ArrayList<ShenquCommentMarshall>(comments), serverTime);
        }
    }

    @ClientEvent(IShenquClient.class)
    public void onQueryShenquCommentListError(EntError error) {
        if (listView != null) {
            listView.onRefreshComplete();
            showReload();
        }
    }

    @ClientEvent(IShenquClient.class)
    public void onLikeShenquComment(int result, long commentId, long likeCount) {
        // Updates the count in place without a reload; adapter is null until the view exists.
        if (result == 0 && adapter != null) {
            adapter.updateLikeCount(commentId, likeCount);
        }
    }

    @ClientEvent(IShenquClient.class)
    public void onDelShenquComment(int result) {
        // The event carries no comment id, so any successful delete reloads page 1.
        if (result == 0) {
            reload();
        }
    }

    @ClientEvent(IShenquClient.class)
    public void onAddShenquComment(int result, boolean hideRookiePrompt, boolean hasWarn, Map<String, String> extendInfo) {
        // Any successful add reloads from page 1, so the list shows the server's current first
        // page.
        if (result == 0) {
            reload();
        }
    }

    /**
     * Skipped when there is no view, since the answer handler would drop the result anyway.
     */
    private void reload() {
        if (listView != null) {
            resetPage(this);
            CoreManager2.getCore(ShenquCore.class).queryTanmuList(shenquId, pageNo, pageSize);
        }
    }

    @Override
    public View.OnClickListener getLoadListener() {
        return new TanmuListRetryClickListener(this);
    }
}
