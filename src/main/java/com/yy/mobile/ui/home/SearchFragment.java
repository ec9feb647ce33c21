/*
 * Drives the search screen, which has a suggestion list and a result area. The suggestion list
 * shows search history, hot tags, hot lives and hot songs. The result area holds an association
 * list and a single-page pager. onCreateView wires the views, starts the hot-live request and
 * loads local channel history into profileChannelResults; when online and logged in, it also
 * requests the user's own channels, and onResume requests history keys. Search-core callbacks and
 * CoreEvent handlers arrive asynchronously, fill the shared lists and rebuild adapters. goSearch
 * and goSearchByTab normalize the typed key into keyword, which later responses are matched and
 * filtered against; view switches go through setViewState, which posts to the handler.
 */
package com.yy.mobile.ui.home;

import com.duowan.mobile.jlmusic.R;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.search.HotSearchAdapter;
import com.yy.mobile.ui.search.SearchResultAdapter;
import com.yy.mobile.ui.search.item.HeaderItem;
import com.yy.mobile.ui.search.item.ListItem;
import com.yy.mobile.ui.search.item.LiveRecommendItem;
import com.yy.mobile.ui.search.item.SearchResultItem;
import com.yy.mobile.ui.search.item.SearchSongItem;
import com.yy.mobile.ui.widget.EasyClearEditText;
import com.yy.mobile.ui.widget.PagerSlidingTabStrip;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.ui.widget.SwipeMenuListView;
import com.yy.mobile.ui.widget.dialog.DialogManager;
import com.yy.mobile.ui.widget.pager.SelectedViewPager;
import com.yy.mobile.ui.widget.tagview.TagItem;
import com.yy.mobile.ui.widget.tagview.TagView;
import com.yy.mobile.util.DisplayUtils;
import com.yy.mobile.util.KeyboardUtils;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.pref.SharedPrefs;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreError;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.IChannelClient;
import com.garvato.core.profile.ProfileChannelInfo;
import com.garvato.core.profile.ProfileCore2;
import com.garvato.core.search.ISearchClient;
import com.garvato.core.search.SearchCore;
import com.garvato.core.search.SearchResultProtocol;
import com.garvato.core.search.data.AnchorData;
import com.garvato.core.search.data.HotTag;
import com.garvato.core.search.data.LiveRecommend;
import com.garvato.core.search.data.SearchChannelEntry;
import com.garvato.core.search.data.SearchResult;
import com.garvato.core.search.data.TagRecommend;
import com.garvato.core.statistic.StatisticsClient;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class SearchFragment extends BaseFragment implements ISearchClient {
	private static boolean enableDebug = false;
	SelectedViewPager resultPager;
	PagerSlidingTabStrip tabStrip;
	ResultAdapter pagerAdapter;
	SearchHistoryAdapter historyAdapter;
	private SimpleTitleBar titleBar;
	private TagView hotTagView;
	EasyClearEditText searchEditText;
	TextView enterChannelHint;
	View contentContainer;
	View suggestContainer;
	View emptyView;
	View backButton;
	View historyHeaderView;
	View hotHeaderView;
	List<HotTag> hotTags;
	List<LiveRecommend> hotLives;
	private SwipeMenuListView historyListView;
	private ListView suggestListView;
	private HotSearchAdapter suggestAdapter;
	private ListView resultListView;
	DialogManager dialogHelper;
	View searchHintView;
	private SearchResultAdapter resultListAdapter;
	/**
	 * Normalized query of the last accepted search. Association replies for any other key are
	 * dropped, and channel results are filtered against it, so it must be non-null before those
	 * replies arrive.
	 */
	String keyword;
	/**
	 * The signed-in user's own channels, replaced by each accepted onQueryChannelListById reply.
	 */
	private List<SearchMatchAdapter$SearchMatchResult> myChannelResults = new ArrayList();
	/**
	 * Channels from the local channel history, filled in onCreateView and merged after
	 * myChannelResults in updateSearchResults.
	 */
	private List<SearchMatchAdapter$SearchMatchResult> profileChannelResults = new ArrayList();
	List<String> assocKeys = new ArrayList();
	/**
	 * Gate for onQueryChannelListById: starts true, is false only while a reply is being copied,
	 * and any reply arriving while it is false is ignored.
	 */
	private AtomicBoolean queryingChannels = new AtomicBoolean(true);
	private int myChannelCount = 0;
	private long lastSearchTime;
	private long pendingJoinChannelId;
	/**
	 * Built at most once per fragment; while non-null, showEnterChannelHint never builds another
	 * hint toast.
	 */
	Toast matchHintToast;
	private LinearLayout resultLayout;
	private View searchButton;
	private TextWatcher textWatcher = new SearchTextWatcher(this);
	
	/**
	 * goSearch removes this task from the handler before starting a full search.
	 */
	Runnable pendingSearchTask = new AssocSearchRunnable(this);
	List<ListItem> searchItems = new ArrayList<ListItem>();

	/**
	 * Header for the hot-live section; OnHotLiveRsp replaces it only with a non-empty title.
	 */
	String hotSongTitle = "热门神曲";

	public static SearchFragment getInstance() {
		return new SearchFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View content = LayoutInflater.from(getActivity()).inflate(R.layout.layout_search_fragment, container, false);
		this.dialogHelper = getDialogManager();
		this.backButton = content.findViewById(R.id.search_back_btn);
		this.backButton.setOnClickListener(new SearchButtonClickListener(this));

		this.searchEditText = (EasyClearEditText) content.findViewById(R.id.search_et);
		this.searchEditText.applyStyle(EasyClearEditText.defaultStyle());
		this.searchEditText.setBackgroundResource(R.drawable.home_search_bg);
		this.searchEditText.addTextChangedListener(this.textWatcher);
		this.searchEditText.setOnEditorActionListener(new SearchEditorActionListener(this));

		this.searchButton = content.findViewById(R.id.search_btn);
		this.searchButton.setOnClickListener(new SearchBackClickListener(this));

		this.suggestContainer = content.findViewById(R.id.search_suggest_container);
		this.contentContainer = content.findViewById(R.id.search_content_container);
		this.emptyView = content.findViewById(R.id.empty);

		suggestListView = (ListView) content.findViewById(R.id.search_children_lv);
		suggestListView.setDivider(null);

		historyHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_search_history_header, null, false);
		historyListView = (SwipeMenuListView) historyHeaderView.findViewById(R.id.search_children_history_lv);
		historyAdapter = new SearchHistoryAdapter(this, historyListView);
		historyListView.setDivider(null);
		historyListView.setParentListView(suggestListView);
		historyListView.setAdapter(historyAdapter);
		historyListView.setOnItemClickListener(new SearchHistoryItemClickListener(this));
		historyListView.setOnItemLongClickListener(new SearchHistoryItemLongClickListener(this));

		// if no hot ,dont show header
		hotHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_search_hot_header, null, false);
		hotTagView = (TagView) hotHeaderView.findViewById(R.id.search_hot_flowlayout);
		hotTagView.setOnTagClickListener(new SearchTagClickListener(this));

		// Both headers are added before setAdapter below, the order that older ListView versions
		// require for header views.
		suggestListView.addHeaderView(historyHeaderView);
		suggestListView.addHeaderView(hotHeaderView);

		// Section titles start hidden. setHistoryDataSet and OnHotTagSerachKeyRsp show them once
		// there is data, and claerHistoryDateSet hides the history one again.
		historyHeaderView.findViewById(R.id.search_children_ll_title).setVisibility(View.GONE);
		hotHeaderView.findViewById(R.id.search_children_ll_title).setVisibility(View.GONE);
		suggestAdapter = new HotSearchAdapter(this);
		suggestListView.setAdapter(suggestAdapter);
		
		historyHeaderView.findViewById(R.id.search_history_more_tv).setOnClickListener(new SearchShowMoreClickListener(this));
		historyHeaderView.findViewById(R.id.search_history_clear_tv).setOnClickListener(new SearchClearHistoryClickListener(this));

		// Looks up the same id as contentContainer, so both fields refer to one view, which is
		// hidden here.
		resultLayout = (LinearLayout) content.findViewById(R.id.search_content_container);
		this.resultListView = (ListView) content.findViewById(R.id.search_result_lv);
		this.resultListView.setDivider(null);
		resultListAdapter = new SearchResultAdapter(this);
		
		searchHintView = LayoutInflater.from(getContext()).inflate(R.layout.search_channel_hint, null, false);
		enterChannelHint = (TextView) searchHintView.findViewById(R.id.enter_channel_hint);
		searchHintView.setOnClickListener(new SearchHotKeyClickListener(this));
		resultListView.addHeaderView(searchHintView);
		// The divider stays hidden until showEnterChannelHint(true) reveals it.
		searchHintView.findViewById(R.id.search_result_divider).setVisibility(View.GONE);
		
		resultListView.setAdapter(resultListAdapter);
		resultLayout.setVisibility(View.GONE);
		
		//tab
		resultPager = (SelectedViewPager) content.findViewById(R.id.my_attention_pager);
		// Uses the activity's fragment manager, not this fragment's child manager, for the pager
		// pages.
		pagerAdapter = new ResultAdapter(this, getActivity().getSupportFragmentManager());
		resultPager.setAdapter(pagerAdapter);
		resultPager.setOffscreenPageLimit(3);
		tabStrip = (PagerSlidingTabStrip) content.findViewById(R.id.indicator);
		tabStrip.setViewPager(resultPager);
		tabStrip.setOnPageChangeListener(new SearchPageChangeListener(this));
		//tab end
		
        CoreManager2.getCore(SearchCore.class).reqHotLive();
        
        Logger2.info("[xxf-kaede]", "getSearchMatchData 历史频道数据");
        // Rebuilds profileChannelResults from the stored history; a null history leaves it empty.
        profileChannelResults.clear();
        ProfileCore2 data_util = ProfileCore2.getInstance();
        long uid = CoreManager2.getAuthCore().getUserId();
        List<ProfileChannelInfo> pcinfo = data_util.getChannelHistory();
        if(pcinfo != null){
          for (int i = 0; i < pcinfo.size(); i++) {
            SearchMatchAdapter$SearchMatchResult searchResult = new SearchMatchAdapter$SearchMatchResult();
            searchResult.icon = pcinfo.get(i).getIcon();
            searchResult.title = pcinfo.get(i).getTitle();
            searchResult.topCid = pcinfo.get(i).getTopCid();
            searchResult.subCid = pcinfo.get(i).getSubCid();
            searchResult.topAsid = pcinfo.get(i).getTopAsid();
            profileChannelResults.add(searchResult);
          }
        }
		// The reply lands in onQueryChannelListById; until it does, or when offline or signed out,
		// myChannelResults stays empty.
		if (this.isNetworkAvailable() && CoreManager2.getAuthCore().isLogined()) {
			CoreManager2.getChannelCore().reqChannelListById(CoreManager2.getAuthCore().getUserId());
		}
		// State 0 is posted to the handler, so it is applied after onCreateView returns.
		setViewState(0);
		return content;
	}

	
  @Override
  public void onResume() {
    super.onResume();
    // History keys are requested again on every resume and shown by OnGetHisSearchKeys.
    getHisSearch();
  }

	public SearchFragment setTitleBar(SimpleTitleBar titleBar) {
		this.titleBar = titleBar;
		return this;
	}

	public void reqHotSearch() {
	}

	public void getHisSearch() {
		CoreManager2.getCore(SearchCore.class).getHisSearchKeys();
	};

	public void clearHisSearch() {
		CoreManager2.getCore(SearchCore.class).clearHisSearchKeys();
	}

	public void setHistoryDataSet(List<String> keys) {
	    historyAdapter.setItems(keys);
	    // At most two rows show. With more than two keys, the more button replaces clear; for
	    // example, 5 keys gives showMore(false).
	    historyAdapter.setMaxLine(2);
	    showMore(keys.size() <= 2);
	    historyHeaderView.findViewById(R.id.search_children_ll_title).setVisibility(View.VISIBLE);
	}

	public void claerHistoryDateSet() {
		// Empties the list locally before asking the core to clear the stored keys, then hides the
		// history title.
		historyAdapter.setItems(new ArrayList<String>());
		clearHisSearch();
		historyHeaderView.findViewById(R.id.search_children_ll_title).setVisibility(View.GONE);
	}

	public void showMore(boolean show) {
		// The clear and more buttons never show together: true shows clear, false shows more.
		if (show) {
		  historyHeaderView.findViewById(R.id.search_history_clear_tv).setVisibility(View.VISIBLE);
		  historyHeaderView.findViewById(R.id.search_history_more_tv).setVisibility(View.GONE);
		} else {
		  historyHeaderView.findViewById(R.id.search_history_more_tv).setVisibility(View.VISIBLE);
		  historyHeaderView.findViewById(R.id.search_history_clear_tv).setVisibility(View.GONE);
		}
	}

	public void goSearch(String key, int msg_type) {
	  
	    // Reports a statistics event only when a search starts while the result content is already
	    // visible.
	    if (contentContainer.getVisibility() == View.VISIBLE) {
	      CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "0602", "0001");
	    }
		KeyboardUtils.hideKeyboard(getActivity());
		Logger2.debug(this, "goSearch:" + key);

		if (this.checkNetToast()) {
			if (key == null || key.isEmpty())
				return; // Illegal input
			String trimmedKey = (key.trim());
			try {
				// String.trim removes only characters up to U+0020, so these loops peel off
				// full-width spaces one at a time and trim again after each. For example, space,
				// full-width space, ab, full-width space, space ends as ab.
				while (trimmedKey.startsWith("　")) { // 这是全角空格
					trimmedKey = trimmedKey.substring(1, trimmedKey.length());
					trimmedKey = (trimmedKey.trim());
				}
				while (trimmedKey.endsWith("　")) { // 这是全角空格
					trimmedKey = trimmedKey.substring(0, trimmedKey.length() - 1);
					trimmedKey = (trimmedKey.trim());
				}
			} catch (Exception e) {
				Logger2.error("[xxf-kaede]", "数据越界异常: ", e);
			}
			// A key made only of spaces ends up empty here and starts no search.
			if (trimmedKey.length() > 0) {
				keyword = trimmedKey;
				Logger2.debug(this, "network is good, goSearch:" + trimmedKey);
				// Cancels a queued pendingSearchTask so it does not run after this search starts.
				getHandler().removeCallbacks(pendingSearchTask);
				// the history keeps the key as it was typed
				CoreManager2.getCore(SearchCore.class).saveSerachKey(key);
			
				setViewState(2);
				// These runnables go to the handler, so they run after this method has already
				// sent the requests below. The zero-delay posts run in posting order, and the page
				// selection follows 500 ms later.
				getHandler().postDelayed(new SearchLoadingRunnable(this), 0L);
				getHandler().postDelayed(new SearchLoadingIdleRunnable(this), 0L);
				getHandler().postDelayed(new SearchLoadingErrorRunnable(this), 0L);

				getHandler().postDelayed(new SearchPageSelectRunnable(this, msg_type), 500L);
				
				// Sends one request for each result type 0, 1 and 2, all with the same keyword;
				// the answers return through OnV3SearchRsp.
				for(int i = 0; i < 3; i++){
				  CoreManager2.getCore(SearchCore.class).reqV3Search(keyword, i, 0);
				}
				lastSearchTime = System.currentTimeMillis();
			}
		}
	}
	
	void setViewState(int i) {
		// The state is applied later on the handler, not during this call.
		getHandler().postDelayed(new SearchViewStateRunnable(this, i), 0L);
	};

	// shows or hides the "enter channel" header; the first time it is shown a hint toast appears
	void showEnterChannelHint(boolean show) {
		if (show) {
			searchHintView.findViewById(R.id.search_result_divider).setVisibility(View.VISIBLE);
			// The keyword is highlighted in orange within the hint and stored as the view's tag.
			String hint = String.format("进入频道：“%s”", keyword);
			enterChannelHint.setText(StringUtils.highlight(hint, keyword, Color.parseColor("#ff8900")));
			enterChannelHint.setTag(keyword);
			// The preference defaults to true and is set to false after the first toast is shown,
			// so later fragments skip it; within this fragment, a non-null matchHintToast also
			// blocks repeats.
			if (SharedPrefs.getInstance().getBoolean("SEARCH_MATCH_SHOW_HINT", true) && matchHintToast == null) {
				matchHintToast = new Toast(getContext());
				View hintView = LayoutInflater.from(getContext()).inflate(R.layout.layout_search_match_hint, null, false);
				if (hintView != null) {
					matchHintToast.setView(hintView);
					// Places the toast at the top, offset horizontally by a fifth of the screen
					// width (1080 px gives 216) and 73.5 dp down.
					int xOffset = DisplayUtils.getScreenWidth(getContext()) / 5;
					int yOffset = (int) DisplayUtils.dipToPx(73.5F, getContext());
					matchHintToast.setGravity(Gravity.TOP, xOffset, yOffset);
					matchHintToast.setDuration(3000);
					matchHintToast.show();
					// The flag is cleared only when the hint layout was inflated and the toast was
					// shown.
					SharedPrefs.getInstance().putBoolean("SEARCH_MATCH_SHOW_HINT", false);
				}
			}
		} else {
			searchHintView.findViewById(R.id.search_result_divider).setVisibility(View.GONE);
		}
	}

	/** The message of a refused channel join: a black-listed user, or any other refusal. */
	private String parseJoinError(int code) {
		return getString(code == 403 ? R.string.join_black_list : R.string.join_common_error);
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
	}

	public Boolean onBackPress() {

		// While suggestions are visible, this returns false and changes nothing; from any other
		// state it posts state 0 and returns true.
		if (suggestContainer.getVisibility() == View.VISIBLE) {
			Logger2.info("[xxf-kaede]", "return false");
			return false;
		} else {
		  setViewState(0);
		  Logger2.info("[xxf-kaede]", "return true");
			return true;
		}
	}

	public void setEditText(String key) {
		searchEditText.setText(key);
		// Puts the cursor after the last character; key must be non-null because its length is
		// read.
		searchEditText.setSelection(key.length());
	}

	@CoreEvent(coreClientClass = IChannelClient.class)
	public void onRequestJoinChannel(ChannelInfo channelInfo, CoreError coreError) {

		Logger2.info("hjinw search", "error code = " + (coreError == null ? null : Integer.valueOf(coreError.code)));

		// Only replies for the channel in pendingJoinChannelId count, matched by either topASid or
		// topSid; null infos and other channels are ignored.
		if (channelInfo != null && (pendingJoinChannelId == channelInfo.topASid || pendingJoinChannelId == channelInfo.topSid)) {
			if (coreError == null) {
				// A successful join stores the channel id as a history key and resets the pending
				// id to 0.
				CoreManager2.getCore(SearchCore.class).saveSerachKey("" + pendingJoinChannelId);
				pendingJoinChannelId = 0;
			} else if (3001 != coreError.code) {
				Logger2.info("xiaoming search", "parseJoinError code = " + coreError.code);
				dialogHelper.showOkDialog(parseJoinError(coreError.code), true, new SearchDialogOkCallback(this));
			}
			return;
		}

	}

	@CoreEvent(coreClientClass = IChannelClient.class)
	public void onQueryChannelListById(int code, long uid, List<ProfileChannelInfo> tmpProfileChannelInfo) {
		Logger2.info("[xxf-kaede]", "onQueryChannelListById 我的频道数据");
		// Accepts only a successful, non-empty reply for the user signed in now, and only while
		// queryingChannels is true; anything else keeps the previous myChannelResults.
		if (code == 0 && tmpProfileChannelInfo != null && tmpProfileChannelInfo.size() > 0
				&& CoreManager2.getAuthCore().getUserId() == uid && queryingChannels.get()) {
			// The flag is false while the list is rebuilt and goes back to true afterwards, even
			// if copying throws, in which case the entries copied so far remain.
			queryingChannels.set(false);
			myChannelResults.clear();
			myChannelCount = tmpProfileChannelInfo.size();
			Logger2.debug(this, "onQueryMyChannel:" + myChannelCount);
			try {	
				for (int i = 0; i < tmpProfileChannelInfo.size(); i++) {
					SearchMatchAdapter$SearchMatchResult searchResult = new SearchMatchAdapter$SearchMatchResult();
					searchResult.icon = tmpProfileChannelInfo.get(i).getIcon();
					searchResult.title = tmpProfileChannelInfo.get(i).getTitle();
					searchResult.topCid = tmpProfileChannelInfo.get(i).getTopCid();
					searchResult.subCid = tmpProfileChannelInfo.get(i).getSubCid();
					searchResult.topAsid = tmpProfileChannelInfo.get(i).getTopAsid();
					
					Logger2.debug(this, "onQueryChannelListById topCid = " + searchResult.topCid + " subCid" + searchResult.subCid);
					myChannelResults.add(searchResult);
				}
			} catch (Exception e) {

			}
			queryingChannels.set(true);
		}
	}

	@Override
	public void OnChannelSearchRsp(long l, String s, List<SearchResultProtocol.SearchResultMarshall> p) {

	}

	@Override
	public void OnGetAssocSearchRsp(String key, List<String> assocKeys) {
		Logger2.debug("[xxf-kaede]", "OnGetAssocSearchRsp key=" + key + "size=" + assocKeys.size());
		// A reply for any key other than the current keyword is dropped, so a late reply for an
		// earlier query cannot overwrite newer results.
		if (key.equals(keyword)) {
			this.assocKeys = assocKeys;
			updateSearchResults();
		}
	}

	final void updateSearchResults() {
		// Builds three groups in order: association keys as text only, then own channels whose
		// title contains the keyword ignoring case, then matching history channels whose exact
		// title is not among the own channels. For example, keyword ab, own [Music Ab] and history
		// [Music Ab, Abby] give the keys, then Music Ab, then Abby.
		List<SearchResultItem> results = new ArrayList<SearchResultItem>();
		for (String k : assocKeys) {
			SearchResultItem item = new SearchResultItem();
			item.text = k;
			results.add(item);
		}
		for (SearchMatchAdapter$SearchMatchResult r : myChannelResults) {
			if (r.title.toLowerCase().contains(keyword.toLowerCase())) {
				SearchResultItem item = new SearchResultItem();
				item.text = r.title;
				item.topCid = r.topCid;
				item.subCid = r.subCid;
				results.add(item);
			}
		}
		for (SearchMatchAdapter$SearchMatchResult r : profileChannelResults) {
			if (r.title.toLowerCase().contains(keyword.toLowerCase())) {
				Boolean needAdd = true;
				// Checks against all own channels, matched or not, using case-sensitive equals.
				for (SearchMatchAdapter$SearchMatchResult br : myChannelResults) {
					if (br.title.equals(r.title)) {
						needAdd = false;
					}
				}
				if (needAdd) {
					SearchResultItem item = new SearchResultItem();
					item.text = r.title;
					item.topCid = r.topCid;
					item.subCid = r.subCid;
					results.add(item);
				}
			}
		}
		resultListAdapter.setResults(keyword, results);
	}


	@Override
	public void OnQueryHotTagShenquRsp(int result, List<HotTag> list) {

		Logger2.debug("[xxf-kaede]", "OnQueryHotTagShenquRsp: result=" + result);
		// A failed or empty reply keeps the previous hotTags and suggestion list.
		if (result == 0 && list != null && list.size() > 0) {
			hotTags = list;
			refreshSuggestions();
		}
	}

	@Override
	public void OnHotLiveRsp(String title, List<LiveRecommend> hotLives) {

		Logger2.debug("[xxf-kaede]", "OnHotLiveRsp");
		List<LiveRecommend> tmpLives = new ArrayList<LiveRecommend>();
		// Null or empty lists are ignored and keep the earlier hot lives and title.
		if (hotLives != null && hotLives.size() > 0) {
		  this.hotLives = hotLives;
		  if(!StringUtils.isEmpty(title))
		    hotSongTitle = title;
		  refreshSuggestions();
		}
	}

	/**
	 * Rebuilds the suggestion list from both cached sources, hot lives first and then hot songs,
	 * each under its own header.
	 */
	private synchronized void refreshSuggestions() {
	  List<ListItem> items = new ArrayList();
	  int size;
	  if ((hotLives != null) && (hotLives.size() > 0))
	  {
	    HeaderItem header = new HeaderItem();
	    header.title = hotSongTitle;
	    items.add(header);
	    // Caps each section at 10 entries; for example, 12 lives give 10 items, and index 9 gets
	    // isLast.
	    if(hotLives.size() < 10)
	      size = hotLives.size();
	    else
	      size = 10;
	    for (int i = 0; i < size; i++)
	    {
	      LiveRecommend item= hotLives.get(i);
	      LiveRecommendItem hotItem = new LiveRecommendItem();
	      hotItem.liveName = item.liveName;
	      hotItem.recommendation = item.recommendation;
	      hotItem.thumb = item.thumb;
	      hotItem.sid = item.sid;
	      hotItem.ssid = item.ssid;
	      if (i == (size-1))
	        hotItem.isLast = true;
	      items.add(hotItem);
	    } 
	  }
	  if ((hotTags != null) && (hotTags.size() > 0))
	  {
	    HeaderItem header = new HeaderItem();
	    // This header always uses the fixed literal, not hotSongTitle.
	    header.title = "热门神曲";
	    items.add(header);
	    if(hotTags.size() < 10)
	      size = hotTags.size();
	    else
	      size = 10;
	    for (int i = 0; i < size; i++)
	    {
	      HotTag item = hotTags.get(i);
	      SearchSongItem hotItem = new SearchSongItem();
	      hotItem.songName = item.songName;
        hotItem.singer = "歌手：" + item.singer;
	      hotItem.thumbUrl = item.thumbUrl;
	      hotItem.hotScore = item.hotScore;
	      hotItem.playUrl = item.playUrl;
	      hotItem.songId = item.songId;
	      if (i == (size-1))
	        hotItem.isLast = true;
	      items.add(hotItem);
	    } 
	  }
	  // With neither source loaded, the adapter keeps its current items.
	  if (items.size() > 0)
	    suggestAdapter.setItems(items);
	}

  @Override
  public void OnHotTagSerachKeyRsp(List<TagRecommend> tags) {
    Logger2.debug("[xxf-kaede]", "OnHotTagSerachKeyRsp");
    if(tags != null && tags.size() > 0) {
      // Only a non-empty reply clears and replaces the tags; after the branches below, size is the
      // smaller of the tag count and 10.
      hotTagView.clearTags();
      int size = tags.size();
      if(size < 10) size = tags.size();
      else size = 10;

      for (int i = 0; i < size; i++) {
        TagRecommend item = tags.get(i);
        TagItem tag = new TagItem(item.name);
        tag.uri = item.url;
        Logger2.info(this, "[kaede] OnHotTagSerachKeyRsp item.type=" + item.type);
        // Type 1 marks the tag hot, 2 marks it latest and highlighted, and 3 marks it recommended;
        // any other value adds it unflagged. item.type must be non-null.
        if(item.type.equals("1")) tag.hot = true;
        else if(item.type.equals("2")) {
          tag.latest = true;
          tag.highlighted = true;
        } else if(item.type.equals("3")) {
          tag.recommended = true;
        }
        hotTagView.addTag(tag);
      }
      hotHeaderView.findViewById(R.id.search_children_ll_title).setVisibility(View.VISIBLE);
    }
  }


  @Override
  public void OnGetHotSearchKeys(List<String> hotKeys) {
    Logger2.debug(this, "OnGetHotSearchKeys");
  }

  @Override
  public void OnGetHisSearchKeys(List<String> keys) {
    Logger2.debug(this, "OnGetHisSearchKeys");

    // A null or empty reply returns early and leaves any history already shown.
    if (keys == null || keys.isEmpty()) {
     Logger2.debug(this, "OnGetHisSearchKeys empty", keys);
      return;
    }

    int size = keys.size();
    List<String> sortedKeys = new ArrayList<String>();
    // Reverses the order, so [a, b, c] becomes [c, b, a].
    for (int i = 0; i < size; i++) {
      sortedKeys.add(keys.get(size - 1 - i));
    }
    setHistoryDataSet(sortedKeys);
    // Scrolls the history list back to its first row.
    historyListView.setSelection(0);
  }

  @Override
  public void OnNewSearchRsp(String key, int code, int type, SearchResult result) {

  }


  @Override
  public void OnV3SearchRsp(String key, int code, int type, SearchResult result) {
	  Logger2.info("chenjie","OnV3SearchRsp---searchResult"+result);
	  List<SearchResultItem> results = new ArrayList<SearchResultItem>();
	  // Every anchor is added as a name only, while channels are kept only when their name
	  // contains the keyword ignoring case; result and keyword must be non-null.
	  for(AnchorData data:result.anchors){
		  SearchResultItem item = new SearchResultItem();
		  item.text=data.name;
		  results.add(item);
	  }
	  for(SearchChannelEntry entry:result.channels){
		  if(entry.name.toLowerCase().contains(keyword.toLowerCase())){
			  SearchResultItem item = new SearchResultItem();
			  item.text = entry.name;
			  item.topCid = entry.topCid;
			  item.subCid = entry.subCid;
			  results.add(item);
			  }
	  }
	  // Each reply replaces the whole list with its own items, whatever its type, so after
	  // goSearch's three requests the list shows whichever reply arrived last.
	  resultListAdapter.setResults(keyword, results);
  }
	
	@CoreEvent(coreClientClass = SearchFragment.class)
	public void setCurrentTab(int i) {
		Logger2.info("[xxf-kaede]", "setCurrentTab");
		// Indexes outside 0 to 2 are ignored.
		if (i >= 0 && i <= 2) {
			resultPager.setCurrentItem(i);
		}
	}
			
	@CoreEvent(coreClientClass = SearchFragment.class)
    public void goSearchByTab(String key, int msg_type) {
      Logger2.info("[xxf-kaede]", "goSearchByTab");  
      // Only result types 0 to 2 are searched; any other value returns before the network check.
      if (msg_type < 0 || msg_type > 2) {
        return;
      }
      
      if (this.checkNetToast()) {
        if (key == null || key.isEmpty()) return; //Illegal input
        // Normalized as in goSearch, but this path saves no history, reports no statistic, hides
        // no keyboard and sends a single request for msg_type.
        key = key.trim();
        
        try{
          while(key.startsWith("　")){
            key = key.substring(1, key.length());
            key = key.trim();
          }
          while(key.endsWith("　")){
            key = key.substring(0, key.length() - 1);
            key = key.trim();
          }
        }
        catch(Exception e){
          Logger2.error("[xxf-kaede]", "数据越界异常: ", e);
        }
        
        if(key.length() > 0){
          keyword = key;
          Logger2.debug(this, "network is good, goSearchByTab:" + key); 
          getHandler().postDelayed(new SearchLoadingStateRunnable(this,msg_type), 0L);
          CoreManager2.getCore(SearchCore.class).reqV3Search(keyword, msg_type, 0);
          lastSearchTime = System.currentTimeMillis(); 
        }
      }
    }

}
