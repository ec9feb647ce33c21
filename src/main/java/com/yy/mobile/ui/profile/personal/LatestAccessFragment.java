/*
 * Shows the recently visited channels from ProfileCore2, reloaded on every resume and after login.
 * loadRecentChannels hands the list to onRecents and asks the channel core for the live status of
 * every entry. onRecents displays the rows and asks for details of any entry missing a name or
 * logo. The two replies, onReqChannelInfoListById and onQueryChannelLivingStatusRsp, patch the
 * same adapter data in place.
 */
package com.yy.mobile.ui.profile.personal;

import com.duowan.mobile.jlmusic.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ClientEvent;
import com.garvato.core.CoreManager2;
import com.garvato.core.channel.ChannelIdInfo;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.IChannelClient;
import com.garvato.core.profile.ProfileChannelInfo;
import com.garvato.core.profile.ProfileCore2;
import com.garvato.core.utils.StringChecker;
import com.yy.mobile.util.collection.CollectionUtils;
import com.yy.mobile.util.log.Logger2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LatestAccessFragment extends BaseFragment {
	private View rootView;
	private RecentAccessAdapter recentAdapter;
	private ListView listView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_latest_access, container,
				false);

		listView = (ListView) rootView.findViewById(R.id.latest_access_list);
		recentAdapter = new RecentAccessAdapter(rootView.getContext());
		recentAdapter.source = "latest";
		listView.setAdapter(recentAdapter);
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so the rows and the live-status query are rebuilt each time the
		// fragment returns to the foreground.
		loadRecentChannels();
	}

	private void loadRecentChannels() {
		List<Long> topSids;
		ProfileCore2 profileCore = ProfileCore2.getInstance();
		long uid = CoreManager2.getAuthCore().getUserId();
		topSids = new ArrayList<Long>();
		List<ProfileChannelInfo> profileChannelInfos = profileCore
				.getRecentChannels();
		List<ChannelIdInfo> channelIdInfos = new ArrayList<ChannelIdInfo>();
		for (ProfileChannelInfo info : profileChannelInfos) {
			ChannelIdInfo idInfo = new ChannelIdInfo();
			idInfo.topSid = Uint32.toUInt(info.getTopSid()).longValue();
			idInfo.subSid = Uint32.toUInt(info.getSubSid()).longValue();
			channelIdInfos.add(idInfo);
			topSids.add(info.getTopSid());
		}
		// The list is shown before the live-status query goes out, so rows appear at once and live
		// markers arrive later through onQueryChannelLivingStatusRsp.
		onRecents(profileChannelInfos);
		CoreManager2.getChannelCore().queryChannelLivingStatus(channelIdInfos);
	}

	@Override
	public void onLoginSucceed(long userId) {
		// Reloads after any login, without checking which user logged in.
		loadRecentChannels();
	}

	/**
	 * Replaces the adapter data with the given list, then either shows the empty state or requests
	 * channel info for incomplete rows.
	 */
	public synchronized void onRecents(List<ProfileChannelInfo> channels) {
		hideStatus();
		recentAdapter.setData(channels);
		recentAdapter.notifyDataSetChanged();
		if (CollectionUtils.isEmpty(channels)) {
			showNoData(rootView, R.drawable.icon_default_faillogin, R.string.latest_access_no_data);
		} else {
			List<ChannelIdInfo> idChannels = new ArrayList<ChannelIdInfo>();
			for (ProfileChannelInfo channel : channels) {
				// Only rows missing a name or a logo are queried; if every row is complete, no
				// request is sent.
				if (StringChecker.isEmpty(channel.getChannelName()) || StringChecker.isEmpty(channel.getChannelLogo())) {
					ChannelIdInfo idInfo = new ChannelIdInfo();
					idInfo.topSid = Uint32.toUInt(channel.getTopSid()).longValue();
					idInfo.subSid = Uint32.toUInt(channel.getTopSid()).longValue();
					idChannels.add(idInfo);
				}
			}
			if (idChannels.size() > 0) {
				CoreManager2.getChannelCore().reqChannelInfoList(idChannels);
			}
		}
	}

	@ClientEvent(clientClass = IChannelClient.class)
	public void onReqChannelInfoListById(List<ChannelInfo> result) {
		Logger2.info("devlog", "onReqChannelInfoListById");
		// A null or empty reply leaves the list untouched.
		if (result == null || result.size() == 0) {
			return;
		}
		List<ProfileChannelInfo> changedChannelInfos;
		// The adapter's own list is edited in place and set back, so rows keep their order and
		// only gain missing fields.
		changedChannelInfos = recentAdapter.getData();
		for (int i = 0; i < result.size(); i++) {
			ChannelInfo channelInfo = result.get(i);

			for (int j = 0; j < changedChannelInfos.size(); j++) {
				// Matching is by top channel id only, so one reply entry fills every row sharing
				// that id. Fields that are already set are kept.
				if (channelInfo.topSid == changedChannelInfos.get(j).getTopSid()) {
					// 保存的是频道id，而不是子频道id
					if (StringChecker.isEmpty(changedChannelInfos.get(j)
							.getChannelName()))
						changedChannelInfos.get(j).setChannelName(channelInfo.channelName);
					if (StringChecker.isEmpty(changedChannelInfos.get(j)
							.getChannelLogo()))
						changedChannelInfos.get(j).setChannelLogo(channelInfo.channelLogo);
				}
			}
		}
		recentAdapter.setData(changedChannelInfos);
		recentAdapter.notifyDataSetChanged();
	}

	@ClientEvent(clientClass = IChannelClient.class)
	public void onQueryChannelLivingStatusRsp(int result, Map<String, Boolean> chanelLiveStatus) {
		Logger2.info(this, "onQueryChannelLivingStatusRsp result=" + result + ",chanelLiveStatus=" + chanelLiveStatus);
		// A failed status query keeps whatever live status the adapter already had.
		if (result == 0) {
			recentAdapter.setLiveStatus(chanelLiveStatus);
		}
	}
}
