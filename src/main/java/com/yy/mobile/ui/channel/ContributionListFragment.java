/*
 * Shows the current channel's contribution ranking in a pull-to-refresh list backed by the
 * richest-top core. onCreate looks up the cores, and onCreateView seeds the adapter with the
 * core's cached lists. Results arrive later through @ClientEvent callbacks, which drop data for
 * any other channel, end the refresh, push the list into the adapter and recheck the empty-list
 * footer. Profile callbacks act only on the uid held in pendingProfileUid. They clear it, dismiss
 * the loading dialog and, on success, open an anchor or user page.
 */
package com.yy.mobile.ui.channel;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.duowan.mobile.jlmusic.R;
import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.ImageScrollListener;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.channel.adapter.RichestTopAdapter;
import com.yy.mobile.ui.utils.ActivityNavigator;
import com.yy.mobile.ui.widget.dialog.DialogManager;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.ClientEvent;
import com.garvato.core.CoreManager2;
import com.garvato.core.channel.ChannelCore;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.channel.IChannelClient;
import com.garvato.core.channel.richesttop.NobleTopUser;
import com.garvato.core.channel.richesttop.RichestTopUser;
import com.garvato.core.channel.richesttop.ChannelRichestTopCore;
import com.garvato.core.channel.richesttop.IChannelRichestTopClient;
import com.garvato.core.ent.EntError;
import com.garvato.core.ent.IEntClient;
import com.garvato.core.ent.protos.EntMessage;
import com.garvato.core.profile.EntUserInfo;
import com.garvato.core.profile.IProfileClient;
import com.garvato.core.profile.ProfileRequest;

import java.util.List;

public class ContributionListFragment extends BaseFragment {
    private PullToRefreshListView listView;

	/**
	 * Set in onCreate, so it is available to onCreateView and queryRichestTop.
	 */
	ChannelCore channelCore;
	ChannelRichestTopCore richestTopClient;
    private RichestTopAdapter adapter;

    private View footerView;

	/**
	 * Uid of the profile request this fragment is waiting on, where 0 means none; it is cleared on
	 * the matching response or error.
	 */
	long pendingProfileUid;
	DialogManager loadingDialog;

	public static ContributionListFragment newInstance() {
		return new ContributionListFragment();
	}

	// Queries the richest list, and the gift list when logged in, for the current channel.
	static void queryRichestTop(ContributionListFragment fragment) {
		// Nothing is queried outside a channel; both queries use the current channel's topSid and
		// subSid plus the signed-in user id.
		if (fragment.channelCore.getChannelState() == ChannelState.In_Channel) {
			fragment.richestTopClient.queryChannelRichestTop(fragment.channelCore.getCurrentChannelInfo().topSid,
					fragment.channelCore.getCurrentChannelInfo().subSid, CoreManager2.getAuthCore().getUserId());
			if (fragment.isLogined()) {
				fragment.richestTopClient.queryChannelRichestGift(fragment.channelCore.getCurrentChannelInfo().topSid,
						fragment.channelCore.getCurrentChannelInfo().subSid, CoreManager2.getAuthCore().getUserId());
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Looked up before the view is built, because onCreateView reads the core's cached lists
		// and red-dot flag.
		richestTopClient = CoreManager2.getCore(ChannelRichestTopCore.class);
		channelCore = CoreManager2.getChannelCore();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_richest, container, false);
        listView = (PullToRefreshListView) view.findViewById(R.id.my_richest_list);
        // Seeding from the core's cached lists lets earlier results show before any refresh
        // completes.
        adapter = new RichestTopAdapter(getContext(), richestTopClient.getChannelRichestInfosList(), richestTopClient.getChannelRichGiftInfoList(), richestTopClient.getShowRedRot());
        listView.setOnScrollListener(new ImageScrollListener(ImageLoader.getInstance()));
        listView.setOnRefreshListener(new ContributionRefreshListener(this));
        ListView actualListView = listView.getRefreshableView();
        actualListView.setOnItemClickListener(new ContributionItemClickListener(this));

		View header = inflater.inflate(R.layout.pop_header_richest_top, null);
        // The header is added as not selectable; ListView also counts it in the positions passed
        // to the item click listener.
        actualListView.addHeaderView(header, null, false);
        actualListView.setHeaderDividersEnabled(false);

        footerView = inflater.inflate(R.layout.pop_footer_richest_top, null);
        footerView.findViewById(R.id.no_contribution_btn).setOnClickListener(footerClickListener);
        // Added unconditionally here; the updateFooterVisibility call below removes it and adds it
        // back only if both lists are empty.
        actualListView.addFooterView(footerView);

		listView.setAdapter(adapter);

		view.findViewById(R.id.rule_url).setOnClickListener(new ContributionDialogClickListener(this));
		loadingDialog = new DialogManager(getContext());
		updateFooterVisibility();
		return view;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// The hint can arrive before onCreateView, hence the adapter null check. The self badge
		// shows only when the page is visible and the flag is set. Whenever the flag is set, it is
		// cleared in the core and in a ChannelFragment parent's indicator, so one call consumes
		// it.
		boolean showRedRot = CoreManager2.getCore(ChannelRichestTopCore.class).getShowRedRot();
		Logger2.info(this, "setUserVisibleHint " + isVisibleToUser + ", getShowRedRot = " + showRedRot);
		if (adapter != null) {
			adapter.setShowSelfBadge(isVisibleToUser && showRedRot);
		}
		if (showRedRot) {
			CoreManager2.getCore(ChannelRichestTopCore.class).setShowRedRot(false);
			if (getParentFragment() instanceof ChannelFragment) {
				((ChannelFragment) getParentFragment()).updateRichestTopRedRot(false);
			}
		}
	}

    @ClientEvent(coreClientClass = IChannelRichestTopClient.class)
    public void onQueryChannelRichestTop(long topSid, long subSid, List<RichestTopUser> richestInfos) {
    	// Filters out late responses for a channel the user has already left.
    	if (isCurrentChannel(topSid, subSid)) {
    		// Either query's result ends the pull-to-refresh spinner.
    		listView.onRefreshComplete();
            adapter.setTopUsers(richestInfos);
            adapter.notifyDataSetChanged();
            // Rechecked after each data change, so the empty footer tracks both lists.
            updateFooterVisibility();
    	}
    }

	@ClientEvent(coreClientClass = IChannelClient.class)
	public void onChannelChanged(ChannelInfo channelInfo) {
		// Clears both lists so the previous channel's ranking is not shown; the adapter is null
		// until onCreateView runs.
		if (adapter != null) {
			adapter.setNobleUsers(null);
			adapter.setTopUsers(null);
			adapter.notifyDataSetChanged();
		}
	}

    @ClientEvent(coreClientClass = IChannelRichestTopClient.class)
    public void onQueryChannelRichestGift(long topSid, long subSid, List<NobleTopUser> giftInfos) {
    	if (isCurrentChannel(topSid, subSid)) {
    		listView.onRefreshComplete();
    		adapter.setNobleUsers(giftInfos);
            adapter.notifyDataSetChanged();
            updateFooterVisibility();
    	}
    }

    @ClientEvent(coreClientClass = IChannelRichestTopClient.class)
    public void onGiftRedRot(long topSid, long subSid, boolean redRot) {
    	if (isCurrentChannel(topSid, subSid)) {
    		adapter.setShowSelfBadge(redRot);
    	}
    }

	@ClientEvent(coreClientClass = IChannelRichestTopClient.class)
	public void onQueryChannelRichestError(EntMessage message, EntError error) {
		// Errors only end the refresh; the lists keep their last data.
		if (message != null && listView != null) {
			listView.onRefreshComplete();
		}
	}
	
	@ClientEvent(coreClientClass = IProfileClient.class)
	public void onRequestProfile(final EntUserInfo info) {
		if (checkActivityValid() && info != null) {
			// Profile responses for other uids are ignored. For example, with pendingProfileUid
			// 42, an info with uid 42 and userType 1 opens the anchor page, while userType 0 opens
			// the user page.
			if (pendingProfileUid > 0 && pendingProfileUid == info.uid) {
				// Reset before navigating, so a repeated response for the same uid does not open
				// the page twice.
				pendingProfileUid = 0;
				loadingDialog.dismissDialog();
				if (info.userType == 1) {
					ActivityNavigator.openAnchorInfo(getContext(), info.uid);
				} else {
					ActivityNavigator.openUserInfo(getContext(), info.uid);
				}
			}
		}
	}
	
	@ClientEvent(coreClientClass = IEntClient.class)
	public void onError(EntMessage message, EntError error) {
		// Only a failed ProfileRequest for the pending uid ends the wait; the dialog is dismissed
		// and nothing is opened.
		if (message instanceof ProfileRequest) {
			if (pendingProfileUid > 0
					&& pendingProfileUid == ((ProfileRequest) message).uid) {
				pendingProfileUid = 0;
				loadingDialog.dismissDialog();
			}
		}
	}
    /**
     * Field initializers run at construction, so this listener already exists when onCreateView
     * attaches it to the footer button.
     */
    private View.OnClickListener footerClickListener  = new ReachTopClickListener(this);

    // Shows the empty-list footer only when both lists are empty.
    private void updateFooterVisibility() {
        if (listView != null && adapter != null && footerView != null) {
            // Removing first keeps repeated calls from adding the footer twice.
            listView.getRefreshableView().removeFooterView(footerView);
            if (adapter.getTopUsers().size() == 0 && adapter.getNobleUsers().size() == 0) {
                listView.getRefreshableView().addFooterView(footerView);
            }
        }
    }

	DialogInterface.OnDismissListener dismissListener = new ContributionDismissListener(this);


    /**
     * Both ids must match the channel core's current info. A response for (100, 200) while in
     * (100, 201) returns false.
     */
    private static boolean isCurrentChannel(long topSid, long subSid) {
		return topSid == CoreManager2.getChannelCore().getCurrentChannelInfo().topSid
				&& subSid == CoreManager2.getChannelCore().getCurrentChannelInfo().subSid;
	}
}
