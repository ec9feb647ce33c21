/*
 * Fragment that lists one anchor's published works in a pull-to-refresh list and serves as a
 * header-pager child. onCreateView requests the current page from ShenquCore, and results arrive
 * later through the ClientEvent callbacks. A non-empty page is added after a title row. If the
 * works end with three rows or fewer, or there are none, it requests a leaderboard and appends a
 * recommended section of up to five random picks. Replies for another user, or arriving after
 * onStop, only stop the refresh and load-more indicators.
 */
package com.yy.mobile.ui.profile.anchor;

import com.duowan.mobile.jlmusic.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.widget.LoadDataListener;
import com.yy.mobile.ui.widget.StatusController;
import com.yy.mobile.ui.widget.StatusLayout;
import com.yy.mobile.ui.widget.headerviewpager.HeaderPagerChild;
import com.yy.mobile.ui.widget.headerviewpager.ListViewDelegate;
import com.yy.mobile.ui.widget.headerviewpager.ViewDelegate;
import com.yy.mobile.util.collection.CollectionUtils;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.ClientEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.ent.EntError;
import com.garvato.core.shenqu.IShenquClient;
import com.garvato.core.shenqu.ShenquCore;
import com.garvato.core.shenqu.ShenquProtocol.ShenquDetailMarshall;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class AnchorShenquFragment extends BaseFragment implements HeaderPagerChild<AbsListView> {
    private AnchorShenquAdapter shenquAdapter;
    /**
     * Also checked in onQueryShenquPublishedList, which returns early while it is null.
     */
    PullToRefreshListView refreshListView = null;
    private StatusController statusHelper;
    /**
     * Uid whose works are shown. It is read from the arguments in onCreate and restored from saved
     * state in onCreateView.
     */
    private long anchorUid = 0;
    /**
     * One-based page sent with each published-list query; page 1 makes updateList rebuild the list
     * starting from a title row.
     */
    int page = 1;
    /**
     * Each query asks for 10 works.
     */
    private int pageSize = 10;
    /**
     * Set from each published-list reply, and to true when the first reply comes back empty.
     */
    boolean isLastPage = false;
    /**
     * When true, updateList clears the adapter before adding the reply.
     */
    boolean isRefreshing = false;
    /**
     * False after onStop until the next onResume; published-list replies that arrive while it is
     * false only stop the indicators.
     */
    private boolean shouldHandleData = true;
    /**
     * Picks the random recommendations from the leaderboard reply.
     */
    private Random random = new Random();
    private ListViewDelegate scrollDelegate = new ListViewDelegate();
    private View.OnClickListener loadClickListener = new ShenquRetryClickListener(this);
    /**
     * Load-more hook handed to the status controller in onCreateView.
     */
    LoadDataListener loadCallback = new ShenquLoadMoreListener(this);

    // Resets paging to the first page.
    static int resetPage(AnchorShenquFragment fragment) {
        fragment.page = 1;
        // Returns the new page so a caller can reset it and use the value in one expression.
        return 1;
    }

    public static AnchorShenquFragment newInstance(long userId) {
        AnchorShenquFragment fragment = new AnchorShenquFragment();
        Bundle args = new Bundle();
        args.putLong("extra_anchor_uid", userId);
        // The uid is stored in the arguments so it is still there when the fragment is re-created.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.anchorUid = getArguments().getLong("extra_anchor_uid");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_anchor_info_works, container, false);
        this.shenquAdapter = new AnchorShenquAdapter(getContext(), new ArrayList<>());
        this.refreshListView = (PullToRefreshListView) view.findViewById(R.id.list_anchor_info_works);
        this.refreshListView.setAdapter(this.shenquAdapter);
        this.refreshListView.getRefreshableView().setSelector(R.drawable.selector_works_list);
        this.refreshListView.setOnRefreshListener(new ShenquPullRefreshListener(this));
        this.statusHelper = new StatusController((StatusLayout) view.findViewById(R.id.status_container));
        this.statusHelper.setLoadListener(this.loadCallback);
        // The status controller also acts as the last-item listener, so reaching the end of the
        // list goes through it.
        this.refreshListView.setOnLastItemVisibleListener(this.statusHelper);
        // Saved state takes priority over the arguments when the fragment is re-created.
        if (savedInstanceState != null) {
            this.anchorUid = savedInstanceState.getLong("extra_anchor_uid", this.anchorUid);
        }
        // The current page is requested every time the view is created.
        requestPublishedPage();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.shouldHandleData = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        this.shouldHandleData = false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("extra_anchor_uid", this.anchorUid);
    }

    @Override
    public ViewDelegate<AbsListView> getViewDelegate() {
        return this.scrollDelegate;
    }

    @Override
    public AbsListView getDelegateView() {
        return (AbsListView) this.refreshListView.getRefreshableView();
    }

    @ClientEvent(clientClass = IShenquClient.class)
    public void onQueryShenquPublishedList(long userid, long error, List<ShenquDetailMarshall> data, boolean isLast) {
        Logger2.info("ly", "onQueryShenquPublishedList==anchorId=" + this.anchorUid + ",anchorUId=" + userid + "shouldHandleData=" + this.shouldHandleData);
        // A reply for another uid, or one arriving while shouldHandleData is false, only closes
        // the refresh header and the load-more footer.
        if (this.anchorUid != userid || !this.shouldHandleData) {
            this.refreshListView.onRefreshComplete();
            this.statusHelper.loadComplete();
        } else if (error == 0) {
            // Guards against a reply arriving before the list view exists.
            if (this.refreshListView == null) {
                return;
            }
            this.refreshListView.onRefreshComplete();
            if (!CollectionUtils.isEmpty(data)) {
                updateList(data, isLast);
            } else if (CollectionUtils.isEmpty(this.shenquAdapter.getData())) {
                this.isLastPage = true;
                requestRankList();
            } else {
                this.refreshListView.onRefreshComplete();
                this.statusHelper.loadComplete();
            }
        } else {
            showNetworkErr();
        }
    }

    /**
     * Asks for board type 10003, page 1, 50 entries. The leaderboard callback accepts only replies
     * whose boards_type key is the same 10003.
     */
    static void requestRankList() {
        CoreManager2.getCore(ShenquCore.class).queryLeaderBoardList(10003, 1, 50);
    }

    @Override
    public View.OnClickListener getLoadListener() {
        return this.loadClickListener;
    }

    @ClientEvent(clientClass = IShenquClient.class)
    public void onQueryShenquLeaderBoardListRank(long error, List<ShenquDetailMarshall> list, Map<String, String> skey, boolean isEnd) {
        Logger2.info("ly", "onQueryShenquMainPageRankAllRank--result=" + error + ",list.size()=" + list.size());
        // Leaderboard replies for any other board type are ignored.
        if (skey.get("boards_type") != null && skey.get("boards_type").equals("10003")) {
            if (error == 0) {
                this.refreshListView.onRefreshComplete();
                this.statusHelper.loadComplete();
                if (!CollectionUtils.isEmpty(list)) {
                    hideStatus();
                    List<ShenquDetailMarshall> filterList = new ArrayList<>();
                    List<ShenquDetailMarshall> tmpList = new ArrayList<>();
                    tmpList.addAll(list);
                    // Draws 5 distinct entries by removing random indexes from a copy; for
                    // example, 50 entries leave 45 in tmpList. A list of 5 or fewer is used whole.
                    if (tmpList.size() > 5) {
                        do {
                            filterList.add(tmpList.remove(this.random.nextInt(tmpList.size())));
                        } while (filterList.size() < 5);
                    } else {
                        filterList.addAll(list);
                    }
                    // A recommended-section title row goes ahead of the picks.
                    AnchorShenquAdapter.LineItemData titleItemData = new AnchorShenquAdapter.LineItemData();
                    titleItemData.type = AnchorShenquAdapter.ViewType.title;
                    titleItemData.title = "热门推荐";
                    addItem(titleItemData);
                    for (ShenquDetailMarshall item : filterList) {
                        if (item != null) {
                            AnchorShenquAdapter.LineItemData lineItemData = new AnchorShenquAdapter.LineItemData();
                            lineItemData.type = AnchorShenquAdapter.ViewType.content;
                            lineItemData.shenquDetailMarshall = item;
                            addItem(lineItemData);
                        }
                    }
                } else if (this.shenquAdapter.getCount() == 0) {
                    showNoData();
                }
                this.shenquAdapter.notifyDataSetChanged();
            } else if (this.shenquAdapter.getCount() == 0) {
                showNetworkErr();
            }
        }
    }

    @ClientEvent(clientClass = IShenquClient.class)
    public void onQueryShenquPublishedListError(EntError error) {
        Logger2.info("ly", "onQueryShenquPublishedListError");
        // When rows are already shown, a failure only ends loading and the list stays visible.
        if (this.shenquAdapter.getCount() == 0) {
            showNetworkErr();
            return;
        }
        this.refreshListView.onRefreshComplete();
        this.statusHelper.loadComplete();
    }

    /**
     * Skips a row the adapter's list already contains, as judged by LineItemData equality.
     */
    private void addItem(AnchorShenquAdapter.LineItemData lineItemData) {
        if (!this.shenquAdapter.getData().contains(lineItemData)) {
            this.shenquAdapter.getData().add(lineItemData);
        }
    }

    private void updateList(List<ShenquDetailMarshall> data, boolean isLast) {
        // A pull refresh replaces the list instead of appending to it.
        if (this.isRefreshing) {
            this.shenquAdapter.getData().clear();
        }
        this.isLastPage = isLast;
        Logger2.info("ly", "upate-->" + data.size() + ",isLast=" + isLast);
        // Page 1 always starts from a title that reads as the user's own works when the anchor is
        // the signed-in user, and as the anchor's works otherwise.
        if (this.page == 1) {
            Logger2.info("ly", "curpage=1");
            AnchorShenquAdapter.LineItemData titleItemData = new AnchorShenquAdapter.LineItemData();
            titleItemData.type = AnchorShenquAdapter.ViewType.title;
            titleItemData.title = this.anchorUid == CoreManager2.getAuthCore().getUserId() ? "我的作品" : "TA的作品";
            this.shenquAdapter.getData().clear();
            addItem(titleItemData);
        }
        for (ShenquDetailMarshall item : data) {
            if (item != null) {
                AnchorShenquAdapter.LineItemData lineItemData = new AnchorShenquAdapter.LineItemData();
                lineItemData.type = AnchorShenquAdapter.ViewType.content;
                lineItemData.shenquDetailMarshall = item;
                addItem(lineItemData);
            }
        }
        this.shenquAdapter.notifyDataSetChanged();
        // Loading ends if this is not the last page, or if it is the last page with more than 3
        // rows. Otherwise the short list is padded by requesting the leaderboard: a title plus two
        // works makes 3 rows, which triggers it.
        if (!isLast) {
            this.refreshListView.onRefreshComplete();
            this.statusHelper.loadComplete();
        } else if (this.shenquAdapter.getCount() > 3) {
            this.refreshListView.onRefreshComplete();
            this.statusHelper.loadComplete();
        } else {
            Logger2.info("ly", "reqQueryShenquMainPageRank");
            requestRankList();
        }
    }

    /**
     * Queries anchorUid's works for the current page and size; the reply comes back through
     * onQueryShenquPublishedList.
     */
    final void requestPublishedPage() {
        CoreManager.getCore(ShenquCore.class).queryPublishedList(this.anchorUid, this.page, this.pageSize);
    }
}
