/*
 * Runs the chat tab of a channel screen: a message list, an input bar that can move into a
 * full-screen overlay, a microphone toggle for free mode, a noble chat mode with a daily quota,
 * gift and combo animations, a flower counter, and up to two revenue activity web pages. Core
 * events reach it through @ClientEvent methods and the client interface callbacks, and each
 * handler updates views created in onCreateView. Calls must come in lifecycle order: onCreate
 * fetches the cores, onCreateView builds the views and starts the noble and bubble-tip queries,
 * and onActivityCreated finds the activity-level layouts that setFullScreen and exitFullScreen
 * move the input view into. Shared flags such as fullScreenMode, nobleChatMode, landscapeMode and
 * revenueRequesting decide how later callbacks treat the same views.
 */
package com.yy.mobile.ui.channel;

import com.duowan.mobile.jlmusic.R;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.mobile.uauth.TicketManager;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.login.LoginStateManager;
import com.yy.mobile.richtext.RichTextManager;
import com.yy.mobile.richtext.RichTextUtils;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.channel.adapter.ChatMessageAdapter;
import com.yy.mobile.ui.channel.bubbleTip.AttentionBubbleLayout;
import com.yy.mobile.ui.channel.bubbleTip.BubbleTipManager;
import com.yy.mobile.ui.channel.bubbleTip.SongBubbleLayout;
import com.yy.mobile.ui.gift.GiftAnimationController;
import com.yy.mobile.ui.gift.GiftComboHelper;
import com.yy.mobile.ui.gift.GiftDisplayController;
import com.yy.mobile.ui.gift.GiftSendController;
import com.yy.mobile.ui.home.FaceHelper;
import com.yy.mobile.ui.sharpgirls.WebViewFragment;
import com.yy.mobile.ui.utils.ActivityNavigator;
import com.yy.mobile.ui.utils.ActivityUtils;
import com.yy.mobile.ui.widget.PopupTips;
import com.yy.mobile.ui.widget.emoticons.EmoticonsView;
import com.yy.mobile.util.DimensionUtils;
import com.yy.mobile.util.KeyboardUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.TimeUtils;
import com.yy.mobile.util.log.Logger;
import com.yy.mobile.util.pref.SharedPrefs;
import com.yy.mobile.yyprotocol.core.ProtocolCodec;
import com.yy.mobile.yyprotocol.core.ProtocolInput;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ApiUrls;
import com.garvato.core.ClientEvent;
import com.garvato.core.CoreError;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.channel.ChannelCore;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.ChannelInfo.ChannelMode;
import com.garvato.core.channel.ChannelInfo.ChannelType;
import com.garvato.core.channel.ChannelLoginUserPowerInfo;
import com.garvato.core.channel.ChannelMessage;
import com.garvato.core.channel.ChannelMessageUtils;
import com.garvato.core.channel.ChannelOneChat0neMessage;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.channel.IChannelClient;
import com.garvato.core.channel.IChannelVoiceClient;
import com.garvato.core.channel.heart.IChannelHeartClient;
import com.garvato.core.channel.heart.IChannelHeartCore;
import com.garvato.core.channel.micinfo.IChannelMicClient;
import com.garvato.core.channel.micinfo.TopMicInfo;
import com.garvato.core.channel.revenue.ChannelRevenueCore;
import com.garvato.core.channel.revenue.IChannelRevenueClient;
import com.garvato.core.channel.revenue.MobileActTagInfo;
import com.garvato.core.channel.revenue.RevenueActInfo;
import com.garvato.core.ent.EntError;
import com.garvato.core.ent.IEntClient;
import com.garvato.core.ent.IEntClient.SvcConnectState;
import com.garvato.core.ent.protos.EntMessage;
import com.garvato.core.flower.FlowerInfo;
import com.garvato.core.flower.IFlowerClient;
import com.garvato.core.flower.IFlowerCore;
import com.garvato.core.gift.FlowerGiftPropsItem;
import com.garvato.core.gift.GiftConfigManager;
import com.garvato.core.gift.GiftErrorCode;
import com.garvato.core.gift.GiftFreePropsItem;
import com.garvato.core.gift.GiftItem;
import com.garvato.core.gift.IGiftClient;
import com.garvato.core.gift.IGiftComboClient;
import com.garvato.core.gift.IGiftCore;
import com.garvato.core.noble.IEntIdentityClient;
import com.garvato.core.noble.NobleChannelEvent;
import com.garvato.core.noble.NobleConfig;
import com.garvato.core.noble.NobleDetailRsp;
import com.garvato.core.noble.NobleGrowthListRsp;
import com.garvato.core.noble.NobleService;
import com.garvato.core.profile.EntUserInfo;
import com.garvato.core.profile.IProfileClient;
import com.garvato.core.sharpgirl.protocol.IGift1931Client;
import com.garvato.core.sharpgirl.protocol.PayConfirmAction;
import com.garvato.core.sharpgirl.protocol.Rsp1931SendGift;
import com.garvato.core.sharpgirl.protocol.Suite1931Protocol.PBroadCastGiftMessage;
import com.garvato.core.song.ISongClient;
import com.garvato.core.statistic.StatisticsClient;
import com.garvato.core.supperchat.ISupperChatClient;
import com.garvato.core.supperchat.ISupperChatCore;
import com.garvato.core.user.IUserClient;
import com.garvato.core.user.UserInfo;
import com.garvato.core.utils.IConnectivityCore.ConnectivityState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The static methods take the fragment as a parameter and work on its package-visible fields. The
 * listener and runnable objects built in the constructor each hold a reference to this fragment,
 * and they are attached to views or posted to the handler later.
 */
@SuppressLint("NewApi")
public class ChatFragment 
extends BaseFragment 
implements ChannelActivityHost,
			IChannelMicClient,
	        IChannelRevenueClient,
	        IEntClient,
	        IFlowerClient,
	        IGiftComboClient,
	        IEntIdentityClient,
	        IGift1931Client,
	        ISupperChatClient,
	        IUserClient
{
	private View rootView;
	private FrameLayout contentParent;
	private ViewGroup activityContainer;
	/**
	 * Activity-level layout that holds fullInputView while fullScreenMode is true; it is looked up
	 * in onActivityCreated, so full-screen switching depends on that call having run.
	 */
	RelativeLayout fullScreenLayout; 
	/**
	 * Activity layout that receives emoticonContainer in landscape; onConfigurationChanged moves
	 * the container back to rootView in portrait.
	 */
	private RelativeLayout landscapeLayout;
	//message
	private ListView messageList;
	View chatBottomBar;
	private ChatMessageAdapter messageAdapter;
	/**
	 * Flower core; onDestroyView reads the owned flower count from it to decide whether to clear
	 * the flower splash preference.
	 */
	private IFlowerCore flowerClient;
	/**
	 * Channel core fetched in onCreate; most handlers dereference it and its current channel info
	 * directly.
	 */
	ChannelCore channelClient;
	private ISupperChatCore supperChatClient;
	Button noticeButton;
	private View normalModeView;
	private View freeModeView;
	private View modeContainerView;
	ImageView micIcon;
	private RelativeLayout rootLayout;
	/**
	 * Key handler registered with ChannelActivity in onActivityCreated and removed in
	 * onDestroyView; it is created only once per attachment because of its null check.
	 */
	private KeyEventListener keyListener;
	TextView nobleTipText; //贵族喊话次数提醒
	View tipBar;
	private View headerView;
	TextView noblePromptText;
	// 超级发言
	private ImageView supperChatIcon;
	private TextView supperChatText;
	private RelativeLayout supperChatLayout;
	//Flower
	private ProgressBar flowerProgress;
	private TextView flowerCountText;
	//管理气泡
	BubbleTipManager bubbleTipHelper;
	/**
	 * Gift send controller built in onCreate and destroyed in onDestroy.
	 */
	GiftSendController giftAnimHelper;
	//gift animation
	private RelativeLayout.LayoutParams fullLayoutParams;
	View chatLayer;
	/**
	 * Input container that moves between fullInputParent in the normal layout and fullScreenLayout
	 * in full-screen mode; it has one parent at a time, so each move removes it first.
	 */
	View fullInputView;
	ViewGroup fullInputParent;
	CircleImageView ownerAvatar;
	private ImageView freeGiftDot;
	private GiftAnimationController giftPlayer;
	/**
	 * comboHelper and comboManager are assigned the same GiftComboManager in onCreateView, so
	 * calls through either field reach one object.
	 */
	GiftComboManager comboHelper;
	/**
	 * Gift id recorded by onSend; free and paid gift results animate only when their giftId
	 * matches this value.
	 */
	private int lastGiftId;
	//Noble begin
	private View nobleBannerView;
	private TextView nobleBannerText;
	private View nobleBannerClose;
	ViewGroup bannerContainer;
	View view;
	/**
	 * Optional image removed from animParent in onDestroyView; both fields must be set together
	 * for that removal.
	 */
	RecycleImageView recycleImage;
	RelativeLayout animParent;
	ViewGroup nobleRenewContainer;
	//views for Noble renew
	private View renewBannerView;
	private View renewBannerClose;
	private TextView renewBannerText;
	/**
	 * Match-parent params used when emoticonContainer is attached to landscapeLayout.
	 */
	private RelativeLayout.LayoutParams childLayoutParams;
	private ViewGroup emoticonContainer;
	GiftDisplayController giftDisplay;
	private GiftComboManager comboManager;
	View emoticonBtnLeft;
	View emoticonBtnRight;
	private View inputFrame;
	Button sendButton;
	Button switchButton;
	EditText inputEdit;
	EmoticonsView emoticonsView;
	View fullInputBar;
	View normalBar;
	View closeBar;
	private View actionButtonOne;
	private View actionButtonTwo;
	View helperBar;
	TextView helperText;
	private View extraView;
	
	private final String splashKeyOne = "channel_hanhua_splash";
	/**
	 * Preference key that stores the day of year on which the heart animation was last scheduled.
	 */
	private final String splashKeyTwo = "channel_have_heart_splash";//魅力值每天显示一次
	
	/**
	 * True while fullInputView sits in fullScreenLayout; setFullScreen and exitFullScreen check
	 * it, so a repeated call in the same state does nothing.
	 */
	boolean fullScreenMode;
	/**
	 * True while the input is in noble chat mode; updateInputLayout in the normal layout,
	 * nobleChatSendResult and onNobleChatRemainRsp clear it.
	 */
	boolean nobleChatMode;
	/**
	 * Set by onQueryTopMicInfo so revenue activities are requested once; a channel change or a
	 * connectivity change resets it and allows the next request.
	 */
	private boolean revenueRequesting;
	RelativeLayout revenueContainer;
	AnimationDrawable micAnimation;
	/**
	 * Noble chat uses left for today; a positive value gives both emoticon buttons the active
	 * background, zero gives the no-chance background.
	 */
	int nobleRemainCount;//noble chat count today 
	private int nobleRemainSecs;
	/**
	 * Limits filled by onNobleChatRemainRsp; sendNobleChat truncates to them only when they are
	 * positive, and sendNobleInput rejects text longer than messageLimit.
	 */
	private int nicknameLimit; //nickname limitation
	int messageLimit; //message limitation
	ViewGroup animContainer;
	AnimationDrawable splashAnimView;
	AnimationDrawable splashDrawable;
	/**
	 * Orientation flag kept by onConfigurationChanged; gift animations receive it, and combo
	 * statistics use it to choose the Land-prefixed event names.
	 */
	private boolean landscapeMode;
	boolean sendingFlag;
	String revenueUrl;
	Boolean messageTipVisible;
	/**
	 * Revenue activity tags currently shown, never more than two; each has a child WebViewFragment
	 * added under its actTag.
	 */
	List<MobileActTagInfo> revenueActs;
	int revenueLoadState;
	private boolean layoutPending;
	private boolean keyboardShown;
	private Runnable hideKeyboardTask;
	Runnable clearMessageTask;
	/**
	 * Posted for 3000 ms by startHideMessageTipTimer and removed by cancelMessageTipTimer.
	 */
	private Runnable messageTipTask;
	List<RichTextManager.Feature> richTextFeatures;
	private View.OnClickListener micClick;
	private View.OnClickListener noticeClick;
	private View.OnClickListener sendClick;
	/**
	 * Global layout listener put on fullInputView after the 600 ms check delay;
	 * removeLayoutListener takes it off and cancels layoutCheckTask.
	 */
	ViewTreeObserver.OnGlobalLayoutListener layoutListener;
	private Runnable layoutCheckTask;
	/**
	 * Set by queryNobleRemain: 0 for the silent query made in onCreateView, 1 when the user asks
	 * to start noble chat; onNobleChatRemainRsp branches on it.
	 */
	private int nobleRequestType;
	private View.OnClickListener commonClick;
	/**
	 * While true, refreshMessages replaces the list contents but does not jump to the last row.
	 */
	boolean userScrolling;
	AbsListView.OnScrollListener scrollListener;
	Runnable scrollTask;
	//combo animation
	List<Integer> comboListOne;
	List<Integer> comboListTwo;
	List<Integer> comboListThree;
	List<Integer> comboListFour;
	private View.OnClickListener supperChatClick;
	private View.OnClickListener renewClick;
	/**
	 * Posted 7000 ms after view creation; any earlier post is removed first so only one stays
	 * pending.
	 */
	private Runnable renewTask;

	/**
	 * Views do not exist yet, so every view field stays null here; the listener and runnable
	 * objects are only attached to views in onCreateView or posted later.
	 */
	public ChatFragment() {
		fullScreenMode = false;
		nobleChatMode = false;
		revenueRequesting = false;
		revenueContainer = null;
		micAnimation = null;
		nobleRemainCount = 0;
		nobleRemainSecs = 0;
		nicknameLimit = 0;
		messageLimit = 0;
		animContainer = null;
		splashAnimView = null;
		splashDrawable = null;
		landscapeMode = false;
		sendingFlag = false;
		revenueUrl = "";
		messageTipVisible = Boolean.valueOf(true);
		revenueActs = new ArrayList<MobileActTagInfo>();
		revenueLoadState = 0;
		layoutPending = false;
		keyboardShown = false;
		hideKeyboardTask = new ShowGuideAnimationRunnable(this);
		clearMessageTask = new HideGuideImageRunnable(this);
		messageTipTask = new ChatFragmentDeferredRunnable(this);
		richTextFeatures = new ChatFeatureList(this);
		micClick = new ChatLoginSendClickListener(this);
		noticeClick = new ToggleInputClickListener(this);
		sendClick = new ExpandInputClickListener(this);
		layoutListener = new KeyboardVisibilityListener(this);
		layoutCheckTask = new AddLayoutListenerRunnable(this);
		nobleRequestType = 0;
		commonClick = new ChatActionClickListener(this);
		userScrolling = false;
		scrollListener = new ChatScrollListener(this);
		scrollTask = new ResetScrollFlagRunnable(this);
		// Arrays.asList gives fixed-size lists; they are only read by showComboGroup.
		comboListOne = Arrays.asList(1, 4, 6, 8);
		comboListTwo = Arrays.asList(1, 4, 6, 8, 12, 14, 16, 18);
		comboListThree = Arrays.asList(1, 4, 6, 8, 12, 14, 16, 18, 20, 24, 26, 30, 34, 38);
		comboListFour = Arrays.asList(
				1, 4, 6, 8, 12, 14, 16, 18, 20, 22, 26, 30,
				32, 34, 40, 44, 48, 52, 56, 60, 66, 72, 76, 80, 84, 88);
		supperChatClick = new GiftButtonClickListener(this);
		renewClick = new FlowerButtonClickListener(this);
		renewTask = new GiftBubbleTask(this);
	}

	/**
	 * 自由模式下开麦；麦已开时关麦
	 */
	static void switchMic(ChatFragment fragment) {
		// The open state is read from the global channel core. When the mic is closed and the
		// fragment is alive, the checks run in order: guest voice forbidden for a guest, voice
		// disabled in the user's power info, then missing record permission, which shows a popup
		// 50 dp down. Only when all pass is the mic opened. When the mic is already open, stopMic
		// closes it.
		if (!CoreManager2.getChannelCore().isOpenMic()) {
			if (fragment.isFragmentAlive() && !fragment.channelClient.isOpenMic()) {
				if (fragment.channelClient.getCurrentChannelInfo().isGuestLimited
						&& fragment.channelClient.getCurrentChannelInfo().forbidGuestVoice && fragment.isChannelGuest()) {
					Toast.makeText(fragment.getActivity(), fragment.getString(R.string.channel_tai_guest_forbid_present_one), Toast.LENGTH_SHORT).show();
				} else if (fragment.channelClient.getCurrentChannelLoginUserPowerInfo().disableVoice) {
					Toast.makeText(fragment.getActivity(), fragment.getString(R.string.channel_tai_mic_stopped), Toast.LENGTH_SHORT).show();
				} else if (!ActivityUtils.canRecordAudio(fragment.getActivity())) {
					PopupTips.show(fragment.getActivity(), fragment.getResources().getString(R.string.mic_permission_tip),
							DimensionUtils.dipToPx(fragment.getActivity(), 50.0F));
				} else {
					fragment.channelClient.openMic();
					fragment.micIcon.setImageResource(R.drawable.speaking_animated);
					// The running drawable is kept so that stopMic and updateMicIcon can stop or
					// restart it later; both only touch the animation while this field is
					// non-null.
					fragment.micAnimation = (AnimationDrawable) fragment.micIcon.getDrawable();
					if (!fragment.micAnimation.isRunning()) {
						fragment.micAnimation.start();
					}
					Toast.makeText(fragment.getActivity(), fragment.getString(R.string.mic_opened), Toast.LENGTH_SHORT).show();
				}
			}
		} else {
			fragment.stopMic();
		}
	}

	/**
	 * Text is trimmed first, so whitespace-only input counts as empty and shows the empty-message
	 * toast. Text without a URL is sent at once. With a URL, a guest-limited channel that forbids
	 * URLs for guests and members blocks guests and members; one that forbids guests only blocks
	 * guests. For example a member in a channel with forbidGuestSendUrl true and
	 * forbidMemberSendUrl false falls through to the last branch and the message is sent.
	 */
	static void sendInputMessage(ChatFragment fragment) {
		String content = fragment.inputEdit.getText().toString().trim();
		if (!TextUtils.isEmpty(content)) {
			if (!ChannelMessageUtils.containsUrl(content) && !RichTextUtils.containsUrl(content)) {
				sendChannelMessage(content);
			} else if (fragment.channelClient.getCurrentChannelInfo().isGuestLimited
					&& fragment.channelClient.getCurrentChannelInfo().forbidGuestSendUrl
					&& fragment.channelClient.getCurrentChannelInfo().forbidMemberSendUrl
					&& (fragment.isChannelGuest() || fragment.isChannelMember())) {
				Toast.makeText(fragment.getActivity(), fragment.getString(R.string.chat_url_forbidden_guest_member), Toast.LENGTH_SHORT).show();
			} else if (fragment.channelClient.getCurrentChannelInfo().isGuestLimited
					&& fragment.channelClient.getCurrentChannelInfo().forbidGuestSendUrl
					&& !fragment.channelClient.getCurrentChannelInfo().forbidMemberSendUrl && fragment.isChannelGuest()) {
				Toast.makeText(fragment.getActivity(), fragment.getString(R.string.chat_url_forbidden_guest), Toast.LENGTH_SHORT).show();
			} else {
				sendChannelMessage(content);
			}
		} else {
			Toast.makeText(fragment.getActivity(), fragment.getString(R.string.chat_message_empty), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * The emoticon panel is built lazily inside fullInputView and bound to inputEdit, which is why
	 * other methods check emoticonsView for null before hiding it.
	 */
	static void createEmoticonsView(ChatFragment fragment) {
		if (fragment.isFragmentAlive()) {
			fragment.emoticonsView = new EmoticonsView(fragment.getActivity(), fragment.fullInputView.findViewById(R.id.emoticon_layout),
					new ChatFragmentEmoticonListener(fragment), fragment.inputEdit);
		}
	}

	/**
	 * Reverses setFullScreen. The layout listener goes first so no keyboard check runs while the
	 * view moves, and the view leaves fullScreenLayout before being added to fullInputParent
	 * because a view can only have one parent. fullScreenMode is cleared before updateInputLayout,
	 * so that call takes its normal-layout branch and also leaves noble chat mode.
	 */
	static void exitFullScreen(ChatFragment fragment) {
		if (fragment.fullScreenMode) {
			fragment.removeLayoutListener();
			fragment.fullScreenMode = false;
			RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(-1, -1);
			fragment.fullScreenLayout.removeView(fragment.fullInputView);
			if (fragment.isFragmentAlive()) {
				fragment.fullInputView.setBackgroundColor(fragment.getResources().getColor(R.color.page_background));
			}
			fragment.fullInputParent.addView(fragment.fullInputView, p);
			fragment.loadUserHead();
			fragment.giftDisplay.switchToPortrait();
			fragment.giftDisplay.start();
			fragment.updateInputLayout();
			fragment.chatLayer.setVisibility(View.VISIBLE);
		}
	}

	static void playGuideAnimation(ChatFragment fragment, View locationView, AnimationDrawable drawable) {
		// When drawable is null, playGiftAnimation falls back to the heart diffuse animation
		// resource.
		fragment.playGiftAnimation(locationView, drawable, R.drawable.heart_chat_diffuse_animated_drawable);
	}

	static void requestNobleChat(ChatFragment fragment) {
		// Type 1 makes onNobleChatRemainRsp open noble chat mode or explain why it cannot.
		fragment.queryNobleRemain(1);
	}

	static void sendNobleInput(ChatFragment fragment) {
		// Follows the same URL rules as sendInputMessage, but the length check comes first: with
		// messageLimit 8, a 9-character text shows the limit toast, reports an OverNum event and
		// sends nothing.
		String content = fragment.inputEdit.getText().toString().trim();
		if (!TextUtils.isEmpty(content)) {
			if (content.length() > fragment.messageLimit) {
				Toast.makeText(fragment.getActivity(), "超出" + fragment.messageLimit + "字限制", Toast.LENGTH_SHORT).show();
				CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "SendNoblePropaganda", "OverNum.AD");
			} else if (!ChannelMessageUtils.containsUrl(content) && !RichTextUtils.containsUrl(content)) {
				fragment.sendNobleChat(content);
			} else if (fragment.channelClient.getCurrentChannelInfo().isGuestLimited
					&& fragment.channelClient.getCurrentChannelInfo().forbidGuestSendUrl
					&& fragment.channelClient.getCurrentChannelInfo().forbidMemberSendUrl
					&& (fragment.isChannelGuest() || fragment.isChannelMember())) {
				Toast.makeText(fragment.getActivity(), fragment.getString(R.string.chat_url_forbidden_guest_member), Toast.LENGTH_SHORT).show();
			} else if (fragment.channelClient.getCurrentChannelInfo().isGuestLimited
					&& fragment.channelClient.getCurrentChannelInfo().forbidGuestSendUrl
					&& !fragment.channelClient.getCurrentChannelInfo().forbidMemberSendUrl && fragment.isChannelGuest()) {
				Toast.makeText(fragment.getActivity(), fragment.getString(R.string.chat_url_forbidden_guest), Toast.LENGTH_SHORT).show();
			} else {
				fragment.sendNobleChat(content);
			}
		} else {
			Toast.makeText(fragment.getActivity(), fragment.getString(R.string.chat_message_empty), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Returns true only when the channel core reports a non-zero top mic id; otherwise it shows a
	 * toast and returns false.
	 */
	static boolean hasTopMic(ChatFragment fragment) {
		boolean result = false;
		if (CoreManager2.getChannelCore().getCurrentTopMicId() == 0L) {
			Toast.makeText(fragment.getActivity(), "当前麦上无人", Toast.LENGTH_SHORT).show();
		} else {
			result = true;
		}
		return result;
	}

	static void scrollAfterDelay(ChatFragment fragment) {
		// Posts the scroll-related runnable 100 ms later.
		fragment.scrollDelayed(100L);
	}

	static void hideNobleBanner(ChatFragment fragment) {
		fragment.bannerContainer.setVisibility(View.GONE);
	}

	static void openNoblePage(ChatFragment fragment) {
		// When isDisconnectButHaveLogined is false the user is sent to login instead. The page URL
		// carries the ticket, the anchor id and the top and sub channel ids, or zeros for all
		// three when there is no current channel. After opening it, the renew banner is hidden and
		// the noble tip for the head click type is shown.
		if (CoreManager2.getAuthCore().isDisconnectButHaveLogined()) {
			String url;
			if (CoreManager2.getChannelCore().getCurrentChannelInfo() != null) {
				url = ApiUrls.nobleChannel + "?ticket=" + TicketManager.getTicket() + "&piUid="
						+ CoreManager2.getChannelCore().getCurrentChannelAuchorId() + "&topSid="
						+ CoreManager2.getChannelCore().getCurrentChannelInfo().topSid + "&subSid="
						+ CoreManager2.getChannelCore().getCurrentChannelInfo().subSid + "&inChannel=1";
			} else {
				url = ApiUrls.nobleChannel + "?ticket=" + TicketManager.getTicket()
						+ "&piUid=0&topSid=0&subSid=0&inChannel=1";
			}
			// 票据不写入日志
			Logger.debug("zed", "kaitong_noble url=" + ApiUrls.nobleChannel);
			ActivityNavigator.openWebPage(fragment.getActivity(), url);
			fragment.nobleRenewContainer.setVisibility(View.GONE);
			CoreManager2.getCore(NobleService.class).showNobleTip("click_type_head");
		} else {
			ActivityNavigator.toLogin((Context) fragment.getActivity());
		}
	}

	/**
	 * Always stores and returns 1.
	 */
	static int setRevenueLoaded(ChatFragment fragment) {
		fragment.revenueLoadState = 1;
		return 1;
	}

	public static ChatFragment newInstance() {
		ChatFragment chatFragment = new ChatFragment();
		return chatFragment;
	}

	public static ChatFragment newInstance(Bundle param) {
		ChatFragment chatFragment = new ChatFragment();
		chatFragment.setArguments(param);
		return chatFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
 		channelClient = CoreManager2.getChannelCore();
 		flowerClient = CoreManager.getCore(IFlowerCore.class);
		supperChatClient = CoreManager.getCore(ISupperChatCore.class);
		giftAnimHelper = new GiftSendController(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.channel_chat, container, false);
		
		fullInputView = rootView.findViewById(R.id.full_screen_input_container);
		fullInputParent = (ViewGroup)rootView.findViewById(R.id.input_parent);
 		
 		headerView = rootView.findViewById(R.id.header_layout);
 		nobleTipText = (TextView)rootView.findViewById(R.id.header_noble_tip);
		messageList = (ListView)rootView.findViewById(R.id.message_list);
		chatLayer = rootView.findViewById(R.id.chat_layer);
		chatBottomBar = rootView.findViewById(R.id.chat_bottom);
		messageAdapter = new ChatMessageAdapter(getActivity());
		messageList.setAdapter(messageAdapter);
		messageList.setOnScrollListener(scrollListener);
		// With an empty adapter this does nothing; later message updates scroll again.
		scrollToBottom();
		// setOverScrollMode exists from API level 9, hence the version check.
		if(Build.VERSION.SDK_INT >= 9){
			messageList.setOverScrollMode(ListView.OVER_SCROLL_NEVER);
		}
		revenueContainer = (RelativeLayout)rootView.findViewById(R.id.revenue_container);
		helperText = (TextView)rootView.findViewById(R.id.header_text);
		
		helperBar = rootView.findViewById(R.id.chat_bottom_background);
		helperBar.setOnClickListener(new RevenueTabSwitchListener(this));
		inputEdit = (EditText)rootView.findViewById(R.id.input_edit);
		inputEdit.addTextChangedListener(new InputTextWatcher(this));
		inputEdit.setOnTouchListener(new ChatEditTouchListener(this));
		
 		//find layout
 		tipBar = rootView.findViewById(R.id.emotion_tab_layout);
		emoticonBtnRight = rootView.findViewById(R.id.hanhua_btn);
		emoticonBtnRight.setOnClickListener(commonClick);			
		emoticonBtnLeft = rootView.findViewById(R.id.exchange_party_splash_img);
 		emoticonBtnLeft.setOnClickListener(commonClick);
 		
		inputFrame = rootView.findViewById(R.id.chat_input_edit_text);
		inputFrame.setOnClickListener(commonClick);
		
		//button
		sendButton = (Button) rootView.findViewById(R.id.tool_sendcontent);
		sendButton.setOnClickListener(commonClick);
		switchButton = (Button) rootView.findViewById(R.id.microphone);
		switchButton.setOnClickListener(sendClick);
		noticeButton = (Button) rootView.findViewById(R.id.keyboard);
		noticeButton.setOnClickListener(noticeClick);
		freeGiftDot=(ImageView) rootView.findViewById(R.id.gift_dot);
		
		actionButtonOne = rootView.findViewById(R.id.emotion_btn);
		actionButtonOne.setOnClickListener(new LiveRoomButton1ClickListener(this));
		
		actionButtonTwo = rootView.findViewById(R.id.face_btn);
		actionButtonTwo.setOnClickListener(new LiveRoomButton2ClickListener(this));
 
		closeBar = rootView.findViewById(R.id.input_close_bar);
		closeBar.setOnClickListener(new FullScreenToggleClickListener(this));
		fullInputBar = rootView.findViewById(R.id.full_screen_input_bar);
		normalBar = rootView.findViewById(R.id.bottom_bar_layout);
		
		View viewHangin = rootView.findViewById(R.id.emotion_input_layout);
		// The gift panel container, the gift display controller and both layout param fields are
		// created only inside this check; onResume, onPause, onConfigurationChanged and
		// onDestroyView use them directly.
		if (isFragmentAlive()) {
			extraView = viewHangin.findViewById(R.id.emotions_view);
			extraView.setOnClickListener(new ChatFragmentEmoticonListener(this));
			emoticonContainer = (ViewGroup) viewHangin.findViewById(R.id.channel_channel_gift_panel);

			fullLayoutParams = new RelativeLayout.LayoutParams(-1, -1);
			childLayoutParams = new RelativeLayout.LayoutParams(-1, -1);
			giftDisplay = new GiftDisplayController(getActivity(), emoticonContainer);
			giftDisplay.start();
		}
		modeContainerView = rootView.findViewById(R.id.mode_container_btn);
		freeModeView = rootView.findViewById(R.id.free_mode_layout);
		// Looks up the same id as extraView above, so normalModeView and extraView refer to one
		// view in the inflated layout.
		normalModeView = rootView.findViewById(R.id.emotions_view);
		micIcon = (ImageView) rootView.findViewById(R.id.free_mode_microphone);
		micIcon.setOnClickListener(micClick);
		updateModeViews();
		updateMicIcon();

 		// Both fields receive one instance; setup must run before any combo callback.
 		comboManager = comboHelper = new GiftComboManager();
        comboHelper.setup(getActivity(), rootView);
        
 		giftPlayer = new GiftAnimationController(getActivity());
		
		ownerAvatar = (CircleImageView) rootView.findViewById(R.id.channel_avatar);
		loadUserHead();
		ownerAvatar.setOnClickListener(commonClick);
 		headerView.setOnClickListener(commonClick);
		
		animContainer = (ViewGroup) rootView.findViewById(R.id.channel_chat_animation_container);
		
		bannerContainer = (ViewGroup)rootView.findViewById(R.id.channel_noble_banner);
 		bannerContainer.setOnClickListener(new PrivateChatClickListener(this));

		// Inflated without a parent and then added to bannerContainer with fill-parent params; the
		// renew banner below is built the same way.
		nobleBannerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_noble_guide_banner, null);
		nobleBannerText = (TextView) nobleBannerView.findViewById(R.id.channel_noble_taskbar_content);
		nobleBannerClose = nobleBannerView.findViewById(R.id.channel_noble_taskbar_close);
		nobleBannerClose.setOnClickListener(new FragmentActionClickListener(this));
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		bannerContainer.addView(nobleBannerView, params);
		
		nobleRenewContainer = (ViewGroup)rootView.findViewById(R.id.channel_noble_renew_banner);
		nobleRenewContainer.setOnClickListener(new GiftStatClickListener(this));
		renewBannerView =  LayoutInflater.from(getActivity()).inflate(R.layout.layout_noble_renew_banner, null);
		renewBannerText = (TextView) renewBannerView.findViewById(R.id.channel_noble_taskbar_renew_content);
		renewBannerClose = renewBannerView.findViewById(R.id.channel_noble_taskbar_close);
		renewBannerClose.setOnClickListener(new NobleHeadClickListener(this));
		ViewGroup.LayoutParams params1 = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		nobleRenewContainer.addView(renewBannerView, params1);
		noblePromptText = (TextView) rootView.findViewById(R.id.channel_noble_prompt);

		// Type 0: the reply only updates the emoticon button backgrounds.
		queryNobleRemain(0);
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(new GuideLayoutListener(this));
		NobleService nobleService = CoreManager.getCore(NobleService.class);
		CoreManager2.getAuthCore().getUserId();
		nobleService.requestNobleInfo();
		
    	// The tip manager is reused when the view is rebuilt on a fragment instance that already
    	// has one.
    	if(bubbleTipHelper == null){
    		bubbleTipHelper = new BubbleTipManager(rootView,this);
    	}
    	
    	Logger.debug("mira","user_id--"+CoreManager2.getAuthCore().getUserId());
    	Logger.debug("mira","flower--"+SharedPrefs.getInstance().getString(CoreManager2.getAuthCore().getUserId()+"flower_gionee"));
    	Logger.debug("mira","gift--"+ SharedPrefs.getInstance().getString(CoreManager2.getAuthCore().getUserId()+"gift_gionee"));
    	Logger.debug("mira","attion--"+SharedPrefs.getInstance().getString(CoreManager2.getAuthCore().getUserId()+"attion_gionee"));

		// The song bubble uses the short delay for both of its timings, and the attention bubble
		// below waits the three-minute delay first.
		bubbleTipHelper.addBubble( SongBubbleLayout.create(this), BubbleTipManager.shortDelay, BubbleTipManager.shortDelay);
		getHandler().removeCallbacks(renewTask);
		getHandler().postDelayed(renewTask, 7000);
        bubbleTipHelper.addBubble(AttentionBubbleLayout.create(this), BubbleTipManager.threeMinuteDelay,BubbleTipManager.shortDelay);
		
		supperChatLayout = (RelativeLayout) rootView.findViewById(R.id.channel_supper_chat);
		supperChatLayout.setOnClickListener(supperChatClick);
		supperChatIcon = (ImageView) rootView.findViewById(R.id.channel_supper_chat_icon);
		supperChatText = (TextView) rootView.findViewById(R.id.channel_supper_chat_text);
 		
 		RelativeLayout  flowerLayout=(RelativeLayout) rootView.findViewById(R.id.private_layout);
 		flowerLayout.setOnClickListener(renewClick);
 		flowerCountText = (TextView)  rootView.findViewById(R.id.flower_count);
 		flowerProgress = (ProgressBar) rootView.findViewById(R.id.flower_progress);
		return rootView;
	}

	public void setSupperChatOpenedView(boolean isOpen) {
		// Open shows yellow text and the open icon; closed shows white text and the gone icon.
		if(isOpen) {
 			supperChatText.setTextColor(getResources().getColor(R.color.channel_highlight_yellow));
			supperChatText.setText("超级发言已开");
			supperChatIcon.setImageResource(R.drawable.supper_chat);
		} else {
 			supperChatText.setTextColor(getResources().getColor(R.color.channel_text_white));
			supperChatText.setText("超级发言已关");
			supperChatIcon.setImageResource(R.drawable.supper_gone);
		}
	}
	
	public void bindPhone() {
		// The login state manager is initialised before login starts;
		// onChatSendMessageFeedbackTips calls this for reason 10.
		Activity activity = getActivity();
		LoginStateManager.init();
		LoginStateManager.login(activity, new AmigoLoginListener(this));
	}

	final void loadUserHead() {
		// Uses the cached login user and draws the avatar only for a positive user id and an
		// existing avatar view; onRequestDetailUserInfo repeats the drawing when fresh info
		// arrives.
		UserInfo uInfo = CoreManager2.getUserCore().getCacheLoginUserInfo();
		
		Logger
		.error(
				this,
				"rowan loadUserHeadImg uInfo="
						+ (uInfo == null ? " is null" : uInfo.userId));
		
		if (uInfo != null && uInfo.userId > 0 && ownerAvatar != null) {

			FaceHelper.show(
					uInfo.iconUrl_100_100,
					uInfo.iconIndex, 
					FaceHelper.FaceType.FriendFace, 
					ownerAvatar,
					ImageOptions.getFaceOptions(),
					R.drawable.default_face);
		}
	}

	/**
	 * 更新频道信息
	 */
	@ClientEvent(client = IChannelClient.class)
	public void updateChannelInfo(ChannelInfo info) {
		// Ignored unless the user is in the channel. In free mode the mic icon is refreshed, and a
		// guest's open mic is closed when the channel limits guests and forbids guest voice.
		if (channelClient.getChannelState() == ChannelState.In_Channel) {
			Logger.debug("tomas", "updateChannelInfo  info = " + (info == null ? "" : info.toString()));
			updateModeViews();
			if (getChannelMode() == ChannelMode.Free_Mode) {
				updateMicIcon();
			}
			if (getChannelMode() == ChannelMode.Free_Mode) {
				//如果是自由模式，并且限制了游客麦，则把麦关闭
				if(info != null && info.isGuestLimited && info.forbidGuestVoice) {
					if(isChannelGuest()) {
						stopMic();
					}
				}
			}
		}
	}

	/**
	 * 更新频道消息
	 */
	@ClientEvent(client = IChannelClient.class)
	public void updateChannelMessage(ChannelMessage chatMessage, List<ChannelMessage> messageList) {
		// An echo of the user's own message clears the input only when it equals the current
		// trimmed text, so a typed message stays until the server echoes it. The list refreshes
		// only in portrait while visible and resumed; otherwise onResume and setUserVisibleHint
		// refresh it later.
		if (isFragmentAlive()) {
			if(chatMessage!=null && CoreManager2.getAuthCore().isLogined() &&  chatMessage.uid == CoreManager2.getAuthCore().getUserId() && inputEdit.getText().toString().trim().equals(chatMessage.text)){
				inputEdit.setText(null);
			}
			
 			if (messageList != null) {
				if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT &&
						getUserVisibleHint() && isResumed()) {
					refreshMessages(messageList);
				}
			}
		}
	}

	private void refreshMessages(List<ChannelMessage> messageList) {
		// Replaces the adapter contents and follows the newest message unless the user is
		// scrolling.
		if (messageAdapter != null) {
			messageAdapter.setMessages(messageList);
			if(!userScrolling) {
				scrollToBottom();
			}
		}
	}

	@ClientEvent(client = IChannelClient.class)
	public void onChannelChanged(ChannelInfo currentChannelInfo) {
		Logger.error(this, "rowan onChannelChanged");
		// Allows the next top mic info to request revenue activities for the new channel.
		revenueRequesting = false;
	}

	@ClientEvent(client = IChannelClient.class)
	public void onRequestJoinChannel(ChannelInfo chnnelId, CoreError coreError) {
		Logger.debug("linus", "error code = " + (coreError == null?null:coreError.code));
		//请求加入频道后，麦克风状态可能有改变
		if(coreError == null && getChannelMode() == ChannelMode.Free_Mode) {
			updateMicIcon();
		}
		if (coreError != null) {
			int code = coreError.code;
		}
	}

	/**
	 * 各种发送错误的结果显示
	 * @param reason
	 */
	@ClientEvent(client = IChannelClient.class)
	public void onChatSendMessageFeedbackTips( int reason){
		// Maps each server reason code to a string; unknown codes get the generic failure string.
		// Reason 8 computes the guest wait as guestWaitingTime minutes in seconds minus the
		// seconds since entering. For example 5 minutes is 300 s; entered 100 s ago leaves 200 s,
		// which is 60 or more, so it shows 200/60 = 3 plus 1 for the 20 s remainder, 4 minutes.
		// Under 60 s the seconds are shown, and a zero entry time or a non-positive wait gives the
		// guest level message.
		if (isFragmentAlive()) {
			String resultString = null;
			switch (reason) {
			case 0:
				resultString = getString(R.string.channel_default_send_failed);
				break;
			case 1:
				resultString = getString(R.string.channel_message_null);
				break;
			case 2:
				resultString = getString(R.string.channel_message_dirty_error);
				break;
			case 3:
				resultString = getString(R.string.channel_message_too_short);
				break;
			case 4:
				resultString =getString(R.string.channel_message_too_long);
				break;
			case 5:
				resultString = getString(R.string.channel_message_frequent);
				break;
			case 6:
				resultString = getString(R.string.channel_repeat_message);
				break;
			case 7:
				resultString = getString(R.string.channel_message_repeat_dirty);
				break;
			case 8:
			{
					// Seconds since the epoch, to match enterChannelTime in the subtraction below.
					long system = System.currentTimeMillis() / 1000;
					long waitTime = channelClient.getCurrentChannelInfo().guestWaitingTime * 60
									- (system - channelClient.getCurrentChannelInfo().enterChannelTime);
					if (channelClient.getCurrentChannelInfo().enterChannelTime == 0 || waitTime <= 0) {
						resultString = getString(R.string.channel_message_guest_level);
					} else {
						if (waitTime < 60) {
							resultString = getString(R.string.channel_message_send_msg_guest_limit_waittime,
									waitTime);
						} else {
							long wait = (waitTime / 60) + (waitTime % 60 > 0 ? 1 : 0);
							resultString = getString(R.string.channel_message_send_msg_guest_limit,
									wait);
						}
					}
				break;
			}
			case 9:
				resultString = getString(R.string.channel_not_allowed);
				break;
			case 10:
				resultString = getString(R.string.channel_message_guest_can_not_send);
				break;
			case 11:
				resultString = getString(R.string.channel_no_send_message);
				break;
			case 12:
				resultString = getString(R.string.channel_slient);
				break;
			case 13:
				resultString = getString(R.string.channel_not_allowed7);
				break;
			case 14:
				resultString = getString(R.string.channel_not_allowed8);
				break;
			case 15:
				resultString = getString(R.string.channel_not_allowed4);
				break;
			case 16:
				resultString = getString(R.string.channel_not_allowed5);
				break;
			case 17:
				resultString = getString(R.string.channel_not_allowed2);
				break;
			case 18:
				resultString = getString(R.string.channel_not_allowed3);
				break;
			case 19:
				resultString = getString(R.string.channel_not_allowed6);
				break;
			case 20:
				resultString = getString(R.string.channel_message_send_msg_limit_new,
						channelClient.getCurrentChannelInfo().guestMaxLength);
				break;
			default:
				resultString = getString(R.string.channel_send_unfailed);
				break;
			}
 			 
			if (!TextUtils.isEmpty(resultString)) {
				Toast.makeText(getActivity(), resultString, Toast.LENGTH_SHORT).show();
			}
			// Reason 10 also starts login, after the toast has been shown.
			if(reason == 10) {
				//游客无法发送消息，请绑定手机号
				bindPhone();
			}

			Logger.error("tomas", "reason code = " + reason  + " resultString = " + resultString);
 		}
	}

	private void updateModeViews() {
		// Free mode shows the free-mode layout with the mic icon; every other mode shows the
		// normal layout. The container is visible in both cases.
		if(getChannelMode()!= ChannelMode.Free_Mode) {
	        modeContainerView.setVisibility(View.VISIBLE);
	        normalModeView.setVisibility(View.VISIBLE);
	        freeModeView.setVisibility(View.GONE);
		} else {
	        modeContainerView.setVisibility(View.VISIBLE);
	        freeModeView.setVisibility(View.VISIBLE);
	        normalModeView.setVisibility(View.GONE);
		}
	}

	private ChannelMode getChannelMode() {
		// Falls back to MicQueue_Mode when there is no channel info or no mode, so the flower
		// splash checks treat a missing mode as mic queue.
		if(channelClient.getCurrentChannelInfo()!=null && channelClient.getCurrentChannelInfo().channelMode != null) {
			Logger.debug("tomas", "getChannelMode = " + channelClient.getCurrentChannelInfo().channelMode);
			return channelClient.getCurrentChannelInfo().channelMode;
		}
		Logger.debug("tomas", "getChannelMode :defulat = " + ChannelMode.MicQueue_Mode);
		return ChannelMode.MicQueue_Mode;
	}
	
	final void stopMic() {
		// Acts only when the fragment is alive and the mic is open. It closes the mic, stops any
		// animation and resets the icon, then chooses the toast: guest voice forbidden, voice
		// disabled by power info, or a plain closed message.
		if(isFragmentAlive() && channelClient.isOpenMic()) {
			channelClient.closeMic();
			if(micAnimation!=null && micIcon!=null)
			{
				micAnimation = (AnimationDrawable) micIcon.getDrawable();
				if (micAnimation.isRunning()) {
					micAnimation.stop();
				}
				micIcon.setImageResource(R.drawable.start_mike);
			}
			if(channelClient.getCurrentChannelInfo().isGuestLimited && channelClient.getCurrentChannelInfo().forbidGuestVoice && isChannelGuest()) {
				Toast.makeText(getActivity(), getString(R.string.channel_tai_guest_forbid_present_one), Toast.LENGTH_SHORT).show();
			} else if(channelClient.getCurrentChannelLoginUserPowerInfo().disableVoice) {
				Toast.makeText(getActivity(), getString(R.string.channel_tai_mic_stopped), Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(getActivity(), getString(R.string.channel_mic_stopped), Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	private void updateMicIcon() {
		// The speaking animation is restarted only when micAnimation was already set by switchMic;
		// otherwise an open mic leaves the icon unchanged, and a closed mic always shows the start
		// icon.
		if(channelClient.isOpenMic()) {
			if(micAnimation!=null && micIcon!=null)
			{
				micIcon.setImageResource(R.drawable.speaking_animated);
				micAnimation = (AnimationDrawable) micIcon.getDrawable();
				if (micAnimation.isRunning() == false) {
					micAnimation.start();
				}
			}
		} else {
			if(micIcon!=null) {
				micIcon.setImageResource(R.drawable.start_mike);
			}
		}
	}

	/**
	 * 是否是该频道的游客
	 */
	final boolean isChannelGuest() {
		// Reads the current channel's top and sub ids, so current channel info must be non-null
		// when it is called.
		return ChannelLoginUserPowerInfo.isChannelGuest(channelClient.getCurrentChannelInfo().topSid, channelClient.getCurrentChannelInfo().subSid); 
	}
	
	final boolean isChannelMember() {
		return ChannelLoginUserPowerInfo.isChannelMember(channelClient.getCurrentChannelInfo().topSid, channelClient.getCurrentChannelInfo().subSid); 
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activityContainer =(ViewGroup) getActivity().findViewById(R.id.channel_full_container);
		fullScreenLayout =  (RelativeLayout)getActivity().findViewById(R.id.channel_full_layout);
		landscapeLayout = (RelativeLayout)getActivity().findViewById(R.id.channel_fragment);
		contentParent = (FrameLayout) rootView.getParent();
        rootLayout = (RelativeLayout)  getActivity().findViewById(R.id.root_layout);
        
		if(isFragmentAlive()) {
			if(keyListener == null)
				keyListener = new NormalModeKeyHandler(this);
			Logger.debug("linus", "ChatFragmentKey setNormalMode");
			((ChannelActivity)getActivity()).setIKeyEvent(keyListener);
	 	}
		
		//恢复收到的魔立方开始显示.
		Map<?, ?> map = CoreManager.getCore(ChannelRevenueCore.class).getCacheActData();
		if(map!=null && map.size()!=0){
			// The cached map is copied before looping, so changes made to it during showRevenueAct
			// do not affect the iteration.
			Map<Object, Object> mapCopy = new HashMap<Object, Object>(map);
			for (Map.Entry<Object, Object> entry : mapCopy.entrySet()) {
				RevenueActInfo actInfo = (RevenueActInfo) entry.getValue();
				if(actInfo!=null){
					Logger.error("rowan", "[channel].[actionUi].[getActCache] actInfo=" + actInfo.tagInfo
							+ ",url=" + actInfo.url);
					showRevenueAct(actInfo.url, actInfo.jsonStr, actInfo.tagInfo);
				}
			}
		}
	}
 
	@Override
	public void onDestroy() {
         if(giftAnimHelper!=null) {
        	 giftAnimHelper.destroy();
         }
		super.onDestroy();
	}

	@Override
	public void onStop() {
 		super.onStop();
	}

	@Override
	public void onDestroyView() {
		if(recycleImage!=null){
			animParent.removeView(recycleImage);
			recycleImage = null;
		}
		layoutPending = false;
		getHandler().removeCallbacks(hideKeyboardTask);
		getHandler().removeCallbacks(clearMessageTask);
		removeLayoutListener();
		getHandler().removeCallbacks(layoutCheckTask);
		if(keyListener!= null && isFragmentAlive()) {
			((ChannelActivity) getActivity()).removeIKeyEvent(keyListener);
			Logger.debug("linus", "ChatFragmentKey removeScreenPortraitKey");
			keyListener = null;
		}
		comboHelper.cancelTimers();
		giftDisplay.stop();
		if(CoreManager2.getAuthCore().isLogined() && flowerClient.getCurrentFlowerInfo().getFlowerOwnedNums()>0) {
			SharedPrefs.getInstance().putBoolean("channel_flower_splash", false);
		}
		super.onDestroyView();
	}

	@Override
	public void onConnectivityChange(ConnectivityState previousState,
			ConnectivityState currentState) {
		super.onConnectivityChange(previousState, currentState);
		Logger.debug(this, "onConnectivityChange previousState = " + previousState.name()  + ", currentState = " + currentState.name());
		// A connectivity change lets the next top mic info request revenue activities again.
		revenueRequesting = false;
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
	
	final void setFullScreen(){
		// Moves fullInputView from fullInputParent into the activity's fullScreenLayout with
		// match-parent params, hiding landscape gift views first. In noble chat mode the chat
		// layer is hidden and the input gets the plain input background instead of the full-screen
		// one.
		if(!fullScreenMode){
			fullScreenMode = true;
			Logger.debug("linus", "setFullScreen");
			giftDisplay.hideLandscapeViews();
			fullInputParent.removeView(fullInputView);
		    RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(-1, -1);
			if(isFragmentAlive()) {
				fullInputView.setBackgroundColor(getResources().getColor(R.color.channel_full_input_background));
			}
			fullScreenLayout.addView(fullInputView, p);
			updateInputLayout();
			if(nobleChatMode){
				chatLayer.setVisibility(View.INVISIBLE);
				if(isFragmentAlive()) {
					fullInputView.setBackgroundColor(getResources().getColor(R.color.channel_input_background));
				}
			}
		}
	}
	
	private void scrollDelayed(long delay){
		getHandler().postDelayed(new ResetNormalModeRunnable(this), delay);
	}
	
	final void delayLayoutCheck(){
		// Removing the listener also cancels any pending check, so only one check is posted, 600
		// ms later.
		removeLayoutListener();
		getHandler().postDelayed(layoutCheckTask, 600);
	}

	final void removeLayoutListener() {
		if(fullInputView!=null && isFragmentAlive()) {
			// API 16 renamed the removal method; older versions need the deprecated
			// removeGlobalOnLayoutListener.
			if (Build.VERSION.SDK_INT < 16) {
				fullInputView.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
			} else {
				fullInputView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
			}
			getHandler().removeCallbacks(layoutCheckTask);
		}
	}
	
	final void updateInputLayout(){
		// Full screen shows the full input and close bars. The normal layout also leaves noble
		// chat mode: the send label, the hint, the limit preference, the buttons and the emoticon
		// panel all go back to normal chat. Both branches then set the button backgrounds from
		// nobleRemainCount.
		if(fullScreenMode){
			normalBar.setVisibility(View.GONE);
			fullInputBar.setVisibility(View.VISIBLE);
			closeBar.setVisibility(View.VISIBLE);
			chatBottomBar.setVisibility(View.GONE);
		}else {
			sendButton.setText("发送");
			nobleChatMode = false;
			nobleTipText.setVisibility(View.GONE);
			inputEdit.setHint("");
			SharedPrefs.getInstance().putBoolean("HANHUA_VALUES_LIMIT",false);
			switchButton.setVisibility(View.VISIBLE);
			noticeButton.setVisibility(View.GONE);
			if (emoticonsView != null) emoticonsView.setPanelVisibility(View.GONE);
			tipBar.setVisibility(View.VISIBLE);
			
			fullInputBar.setVisibility(View.GONE);
			normalBar.setVisibility(View.VISIBLE);
			closeBar.setVisibility(View.GONE);
			chatBottomBar.setVisibility(View.VISIBLE);
		}
		if(nobleRemainCount > 0){
			emoticonBtnLeft.setBackgroundResource(R.drawable.hanhua_symbol);
			emoticonBtnRight.setBackgroundResource(R.drawable.hanhua_symbol);
		}else {
			emoticonBtnLeft.setBackgroundResource(R.drawable.ad_btn_top_nochance);
			emoticonBtnRight.setBackgroundResource(R.drawable.ad_btn_top_nochance);
		}
	}

	@Override
	public void onLoginSucceed(long uid) {
		super.onLoginSucceed(uid);
	}
	
	public void chooseEditInput() {
		// The switch button is shown only outside noble chat mode. The method then enters full
		// screen, focuses the edit box, opens the keyboard and schedules the layout check.
		if (emoticonsView != null && emoticonsView.getPanelVisibility() == View.VISIBLE) { 
			emoticonsView.setPanelVisibility(View.GONE);
		}
		if(!nobleChatMode) {
			switchButton.setVisibility(View.VISIBLE);
		}
		noticeButton.setVisibility(View.GONE);
		 
		setFullScreen();
		
		inputEdit.setFocusableInTouchMode(true);
		inputEdit.requestFocus();
		if(isFragmentAlive()) {
		KeyboardUtils.showKeyboard(getActivity(), inputEdit); 
		delayLayoutCheck();
		}
 	}
 	
 	final void updateNobleHint() {
 		// The quota hint appears only while the box is focused and empty and
 		// NobleConfig.loginState is positive; every other case clears the hint.
 		if (inputEdit.isFocused() && TextUtils.isEmpty(inputEdit.getText())) {
 			if (NobleConfig.loginState > 0) {
 				inputEdit.setHint("今日可用" + nobleRemainCount + "次喊话,限8字");
 			} else {
 	 			inputEdit.setHint("");
 			}
 		} else {
 			inputEdit.setHint("");
 		}
 	}
 	
 	private void queryNobleRemain(int i) {
  		// The request type is stored even when the user is not logged in, but the query itself
  		// goes out only when logged in, carrying the uid and the noble level.
  		nobleRequestType = i;
 		boolean isLogin = CoreManager2.getAuthCore().isLogined();
 		if(isLogin){	
 			Map<String, String> params = new HashMap<String, String>();
 			params.put("uid", "" + CoreManager2.getAuthCore().getUserId());
 			params.put("noblelevel", "" + NobleConfig.loginState);
 			CoreManager.getCore(NobleService.class).onNobleInfoUpdate(params);
 		}
 	}
 	
 	final void sendNobleChat(String nick) {
 		    // The nickname starts as NobleConfig.pendingKey and is replaced by the cached user's
 		    // nick when available. Positive limits truncate: with nicknameLimit 6, a nickname of 8
 		    // characters keeps its first 6. The request carries the noble level and the current
 		    // top and sub channel ids.
 		    Map<String, String> params = new HashMap<String, String>();
 			params.put("noble", ""+NobleConfig.loginState);
 			String content = nick;
 			String nickname = NobleConfig.pendingKey;
 			
 			if (CoreManager2.getUserCore().getCacheLoginUserInfo() != null) {
 				nickname = CoreManager2.getUserCore().getCacheLoginUserInfo().nickName;
 			}
 			//昵称长度限制
 			if (nicknameLimit > 0 && nickname.length() > nicknameLimit) {
 				nickname = nickname.substring(0, nicknameLimit);
 			}
 			//内容长度限制
 			if (messageLimit > 0 && !TextUtils.isEmpty(nick) && nick.length() > messageLimit) {
 				content = nick.substring(0, messageLimit);
 			}
			CoreManager.getCore(NobleService.class).sendNobleUpgrade(content, nickname, CoreManager2.getAuthCore().getUserId(),
					CoreManager2.getChannelCore().getCurrentChannelInfo().topSid,
					CoreManager2.getChannelCore().getCurrentChannelInfo().subSid, params);
 	}
 	
 	static void sendChannelMessage(String nick){
		// Sends with type 0 through the global channel core.
		CoreManager2.getChannelCore().sendMessage(nick, 0);
 	}
 	
	public void hideSofKeyboard() {
		// Hides the emoticon panel, if built, before hiding the keyboard.
		if (emoticonsView != null && emoticonsView.getPanelVisibility() == View.VISIBLE) {
			emoticonsView.setPanelVisibility(View.GONE);
		}
		KeyboardUtils.hideKeyboard(getActivity(), inputEdit);
	}

 	public void scrollToBottom() {
 		// Selects the last row; with 5 messages it selects position 4.
 		if (messageAdapter.getCount() > 0) {
 			messageList.setSelection(messageAdapter.getCount() - 1);
 		}
 	}

	@Override
	public void onRequestBasicUserInfo(List<Long> userIds,List<UserInfo> userInfos, boolean success,CoreError error) {
	}

	@Override
	public void onRequestDetailUserInfo(long userId, UserInfo userInfo,
			boolean success, CoreError error) {
		
		// Reacts only to details of the logged-in user, and draws the same avatar as loadUserHead
		// from the fresh info.
		if (CoreManager2.getAuthCore().getUserId() > 0 && userInfo!=null && CoreManager2.getAuthCore().getUserId() == userInfo.userId){
			Logger
			.error(
					this,
					"rowan onRequestDetailUserInfo info="
							+ (userInfo == null ? " is null" : userInfo.userId));
			
			if (ownerAvatar != null) {

				FaceHelper.show(
						userInfo.iconUrl_100_100,
						userInfo.iconIndex, 
						FaceHelper.FaceType.FriendFace, 
						ownerAvatar,
						ImageOptions.getFaceOptions(),
						R.drawable.default_face);
			}
		}
	}

	@Override
	public void onRequestIsFollowingUser(long who, boolean success,
			boolean isFollowing, CoreError coreError) {
	}

	@Override
	public void onRequestFollowers(long uid, List<UserInfo> userInfos,
			boolean success, CoreError error) {
	}

	@Override
	public void onRequestFollowings(long uid, List<UserInfo> userInfos,
			boolean success, CoreError error) {
	}

	@Override
	public void onRequestFollowUser(boolean isFollow, int result,
			long followUid) {
	}

	@Override
	public void onRequestEditUser(int result) {
	}

	@Override
	public void onGetFlowerInfo(FlowerInfo info) {
 		Logger.debug(this,"[onGetFlowerInfo],info--"+info);
		// Only when the user owns flowers in mic-queue mode: the splash plays the first time or
		// while the open-flower flag is set. A date increment of exactly 10 empties the progress
		// bar, any other value sets it to 1.
		if(info != null && info.getFlowerOwnedNums()>0 && getChannelMode() == ChannelMode.MicQueue_Mode) {
			if(SharedPrefs.getInstance().getBoolean("channel_flower_splash", true)) {
				playGiftAnimation(extraView,splashAnimView,R.drawable.duihua_hanhua);
			}else if(SharedPrefs.getInstance().getBoolean("channel_open_flower_splash",false)){
				playGiftAnimation(extraView,splashAnimView,R.drawable.duihua_hanhua);
			}

			if(info.getDateincr()!=null && Integer.valueOf(info.getDateincr()) == 10){
				flowerProgress.setProgress(0);
			}else {
				flowerProgress.setProgress(1);
			}
			flowerCountText.setText(String.valueOf(info.getFlowerOwnedNums()));
		}
	}

	@Override
	public void onFlowerSendResult(int result, FlowerInfo info) {
		// On success the first-time splash flag is switched to the open-flower flag, so later
		// splashes depend on that flag. The free flower is animated with its drawable id stored as
		// text in picUrl, the count is updated, and fresh flower info is requested.
		Logger.debug(this,"juno--onFlowerSendResult:"+result+"info="+info);
		if(result == 0){
			if(SharedPrefs.getInstance().getBoolean("channel_flower_splash", true)) {
				SharedPrefs.getInstance().putBoolean("channel_open_flower_splash", true);
				SharedPrefs.getInstance().putBoolean("channel_flower_splash", false);
			}
			FlowerGiftPropsItem specialGiftItem = new FlowerGiftPropsItem();
			specialGiftItem.count = info.getFlowerOwnedNums();
			specialGiftItem.picUrl = String.valueOf(R.drawable.icon_free_flower_gift);

			giftPlayer.animate(specialGiftItem,landscapeMode,1);
			flowerCountText.setText(String.valueOf(info.getFlowerOwnedNums()));
			CoreManager2.getCore(IFlowerCore.class).requestFlowerInfo();
		}
	}

	@Override
	public void onFlowerRemained(FlowerInfo info,int time) {
		Logger.debug("this","onFlowerRemained: info = " + info + " time = " + time);
		Logger.debug("this","onFlowerRemained: info.getDateincr() = " + info.getDateincr() + " info.getFlowerOwnedNums = " + info.getFlowerOwnedNums());
		// A value of -1 stops all updates for this tick.
		if(info.getHasIncreasedSecs() == -1) {
			return;
		}
		if(info.getDateincr()!=null) {
			// Progress is 100 minus the remaining share; the multiplication comes before the
			// integer division. For example time 60 with an interval of 300 gives 100 - 6000/300 =
			// 80. At a date increment of 10 or more the bar is hidden and the count is left
			// unchanged.
			int progress = 100 - time * 100 / info.getFlowerIncInterval();
			Logger.debug("this","flower progress " + progress);
			if(info.getDateincr()!=null && Integer.valueOf(info.getDateincr())>=10) {
				flowerProgress.setVisibility(View.GONE);
			} else {
				flowerProgress.setVisibility(View.VISIBLE);
				flowerProgress.setProgress(progress);
				flowerCountText.setText(String.valueOf(info.getFlowerOwnedNums()));
			}
		}
	}

	@Override
	public void onFlowerNumChange(int remainNum, int changeNum) {
 		// An equal remaining and change count plays nothing; otherwise the splash plays only with
 		// the open-flower flag set and in mic-queue mode.
 		if(remainNum!=changeNum) {
			if(SharedPrefs.getInstance().getBoolean("channel_open_flower_splash", false)  && getChannelMode() == ChannelMode.MicQueue_Mode){
				playGiftAnimation(extraView,splashAnimView,R.drawable.duihua_hanhua);
			}
		}
	}

	@Override
	public void onFlowerGuideFinish() {
	}

	@Override
	public void onUploadPortrait(String url, Map<String, String> params,
			RequestError error) {
	}
	
	@Override
	public void onResume() {
		Logger.debug("pax_soren","chatfragment onResume");
		super.onResume();
		comboManager.onResume();
		giftDisplay.start();
		emoticonContainer.setLayoutParams(fullLayoutParams);
		emoticonContainer.requestLayout();
		onFreeGiftCountChange(CoreManager2.getCore(IGiftCore.class).getGiftContainer().getFreeGiftCount());
		checkNetToast();
		initListering();
		refreshMessages(channelClient.getMessageList());
		
		if(NobleConfig.retryCount == 1 && NobleConfig.pollIntervalSec > 0){
			NobleService nobleService = CoreManager.getCore(NobleService.class);
			CoreManager2.getAuthCore().getUserId();
			nobleService.requestNobleInfo();
		}
	}
	
	public void initListering() {
		// Registered on every resume and unregistered on every pause, so these listeners exist
		// only while the fragment is resumed.
		RichTextManager.getInstance().register(RichTextManager.Feature.CHANNELAIRTICKET,new RichTextClickListener(this));
		
		RichTextManager.getInstance().register(RichTextManager.Feature.GROUPTICKET,new RichTextLoginListener(this));
 	}

	@Override
	public void onPause() {
		super.onPause();
		// Hides the landscape gift views and drops both rich text registrations made in
		// initListering.
		comboManager.onPause();
		giftDisplay.hideLandscapeViews();
		RichTextManager.getInstance().unregister(RichTextManager.Feature.CHANNELAIRTICKET);
		RichTextManager.getInstance().unregister(RichTextManager.Feature.GROUPTICKET);
	}

	@Override
	public void hideComboNotify() {
		comboManager.hideCombo();
	}

	public void sendGift() {
		// Without network only the network toast appears; without login the login dialog appears.
		// Otherwise the gift list is chosen by channel type, and a null or other type gets a
		// toast. The click statistic is reported in every case.
		if (isNetworkAvailable()) {
			if(!isLogined()) {
				showLoginDialog();
			} else {
				cancelMessageTipTimer();

				if(channelClient.getCurrentChannelInfo().channelType == ChannelType.Ent_Type) {
					if(isFragmentAlive()) {
						((ChannelActivity)getActivity()).showGiftList(false,ChatFragment.class.getName());
					}
				} else if(channelClient.getCurrentChannelInfo().channelType == ChannelType.Ent_1931_Type){
					if(isFragmentAlive()) {
						((ChannelActivity)getActivity()).show1931GiftList(false,ChatFragment.class.getName());
					}
				} else if(channelClient.getCurrentChannelInfo().channelType == ChannelType.NULL_TYPE) {
					toast(R.string.no_topsid_go_back_to_meeting_list);
				} else {
					toast(R.string.channel_not_ent_type);
				}
			}
        } else {
        	checkNetToast();
        }
		CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "LiveGiftClick");
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		if (getResources().getConfiguration().orientation ==
				Configuration.ORIENTATION_LANDSCAPE) {
			Logger.debug("linus", "landscape");
			if(emoticonContainer.getParent() == rootView) {
				((ViewGroup)rootView).removeView(emoticonContainer);
				landscapeLayout.addView(emoticonContainer,childLayoutParams);
				giftDisplay.switchToLandscape();
			}
			comboManager.onLandscape();
 			landscapeMode = true;
			comboHelper.attachLandscape(rootLayout,(RelativeLayout)rootView);

		} else if (getResources().getConfiguration().orientation ==
				Configuration.ORIENTATION_PORTRAIT) {
			Logger.debug("linus", "portrait");
			comboManager.onPortrait();
			if(emoticonContainer.getParent() == landscapeLayout) {
				landscapeLayout.removeView(emoticonContainer);
				((ViewGroup)rootView).addView(emoticonContainer, fullLayoutParams);
				giftDisplay.switchToPortrait();
			}
 			landscapeMode = false;
			comboHelper.attachPortrait(rootLayout,(RelativeLayout)rootView);
		}
		giftPlayer.hide();
	}
	
	private void runRevenueScript(String action,String urlJSON,MobileActTagInfo actInfo){
		// Does nothing unless a WebViewFragment with the tag exists and has a WebView.
		if(actInfo == null){
			Logger.info(this, "exejs actinfo is NULL");
		}
		WebViewFragment  view = findRevenueFragment(actInfo);
		if (view != null) {
			WebView webview = view.getWebView();
			if (webview != null) {
				// 转义后作为 JS 单引号字符串传入
				String arg = urlJSON.trim().replace("\\", "\\\\").replace("'", "\\'");
				// evaluateJavascript exists from API 19; older versions run the script through
				// loadUrl.
				if (Build.VERSION.SDK_INT <= 18) {
					webview.loadUrl("javascript:" + action + "('" + arg + "')");
				} else {
					webview.evaluateJavascript("javascript:" + action + "('" + arg + "')", null);
				}
			}
		}
	}
	
	@Override
	public void showRevenueAct(String url, String json,
			MobileActTagInfo actInfo) {
		Logger.error("rowan", "[channel].[actionUi].[showRevenueAct]  showRevenueAct url="
					+ url + ",actInfo=" + actInfo);

		revenueUrl = json;
		
		if(StringUtils2.isEmpty(url) || actInfo==null ||StringUtils2.isEmpty(actInfo.actTag)){
			return;
		}
		
		if(revenueActs!= null && revenueActs.size() > 0 &&
				revenueActs.contains(actInfo)) {
 			String tag = (actInfo == null) ? "TAG_WVFRAGMENT" : actInfo.actTag;
			WebViewFragment  mWVFragment= (WebViewFragment) getChildFragmentManager()
					.findFragmentByTag(tag);
			if (mWVFragment != null) {
				// 只需要更新数据
				Logger.error("rowan", "[channel].[actionUi].[showRevenueAct] reopen "
						+ url);
				mWVFragment.setUrl(url, true);// 更新url
				return;
			}
		}
		try {
            // The tag is recorded before the transaction commits, so a later call with the same
            // activity takes the reopen path.
            if(actInfo!=null && !revenueActs.contains(actInfo)) {
            	 if(revenueActs.size() >= 2) {
            		 Logger.warn("rowan", "[channel].[actionUi].[createRevenueAct]  actions  more than 2!");
            		return;
            	 }
            	revenueActs.add(actInfo);
            }
			// 魔立方显示的是webview container
			WebViewFragment mWVFragment = WebViewFragment.newInstance(url, true);

			mWVFragment.setMobileActTagInfo(actInfo);

			mWVFragment.setEnablePullRefresh(false);
			
			mWVFragment.setAppearanceCallback(new ChannelWebViewClient(this,getActivity()));
 
			if (!isDetached() && getActivity()!=null && getActivity().findViewById(R.id.revenue_container) != null) {
				FragmentTransaction transaction = getChildFragmentManager()
						.beginTransaction();
				 
				if(mWVFragment.isDetached()){
					transaction.attach(mWVFragment);
					transaction.commitAllowingStateLoss();
				}else if(!mWVFragment.isAdded()) {
					String tag = (actInfo == null) ? "TAG_WVFRAGMENT" : actInfo.actTag;
					 transaction.add(R.id.revenue_container, mWVFragment,tag);
					 
					 // With two activities, only one stays visible. When tagId of the first is
					 // greater than or equal to the second, the new fragment is hidden; otherwise
					 // the first is hidden. For example tags 5 and 3 hide the new one. If the
					 // first fragment is not found yet, the commit is posted to run 3 seconds
					 // later instead.
					 if(revenueActs!= null && revenueActs.size() > 1) {
						 try {
							WebViewFragment  view = (WebViewFragment) getChildFragmentManager()
										.findFragmentByTag(revenueActs.get(0).actTag);
							
							if(view== null) {
								 getHandler().postDelayed(new FragmentCommitRunnable(this, transaction, mWVFragment), 3000);
								 return;
							}
							
				        	if(Integer.parseInt(revenueActs.get(0).tagId) >= Integer.parseInt(revenueActs.get(1).tagId)) {
				        	    transaction.hide(mWVFragment);
				        	}else {
				        		transaction.hide(view);
				        	}
						} catch (Exception e) {
							Logger.info("rowan",
									"[channel].[actionUi].[createRevenueAct] error="
											+ e.getMessage());
						}
					 }
					 transaction.commitAllowingStateLoss();
				}

			} else {
				Logger.warn("rowan", "[channel].[actionUi].[createRevenueAct]  Can't not show mWVFragment");
			}
			
			runRevenueScript("refreshAct", json, actInfo);
			
		} catch (Exception e) {
			Logger.error("rowan", "[channel].[actionUi].[createRevenueAct] error ="
					+ e.getMessage(), e);
		}
	}
	
	private WebViewFragment findRevenueFragment(MobileActTagInfo actInfo ){
		// A null activity uses the default TAG_WVFRAGMENT tag.
		String tag = (actInfo == null) ? "TAG_WVFRAGMENT" : actInfo.actTag;
		WebViewFragment mWVFragment= (WebViewFragment) getChildFragmentManager()
				.findFragmentByTag(tag);
		return mWVFragment;
	}
	 
	@Override
	public void updateRevenueAct(String json,MobileActTagInfo actInfo) {
		 // Passes data to the page's refreshAct function.
		 runRevenueScript("refreshAct", json, actInfo);
	}
	 
	@Override
	public void resWebToServer(String jsonStr,MobileActTagInfo actInfo) {
		Logger.error("rowan", "[channel].[actionUi].[resWebToServer] json=" + jsonStr + ",actInfo=" + actInfo);
		// Passes the server reply to the page's resultToWeb function.
		runRevenueScript("resultToWeb", jsonStr,actInfo);
	}

	@Override
	public boolean closeRevenueAct(MobileActTagInfo actInfo) {
		boolean ret = false;
		if(actInfo!=null) {
			revenueUrl = "";
			if(isFragmentAlive())
			{
 				WebViewFragment   view =findRevenueFragment(actInfo);
				
				 Logger.error("rowan", "[channel].[actionUi].[closeRevenueAct] actInfo="+actInfo+",mWVFragment=" +view);
					
				if (view != null) {
					revenueActs.remove(actInfo);
					 
 					if(revenueActs!= null && revenueActs.size() <=1  ){
 						helperBar.setVisibility(View.GONE);
 						helperText.setVisibility(View.GONE);
 					}
					FragmentTransaction trans = getChildFragmentManager().beginTransaction();
					trans.remove(view);
					
 					if(revenueActs!= null && revenueActs.size() > 0) {
						 for(int i = 0 ;i < revenueActs.size(); i++) {
							 WebViewFragment   v =findRevenueFragment(revenueActs.get(i));
							 if(v!=null && v.isHidden()) {
								 trans.show(v);
							 }
						 }
					 }
					trans.commitAllowingStateLoss();
					ret = true;
				} else {
					ret= false;
				}
				
				if(revenueContainer!=null && revenueActs!=null && revenueActs.size() == 0){
					revenueContainer.getLayoutParams().height = 0;// 如果没有页面则高度设置为0
					revenueContainer.requestLayout();
				}
			}
		}
		return ret;
	}

	@ClientEvent(client = IGiftClient.class)
	public void onSendFreeGift(int result, int giftId, int number) {
		Logger.debug(this,"juno--onSendFreeGift:"+result+",number="+number);
		if(result == 0 && lastGiftId == giftId){
			GiftFreePropsItem freeFlowerGiftItem = GiftConfigManager.getInstance().getFreeGift(giftId);
			giftPlayer.animate(freeFlowerGiftItem, landscapeMode,number);
 		}
 	}

	@ClientEvent(client =IGiftClient.class)
	public void onSendPaidGift(int result, int giftId, int number) {
		Logger.debug(this,"juno--onSendPaidGift:" + result+",number="+number);
		if(result == 0 && lastGiftId == giftId){
			GiftItem rsp = GiftConfigManager.getInstance().getGift(giftId);
			giftPlayer.animate(rsp, landscapeMode,number);
		}
		if(result == GiftErrorCode.needConfirm.intValue()){
			comboHelper.resetCombo();
 		}
	}

	@Override
	public void onComboGoneClick(Rect rect) {
	}

	@Override
	public void onSend(GiftItem giftItem, int number) {
		// Records the gift so its send result is animated, and shows the combo control.
		lastGiftId = giftItem.giftId;
		comboHelper.show();
	}

	@Override
	public void hideComboLayout() {
		comboHelper.resetCombo();
	}

	@Override
	public void isHide(boolean hiding) {
		// While hiding is true, onSendComboGift returns before any work.
		comboHelper.hiding = hiding;
	}

	@ClientEvent(client = IGiftClient.class)
	public void onShowMymphEff(int fromId) {
		if(!((ChannelActivity)getActivity()).isMymphEffShow() && CoreManager.getCore(IGiftCore.class).getGiftContainer().getMymphGift()!=null){
			((ChannelActivity)getActivity()).showMymphEffFragment();
		}
		Logger.error(this,"[mymph] fromId = "+fromId+" userId = "+CoreManager2.getAuthCore().getUserId());
		if(fromId == CoreManager2.getAuthCore().getUserId()){
			CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "2202", "0004");
		}
	}

	@ClientEvent(client = IGiftClient.class)
	public void onSendComboGift(int nowCombo, int giftId, int groupCombo, int group, int groupTotal) {
		Logger.debug("juno","juno--onSendComboGift:group="+group+",nowCombo="+nowCombo+",groupTotal="+groupTotal);

		if(comboHelper.hiding) {
			return;
		}

		GiftItem rsp = GiftConfigManager.getInstance().getGift(giftId);

		if(groupTotal > 1){
			Logger.debug("juno","showCombo-->");
			if(groupTotal == 8){
				showComboGroup(nowCombo,groupTotal,comboListOne);
			}else if(groupTotal == 18){
				showComboGroup(nowCombo,groupTotal,comboListTwo);
			}else if(groupTotal == 38){
				showComboGroup(nowCombo, groupTotal, comboListThree);
			}else if(groupTotal == 88){
				showComboGroup(nowCombo, groupTotal, comboListFour);
			}

			//combo reporter
			if (landscapeMode) {
				CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "ChannelCombo", "LandGiftName:" +rsp.name);

				CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "ChannelCombo", "LandGiftNum:" +groupCombo);

				CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "ChannelCombo", "LandGiftGroup:" + groupTotal);

				CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "ChannelCombo", "LandComboNum:" +nowCombo);

				CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "ChannelCombo","LandComboSucceed");

			} else {
				CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "ChannelCombo", "GiftName:" +rsp.name);

				CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "ChannelCombo", "GiftNum:" +groupCombo);

				CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "ChannelCombo", "GiftGroup:" + groupTotal);

				CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "ChannelCombo", "ComboNum:" + nowCombo);

				CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "ChannelCombo", "ComboSucceed");
			}
		}else{
			if(nowCombo>1){
				//combo reporter
				if (landscapeMode) {
					CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "ChannelCombo", "LandGiftName:" +rsp.name);

					CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "ChannelCombo", "LandGiftNum:" +groupCombo);

					CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "ChannelCombo", "LandComboNum:" +nowCombo);

					CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "ChannelCombo", "LandComboSucceed");

				} else {
					CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "ChannelCombo", "GiftName:" +rsp.name);

					CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "ChannelCombo", "GiftNum:" +groupCombo);

					CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "ChannelCombo", "ComboNum:" + nowCombo);

					CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "ChannelCombo", "ComboSucceed");
				}

				comboHelper.onComboPlus(nowCombo);
			}
		}
	}
	
	/**
	 * delta is the number of combos in completed groups. A multiple of the last milestone shows at
	 * once; otherwise the loop shows nowCombo only when it equals a milestone plus delta. For
	 * group 18: 36 shows at once; 32 gives delta 18 and matches 14 + 18; 21 stops at 4 + 18 = 22
	 * and shows nothing.
	 */
	private void showComboGroup(int nowCombo,int groupTotal,List<Integer> list){
		int delta = nowCombo / groupTotal * groupTotal;
		Logger.debug("juno","delta="+delta);
		for (int i = 0;i<list.size();i++){
			if(nowCombo % list.get(list.size()-1) ==0){
				Logger.debug("juno","juno--combo1:"+nowCombo);
				comboHelper.onComboPlus(nowCombo);
				break;
			}else{
				if(list.get(i) + delta > nowCombo){
					Logger.debug("juno","juno--return:"+nowCombo);
					return;
				}else {
					if(list.get(i) + delta == nowCombo){
						Logger.debug("juno","juno--combo2:" + nowCombo);
						comboHelper.onComboPlus(nowCombo);
						break;
					}
				}
			}
		}
	}

    @ClientEvent(client = IGiftClient.class)
    public void onFreeGiftCountChange(int totalNum) {
        if (totalNum > 0) {
            freeGiftDot.setVisibility(View.VISIBLE);
        } else {
            freeGiftDot.setVisibility(View.GONE);
        }
    }

	@Override
	public void onNobleInfoRsp(int result, List<Map<Uint32, String>> maps) {
	}

	@Override
	public void nobleChatSendResult(int ret, int errorCode,
			Map<Uint32, String> info) {
		if (ret == 0) {
			if (info.get(NobleDetailRsp.typeTwo) != null) {
				nobleRemainCount = Integer.parseInt(info.get(NobleDetailRsp.typeTwo));
				nobleTipText.setText("剩余喊话次数：" + nobleRemainCount + "，最多输入" + messageLimit
					+ "个字符");	
				updateNobleHint();
			}
			
			inputEdit.setText(null);
			if(nobleRemainCount == 0){
				emoticonBtnLeft.setBackgroundResource(R.drawable.ad_btn_top_nochance);
				emoticonBtnRight.setBackgroundResource(R.drawable.ad_btn_top_nochance);
			}else {
				emoticonBtnLeft.setBackgroundResource(R.drawable.hanhua_symbol);
				emoticonBtnRight.setBackgroundResource(R.drawable.hanhua_symbol);
			}
			
			sendButton.setText("发送");
			nobleChatMode = false;
			nobleTipText.setVisibility(View.GONE);
			inputEdit.setHint("");
			SharedPrefs.getInstance().putBoolean("HANHUA_VALUES_LIMIT",false);
			switchButton.setVisibility(View.VISIBLE);
			noticeButton.setVisibility(View.GONE);
			if (emoticonsView != null) emoticonsView.setPanelVisibility(View.GONE);
			tipBar.setVisibility(View.VISIBLE);
			chatLayer.setVisibility(View.VISIBLE);
			fullInputView.setBackgroundColor(getResources().getColor(R.color.channel_full_input_background));
			hideSofKeyboard();
			scrollDelayed(150);
			
			CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "SendNoblePropaganda", "Succeed");
		}
		// 发送喊话失败
		else if (ret == 1) {
			switch (errorCode) {
			case 0:
				Toast.makeText(getActivity(), "禁止喊话", Toast.LENGTH_SHORT).show();
				
				CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "SendNoblePropaganda", "ForbidPropaganda");
				break;

			case 1:
				Toast.makeText(getActivity(), "发言带5个数字，涉嫌为广告", Toast.LENGTH_SHORT)
						.show();
				
				CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "SendNoblePropaganda", "OverNum.AD");
				break;

			case 2:
				Toast.makeText(getActivity(), "非贵族，不能喊话", Toast.LENGTH_SHORT)
						.show();
				break;

			case 3:
				Toast.makeText(getActivity(), "喊话次数已经用完", Toast.LENGTH_SHORT)
						.show();
				
				CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "SendNoblePropaganda", "FinishNumber");
				break;

			default:
				Toast.makeText(getActivity(), "服务器出错", Toast.LENGTH_SHORT)
						.show();
				break;
			}
		}
	}

	@Override
	public void onNobleChatRemainRsp(int result, long uid, int remainSec,
			int remainNum, int nicknameMax, int messagMax,
			Map<String, String> extendInfo) {
		if (result == 0) {
			if ((CoreManager2.getAuthCore().getUserId()) == uid) {
				nobleRemainCount = remainNum;
				nobleRemainSecs = remainSec;
				nicknameLimit = nicknameMax;
				messageLimit = messagMax;
				
 				if (nobleRequestType == 0) {
 					if(nobleRemainCount == 0){
 						emoticonBtnLeft.setBackgroundResource(R.drawable.ad_btn_top_nochance);
 						emoticonBtnRight.setBackgroundResource(R.drawable.ad_btn_top_nochance);
 					}else if(nobleRemainCount > 0){
 						emoticonBtnLeft.setBackgroundResource(R.drawable.hanhua_symbol);
 						emoticonBtnRight.setBackgroundResource(R.drawable.hanhua_symbol);
 					}
 				}else if (extendInfo.get("source_gift") != null){
 					if(SharedPrefs.getInstance().getBoolean("add_hanhua_from_gift", true)){
 						Toast.makeText(getActivity(), "单笔消费超过6.6，获得1次喊话，最多累积到10条，当天有效", Toast.LENGTH_SHORT).show();
 						SharedPrefs.getInstance().putBoolean("add_hanhua_from_gift", false);
 					}
 				}else if (extendInfo.get("source_buy_noble") != null){
 					Toast.makeText(getActivity(), "开通贵族或升级爵位，获得" + nobleRemainCount + "次喊话", Toast.LENGTH_SHORT).show();
 				}else {
					inputEdit.setText(null);
 
 				// This retry condition is treated as expired privileges: noble chat mode is left
 				// and a toast explains it.
 				if(NobleConfig.retryCount == 1 && NobleConfig.pollIntervalSec > 0) {
 					//贵族特权失效
 					sendButton.setText("发送");
 	 				emoticonBtnLeft.setBackgroundResource(R.drawable.ad_btn_top_nochance);
 	 				nobleChatMode = false;
 	 				nobleTipText.setVisibility(View.GONE);
 	 				inputEdit.setHint("");
 	 				SharedPrefs.getInstance().putBoolean("HANHUA_VALUES_LIMIT",false);
 	 				switchButton.setVisibility(View.VISIBLE);
 	 				noticeButton.setVisibility(View.GONE);
 	 				if (emoticonsView != null) {
 	 					emoticonsView.setPanelVisibility(View.GONE);
 					}
 	 				tipBar.setVisibility(View.VISIBLE);
 	 				chatLayer.setVisibility(View.VISIBLE);
 	 				fullInputView.setBackgroundColor(getResources().getColor(R.color.channel_full_input_background));
 	 				Toast.makeText(getActivity(), "您的贵族特权已过期无法使用喊话", Toast.LENGTH_SHORT).show();
 				} else {
 				// With no chats left the mode is reset, and the toast depends on loginState: 0
 				// means not a noble, positive means today's quota is used.
 				if (nobleRemainCount == 0) {
 					sendButton.setText("发送");
 	 				emoticonBtnLeft.setBackgroundResource(R.drawable.ad_btn_top_nochance);
 	 				emoticonBtnRight.setBackgroundResource(R.drawable.ad_btn_top_nochance);
 	 					nobleChatMode = false;
 	 				nobleTipText.setVisibility(View.GONE);
 	 				inputEdit.setHint("");
 	 				SharedPrefs.getInstance().putBoolean("HANHUA_VALUES_LIMIT",false);
 	 				switchButton.setVisibility(View.VISIBLE);
 						noticeButton.setVisibility(View.GONE);
 					if (emoticonsView != null) {
						emoticonsView.setPanelVisibility(View.GONE);
					}
 					tipBar.setVisibility(View.VISIBLE);
 					chatLayer.setVisibility(View.VISIBLE);
 	 				fullInputView.setBackgroundColor(getResources().getColor(R.color.channel_full_input_background));
 	 				if (NobleConfig.loginState == 0) {
 	 					CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "OpenNoblePropaganda", "LowKnighthood");
 	 					Toast.makeText(getActivity(), "非贵族无法使用喊话", Toast.LENGTH_SHORT).show();
 	 				}else if (NobleConfig.loginState > 0){
 	 					CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "OpenNoblePropaganda", "FinishNumber");
 	 					Toast.makeText(getActivity(), "今天喊话次数用完,明天可用"
 	 						+ remainSec+ "次", Toast.LENGTH_SHORT).show();
 	 					}
 					}else {
 						// nobleChatMode is set before chooseEditInput so that call keeps the
 						// switch button hidden and setFullScreen hides the chat layer.
 						nobleChatMode = true;
						comboHelper.hideCombo();
 						normalBar.setVisibility(View.GONE);
 						chatBottomBar.setVisibility(View.GONE);
 						closeBar.setVisibility(View.VISIBLE);
 						fullInputBar.setVisibility(View.VISIBLE);
 						chooseEditInput();
 						noticeButton.setVisibility(View.GONE);
 					
 						sendButton.setText("喊话");
 						emoticonBtnLeft.setBackgroundResource(R.drawable.hanhua_symbol);
 						emoticonBtnRight.setBackgroundResource(R.drawable.hanhua_symbol);
 						nobleTipText.setText("剩余喊话次数：" + nobleRemainCount + "，最多输入" + messageLimit
 							+ "个字符");
 						nobleTipText.setVisibility(View.VISIBLE);
 						updateNobleHint();
 						switchButton.setVisibility(View.GONE);
 						noticeButton.setVisibility(View.GONE);
 					if (emoticonsView != null) {
						emoticonsView.setPanelVisibility(View.GONE);
					}
 					tipBar.setVisibility(View.GONE);
 					chatLayer.setVisibility(View.INVISIBLE);
 					fullInputView.setBackgroundColor(getResources().getColor(R.color.channel_input_background)); 					
 					CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "OpenNoblePropaganda", "ResidueDegree"+nobleRemainCount);
 					}
 			  }
 			}
		}
	}else if (result == 1) {
		Toast.makeText(getActivity(), "服务器出错", Toast.LENGTH_SHORT).show();
	}
  }

	/**
	 * Each map yields a message text, nickname and channel id; the extend string is decoded with
	 * ProtocolCodec into key-value params, and the noble level defaults to 0 without a noble key.
	 * A channel id that is not numeric makes parseInt throw. Every event is appended to the
	 * channel core's message list.
	 */
	@Override
	public void onNobleChatMsgBcForCommonChat(List<Map<Uint32, String>> maps) {
		if (maps != null) {
			List<NobleChannelEvent> msgList = new ArrayList<NobleChannelEvent>();
			for (int i = 0; i < maps.size(); i++) {
				String usernickname = maps.get(i).get(NobleGrowthListRsp.typeFrame);
				String nickname = maps.get(i).get(NobleGrowthListRsp.typeUserList);
				String channelId = maps.get(i).get(NobleGrowthListRsp.typeRoomList);
				String extendStr = maps.get(i).get(NobleGrowthListRsp.typeEffect); 
			    ProtocolInput bi = new ProtocolInput(extendStr.getBytes());
			    Map<String, String> params = new HashMap<String,String>();
			    ProtocolCodec.decode(bi, params);
			    int noble = params.get("noble") != null ? Integer.parseInt(params.get("noble")) : 0;

		        NobleChannelEvent event = new NobleChannelEvent();
		        event.nickname = nickname;
		        event.nobleLevel = noble;
		        event.text = usernickname;
		        event.sid = Integer.parseInt(channelId);
		        msgList.add(event);
				Logger.error(this, "[noble hanhua] [onNobleChatMsgBcForCommonChat] msg="+usernickname);
				channelClient.appendChannelMessage(event);
			}
		}
	}

	@Override
	public void onNobleChatMsgBcForVideo(List<Map<Uint32, String>> maps) {
	}

	@Override
	public void onBuyNobleBc(Map<Uint32, String> data) {
	}

	@Override
	@ClientEvent(client = IEntIdentityClient.class)
	public void onNobleOverDue(int reqResult, long uid, int overDue, String expireTime, String serverTime,int advDay) {
		Logger.debug("zed","onNobleOverDue result="+reqResult+",uid="+uid+",isOverdue="+overDue+",overtime="+expireTime+",nowtime="+serverTime+",renewNum="+advDay);
		// Only the current user's successful reply is used, and nothing happens while the
		// head-click noble title is shown. Not overdue: 1 to 3 days left shows the prompt, up to 1
		// day shows the renew banner, anything else hides both. For example 100000 seconds left is
		// above 86400 and at most 259200, so the prompt appears. Overdue shows the banner only
		// when advDay is positive.
		if(reqResult == 0 && (CoreManager2.getAuthCore().getUserId()) == uid){
				long expireTimes = Long.parseLong(expireTime);
				long serverTimes = Long.parseLong(serverTime);
				if(!CoreManager.getCore(NobleService.class).hasNobleTitle("click_type_head")){
				if(overDue == 0){
					Logger.debug("zed","overTime=" +TimeUtils.formatTime(expireTimes * 1000) + ",nowTime=" + TimeUtils.formatTime(serverTimes * 1000));
					if(expireTimes-serverTimes > 3600 * 24 && (expireTimes-serverTimes) <= 3600 * 72){
						if(noblePromptText != null){
							noblePromptText.setVisibility(View.VISIBLE);
						}
						if(nobleRenewContainer != null){
							nobleRenewContainer.setVisibility(View.GONE);
						}
					}else if(expireTimes-serverTimes > 0 && (expireTimes-serverTimes) <= 3600 * 24){
						if(noblePromptText != null){
							noblePromptText.setVisibility(View.GONE);
						}
						if(nobleRenewContainer != null){
							renewBannerText.setText("贵族续费特权将在今天失效，请及时续费!");
							nobleRenewContainer.setVisibility(View.VISIBLE);
						}
					}else {
						if(noblePromptText != null){
							noblePromptText.setVisibility(View.GONE);
						}
						if(nobleRenewContainer != null){
							nobleRenewContainer.setVisibility(View.GONE);
						}
					}
					
				}else if(overDue == 1){
					if(noblePromptText != null){
						noblePromptText.setVisibility(View.GONE);
					}
					if(nobleRenewContainer != null && advDay > 0){
						renewBannerText.setText("重新续费贵族，享受超值优惠!");
						nobleRenewContainer.setVisibility(View.VISIBLE);
					}
				}else{
					if(noblePromptText != null){
						noblePromptText.setVisibility(View.GONE);
					}
					if(nobleRenewContainer != null){
						nobleRenewContainer.setVisibility(View.GONE);
					}
				}
			}
		}
	}

	@Override
	@ClientEvent(client = IEntIdentityClient.class)
	public void dismissNobleNoticeRedDot() {
	}

	//endNoble
	@ClientEvent(client = IChannelVoiceClient.class)
	public void disableVoice(long topSid,long subSid,long uid, boolean isDisableVoice) {
		// Closing goes through stopMic, which chooses the toast from the current guest and power
		// flags.
		if(getChannelMode() == ChannelMode.Free_Mode && channelClient.isOpenMic()) {
			stopMic();
		}
	}
	
	@Override
	public void showCombo() {
		// Acts only when the host is a ChannelActivity; closeCombo below has the same check.
		if (isFragmentAlive() && getActivity() instanceof ChannelActivity) {
			((ChannelActivity) getActivity()).setShowComboBar(true);
		}
	}
	
	@Override
	public void closeCombo() {
		if (isFragmentAlive() && getActivity() instanceof ChannelActivity) {
			((ChannelActivity) getActivity()).setShowComboBar(false);
		}
	}
	
	private void playGiftAnimation(View locationView, AnimationDrawable drawable, int defaultResourceId) {
		// Skipped in landscape. The image is placed a quarter of the view width right of its
		// window x and half its height above its y, moved up by screen height minus 0.75 of screen
		// width minus 100 dp. For example a 1920 by 1080 screen with 100 dp at 300 px gives 810; a
		// view at y 1600 and 100 px high gets top 740.
		if(isFragmentAlive() && (getContext()!=null && locationView!=null)) {
			if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				return;
			}
			int[] locationv = new int[2];
			locationView.getLocationInWindow(locationv);
			Logger.debug(this, "locationView x= " + locationv[0] + " y= " + locationv[1]);
			ImageView image = new ImageView(getContext());
			AnimationDrawable drawable2 = drawable;
			if(drawable == null) {
				drawable2 = (AnimationDrawable) getResources().getDrawable(defaultResourceId);
			}
			image.setImageDrawable(drawable2);
			int left = locationv[0] + locationView.getWidth() / 4;
			int offset = getActivity().getResources().getDisplayMetrics().heightPixels
					- (int) (0.75F * getActivity().getResources().getDisplayMetrics().widthPixels)
					- (int) getResources().getDimension(R.dimen.channel_100dp);
			int top = locationv[1] - locationView.getHeight() / 2 - offset;
			if(animContainer!=null ) {
				animContainer.setVisibility(View.VISIBLE);
				animContainer.addView(image);
				RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams((RelativeLayout.LayoutParams.WRAP_CONTENT), (RelativeLayout.LayoutParams.WRAP_CONTENT));
				imageParams.leftMargin = left;
				imageParams.topMargin = top;
				image.setLayoutParams(imageParams);
			}
			drawable2.start();
			// Removal waits for the first frame's duration times the frame count, plus one second.
			getHandler().postDelayed(new AnimationRemoveTask(this, image, drawable2), drawable2.getDuration(0) * drawable2.getNumberOfFrames() + 1000);
		}
	}

	@Override
	public void onQuerySupperChatOpen(int uOpenFlag,int validTimeLeft) {
	}
	
	@ClientEvent(client = IChannelHeartClient.class)
	public void onQueryIntimacyInfoSucceed(int ret, int heartTotal, int level,
			int heartNum, int dayHeartNum, int uid, int nextLevelHeartNum,
			int progress, int heartToNextLevel) {
		
		// Only a positive heart count can schedule the refresh, and only once per day of year,
		// which is stored before the 10-second delay starts.
		if(heartNum > 0) {
			// 每天要显示一次
			Logger.error(this,
					"rowan onQueryIntimacyInfoSucceed start anim  heartNum="
							+ heartNum);
			int hearthSpacing =  SharedPrefs.getInstance().getInt(splashKeyTwo, -1);
			int dayofYear =Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
			if( hearthSpacing == -1 || hearthSpacing !=dayofYear) {
				SharedPrefs.getInstance().putInt(splashKeyTwo, dayofYear);
				getHandler().postDelayed(new FragmentRefreshTask(this), 10 * 1000);
			}
 		}
	}

	@Override
	public void onQueryTopMicInfo(long topSid, long subSid, TopMicInfo info) {
		if (!revenueRequesting) {
			revenueRequesting = true;
			Logger.error(this,
					"[channel].[actionUi].[onQueryTopMicInfo] request action");

			// 如果有的话,先关掉现有的
			if (revenueActs != null) {
				// Stops when the list is empty or a close fails, so an activity without a fragment
				// cannot keep the loop running.
				while (revenueActs.size() > 0
						&& closeRevenueAct(revenueActs.get(0)) ) {
				}
			}
			CoreManager.getCore(ChannelRevenueCore.class).reqIsChannelRevenueActShow(topSid, subSid,info.getUid());
			
			/*
			 * 拉取主麦的信息
			 */
			Logger.error(this,"[recycle] curId = " + CoreManager2.getChannelCore().getCurrentTopMicId());
			CoreManager2.getUserCore().requestDetailUserInfo(
					CoreManager2.getChannelCore().getCurrentTopMicId(), false);
		}
		//获取魅力值信息
		long uid = CoreManager2.getAuthCore().getUserId();
		 
		if (uid > 0 && channelClient.getCurrentTopMicId()>0) {
			Logger.error(this,"rowan-d onAudienceQueryTopMicInfo queryIntimacyInfo ");
			CoreManager.getCore(IChannelHeartCore.class).queryIntimacyInfo(
					channelClient.getCurrentTopMicId(),uid);
		}
	}

	@Override
	public void onMicQueueChanged(long topSid, long subSid, TopMicInfo info) {
	}

	@ClientEvent(client = IProfileClient.class)
	public void onRequestProfile(EntUserInfo userInfo) {
	}

	@Override
	public void onUpdateTopMicInfoNickName(long topSid, long subSid,
			TopMicInfo info) {
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		Logger.debug(this, "setUserVisibleHint isVisibleToUser = " + isVisibleToUser);
		if(isVisibleToUser) {
			List<ChannelMessage> messageList =  CoreManager2.getChannelCore().getMessageList();
			if(messageList!=null) {
				refreshMessages(messageList);
			}
		}
	}
	
	@Override
	public void on1931GiftConfigGet() {
	}

	@Override
	public void on1931MoneyConfirmReqReceive(PayConfirmAction payConfirmAction) {
	}

	@Override
	public void on1931SendGiftRspReceive(int retCode, int sendNum, long singleSendTotalPrice, long timestamp) {
		// Success animates the gift with the sent count; the unknown result code resets the combo
		// display.
		if(retCode == 0 ){
			GiftItem rsp = GiftConfigManager.getInstance().getGift((int)timestamp);// timestamp为giftid,获取礼物动画
			giftPlayer.animate(rsp, landscapeMode,sendNum);
		}
		if(retCode == Rsp1931SendGift.resultUnknown.intValue()){
			comboHelper.resetCombo();
 		}
	}

	@Override
	public void onBc1931GiftMessage(List<PBroadCastGiftMessage> msgs) {
	}
	
	@ClientEvent(client = IChannelClient.class)
	public void updateChannelOneChat0neMessage(ChannelOneChat0neMessage chatMessage, List<ChannelOneChat0neMessage> messageList) {
		if (chatMessage.formUid != 0 && chatMessage.toUid != 0 && chatMessage.formUid == CoreManager2.getAuthCore().getUserId()) {
		}
	}
	
	final void cancelMessageTipTimer(){
		// Clears the visibility flag and cancels the pending task from startHideMessageTipTimer.
		messageTipVisible = Boolean.valueOf(false);
		getHandler().removeCallbacks(messageTipTask);
	}
	
	@ClientEvent(client = IChannelClient.class)
	public void startHideMessageTipTimer() {
		// Each call posts the task again after 3000 ms.
		messageTipVisible = Boolean.valueOf(true);
		getHandler().postDelayed(messageTipTask, 3000);
	}

	public Boolean checkLogin() {
		// Returns false after showing the login dialog, otherwise true.
		Boolean result = true;
		if (!isLogined()) {
			showLoginDialog(); 
			result = false;
		}
		return result;	
	}
	
	@ClientEvent(client = IChannelClient.class)
	public void onLeaveChannel(int reason){
		// Only reason 0 shows the reload state.
		if(reason == 0) {
			Logger.error(this,"[soren][partnervideo][auth] user LeaveChannel ");
			showReload(0, R.string.video_load_fail);
		}
	}

	@Override
	public void onReceive(EntMessage entMessage) {
	}

	@Override
	public void onError(EntMessage entMessage, EntError error) {
	}

	@Override
	public void onSvcConnectChange(SvcConnectState state) {
		// Any state other than ready shows the reload state; ready hides it.
		if(state != SvcConnectState.STATE_READY){
			Logger.error(this,"[soren][partnervideo][auth] ent svc disconnected!");
			showReload(0, R.string.video_load_fail);
		}else{
			hideStatus();
		}
	}
	
	@ClientEvent(client = ISongClient.class)
	public void onOpenRet(boolean isOpen) {
		Logger.error(this,"mic is "+isOpen);
	}
}
