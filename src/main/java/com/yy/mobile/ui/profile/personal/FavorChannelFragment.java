/*
 * Pull-to-refresh list of the logged-in user's favorite channels. A load asks the channel core for
 * the list and arms a 6-second timeout runnable. onQueryChannelFavor cancels that timeout and
 * fills the RecentAccessAdapter. It shows a retry or empty state when needed, then asks for the
 * living status of each listed channel. onQueryChannelLivingStatusRsp passes that status to the
 * adapter. A successful add or delete of a favorite, or a login as a different account, reloads
 * the whole list.
 */
package com.yy.mobile.ui.profile.personal;

import com.duowan.mobile.jlmusic.R;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.widget.StatusController;
import com.yy.mobile.ui.widget.StatusLayout;
import com.yy.mobile.util.collection.CollectionUtils;
import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ClientEvent;
import com.garvato.core.CoreManager2;
import com.garvato.core.channel.ChannelIdInfo;
import com.garvato.core.channel.IChannelClient;
import com.garvato.core.channel.favor.IFavorChannelClient;
import com.garvato.core.profile.ProfileChannelInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FavorChannelFragment extends BaseFragment implements IFavorChannelClient {

    View rootView;
    PullToRefreshListView listView;
    RecentAccessAdapter adapter;
    StatusController statusHelper;

    int pageNo = 1;
    private int pageSize = 10;
    boolean isEnd = false;
    /**
     * When true, refreshList replaces the adapter data instead of appending to it. A login as
     * another account sets it to true before reloading.
     */
    boolean clearOnLoad = true;
    /**
     * The account whose favorites are shown. onLoginSucceed compares against it to skip reloads
     * for the same account.
     */
    private long userId;
    /**
     * handler and timeoutRunnable are set together in loadFavorChannels and cleared together in
     * onQueryChannelFavor, so they are both null or both set.
     */
    private Handler handler;
    private Runnable timeoutRunnable;

    public static FavorChannelFragment newInstance() {
        FavorChannelFragment frag = new FavorChannelFragment();
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_favor_channel, container, false);

        listView = (PullToRefreshListView) rootView.findViewById(R.id.listview);

        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        adapter = new RecentAccessAdapter(rootView.getContext());
        adapter.source = "favor";
        listView.setAdapter(adapter);

        listView.setOnRefreshListener(new FavorChannelRefreshListener(this));

        statusHelper = new StatusController((StatusLayout) rootView.findViewById(R.id.statuslayout));
        statusHelper.setRetryListener(new FavorChannelRetryClick(this));
        listView.setOnLastItemVisibleListener(statusHelper);
        // The account comes from the auth core, not from fragment arguments.
        userId = CoreManager2.getAuthCore().getUserId();

        // The first load passes loadAll false.
        loadData(false, rootView);
        return rootView;
    }

    void loadFavorChannels(boolean loadAll) {

        // Without a network, loadAll is forced to false whatever the caller asked for.
        CoreManager2.getChannelCore().requestFavorChannelList(isNetworkAvailable() ? loadAll : false);

        // The first call creates the handler and runnable. Later calls reuse them and cancel any
        // queued timeout, so at most one is pending.
        if (handler == null) {
            handler = new Handler();
            timeoutRunnable = new FavorChannelTimeoutRunnable(this);
        } else {
            handler.removeCallbacks(timeoutRunnable);
        }

        // A logged-in user gets 6000 ms for a response before the timeout runs. When logged out,
        // the timeout runnable runs at once on this thread.
        if (isLogined()) {
            handler.postDelayed(timeoutRunnable, 6000);
        } else {
            timeoutRunnable.run();
        }
    }

    /**
     * Ends the pull-to-refresh animation and switches the status view to content after merging the
     * results.
     */
    private synchronized void refreshList(List<ProfileChannelInfo> list, boolean isEnd) {
        if(clearOnLoad) {
            adapter.getData().clear();
        }
        this.isEnd = isEnd;
        adapter.getData().addAll(list);
        adapter.notifyDataSetChanged();
        listView.onRefreshComplete();
        statusHelper.showContent();
    }

    @Override
    public void onQueryChannelFavor(int result, List<ProfileChannelInfo> list, boolean isEnd) {
        hideStatus();

        // Dropping both fields means the next load creates a fresh handler and runnable.
        if (handler != null) {
            handler.removeCallbacks(timeoutRunnable);
            handler = null;
            timeoutRunnable = null;
        }

        // The list is applied before the result code is checked, so refreshList runs for a failed
        // response too, and the reload view is shown after it.
        refreshList(list, isEnd);

        // A non-zero result shows the reload view with the timeout message.
        if(result!=0) {
            showReload(rootView, R.drawable.iaround_no_fans, R.string.request_timeout);
        } else {
            if (CollectionUtils.isEmpty(list)) {
                showNoData(0, R.string.no_join_channel_you);
            }else{
                // Each channel's top and sub ids go through Uint32 to a long for the living status
                // query. The reply arrives in onQueryChannelLivingStatusRsp.
                List<ChannelIdInfo> idList=new ArrayList() ;
                for(ProfileChannelInfo profileChannelInfo:list){
                    ChannelIdInfo Identity=new ChannelIdInfo();
                    Identity.topSid= Uint32.toUInt(profileChannelInfo.getTopSid()).longValue();
                    Identity.subSid= Uint32.toUInt(profileChannelInfo.getSubSid()).longValue();
                    idList.add(Identity);
                }
                Logger2.info(this, "onQueryChannelFavor idList.size="+idList.size());
                CoreManager2.getChannelCore().queryChannelLivingStatus(idList);
            }
        }
    }

    @Override
    public View.OnClickListener getLoadListener() {
        return new FavorChannelLoadListener(this);
    }

    @Override
    public void onDelChannelFavor(int result, long topSid, long subSid) {
        Logger2.info(this,"onDelChannelFavor");
        // Only a successful delete reloads; a failure leaves the list as it is.
        if (result == 0) {
            reload();
        }
    }

    @Override
    public void onAddChannelFavor(int result, long topSid, long subSid) {
        Logger2.info(this,"onAddChannelFavor");
        if (result == 0) {
            reload();
        }
    }

    @Override
    public void onIsChannelFavor(boolean favor) {

    }

    /**
     * Reloads ask for the full list (loadAll true) using the current root view.
     */
    final void reload() {
        loadData(true, getView());
    }

    private void loadData(boolean loadAll, View view) {
        // The loading view is shown only when there is a network, but the request is made either
        // way.
        if (isNetworkAvailable()) {
            showLoading(view);
        }

        loadFavorChannels(loadAll);
    }

    @Override
    public void onLoginSucceed(long accountData) {
        super.onLoginSucceed(accountData);
        // Repeated login callbacks for the same account do not reload.
        if(userId != accountData) {
            userId = accountData;
            clearOnLoad = true;
            reload();
        }
    }

    @ClientEvent(IChannelClient.class)
    public void onQueryChannelLivingStatusRsp(int result, Map<String,Boolean> chanelLiveStatus) {
        Logger2.info(this, "onQueryChannelLivingStatusRsp result="+result+",chanelLiveStatus="+chanelLiveStatus);
        // A failed status query leaves the adapter's live flags unchanged.
        if(result==0) {
            adapter.setLiveStatus(chanelLiveStatus);
        }
    }
}
