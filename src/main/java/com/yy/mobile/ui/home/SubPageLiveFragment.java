/*
 * Shows one sub-tab's paged list of live entries for the dataCode/subDataCode pair in menuInfo,
 * requesting pages from ChannelStatsManager and handing results to the adapter. Results come back
 * through onPageInfo and onMultiPageInfo, which ignore any response whose codes differ from this
 * tab's menuInfo. The first load runs once: in onCreateView for a fresh fragment or, after a state
 * restore, on the first visibility hint, page scroll or (for tab 0) resume, gated by
 * pendingFirstLoad. A handler tick every 5 seconds re-requests page 1 once 10 minutes have passed
 * since lastUpdateTime, and a refresh arriving after 5 minutes copies thumbnails from preLiveList
 * onto matching new entries. The list, page number, last-page flag, preLiveList and lastUpdateTime
 * survive instance-state saves.
 */
package com.yy.mobile.ui.home;

import com.duowan.mobile.jlmusic.R;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.GestureDetectorCompat;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.ImageScrollListener;
import com.yy.mobile.ui.gamelive.GameLiveHelper;
import com.yy.mobile.ui.widget.StatusController;
import com.yy.mobile.ui.widget.StatusLayout;
import com.yy.mobile.ui.widget.pager.PagerFragment;
import com.yy.mobile.util.NetworkUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreManager;
import com.garvato.core.live.ChannelStatsManager;
import com.garvato.core.live.INotifyLoadClient;
import com.garvato.core.live.ISubPageClient;
import com.garvato.core.live.gson.LiveInfo;
import com.garvato.core.live.gson.LivePage;
import com.garvato.core.live.gson.MenuInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 子tab页面逻辑
 */
public class SubPageLiveFragment extends PagerFragment implements INotifyLoadClient, ISubPageClient {

	/**
	 * Replaced in onCreate by the argument parcel when present and again in onCreateView on
	 * restore; its dataCode and subDataCode key every query and filter every response.
	 */
	MenuInfo menuInfo = new MenuInfo();

	/**
	 * Page most recently requested; reset to 1 by loadFirstPage and pre-incremented by load-more,
	 * so reloadCurrentPage re-requests that page, even one whose load failed.
	 */
	int pageNo = 1;

	/**
	 * 子标签的index
	 */
	private int subTabIndex = -1;

	private AnchorInfoPredicate adapter;

	/**
	 * After each adapter update this is reassigned to the adapter's own list, so what gets saved
	 * is what the list shows.
	 */
	private ArrayList<LiveInfo> liveList = new ArrayList<LiveInfo>();
	/**
	 * Entries gathered since the last page-1 load (or replaced wholesale by a multi-page result);
	 * the thumbnail matching in onMultiPageInfo and mergeLiveList removes entries from it as they
	 * match.
	 */
	private ArrayList<LiveInfo> preLiveList = new ArrayList<LiveInfo>();

	boolean isLastPage = false;

	PullToRefreshListView listView;

	TextView retryView;
	GestureDetectorCompat gestureDetector;
	/**
	 * 整体状态管理
	 */
	private StatusController statusHelper;

	/**
	 * 当前刷新时间
	 */
	private long lastUpdateTime;

	/**
	 * Arguments are read back in onCreate under the same two keys; a missing index defaults to -1.
	 */
	public static SubPageLiveFragment getInstance(MenuInfo info, int subTabIndex) {
		SubPageLiveFragment subPageFragment = new SubPageLiveFragment();
		Bundle bundle = new Bundle();
		bundle.putParcelable("key_menu_info", info);
		bundle.putInt("key_sub_tab_index", subTabIndex);
		subPageFragment.setArguments(bundle);

		return subPageFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();

		// A fresh fragment starts with this false, so its first onResume does not reload; onResume
		// then sets it true for every later resume.
		mResumeLoad = savedInstanceState != null;
		if (bundle != null) {
			MenuInfo paramMenuInfo = bundle.getParcelable("key_menu_info");
			// Keeps the default empty MenuInfo when the parcel is absent, so later menuInfo field
			// reads do not hit null.
			if (paramMenuInfo != null) menuInfo = paramMenuInfo;
			subTabIndex = bundle.getInt("key_sub_tab_index", -1);
		}

	}

	/**
	 * 是否需要首次加载
	 */
	private boolean pendingFirstLoad;

	/**
	 * 复活模式下恢复的数据  是否要加载。 值为true的时候，才会去更新数据
	 */
	private boolean mResumeLoad;

	private boolean mRestored = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Set on every view creation; only the fresh-state branch below clears it, so a restored
		// view waits for a visibility, resume or page-scroll callback to do its first load.
		pendingFirstLoad = true;
		View view = inflater.inflate(R.layout.fragment_sub_page_live, container, false);

		listView = (PullToRefreshListView) view.findViewById(R.id.lv_listview);

		retryView = (TextView) view.findViewById(R.id.click_refresh);
		retryView.setVisibility(View.GONE);
		retryView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (NetworkUtils.getNetworkAvailable(getContext())) {
					hideRetryView();
					reloadCurrentPage();
				} else {
					checkNetToast();
				}
			}

		});

		adapter = new AnchorInfoPredicate(getActivity());
		adapter.setMenuInfo(menuInfo);

		listView.setAdapter(adapter);

		if (menuInfo.templateId == 0) {
			GameLiveHelper.fetchLiveState();
		}

		Fragment vf = null;

		// The gesture detector is attached only when a fragment tagged "TAG_LIVING_FRAGMENT"
		// exists in the activity's fragment manager.
		if (getActivity() != null && getActivity().getSupportFragmentManager() != null) {
			vf = getActivity().getSupportFragmentManager().findFragmentByTag("TAG_LIVING_FRAGMENT");
		}
		if (vf != null) {
			initGesture();

			gestureDetector = createGestureDetector();
			ListView clistView = listView.getRefreshableView();
			clistView.setOnTouchListener(new OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (gestureDetector == null) {
						return true;
					}

					// Returning false always lets the ListView handle the touch; when the detector
					// reports a gesture, the event is turned into ACTION_CANCEL first, so the list
					// sees a cancel instead.
					boolean result = gestureDetector.onTouchEvent(event);
					if (result) {
						event.setAction(MotionEvent.ACTION_CANCEL);
					}

					return false;
				}

			});
		}

		listView.setOnRefreshListener(refreshListener);

		statusHelper = new StatusController((StatusLayout) view.findViewById(R.id.sub_page_container));
		statusHelper.setCustomNoData(new StatusController.CustomNoData() {

			@Override
			public void onClick() {
				AnchorInfoPredicate mAdapter = adapter;
				if (mAdapter == null || menuInfo == null) {
					return;
				}
				List<LiveInfo> liveList = mAdapter.getLiveList();
				// Shows the loading status only when the adapter has nothing to show; otherwise
				// the reload runs with the current list left visible.
				loadFirstPage(liveList == null || liveList.size() == 0);
			}

			@Override
			public String getNodataTips() {
				return "查看更多";
			}
		});
		statusHelper.setCustomError(new StatusController.CustomError() {

			@Override
			public void onClick() {
				if (NetworkUtils.getNetworkAvailable(getContext())) {
					hideRetryView();
					reloadCurrentPage();
				} else {
					checkNetToast();
				}
			}

		});

		Logger2.info(this, "tabdev, menuinfo + = " + menuInfo.tabName + "savedInstanceState = " + savedInstanceState);
		listView.setOnScrollListener(new ImageScrollListener(ImageLoader.getInstance(), statusHelper));

		if (savedInstanceState != null) {

			// These reads must use the same keys written in onSaveInstanceState.
			liveList = savedInstanceState.getParcelableArrayList("live_list");

			menuInfo = savedInstanceState.getParcelable("key_menu_info");

			pageNo = savedInstanceState.getInt("KEY_PAGE_NO", 1);

			isLastPage = savedInstanceState.getBoolean("KEY_IS_LAST_PAGE", false);

			preLiveList = savedInstanceState.getParcelableArrayList("PRE_LIVE_LIST");

			lastUpdateTime = savedInstanceState.getLong("KEY_LAST_UPDATE_TIME");

			Logger2.debug(this, "page onrestore set data, mRestored = " + mRestored);
			// mRestored is set by onRestore; when it came first, the restored list is shown at
			// once and the flag is cleared so it is applied only once.
			if (mRestored) {
				adapter.setData(liveList, true, isLastPage);
				mRestored = false;
			}
		} else {
			// Fresh fragment: load page 1 with the loading status and start the 5-second tick.
			loadFirstPage(true);

			scheduleDelayedLoad();
			// 第一次主动加载，之后不再由这里主动加载
			pendingFirstLoad = false;
		}
		// The root view's id becomes the sub-tab index; the default -1 equals View.NO_ID.
		view.setId(subTabIndex);

		return view;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Every key here must match a read in onCreateView; a key added on one side only is
		// silently lost or defaulted.
		outState.putParcelableArrayList("live_list", liveList);
		outState.putParcelable("key_menu_info", menuInfo);
		outState.putBoolean("KEY_IS_LAST_PAGE", isLastPage);

		outState.putInt("KEY_PAGE_NO", pageNo);

		outState.putParcelableArrayList("PRE_LIVE_LIST", preLiveList);

		outState.putLong("KEY_LAST_UPDATE_TIME", lastUpdateTime);

		Logger2.debug(this, "tabdev, saving onSaveInstanceState menuinfo + = " + menuInfo.tabName + ", mLiveList = " + liveList);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

		if (isVisibleToUser) {
			// pendingFirstLoad is only set true in onCreateView, so a hint that arrives before the
			// view exists skips both branches and touches no null adapter. An empty list triggers
			// a network load; a restored non-empty list is just shown.
			if (pendingFirstLoad && StringUtils2.isEmpty(liveList)) {
				loadFirstPage(true);
			} else if (pendingFirstLoad && !StringUtils2.isEmpty(liveList)) {
				adapter.setData(liveList, true, isLastPage);
			}
			scheduleDelayedLoad();
			pendingFirstLoad = false;
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// True only from the second resume on, or on the first resume after a state restore;
		// reloads the current page, not page 1.
		if (mResumeLoad) {
			reloadCurrentPage();
		}

		Logger2.info(this, "onResume savedInstanceState mResumeLoad = " + mResumeLoad + "," + menuInfo.tabName);

		mResumeLoad = true;
		scheduleDelayedLoad();

		// Only the sub-tab at index 0 takes its pending first load here; other tabs wait for a
		// visibility hint or page scroll.
		if (subTabIndex == 0) {
			if (pendingFirstLoad && StringUtils2.isEmpty(liveList)) {
				loadFirstPage(true);
			} else if (pendingFirstLoad && !StringUtils2.isEmpty(liveList)) {
				adapter.setData(liveList, true, isLastPage);
			}

			scheduleDelayedLoad();
			pendingFirstLoad = false;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Ends a pull-to-refresh still in progress so its indicator does not stay shown while
		// paused.
		if (listView.isRefreshing()) {
			listView.onRefreshComplete();
		}
		Logger2.info("zs ", "onPause");
	}

	@Override
	public void onSelected(int position) {
		super.onSelected(position);
		Logger2.info(this, "tabdev, onSelected position = " + position);
	}

	@Override
	public void onUnSelected(int position) {
		super.onUnSelected(position);
		Logger2.info(this, "tabdev, onUnSelected position = " + position);
	}

	@Override
	public void onPageScrollComplete(int position) {
		super.onPageScrollComplete(position);
		Logger2.info(this, "tabdev, onPageScrollComplete position = " + position + ", menuinfo = " + menuInfo.tabName);

		if (pendingFirstLoad && StringUtils2.isEmpty(liveList)) {
			loadFirstPage(true);
		} else if (pendingFirstLoad && !StringUtils2.isEmpty(liveList)) {
			adapter.setData(liveList, true, isLastPage);
		}

		scheduleDelayedLoad();
		pendingFirstLoad = false;
	}

	@Override
	public void onRestore() {
		super.onRestore();
		Logger2.debug(this, "page onrestore");
		// Read and cleared in onCreateView's restore branch.
		mRestored = true;
	}

	/**
	 * ListView下拉刷新监听
	 */
	private PullToRefreshBase.OnRefreshListener<ListView> refreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {

		@Override
		public void onRefresh(PullToRefreshBase<ListView> refreshView) {
			if (NetworkUtils.getNetworkAvailable(getContext())) {
				hideRetryView();

				reloadCurrentPage();
			} else {
				checkNetToast();
				// Without network no query is sent, so the pull indicator is ended here; otherwise
				// onPageInfo ends it when the reply arrives.
				refreshView.onRefreshComplete();
			}
		}

	};

	private void reloadCurrentPage() {

		Logger2.info(this, "tabdev, resumeLoad");
		if (NetworkUtils.getNetworkAvailable(getContext())) {
			// Network is checked again here because several callers reach this without checking;
			// nothing is sent when offline.
			CoreManager.getCore(ChannelStatsManager.class).queryPage(menuInfo.dataCode, menuInfo.subDataCode, pageNo);
		}
	}

	final void loadFirstPage(boolean showStatus) {
		Logger2.warn(this, "[startTab], loadFirstPage dataCode = " + menuInfo.dataCode + " subDataCode = " + menuInfo.subDataCode);
		// Resetting to 1 makes a later reload or load-more start from the first page again.
		pageNo = 1;

		if (showStatus) showLoading(getView(), 0, 0);
		hideRetryView();
		CoreManager.getCore(ChannelStatsManager.class).queryPage(menuInfo.dataCode, menuInfo.subDataCode, pageNo);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		Logger2.info(this, "tabdev, onDestroyView menuinfo + = " + menuInfo.tabName);
		// Stops the 5-second tick so it does not run on for a destroyed view.
		if (delayedLoadTask != null) {
			handler.removeCallbacks(delayedLoadTask);
		}
	}

	final void hideRetryView() {
		retryView.setVisibility(View.GONE);
	}

	/**
	 * 定时检测是否需要更新
	 */
	/** Touches on the list are watched while the page sits in the live tab. */
	private void initGesture() {
		Logger2.debug(this, "initGesture " + menuInfo);
	}

	/** The list's gesture detector: it claims no gesture, so the list keeps every touch. */
	private GestureDetectorCompat createGestureDetector() {
		return new GestureDetectorCompat(getActivity(), new GestureDetector.SimpleOnGestureListener());
	}

	/**
	 * Created with no looper argument, so it binds to the looper of the thread that constructs the
	 * fragment, and the tick runs on that thread.
	 */
	Handler handler = new Handler();
	private Runnable delayedLoadTask = new Runnable() {

		@Override
		public void run() {
			long currentTime = System.currentTimeMillis();
			// Example: lastUpdateTime = T, a tick at T + 11 min gives 660000 ms > 600000 ms, so
			// page 1 is re-requested. If no result updates lastUpdateTime, every following tick 5
			// seconds later asks again.
			if (lastUpdateTime != 0 && currentTime - lastUpdateTime > 10 * 60 * 1000L) {

				CoreManager.getCore(ChannelStatsManager.class).queryMultiPage(menuInfo.dataCode, menuInfo.subDataCode,
						1);
			} else if (lastUpdateTime == 0) {
				// A zero timestamp means no page-1 load has stamped it yet; the first tick stamps
				// it, so the 10-minute window starts then.
				lastUpdateTime = currentTime;
			}

			// Each tick schedules the next, so the check repeats every 5 seconds until
			// onDestroyView removes it.
			scheduleDelayedLoad();
		}

	};

	@Override
	public void onMultiPageInfo(int code, List<LiveInfo> data, String dataCode,
			String subDataCode) {
		// A response with empty codes or no menuInfo is only logged; responses for other tabs pass
		// this check and are dropped by the equality test below.
		if (menuInfo != null
				&& !StringUtils2.isEmpty(dataCode)
				&& !StringUtils2.isEmpty(subDataCode)) {
			if (dataCode.equals(menuInfo.dataCode)
					&& subDataCode.equals(menuInfo.subDataCode)) {
				Logger2.info(this, "tabdev, onMultiPageInfo, dataCode = " + dataCode + ", subDataCode = " + subDataCode + ", menuinfo = " + menuInfo);

				// 超过5分钟后刷新时，只更新列表图片
				List<LiveInfo> targetLive = data;
				List<LiveInfo> oldLive = preLiveList;
				// Only after 5 minutes are new entries matched against preLiveList and the list
				// redrawn. Example: lastUpdateTime = T and a result at T + 6 min gives 360000 >
				// 300000, so the list is updated; at T + 3 min it is not, and only preLiveList
				// changes.
				if (lastUpdateTime != 0
						&& System.currentTimeMillis() - lastUpdateTime > 5 * 60
								* 1000) {
					Logger2.warn(this, "[%s,%s] refresh, over 5min", dataCode,
							subDataCode);
					if (code == 0 && !StringUtils2.isEmpty(targetLive)) {
						Logger2.warn(this,
								"[%s,%s] refresh, start compare. targetLive:%d, oldLive:%d",
								dataCode, subDataCode, targetLive.size(),
								oldLive.size());
						// For each new entry, the first equal old one gives its thumbnail to the
						// new entry, so an unchanged room keeps the image it already showed.
						for (LiveInfo ti : targetLive) {
							for (LiveInfo oi : oldLive) {
								if (ti.equals(oi)) {
									Logger2.warn(this,
											"[%s,%s] refresh, match. %s",
											dataCode, subDataCode, ti.liveName);
									Logger2.warn(this,
											"[%s,%s]refresh, change old pic %s to %s",
											dataCode, subDataCode, ti.thumb,
											oi.thumb);
									ti.thumb = oi.thumb;
									// Removing the matched old entry lets it match only one new
									// entry; the break right after it is needed because the inner
									// for-each would fail to go on over a list changed under it.
									oldLive.remove(oi);
									break;
								}
							}
						}
						Logger2.warn(this,
								"[%s,%s] refresh,out %d oldLive.", dataCode,
								subDataCode, oldLive.size());

						// The list and lastUpdateTime change only on a successful, non-empty
						// result, so a failed refresh leaves the old list and lets the tick retry.
						adapter.setData(data, true, isLastPage);
						liveList = adapter.getLiveList();
						lastUpdateTime = System.currentTimeMillis();
					}
				}
				// Whatever branch ran, preLiveList becomes exactly this result, ready for the next
				// comparison.
				preLiveList.clear();
				preLiveList.addAll(data);

			}
		} else {
			Logger2.error(this, "tabdev, onMultiPageInfo error, dataCode = " + dataCode + ", subDataCode = " + subDataCode + ", menuinfo = " + menuInfo);
		}
	}

	@Override
	public void onPageInfo(int code, LivePage data, String dataCode, String subDataCode, boolean isPageLoad) {
		if (menuInfo != null
				&& !StringUtils2.isEmpty(dataCode)
				&& !StringUtils2.isEmpty(subDataCode)) {
			if (dataCode.equals(menuInfo.dataCode)
					&& subDataCode.equals(menuInfo.subDataCode)) {
				statusHelper.hideTips();
				listView.onRefreshComplete();

				// Replies not flagged as a page load go to mergeLiveList; the status tips and pull
				// indicator are cleared above for both kinds.
				if (!isPageLoad) {
					mergeLiveList(code, data, dataCode, subDataCode);
				} else {
					// 列表更新时间
					if (pageNo == 1)
						lastUpdateTime = System.currentTimeMillis();
					// 对所有的获取的到的分页数据，都保存到preLiveList。这样在用于刷新时比较，可以得到上次刷新以来累计历史信息。
					if (data != null && !StringUtils2.isEmpty(data.liveList)) {
						// A page-1 reply starts preLiveList over; later pages are appended, so it
						// holds all pages loaded since.
						if (pageNo == 1)
							preLiveList.clear();
						preLiveList.addAll(data.liveList);
					}

					hideStatus();
					Logger2.debug(this, "tabdev, onPageInfo, dataCode = " + dataCode + ", subDataCode = " + subDataCode + ", menuinfo = " + menuInfo);
					Logger2.debug(this, "tabdev, onPageInfo, code = " + code + ", data = " + data);

					// The adapter is told whether this is the first page, which decides whether it
					// starts over or appends; liveList then tracks the adapter's list.
					if (code == 0 && data != null) {
						isLastPage = data.isLastPage();

						adapter.setData(data.liveList, data.isFirstPage(), isLastPage);
						liveList = adapter.getLiveList();
					} else {
						// No data at all: an empty list gets the full reload view, while a filled
						// list keeps its content and shows a page error plus the network toast.
						if (data == null) {
							if (StringUtils2.isEmpty(adapter.getLiveList())) {
								showReload();
							} else {
								showPageError(0);
								checkNetToast();
							}
						} else {
							// A failed first page gets the full reload view; a failed later page
							// only shows a page error, keeping earlier pages on screen.
							if (data.isFirstPage()) {
								showReload();
							} else {
								showPageError(0);
							}
						}
					}
				}
			}
		} else {
			Logger2.error(this, "tabdev, onPageInfo error, dataCode = " + dataCode + ", subDataCode = " + subDataCode + ", menuinfo = " + menuInfo);
		}
	}

	private void mergeLiveList(int code, LivePage data, String dataCode,
			String subDataCode) {
		// 超过5分钟后刷新时，只更新列表图片
		if (code == 0 && data != null) {
			// Same thumbnail reuse as onMultiPageInfo, but matched by liveId, and it leaves
			// lastUpdateTime unchanged, so the 5-minute window stays open for later merges.
			List<LiveInfo> targetLive = data.liveList;
			List<LiveInfo> oldLive = preLiveList;
			if (lastUpdateTime != 0
					&& System.currentTimeMillis() - lastUpdateTime > 5 * 60
							* 1000) {
				Logger2.warn(this, "[%s,%s] refresh, over 5min", dataCode,
						subDataCode);
				if (code == 0 && !StringUtils2.isEmpty(targetLive)) {
					Logger2.warn(this,
							"[%s,%s] refresh, start compare. targetLive:%d, oldLive:%d",
							dataCode, subDataCode, targetLive.size(),
							oldLive.size());
					for (LiveInfo ti : targetLive) {
						for (LiveInfo oi : oldLive) {
							// The removal below is called with the new entry, not the matched old
							// one; the break keeps the inner loop from going on after the list
							// changes.
							if (ti.liveId == oi.liveId) {
								ti.thumb = oi.thumb;
								oldLive.remove(ti);
								break;
							}
						}
					}
					Logger2.warn(this,
							"[%s,%s] refresh,out %d oldLive.", dataCode,
							subDataCode, oldLive.size());

					// Shown as a first page, replacing the whole list with this result.
					adapter.setData(data.liveList, true, isLastPage);
					liveList = adapter.getLiveList();
				}
			}
			// Unlike onMultiPageInfo, the result is appended to preLiveList instead of replacing
			// it, whether or not the list was redrawn.
			preLiveList.addAll(data.liveList);
		}
	}

	@Override
	public void onNotifyLoad(boolean isMainTabShown) {
		Logger2.debug(this, "tabdev, onNotifyLoad load = " + isMainTabShown);

		// Only reloads when the main tab is reported shown; a hidden main tab sends no query.
		if (isMainTabShown) {
			reloadCurrentPage();
		}
	}

	@Override
	public OnClickListener getLoadListener() {
		return new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (NetworkUtils.getNetworkAvailable(getContext())) {
					hideRetryView();
					
					reloadCurrentPage();
				} else {
					checkNetToast();
				}
			}
		};
	}

	@Override
	public OnClickListener getLoadMoreListener() {
		return new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (NetworkUtils.getNetworkAvailable(getContext())) {
					hideRetryView();
				} else {
					checkNetToast();
					return;
				}
				// pageNo is incremented before the query is sent and is not rolled back if it
				// fails, so a later reload asks for this same page again.
				CoreManager.getCore(ChannelStatsManager.class).queryPage(menuInfo.dataCode, menuInfo.subDataCode, ++pageNo);
				
			}

		};
	}
	
	/**
	 * 每5秒定时检查一次是否需要刷新
	 */
	private void scheduleDelayedLoad() {
		// 取消之前的任务
		if (delayedLoadTask != null) {
			// Removing before posting keeps at most one tick pending however many callbacks call
			// this, so the period restarts at 5 seconds each time.
			handler.removeCallbacks(delayedLoadTask);
		}
		// 创建新任务
		handler.postDelayed(delayedLoadTask, 5 * 1000L);
	}
	
}
