/*
 * Shows a grid of shortcut entries for profile, recharge, collected channels and subscribed
 * anchors, and sends each tap to its page. A tap reports a statistics event, then checks the
 * network and login state before navigating. If the user is not signed in, a login dialog is shown
 * instead. Becoming visible reports its own statistics event.
 */
package com.yy.mobile.ui.channel;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.duowan.mobile.jlmusic.R;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.utils.ActivityNavigator;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.statistic.StatisticsClient;

import java.util.ArrayList;
import java.util.List;

public class MoreFragment extends BaseFragment implements AdapterView.OnItemClickListener {

	public static Fragment newInstance() {
		return new MoreFragment();
	}

	private GridView gridView;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_more, container, false);
		gridView = (GridView) v.findViewById(R.id.grid_view);
		MoreAdapter adapter = new MoreAdapter(this);
		gridView.setAdapter(adapter);
		List<MoreItem> items = new ArrayList<MoreItem>();
		// Item ids 0, 1, 4 and 3 differ from grid positions. onItemClick switches on the holder
		// id, so reordering this list does not change where a tap goes.
		items.add(new MoreItem(this, 0, "我的资料", R.drawable.bg_btn_more_profile));
		items.add(new MoreItem(this, 1, "充值中心", R.drawable.bg_btn_more_change));
		items.add(new MoreItem(this, 4, "频道收藏", R.drawable.bg_btn_more_collection));
		items.add(new MoreItem(this, 3, "我的主播", R.drawable.bg_btn_more_good_anchor));
		adapter.setItems(items);
		gridView.setOnItemClickListener(this);
		return v;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A tapped view without a MoreViewHolder tag is ignored.
		MoreViewHolder holder = (MoreViewHolder) view.getTag();
		if(holder!=null){
			switch (holder.id) {
    		case 0: // my profile
    			// The event is reported before the network and login checks, so a tap is counted
    			// even when no page opens.
    			CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "xiaomiCPS", "mydata");
    			// When checkNetToast returns false, nothing is opened.
    			if (checkNetToast()) {
					if (!isLogined()) {
						showLoginDialog();
						// Returning here has the same effect as the break below, since nothing
						// follows the switch.
						return;
					}
					ActivityNavigator.openProfile(getContext(), CoreManager2.getAuthCore().getUserId());
				}
    			break;
    		case 1: // recharge
    			CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "xiaomiCPS", "charge");
				if(checkNetToast()){
					if(!isLogined()){
						showLoginDialog();
						return;
					}
					ActivityNavigator.openRecharge(getActivity(), false);
				}
				break;
    		// Id 4 sits third in the grid, ahead of id 3.
    		case 4: // collected channels
				CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "xiaomiCPS", "mychannel");
				if(checkNetToast()){
					if(!isLogined()){
						showLoginDialog();
						return;
					}
					ActivityNavigator.openChannelList(getActivity(), CoreManager2.getAuthCore().getUserId());
				}
				break;

			case 3: // my anchors
				CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "xiaomiCPS", "myanchor");
				if (checkNetToast()) {
					if (!isLogined()) {
						showLoginDialog();
						return;
					}
					ActivityNavigator.openSubscribe(getActivity(), CoreManager2.getAuthCore().getUserId());
				}
				break;
    		}
		}
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// Reported only when the page becomes visible, before the superclass records the hint.
		if(isVisibleToUser){
			CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "xiaomiCPS", "more");
		}
		super.setUserVisibleHint(isVisibleToUser);
	}
}
