/*
 * Shows one home tab as a pull-to-refresh list fed in pages by ChannelStatsManager.queryHomeInfo,
 * whose results arrive through the onGetHomeInfo client event after registering with CoreManager2
 * in onCreate. Each load posts a ten second timeout task, and the result handler cancels it,
 * updates the status view and merges the page into items. Before merging, compareWithPrevious
 * trims duplicates and odd leftovers from the incoming page in place. Leaving the tab or pausing
 * can schedule refreshTask three minutes ahead, and loadPending cancels it and reloads page one
 * only when pendingReload is set. Paging state and the item list survive recreation through
 * onSaveInstanceState.
 */
package com.yy.mobile.ui.home;

import com.duowan.mobile.jlmusic.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.ImageScrollListener;
import com.yy.mobile.ui.widget.BannerGallery;
import com.yy.mobile.ui.widget.StatusController;
import com.yy.mobile.ui.widget.StatusLayout;
import com.yy.mobile.ui.widget.pager.PagerFragment;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.ClientEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.statistic.StatisticsClient;
import com.garvato.core.live.ChannelStatsManager;
import com.garvato.core.live.IHomeClient;
import com.garvato.core.live.INotifyLoadClient;
import com.garvato.core.live.gson.HomeItem;
import com.garvato.core.live.gson.ListTemplate;
import com.garvato.core.live.gson.LiveItem;
import com.garvato.core.live.gson.MenuInfo;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends PagerFragment implements INotifyLoadClient {
    StatusController statusController;
    HomeListAdapter adapter;
    PullToRefreshListView listView;
    /**
     * Last-page and novice flags are copied from every result and passed back into later queries
     * and saved state.
     */
    boolean lastPage = false;
    boolean novice = false;
    /**
     * Page being loaded or last loaded; it is reset to 1 for a first-page load and rolled back by
     * one when a later page fails.
     */
    int pageNo = 1;
    private boolean loading;
    private int tabIndex = 0;

    private MenuInfo menuInfo;
    /**
     * Holds every page merged so far and is the list saved for recreation; on page one it is
     * cleared and refilled.
     */
    public ArrayList<HomeItem> items = new ArrayList();
    /**
     * Checked and cleared by loadPending; while false, loadPending only cancels the pending
     * refresh.
     */
    boolean pendingReload = false;
    Runnable refreshTask = new RefreshTask(this);
    Runnable loadTimeoutTask = new LoadTimeoutTask(this);

    public static HomeFragment newInstance(MenuInfo menuInfo, int tabIndex) {
        HomeFragment fragment = new HomeFragment();

        Bundle arguments = new Bundle();
        arguments.putParcelable("key_menu_info", menuInfo);
        arguments.putInt("KEY_HOME_TAB_INDEX", tabIndex);
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets onGetHomeInfo receive results; it is undone in onDestroy, so events
        // keep arriving between onDestroyView and onDestroy.
        CoreManager2.register(this);

        Bundle args = getArguments();
        if(args != null) {
            menuInfo = (MenuInfo) args.getParcelable("key_menu_info");
            tabIndex = args.getInt("KEY_HOME_TAB_INDEX", 0);
        }
        // An empty MenuInfo replaces a missing one so later uses such as menuInfo.id in onSelected
        // do not hit a null reference.
        if(menuInfo == null) {
            menuInfo = new MenuInfo();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CoreManager2.unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        listView = (PullToRefreshListView) rootView.findViewById(R.id.list_view);
        listView.setOnRefreshListener(new PullRefreshListener(this));

        StatusLayout ll = (StatusLayout) rootView.findViewById(R.id.status_layout);
        statusController = new StatusController(ll);
        statusController.init();
        statusController.setRetryListener(new StatusRetryListener(this));
        statusController.setLoadListener(new StatusLoadListener(this));

        listView.setOnScrollListener(new ImageScrollListener(ImageLoader.getInstance(), statusController));
        initViews();

        // On recreation the saved page is replayed through onGetHomeInfo with code 0 instead of
        // querying again; a null or empty saved list takes its failure branch.
        if(savedInstanceState != null) {
            ArrayList data = savedInstanceState.getParcelableArrayList("data_list");
            pageNo = savedInstanceState.getInt("key_page_no");
            lastPage = savedInstanceState.getBoolean("is_last_page");
            novice = savedInstanceState.getBoolean("is_novice");
            onGetHomeInfo(0, data, lastPage, pageNo, novice);
        } else {
            loadFirstPage(true, rootView);
        }

        // The root view's id is set to the tab index.
        rootView.setId(tabIndex);
        return rootView;
    }

    /**
     * 新分页加载 注意这里的2请注意
     */
    int calculateOffset(int pageNo){
        // Example: adapter count 11 with the extra item shown gives 10 real rows and an offset of
        // 20; page 1 or no adapter gives 0.
        if(pageNo==1||adapter==null){
            return 0;
        }
        int currentCount=adapter.getCount();
        if(adapter.hasExtraItem){
            currentCount=currentCount-1;
        }
        return 2*(currentCount);
    }

    /** Pull to refresh starts from the top of the list. */
    private void initViews() {
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList("data_list", items);
        outState.putInt("key_page_no", pageNo);
        outState.putBoolean("is_last_page", lastPage);
        outState.putBoolean("is_novice", novice);
    }

    @Override
    public void onResume() {
        super.onResume();
        if(selected) {
            loadPending();
        }

        View banner = getActivity().findViewById(R.id.home_banner_panel);
        if (banner != null && banner instanceof BannerGallery){
            BannerGallery bg = (BannerGallery)banner;
            bg.startAutoScroll();
        }
    }

    final void loadFirstPage(boolean show, View root) {
        if(show) {
            // Only the first load from onCreateView or a page scroll shows the loading state;
            // reloads from loadPending pass false.
            showLoading(root, 0, 0);
        }

        pageNo = 1;
        // The timeout is removed when onGetHomeInfo arrives and in onDestroyView.
        getHandler().postDelayed(loadTimeoutTask, 10000L);
        // Always 0 here, since pageNo was just set to 1.
        int currentCount=calculateOffset(pageNo);
        Logger2.debug(this,"[home].[loadFirstPage].mPageNo="+pageNo+"currentCount="+currentCount);
        CoreManager.getCore(ChannelStatsManager.class).queryHomeInfo(pageNo, currentCount, novice);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(getHandler() != null) {
            // Both tasks are posted to the fragment handler, so they are removed here to stop them
            // running after the view is gone.
            getHandler().removeCallbacks(loadTimeoutTask);
            getHandler().removeCallbacks(refreshTask);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends any visible pull-to-refresh spinner before arming the auto refresh.
        listView.onRefreshComplete();
        scheduleAutoRefresh();
        View banner = getActivity().findViewById(R.id.home_banner_panel);
        if (banner != null && banner instanceof BannerGallery){
            BannerGallery bg = (BannerGallery)banner;
            bg.stopAutoScroll();
        }
    }

    /**
     * Mutates the incoming page in place so the cleaned version is what gets appended or shown.
     */
    private void compareWithPrevious(ArrayList<HomeItem> nextPageInfo){
        if(!StringUtils2.isNullOrEmpty(nextPageInfo)){
            if(pageNo == 1){
                // On page one, only a list template as the final item is trimmed: an odd item
                // count drops its last entry, so 7 items become 6.
                if(nextPageInfo.get(nextPageInfo.size()-1).templateId==1){
                    ListTemplate nextTemplate = (ListTemplate) nextPageInfo.get(nextPageInfo.size()-1);
                    Logger2.debug(this,"[home].[compareData].size="+nextTemplate.dataList.size());
                    if(nextTemplate.dataList.size()%2==1){
                        LiveItem item=nextTemplate.dataList.remove(nextTemplate.dataList.size()-1);
                        Logger2.info(this,"[home].[compareData].remove liveid="+item.liveId+",id="+item.id);
                    }
                }
            }else if(!StringUtils2.isNullOrEmpty(items)){
                // On later pages, only the boundary between the last stored item and the first new
                // item is checked, and only when both are list templates.
                HomeItem lastHomeItem = items.get(items.size()-1);
                HomeItem nextPageHomeItem = nextPageInfo.get(0);

                if(lastHomeItem.templateId == 1 && nextPageHomeItem.templateId == 1){

                    ListTemplate lastTemplate = (ListTemplate) lastHomeItem;
                    ListTemplate nextTemplate = (ListTemplate) nextPageHomeItem;


                    Logger2.debug(this,"[home].[compareData].nextPageInfo.size="+nextTemplate.dataList.size());
                    int lastStart=0,nextStart=0,nextEnd=nextTemplate.dataList.size();
                    // The window is the last 6 items of the previous list and the first 6 of the
                    // new list, or the whole list when shorter. With 20 items the previous window
                    // covers indices 14 to 19.
                    if(lastTemplate.dataList.size()-6<0){
                    }else {
                        lastStart = lastTemplate.dataList.size()-6;
                    }

                    if(nextTemplate.dataList.size()-6<0){
                    }else {
                        nextEnd = 6;
                    }
                    // The windows are copied into new lists so that removing from
                    // nextTemplate.dataList does not disturb the loops.
                    List<LiveItem> lastdataList = new ArrayList<LiveItem>();
                    lastdataList.addAll(lastTemplate.dataList.subList(lastStart, lastTemplate.dataList.size()));
                    List<LiveItem> nextdataList = new ArrayList<LiveItem>();
                    nextdataList.addAll(nextTemplate.dataList.subList(nextStart, nextEnd));
                    for(int i=0;i< lastdataList.size();i++){
                        for(int j=0;j<nextdataList.size();j++){
                            if(lastdataList.get(i).equals(nextdataList.get(j))){
                                Logger2.debug(this,"[home].[compareData].remove liveid="+nextdataList.get(j).liveId);
                                // Removal relies on LiveItem.equals, so an item repeated across
                                // the page break disappears from the new page.
                                nextTemplate.dataList.remove(nextdataList.get(j));
                            }
                        }
                    }
                    // After removing duplicates the count is forced even: 6 new items with one
                    // duplicate leave 5, and the last is dropped, leaving 4.
                    if(nextTemplate.dataList.size()%2!=0){
                        LiveItem item=nextTemplate.dataList.remove(nextTemplate.dataList.size()-1);
                        Logger2.info(this,"[home].[compareData].remove id="+item.liveId);
                    }
                }
            }
        }
    }


    @ClientEvent(IHomeClient.class)
    public void onGetHomeInfo (int code, ArrayList<HomeItem> data, boolean isLastPage, int currentPage, boolean isNovice) {
        int count = data==null?0:data.size();
        Logger2.debug(this, "[home].[onGetHomeInfo] data.size=" + count
                + ",code="+ code + ",mPageNo=" + pageNo + ",isLastPage=" + isLastPage +",currentPage="+currentPage);
        loading = false;

        // Cancelling the timeout first keeps it from firing after a result has arrived.
        getHandler().removeCallbacks(loadTimeoutTask);
        statusController.onLoadComplete();
        listView.onRefreshComplete();
        hideStatus();
        lastPage = isLastPage;
        novice = isNovice;

        // Any nonzero code or empty list counts as failure.
        if (code == 0 && !StringUtils2.isNullOrEmpty(data)) {
                compareWithPrevious(data);

            // A first page replaces the list and builds a fresh adapter given the full list with
            // true.
            if(pageNo == 1) {
                items.clear();
                items.addAll(data);
                adapter = new HomeListAdapter(getActivity());
                adapter.setData(items, true, isLastPage);
                adapter.setMenuInfo(menuInfo);
                listView.setAdapter(adapter);
                listView.getRefreshableView().setSelector(R.drawable.pull_list_selector_bg);
            } else if (adapter == null) {
                adapter = new HomeListAdapter(getActivity());
                items.addAll(data);
                adapter.setData(items, true, isLastPage);
                adapter.setMenuInfo(menuInfo);
                listView.setAdapter(adapter);
            } else {
                items.addAll(data);
                // With an existing adapter only the new page is passed, with false, while items
                // still receives it for saving.
                adapter.setData(data, false, isLastPage);
            }
            Logger2.debug(this, "[home].[onGetHomeInfo].load data success Page="+currentPage);
        } else {
            Logger2.debug(this, "[home].[onGetHomeInfo].load data fail Page="+currentPage);
            if(pageNo == 1) {
                // A failed first page over existing rows keeps them and only shows the network
                // toast.
                if(adapter != null && adapter.getCount() > 0) {
                    checkNetToast();
                } else if(isNetworkAvailable()) {
                    showNoData();
                } else {
                    showNetworkErr();
                }
            }else {
                // Rolling pageNo back means the next load asks for the failed page again.
                pageNo--;
                checkNetToast();
            }
        }
    }

    @Override
    public View.OnClickListener getLoadListener() {
        return loadListener;
    }

    @Override
    public void onNotifyLoad(boolean paused) {
        // Paused arms the three minute refresh; resumed checks for a pending reload.
        if(paused) {
            scheduleAutoRefresh();
        } else {
            loadPending();
        }
    }

    View.OnClickListener loadListener = new LoadClickListener(this);

    @Override
    public void onSelected(int index) {
        super.onSelected(index);
        // Reports tab selection with the user id and this tab's menu id.
        CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "0104", String.valueOf(menuInfo.id));
        loadPending();
    }

    @Override
    public void onUnSelected(int index) {
        super.onUnSelected(index);
        getHandler().removeCallbacks(refreshTask);
        // Unlike scheduleAutoRefresh, this posts the refresh even though the tab is no longer
        // selected.
        getHandler().postDelayed(refreshTask, 180000L);
    }

    private void loadPending() {
        getHandler().removeCallbacks(refreshTask);
        if(pendingReload) {
            loadFirstPage(false, getView());
            pendingReload = false;
        }
    }

    private void scheduleAutoRefresh() {
        // Only the selected tab schedules the refresh; unselected tabs rely on onUnSelected.
        if(selected) {
            getHandler().removeCallbacks(refreshTask);
            getHandler().postDelayed(refreshTask, 180000L);
        }
    }

    @Override
    public void onPageScrollComplete(int selectedIndex) {
        super.onPageScrollComplete(selectedIndex);
        // Reads as adapter == null || (count == 0 && network available): a missing adapter always
        // triggers a load, an empty one only when the network is up.
        if(adapter == null || adapter.getCount() == 0 && isNetworkAvailable()) {
            loadFirstPage(true, getView());
        }
    }
}
