/*
 * Base view for a paged, pull-to-refresh list backed by a JSON endpoint; subclasses supply the
 * layouts, URL, item parsing, row binding and tap handling. requestData checks connectivity, shows
 * the loading, refreshing or footer state, and issues a string request for page 0 on replace or
 * the next page on load-more. onDataLoaded then resets the UI, replaces or appends items while
 * skipping equal ones, and advances pageIndex. While offline, a connectivity receiver is
 * registered, and it is released when the view is detached.
 */
package com.yy.mobile.ui.gamelive;

import com.duowan.mobile.jlmusic.R;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.yy.mobile.http.RequestManager;
import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.ImageScrollListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class PullList<T, V extends AbsListView> extends FrameLayout implements AbsListView.OnScrollListener,
        AdapterView.OnItemClickListener, PullToRefreshBase.OnLastItemVisibleListener,
        PullToRefreshBase.OnRefreshListener2<V> {

    public static enum RefreshType {
        ReplaceAll, LoadMore
    }

    /**
     * -1 means no page has loaded; a successful ReplaceAll sets it to 0 and each successful
     * LoadMore increments it, so the next LoadMore asks for pageIndex + 1.
     */
    private int pageIndex = -1; // 页码
    /**
     * Set by parseResponse. Only the idle-at-end scroll path checks it; pull-up and
     * last-item-visible load more regardless.
     */
    private boolean hasMore = true; // 还有没有更多数据
    private long lastRefreshTime = 0; // 上次刷新数据的时间
    /**
     * Compared in refreshIfStale with the time since lastRefreshTime; while lastRefreshTime is 0,
     * the first call always loads.
     */
    private long refreshInterval = 2 * 60 * 1000; // 刷新间隔，两分钟内不再刷新
    private boolean scrolledToEnd = false; // 是否滚到底部
    /**
     * Blocks a second LoadMore request while one is in flight; onDataLoaded clears it when a
     * LoadMore result arrives.
     */
    private boolean loadingMore = false; // 是否正在加载更多
    private NetworkChangeReceiver networkReceiver; // 网络变化监听

    // UI refers
    private PullToRefreshAdapterViewBase<V> listView; // 视频列表
    private RelativeLayout emptyLayout;
    private Button retryButton; // 重试
    /**
     * Package-visible, so other classes in this package can reach it.
     */
    BaseListAdapter<T> adapter;

    private LinearLayout footerLayout; // 加载更多视图
    private ProgressBar footerProgress; // 进度图标
    private TextView footerText; // 提示文字

    private FrameLayout emptyView;

    /**
     * The constructor calls the abstract getLayoutId and getItemLayoutId before any subclass field
     * is assigned, so those methods must not depend on such fields. The inflated layout must
     * contain every id looked up below.
     */
    public PullList(Context context) {
        super(context);
        inflate(getContext(), getLayoutId(), this);
        setBackgroundResource(R.color.page_background);

        adapter = new PullListAdapter(this, getContext(), getItemLayoutId());

        emptyView = (FrameLayout) findViewById(R.id.empty);
        emptyView.setOnClickListener(new RefreshClickListener(this));

        listView = (PullToRefreshAdapterViewBase<V>) findViewById(R.id.pull_list);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener((PullToRefreshBase.OnRefreshListener2<V>) this);
        listView.setOnItemClickListener((AdapterView.OnItemClickListener) this);
        listView.setOnScrollListener(new ImageScrollListener(ImageLoader.getInstance(), this));
        // While the list has no rows it shows emptyView, and a tap there goes to a
        // RefreshClickListener bound to this list.
        listView.setEmptyView(emptyView);

        emptyLayout = (RelativeLayout) findViewById(R.id.loading);

        retryButton = (Button) findViewById(R.id.no_network);
        retryButton.setOnClickListener(new NetworkSettingsClickListener(this));

        footerLayout = (LinearLayout) findViewById(R.id.loading_more);

        footerProgress = (ProgressBar) findViewById(R.id.loading_more_progress);

        footerText = (TextView) findViewById(R.id.loading_more_text);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A page taken off screen while offline loads, or listens for the network, again once back.
        if (networkReceiver == null && retryButton.getVisibility() == View.VISIBLE) {
            requestData(RefreshType.ReplaceAll);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // With the receiver released and the field cleared, onAttachedToWindow can tell that it
        // needs to reload when the view returns while still offline.
        releaseNetworkReceiver();
        super.onDetachedFromWindow();
    }

    private void releaseNetworkReceiver() {
        if (networkReceiver != null) {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; that case is swallowed and the field is cleared either way.
            try {
                getContext().unregisterReceiver(networkReceiver);
            } catch (IllegalArgumentException e) {
                // already unregistered
            }
            networkReceiver = null;
        }
    }

    public final void refreshIfStale() {
        // Example: with the two-minute interval, a tab revisited 90 seconds after its last
        // non-empty load is left alone, while one revisited after three minutes reloads page 0.
        if (System.currentTimeMillis() - lastRefreshTime > refreshInterval) {
            requestData(RefreshType.ReplaceAll);
        }
    }

    // 获取视频数据 url
    protected abstract String getUrl();

    // 解析视频 item
    protected abstract T parseItem(JSONObject json) throws JSONException;

    // 显示视频数据
    protected abstract void bindItemView(View convertView, T data);

    protected abstract void onItemTapped(T data);

    protected abstract int getLayoutId();

    protected abstract int getItemLayoutId();

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<V> refreshView) {
        // 刷新
        requestData(RefreshType.ReplaceAll);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<V> refreshView) {
        // 加载更多
        requestData(RefreshType.LoadMore);
    }

    @Override
    public final void onLastItemVisible() {
        // 加载更多
        requestData(RefreshType.LoadMore);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 查看视频详情
        onItemTapped((T) parent.getAdapter().getItem(position));
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // True once the last visible row is at, or one short of, the last row. Example: first 10,
        // visible 8, total 19 gives 18 >= 18, so true; an empty list never counts as at the end.
        scrolledToEnd = (totalItemCount > 0) && (firstVisibleItem + visibleItemCount >= totalItemCount - 1);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loads more only after scrolling stops at the end and the last response filled a whole
        // page.
        if (scrollState == SCROLL_STATE_IDLE && scrolledToEnd && hasMore) {
            requestData(RefreshType.LoadMore);
        }
    }

    protected void onDataLoaded(boolean success, List<T> list, RefreshType refreshType) {
        // Every result, successful or not, ends the pull-to-refresh animation and hides the
        // full-screen loading layout.
        listView.setVisibility(View.VISIBLE);
        listView.onRefreshComplete();
        if (refreshType == RefreshType.LoadMore) {
            loadingMore = false;
        }
        emptyLayout.setVisibility(View.INVISIBLE);

        if (success) {
            footerLayout.setVisibility(View.INVISIBLE);
        } else {
            // On failure the footer stays visible with failure text and a LoadMoreClickListener
            // bound to this list; requestData removes that listener before the next load-more.
            footerProgress.setVisibility(View.GONE);
            footerText.setText(R.string.list_load_more_failed);
            footerLayout.setOnClickListener(new LoadMoreClickListener(this));
        }

        if (isListEmpty(list)) {
            // 没有数据
            int messageId = refreshType == RefreshType.LoadMore && success ? R.string.list_no_more_data : R.string.list_no_data;
            NetworkHelper.showToast(getContext(), messageId);
        } else {
            // Only a non-empty result counts as fresh, so after an empty or failed load
            // refreshIfStale will try again.
            lastRefreshTime = System.currentTimeMillis();
            if (refreshType == RefreshType.LoadMore) {
                // pageIndex advances before de-duplication, so a page whose items were all shown
                // already still moves the cursor forward.
                pageIndex++;
                // remove duplicate item
                for (T item : list) {
                    boolean hasItem = false;
                    for (int i = 0, size = adapter.getCount(); i < size; i++) {
                        if (item.equals(adapter.getItem(i))) {
                            hasItem = true;
                            break;
                        }
                    }
                    if (!hasItem) {
                        adapter.add(item);
                    }
                }
            } else {
                // A replace resets paging to page 0 and swaps out the whole contents.
                pageIndex = 0;
                adapter.clear();
                adapter.addAll(list);
            }
        }
    }

    protected static boolean isListEmpty(List list) {
        return list == null || list.isEmpty();
    }

    void requestData(RefreshType refreshType) {
        // Only LoadMore is blocked while loadingMore is set; a ReplaceAll can still start
        // alongside it.
        if (refreshType == RefreshType.LoadMore && loadingMore) {
            return;
        }
        // 先检查网络
        if (!NetworkHelper.isNetworkAvailable(getContext())) {
            // 没有网络时显示重试按钮
            retryButton.setVisibility(View.VISIBLE);
            listView.setVisibility(View.INVISIBLE);
            emptyLayout.setVisibility(View.INVISIBLE);
            // 监听网络变化
            releaseNetworkReceiver();
            networkReceiver = new NetworkChangeReceiver(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            getContext().registerReceiver(networkReceiver, filter);
        } else {
            // 网络正常，隐藏重试按钮
            retryButton.setVisibility(View.INVISIBLE);
            footerLayout.setVisibility(View.INVISIBLE);

            // With no rows yet, the full-screen loading layout replaces the list; with rows, a
            // replace shows the pull header spinner and a load-more shows the footer.
            if (adapter.isEmpty()) {
                emptyLayout.setVisibility(View.VISIBLE);
                listView.setVisibility(View.INVISIBLE);
            } else {
                listView.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.INVISIBLE);
                if (refreshType == RefreshType.ReplaceAll) {
                    listView.setRefreshing(false);
                } else {
                    footerProgress.setVisibility(View.VISIBLE);
                    footerText.setText(R.string.list_loading_more);
                    footerLayout.setOnClickListener(null); // 除去重试的触发器
                    footerLayout.setVisibility(View.VISIBLE);
                }
            }

            // 发起请求
            StringBuilder builder = new StringBuilder(getUrl());
            // Example: a LiveList for game 4 at pageIndex 0 requests gameLiveApi +
            // "gameId=4&page=1" for LoadMore and "...&page=0" for ReplaceAll.
            builder.append("page=").append(refreshType == RefreshType.LoadMore ? (pageIndex + 1) : 0);
            if (refreshType == RefreshType.LoadMore) {
                // Set just before the request is queued; onDataLoaded clears it when the LoadMore
                // result arrives.
                loadingMore = true;
            }
            // The error callback reports a failed load of the same type to onDataLoaded;
            // RefreshCallback is given the same list and type.
            RequestManager.getInstance().addStringRequest(builder.toString(), null,
                    new RefreshCallback(this, refreshType), new PullListErrorCallback(this, refreshType));
        }
    }

    /**
     * Returns null for an empty body or any parse error, including a missing pageSize or data
     * field or a failing parseItem; isListEmpty treats null as empty.
     */
    List<T> parseResponse(String response) {
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject json = new JSONObject(response);
                int pageSize = json.getInt("pageSize");
                // 解析视频item列表
                List<T> list = parseItems(json.getJSONArray("data"));
                // A full page means more may follow. Example: pageSize 20 with 20 items sets
                // hasMore true; 13 items sets it false.
                hasMore = pageSize == list.size();
                return list;
            } catch (Exception e) {
                // ignore
            }
        }
        return null;
    }

    /**
     * An item that fails to parse aborts the whole page, because the exception propagates to
     * parseResponse.
     */
    private List<T> parseItems(JSONArray array) throws JSONException {
        List<T> list = new ArrayList<T>();
        for (int i = 0, size = array.length(); i < size; i++) {
            list.add(parseItem(array.getJSONObject(i)));
        }
        return list;
    }
}
