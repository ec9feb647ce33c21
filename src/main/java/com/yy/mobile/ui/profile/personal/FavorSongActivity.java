/*
 * Pull-to-refresh list of the songs a given user has favorited, with the user id taken from the
 * uid extra. With a network, reload asks ShenquCore for a page and arms a 6-second timeout.
 * onQueryShenquFavorList then cancels the timeout, fills FavorSongAdapter, saves the batch in
 * FavorSongCache and advances pageNo until isEnd. Offline, the cached list goes through the same
 * callback, or a reload view appears when there is no cache. Login, adding a favorite and
 * cancelling one each reset to page 1 and reload.
 */
package com.yy.mobile.ui.profile.personal;

import com.duowan.mobile.jlmusic.R;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.ImageScrollListener;
import com.yy.mobile.ui.home.SubManager;
import com.yy.mobile.ui.shenqu.ShenquBaseActivity;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.ui.widget.StatusController;
import com.yy.mobile.ui.widget.StatusLayout;
import com.yy.mobile.util.collection.CollectionUtils;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.ClientEvent;
import com.garvato.core.CoreManager2;
import com.garvato.core.shenqu.IShenquClient;
import com.garvato.core.shenqu.ShenquCore;
import com.garvato.core.shenqu.ShenquProtocol;

import java.util.List;

public class FavorSongActivity extends ShenquBaseActivity {
    PullToRefreshListView listView;
    FavorSongAdapter adapter;
    StatusController statusHelper;

    /**
     * pageNo is the next page to request. It starts at 1, and refreshList moves it forward by one
     * until isEnd is reported. Add, cancel and login events reset it to 1.
     */
    int pageNo = 1;
    int pageSize = 20;
    boolean isEnd = false;
    /**
     * When true, results replace the adapter items instead of being appended. Every place in this
     * class that assigns it sets it to true.
     */
    boolean clearOnLoad = true;
    /**
     * The user whose favorites are listed; it stays 0 when the extra is missing.
     */
    private long userId =0;
    private Handler handler;
    private Runnable timeoutRunnable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favor_list_layout);

        // 收藏的神曲
        Intent intent=getIntent();
        if(intent!=null){
            userId=intent.getLongExtra("uid", 0);;
        }
        Logger2.debug(this, "zg, get uid = " + userId);

        SubManager.getInstance().creatSubFragment(this);

        SimpleTitleBar titleBar = (SimpleTitleBar) this.findViewById(R.id.home_title_bar);
        titleBar.setLeftImageBtn(R.drawable.iaround_title_bar_rbtn_back, new FavorSongBackClick(this));
        titleBar.setTitle("收藏的神曲");
        titleBar.setRightImageBtn(R.drawable.iaround_userinfo_top_right, new FavorSongMoreClick(this));
        initRedPoint(titleBar.getRightView());

        listView = (PullToRefreshListView) findViewById(R.id.listview);

        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        adapter = new FavorSongAdapter(getContext(),userId);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new ImageScrollListener(ImageLoader.getInstance(), statusHelper));
        listView.setOnRefreshListener(new FavorSongRefreshListener(this));

        statusHelper = new StatusController((StatusLayout) findViewById(R.id.statuslayout));
        statusHelper.setRetryListener(new FavorSongStatusClick(this));
        listView.setOnLastItemVisibleListener(statusHelper);

        // The first load goes through reload with pageNo 1.
        reload();
    }

    /**
     * The pageNo parameter shadows the field, so the request and the offline restore below use the
     * value passed in.
     */
    private void loadFavorSongs(int pageNo, int pageSize) {

        if(isNetworkAvailable()) {
            Logger2.info(this, "reqQuerySongFavor mPageNo=%d,mPageSize=%d", pageNo, pageSize);
            CoreManager2.getCore(ShenquCore.class).queryShenquFavorList(userId,pageNo, pageSize);

            // The handler and runnable are created on first use and reused later. Any queued
            // timeout is cancelled first, so only one is pending.
            if (handler == null) {
                handler = new Handler();
                timeoutRunnable = new FavorSongTimeoutRunnable(this);
            } else {
                handler.removeCallbacks(timeoutRunnable);
            }
            // The timeout fires after 6000 ms unless a response cancels it first.
            handler.postDelayed(timeoutRunnable, 6000);
        }else{
            // Offline path: a cache runnable is posted for 500 ms later. Meanwhile any cached list
            // is delivered at once through onQueryShenquFavorList, with result 0 and isEnd false.
            new Handler().postDelayed(new FavorSongCacheRunnable(this), 500);

            boolean networkOk = false;
            // With a cache, clearOnLoad makes the cached list replace the items. Afterwards the
            // field pageNo is set back to the requested page, undoing refreshList's increment. For
            // example, 1 becomes 2 and then is reset to 1.
            if(FavorSongCache.getInstance().getSongs() != null) {
                networkOk = false;
                clearOnLoad = true;
                onQueryShenquFavorList(0,FavorSongCache.getInstance().getSongs(),false);
                this.pageNo = pageNo;
            }else{
                showReload(R.drawable.iaround_no_fans,R.string.request_timeout);
                networkOk = true;
            }

            // networkOk is true only when no cache exists, so the retry runnable is posted 500 ms
            // later only when cached songs were shown.
            if (!networkOk) {
                new Handler().postDelayed(new FavorSongRetryRunnable(this), 500);
            }

        }

    }

    /**
     * Each batch replaces what FavorSongCache held, so an offline load shows only the last batch
     * received.
     */
    private synchronized void refreshList(List<ShenquProtocol.ShenquDetailMarshall> list, boolean isEnd) {
        if(clearOnLoad) {
            adapter.getItems().clear();
        }
        FavorSongCache.getInstance().setSongs(list);
        this.isEnd = isEnd;
        // Example: with pageNo 1 and isEnd false, pageNo becomes 2. Once isEnd is true, it stays
        // where it is.
        pageNo = this.isEnd ? pageNo : pageNo+1;
        adapter.getItems().addAll(list);
        adapter.notifyDataSetChanged();
        listView.onRefreshComplete();
        statusHelper.showContent();
    }

    @ClientEvent(IShenquClient.class)
    public void onQueryShenquFavorList(int result, List<ShenquProtocol.ShenquDetailMarshall> list, boolean isEnd) {
        Logger2.info(this,"onQueryShenquFavorList result=%d,list=%s,isEnd=%s",result,list,isEnd);
        hideStatus();

        // Cancels the pending timeout and drops the handler, so the next online load builds a new
        // one.
        if (handler != null) {
            handler.removeCallbacks(timeoutRunnable);
            handler = null;
            timeoutRunnable = null;
        }

        // A failed result shows the reload view and leaves the adapter items and the cache
        // untouched.
        if (result!=0) {
            showReload();
        } else {
            refreshList(list, isEnd);
            // The empty check looks at all adapter items after the merge, so an empty page
            // appended to earlier items does not show the empty state. The message differs for the
            // logged-in user's own favorites and for someone else's.
            if(CollectionUtils.isEmpty(adapter.getItems())) {
                if(userId==CoreManager2.getAuthCore().getUserId()) {
                    showNoData(0, R.string.no_favor_you);
                }else{
                    showNoData(0, R.string.no_favor_ta);
                }
            }
        }
    }

    @Override
    public View.OnClickListener getLoadListener() {
        return new FavorSongLoadListener(this);
    }

    @Override
    public void onLoginSucceed(long accountData) {
        super.onLoginSucceed(accountData);
        // pageNo is reset here, so the reload asks for the first page.
        pageNo = 1;
        clearOnLoad = true;
        reload();
    }

    @ClientEvent(IShenquClient.class)
    public void onAddShenquFavor(int result, long songId) {
        Logger2.info(this,"onAddShenquFavor");
        if (result == 0) {
            pageNo = 1;
            clearOnLoad = true; // add than clear
            reload();
        }
    }

    @ClientEvent(IShenquClient.class)
    public void onCancelShenquFavor(int result, long songId) {
        Logger2.info(this,"onCancelShenquFavor");
        if (result == 0) {
            pageNo = 1;
            clearOnLoad = true; // remove than clear
            reload();
        }
    }

    /**
     * Shows the loading view, then requests the page stored in pageNo with pageSize 20.
     */
    final void reload() {
        showLoading();
        loadFavorSongs(pageNo, pageSize);
    }
}
