/*
 * Lists the channels belonging to one user in a pull-to-refresh list, sorted by sortKey, with
 * loading, reload and empty states plus live markers. showLoadingAndLoad leads to loadChannels,
 * which asks the channel core for the user's channels. For the viewer's own list while offline, it
 * replays MyChannelCache instead. Either way, onQueryMyChannel receives the result, cancels the
 * 6-second timeout, merges the list through applyChannels, then queries live status for one page
 * of channel ids. onQueryChannelListById accepts replies only for the current uid, and a login as
 * another user reloads the own list.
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
import com.garvato.core.profile.ProfileChannelInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyChannelFragment extends BaseFragment {
	RecentAccessAdapter channelAdapter;
	PullToRefreshListView listView;
	StatusController statusLayoutHelper;
	Handler timeoutHandler;
	Runnable timeoutTask;

	private long uid;
	boolean isSelf;
	String statisticId;

	int pageNo = 1;
	private int pageSize = 10;
	boolean isEnd = false;
	boolean needRefresh = true;
	View rootView;

	public static MyChannelFragment newInstance(long uid, String statisticId) {
		MyChannelFragment fragment = new MyChannelFragment();
		Bundle args = new Bundle();
		args.putLong("uid", uid);
		args.putString("statisticID", statisticId);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_my_channel, container, false);
		listView = (PullToRefreshListView) rootView.findViewById(R.id.channels_list);
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

		channelAdapter = new RecentAccessAdapter(rootView.getContext());
		listView.setAdapter(channelAdapter);
		listView.getRefreshableView().setOnItemClickListener(new ChannelItemClickListener(this));

		listView.setOnRefreshListener(new ChannelRefreshListener(this));

		StatusLayout statusView = (StatusLayout) rootView.findViewById(R.id.status_layout);
		statusLayoutHelper = new StatusController(statusView);
		statusLayoutHelper.setReloadListener(new ChannelReloadListener(this));
		listView.setOnLastItemVisibleListener(statusLayoutHelper);

		// uid and statisticId are read in onCreateView, so they are re-read whenever the view is
		// rebuilt. isSelf compares against the user logged in at that moment.
		uid = getArguments().getLong("uid");
		statisticId = getArguments().getString("statisticID");
		isSelf = uid == CoreManager2.getAuthCore().getUserId();

		showLoadingAndLoad(rootView);

		return rootView;
	}

	final void loadChannels() {
		if (!isNetworkAvailable()) {
			// Offline, only the viewer's own list can be served, and only if MyChannelCache holds
			// one. Otherwise the own list shows nothing new and another user's list shows the
			// no-network reload.
			if (isSelf) {
				if (MyChannelCache.getInstance().getChannels() != null) {
					needRefresh = true;
					onQueryMyChannel(0, MyChannelCache.getInstance().getChannels(), false);
				}
			} else {
				showReload(rootView, R.drawable.icon_default_nonetwork, R.string.refresh_not_net);
			}
		} else {
			CoreManager2.getChannelCore().reqChannelListById(uid);
		}
		// The timeout is armed after every branch, including after cached data was delivered,
		// because onQueryMyChannel has already dropped the previous handler. Repeat calls cancel
		// the pending task first, so only one is queued.
		if (timeoutHandler == null) {
			timeoutHandler = new Handler();
			timeoutTask = new ChannelTimeoutTask(this);
		} else {
			timeoutHandler.removeCallbacks(timeoutTask);
		}
		timeoutHandler.postDelayed(timeoutTask, 6000L);
		// For the viewer's own list with no login, the timeout task runs at once instead of
		// waiting 6 seconds, and it also stays posted.
		if (isSelf && !isLogined()) {
			timeoutTask.run();
		}
	}
	private synchronized void applyChannels(List<ProfileChannelInfo> channels, boolean isEnd) {
		// With a null list, the adapter, the cache and isEnd stay untouched.
		if (channels == null) {
			return;
		}
		if (needRefresh) {
			channelAdapter.getData().clear();
		}

		this.isEnd = isEnd;
		
		// Bubble sort in place on the caller's list, descending by sortKey. Example: sortKeys [1,
		// 3, 2] become [3, 1, 2] and then [3, 2, 1] on the first pass; the second pass swaps
		// nothing.
		for (int i = 0; i < channels.size() - 1; i++) {
			for (int j = 1; j < channels.size() - i; j++) {
				if (channels.get(j - 1).sortKey < channels.get(j).sortKey) {
					ProfileChannelInfo tem = channels.get(j - 1);
					channels.set(j - 1, channels.get(j));
					channels.set(j, tem);
				}
			}
		}
		// Only the viewer's own list is cached, which is the only list loadChannels replays
		// offline.
		if(isSelf){
			MyChannelCache.getInstance().setChannels(channels);
		}
		channelAdapter.getData().addAll(channels);
		channelAdapter.notifyDataSetChanged();
		listView.onRefreshComplete();
		statusLayoutHelper.loadComplete();
	}

	@Override
	public View.OnClickListener getLoadListener() {
		return new ChannelLoadListener(this);
	}

	final void refreshChannels() {
		showLoadingAndLoad(getView());
	}
	
	private void showLoadingAndLoad(View view) {
		// Offline, no loading state is shown, so the cached rows or the reload state from
		// loadChannels appear directly.
		if (isNetworkAvailable()) {
			showLoading(view);
		}
		loadChannels();
	}

	@Override
	public void onLoginSucceed(long userId) {
		super.onLoginSucceed(userId);
		// On one's own list, a login as a different user switches uid and reloads. The same user,
		// or another user's list, is left as is.
		if (isSelf && uid != userId) {
			uid = userId;
			needRefresh = true;
			refreshChannels();
		}
	}
	
	@ClientEvent(clientClass = IChannelClient.class)
	public void onQueryChannelLivingStatusRsp(int result, Map<String, Boolean> chanelLiveStatus) {
		Logger2.info(this, "onQueryChannelLivingStatusRsp result=" + result + ",chanelLiveStatus=" + chanelLiveStatus);
		if (result == 0) {
			channelAdapter.setLiveStatus(chanelLiveStatus);
		}
	}

	public void onQueryMyChannel(int result, List<ProfileChannelInfo> channels, boolean isEnd) {
		hideStatus();
		if (timeoutHandler != null) {
			timeoutHandler.removeCallbacks(timeoutTask);
			timeoutHandler = null;
			timeoutTask = null;
		}
		// applyChannels runs before the result code is checked, so a failure reply that carries a
		// list still updates the rows.
		applyChannels(channels, isEnd);
		if (0 != result) {
			showReload(rootView, R.drawable.icon_default_nonetwork, R.string.refresh_not_net);
		} else if (CollectionUtils.isEmpty(channels)) {
			if (isSelf) {
				if (isLogined()) {
					showNoData(0, R.string.no_avaiable_channel_tip_self_not_network);
				}else{
					showNoData(0, R.string.reload_login);
				}
			} else {
				showNoData(0, R.string.no_avaiable_channel_tip_other);
			}
		} else {
			List<ChannelIdInfo> channelIdInfos = new ArrayList<ChannelIdInfo>();
			for (ProfileChannelInfo channel : channels) {
				ChannelIdInfo idInfo = new ChannelIdInfo();
				idInfo.topSid = Uint32.toUInt(channel.getTopSid()).longValue();
				idInfo.subSid = Uint32.toUInt(channel.getSubSid()).longValue();
				channelIdInfos.add(idInfo);
			}
			try {
				// Sends the live-status ids for page pageNo only. With pageNo 1 and pageSize 10,
				// 25 channels give ids 0 to 9. With 7 channels, subList(0, 10) throws, the
				// exception is swallowed and all 7 ids are sent.
				channelIdInfos = channelIdInfos.subList((pageNo - 1) * pageSize, pageNo * pageSize);
			} catch (IndexOutOfBoundsException e) {

			}
			Logger2.info(this, "onQueryMyChannel idList.size=" + channelIdInfos.size());
			CoreManager2.getChannelCore().queryChannelLivingStatus(channelIdInfos);
		}
	}

	@ClientEvent(clientClass = IChannelClient.class)
	public void onQueryChannelListById(int result, long uid, List<ProfileChannelInfo> list) {
		// Replies for any other uid, such as one requested before a user switch, are ignored.
		// Accepted replies are treated as the whole list, with isEnd true.
		if (this.uid == uid)
			onQueryMyChannel(result, list, true);
	}
}
