/*
 * Shows the works of followed anchors in a pull-to-refresh list and fetches them page by page
 * through ShenquCore.queryMyFollowList. onCreateView reads the optional menu info, wires the list,
 * status controller and listeners, then loads the first page if the user is logged in and
 * otherwise shows the empty state. Answers come back through onQueryShenquMyFollowList, which
 * clears the items on a refresh or on page "1", appends the new works and moves nextPageNo forward
 * unless the server reports the end. nextPageNo, isEnd and isRefresh are the shared paging state,
 * and resetPage must run before a first-page request.
 */
package com.yy.mobile.ui.shenqu;

import android.os.Bundle;
import android.os.Handler;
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
import java.util.Map;

/**
 * The follow tab: new works of the anchors the user follows, paged by pageSize; needs login.
 * requestKey names the list it asks (the tab's data code), requestExtra its label.
 */
public class MyGodFragment extends ShenquPagerFragment {
    PullToRefreshListView pullRefresh;
    /**
     * Holds the same view object as pullRefresh.
     */
    PullToRefreshListView listView;
    StatusController statusHelper;
    /**
     * Holds the same controller object as statusHelper.
     */
    StatusController endlessListener;
    MyGodAdapter adapter;
    GestureDetectorCompat gestureDetector;
    View backToTopView;
    /**
     * The page the next request asks for. It starts at 1 and grows by one after every successful
     * answer that is not the end: answers for pages 1 and 2, both with isEnd false, leave it at 3.
     */
    int nextPageNo = 1;
    int pageSize = 20;
    boolean isEnd;
    boolean refreshing;
    /**
     * Set by refreshData and cleared by the answer that replaces the items, so later answers
     * append again.
     */
    boolean isRefresh;
    /**
     * Both stay empty unless the arguments hold a "menuInfo" parcelable.
     */
    String requestKey = "";
    String requestExtra = "";

    public static MyGodFragment newInstance(Bundle args) {
        MyGodFragment fragment = new MyGodFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_shenqu_follow_tab, container, false);
        MenuInfo menuInfo = getArguments() == null ? null : (MenuInfo) getArguments().getParcelable("menuInfo");
        // Missing arguments or a missing "menuInfo" entry leave the key and the label empty.
        if (menuInfo != null) {
            requestKey = menuInfo.dataCode;
            requestExtra = menuInfo.subDataCode;
        }
        pullRefresh = (PullToRefreshListView) view.findViewById(R.id.content_view);
        listView = pullRefresh;
        backToTopView = view.findViewById(R.id.shenqu_back_top);
        adapter = new MyGodAdapter(getActivity(), this);
        // The adapter receives the key before any data arrives.
        adapter.setSourceKey(requestKey);
        pullRefresh.setAdapter(adapter);
        pullRefresh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullRefresh.setOnRefreshListener(new MyGodRefreshListener(this));
        statusHelper = new StatusController((StatusLayout) view.findViewById(R.id.status_layout));
        statusHelper.setLoadListener(new MyGodLoadMoreListener(this));
        endlessListener = statusHelper;
        pullRefresh.setOnScrollListener(new MyGodScrollListener(this));
        initGestureListener();
        gestureDetector = createGestureDetector();
        pullRefresh.getRefreshableView().setOnTouchListener(new MyGodTouchListener(this));
        // Logged-out users send no request here; onLoginSucceed loads the list once they log in.
        if (isLogined()) {
            showLoading(view);
            loadFirstPage(this, requestKey, requestExtra);
        } else {
            showNoData(view, 0, 0);
        }
        return view;
    }

    /** Starts over from the first page. */
    static void resetPage(MyGodFragment fragment) {
        fragment.nextPageNo = 1;
        fragment.isEnd = false;
    }

    /** Asks the first page of the list named by key. */
    static void loadFirstPage(MyGodFragment fragment, String key, String extra) {
        resetPage(fragment);
        // loadPage reads nextPageNo after the reset, so this call always asks for page 1.
        loadPage(fragment, fragment.nextPageNo, fragment.pageSize);
    }

    static void loadPage(MyGodFragment fragment, int pageNo, int pageSize) {
        // The answer arrives later through onQueryShenquMyFollowList or
        // onQueryShenquMyFollowListError.
        CoreManager2.getCore(ShenquCore.class).queryMyFollowList(pageNo, pageSize);
    }

    /** Pull-down: the first page again, replacing the items. */
    void refreshData() {
        refreshing = true;
        isRefresh = true;
        // resetPage, called through loadFirstPage, clears isEnd and the page number, so a
        // pull-down starts paging over.
        loadFirstPage(this, requestKey, requestExtra);
    }

    @ClientEvent(IShenquClient.class)
    public void onQueryShenquMyFollowList(long result, List<ShenquDetailMarshall> list, Map<String, String> extendInfo, boolean isEnd) {
        // The status view, the pull indicator and the load-more state are all closed before the
        // result is checked, so a failed answer still stops every spinner.
        hideStatus();
        pullRefresh.onRefreshComplete();
        statusHelper.onLoadComplete();
        if (result != 0) {
            showReload();
            return;
        }
        // Items are replaced on a pull-down or when extendInfo reports page "1"; any other answer
        // appends. An answer without a "page" entry and with isRefresh false therefore appends.
        if (isRefresh || "1".equals(extendInfo.get("page"))) {
            adapter.getItems().clear();
            isRefresh = false;
        }
        adapter.getItems().addAll(list);
        adapter.notifyDataSetChanged();
        this.isEnd = isEnd;
        // An end answer leaves nextPageNo where it was.
        if (!isEnd) {
            nextPageNo++;
        }
        // This check runs after the items are updated, so a successful but empty first page shows
        // the no-data state.
        if (adapter.getItems().isEmpty()) {
            showNoData();
        }
    }

    @ClientEvent(IShenquClient.class)
    public void onQueryShenquMyFollowListError(EntError error) {
        // A Handler built with no arguments uses the current thread's looper, so the posted task
        // runs after the current event returns.
        new Handler().post(new MyGodRefreshTask(this));
    }

    @Override
    public void onLoginSucceed(long uid) {
        super.onLoginSucceed(uid);
        // pullRefresh is still null before onCreateView, so a login that happens earlier runs only
        // the super call, and onCreateView does the loading later.
        if (pullRefresh != null) {
            showLoading();
            loadFirstPage(this, requestKey, requestExtra);
        }
    }

    @Override
    public View.OnClickListener getLoadListener() {
        // Taps on the reload view go to MyGodRefreshClickListener.
        return new MyGodRefreshClickListener(this);
    }
}
