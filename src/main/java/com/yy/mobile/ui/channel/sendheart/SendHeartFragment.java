/*
 * Shows the current top-mic performer's avatar, name and level, plus the logged-in user's intimacy
 * grade, progress bar and heart count, and plays the effects that follow a successful send.
 * initData runs on onResume and when the service connection becomes READY, and the top-mic
 * callbacks also refill the header; each path, once a logged-in user id and a positive performer
 * id are known, calls queryAnchorPrice and queryIntimacyInfo, whose answers arrive in
 * onQueryAnchorPriceSucceed and onQueryIntimacyInfoSucceed. The text of heartNumText doubles as
 * state: the last heart count is parsed back from it to pick icons and to decide on the wave
 * animation. Effect views are added to effectContainer and removed later by runnables posted on
 * the fragment handler or by animation listeners.
 */
package com.yy.mobile.ui.channel.sendheart;

import com.duowan.mobile.jlmusic.R;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.util.StringUtils2;
import com.garvato.core.ClientEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.channel.ChannelCore;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.audience.AudienceInfo;
import com.garvato.core.channel.audience.IAudienceClient;
import com.garvato.core.channel.heart.IChannelHeartClient;
import com.garvato.core.channel.heart.IChannelHeartCore;
import com.garvato.core.channel.micinfo.IChannelMicClient;
import com.garvato.core.channel.micinfo.MicInfoCore;
import com.garvato.core.channel.micinfo.MicTopInfo;
import com.garvato.core.channel.micinfo.TopMicInfo;
import com.garvato.core.statistic.StatisticsClient;
import com.garvato.core.ent.EntError;
import com.garvato.core.ent.IEntClient;
import com.garvato.core.ent.protos.EntMessage;
import com.garvato.core.profile.EntUserInfo;
import com.garvato.core.profile.IProfileClient;
import com.garvato.core.subscribe.ISubscribeClient;
import com.garvato.core.subscribe.SubscribeInfo;
import com.garvato.core.subscribe.SubscribeService;
import com.garvato.core.user.UserInfo;

import java.util.List;

/**
 * Listens for audience, mic, ent and subscribe callbacks through the interfaces, and for profile
 * and heart results through the ClientEvent-annotated methods; all view fields are bound in
 * onCreateView, so the callbacks assume that has run.
 */
public class SendHeartFragment extends BaseFragment implements IAudienceClient,
IChannelMicClient, IEntClient, ISubscribeClient {

	/**
	 * 送心相关
	 */
	ViewGroup effectContainer;
	private CircleImageView anchorAvatar;
	private TextView anchorNameText;
	private TextView levelText;
	private TextView intimacyGradeText;
	private ProgressBar intimacyProgressBar;
	private ImageView sendHeartButton;
	/**
	 * Besides showing the count, its text is read back as the previous heart count by
	 * onQueryIntimacyInfoSucceed and onSubscribeResult.
	 */
	TextView heartNumText;
	private ImageView sendButtonBackground;
	private View rootView;
	private View noAnchorView;
	/**
	 * Assigned in onCreateView and used everywhere for the current top-mic id and channel anchor
	 * id.
	 */
	ChannelCore channelClient;
	private ImageView subscribeIcon;
	/**
	 * Frame-animated image that slides down when the heart count drops to zero.
	 */
	private ImageView waveImage;
	ImageView waveView;

	/**
	 * Adds a frame-animated heart at 178 dp right and 65 dp down inside effectContainer and posts
	 * a HeartAnimStopRunnable to end it once every frame has played.
	 */
	static void sendHeartAnim(SendHeartFragment fragment) {
		RecycleImageView siteImage = new RecycleImageView(fragment.getContext());
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(fragment.dipToPx(178), fragment.dipToPx(65), 0, 0);
		siteImage.setImageResource(R.drawable.send_heart_anim);
		siteImage.setLayoutParams(params);
		fragment.effectContainer.addView(siteImage);
		try {
			AnimationDrawable heartAnim = (AnimationDrawable) siteImage.getDrawable();
			heartAnim.start();
			Handler uiHandler = fragment.getHandler();
			HeartAnimStopRunnable runnable = new HeartAnimStopRunnable(fragment, heartAnim, siteImage);
			int numberOfFrames = heartAnim.getNumberOfFrames();
			// Delay is the first frame's duration times the frame count, e.g. 12 frames of 80 ms
			// give 960 ms, so every frame is taken to last as long as the first.
			uiHandler.postDelayed(runnable, heartAnim.getDuration(0) * numberOfFrames);
		} catch (Exception e) {
			Logger2.error(fragment, "shobal sendHeartAnim error=" + e.getMessage(), e);
		}
	}

	/**
	 * Returns the current channel's mode, or MicQueue_Mode when there is no channel info or its
	 * mode is null.
	 */
	static ChannelInfo.ChannelMode getChannelMode(SendHeartFragment fragment) {
		ChannelInfo.ChannelMode channelMode;
		if (fragment.channelClient.getCurrentChannelInfo() != null
				&& fragment.channelClient.getCurrentChannelInfo().channelMode != null) {
			Logger2.debug("shobal", "getChannelMode = " + fragment.channelClient.getCurrentChannelInfo().channelMode);
			channelMode = fragment.channelClient.getCurrentChannelInfo().channelMode;
		} else {
			Logger2.debug("shobal", "getChannelMode :defulat = " + ChannelInfo.ChannelMode.MicQueue_Mode);
			channelMode = ChannelInfo.ChannelMode.MicQueue_Mode;
		}
		return channelMode;
	}

	public static SendHeartFragment newInstance() {
		SendHeartFragment fragment = new SendHeartFragment();
		return fragment;
	}

	/**
	 * The flag is stored under the "force_show" argument key.
	 */
	public static SendHeartFragment newInstance(Boolean forceShow) {
		SendHeartFragment fragment = new SendHeartFragment();
		Bundle args = new Bundle();
		args.putBoolean("force_show", forceShow);
		fragment.setArguments(args);
		return fragment;
	}

	public static SendHeartFragment newInstance(Bundle args) {
		SendHeartFragment fragment = new SendHeartFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// attachToRoot is false because the fragment framework attaches the returned view itself.
		rootView = inflater.inflate(R.layout.fragment_send_heart, container,
				false);
		// Taken here, so methods that read channelClient require the view to have been created.
		channelClient = CoreManager2.getChannelCore();
		anchorAvatar = (CircleImageView) rootView
				.findViewById(R.id.anchor_avatar);
		anchorNameText = (TextView) rootView
				.findViewById(R.id.anchor_avatar_name);
		levelText = (TextView) rootView.findViewById(R.id.level_icon);
		intimacyGradeText = (TextView) rootView
				.findViewById(R.id.intimacy_grade);
		heartNumText = (TextView) rootView.findViewById(R.id.heart_icon_count);
		subscribeIcon = (ImageView) rootView.findViewById(R.id.subscribe_icon);
		noAnchorView = rootView.findViewById(R.id.no_steamer);
		// Hidden at first; initData in onResume or the top-mic callbacks then decide whether it
		// shows.
		noAnchorView.setVisibility(View.GONE);
		waveView = (ImageView) rootView
				.findViewById(R.id.image_upscroll);
		sendButtonBackground = (ImageView) rootView
				.findViewById(R.id.send_heart_button_background);
		intimacyProgressBar = (ProgressBar) rootView
				.findViewById(R.id.intimacy_progress);
		effectContainer = (ViewGroup) rootView.findViewById(R.id.effect_container);
		sendHeartButton = (ImageView) rootView.findViewById(R.id.send_heart_button);
		sendHeartButton.setOnClickListener(new SendHeartClickListener(this));
		anchorAvatar.setOnClickListener(new ZhuboPageClickListener(this));
		waveImage = (ImageView) rootView.findViewById(R.id.image_waveImage);
		return rootView;
	}

	/**
	 * Scales by display density and rounds half up, e.g. 65 dp at density 1.5 gives (int)(97.5 +
	 * 0.5) = 98 px; with no context yet the dp value is returned unscaled.
	 */
	private int dipToPx(float dip) {
		Context context = getContext();
		if (context == null) {
			return (int) dip;
		}
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	@ClientEvent(coreClientClass = IProfileClient.class)
	public void onRequestProfile(EntUserInfo entUserInfo) {
		Logger2.info(this, "shobal onRequestProfile  info.userType="+entUserInfo.userType);
		// A userType of 1 hides the no-anchor view; any other value shows it.
		if (entUserInfo.userType == 1) {
			noAnchorView.setVisibility(View.GONE);
		} else {
			noAnchorView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Rebuilds the row as the label image drawableResId, then jinyanzhi_num_01 with a 5 dp left
	 * margin, then one image per decimal digit; other characters are skipped, so "-12" draws only
	 * 1 and 2, and an empty array leaves the row untouched.
	 */
	private void drawNumberImages(char[] chars, LinearLayout linearLayout,int drawableResId) {
		if (chars.length > 0) {
			linearLayout.removeAllViews();
			linearLayout.setOrientation(LinearLayout.HORIZONTAL);
			RecycleImageView siteImage1 = new RecycleImageView(getContext());

			siteImage1.setImageResource(drawableResId);
			RecycleImageView siteImage2 = new RecycleImageView(getContext());
			siteImage2.setImageResource(R.drawable.jinyanzhi_num_01);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.leftMargin= dipToPx(5);
			siteImage2.setLayoutParams(params);
			linearLayout.addView(siteImage1);
			linearLayout.addView(siteImage2);
			
			for (int i = 0; i < chars.length; i++) {
				if (chars[i] <= '9' && chars[i] >= '0') {
					RecycleImageView siteImage3 = new RecycleImageView(getContext());
					// chars[i] - '0' turns the digit character into 0 to 9 for the icon lookup.
					siteImage3.setImageResource(HeartIconResolver.getBadgeIcon(chars[i] - '0'));
					linearLayout.addView(siteImage3);
				}
			}
		}
	}
	
	/**
	 * Adds a horizontal wrap-content row with zero margins to container and returns it for
	 * drawNumberImages to fill.
	 */
	private LinearLayout createNumberLayout(ViewGroup container) {
		LinearLayout laytheArrangement = new LinearLayout(getContext());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(dipToPx(0), dipToPx(0), 0, 0);
		laytheArrangement.setLayoutParams(params);
		laytheArrangement.setOrientation(LinearLayout.HORIZONTAL);
		container.addView(laytheArrangement);
		return laytheArrangement;
	}

	/**
	 * Shows the no-anchor view unless both the top-mic id and the channel anchor id are positive,
	 * fills avatar and name from the MicInfoCore cache, and requests level and intimacy data.
	 */
	private void initData() {
		Logger2.info(this,"shobal initDate userId="+channelClient.getCurrentTopMicId()+"   channelCore.getCurrentChannelAuchorId()="+channelClient.getCurrentChannelAuchorId());
		long topMicId=channelClient.getCurrentTopMicId();
		if (topMicId>0) {
			if (channelClient.getCurrentChannelAuchorId()<=0) {
				noAnchorView.setVisibility(View.VISIBLE);
			}else {
				noAnchorView.setVisibility(View.GONE);
			}
			MicInfoCore micInfoCore = CoreManager.getCore(MicInfoCore.class);
			// The cache is keyed by the id's decimal string, e.g. 12345 becomes "12345"; on a
			// cache miss the avatar and name keep their previous content.
			MicTopInfo micTopInfo = micInfoCore.getMapChannelMicDetailedInfoToAudienceInfo(topMicId+"");
			if (micTopInfo != null) {
				ImageLoader.getInstance().loadImage(micTopInfo.portraitUrl, anchorAvatar, ImageOptions.defaultOptions(), R.drawable.icon_default_portrait_online);
				Logger2.info(this, "shobal-d MicTopInfo="+micTopInfo);
				anchorNameText.setText(micTopInfo.name);
			}
		}else {
			noAnchorView.setVisibility(View.VISIBLE);
		}
		
		UserInfo userInfo = CoreManager2.getUserCore().getCacheLoginUserInfo();
		// Queries are sent only with a cached login whose userId is positive and a positive
		// top-mic id; otherwise the panel keeps its last values.
		if (userInfo != null && userInfo.userId>0&&channelClient.getCurrentTopMicId()>0) {
			Logger2.info(this, "shobal-d initData queryIntimacyInfo queryAnchorPrice zhuboId="+channelClient.getCurrentTopMicId()+",userid="+userInfo.userId);
			CoreManager.getCore(IChannelHeartCore.class).queryAnchorPrice(channelClient.getCurrentTopMicId());//查询主播详情
			CoreManager.getCore(IChannelHeartCore.class).queryIntimacyInfo(channelClient.getCurrentTopMicId(),userInfo.userId);//查询亲密值详情
		}
	}

	/**
	 * Reloads on every resume so the panel follows a performer change that happened while the
	 * fragment was paused.
	 */
	@Override
	public void onResume() {
		super.onResume();
		Logger2.info(this,"shobal  onResume");
		initData();

	}

	/**
	 * @Description: 送心响应回调
	 * @param anchorUid
	 *            主播ID
	 * @param sendNum
	 *            送心数量
	 * @param intimacyAdd
	 *            新增亲密度
	 * @param leftHeartNum
	 *            剩余心数量
	 * @param userExperience
	 *            用户经验值
	 */
	@ClientEvent(coreClientClass = IChannelHeartClient.class)
	public void onSendHeartSucceed(int anchorUid, int sendNum, int intimacyAdd,
			int doubleHit, int leftHeartNum, int userId,
			String userExperience, String nick, String anchorNick, String extend) {
		Logger2.info(this, "shobal onSendHeartSucceed anchorUid=" + anchorUid
				+ ",sendNum=" + sendNum +
						", leftHeartNum="
				+ leftHeartNum + ",userExperience=" + userExperience
				+ ",intimacyAdd=" + intimacyAdd);
		// Reports a "ChannelHeart"/"Send" event under the user's own id before any effects run.
		long myuid = CoreManager2.getAuthCore().getUserId();
		CoreManager.getCore(StatisticsClient.class).reportEvent(myuid, "ChannelHeart", "Send");
		
		// 送心特效
		if (checkActivityValid()) {
			// Ripple effect placed at 251 dp, 49 dp over the heart_donghuadi background, removed
			// by HeartRippleStopRunnable after frame count times the first frame's duration.
			RecycleImageView siteImage1 = new RecycleImageView(getContext());
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(dipToPx(251), dipToPx(49), 0, 0);
			siteImage1.setLayoutParams(params);
			siteImage1.setImageResource(R.drawable.send_heart_dangyang_anim);
			siteImage1.setBackgroundResource(R.drawable.heart_donghuadi);
			// The cast requires send_heart_dangyang_anim to be a frame animation.
			final AnimationDrawable  heartRipple  =(AnimationDrawable ) siteImage1.getDrawable();
			heartRipple.start();
			effectContainer.addView(siteImage1);
			
			Handler uiHandler = getHandler();
			HeartRippleStopRunnable runnable = new HeartRippleStopRunnable(this,heartRipple,siteImage1);
			int numberOfFrames = heartRipple.getNumberOfFrames();
			uiHandler.postDelayed(runnable , numberOfFrames*heartRipple.getDuration(0));
		}
		
		// Decimal string of the gained intimacy, e.g. 15 becomes "15", so drawNumberImages can
		// draw it digit by digit.
		String number = intimacyAdd+"";
		// 送心飘起来
		final LinearLayout relativeLayout = new LinearLayout(getContext());
		// Floating block placed at 255 dp, 55 dp; its two rows stack vertically because the block
		// is VERTICAL.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(dipToPx(255), dipToPx(55), 0, 0);

		relativeLayout.setOrientation(LinearLayout.VERTICAL);
		relativeLayout.setLayoutParams(params);
		
		effectContainer.addView(relativeLayout);
		
		// First row shows experience, second shows intimacy; a row stays empty when its value is
		// skipped below.
		LinearLayout laytheArrangement = createNumberLayout(relativeLayout);
		LinearLayout laytheArrangement2 =createNumberLayout(relativeLayout);


		// Empty, null or "0" experience draws nothing.
		if (userExperience != null && userExperience.length() > 0&&!userExperience.equals("0")) {

			drawNumberImages(userExperience.toCharArray(), laytheArrangement,R.drawable.jinyanzhi);
		}
		// An intimacyAdd of 0 gives "0" and draws nothing.
		if (number != null && number.length() > 0&&!number.equals("0")) {
			drawNumberImages(number.toCharArray(), laytheArrangement2,R.drawable.qinmidu);
		}
		
		// Slides the block 100 px to the right while it fades in.
		TranslateAnimation mTranslateAnimation = new TranslateAnimation(0,
				100, 0, 0);// 位移动画

		AlphaAnimation anim = new AlphaAnimation(0.1f, 1.0f);// 透明动画

		// true makes both child animations share the set's interpolator.
		AnimationSet animationSet = new AnimationSet(true);
		// Keeps the block at its end position until RippleRemoveAnimListener handles the end of
		// the animation.
		animationSet.setFillAfter(true);
		animationSet.setAnimationListener(new RippleRemoveAnimListener(this,relativeLayout));
		animationSet.addAnimation(mTranslateAnimation);
		animationSet.addAnimation(anim);

		// Set on the AnimationSet, so both the slide and the fade last 1000 ms.
		animationSet.setDuration(1000);

		relativeLayout.startAnimation(animationSet);
		Logger2.info(this, "shobal sendHeartWordAnim");
		
		// 送心成功后再刷新亲密度面板
		 if (myuid>0&&channelClient.getCurrentTopMicId()>0) {
			 // Refreshes level and intimacy after each send so the count and progress reflect the
			 // server's new values.
			 CoreManager.getCore(IChannelHeartCore.class).queryAnchorPrice(channelClient.getCurrentTopMicId());//查询主播详情
			 CoreManager.getCore(IChannelHeartCore.class).queryIntimacyInfo(channelClient.getCurrentTopMicId(),myuid);//查询亲密值详情
			 Logger2.info(this, "shobal-d onSendHeartSucceed queryIntimacyInfo queryAnchorPrice");
		 }
	}

	/**
	 * Levels 1 to 50 map to zhubo_1 to zhubo_50; any other value, including 0 or 51, keeps
	 * zhubo_1, e.g. 7 selects zhubo_7.
	 */
	private void setLevelIcon(int level) {
		int icon = R.drawable.zhubo_1;
		Resources res = getResources();
		switch (level) {
		case 1:
			break;
		case 2:
			icon = R.drawable.zhubo_2;
			break;
		case 3:
			icon = R.drawable.zhubo_3;
			break;
		case 4:
			icon = R.drawable.zhubo_4;
			break;
		case 5:
			icon = R.drawable.zhubo_5;
			break;
		case 6:
			icon = R.drawable.zhubo_6;
			break;
		case 7:
			icon = R.drawable.zhubo_7;
			break;
		case 8:
			icon = R.drawable.zhubo_8;
			break;
		case 9:
			icon = R.drawable.zhubo_9;
			break;
		case 10:
			icon = R.drawable.zhubo_10;
			break;
		case 11:
			icon = R.drawable.zhubo_11;
			break;
		case 12:
			icon = R.drawable.zhubo_12;
			break;
		case 13:
			icon = R.drawable.zhubo_13;
			break;
		case 14:
			icon = R.drawable.zhubo_14;
			break;
		case 15:
			icon = R.drawable.zhubo_15;
			break;
		case 16:
			icon = R.drawable.zhubo_16;
			break;
		case 17:
			icon = R.drawable.zhubo_17;
			break;
		case 18:
			icon = R.drawable.zhubo_18;
			break;
		case 19:
			icon = R.drawable.zhubo_19;
			break;
		case 20:
			icon = R.drawable.zhubo_20;
			break;
		case 21:
			icon = R.drawable.zhubo_21;
			break;
		case 22:
			icon = R.drawable.zhubo_22;
			break;
		case 23:
			icon = R.drawable.zhubo_23;
			break;
		case 24:
			icon = R.drawable.zhubo_24;
			break;
		case 25:
			icon = R.drawable.zhubo_25;
			break;
		case 26:
			icon = R.drawable.zhubo_26;
			break;
		case 27:
			icon = R.drawable.zhubo_27;
			break;
		case 28:
			icon = R.drawable.zhubo_28;
			break;
		case 29:
			icon = R.drawable.zhubo_29;
			break;
		case 30:
			icon = R.drawable.zhubo_30;
			break;
		case 31:
			icon = R.drawable.zhubo_31;
			break;
		case 32:
			icon = R.drawable.zhubo_32;
			break;
		case 33:
			icon = R.drawable.zhubo_33;
			break;
		case 34:
			icon = R.drawable.zhubo_34;
			break;
		case 35:
			icon = R.drawable.zhubo_35;
			break;
		case 36:
			icon = R.drawable.zhubo_36;
			break;
		case 37:
			icon = R.drawable.zhubo_37;
			break;
		case 38:
			icon = R.drawable.zhubo_38;
			break;
		case 39:
			icon = R.drawable.zhubo_39;
			break;
		case 40:
			icon = R.drawable.zhubo_40;
			break;
		case 41:
			icon = R.drawable.zhubo_41;
			break;
		case 42:
			icon = R.drawable.zhubo_42;
			break;
		case 43:
			icon = R.drawable.zhubo_43;
			break;
		case 44:
			icon = R.drawable.zhubo_44;
			break;
		case 45:
			icon = R.drawable.zhubo_45;
			break;
		case 46:
			icon = R.drawable.zhubo_46;
			break;
		case 47:
			icon = R.drawable.zhubo_47;
			break;
		case 48:
			icon = R.drawable.zhubo_48;
			break;
		case 49:
			icon = R.drawable.zhubo_49;
			break;
		case 50:
			icon = R.drawable.zhubo_50;
			break;
		default:
			break;
		}
		Drawable drawable = res.getDrawable(icon);
		// setCompoundDrawables uses the drawable's own bounds, so without setting them the icon
		// would have zero size.
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
				drawable.getIntrinsicHeight());
		levelText.setCompoundDrawables(null, null, drawable, null);
	}

	/**
	 * 更新亲密度图标
	 */
	private void setIntimacyGradeIcon(int level) {
		// Grade is passed straight to HeartIconResolver.getRankIcon, and the returned resource is
		// shown to the right of intimacyGradeText.
		int drawableRes = HeartIconResolver.getRankIcon(level);
		Drawable drawable = getResources().getDrawable(drawableRes);
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
				drawable.getIntrinsicHeight());
		intimacyGradeText.setCompoundDrawables(null, null, drawable, null);
	}

	/**
	 * 更新亲密度进度
	 * 
	 */
	private void updateIntimacyProgress(int current, int all) {
		// Max is set before progress so the new value is not clamped to the old maximum; (0, 0)
		// empties the bar.
		intimacyProgressBar.setMax(all);
		intimacyProgressBar.setProgress(current);
	}

	/**
	 * 更新心数量显示
	 * 
	 * @param num
	 */
	private void updateHeartNum(int num) {
		// Counts of 100 or more use the num_tishiwenzi02 background, e.g. 99 keeps num_tishiwenzi
		// and 100 switches.
		if (num >= 100) {
			heartNumText
					.setBackgroundResource(R.drawable.num_tishiwenzi02);
		}else {
			heartNumText
			.setBackgroundResource(R.drawable.num_tishiwenzi);
		}
		heartNumText.setText(num + "");
	}

	/**
	 * 价格查询
	 * */
	@ClientEvent(coreClientClass = IChannelHeartClient.class)
	public void onQueryAnchorPriceSucceed(int uCurrentPrice,
			int uDiscountPrice, String zhubolevel, String totalExp,
			String distance, String anchorUid, String expire, String gratis) {
		Logger2.info(this, "shobal onQueryAnchorPriceSucceed zhubolevel="
				+ zhubolevel + ",totalExp=" + totalExp + ",distance="
				+ distance);
		// zhubolevel must hold a decimal integer, e.g. "12" selects zhubo_12 through setLevelIcon.
		setLevelIcon(Integer.valueOf(zhubolevel));
	}

	/**
	 * @param grade
	 *            等级
	 * @param experience
	 *            经验值
	 * @param relation
	 *            离升级所需
	 * @param heartNum
	 *            心数量
	 */
	@ClientEvent(coreClientClass = IChannelHeartClient.class)
	public void onQueryIntimacyInfoSucceed(int grade, int experience,
			int relation, int heartNum, int resCode, int userId,
			int anchorUid, int expScale, int isNewAnchor) {
		Logger2.info(this, "shobal onQueryIntimacyInfoSucceed grade=" + grade
				+ ",experience=" + experience + ",relation=" + relation
				+ ",heartNum=" + heartNum);
		// 更新等级图标
		setIntimacyGradeIcon(grade);
		// 更新经验进度条
		updateIntimacyProgress(experience, experience + relation);

		// Read before updateHeartNum overwrites the text, because the old count decides whether
		// the wave animation plays; text that is not an integer leaves 0.
		int heartNumOld = 0;
		try {
			heartNumOld = Integer.parseInt(heartNumText.getText()
					.toString());
		} catch (Exception e) {
			Logger2.error(this,
					"shobal error =" + e.getMessage(), e);
		}
		// 更新心数量
		updateHeartNum(heartNum);
		// A positive count enables the animated button; zero or less masks it.
		if (heartNum > 0) {
			// Matches only when the background is not already INVISIBLE, so the button animation
			// restarts only on entering the has-hearts state, not on every refresh.
			if (sendButtonBackground.getVisibility() == View.GONE
					|| sendButtonBackground.getVisibility() == View.VISIBLE) {
				sendButtonBackground.setVisibility(View.INVISIBLE);
				sendHeartButton.setImageResource(R.drawable.btn_heart_animated_drawable);
				try {
					((AnimationDrawable)sendHeartButton.getDrawable()).start();
				} catch (Exception e) {
					Logger2.error(this, "shobal start send heart button anim fail,error="+e.getMessage(), e);
				}
				if (channelClient.getCurrentTopMicId()>0) {
					// Uses the cached subscribe result for the current performer to choose between
					// the star and follow icons.
					final boolean subscribed = CoreManager.getCore(SubscribeService.class).getQuerySubscribeResultHashMap(channelClient.getCurrentTopMicId());
					if (subscribed) {
						subscribeIcon.setImageResource(R.drawable.tips_heart_star);
					}else {
						subscribeIcon.setImageResource(R.drawable.tips_heart_guanzhu);
					}
				}
			}
		} else {
			// Matches only when the background is not already VISIBLE, so masking happens once on
			// entering the no-hearts state.
			if (sendButtonBackground.getVisibility() == View.GONE
					|| sendButtonBackground.getVisibility() == View.INVISIBLE) {
				sendButtonBackground.setVisibility(View.VISIBLE);
				sendHeartButton.setImageResource(R.drawable.button_heart_zhezhao);
				// The wave plays only when the count falls from positive to exactly zero, e.g. 1
				// to 0, and not on a 0 to 0 refresh.
				if (heartNumOld > 0&&heartNum==0) {
					TranslateAnimation mTranslateAnimation = null;
					final ImageView vv = waveImage;
					// Slides down by the button's height plus 2 px so the wave travels past the
					// whole button.
					int moveTo = sendHeartButton.getHeight()+2;
					try {
						final AnimationDrawable animationDrawable = (AnimationDrawable) vv.getDrawable();
						animationDrawable.start();
						mTranslateAnimation = new TranslateAnimation(
								0, 0, 0, moveTo
								);// 位移动画
						AnimationSet animationSet = new AnimationSet(true);
						// HeartAnimEndListener receives the frame animation and the view so it can
						// act on both when the 3000 ms slide ends.
						animationSet.setAnimationListener(new HeartAnimEndListener(this,animationDrawable,vv));
						animationSet.addAnimation(mTranslateAnimation);

						animationSet.setDuration(3000);
						vv.setVisibility(View.VISIBLE);
						waveView.setVisibility(View.VISIBLE);
						vv.startAnimation(animationSet);
					} catch (Exception e) {
						Logger2.error(this,
								"shobal wave anim,error=" + e.getMessage(), e);
					}
					Logger2.info(this, "shobal startWaveDown");
				}
			}
			// Set whenever the count is zero or less, regardless of the visibility check above.
			subscribeIcon.setImageResource(R.drawable.tip_heart_over);
		}
	}

	@ClientEvent(coreClientClass = IChannelHeartClient.class)
	public void onHeartFailure(long FailureId) {
		Logger2.info(this, "shobal-d FailureId="+FailureId);
		// Default text, used for any code not matched below.
		String tip = "送心失败";
		// 220000 and 220001 pick the heart_used_up and heart_send_too_often strings, while 220002
		// and 220003 clear the tip so no toast appears.
		if (FailureId == 220000) {
			tip = getString(R.string.heart_used_up);
		} else if (FailureId == 220001) {
			tip = getString(R.string.heart_send_too_often);
		} else if (FailureId == 220002) {
			tip = "";
		} else if (FailureId == 220003) {
			tip = "";
		}
		// Checked separately from the chain above; 120 picks heart_send_not_allowed.
		if (FailureId == 120) {
			tip = getString(R.string.heart_send_not_allowed);
		}
		// A toast is shown only while the activity is valid and the tip is not empty.
		if ((checkActivityValid())&&!StringUtils2.isEmpty(tip)) {
			Toast.makeText(getActivity(), tip, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onGetAudienceList(long channelId, long secondId,
			List<AudienceInfo> list, boolean hasMore) {

	}

	/**
	 * Uses only the first entry; a uid of 0 is logged and leaves the view unchanged.
	 */
	@Override
	public void onAudienceQueryTopMicInfo(List<MicTopInfo> mtis) {
		if (!StringUtils2.isEmptyList(mtis)) {
			MicTopInfo micTopInfo = mtis.get(0);
			if (micTopInfo.uid==0) {
				Logger2.info(this, "shobal onAudienceQueryTopMicInfo info.uid="+micTopInfo.uid);
			}else {
				ImageLoader.getInstance().loadImage(micTopInfo.portraitUrl, anchorAvatar, ImageOptions.defaultOptions(), R.drawable.icon_default_portrait_online);
				anchorNameText.setText(micTopInfo.name);
				
				UserInfo userInfo = CoreManager2.getUserCore().getCacheLoginUserInfo();
				// Requests level and intimacy for this performer only with a logged-in user and a
				// positive uid.
				if (userInfo != null && userInfo.userId>0&&micTopInfo.uid>0) {
					CoreManager.getCore(IChannelHeartCore.class).queryAnchorPrice(micTopInfo.uid);//查询主播详情
					CoreManager.getCore(IChannelHeartCore.class).queryIntimacyInfo(micTopInfo.uid,userInfo.userId);//查询亲密值详情
					Logger2.info(this, "shobal-d onAudienceQueryTopMicInfo queryIntimacy");
				}
				
			}
		}
	}

	@Override
	public void onGetSubscribeList(long arg0, List<SubscribeInfo> arg1, boolean arg2) {
	}

	@Override
	public void onSubscribeResult(final long anchorUid,final boolean result) {
		Logger2.debug("shobal", "topMicId = " + channelClient.getCurrentTopMicId() );
		// Acts only on a successful subscribe to the current performer; the icon then depends on
		// the count currently shown in heartNumText.
		if (anchorUid == channelClient.getCurrentTopMicId() && result) {
	    	int heartNumOld = Integer.valueOf(heartNumText.getText().toString());
			if (heartNumOld>0) {
				subscribeIcon.setImageResource(R.drawable.tips_heart_star);
			}else {
				subscribeIcon.setImageResource(R.drawable.tip_heart_over);
			}
		}
	}

	@Override
	public void onUnSubscribeResult(long arg0, boolean arg1) {
	}
	
	@Override
	public void onQuerySubscribeResult(long topMicId, boolean result) {
		Logger2.info(this, "shobal anchorUid = " + topMicId+"; isSubscribe = "+result);
		// Ignores id 0 and results for a performer who is no longer on the top mic.
		if (topMicId>0&&topMicId == channelClient.getCurrentTopMicId()) {
			if (result) {
				subscribeIcon.setImageResource(R.drawable.tips_heart_star);
			}else {
				subscribeIcon.setImageResource(R.drawable.tips_heart_guanzhu);
			}
		}
	}

	@Override
	public void onQuerySubscribeNumResult(long arg0, long arg1) {
	}

	/**
	 * 手机端麦上人信息
	 * @param channelId
	 *            频道ID
	 * @param subSid
	 *            子频道ID
	 * @param topMicInfo
	 *            麦上人信息
	 */
	@Override
	public void onQueryTopMicInfo(long channelId, long subSid,
			TopMicInfo topMicInfo) {
		Logger2.info(this, "shobal onQueryTopMicInfo topMicInfo=" + (topMicInfo==null?" topMicInfo is null ":topMicInfo.getUid()));
		// Shares updateTopMicView with onMicQueueChanged, so both notifications refresh the header
		// the same way.
		updateTopMicView(topMicInfo);
	}

	/** 获取艺人信息　*/
	private void updateTopMicView(TopMicInfo topMicInfo) {
		// A present, non-zero performer refreshes the header from the MicInfoCore cache; null or
		// uid 0 resets the whole panel.
		if (topMicInfo!=null&&topMicInfo.getUid()!=0) {
			MicInfoCore micInfoCore = CoreManager.getCore(MicInfoCore.class);
			MicTopInfo info = micInfoCore.getMapChannelMicDetailedInfoToAudienceInfo(topMicInfo.getUid()+"");
			// A cache miss or a cached uid of 0 is only logged, and the view keeps its previous
			// content.
			if (info == null || info.uid==0) {
				Logger2.info(this, "shobal updateView info.uid="+(info == null ? "null" : info.uid));
			}else {
				if (channelClient.getCurrentChannelAuchorId()<=0) {
					noAnchorView.setVisibility(View.VISIBLE);
				}else {
					noAnchorView.setVisibility(View.GONE);
				}
				
				
				ImageLoader.getInstance().loadImage(info.portraitUrl, anchorAvatar, ImageOptions.defaultOptions(), R.drawable.icon_default_portrait_online);
				anchorNameText.setText(info.name);
				
				UserInfo userInfo = CoreManager2.getUserCore().getCacheLoginUserInfo();
				if (userInfo != null && userInfo.userId>0&&info.uid>0) {
					CoreManager.getCore(IChannelHeartCore.class).queryAnchorPrice(info.uid);//查询主播详情
					CoreManager.getCore(IChannelHeartCore.class).queryIntimacyInfo(info.uid,userInfo.userId);//查询亲密值详情
					Logger2.info(this, "shobal updateView onAudienceQueryTopMicInfo queryIntimacy");
				}
			}
		}else {
			// 更新心数量
			updateHeartNum(0);
			// Reset state: zero hearts, blank name, zhubo_1 through setLevelIcon's default, the
			// grade-0 icon and an empty progress bar.
			anchorNameText.setText("");
			
			setLevelIcon(0);
			setIntimacyGradeIcon(0);
			updateIntimacyProgress(0, 0);
			noAnchorView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 统一更新麦上信息 RefreshMicQueueForChangedNty
	 * 
	 * @param channelId
	 *            频道ID
	 * @param subSid
	 *            子频道ID
	 * @param topMicInfo
	 *            麦上人信息
	 */
	@Override
	public void onMicQueueChanged(long channelId, long subSid,
			TopMicInfo topMicInfo) {
		Logger2.info(this, "shobal onMicQueueChanged topMicInfo=" + (topMicInfo==null?" topMicInfo is null ":topMicInfo.getUid()));
		// Same handling as onQueryTopMicInfo.
		updateTopMicView(topMicInfo);
	}

	/**
	 * 为麦上人申请到的虚拟偶像名称填充 UpdateTopMicInfoNicknameNty
	 * 
	 * @param channelId
	 *            频道ID
	 * @param subSid
	 *            子频道ID
	 * @param topMicInfo
	 *            麦上人信息
	 */
	@Override
	public void onUpdateTopMicInfoNickName(long channelId, long subSid,
			TopMicInfo topMicInfo) {
	}

	@Override
	public void onReceive(EntMessage arg0) {

	}

	@Override
	public void onError(EntMessage arg0, EntError arg1) {

	}

	@Override
	public void onSvcConnectChange(SvcConnectState state) {
		// Only the READY state triggers a reload; all other states are ignored.
		if (state==SvcConnectState.STATE_READY) {
			initData();
		}
	}

}
