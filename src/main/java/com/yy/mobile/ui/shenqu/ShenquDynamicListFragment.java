/*
 * Shows one leaderboard as a pull-to-refresh list, requested 20 entries at a time. The board
 * number queryType is taken from the dataCode of the menuInfo argument. onCreateView resets the
 * core's leaderboard list and requests page 1. Results arrive through the IShenquClient event
 * onQueryShenquLeaderBoardListRank, which drops other boards' results, appends rows, advances
 * pageNo and updates the status views. When resetPaging has set shouldClear, the next non-empty
 * result replaces the existing rows.
 */
package com.yy.mobile.ui.shenqu;

import com.duowan.mobile.jlmusic.R;
import android.os.Bundle;
import android.support.v4.view.GestureDetectorCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.ImageScrollListener;
import com.yy.mobile.ui.widget.StatusController;
import com.yy.mobile.ui.widget.StatusLayout;
import com.yy.mobile.util.collection.CollectionUtils;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.ClientEvent;
import com.garvato.core.CoreManager2;
import com.garvato.core.ent.EntError;
import com.garvato.core.live.gson.MenuInfo;
import com.garvato.core.shenqu.IShenquClient;
import com.garvato.core.shenqu.ShenquCore;
import com.garvato.core.shenqu.ShenquProtocol.ShenquDetailMarshall;

import java.util.List;
import java.util.Map;

public class ShenquDynamicListFragment extends ShenquPagerFragment {

	PullToRefreshListView listView;

	GestureDetectorCompat gestureDetector;
	StatusController statusController;

	private ShenquLineAdapter adapter;

	/**
	 * Next page number to request. It starts at 1 and is advanced only by results that are not the
	 * end.
	 */
	int pageNo = 1;
	/**
	 * Copied from the last accepted result. When true, pageNo stops advancing.
	 */
	boolean isEnd = false;
	/**
	 * Set by resetPaging. While true, a non-empty result clears the adapter's rows first.
	 */
	boolean shouldClear = false;
	/**
	 * Board number parsed from dataCode. It stays 0 when dataCode is empty or not all digits.
	 */
	int queryType = 0;
	
	private boolean pendingRefresh = false;
	
	public String subDataCode = "";
	public String dataCode = "";
	public MenuInfo menuInfo = null;

	public static ShenquDynamicListFragment newInstance(Bundle menuBundle) {
		ShenquDynamicListFragment fragment = new ShenquDynamicListFragment();
		fragment.setArguments(menuBundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger2.debug(this, "  == ShenquDynamicListFragment onCreate == ");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Logger2.debug(this, "  == ShenquDynamicListFragment onCreateView == ");

		View rootView = inflater.inflate(R.layout.fragment_shenqu, container, false);
		// Saved state is read first, but the arguments below overwrite menuInfo unconditionally.
		// If the argument is null, menuInfo ends up null while dataCode and subDataCode keep the
		// saved values.
		if (savedInstanceState != null) {
			menuInfo = (MenuInfo)savedInstanceState.get("menuInfo");
			if (menuInfo != null) {
				dataCode = menuInfo.dataCode;
				subDataCode = menuInfo.subDataCode;
			}
		}
		menuInfo = getArguments().getParcelable("menuInfo");
		if (menuInfo != null) {
			dataCode = menuInfo.dataCode;
			subDataCode = menuInfo.subDataCode;
		}

		Logger2.debug(this, " initListView subDataCode= " + subDataCode + ", queryId= " + dataCode);
		// The empty-string check is needed because TextUtils.isDigitsOnly returns true for "". For
		// example, "10003" gives queryType 10003, while "abc" leaves 0.
		if (!dataCode.equals("") && TextUtils.isDigitsOnly(dataCode)) {
			queryType = Integer.parseInt(dataCode);
		}

		listView =	(PullToRefreshListView) rootView.findViewById(R.id.shenqu_listview);
		listView.setMode(Mode.PULL_FROM_START);
		
		adapter = new ShenquLineAdapter(this, getActivity());
		listView.setAdapter(adapter);

		listView.setOnRefreshListener(new ShenquDynamicRefreshListener(this));
		
		statusController = new StatusController((StatusLayout) rootView.findViewById(R.id.shenqu_statuslayout));

		statusController.setLoadMoreListener(new ShenquDynamicLoadMoreListener(this));

		statusController.setScrollListener(new ShenquDynamicScrollListener(this));
		// The image-aware scroll listener is given statusController, so list scrolling reaches the
		// controller's own scroll listener set above.
		listView.setOnScrollListener(new ImageScrollListener(ImageLoader.getInstance(), statusController));
		initGestureListener();
		gestureDetector = createGestureDetector();
		listView.getRefreshableView().setOnTouchListener(new ShenquDynamicTouchListener(this));
		
		pageNo = 1;
		// The core's list is cleared before page 1 is requested, so results from an earlier
		// instance are not mixed in.
		CoreManager2.getCore(ShenquCore.class).resetLeaderBoardList();
		
		requestLeaderBoard(pageNo);
		// The loading view is shown only after the request is sent. requestLeaderBoard itself
		// calls hideStatus.
		showLoading(rootView);

		if (savedInstanceState == null && isNetworkAvailable()) {
			int type = queryType;
		}

		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		Logger2.debug(this, "  == ShenquDynamicListFragment onResume() == ");
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		Logger2.debug(this, "  == onSaveInstanceState == ");
		// Saved so that onCreateView can read menuInfo back when the fragment is recreated.
		outState.putParcelable("menuInfo", menuInfo);
		super.onSaveInstanceState(outState);
	}


	@Override
	public void onDetach() {
		super.onDetach();
	}
	
	/** The scroll-to-top button the list's scroll shows and hides (none on this page). */
	View backToTopView;

	/** A pull-down: the first page again, replacing the rows. */
	void resetPaging() {
		pageNo = 1;
		shouldClear = true;
	}

	void requestLeaderBoard(int reqPageNo) {
		// Page size is fixed at 20 and matches the value logged below.
		CoreManager2.getCore(ShenquCore.class).reqLeaderBoardListRank(queryType, reqPageNo, 20);
		hideStatus();
		Logger2.debug(this, "reqShenquLeaderBoardListAllRank queryType=%d,reqPageNo=%d,pageSize=%d", queryType, reqPageNo, 20);
	}
	
	@ClientEvent(value = IShenquClient.class)
	public void onQueryShenquLeaderBoardListRankError(EntError mEntError){
		Logger2.debug(this, " == onQueryShenquLeaderBoardListRankError == ");
		statusController.onLoadComplete();
		listView.onRefreshComplete();

		if(adapter.getMarshalls().isEmpty()){
			Logger2.debug(this, " == onQueryShenquLeaderBoardListRankError showDataLoadFail() == ");
			showReload();
		}
	}

	@Override
	public View.OnClickListener getLoadListener() {
		return new ShenquDynamicReloadListener(this);
	}


	@Override
	public View.OnClickListener getLoadMoreListener() {
		// A load-more click does the same as a reload click.
		return getLoadListener();
	}
	
	@ClientEvent(value = IShenquClient.class)
	public void onQueryShareRecommend(long result, Map<String, String> content,
			Map<String, String> extendInfo) {
		Logger2.debug(this, "onQueryShareRecommend-->result=" + result + ", content=" + content + ", extendInfo=" + extendInfo);
		// Only a zero result with content updates the share texts. A missing key passes null from
		// Map.get to the share manager.
		if(result == 0 && content != null) {
			String ra = content.get("ra");
			String rb = content.get("rb");
			String rc = content.get("rc");
			String rd = content.get("rd");
			Logger2.debug(this, "ra=%s,rb=%s,rc=%s,rd=%s", ra, rb, rc, rd);
			ShenquShareManager.getInstance().setTitlePrefix(ra);
			ShenquShareManager.getInstance().setTitleSuffix(rb);
			ShenquShareManager.getInstance().setTextPrefix(rc);
			ShenquShareManager.getInstance().setTextSuffix(rd);
		}
	}
	
	@ClientEvent(value = IShenquClient.class)
	public void onQueryShenquLeaderBoardListRank(long result, List<ShenquDetailMarshall> otherList, Map<String, String> exendInfo,boolean isEnd){
		Logger2.debug(this, " onQueryShenquLeaderBoardListRank result = " + result + ", list.size = " + otherList.size() + " isEnd = " + isEnd);
		String boardsType = exendInfo.get("boards_type");
		Logger2.debug(this, "onQueryShenquLeaderBoardListRank offset = " + exendInfo.get("offset") + "," + "boardsType = " + boardsType + ", mPageNo = " + pageNo + " , shouldClear = " + shouldClear );
		// only handle results for this fragment's board type
		if(TextUtils.isDigitsOnly(boardsType)){
			// For example, queryType 5 with boards_type "7" returns here. A non-numeric
			// boards_type is not filtered.
			if(queryType != Integer.parseInt(boardsType)){
				return;
			}
		}
		
		hideStatus();

		if (result == 0) {
			
			// An empty result does not clear the rows, so a refresh that returns nothing keeps
			// what was already shown.
			if (shouldClear && otherList.size() > 0) {
				adapter.getMarshalls().clear();
				adapter.getLines().clear();
			}
			// a first page arriving while rows are shown, not asked for by a pull-down, is ignored
			// (the same board's first page that a work's page asks for as its fallback)
			if ("0".equals(exendInfo.get("offset"))
					&& !adapter.getMarshalls().isEmpty()
					&& shouldClear == false) {
				return;
			} else {

				this.isEnd = isEnd;
				// For example, pageNo 1 with isEnd false becomes 2. With isEnd true it stays 1.
				pageNo = this.isEnd ? pageNo : pageNo + 1;

				ShenquLineAdapter.appendData(adapter, otherList);
				adapter.notifyDataSetChanged();
				listView.onRefreshComplete();
				statusController.onLoadComplete();
				// A result for the first page scrolls the list back to the top.
				if ("0".equals(exendInfo.get("offset"))) {
					listView.getRefreshableView().setSelection(0);
				}
				// No rows at all shows the no-data view. Existing rows plus an empty page shows
				// the page error.
				if (adapter.getCount() == 0) {
					showNoData();
				} else if(CollectionUtils.isEmpty(otherList)){
					showPageError(0);
				}
				if("10003".equals(boardsType)){
				}
			}
		} else {

			// A non-zero result keeps the existing rows and shows a page error. With no rows, it
			// shows the reload screen.
			if (adapter.getCount() > 0) {
				showPageError(0);
			} else {// 显示加载失败界面
				showReload();
			}
		}
		Logger2.debug(this, "onQueryShenquLeaderBoardListRank result=%d,listSize=%d,nextPageNo=%d,isEnd=%s", result, otherList.size(), pageNo, String.valueOf(isEnd));
		
	}

}
