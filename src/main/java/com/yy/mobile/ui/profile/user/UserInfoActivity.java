/*
 * Shows the profile of the user whose yyUid comes in the launching intent, which may be the
 * logged-in user. onCreate binds the views and registers listeners, then draws any cached UserInfo
 * at once. It then sends requests for detail info, subscribe and attention counts, noble status,
 * channel list, favorite count and heart level. Each result arrives later through a listener or a
 * @ClientEvent handler, which checks the uid where it applies and updates only its own views. The
 * friend count is the sum of two separately arriving counts kept in fields. Follow state is
 * queried on create and again after login, and those results swap the click listener on the follow
 * view.
 */
package com.yy.mobile.ui.profile.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.mobile.jlmusic.R;
import com.duowan.mobile.uauth.TicketManager;
import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.image.ImageQuality;
import com.yy.mobile.image.ImageSize;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.richtext.RichTextManager;
import com.yy.mobile.richtext.editor.RichTextView;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.channel.sendheart.HeartIconResolver;
import com.yy.mobile.ui.home.FaceHelper;
import com.yy.mobile.ui.profile.ProfileLevelIcons;
import com.yy.mobile.ui.utils.ActivityNavigator;
import com.yy.mobile.ui.utils.LevelIconHelper;
import com.yy.mobile.ui.utils.NobleIconHelper;
import com.yy.mobile.ui.widget.MarqueeLayout;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.ui.widget.dialog.DialogItem;
import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.util.provincecity.ProvinceCityHelper;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ClientEvent;
import com.garvato.core.CoreError;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.ApiUrls;
import com.garvato.core.auth.IAuthClient;
import com.garvato.core.channel.ChannelCore;
import com.garvato.core.channel.IChannelClient;
import com.garvato.core.channel.heart.IChannelHeartClient;
import com.garvato.core.channel.heart.IChannelHeartCore;
import com.garvato.core.noble.IEntIdentityClient;
import com.garvato.core.noble.NobleBatchRsp;
import com.garvato.core.noble.NobleConfig;
import com.garvato.core.noble.NobleService;
import com.garvato.core.profile.ProfileChannelInfo;
import com.garvato.core.shenqu.IShenquClient;
import com.garvato.core.shenqu.ShenquCore;
import com.garvato.core.subscribe.IAttentionFriendClient;
import com.garvato.core.subscribe.ISubscribeClient;
import com.garvato.core.subscribe.SubscribeInfo;
import com.garvato.core.subscribe.SubscribeService;
import com.garvato.core.user.AbstractUserClient;
import com.garvato.core.user.IUserClient;
import com.garvato.core.user.UserInfo;
import com.garvato.core.utils.StringChecker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
 * 用户信息
 */
@SuppressWarnings("deprecation")
public class UserInfoActivity extends BaseActivity {
	/**
	 * Intent extra holding the profile's yyUid; onCreate reads it with a default of 0 when the
	 * extra is absent.
	 */
	public static String yyUidExtraKey = "key_yyuid";

	public long uid;

	long yyUid;
	private TextView nickNameText;
	RichTextView nickRichText;
	TextView remarkText;

	private TextView yyIdText;
	private TextView genderText;
	private TextView birthdayText;
	private TextView signatureText;
	private TextView levelText;
	private TextView creditsText;
	private TextView locationText;
	private RelativeLayout remarkLayout;

	/**
	 * Birthdays arrive as a number such as 19900512: birthdayParser reads that yyyyMMdd form and
	 * birthdayFormatter renders it as 1990年05月12日.
	 */
	private SimpleDateFormat birthdayParser = new SimpleDateFormat("yyyyMMdd");
	private SimpleDateFormat birthdayFormatter = new SimpleDateFormat(
			"yyyy年MM月dd日");

	private CircleImageView avatarView;
	private RecycleImageView levelIcon;
	private RecycleImageView rankBadge;

	private LevelIconHelper creditsHelper;

	private View anchorRow;//主播Row
	private View shenquRow;//神曲Row
	TextView friendCountText;
	private TextView infoLabel;
	Activity activity;
	/**
	 * 底部按钮
	 */
	private Button buttonOne;
	private Button buttonTwo;
	private Button buttonThree;
	private Button buttonFour;

	public View headerView;
	public View nobleView;
	public RecycleImageView nobleIcon;
	private SimpleTitleBar titleBar;

	/**
	 * The friend count label shows subscribeCount + attentionCount, and each part is set by its
	 * own async result. If the subscribe count 12 arrives first, the label shows 12 + 0 = 12, then
	 * 12 + 5 = 17 once an attention count of 5 arrives.
	 */
	long subscribeCount = 0;
	long attentionCount = 0;
	/**
	 * Set by onUserInfoLoaded: true only when the user has a non-empty 640x640 avatar URL.
	 */
	boolean hasBigIcon = false;
	/**
	 * Forwards detail user info results to onUserInfoLoaded, which does the uid and error checks;
	 * it is registered in onCreate and unregistered in onDestroy.
	 */
	private IUserClient userClientListener = new AbstractUserClient() {
		@Override
		public void onRequestDetailUserInfo(long yyUid, UserInfo userInfo,
				boolean updateSuc, CoreError error) {
			onUserInfoLoaded(yyUid, userInfo, error);
		}
	};

	@ClientEvent(client = IAttentionFriendClient.class)
	public void onQueryAttentionFriendNumResult(long uid, long count) {
		Logger2.debug(this, "[miro] onQueryAttentionFriendNumResult uid="
				+ uid + ", count=" + count);
		// Results for other users are ignored; only the attention part of the friend sum changes
		// here.
		if (uid == yyUid) {
			attentionCount = count;
			friendCountText.setText(String.valueOf(subscribeCount
					+ attentionCount));
		}
	}

	/**
	 * 底部对话框点击事件
	 */
	private List<DialogItem> dialogItems = new ArrayList<DialogItem>();

	/**
	 * 已登录时打开开通贵族页面，否则打开登录页
	 */
	static void openNoblePage(UserInfoActivity activity) {
		// When logged in, builds the noble page URL with the ticket and channel data and opens it
		// in a web page; otherwise it opens the login page.
		if (CoreManager2.getAuthCore().isDisconnectButHaveLogined()) {
			String url;
			// Inside a channel, the current anchor id, topSid and subSid are sent. Outside one,
			// all three are 0. inChannel is 0 in both branches.
			if (CoreManager2.getChannelCore().getCurrentChannelInfo() != null) {
				url = ApiUrls.nobleIndex + "?ticket=" + TicketManager.getTicket() + "&piUid="
						+ CoreManager2.getChannelCore().getCurrentChannelAuchorId() + "&topSid="
						+ CoreManager2.getChannelCore().getCurrentChannelInfo().topSid + "&subSid="
						+ CoreManager2.getChannelCore().getCurrentChannelInfo().subSid + "&inChannel=0";
			} else {
				url = ApiUrls.nobleIndex + "?ticket=" + TicketManager.getTicket()
						+ "&piUid=0&topSid=0&subSid=0&inChannel=0";
			}
			Logger2.info("tvr", "kaitongguizu url=" + ApiUrls.nobleIndex);
			ActivityNavigator.openWebPage(activity, url);
		} else {
			ActivityNavigator.toLogin((Context) activity);
		}
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.profile_other_userinfo);
		activity = this;

		// Without extras there is no yyUid to show, so setup stops here: no listeners are
		// registered, no views are bound and no requests are sent.
		if (null == getIntent().getExtras()) {
			return;
		}

		// The listeners are registered before any request below is sent, so the detail info and
		// subscribe-count results reach this activity.
		CoreManager2.addClient(IUserClient.class, userClientListener);
		CoreManager2.addClient(ISubscribeClient.class,
				subscribeClientListener);

		creditsHelper = new LevelIconHelper();
		yyUid = getIntent().getLongExtra(yyUidExtraKey, 0);
		Logger2.debug(this, "get yyuid=" + yyUid);
		rankBadge = (RecycleImageView) findViewById(R.id.user_info_rank_badge);
		
		headerView = findViewById(R.id.profile_header);
        titleBar = (SimpleTitleBar)findViewById(R.id.title_bar);
		avatarView = (CircleImageView) findViewById(R.id.user_info_avatar);
		nickNameText = (TextView) findViewById(R.id.user_info_nick);
		nickRichText = new RichTextView(nickNameText, (byte) 0);
		yyIdText = (TextView) findViewById(R.id.tv_yy);
		genderText = (TextView) findViewById(R.id.user_info_gender);
		birthdayText = (TextView) findViewById(R.id.tv_birthday);
		signatureText = (TextView) findViewById(R.id.user_info_yy_sign);// 个性签名
		levelText = (TextView) findViewById(R.id.user_info_level);
		creditsText = (TextView) findViewById(R.id.user_info_credits);
		locationText = (TextView) findViewById(R.id.tv_location);
		infoLabel = (TextView) findViewById(R.id.text_account_info);
		levelIcon = (RecycleImageView) findViewById(R.id.user_info_level_icon);
		/**底部按钮*/
		buttonOne = (Button) findViewById(R.id.btn_add_friend);
		buttonTwo = (Button) findViewById(R.id.btn_add_group);
		buttonThree = (Button) findViewById(R.id.btn_report);
		buttonFour = (Button) findViewById(R.id.btn_report_evil);
		remarkLayout = (RelativeLayout)findViewById(R.id.rl_remark_userinfo);
		remarkText = (TextView)findViewById(R.id.tv_remark);

		anchorRow = findViewById(R.id.anchor_row);
		shenquRow = findViewById(R.id.shenqu_row);
		friendCountText = (TextView) findViewById(R.id.user_info_friend_count);

		// Every bottom button ends up GONE after this block and the one below.
		buttonTwo.setVisibility(View.GONE);
		buttonOne.setVisibility(View.GONE);
		titleBar.setTitle(getString(R.string.profile_detail_label));
		titleBar.setLeftButton(R.drawable.ic_btn_back_dxi3, new TitleBackClickListener(this));

		/** 隐藏底部按钮 */
		buttonFour.setVisibility(View.GONE);
		buttonThree.setVisibility(View.GONE);
		buttonTwo.setVisibility(View.GONE);
		buttonOne.setVisibility(View.GONE);

		// Compares the requested yyUid with the logged-in id. For one's own profile, the section
		// titles are relabelled and the privilege row is shown and made clickable below.
		boolean isSelf = yyUid == CoreManager2.getAuthCore().getUserId();
		if (isSelf) {
			((TextView) findViewById(R.id.live_my_tag_title)).setText("我的主播");
			((TextView) findViewById(R.id.tag_anchor_channels)).setText("我的频道");
			((TextView) findViewById(R.id.shenqu_tag_title)).setText("我收藏的神曲");
		}
		nobleView = headerView.findViewById(R.id.profile_noble_user);
		nobleBackground = (RecycleImageView) findViewById(R.id.noble_background);
		nobleTag = (RecycleImageView) findViewById(R.id.noble_tag);
		nobleIcon = (RecycleImageView) findViewById(R.id.noble_userIcon);
		// Initial noble view visibility follows the global NobleConfig.loginState; onNobleInfoRsp
		// later shows or hides the view for this user.
		if (NobleConfig.loginState == 0) {
			nobleView.setVisibility(View.GONE);
		} else {
			nobleView.setVisibility(View.VISIBLE);
			nobleTag.setImageResource(R.drawable.noble_savip);
		}
		if (isSelf) {
			((TextView) findViewById(R.id.tv_userinfo_privilege))
					.setText("我的特权");
			findViewById(R.id.rl_waverage).setVisibility(View.VISIBLE);
			findViewById(R.id.rl_userinfo_privilege).setOnClickListener(
					new PrivilegeClickListener(this));
		}

		(
				(CircleImageView) findViewById(R.id.user_info_avatar))
				.setOnClickListener(new AvatarClickListener(this));
		
		findViewById(R.id.shenqu_row).setVisibility(View.VISIBLE);
		findViewById(R.id.layout_gift).setVisibility(View.GONE);
		findViewById(R.id.my_task_layout).setVisibility(View.GONE);
		anchorRow.setOnClickListener(new OtherAnchorClickListener(this));
		
		findViewById(R.id.subscribe_row).setOnClickListener(new OtherSubScribeClickListener(this));
		shenquRow.setOnClickListener(new ShenquEntryClickListener(this));
		remarkLayout.setOnClickListener(new RemarkClickListener(this));//设置好友备注
		
		// The dialog items are kept in the order add friend, add group, report, quality check;
		// dialogItem3 is added before dialogItem2.
		DialogItem dialogItem0 = new DialogItem(getString(R.string.yypush_add_friend), new AddFriendDialogListener(this));
		dialogItems.add(dialogItem0);
		DialogItem dialogItem1 = new DialogItem(getString(R.string.yypush_add_group), new AddGroupDialogListener(this));
		dialogItems.add(dialogItem1);
		DialogItem dialogItem3 = new DialogItem(getString(R.string.yypush_report), new ReportDialogListener(this));
		dialogItems.add(dialogItem3);
		
		DialogItem dialogItem2 = new DialogItem(getString(R.string.yypush_check), new QualityCheckDialogListener(this));
		dialogItems.add(dialogItem2);

		long uid = yyUid;
		Logger2.debug(this, "queryUserInfo yyuid=" + uid);
		// A cached UserInfo is drawn at once with a null error. The detail request below still
		// runs, and its result redraws the same views through userClientListener.
		UserInfo mCacheInfo = CoreManager2.getUserCore()
				.getCacheUserInfoByUid(uid);
		if (null != mCacheInfo) {
			Logger2.debug(this, "queryUserInfo mCacheInfo=" + mCacheInfo);
			onUserInfoLoaded(uid, mCacheInfo, null);
		} 
		CoreManager2.getUserCore().requestDetailUserInfo(uid, true);
		CoreManager.getCore(SubscribeService.class).querySubscribeNum(uid);
		CoreManager2.getCore(SubscribeService.class).queryAttentionFriendNum(
				yyUid);
		// 请求用户贵族信息
		Vector<Uint32> uids = new Vector<Uint32>();
		// Noble status is requested for a one-element list holding yyUid as a Uint32; the answer
		// arrives in onNobleInfoRsp.
		Uint32 uint32 = Uint32.toUInt(yyUid);
		uids.add(uint32);
		CoreManager.getCore(NobleService.class).requestNobleUsers(uids);

		// 查询频道数量
		CoreManager2.getCore(ChannelCore.class).reqChannelListById(yyUid);
		// The favor count and heart-level queries are answered in onQueryShenquFavorCount and
		// onQueryUserInfoSucceed. The channel list request above is answered in
		// onQueryChannelListById.
		CoreManager2.getCore(ShenquCore.class).queryFavorCount(yyUid);
		CoreManager.getCore(IChannelHeartCore.class).queryUserInfo(yyUid);
		//关注按钮事件处理
		initFollowView();
	}
	@Override
	protected void onResume() {
		super.onResume();

	}

	@ClientEvent(client = IChannelClient.class)
	public void onQueryChannelListById(int errorcode, long uid,
			List<ProfileChannelInfo> channelInfo) {

		// Only a non-null list for this profile's uid updates the channel count; errorcode is not
		// checked, so an empty list shows 0.
		if (channelInfo != null && yyUid == uid) {
			Logger2.info("qmz", "channel number= " + channelInfo.size());
			TextView ch_num = (TextView) findViewById(R.id.anchor_channels_num);
			ch_num.setText(String.valueOf(channelInfo.size()));
		}
	}

	@ClientEvent(client = IShenquClient.class)
	public void onQueryShenquFavorCount(int errorcode, int count, long uid) {
		Logger2.info("qmz_miro", "onQueryShenquFavorCount==" + errorcode
				+ ",count=" + count + ",resId=" + uid);
		// Every favor-count result updates the label; uid and errorcode are only logged.
		TextView shenqu_num = (TextView) findViewById(R.id.shenqu_num);
		shenqu_num.setText(String.valueOf(count));
	}

	/**
	 * Declared below onCreate, but like every field initializer it is assigned when the activity
	 * is constructed, so it is already set when onCreate registers it. Only the subscribe-count
	 * callback does anything.
	 */
	private ISubscribeClient subscribeClientListener = new ISubscribeClient() {

		@Override
		public void onSubscribeResult(long subscribedUid, boolean success) {
		}

		@Override
		public void onQuerySubscribeResult(long subscribedUid, boolean success) {
		}

		@Override
		public void onUnSubscribeResult(long unSubscribedUid, boolean success) {
		}

		@Override
		public void onQuerySubscribeNumResult(long uid, long count) {
			Logger2.debug(this, "[miro]  onQuerySubscribeNumResult uid=" + uid
					+ ", count=" + count);
			// Counts for other users are ignored; this sets the subscribe part of the friend sum.
			if (uid == yyUid) {
				subscribeCount = count;
				friendCountText.setText(String.valueOf(subscribeCount
						+ attentionCount));
			}
		}

		@Override
		public void onGetSubscribeList(long subscribedYYUid,
				List<SubscribeInfo> subscribeList, boolean isMySubscribe) {
		}

	};
	// 关注逻辑
	protected View followLayout;
	protected RecycleImageView followIcon;
	protected TextView followText;

	/**
	 * After login the follow state is queried again, because while logged out the follow view only
	 * leads to login.
	 */
	@Override
	@ClientEvent(client = IAuthClient.class)
	public void onLoginSucceed(long uid) {
		initFollowView();
	}

	/**
	 * Looks up the follow views and, when logged out and the layout exists, routes clicks to
	 * login. It then asks whether the current user follows yyUid;
	 * onQueryAttentionFriendBatchResult handles the answer and sets the real click behaviour.
	 */
	private void initFollowView() {
		followLayout = findViewById(R.id.user_info_follow_layout);
		followIcon = (RecycleImageView) findViewById(R.id.user_info_follow_icon);
		followText = (TextView) findViewById(R.id.user_info_follow_text);
		List<Long> uids = new ArrayList<Long>();
		uids.add(yyUid);
		// 未登陆
		if (!isLogined() && followLayout != null) {
			followLayout.setOnClickListener(new FollowLoginClickListener(this));
		}

		// The batch holds one uid, yyUid, and is asked on behalf of the logged-in id, which the
		// result handler checks.
		CoreManager2.getCore(SubscribeService.class)
				.queryAttentionFriendBatchReq(
						CoreManager2.getAuthCore().getUserId(), uids);
	}

	@ClientEvent(client = IAttentionFriendClient.class)
	public void onQueryAttentionFriendBatchResult(long uid,
			Map<Long, Boolean> friendList) {
		// Results are dropped when the activity is not on top, or when they belong to a viewer
		// other than the one logged in now.
		if (!isActivityOnTop(this)) {
			return;
		}
		if (uid != CoreManager2.getAuthCore().getUserId()) {
			return;
		}
		Logger2.debug(this, "onQueryAttentionFriendBatchResult uid:" + uid
				+ " friendList:" + friendList.toString());
		Set<Long> keys = friendList.keySet();
		if (keys == null) {
			return;
		}

		// Null keys and null values are skipped. For the yyUid entry, true shows the followed
		// state and removes the click handler, and false attaches FollowClickListener.
		for (Long key : keys) {
			if (key == null) {
				continue;
			}
			if (key.longValue() == yyUid) {
				Boolean isFriend = friendList.get(key);
				if (isFriend == null) {
					continue;
				}
				// This renders the followed state the same way onAttentionFriendResult does; keep
				// the two in step.
				if (isFriend) {
					// 已关注
					ImageLoader.getInstance().display(
							R.drawable.focus_in_img_sp_dxi3,
							followIcon, ImageOptions.getDefaultOptions());
					followText.setText("已关注");
					followText.setTextColor(Color.parseColor("#3D000000"));
					followLayout.setOnClickListener(null);
				} else {
					followLayout.setOnClickListener(new FollowClickListener(this));
				}
			}
		}
	}

	@ClientEvent(client = IAttentionFriendClient.class)
	public void onAttentionFriendResult(long resultUid, boolean isSuccess) {
		Logger2.debug(this, "onAttentionFriendResult uid:" + resultUid
				+ ",success=" + isSuccess);
		// Ignored while not in the foreground. resultUid is only logged, so any follow result
		// received here updates this follow view.
		if (!isForeground()) {
			return;
		}
		if (isSuccess) {
			toast("关注成功！");
			ImageLoader.getInstance().display(
					R.drawable.focus_in_img_sp_dxi3,
					followIcon, ImageOptions.getDefaultOptions());
			followText.setText("已关注");
			followText.setTextColor(Color.parseColor("#3D000000"));
			followLayout.setOnClickListener(null);
		} else {
			toast("关注失败！");
		}
	}

	/**
	 * Unregisters the two listeners added in onCreate and releases the NUMBER rich text feature.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		CoreManager2.unregister(userClientListener);
		CoreManager2.unregister(subscribeClientListener);
		RichTextManager.getInstance().release(RichTextManager.Feature.NUMBER);
	}

	public RecycleImageView nobleTag;

	public RecycleImageView nobleBackground;

	/**
	 * Renders a UserInfo for yyUid: cached data from onCreate with a null error, and each detail
	 * result. A wrong uid, null info or any error is only logged and leaves the views as they
	 * were.
	 */
	final void onUserInfoLoaded(long userId, UserInfo userInfo, CoreError error) {
		if (userId == yyUid && userInfo != null && error == null) {
			FaceHelper.show(userInfo.iconUrl_100_100, userInfo.iconIndex,
					FaceHelper.FaceType.FriendFace, avatarView,
					ImageOptions.getCircleOptions(), R.drawable.default_portrait); 

			String iconUrl = userInfo.iconUrl_100_100;
			int iconIndex = userInfo.iconIndex;
			// The rank badge is chosen in order. A noble level above 0 shows its level icon.
			// Otherwise, unless iconIndex is 10001 or 32767, the badge loads from the face URL
			// with imageOptions, falling back to level_0. Those two indexes show level_0 directly.
			// For example, level 0 with iconIndex 5 takes the URL branch.
			int level = CoreManager2.getCore(NobleService.class).getNobleLevel(
					yyUid);
			if (level > 0) {
				ImageLoader.getInstance().display(
						ProfileLevelIcons.getLevelIcon(level), rankBadge,
						ImageOptions.getLevelOptions());
			} else if (iconIndex != 10001 && iconIndex != 32767) {
				ImageLoader.getInstance().displayUrl(
						FaceHelper.getDisplayName(iconUrl, iconIndex), rankBadge,
						imageOptions, R.drawable.level_0);
			} else {
				ImageLoader.getInstance()
						.display(R.drawable.level_0, rankBadge,
								ImageOptions.getDefaultOptions());
			}

			String nickName = userInfo.nickName;
			if (nickName != null) {
				nickNameText.setText(nickName);
				// The nickname marquee is started only on API 19 and above.
				if (Build.VERSION.SDK_INT >= 19) {
					MarqueeLayout marqueeLayout = (MarqueeLayout) headerView
							.findViewById(R.id.profile_user_nick_marquee);
					marqueeLayout.startScroll();
				}
			}
			yyIdText.setText(String.valueOf(userInfo.yyId));
			// A null gender shows the not-set text, the same as Unknown.
			if (userInfo.gender != null) {
			switch (userInfo.gender) {
				case Female:
					genderText.setText(getString(R.string.female));
					break;
				case Male:
					genderText.setText(getString(R.string.male));
					break;
				case Unknown:
					genderText.setText(getString(R.string.non_setting));
					break;
				default:
					break;
				}
			}else{
				genderText.setText(getString(R.string.non_setting));
			}
			// The helper is initialised before the province and city codes are resolved into a
			// label.
			ProvinceCityHelper.init(this);
			locationText.setText(ProvinceCityHelper.getCityLabel(
					userInfo.province, userInfo.city));

			// Any parse error is logged and leaves the birthday view as it was.
			try {
				birthdayText
						.setText(birthdayFormatter.format(birthdayParser.parse(String
								.valueOf(userInfo.birthday))));
			} catch (Exception e) {
				Logger2.error(this, "error birthday format:"
						+ String.valueOf(userInfo.birthday) + ", expect: "
						+ "yyyyMMdd");
			}
			signatureText.setText(userInfo.signature);
			// Both the level number and its icon are derived from credits through LevelIconHelper.
			levelText.setText(String.valueOf(LevelIconHelper
					.getLevel(userInfo.credits)));
			levelIcon.setImageBitmap(creditsHelper
					.getLevelBitmap(userInfo.credits));
			creditsText.setText(String.valueOf(userInfo.credits));
			this.userInfo = userInfo;

			// 是否有大图标
			if (!StringChecker.isEmpty(userInfo.iconUrl_640_640)) {
				hasBigIcon = true;
			} else {
				hasBigIcon = false;
			}
		} else {
			Logger2.error(this, "onQueryUserInfo error=" + error);
		}

	}

	private List<RichTextManager.Feature> richTextFeatures = new ArrayList<RichTextManager.Feature>() {
		{
			add(RichTextManager.Feature.NUMBER);
		}
	};
	/**
	 * Options for the URL-loaded rank badge in onUserInfoLoaded, carrying a BadgeImageListener
	 * bound to this activity.
	 */
	ImageOptions imageOptions = new ImageOptions(
			ImageSize.DEFAULT,
			ImageQuality.DEFAULT,
			new BadgeImageListener(this));
	UserInfo userInfo;

	/**
	 * arg1 is a list of maps keyed by NobleBatchRsp flags: flagBatch holds the uid as text and
	 * flagDetail holds the noble level. Only code 0 is handled; any other code leaves the views
	 * unchanged.
	 */
	@ClientEvent(client = IEntIdentityClient.class)
	public void onNobleInfoRsp(int arg0, List<Map<Uint32, String>> arg1) {
		Logger2.info("qmz", "onNobleInfoRsp 用户贵族信息");
		if (arg0 == 0) {
			for (int i = 0; i < arg1.size(); i++) {
				String uid = arg1.get(i).get(NobleBatchRsp.flagBatch);
				if (uid != null && !uid.equals("")) {
					if (Long.parseLong(uid) == yyUid) {
						// A missing or "0" level hides the noble view. Any other level, such as
						// "3", is parsed to 3 and drives three icons: the rank badge, the
						// privilege row icon (size argument 46) and the noble avatar icon (size
						// argument 120). The noble view is then shown with its tag and background.
						if (arg1.get(i).get(NobleBatchRsp.flagDetail) != null
								&& !arg1.get(i)
										.get(NobleBatchRsp.flagDetail)
										.equals("0")) {
							Logger2.info("qmz", "onNobleInfoRsp 用户已开通贵族");
							int level = Integer.parseInt(arg1.get(i).get(
									NobleBatchRsp.flagDetail));
							int identify = ProfileLevelIcons.getLevelIcon(level);
							ImageLoader.getInstance().display(
									identify, rankBadge,
									ImageOptions.getDefaultOptions());
							
							TextView priligeTextView = (TextView)findViewById(R.id.tv_userinfo_privilege);
							priligeTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, NobleIconHelper.getNobleIcon(
									Integer.parseInt(arg1.get(i).get(
											NobleBatchRsp.flagDetail)),
									46),0);
							ImageLoader.getInstance().display(
									NobleIconHelper.getNobleIcon(
											Integer.parseInt(arg1.get(i).get(
													NobleBatchRsp.flagDetail)),
											120),
									nobleIcon,
									ImageOptions.getCircleOptions());
							nobleTag.setImageResource(R.drawable.noble_savip);
							nobleView.setVisibility(View.VISIBLE);
							nobleIcon.setVisibility(View.VISIBLE);
							ImageLoader.getInstance().display(R.drawable.noble_cave, nobleBackground, ImageOptions.getCircleOptions());
							
						} else {
							Logger2.info("qmz", "onNobleInfoRsp 用户未开通贵族");
							nobleView.setVisibility(View.GONE);
						}
						return;
					}
					return;
				}
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only resultCode 5 is handled, whatever the request code. The returned text becomes the
		// remark and is passed to setIFriendinfoRemarks.
		switch (resultCode) {
		case 5:
			String text = data.getStringExtra("result_input_text");
			remarkText.setText(text);
			setIFriendinfoRemarks(text);
			break;
		default:
			break;
		}
	}
	
	public void setIFriendinfoRemarks(String content)
	{
	}
	@ClientEvent(client = IChannelHeartClient.class)
	public void onQueryUserInfoSucceed(int errorcode, int count, int ownselck,
			int grade, int tmpCount, int senddecor, int supDecor) {
		Logger2.info("qmz", "grade= " + grade);

		// The heart level icon for grade is shown only while logged in; the other counts are only
		// received, not used.
		if (isLogined()) {
	
			ImageView ib = (ImageView) findViewById(R.id.profile_level);
			ib.setImageResource(HeartIconResolver.getLevelIcon(grade));
			ib.setVisibility(View.VISIBLE);
		}
	}
	
}
