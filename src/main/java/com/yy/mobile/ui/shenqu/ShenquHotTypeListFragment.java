/*
 * Shows the hot ranking page as a pull-to-refresh list fed by ShenquCore answers. Building the
 * view asks for share texts and the full main-page ranking. That answer replaces the adapter's
 * rows, restarts paging, stores today's date and time string, and may start a refresh countdown.
 * Later pages come from tag-rank requests, which are matched to their answers through
 * tagRequestPending and the echoed tag id and offset, and are appended until the server reports
 * the end. Time-point answers, asked for when an hour is picked, are inserted into the rows
 * already shown.
 */
package com.yy.mobile.ui.shenqu;

import com.duowan.mobile.jlmusic.R;
import android.os.Bundle;
import android.support.v4.view.GestureDetectorCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.ImageScrollListener;
import com.yy.mobile.ui.widget.StatusController;
import com.yy.mobile.ui.widget.StatusLayout;
import com.yy.mobile.util.collection.CollectionUtils;
import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ClientEvent;
import com.garvato.core.CoreManager2;
import com.garvato.core.ent.EntError;
import com.garvato.core.live.gson.MenuInfo;
import com.garvato.core.shenqu.IShenquClient;
import com.garvato.core.shenqu.ShenquCore;
import com.garvato.core.shenqu.ShenquProtocol;

import java.util.List;
import java.util.Map;

public class ShenquHotTypeListFragment extends ShenquPagerFragment {
	/**
	 * Static, so one switch serves every instance: while it is false, time-point answers are
	 * dropped.
	 */
	public static boolean timePointEnabled = true;
	PullToRefreshListView listView;
	StatusController statusHelper;
	TextView headerText;
	GestureDetectorCompat gestureDetector;
	private ShenquHotListTypeAdapter adapter;
	/**
	 * Page the next tag-rank request asks for. The main-page answer resets it to 1, and each tag
	 * page that is not the last moves it on by one.
	 */
	int pageNo = 1;
	/**
	 * The running refresh countdown, or null. A new countdown starts only while this is null, so
	 * no more than one runs.
	 */
	RefreshCountDownTimer countDownTimer;
	TimeLayoutClickListener pageLoader;
	/**
	 * While true, a main-page answer may start the countdown; while false, that answer cancels any
	 * running one.
	 */
	boolean keepCountDown = true;
	boolean isEnd = false;
	private View footerView;
	private TextView footerText;
	/**
	 * Set when a tag-rank request goes out and cleared only by a matching answer. Tag answers that
	 * arrive while it is false are ignored.
	 */
	boolean tagRequestPending;
	
	private boolean isPending = false;
	public int curTimeZone = 0;
	/**
	 * Filled from the main-page answer's todayDate entry and put in front of a picked hour in
	 * setTimeString.
	 */
	public String todayDate = "";
	public String timeString = "";
	boolean isActive = true;
	public String subDataCode = "";
	public MenuInfo menuInfo = null;

	public static ShenquHotTypeListFragment newInstance(Bundle arguments) {
		ShenquHotTypeListFragment fragment = new ShenquHotTypeListFragment();
		fragment.setArguments(arguments);
		return fragment;
	}

	public ShenquHotTypeListFragment() {
		tagRequestPending = false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	public void setCurTimeZone(int timeZone){
		curTimeZone = timeZone;
	}

	/** The scroll-to-top button the list's scroll shows and hides (none on this page). */
	View scrollTopView;

	PullToRefreshListView getHotListView() {
		return listView;
	}

	/** The countdown ended: the next main-page answer starts a new one. */
	static void resetTimeStatus(ShenquHotTypeListFragment fragment) {
		fragment.countDownTimer = null;
	}

	/** An hour was picked: asks that slot's ranking of today. */
	static void setTimeString(ShenquHotTypeListFragment fragment, String time) {
		// The request string is todayDate, one space, then the picked time.
		fragment.requestTimePointRank(fragment.todayDate + " " + time);
	}

	/** 请求某一时间点的排行。 */
	void requestTimePointRank(String timePoint) {
		Logger2.info(this, "--- reqQueryShenquTimePointRank ---- ");
		// Only the time point varies here; the answer arrives in onQueryShenquTimePointRank.
		CoreManager2.getCore(ShenquCore.class).queryTimePointRank(0, 1, 5, timePoint);
	}

	/** 按当前页码请求标签排行。 */
	void requestTagRank() {
		// Set before sending so that onQueryShenquTagRank accepts the answer.
		tagRequestPending = true;
		// The tag id sent here is the same "10014" that onQueryShenquTagRank checks in req_tagid.
		CoreManager2.getCore(ShenquCore.class).queryTagRank(Long.parseLong("10014"), pageNo);
		hideStatus();
		Logger2.info(this, "reqQueryShenquTagRank reqPageNo=%d,pageSize=%d", pageNo, 20);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Logger2.info(this, "--onCreateView--");

		View view = inflater.inflate(R.layout.shenqu_main_list, container, false);
		footerView = inflater.inflate(R.layout.shenqu_list_footer, null, false);
		footerText = (TextView) footerView.findViewById(R.id.text);
		// The arguments supply the menu first; when the fragment is recreated, the saved state
		// below overrides it.
		menuInfo = getArguments().getParcelable("menuInfo");
		if(menuInfo != null){
			subDataCode = menuInfo.subDataCode;
		}
		listView = (PullToRefreshListView) view.findViewById(R.id.shenqu_list);
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		
		footerView.setOnClickListener(new FootViewClickListener(this, (byte) 0));
		
		adapter = new ShenquHotListTypeAdapter(this, getActivity());
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new HotTypePullListener(this));
		statusHelper = new StatusController((StatusLayout) view.findViewById(R.id.shenqu_status));
		statusHelper.setLoadListener(new HotTypeLoadListener(this));
		statusHelper.setScrollListener(new HotTypeScrollListener(this));
		listView.setOnScrollListener(new ImageScrollListener(ImageLoader.getInstance(), statusHelper));
		initGestureListener();
		gestureDetector = createGestureDetector();
		listView.getRefreshableView().setOnTouchListener(new HotTypeTouchListener(this));
		if(savedInstanceState != null){
			menuInfo = (MenuInfo) savedInstanceState.get("menuInfo");
			if(menuInfo != null){
				subDataCode = menuInfo.subDataCode;
			}
		}
		// Both requests start together; their answers arrive in onQueryShareRecommend and
		// onQueryShenquMainPageRankAllRank.
		CoreManager2.getCore(ShenquCore.class).queryShareRecommend();
		requestMainPageAllRank();
		// The loading view is shown after the request because requestMainPageAllRank hides the
		// status view.
		showLoading(view);
		return view;
	}
	
	/**
	 * (神趣界面)查询全部排行信息。
	 */
	final void requestMainPageAllRank() {
		CoreManager2.getCore(ShenquCore.class).queryMainPageAllRank();
		hideStatus();
		Logger2.info(this, "--reqQueryShenquMainPagAllRank()--");
	}
	
	@Override
	public View.OnClickListener getLoadListener() {
		return new LoadingRetryListener(this);
	}
	
	@Override
	public View.OnClickListener getLoadMoreListener() {
		// A load-more retry uses the same listener as a full reload.
		return getLoadListener();
	}
	
	/** 分享 **/
	@ClientEvent(IShenquClient.class)
	public void onQueryShareRecommend(long result, Map<String, String> content, Map<String, String> extendInfo) {
		Logger2.info(this, "onQueryShareRecommend-->result=" + result + ", content=" + content + ", extendInfo="
				+ extendInfo);
		// Only a successful answer with content updates the shared share texts; otherwise the
		// earlier values stay.
		if (result == 0 && (content == null) == false) {
			String ra = content.get("ra");
			String rb = content.get("rb");
			String rc = content.get("rc");
			String rd = content.get("rd");
			Logger2.info(this, "ra=%s,rb=%s,rc=%s,rd=%s", ra, rb, rc, rd);
			ShenquShareManager.getInstance().setTitlePrefix(ra);
			ShenquShareManager.getInstance().setTitleSuffix(rb);
			ShenquShareManager.getInstance().setTextPrefix(rc);
			ShenquShareManager.getInstance().setTextSuffix(rd);
		}
	}
	
	@ClientEvent(IShenquClient.class)
	public void onQueryShenquTagRankError(EntError entError) {
		Logger2.info(this, " == onQueryShenquTagRankError == ");
		// A failed tag page only ends the spinners. Rows stay, and tagRequestPending stays set.
		statusHelper.onLoadComplete();
		listView.onRefreshComplete();
	}

	@ClientEvent(IShenquClient.class)
	public void onQueryShenquTagRank(long result, List<ShenquProtocol.ShenquDetailMarshall> list, boolean isEnd,
			Map<String, String> extendInfo) {
		Logger2.info(this, " onQueryShenquTagRank result = "+result+", list.size = "+list.size()+" isEnd = "+isEnd+", req_tagid="+
				extendInfo.get("req_tagid")+", req_offset="+extendInfo.get("req_offset"));
			if (tagRequestPending) {
				hideStatus();
				listView.onRefreshComplete();
				statusHelper.onLoadComplete();
				// Accepts only answers for tag "10014" whose offset is all digits. Any other
				// answer leaves tagRequestPending set.
				if ("10014".equals(extendInfo.get("req_tagid"))) {
					String  offset = extendInfo.get("req_offset");
					if (!CollectionUtils.isNullOrEmpty(offset) && TextUtils.isDigitsOnly(offset)) {
						tagRequestPending = false;
						if (result == 0) {
							// Example: with pageNo 3 and isEnd false, the next request asks for
							// page 4; with isEnd true, it stays at 3.
							this.isEnd = isEnd;
							// The second argument is true only while pageNo is 1, which is the
							// first tag page.
							adapter.appendData(list, pageNo < 2);
		
							pageNo = this.isEnd ? pageNo : pageNo + 1; // pageNo始终为加载的下一页数据。
		
							if (this.isEnd) {
								Logger2.info(this, "mListView.getRefreshableView().getFooterViewsCount()=" + listView.getRefreshableView().getFooterViewsCount());
								// Adds the end footer only while the list holds exactly one footer
								// view. Once it is added the count becomes two, so later end
								// answers don't add it again.
								if (listView.getRefreshableView().getFooterViewsCount() == 1) {
									listView.getRefreshableView().addFooterView(footerView);
								}
							}
						} else {
							// A failed page keeps the rows already shown and adds a page error;
							// with no rows, the reload view appears instead.
							if (adapter.getCount() > 0) {
								showPageError(0);
							} else {
								showReload();
							}
						}
						Logger2.info(this, "onQueryShenquTagRank result=%d,listSize=%d,nextPageNo=%d,isEnd=%s",
								result, list.size(),
								pageNo,
								String.valueOf(isEnd));
					}
				}
			}
	}

	@ClientEvent(IShenquClient.class)
	public void onQueryShenquMainPageRankAllRank(long result, List<ShenquProtocol.ShenquDetailMarshall> tagList,List<Uint32> tagIdList, Map<String, String> extendInfo) {
	    Logger2.info(this, "result=%d,listSize=%d,tagIdListSize=%d", result, tagList.size(), tagIdList.size());
		hideStatus();
		listView.onRefreshComplete();
		statusHelper.onLoadComplete();
		// The end footer goes away because this answer restarts paging from page 1.
		listView.getRefreshableView().removeFooterView(footerView);
		if (result == 0) {
			pageNo = 1;
			this.isEnd = false;
			long mSecond = 0;
			if(! extendInfo.isEmpty())
			{
				String  second = extendInfo.get("secondLeft");
				Logger2.info(this, "onQueryShenquMainPageAllRank secondLeft mSecond=" + second);
				if (!CollectionUtils.isNullOrEmpty(second) && TextUtils.isDigitsOnly(second)) {
					// secondLeft is in seconds, so "90" gives 90000 ms. A missing or non-digit
					// value leaves 0, which starts no countdown.
					mSecond = Integer.parseInt(second) * 1000;
				}

				// Either value becomes null when the map is non-empty but lacks that key.
				todayDate = extendInfo.get("todayDate");
				timeString = extendInfo.get("timeString");

				Logger2.info(this, "mTodayDate = " + todayDate + " , mTimeStr = " + timeString);
			}else {
				Logger2.info(this, "==onQueryShenquMainPageAllRank extendInfo.isEmpty()==");
			}
			// The adapter's lists are cleared only when new rows arrived, so a successful but
			// empty answer keeps the old rows.
			if (tagList.size() > 0) {
				adapter.getDataList().clear();
				adapter.getLineData().clear();
				adapter.getTitleIndexes().clear();
				adapter.viewTypeIndexes.clear();
				adapter.resetTitleCounter();
			}
			if (tagList.size() > 0) {
				adapter.setData(tagList, tagIdList);
			}

			// Starts a countdown only when it is enabled, rows exist, none is running and a
			// positive time came back.
			if (keepCountDown && adapter.getCount() != 0 && countDownTimer == null && mSecond > 0) {
				countDownTimer = new RefreshCountDownTimer(this, mSecond);
				countDownTimer.start();
			}
			
			if (!keepCountDown && countDownTimer != null) {
				countDownTimer.cancel();
				countDownTimer = null;
			}

			// No rows at all shows the no-data view. Rows kept from before while this answer was
			// empty show a page error.
			if (adapter.getCount() == 0) {
				showNoData();
			} else
			{
				if (CollectionUtils.isEmpty(tagList)) {
					showPageError(0);
				}
			}
		} else {
			if (adapter.getCount() > 0) {
				showPageError(0);
			} else {
				showReload();
			}
		}

		Logger2.info(this, "onQueryShenquMainPageAllRank result=%d,listSize=%d",
				result, tagList.size());

	}

	@ClientEvent(IShenquClient.class)
	public void onQueryShenquActivityRankError(EntError entError) {
	}

	@ClientEvent(IShenquClient.class)
	public void onQueryShenquTimePointAllRankError(EntError entError) {
		Logger2.info(this, "onQueryShenquTimePointAllRankError entError Message:"
				+ entError.reason);
		statusHelper.onLoadComplete();
		listView.onRefreshComplete();
		// On failure the shown rows stay; the reload view appears only when the adapter has no
		// line data.
		if (adapter.getLineData().isEmpty()) {
			Logger2.info(this, " == onQueryShenquTimePointAllRankError  mAdapter.getData().isEmpty() == ");
			showReload();
		}
	}

	@ClientEvent(IShenquClient.class)
	public void onQueryShenquMainPageRankAllRankError(EntError entError) {
		Logger2.info(this, "onQueryShenquMainPageRankAllRankError Message = "
				+ entError.reason);
		statusHelper.onLoadComplete();
		listView.onRefreshComplete();
		if (adapter.getLineData().isEmpty()) {
			Logger2.info(this, "==onQueryShenquMainPageRankAllRankError mAdapter.getData().isEmpty() == ");
			showReload();
		}
	}

	@ClientEvent(IShenquClient.class)
	public void onQueryShenquTimePointRank(long result,
			List<ShenquProtocol.ShenquDetailMarshall> pointList,
			Map<String, String> extendInfo, boolean hasPoint) {
		if (!timePointEnabled) {
			return;
		}
		Logger2.info(this,
				"onQueryShenquTimePointRank result=%d,listSize=%d,extendInfo isEmpty=%b,isEnd=%b",
				result, pointList.size(), extendInfo.isEmpty(), hasPoint);
		// A failed or empty answer changes nothing.
		if (result != 0 || pointList.size() <= 0) {
			return;
		}
		// The adapter places the new rows among the existing ones instead of replacing them.
		adapter.insertAfterPushNew(pointList);
	}
	

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved so that onCreateView can restore the menu when the fragment is recreated.
		outState.putParcelable("menuInfo", menuInfo);
	}

	@Override
	public void onDestroyView() {
		// The timer is stopped together with the view so it cannot fire against a destroyed list.
		// Setting it to null lets the next view start a fresh one.
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
		super.onDestroyView();
	}
	
	 /**
	  * Splits milliseconds into zero-padded hours, minutes and seconds: 3725000 gives 1 h, 2 min
	  * and 5 s, printed as "01:02:05". Hours do not wrap at 24, and 100 hours or more print three
	  * digits.
	  */
	 public String formatTime(long time) {
	        long hours = time / (1000 * 60 * 60);
	        long minutes = (time -  hours * (1000 * 60 * 60)) / (1000* 60);
	        long seconds = (time - hours * (1000 * 60 * 60) - minutes * (1000 * 60)) / 1000;
	        String hoursStr = hours < 10 ? "0"+hours : ""+hours;
	        String minutesStr = minutes < 10 ? "0" + minutes : "" + minutes;
	        String secondsStr = seconds < 10 ? "0" + seconds : "" + seconds;
	        String time_str = hoursStr + ":" + minutesStr + ":" +  secondsStr;
	        return time_str;
	    }
}
