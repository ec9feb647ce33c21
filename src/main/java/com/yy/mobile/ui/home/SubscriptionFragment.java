/*
 * Panel listing the user's subscribed channels, with the channel they are currently in pinned
 * first. onCreate fetches the core services, and onCreateView binds the views and wires the retry
 * and loading layouts to toggle, which switches between showView and hideView. showView posts
 * reloadRunnable and animates subsView in. initData sends the subscribe-count and subscription
 * queries, whose replies arrive through onQuerySubscribeNumResult and onGetSubscriptions; the
 * latter rebuilds the adapter, the empty views and the live count. onGetAnchorInfo later fills in
 * a pinned channel that was not subscribed, and onGetRecommendInfos opens the first recommended
 * channel while waitingRecommend is set.
 */
package com.yy.mobile.ui.home;

import com.duowan.mobile.jlmusic.R;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.utils.ActivityNavigator;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.util.NetworkUtils;
import com.yy.mobile.util.ViewAnimator;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthClient;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.channel.ChannelCore;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.statistic.StatisticsClient;
import com.garvato.core.live.ChannelStatsManager;
import com.garvato.core.live.IAnchorClient;
import com.garvato.core.live.ISubscriptionClient;
import com.garvato.core.live.gson.AnchorLiveInfo;
import com.garvato.core.live.gson.LiveItem;
import com.garvato.core.live.gson.SubscriptionInfo;
import com.garvato.core.subscribe.ISubscribeClient;
import com.garvato.core.subscribe.SubscribeInfo;
import com.garvato.core.subscribe.SubscribeService;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionFragment extends BaseFragment implements IAuthClient, IAnchorClient, ISubscriptionClient,
		ISubscribeClient {

	private ListView listView;
	private LinearLayout emptyLayout;
	private TextView emptyTipText;
	private ImageView emptyImage;
	private RelativeLayout loginLayout;
	SubscriptionAdapter adapter;
	private TextView liveCountText;
	ChannelStatsManager subscriptionCore;
	private IAuthCore authCore;
	private ChannelCore channelCore;
	View subsView;
	private RecycleImageView anchorAvatar;
	RelativeLayout loadingLayout;
	private RelativeLayout tipLayout;
	private RelativeLayout retryLayout;
	private ImageView closeButton;
	private FrameLayout reloadContainer;

	private Button reloadButton;

	/**
	 * Static, so every instance shares the last count from onQuerySubscribeNumResult; it is 0
	 * until the first reply arrives.
	 */
	private static long subscribeNum = 0;

	private SimpleTitleBar titleBar;

	private View triggerView;

	/**
	 * One-based page number. initData passes it to querySubscriptions together with pageIndex *
	 * 50; for example, page 2 sends 2 and 100.
	 */
	private int pageIndex = 1;

	/**
	 * Entry for the channel the user is in. onGetSubscriptions points it at either the matching
	 * subscription or a new placeholder, and onGetAnchorInfo writes into it.
	 */
	private SubscriptionInfo currentSubscription = new SubscriptionInfo();

	boolean isAnimating;

	private String titleText = "";

	public static SubscriptionFragment newInstance() {
		return new SubscriptionFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The cores are looked up here, before any view exists, because initData and
		// onGetSubscriptions read them.
		subscriptionCore = CoreManager.getCore(ChannelStatsManager.class);
		authCore = CoreManager.getCore(IAuthCore.class);
		channelCore = CoreManager.getCore(ChannelCore.class);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_subscription, container, false);
		listView = (ListView) view.findViewById(R.id.list);
		emptyLayout = (LinearLayout) view.findViewById(R.id.sub_empty_view);
		emptyTipText = (TextView) view.findViewById(R.id.tip);
		emptyImage = (ImageView) view.findViewById(R.id.nologin);
		loginLayout = (RelativeLayout) view.findViewById(R.id.layout_login);
		liveCountText = (TextView) view.findViewById(R.id.liveCount);

		loadingLayout = (RelativeLayout) view.findViewById(R.id.loading_layout);
		tipLayout = (RelativeLayout) view.findViewById(R.id.tip_layout);
		anchorAvatar = (RecycleImageView) view.findViewById(R.id.avater);
		retryLayout = (RelativeLayout) view.findViewById(R.id.retry_layout);
		closeButton = (ImageView) view.findViewById(R.id.close_button);
		reloadContainer = (FrameLayout) view.findViewById(R.id.click_refresh);
		reloadButton = (Button) view.findViewById(R.id.reload);
		reloadButton.setOnClickListener(new ReloadListener(this));
		tipLayout.setOnClickListener(new LoadListener(this));
		closeButton.setOnClickListener(new CloseListener(this));
		// Tapping the retry bar or the loading layout calls toggle, which hides the panel while it
		// is showing.
		retryLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toggle();
			}
		});
		loadingLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				toggle();

			}
		});
		subsView = view.findViewById(R.id.sub_view);
		// The panel starts hidden; showView makes it visible and hideView hides it again.
		subsView.setVisibility(View.GONE);
		return view;
	}

	@Override
	public void onLoginSucceed(long uid) {

	}

	/**
	 * onCreateView assigns subsView from the inflated layout, so a view passed here before
	 * onCreateView is replaced. A view passed after it becomes the one shown and hidden.
	 */
	public SubscriptionFragment setSubsView(View subsView) {
		this.subsView = subsView;
		return this;
	}

	public SubscriptionFragment setTitleBar(SimpleTitleBar titleBar) {
		this.titleBar = titleBar;
		return this;
	}

	public SubscriptionFragment setTriggerView(View triggerView) {
		this.triggerView = triggerView;
		return this;
	}

	/**
	 * 初始化数据.
	 */
	public void initData() {

		// Without a network, the reload container is shown, the list and empty views are hidden,
		// and no query is sent.
		if (!NetworkUtils.isNetworkAvailable(getActivity())) {
			reloadContainer.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
			listView.setVisibility(View.GONE);
			showReload();
		} else {
			// Logged-out users query with uid 0.
			long uid = 0;
			if (authCore.isLogined()) {
				uid = authCore.getUserId();
			}
			CoreManager.getCore(SubscribeService.class).querySubscribeNum(uid);
			subscriptionCore.querySubscriptions(uid, pageIndex, pageIndex * 50);

		}
	}

	@Override
	public View.OnClickListener getLoadListener() {
		return new PageLoadListener(this);
	}

	@Override
	public void onGetSubscriptions(List<SubscriptionInfo> items, int total) {
		// A null list gives the same reload state as having no network. An empty list goes on to
		// the empty-state branch below.
		if (items == null) {
			reloadContainer.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
			listView.setVisibility(View.GONE);
			showReload();
		} else {
			// Copied so that the removal and insertion below leave the caller's list untouched.
			final List<SubscriptionInfo> data = new ArrayList<SubscriptionInfo>(items);
			ChannelInfo info = channelCore.getCurrentChannelInfo();
			Logger2.e("SUBFRAGMENT", "info.topSid:" + info.topSid + "data size:" + data.size());
			// Pinning happens only when both topSid and subSid are nonzero.
			if (0 != info.topSid && 0 != info.subSid) {
				boolean isInSubscription = false;
				for (int i = 0; i < data.size(); i++) {
					// Matches on topSid only. The first match is removed from its place and
					// re-added at index 0, so the size and total stay the same.
					if (info.topSid == data.get(i).sid) {
						// 如果此频道是已经收藏的频道。
						isInSubscription = true;
						currentSubscription = data.get(i);
						data.remove(i);
						break;
					}
				}
				// For a channel not in the list, a placeholder with liveType -1 is built, anchor
				// info is requested for it, and total grows by one. For example, 5 subscriptions
				// plus this channel render a count of 6.
				if (!isInSubscription) {
					// 如果此频道是未收藏的频道，将其插入频道列表的最前面。
					currentSubscription = new SubscriptionInfo();
					currentSubscription.sid = info.topSid;
					currentSubscription.ssid = info.subSid;
					currentSubscription.liveType = -1;
					// 用户未添加现在所在频道到订阅，尝试获取其前端信息。
					subscriptionCore.queryAnchorInfo(currentSubscription.sid, currentSubscription.ssid, 2);
					total++;
				}
				// Both paths show the current channel's onlineCount.
				currentSubscription.users = info.onlineCount;
				data.add(0, currentSubscription);
			}
			reloadContainer.setVisibility(View.GONE);
			adapter = new SubscriptionAdapter(getActivity(), data, total);

			// When the user is logged in and subscribeNum is above 0, the tip text and image show.
			// When logged in with 0, or logged out, the login layout shows instead.
			if (data.size() > 0) {
				emptyLayout.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
			} else {
				if (authCore.isLogined()) {
					emptyTipText.setVisibility(View.VISIBLE);
					emptyImage.setVisibility(View.VISIBLE);
					loginLayout.setVisibility(View.GONE);
					// subscribeNum holds whatever onQuerySubscribeNumResult stored last, so if
					// that reply has not arrived yet, the earlier value decides.
					if (subscribeNum > 0) {
						emptyTipText.setText(getResources().getText(R.string.isall_subscribe_sub));
					} else {
						emptyTipText.setVisibility(View.GONE);
						emptyImage.setVisibility(View.GONE);
						loginLayout.setVisibility(View.VISIBLE);
					}
				} else {
					emptyTipText.setVisibility(View.GONE);
					emptyImage.setVisibility(View.GONE);
					loginLayout.setVisibility(View.VISIBLE);
				}

				emptyLayout.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);

			}
			renderLiveCount(total);
			// With more than 6 rows, the list is fixed at 396 sp converted to pixels, so 7 or more
			// rows scroll inside it; 6 or fewer wrap their content.
			if (data.size() > 6) {
				ViewGroup.LayoutParams params = listView.getLayoutParams();
				// 使用sp作为单位，而不是px
				params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 396, getResources()
						.getDisplayMetrics());
				listView.setLayoutParams(params);
			} else {
				ViewGroup.LayoutParams params = listView.getLayoutParams();
				params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
				listView.setLayoutParams(params);
			}
			// The adapter and item listener are set on every result, replacing the previous ones.
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new SubscriptionItemClickListener(this));
		}

	}

	/**
	 * Inside ChannelActivity, the channel core jumps in place with an empty string. From any other
	 * activity, or with none attached, the channel access screen opens with 12001.
	 */
	final void openChannel(long topSid, long subSid) {
		// ChannelActivity by name, so that this fragment (under every screen) needs no room classes to compile
		if (getActivity() != null && "com.yy.mobile.ui.channel.ChannelActivity".equals(getActivity().getClass().getName())) {
			CoreManager2.getChannelCore().jumpChannel(topSid, subSid, "");
		} else {
			ActivityNavigator.openChannelAccess(getContext(), topSid, subSid, "12001");
		}
	}

	/**
	 * The label is gray and only the number is colored. The prefix 正在直播 is 4 characters long, so
	 * the digits start at index 4; for totalCount 12 the text is 正在直播12位 and the span covers [4,
	 * 6).
	 */
	public void renderLiveCount(int totalCount) {
		liveCountText.setTextColor(0xFF999999);
		SpannableStringBuilder spb = new SpannableStringBuilder("正在直播" + totalCount + "位");
		ForegroundColorSpan redSpan = new ForegroundColorSpan(0xFFFF5400);

		// 数字部分高亮显示
		spb.setSpan(redSpan, 4, 4 + String.valueOf(totalCount).toString().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		liveCountText.setText(spb);
	}

	@Override
	public void onGetSubscribeList(long uid2, List<SubscribeInfo> item, boolean isend) {
	}

	@Override
	public void onSubscribeResult(long uid, boolean res) {
	}

	@Override
	public void onUnSubscribeResult(long uid, boolean res) {
	}

	@Override
	public void onQuerySubscribeResult(long uid, boolean isSubscribe) {
	}

	@Override
	public void onQuerySubscribeNumResult(long uid, long num) {
		Logger2.e("SUBFRAGMENT", "onQuerySubscribeNumResult:" + num);
		// Stored in the static field, so onGetSubscriptions in any instance reads this count when
		// choosing an empty state.
		subscribeNum = num;
	}

	/** The panel can show once its views exist. */
	boolean isReadyToShow() {
		// isAdded is false once the fragment is detached, so the panel does not show then even if
		// subsView is still set.
		return subsView != null && isAdded();
	}

	/** The retry bar of the panel, shown when a load did not finish. */
	void setLoadingVisible(boolean visible) {
		retryLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public int getCurrentPage() {
		return pageIndex;
	}

	public void setCurrentPage(int page) {
		this.pageIndex = page;
	}

	/**
	 * Toggle state. It is set true only after showView passes its checks and false in hideView,
	 * and the delayed check in showView reads it.
	 */
	public boolean isShowing = false;

	public void showView() {
		if (!isReadyToShow()) {
			return;
		}
		// Returns early when checkNetToast returns false, so isShowing stays false and the panel
		// remains hidden.
		if (!checkNetToast()) {
			return;
		}
		// The reload container and loading view are shown and the list and empty views hidden
		// before reloadRunnable is posted, so the previous result is not visible while reloading.
		reloadContainer.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
		emptyLayout.setVisibility(View.GONE);
		showLoading();
		isShowing = true;
		loadingLayout.setVisibility(View.VISIBLE);
		getHandler().post(reloadRunnable);
		ViewAnimator.show(subsView).start();
		setLoadingVisible(false);
		isAnimating = false;
		tipLayout.setVisibility(View.GONE);
		// If hideView ran within the 300 ms but subsView still reports shown, the loading layout
		// and panel are set GONE directly, so the panel ends hidden.
		getHandler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (!isShowing && subsView.isShown()) {
					loadingLayout.setVisibility(View.GONE);
					subsView.setVisibility(View.GONE);
				}
			}
		}, 300);
		CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(),
				"LiveNotification");
	}

	public void hideView() {
		loadingLayout.setVisibility(View.GONE);
		// Hidden with a 100 ms animation. isShowing turns false at once, so the next toggle calls
		// showView.
		ViewAnimator.hide(subsView).setDuration(100).start();
		isShowing = false;
		isAnimating = false;

	}

	long lastClickTime = 0;

	public void toggle() {
		if (isShowing) {
			hideView();

		} else {
			showView();
		}
	}

	long recommendRequestTime = 0;
	private List<LiveItem> recommendInfos = null;
	/**
	 * onGetRecommendInfos acts only while this is true, and it clears the flag after opening a
	 * channel.
	 */
	boolean waitingRecommend = false;

	@Override
	public void onGetAnchorInfo(AnchorLiveInfo info, int errno) {
		Logger2.e("TMILLER", "info.liveName:" + info.liveName + "," + info.snapshot + "," + info.thumb);
		// Fills the entry only while its liveId is 0, so once a nonzero liveId is stored, later
		// replies are ignored.
		if (null != currentSubscription && currentSubscription.liveId == 0) {
			currentSubscription.liveId = info.liveId;
			currentSubscription.liveName = info.liveName;
			// A null live name falls back to SubManager.topMicText when that text is not empty.
			if (null == currentSubscription.liveName && !TextUtils.isEmpty(SubManager.topMicText)) {
				currentSubscription.liveName = SubManager.topMicText;
			}
			currentSubscription.thumb = info.snapshot;
			// With no rows laid out, the data stays on currentSubscription, which
			// onGetSubscriptions placed at index 0 of the adapter's list, and no row is redrawn
			// now.
			if (null == listView || listView.getChildCount() <= 0) {
				return;
			}

			// getChildAt(0) is the first visible row, which is the pinned entry while the list is
			// scrolled to the top; its tag must be a SubscriptionViewHolder.
			View v = listView.getChildAt(0);
			if (null != v) {
				Logger2.e(this, v.toString());
				SubscriptionViewHolder holder = (SubscriptionViewHolder) v.getTag();
				// 45 sp in pixels, used for both width and height; at a scaled density of 2.0 that
				// is 90 px.
				int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 45, getResources()
						.getDisplayMetrics());
				ImageLoader.getInstance().loadImage(info.snapshot, holder.thumbView, width, width);
				holder.nameView.setText(currentSubscription.liveName);
			}

		}
	}

	/**
	 * Posted by showView each time the panel opens.
	 */
	Runnable reloadRunnable = new SubscriptionRefreshRunnable(this);

	@Override
	public void onGetRecommendInfos(List<LiveItem> infos, Boolean goIn) {
		Logger2.e(this, "onGetRecommendInfos:  goin:" + goIn);
		// Needs a nonempty list and waitingRecommend. Only the first item is opened, then the
		// panel is hidden and the flag cleared, so later replies are ignored until the flag is set
		// again; goIn is only logged.
		if (null != infos && !infos.isEmpty() && waitingRecommend) {
			LiveItem item = infos.get(0);
			openChannel(item.sid, item.ssid);
			hideView();
			waitingRecommend = false;
		}
	}
}
