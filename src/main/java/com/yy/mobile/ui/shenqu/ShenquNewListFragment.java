/*
 * Shows the latest-rank list of works with pull-down refresh and paging through
 * ShenquCore.queryLatestRank. onCreateView reads dataCode and subDataCode from the "menuInfo"
 * argument, wires the list, adapter, status and touch listeners, sets isPullDownRefresh, and calls
 * getSubDataCode to ask for the first page. Answers arrive through onQueryShenquLatestRank, which
 * replaces the items on page 1, appends them otherwise, and advances pageNo while the server
 * reports more pages. isPullDownRefresh decides whether getSubDataCode restarts at page 1.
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
import com.garvato.core.live.gson.MenuInfo;
import com.garvato.core.shenqu.IShenquClient;
import com.garvato.core.shenqu.ShenquCore;
import com.garvato.core.shenqu.ShenquProtocol.ShenquDetailMarshall;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yy.mobile.ui.widget.StatusController;
import com.yy.mobile.ui.widget.StatusLayout;

import java.util.List;

/**
 * All new works of the "new" tab, newest first, 20 a page. A pull-down asks the first page again
 * and replaces the list.
 */
public class ShenquNewListFragment extends ShenquPagerFragment {
    final String logTag = "ShenquNewListFragment";
    PullToRefreshListView pullListView;
    ShenquNewListAdapter adapter;
    StatusController endlessScrollListener;
    GestureDetectorCompat gestureDetector;
    ShenquNewTabFragment tabFragment;
    View backTopView;
    String dataCode = "";
    String subDataCode = "";
    /**
     * While this is true, every getSubDataCode call restarts at page 1.
     */
    boolean isPullDownRefresh;
    /**
     * Set when a request goes out and cleared by either callback.
     */
    boolean isLoading;
    /**
     * The next page to ask for; it starts at 1 and rises by one after each answer that is not the
     * last.
     */
    private int pageNo = 1;

    public static ShenquNewListFragment newInstance(Bundle args) {
        ShenquNewListFragment fragment = new ShenquNewListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.shenqu_new_list, container, false);
        MenuInfo menuInfo = getArguments() == null ? null : (MenuInfo) getArguments().getParcelable("menuInfo");
        if (menuInfo != null) {
            dataCode = menuInfo.dataCode;
            subDataCode = menuInfo.subDataCode;
        }
        pullListView = (PullToRefreshListView) view.findViewById(R.id.content_view);
        backTopView = view.findViewById(R.id.shenqu_back_top);
        adapter = new ShenquNewListAdapter(this, getActivity());
        pullListView.setAdapter(adapter);
        pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullListView.setOnRefreshListener(new ShenquNewListRefreshListener(this));
        endlessScrollListener = new StatusController((StatusLayout) view.findViewById(R.id.status_layout));
        endlessScrollListener.setLoadListener(new ShenquNewListLoadListener(this));
        pullListView.setOnScrollListener(new ShenquNewListScrollListener(this));
        initGestureListener();
        gestureDetector = createGestureDetector();
        pullListView.getRefreshableView().setOnTouchListener(new ListTouchForwarder(this));
        showLoading();
        // Set before the first request so that getSubDataCode resets pageNo to 1.
        isPullDownRefresh = true;
        getSubDataCode(dataCode);
        return view;
    }

    /** A pull-down starts over from the first page. */
    void checkHasHeadVideo() {
        // Only the counter is reset here; the caller still has to request the page.
        pageNo = 1;
    }

    /** Asks the next page of the list (the first after a pull-down). */
    void getSubDataCode(String dataCode) {
        if (isPullDownRefresh) {
            pageNo = 1;
        }
        isLoading = true;
        // The query carries only pageNo; the dataCode argument is not sent.
        CoreManager2.getCore(ShenquCore.class).queryLatestRank(pageNo);
    }

    @ClientEvent(IShenquClient.class)
    public void onQueryShenquLatestRank(long result, List<ShenquDetailMarshall> list, boolean isEnd) {
        isLoading = false;
        hideStatus();
        pullListView.onRefreshComplete();
        endlessScrollListener.onLoadComplete();
        // On failure the list and pageNo stay as they are, so a retry asks the same page.
        if (result != 0) {
            showReload();
            return;
        }
        // Page 1 answers replace the list and later ones append; for example, pages 1 and 2 of 20
        // works each leave 40 items.
        if (pageNo == 1) {
            adapter.items.clear();
        }
        adapter.items.addAll(list);
        adapter.notifyDataSetChanged();
        // When isEnd is true pageNo stays put, so the next request repeats the last page.
        if (!isEnd) {
            pageNo++;
        }
        // No-data is shown only when the whole list is empty, not when a single page is.
        if (adapter.items.isEmpty()) {
            showNoData();
        }
    }

    @ClientEvent(IShenquClient.class)
    public void onQueryShenquLatestRankError(EntError error) {
        // Resets isLoading and the pull spinner, then offers a reload while keeping pageNo.
        isLoading = false;
        pullListView.onRefreshComplete();
        showReload();
    }

    @Override
    public View.OnClickListener getLoadListener() {
        return new ShenquNewListRetryListener(this);
    }
}
