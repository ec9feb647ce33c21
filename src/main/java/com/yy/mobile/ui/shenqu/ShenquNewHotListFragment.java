/*
 * Shows a paged list of works from the time-point rank query of type QUERY_TYPE, 20 works a page,
 * with pull-down refresh and load-more. onCreateView wires the list, adapter, listeners and status
 * view, then requests pageNo 1. requestPage marks the fragment as loading and calls ShenquCore,
 * and the answer arrives later through the onQueryShenquTimePointRank event. That handler filters
 * by the "type" entry, merges the page into the adapter's items, and advances pageNo unless the
 * server reported isEnd. To start over, resetPage has to run before requestPage, because pageNo
 * otherwise keeps pointing at the next page.
 */
package com.yy.mobile.ui.shenqu;

import android.os.Bundle;
import android.support.v4.view.GestureDetectorCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.duowan.mobile.jlmusic.R;
import com.garvato.core.ClientEvent;
import com.garvato.core.CoreManager2;
import com.garvato.core.ent.EntError;
import com.garvato.core.shenqu.IShenquClient;
import com.garvato.core.shenqu.ShenquCore;
import com.garvato.core.shenqu.ShenquProtocol.ShenquDetailMarshall;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yy.mobile.ui.widget.StatusController;
import com.yy.mobile.ui.widget.StatusLayout;

import java.util.List;
import java.util.Map;

/**
 * The hot new works of the "new" tab, 20 a page; pageNo is always the next page to ask.
 */
public class ShenquNewHotListFragment extends ShenquPagerFragment {
    /** The time-slot query type of this list, so its answers are told from the hot tab's. */
    static final int QUERY_TYPE = 2;
    final String logTag = "ShenquNewHotListFragment";
    String subDataCode = "";
    PullToRefreshListView pullRefreshView;
    ShenquNewHotAdapter adapter;
    StatusController statusHelper;
    GestureDetectorCompat gestureDetector;
    ShenquNewTabFragment tabFragment;
    View scrollTopView;
    int pageNo = 1;
    /**
     * Set by requestPage and cleared by both the success and the error callbacks.
     */
    boolean loading;
    /**
     * When true, the next successful answer replaces the items instead of appending, even when
     * pageNo is past 1.
     */
    boolean clearOnLoad;
    /**
     * Copied from the last successful answer; resetPage clears it.
     */
    boolean isEnd;

    public static ShenquNewHotListFragment newInstance(Bundle args) {
        ShenquNewHotListFragment fragment = new ShenquNewHotListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.shenqu_new_list, container, false);
        // If the arguments are absent or hold no "menuInfo", subDataCode keeps its empty default.
        com.garvato.core.live.gson.MenuInfo menuInfo = getArguments() == null ? null
                : (com.garvato.core.live.gson.MenuInfo) getArguments().getParcelable("menuInfo");
        if (menuInfo != null) {
            subDataCode = menuInfo.subDataCode;
        }
        pullRefreshView = (PullToRefreshListView) view.findViewById(R.id.content_view);
        scrollTopView = view.findViewById(R.id.shenqu_back_top);
        adapter = new ShenquNewHotAdapter(this, getActivity());
        pullRefreshView.setAdapter(adapter);
        pullRefreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullRefreshView.setOnRefreshListener(new ShenquNewHotRefreshListener(this));
        statusHelper = new StatusController((StatusLayout) view.findViewById(R.id.status_layout));
        statusHelper.setLoadListener(new ShenquNewHotLoadMoreListener(this));
        pullRefreshView.setOnScrollListener(new ShenquNewHotScrollListener(this));
        // initGestureListener sets gestureListener first, so createGestureDetector builds on it
        // and does not need its null fallback.
        initGestureListener();
        gestureDetector = createGestureDetector();
        pullRefreshView.getRefreshableView().setOnTouchListener(new ShenquNewHotGestureListener(this));
        // The loading status stays until the first answer calls hideStatus, or until the error
        // path shows reload instead.
        showLoading();
        requestPage(this, pageNo);
        return view;
    }

    /** Asks one page. */
    static void requestPage(ShenquNewHotListFragment fragment, int pageNo) {
        fragment.loading = true;
        // The page size 20 is fixed here, and the result comes back asynchronously through
        // onQueryShenquTimePointRank, not as a return value.
        CoreManager2.getCore(ShenquCore.class).queryTimePointRank(QUERY_TYPE, pageNo, 20, "");
    }

    /** Starts over from the first page. */
    static void resetPage(ShenquNewHotListFragment fragment) {
        fragment.pageNo = 1;
        fragment.isEnd = false;
    }

    @ClientEvent(IShenquClient.class)
    public void onQueryShenquTimePointRank(long result, List<ShenquDetailMarshall> list, Map<String, String> extendInfo, boolean isEnd) {
        // Answers to other time-point queries arrive through this same event, so only those whose
        // extendInfo "type" equals String.valueOf(QUERY_TYPE) are handled.
        if (!String.valueOf(QUERY_TYPE).equals(extendInfo.get("type"))) {
            return;
        }
        loading = false;
        hideStatus();
        pullRefreshView.onRefreshComplete();
        statusHelper.onLoadComplete();
        // On a nonzero result, pageNo, isEnd and the items stay as they were, so a retry asks the
        // same page again.
        if (result != 0) {
            showReload();
            return;
        }
        // Page 1 replaces the list; for example, after resetPage a pull-down answer with 20 works
        // leaves exactly those 20.
        if (clearOnLoad || pageNo == 1) {
            adapter.getItems().clear();
        }
        adapter.getItems().addAll(list);
        adapter.notifyDataSetChanged();
        this.isEnd = isEnd;
        // pageNo advances only while more pages exist: after page 1 with isEnd false it becomes 2,
        // and on the last page it stays where it is.
        if (!isEnd) {
            pageNo++;
        }
        // This is checked after the merge, so an empty later page does not show no-data while
        // earlier items remain.
        if (adapter.getItems().isEmpty()) {
            showNoData();
        }
    }

    @ClientEvent(IShenquClient.class)
    public void onQueryShenquTimePointRankError(EntError error) {
        // Clears loading and the pull spinner; pageNo is unchanged, so a retry asks the same page.
        loading = false;
        pullRefreshView.onRefreshComplete();
        showReload();
    }

    @Override
    public View.OnClickListener getLoadListener() {
        return new ShenquNewHotRetryClickListener(this);
    }
}
