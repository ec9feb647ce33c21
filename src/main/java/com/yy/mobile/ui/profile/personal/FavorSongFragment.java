/*
 * Shows one user's favorited songs in a pull-to-refresh list with paging, plus loading, reload and
 * empty states. onCreateView picks the first state and calls showLoadingAndRequest, which calls
 * requestSongFavors. When online, that sends a query to ShenquCore and arms a 10-second timeout.
 * When offline, it replays FavorSongCache through onQueryShenquFavorList, the same callback the
 * core's reply uses. applySongFavors merges each page into the adapter, with pageNo, isEnd and
 * needRefresh shared between the request and reply paths. A favor add or cancel event, or a login
 * as another user, resets to page 1 and reloads.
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
import com.yy.mobile.ui.shenqu.ShenquBaseFragment;
import com.yy.mobile.ui.widget.StatusController;
import com.yy.mobile.ui.widget.StatusLayout;
import com.yy.mobile.util.collection.CollectionUtils;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.ClientEvent;
import com.garvato.core.CoreManager2;
import com.garvato.core.shenqu.IShenquClient;
import com.garvato.core.shenqu.ShenquCore;
import com.garvato.core.shenqu.ShenquProtocol.ShenquDetailMarshall;

import java.util.List;

public class FavorSongFragment extends ShenquBaseFragment {
	PullToRefreshListView listView;
	FavorSongAdapter adapter;
	StatusController statusLayoutHelper;

	private Handler timeoutHandler;
	private Runnable timeoutTask;
	/**
	 * Page number sent with the next query, starting at 1. applySongFavors advances it after each
	 * reply that is not the last page, and favor changes or a user switch set it back to 1.
	 */
	int pageNo = 1;
	int pageSize = 20;
	/**
	 * Set from each reply; while true, applySongFavors stops advancing pageNo.
	 */
	boolean isEnd = false;
	/**
	 * When true, the next applySongFavors empties the adapter before adding, so the reply replaces
	 * the list instead of being appended.
	 */
	boolean needRefresh = true;
	private long uid;
	private boolean isSelf;

	public static FavorSongFragment newInstance(long uid) {
		Bundle args = new Bundle();
		args.putLong("EXTRA_UID", uid);
		FavorSongFragment fragment = new FavorSongFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Relies on newInstance having stored EXTRA_UID; uid drives both the query and whether
		// this is the viewer's own list.
		uid = getArguments().getLong("EXTRA_UID");
		isSelf = uid == CoreManager2.getAuthCore().getUserId();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_favor_song, container, false);
		listView = (PullToRefreshListView) view.findViewById(R.id.favor_song_list);
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		adapter = new FavorSongAdapter(view.getContext(), uid);

		listView.setAdapter(adapter);

		listView.setOnRefreshListener(new FavorSongRefreshListener(this));

		View statusView = (StatusLayout) view.findViewById(R.id.status_layout);
		statusLayoutHelper = new StatusController((StatusLayout) statusView);
		statusLayoutHelper.setReloadListener(new FavorSongReloadListener(this));
		listView.setOnLastItemVisibleListener(statusLayoutHelper);

		// States are checked in order: no network first, then a login prompt, but only when the
		// list is the viewer's own and nobody is logged in. Another user's list loads without
		// login.
		if (!isNetworkAvailable()) {
			showReload(view, R.drawable.icon_default_nonetwork, R.string.refresh_not_net);
		} else {
			if (!isLogined() && isSelf) {
				showReload(view, R.drawable.icon_default_faillogin, R.string.reload_login);
			} else {
				showLoadingAndRequest(view);
			}
		}
		return view;
	}

	private void requestSongFavors(int pageNo, int pageSize) {
		if (isNetworkAvailable()) {
			Logger2.info(this, "reqQuerySongFavor mPageNo=%d,mPageSize=%d", pageNo, pageSize);
			CoreManager2.getCore(ShenquCore.class).reqQuerySongFavor(uid, pageNo, pageSize);
			// One Handler and timeout task are kept while a request is outstanding. A repeat
			// request cancels the pending timeout before rescheduling, so only one is queued.
			// onQueryShenquFavorList nulls both, so the next request builds fresh ones.
			if (timeoutHandler == null) {
				timeoutHandler = new Handler();
				timeoutTask = new FavorSongTimeoutTask(this);
			} else {
				timeoutHandler.removeCallbacks(timeoutTask);
			}
			timeoutHandler.postDelayed(timeoutTask, 10000L);
		} else {
			// Offline, a retry task is scheduled after 500 ms whether or not cached songs exist.
			new Handler().postDelayed(new FavorSongRetryTask(this), 500);
			boolean needLoadingForShowCache = false;
			if (FavorSongCache.getInstance().getSongs() != null) {
				needLoadingForShowCache = true;
				// Cached songs go through the normal reply callback with result 0 and isEnd false,
				// and needRefresh makes them replace the list.
				needRefresh = true;
				onQueryShenquFavorList(0, FavorSongCache.getInstance().getSongs(), false);
				// Restores the page that applySongFavors just advanced. Asking for page 1 offline,
				// the cached reply moves pageNo to 2 and this puts it back to 1, so the next
				// online request still fetches page 1.
				this.pageNo = pageNo;
			} else {
				showReload(R.drawable.icon_default_nonetwork, R.string.refresh_not_net);
			}

			if (needLoadingForShowCache) {
				new Handler().postDelayed(new FavorSongDelayedLoadTask(this), 500);
			}
		}
	}

    /**
     * Merges one page into the adapter. Example: with pageNo 1 and isEnd false, pageNo becomes 2;
     * with isEnd true it stays 1. Both the pull-to-refresh header and the status footer are told
     * the load finished in either case.
     */
    private synchronized void applySongFavors(List<ShenquDetailMarshall> result, boolean isEnd) {
		if (needRefresh) {
			adapter.getData().clear();
		}

		this.isEnd = isEnd;
		pageNo = this.isEnd ? pageNo : pageNo+1;
		adapter.getData().addAll(result);
		adapter.notifyDataSetChanged();
		listView.onRefreshComplete();
		statusLayoutHelper.loadComplete();
	}

	@ClientEvent(clientClass = IShenquClient.class)
    public void onQueryShenquFavorList(int result, List<ShenquDetailMarshall> params, boolean isEnd) {
        Logger2.info(this, "onQueryShenquFavorList result=%d,list=%s,isEnd=%s", result, params, isEnd);
        hideStatus();
        // Any reply, success or failure, cancels the pending timeout and drops the handler.
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacks(timeoutTask);
            timeoutHandler = null;
            timeoutTask = null;
        }
        // On failure the adapter keeps its current rows and only the reload state is shown.
        if (0 != result) {
            showReload();
            return;
        }

        applySongFavors(params, isEnd);
	
	    // The empty check runs on the adapter's data after merging, so an empty page appended to
	    // existing rows shows no empty state.
	    if (CollectionUtils.isEmpty(adapter.getData())) {
	        if(isSelf){
                // 自己的空数据引导界面
                showNoData(0, R.string.no_song_favor_tip_self);
            }else{
                // 他人的空数据引导界面
                showNoData(0, R.string.no_song_favor_tip_other);
            }
	    }
    }

    @Override
	public View.OnClickListener getLoadListener() {
		return new FavorSongLoadListener(this);
	}

	@Override
	public void onLoginSucceed(long userId) {
		super.onLoginSucceed(userId);
		// On one's own list, logging in as a different user switches uid and reloads. The same
		// user, or another user's list, triggers no reload.
		if (isSelf && uid != userId) {
			uid = userId;
			needRefresh = true;
			pageNo = 1;
			refreshList();
		}
	}

	@ClientEvent(clientClass = IShenquClient.class)
	public void onAddShenquFavor(int result, long shenquId) {
		Logger2.info(this, "onAddShenquFavor");
		// Only a successful add triggers the reload; page 1 with needRefresh replaces the whole
		// list.
		if (result == 0) {
			pageNo = 1;
			needRefresh = true;
			refreshList();
		}
	}

	@ClientEvent(clientClass = IShenquClient.class)
	public void onCancelShenquFavor(int result, long shenquId) {
		Logger2.info(this, "onCancelShenquFavor");
		// The same reset follows a successful cancel, so the removed song drops out of the list.
		if (result == 0) {
			pageNo = 1;
			needRefresh = true;
			refreshList();
		}
	}

	final void refreshList() {
		showLoadingAndRequest(getView());
	}

	/**
	 * Loading is shown before the request even offline. requestSongFavors then replaces it with
	 * the cached rows or with the no-network reload state.
	 */
	private void showLoadingAndRequest(View view) {
		showLoading(view);
		requestSongFavors(pageNo, pageSize);
	}
}
