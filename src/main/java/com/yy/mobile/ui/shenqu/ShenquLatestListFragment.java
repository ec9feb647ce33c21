/*
 * Shows the newest entries as a pull-to-refresh list with sticky headers, paged through
 * ShenquCore's latest-rank query. Each request also queues a five-second task on a Handler, and
 * the answer cancels that task. resetPage makes the next answer replace the rows from page 1
 * instead of appending to them. An answer appends its page to the adapter's items and moves pageNo
 * on unless the server reports the end. Share texts from the share-recommend query go into the
 * shared ShenquShareManager.
 */
package com.yy.mobile.ui.shenqu;

import com.duowan.mobile.jlmusic.R;
import android.annotation.TargetApi;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.GestureDetectorCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.StickyListHeadersPullToRefreshListView;
import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.ImageScrollListener;
import com.yy.mobile.ui.widget.StatusController;
import com.yy.mobile.ui.widget.StatusLayout;
import com.yy.mobile.ui.widget.stickyListHeaders.OnHeaderClickListener;
import com.yy.mobile.ui.widget.stickyListHeaders.OnStickyHeaderChangedListener;
import com.yy.mobile.ui.widget.stickyListHeaders.OnStickyHeaderOffsetChangedListener;
import com.yy.mobile.ui.widget.stickyListHeaders.StickyListHeadersListView;
import com.yy.mobile.util.collection.CollectionUtils;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.ClientEvent;
import com.garvato.core.CoreManager2;
import com.garvato.core.live.gson.MenuInfo;
import com.garvato.core.shenqu.IShenquClient;
import com.garvato.core.shenqu.ShenquCore;
import com.garvato.core.shenqu.ShenquProtocol;

import java.util.List;
import java.util.Map;

/**
 * 神趣） 最新列表， 也就是观察流。
 * Dependencies: StatusController(Status) and ImageScrollListener
 */
public class ShenquLatestListFragment extends ShenquPagerFragment implements AdapterView.OnItemClickListener,
		OnHeaderClickListener, OnStickyHeaderOffsetChangedListener, OnStickyHeaderChangedListener {
	StickyListHeadersPullToRefreshListView listView;
	ShenquDetailAdapter adapter;
	GestureDetectorCompat gestureDetector;
	private ImageView imageView;
	StatusController statusHelper;
	/**
	 * Next page to request; it starts at 1.
	 */
	int pageNo = 1;
	boolean isEnd = false;
	/**
	 * When true, the next successful answer empties the adapter before adding its page.
	 */
	boolean clearOnLoad = false;
	/**
	 * Exists only while a request is outstanding: the first request creates it and the answer sets
	 * it back to null.
	 */
	private Handler timeoutHandler;
	private Runnable timeoutTask;
	public String subDataCode = "";
	public MenuInfo menuInfo = null;
	
	public static ShenquLatestListFragment newInstance(Bundle args) {
		ShenquLatestListFragment fragment = new ShenquLatestListFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.shenqu_latest_list, container,
				false);
		// The saved menu is read first. The arguments are read after it, so their value wins and
		// can even set menuInfo to null; in that case subDataCode keeps the saved value.
		if(savedInstanceState != null){
			menuInfo = (MenuInfo) savedInstanceState.get("menuInfo");
			if(menuInfo != null){
				subDataCode = menuInfo.subDataCode;
			}
		}
		menuInfo = getArguments().getParcelable("menuInfo");
		if(menuInfo != null){
			subDataCode = menuInfo.subDataCode;
		}
		imageView = (ImageView) view.findViewById(R.id.shenqu_latest_clickable);
		listView = (StickyListHeadersPullToRefreshListView) view.findViewById(R.id.shenqu_latest_postlist);
		adapter = new ShenquDetailAdapter(getActivity());
		// subDataCode must be settled before this line, because the adapter receives it only here.
		adapter.setSubDataCode(subDataCode);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listView.setOnRefreshListener(new ShenquLatestRefreshListener(this));
		statusHelper = new StatusController((StatusLayout) view
				.findViewById(R.id.status_layout));
		statusHelper.setLoadListener(new ShenquLatestLoadMoreListener(this));
		listView.setOnScrollListener(new ImageScrollListener(ImageLoader.getInstance(),
				statusHelper));
		initGestureListener();
		gestureDetector = createGestureDetector();
		listView.getRefreshableView()
				.setOnTouchListener(new ShenquLatestGestureListener(this));
		// Every newly built view starts again from the first page.
		pageNo = 1;
		CoreManager2.getCore(ShenquCore.class).queryShareRecommend();
		requestLatestRank(pageNo);
		return view;
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		Logger2.info(this, "  == onSaveInstanceState == ");
		outState.putParcelable("menuInfo", menuInfo);
		super.onSaveInstanceState(outState);
	}
	
	/** A pull-down: the first page again, replacing the rows. */
	static void resetPage(ShenquLatestListFragment fragment) {
		fragment.pageNo = 1;
		fragment.clearOnLoad = true;
	}

	void requestLatestRank(final int reqPageNo) {
		CoreManager2.getCore(ShenquCore.class).queryLatestRank(reqPageNo);
		final int pageSize=20;
		Logger2.info(this, "reqQueryShenquLatestRank reqPageNo=%d,pageSize=%d", reqPageNo, pageSize);
		hideStatus();
		// The handler and task are created by the first request after an answer. A repeat request
		// sent before any answer removes the queued task, so only one timeout is pending at a
		// time.
		if(timeoutHandler == null){
			timeoutHandler = new Handler();
			timeoutTask = new ShenquLatestPostLoadRunnable(this);
		}else{
			timeoutHandler.removeCallbacks(timeoutTask);
		}
		// The task runs after 5000 ms unless onQueryShenquLatestRank removes it first.
		timeoutHandler.postDelayed(timeoutTask, 5000L);
		
	}
	
	
	/**
	 * 处理分享
	 * */

	@ClientEvent(IShenquClient.class)
	public void onQueryShareRecommend(long result,
			Map<String, String> content, Map<String, String> extendInfo) {
		Logger2.info(this, "onQueryShareRecommend-->result=" + result + ", content=" + content
				+ ", extendInfo=" + extendInfo);
		if(result==0&&content==null==false){
		String ra=content.get("ra");
		String rb=content.get("rb");
		String rc=content.get("rc");
		String rd=content.get("rd");
		Logger2.info(this, "ra=%s,rb=%s,rc=%s,rd=%s",ra,rb,rc,rd);
		ShenquShareManager.getInstance().setTitlePrefix(ra);
		ShenquShareManager.getInstance().setTitleSuffix(rb);
		ShenquShareManager.getInstance().setTextPrefix(rc);
		ShenquShareManager.getInstance().setTextSuffix(rd);
		}
	}
	
	
	/**
	 * 最新列表请求的返回处理。
	 */
	@ClientEvent(IShenquClient.class)
	public void onQueryShenquLatestRank(long result,
			List<ShenquProtocol.ShenquDetailMarshall> list, boolean isEnd) {
		hideStatus();
		// Cancels the timeout and drops the handler, so the next request creates a new handler and
		// task.
		if(timeoutHandler!=null){
			timeoutHandler.removeCallbacks(timeoutTask);
			timeoutHandler = null;
			timeoutTask = null;
		}
		if (result == 0) {
			if(clearOnLoad){
				adapter.getItems().clear();
			}
			this.isEnd = isEnd;
			// For example, pageNo 2 with isEnd false makes the next request ask for page 3.
			pageNo = this.isEnd ? pageNo : pageNo + 1; // pageNo始终为加载的下一页数据。
			adapter.getItems().addAll(list);
			adapter.notifyDataSetChanged();
			listView.onRefreshComplete();
			statusHelper.onLoadComplete();
			// The no-data view appears only when the adapter holds no items after this page is
			// added.
			if(CollectionUtils.isEmpty(adapter.getItems())){
				showNoData();
			}
		}else
		{
			// Any failure shows the reload view, even when rows are already shown.
			showReload();
		}

		Logger2.info(this, "onQueryShenquLatestRank result=%d,nextPageNo=%d,listSize=%d",
				result, pageNo, list.size());
	}
	
	@Override
	public View.OnClickListener getLoadListener() {
		return new ShenquLatestRetryClickListener(this);
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

	@Override
	public void onHeaderClick(StickyListHeadersListView l, View header,
			int itemPosition, long headerId, boolean currentlySticky) {
	}

	@TargetApi(11)
	@Override
	public void onStickyHeaderOffsetChanged(StickyListHeadersListView l,
			View header, int offset) {
	}

	@TargetApi(11)
	@Override
	public void onStickyHeaderChanged(StickyListHeadersListView l,
			View header, int position, long headerId) {
		// setAlpha needs API 11, which the TargetApi annotation marks; each new sticky header is
		// made fully opaque.
		header.setAlpha(1);
	}

}
