/*
 * Runs a channel's live video screen: two video surfaces (main and sub), an overlay of title,
 * buttons and mic-card cover, and a barrage view that scrolls noble chat messages. Lifecycle
 * methods and core callbacks (channel, mic queue, mic card, media, favor, flower, gift, noble
 * identity) all end in updateVideoState, refreshMicCardImage, updateTitleForMode or
 * refreshChannelView, which set view visibility from the channel state, each view's VideoState and
 * the MediaState. Rotation moves rootView between its portrait FrameLayout parent and an
 * activity-level landscape container, and isFullscreen records which one holds it. On a mobile
 * connection the fragment can stop video, show a mode-select dialog and remember an audio-mode
 * choice in SharedPrefs. Both onDestroyView and the leave button reset video and leave the
 * channel.
 */
package com.yy.mobile.ui.channel;

import com.duowan.mobile.jlmusic.R;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nineoldandroids.animation.ObjectAnimator;
import com.yy.android.ShareRequest;
import com.yy.android.ShareSDKModel;
import com.yy.mobile.http.RequestParams;
import com.yy.mobile.http.RequestParamsImpl;
import com.yy.mobile.http.ResponseHandler;
import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.channel.adapter.SpeakerAdapter;
import com.yy.mobile.ui.home.RedPointConfig;
import com.yy.mobile.ui.home.SubManager;
import com.yy.mobile.ui.shenqu.tanmu.BarrageView;
import com.yy.mobile.ui.utils.ActivityNavigator;
import com.yy.mobile.ui.utils.NobleIconHelper;
import com.yy.mobile.ui.widget.FreeMicGridView;
import com.yy.mobile.ui.widget.VolumePopup;
import com.yy.mobile.ui.widget.dialog.DialogItem;
import com.yy.mobile.ui.widget.dialog.DialogManager;
import com.yy.mobile.util.DisplayUtils;
import com.yy.mobile.util.NetworkUtils;
import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.util.pref.SharedPrefs;
import com.yy.mobile.yyprotocol.core.ProtocolParser;
import com.yy.mobile.yyprotocol.core.ProtocolReader;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ApiUrls;
import com.garvato.core.ClientEvent;
import com.garvato.core.CoreError;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.channel.ChannelCore;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.channel.IChannelClient;
import com.garvato.core.channel.favor.IFavorChannelClient;
import com.garvato.core.channel.miccard.IMicCardClient;
import com.garvato.core.channel.miccard.MicCardCore;
import com.garvato.core.channel.micinfo.IChannelMicClient;
import com.garvato.core.channel.micinfo.MicInfoCore;
import com.garvato.core.channel.micinfo.TopMicInfo;
import com.garvato.core.ent.EntError;
import com.garvato.core.flower.FlowerInfo;
import com.garvato.core.flower.IFlowerClient;
import com.garvato.core.gift.GiftItem;
import com.garvato.core.gift.IGiftClient;
import com.garvato.core.gift.IGiftComboClient;
import com.garvato.core.gift.IGiftCore;
import com.garvato.core.media.IMediaClient;
import com.garvato.core.media.MediaCore;
import com.garvato.core.media.MediaState;
import com.garvato.core.media.MicSpeaker;
import com.garvato.core.media.YYVideoView;
import com.garvato.core.media.YYVideoView.VideoState;
import com.garvato.core.noble.IEntIdentityClient;
import com.garvato.core.noble.NobleGrowthListRsp;
import com.garvato.core.operatorcus.IOperatorCustomizationClient;
import com.garvato.core.operatorcus.OperatorCustomizationService;
import com.garvato.core.profile.EntUserInfo;
import com.garvato.core.profile.ProfileChannelInfo;
import com.garvato.core.profile.ProfileCore;
import com.garvato.core.shenqu.IShenquClient;
import com.garvato.core.shenqu.ShenquProtocol;
import com.garvato.core.statistic.StatisticsClient;
import com.garvato.core.utils.IConnectivityCore.ConnectivityState;
import com.garvato.core.utils.StringChecker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class ChannelVideoFragment extends BaseFragment implements
        View.OnClickListener,
        IFavorChannelClient,
        IMicCardClient,
        IChannelMicClient,
        IFlowerClient,
        IGiftComboClient,
        IMediaClient,
        IEntIdentityClient {

    /**
     * SharedPrefs key under which onCreate stores the music-stream volume read when the fragment
     * is created.
     */
    private final static String VOLUME_KEY = "channel_video_current_volume";

    /**
     * Takes no arguments; the fragment reads everything it shows from the cores fetched in
     * onCreate.
     */
    public static ChannelVideoFragment newInstance() {
        return new ChannelVideoFragment();
    }

    /**
     * The main and sub surfaces are handed to mediaClient.attachVideoViews in onCreateView, and
     * their getVideoState values decide every visibility change in updateVideoState.
     */
    YYVideoView mainVideoView;
    YYVideoView subVideoView;
    RelativeLayout mainVideoContainer;
    RelativeLayout subVideoContainer;
    BarrageView barrageView;
    /**
     * Last barrage message (name, text, colour, icons) kept so toggleButtons can replay it after a
     * rotation rebuilds barrageView; it is dropped when a rotation starts while barrageView is
     * still busy.
     */
    BarrageData pendingBarrageCache;
    /**
     * Set only when the activity implements ChannelActivityHost. onClick and onDestroyView call it
     * without a null check, so the host activity is expected to implement that interface.
     */
    ChannelActivityHost host;
    View rootView;
    View headerView;
    LinearLayout videoInfoLayout;
    RecycleImageView subCoverImage;
    RecycleImageView mainCoverImage;
    RecycleImageView micCardImage;
    TextView audioModeHint;
    View noNetworkView;
    /**
     * The audio and screen fields below are filled in onCreate only when checkActivityValid
     * passes, so they stay 0 or null otherwise.
     */
    AudioManager audioManager;
    int maxVolume;
    int currentVolume;
    int screenWidth;
    int screenHeight;
    int touchMode;
    View volumeButton;
    View backButton;
    /**
     * The pending auto-hide task. scheduleAutoHideInfo replaces it, and hideVideoInfoView, the
     * volume button and onDestroyView remove it from the main handler.
     */
    Runnable hideInfoRunnable;
    MediaCore mediaClient;
    ChannelCore channelClient;
    /**
     * The barrage switch turns this off, toggleButtons turns it back on at every orientation
     * change, and onNobleChatMsgBcForVideo drops messages while it is false.
     */
    boolean barrageEnabled = true;
    View barrageSwitch;
    int pendingSeekPosition = 0;
    ImageView flowerImage;
    View videoSwitchButton;
    private View fullscreenButton;
    private View subscribeButton;
    private View giftButton;
    private ImageView giftRedDot;
    private View leaveButton;
    private TextView micNameText;
    private TextView channelIdText;
    RelativeLayout barrageContainer;
    private RelativeLayout landscapeContainer;
    private FrameLayout portraitContainer;
    ProgressBar mainLoadingBar;
    ProgressBar subLoadingBar;
    int minFlingVelocity;
    int maxFlingVelocity;
    VelocityTracker velocityTracker;
    int touchSlop;
    /**
     * These defaults are raw pixels. onCreate replaces them with 10dp and 50dp converted to pixels
     * when the activity is valid.
     */
    float slideThresholdPx = 10;
    float slideMaxPx = 50;
    /**
     * Starts from the static favorMap entry for the current channel, is changed by the favor
     * callbacks, and is passed to VolumePopup when the volume button is pressed.
     */
    boolean isFavor;
    /**
     * True once landscape() has moved rootView into landscapeContainer. landscape() and portrait()
     * check it so each move runs once. It is saved in onSaveInstanceState and restored in
     * onCreateView.
     */
    boolean isFullscreen;
    /**
     * Shared by every instance of the fragment and keyed by topASid as a decimal string.
     * onIsChannelFavor clears it first, so after that call it holds only the current channel.
     */
    static private Map<String, Boolean> favorMap = new HashMap<String, Boolean>();

    /**
     * 自由模式，麦序显示
     */
    private GridView micGridView;
    /**
     * Created on demand by refreshChannelView or setFreeModeCurMicDate, whichever runs first, and
     * reused after that.
     */
    private SpeakerAdapter freeMicAdapter;
    /**
     * Registered with ChannelActivity in onActivityCreated and removed in onDestroyView, so back
     * presses reach BackPressHandler only while the view exists.
     */
    private KeyEventListener keyEventListener;
    DialogManager dialogManager;

    public ChannelVideoFragment() {
    }

    /**
     * Keeps the activity as host only when it implements ChannelActivityHost; any other activity
     * leaves host null.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof ChannelActivityHost) {
            host = (ChannelActivityHost) activity;
        }
    }

    /**
     * Fetches the media, channel and operator cores before anything else, because every later step
     * and callback reads them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mediaClient = CoreManager2.getMediaCore();
        channelClient = CoreManager2.getChannelCore();
        operatorClient = CoreManager2.getCore(OperatorCustomizationService.class);

        // Reads getCurrentChannelInfo() without a null check, so channel info must already exist
        // when the fragment is created.
        if (null != favorMap && favorMap.containsKey(channelClient.getCurrentChannelInfo().topASid + "")) {
            isFavor = favorMap.get(channelClient.getCurrentChannelInfo().topASid + "");
        }

        dialogManager = getDialogManager();

        if (checkActivityValid()) {
            audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
            maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            // Saves the volume seen at creation under VOLUME_KEY.
            SharedPrefs.getInstance().putInt(VOLUME_KEY, currentVolume);
            screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
            screenHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();

            // The thresholds come from the device's ViewConfiguration, so fling and slop limits
            // scale with screen density.
            final ViewConfiguration conf = ViewConfiguration.get(getActivity());
            slideThresholdPx = DisplayUtils.dip2px(10, getActivity());
            slideMaxPx = DisplayUtils.dip2px(50, getActivity());
            touchSlop = conf.getScaledTouchSlop();
            minFlingVelocity = conf.getScaledMinimumFlingVelocity();
            maxFlingVelocity = conf.getScaledMaximumFlingVelocity();
        }

        // Refreshes the traffic info. On any available connection other than Wi-Fi, a short toast
        // warns that the stream uses mobile data.
        operatorClient.refreshTrafficInfo();
        if (checkActivityValid() && isMobileNetwork()) {
            Toast vipToast = Toast.makeText(getActivity(), getString(R.string.str_by_traffic), Toast.LENGTH_SHORT);
            vipToast.show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_channel_video, container, false);
        // isFullscreen is restored before any layout work so that later portrait()/landscape()
        // calls know where rootView currently lives.
        if (savedInstanceState != null) {
            isFullscreen = savedInstanceState.getBoolean("video_fullscreen");
        }
        headerView = rootView.findViewById(R.id.channel_title);
        videoInfoLayout = (LinearLayout) rootView.findViewById(R.id.linear_layout);
        noNetworkView = rootView.findViewById(R.id.no_network_layout);
        barrageSwitch = rootView.findViewById(R.id.tanmu_swith_bt);
        barrageContainer = (RelativeLayout) rootView.findViewById(R.id.barrage_view_container);
        micCardImage = (RecycleImageView) rootView.findViewById(R.id.mic_card_image);
        audioModeHint = (TextView) rootView.findViewById(R.id.audio_mode_hint);
        leaveButton = rootView.findViewById(R.id.title_leave_channel_id);
        backButton = rootView.findViewById(R.id.title_back);
        subscribeButton = rootView.findViewById(R.id.title_subscribe);
        volumeButton = rootView.findViewById(R.id.set_bt);
        videoSwitchButton = rootView.findViewById(R.id.bottom_video_switch);
        fullscreenButton = rootView.findViewById(R.id.bottom_video_full_screen);
        giftButton = rootView.findViewById(R.id.title_gift_video);
        giftRedDot = (ImageView) rootView.findViewById(R.id.gift_red_dot);
        flowerImage = (ImageView) rootView.findViewById(R.id.channel_video_and_flower);
        // Looked up in the activity, not in rootView, because landscape() moves rootView itself
        // into this container.
        landscapeContainer = (RelativeLayout) getActivity().findViewById(R.id.portrait_channel_video_full_screen_container);
        mainVideoContainer = (RelativeLayout) rootView.findViewById(R.id.video_main_container);
        subVideoContainer = (RelativeLayout) rootView.findViewById(R.id.video_sub_container);
        mainVideoView = (YYVideoView) rootView.findViewById(R.id.video_main_surface_view);
        subVideoView = (YYVideoView) rootView.findViewById(R.id.video_sub_surface_view);
        mainLoadingBar = (ProgressBar) rootView.findViewById(R.id.channel_video_main_loading_bar);
        subLoadingBar = (ProgressBar) rootView.findViewById(R.id.channel_video_sub_loading_bar);
        mainCoverImage = (RecycleImageView) rootView.findViewById(R.id.channel_video_main_cover_image);
        subCoverImage = (RecycleImageView) rootView.findViewById(R.id.channel_video_sub_cover_image);
        micNameText = (TextView) rootView.findViewById(R.id.subtitle_text_view);
        channelIdText = (TextView) rootView.findViewById(R.id.channel_id_text_view);

        // The layout view is cast to FreeMicGridView but stored as a GridView, so only GridView
        // methods are used on it here.
        micGridView = (FreeMicGridView) rootView.findViewById(R.id.channel_video_free_mic_grid_view);
        // Height is three quarters of the short screen side; for example, a 1080-pixel-wide
        // portrait screen gives 810. rootView takes that height and full width.
        int videoHeight = calculateVideoHeight();
        fixPortraitVideoLayout();
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, videoHeight);
        rootView.setLayoutParams(params);

        // Starts the 5-second timer that hides the overlay, so the controls shown on entry fade
        // out on their own.
        scheduleAutoHideInfo();

        RedPointConfig config = new RedPointConfig();
        config.view = subscribeButton;
        config.showResId = R.drawable.mine_right_red_dot;
        config.hideResId = R.drawable.subscription_icon_onair_normal;
        initRedPoint(config);

        // Passing true skips updateTitleForMode; the title is then filled in by the channel and
        // mic callbacks.
        refreshChannelView(true);
        // Binds both surfaces to the media core; from here on, video changes arrive through
        // onVideoChanged.
        mediaClient.attachVideoViews(mainVideoView, subVideoView);

        headerView.setOnClickListener(this);
        headerView.setLongClickable(false);
        leaveButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        subscribeButton.setOnClickListener(this);
        volumeButton.setOnClickListener(this);
        videoSwitchButton.setOnClickListener(this);
        fullscreenButton.setOnClickListener(this);
        giftButton.setOnClickListener(this);
        rootView.setOnClickListener(this);
        barrageSwitch.setOnClickListener(this);//弹幕开关控件
        // Touches on rootView go to VolumeSwipeListener. The global layout listener gets this
        // fragment so it can act once the layout has been measured.
        rootView.setOnTouchListener(touchListener);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ChannelVideoGuideLayoutListener(this));
        return rootView;
    }

    /**
     * Saves isFullscreen so a recreated fragment knows rootView was in the landscape container.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("video_fullscreen", isFullscreen);
        super.onSaveInstanceState(outState);
    }

    /**
     * Switches the visible controls between free mode and the other channel modes, then, outside
     * the first call, updates the subtitle for that mode.
     */
    private void refreshChannelView(boolean isInit) {
        refreshMicCardImage();

        ChannelInfo.ChannelMode mode = getChannelMode();

        if (mode != ChannelInfo.ChannelMode.Free_Mode) {
            if (null != micGridView) {
                micGridView.setVisibility(View.GONE);
            }
            fadeInView(headerView);
            // In landscape the audio/video switch stays hidden, matching toggleButtons, which
            // hides it on rotation.
            if(!isLandScape()){
                videoSwitchButton.setVisibility(View.VISIBLE);
            }

            fullscreenButton.setVisibility(View.VISIBLE);

        } else {
            if (null != micGridView) {
                micGridView.setVisibility(View.VISIBLE);
                if (null == freeMicAdapter) {
                    freeMicAdapter = new SpeakerAdapter(getActivity());
                }
                // The adapter is re-set on each refresh and filled with the media core's current
                // speaker list, so the grid shows the latest mic holders even before
                // onQueneMicSpeakerList fires.
                micGridView.setAdapter(freeMicAdapter);
                freeMicAdapter.setSpeakers(mediaClient.getMicSpeakerList());
            }
        }
        if (!isInit) {
            updateTitleForMode(mode);
        }
    }

    /**
     * Falls back to MicQueue_Mode when there is no channel info or it has no mode, so callers
     * never see null and a channel of unknown mode is handled as non-free.
     */
    final ChannelInfo.ChannelMode getChannelMode() {
        return (channelClient.getCurrentChannelInfo() != null
                && channelClient.getCurrentChannelInfo().channelMode != null) ? channelClient.getCurrentChannelInfo().channelMode
                : ChannelInfo.ChannelMode.MicQueue_Mode;
    }

    /**
     * Outside free mode, the subtitle is the top mic holder's nickname when its uid is above 0.
     * The no-anchor text is set only when there is no info, or when both its uid and the channel's
     * top mic id are 0. With uid 0 but a top mic id of 5, the text is left unchanged. In free mode
     * the order is: guest-voice-forbidden text, then channel name, then top channel name.
     */
    private void updateTitleForMode(ChannelInfo.ChannelMode mode) {
        if (mode != ChannelInfo.ChannelMode.Free_Mode) {
            TopMicInfo topMicInfo = CoreManager.getCore(MicInfoCore.class).getCurrentTopMicInfo();
            if (topMicInfo != null && topMicInfo.getUid() > 0) {
                micNameText.setText(topMicInfo.getNickName());
            } else if (topMicInfo == null || topMicInfo.getUid() == 0
                    && channelClient.getCurrentTopMicId() == 0) {
                micNameText.setText(getString(R.string.str_no_anchor_online));
            }
        } else {
            if ((channelClient.getCurrentChannelInfo().isGuestLimited && channelClient.getCurrentChannelInfo().forbidGuestVoice)) {
                micNameText.setText(getString(R.string.str_tourist_talk_forbidden));
            } else if (!TextUtils.isEmpty(channelClient.getCurrentChannelInfo().channelName)) {
                micNameText.setText(channelClient.getCurrentChannelInfo().channelName);
            } else if (!TextUtils.isEmpty(channelClient.getCurrentChannelInfo().channelTopName)) {
                micNameText.setText(channelClient.getCurrentChannelInfo().channelTopName);
            }
        }
    }

    /**
     * Does nothing while micCardImage is hidden. Otherwise, outside free mode, it picks the
     * landscape or portrait placeholder, or loads the mic card URL; in free mode it always shows
     * one fixed drawable.
     */
    final void refreshMicCardImage() {
        if (null != micCardImage && micCardImage.getVisibility() == View.VISIBLE) {
            if (getChannelMode() != ChannelInfo.ChannelMode.Free_Mode) {
                MicCardCore micCardCore = CoreManager.getCore(MicCardCore.class);
                String micCardUrl = micCardCore.getMicCardUrl();
                if (TextUtils.isEmpty(micCardUrl)) {
                    if (isLandScape()) {
                        // When there is no card URL, the cover images of both video views are
                        // reset to the same placeholder as the card.
                        ImageLoader.getInstance().display(R.drawable.default_5b5b5b5b, micCardImage, ImageOptions.getMicCardOptions());
                        ImageLoader.getInstance().display(R.drawable.default_5b5b5b5b, (View) mainCoverImage, ImageOptions.getCoverOptions());
                        ImageLoader.getInstance().display(R.drawable.default_5b5b5b5b, (View) subCoverImage, ImageOptions.getCoverOptions());
                    } else {
                        ImageLoader.getInstance().display(R.drawable.default_mix_image, micCardImage, ImageOptions.getMicCardOptions());
                        ImageLoader.getInstance().display(R.drawable.default_mix_image, (View) mainCoverImage, ImageOptions.getCoverOptions());
                        ImageLoader.getInstance().display(R.drawable.default_mix_image, (View) subCoverImage, ImageOptions.getCoverOptions());
                    }
                } else {
                    // When a URL exists, only the card image is loaded; the video covers keep
                    // whatever they showed before. The last two arguments are the placeholder
                    // resources, chosen by orientation.
                    if (isLandScape()) {
                        ImageLoader.getInstance().display(micCardUrl, micCardImage, ImageOptions.getCoverOptions(), R.drawable.default_5b5b5b5b, R.drawable.default_mix_image);
                    } else {
                        ImageLoader.getInstance().display(micCardUrl, micCardImage, ImageOptions.getCoverOptions(), R.drawable.default_mix_image, R.drawable.default_mix_image);
                    }
                }
            } else {
                ImageLoader.getInstance().display(R.drawable.jinshitu, micCardImage, ImageOptions.getCoverOptions());
            }
        }
    }

    /**
     * 自由麦模式下设置当前麦序上麦数据数据
     */
    public void setFreeModeCurMicDate(List<MicSpeaker> micList) {
        // A null list is ignored. The adapter is created even if the grid has not been bound to it
        // yet, and refreshChannelView binds it later.
        if (null == freeMicAdapter) {
            freeMicAdapter = new SpeakerAdapter(getActivity());
        }
        if (micList != null) {
            freeMicAdapter.setSpeakers(micList);
            Logger2.debug("xiaoming", "setFreeModeCurMicDate size = " + micList.size());
        }
    }

    /**
     * Speaker list updates are applied only in free mode and only while the activity is valid; in
     * other modes the grid is hidden anyway.
     */
    @Override
    public void onQueneMicSpeakerList(LinkedList<MicSpeaker> micList) {
        if (checkActivityValid() && getChannelMode() == ChannelInfo.ChannelMode.Free_Mode) {
            setFreeModeCurMicDate(micList);
        }
    }

    /**
     * rootView gets a parent only after it is attached, so the portrait container is read here.
     * portrait() later re-adds rootView to it.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        portraitContainer = (FrameLayout) rootView.getParent();
        if (null == keyEventListener) {
            keyEventListener = new BackPressHandler(this);
        }
        if (checkActivityValid()) {
            ((ChannelActivity) getActivity()).setIKeyEvent(keyEventListener);
        }

    }

    /**
     * Restarts video only when the media core stopped it automatically. A plain Stop_Video state
     * is handled in onResume instead.
     */
    @Override
    public void onStart() {
        Logger2.debug("xiaoming", "onStart: state = " + mediaClient.getMediaState()
                + " HasVideo = " + mediaClient.hasVideo());
        super.onStart();
        if (mediaClient.getMediaState() == MediaState.Auto_Stop_Video) {
            mediaClient.startVideo();
        }
    }

    @Override
    public void onResume() {
        Logger2.debug("xiaoming", "onResume: state = " + mediaClient.getMediaState()
                + " HasVideo = " + mediaClient.hasVideo());
        super.onResume();
        // When both air-ticket flags are set they are kept for onLoginSucceed, which consumes
        // them; otherwise both are cleared, so a half-finished air-ticket flow does not linger.
        if (channelClient.getAirTicketTans() && channelClient.getAirTicketLogin()) {
            if (channelClient.getAirTicketTans() && channelClient.getAirTicketLogin()) {

            }
        } else {
            channelClient.setAirTicketTrans(false);
            channelClient.setAirTicketLogin(false);
        }

        // Without a network, the no-network view covers the video and the audio-mode hint is
        // hidden behind it.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            noNetworkView.setVisibility(View.VISIBLE);
            audioModeHint.setVisibility(View.GONE);
        }
        refreshMicCardImage();

        // Any Stop_Video state restarts video on resume, including one left by the audio/video
        // switch.
        if (mediaClient.getMediaState() == MediaState.Stop_Video) {
            mediaClient.startVideo();
        }
        // Brings the gift red dot up to date with the free gift count, since count changes can
        // arrive while paused.
        onFreeGiftCountChange(CoreManager2.getCore(IGiftCore.class)
                .getGiftContainer().getFreeGiftCount());
        // A non-zero monthly traffic status dismisses the mode-select dialog if one was shown.
        // pendingDialogOnConnect is not reset on this path.
        if(CoreManager2.getCore(OperatorCustomizationService.class).getMonthlyTrafficInformation().monthlyStatus != 0){
            if(pendingDialogOnConnect){
                getDialogManager().dismissDialog();
            }
        }

    }

    @Override
    public void onPause() {
        Logger2.debug("xiaoming", "onPause: state = " + mediaClient.getMediaState()
                + " HasVideo = " + mediaClient.hasVideo());
        // Stops the stream on pause only in landscape. A set pendingAudioSwitch is consumed here:
        // it is cleared and skips that stop once.
        if (mediaClient.getMediaState() == MediaState.Start_Video) {
            boolean audioSwitched = false;
            if (pendingAudioSwitch) {
                pendingAudioSwitch = false;
                audioSwitched = true;
            }
            if (!audioSwitched && Configuration.ORIENTATION_LANDSCAPE == getResources().getConfiguration().orientation) {
                mediaClient.stopVideo();
                Logger2.debug("xiaoming", "onPause: : orientation = "
                        + getResources().getConfiguration().orientation);
            }

        }
        super.onPause();
    }

    @Override
    public void onStop() {
        Logger2.debug("xiaoming", "onStop: state = " + mediaClient.getMediaState()
                + " HasVideo = " + mediaClient.hasVideo());
        // A stream still running at onStop has its video states cleared in the media core.
        if (mediaClient.getMediaState() == MediaState.Start_Video) {
            mediaClient.clearVideoStates();
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Errors from the superclass teardown or System.gc are logged instead of being thrown.
        try {
            super.onDestroy();
            System.gc();
        } catch (Throwable e) {
            Logger2.error(this, e);
        }
    }

    @Override
    public void onDestroyView() {
        // Teardown order: unregister the key listener, force portrait, cancel the auto-hide,
        // remove the barrage, hide the gift combo, reset video and leave the channel. Destroying
        // the view therefore always leaves the channel.
        if (null != keyEventListener && checkActivityValid()){
            ((ChannelActivity) getActivity()).removeIKeyEvent(keyEventListener);
            keyEventListener = null;
        }

        // Requests portrait so the activity does not stay in landscape fullscreen after this view
        // is gone.
        setScreenPortrait();

        if (hideInfoRunnable != null) {
            getMainHandler().removeCallbacks(hideInfoRunnable);
        }
        removeBarrageView();
        barrageContainer.setVisibility(View.GONE);
        host.hideComboLayout();
        mediaClient.resetVideo();
        channelClient.leaveChannel();
        super.onDestroyView();
    }

    @Override
    public void onConnectivityChange(ConnectivityState previousState, ConnectivityState currentState) {
        super.onConnectivityChange(previousState, currentState);
        Logger2.debug("xiaoming", "onConnectivityChange previousState = " + previousState.name() + ", currentState = " + currentState.name());
        // Reacts only to transitions. Losing the network shows the no-network view, toasts, hides
        // the audio hint unless video is stopped, and leaves landscape. Regaining it only hides
        // the no-network view.
        if (previousState != ConnectivityState.NetworkUnavailable && currentState == ConnectivityState.NetworkUnavailable) {
            noNetworkView.setVisibility(View.VISIBLE);
            if (checkActivityValid()) {
                checkNetToast();
            }
            if (mediaClient.getMediaState() != MediaState.Stop_Video) {
                audioModeHint.setVisibility(View.GONE);
            }
            // Leaving landscape with no network puts rootView back into the portrait layout, where
            // the no-network view is laid out.
            if (checkActivityValid() && Configuration.ORIENTATION_LANDSCAPE == getResources().getConfiguration().orientation) {
                setScreenPortrait();
            }
        } else if (previousState == ConnectivityState.NetworkUnavailable && currentState != ConnectivityState.NetworkUnavailable) {
            noNetworkView.setVisibility(View.GONE);
        }
        // On mobile data a toast warns about traffic and AudioModeRunnable runs 5 seconds later.
        // The delay lets the connection settle before the mode changes.
        if (currentState == ConnectivityState.ConnectedViaMobile && checkActivityValid()) {
            Toast.makeText(getActivity(), getString(R.string.str_by_traffic), Toast.LENGTH_SHORT).show();
            getMainHandler().postDelayed(new AudioModeRunnable(this), 5000);
        }
        // On Wi-Fi, VideoModeRunnable runs after 5 seconds, and a mode-select dialog still open
        // from mobile data is dismissed and its flag cleared.
        if (currentState == ConnectivityState.ConnectedViaWifi) {
            getMainHandler().postDelayed(new VideoModeRunnable(this), 5000);
            if(pendingDialogOnConnect){
                getDialogManager().dismissDialog();
                pendingDialogOnConnect = false;
            }
        }

    }

    /**
     * Dispatches clicks from rootView and the overlay buttons by view id. Most branches first hide
     * the gift combo layout through host.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rv_parent:
                //视频视图页面界面空白处被点击
                toggleVideoInfoView();
                host.hideComboNotify();
                break;
            case R.id.title_back:
                //标题栏返回
                if (isFullscreen) {
                    // In fullscreen, back only requests portrait; otherwise it resets video and
                    // finishes the activity. The statistics event is reported in both cases.
                    setScreenPortrait();
                } else {
                    mediaClient.resetVideo();
                    if (checkActivityValid()) {
                        getActivity().finish();
                    }
                }
                CoreManager.getCore(StatisticsClient.class).reportEvent(
                        CoreManager.getCore(IAuthCore.class).getUserId(),
                        "0505",
                        "0002");
                break;
            case R.id.channel_title:
                //标题栏子标题区域
                //先判断网络 网络可以才能做界面操作
                if (checkNetToast()) {
                    //如果没有主播在麦位中 或者对应uid查询不到主播信息 或者已经退出频道 则不能点击
                    if (checkActivityValid() && channelClient.getCurrentTopMicId() != 0
                            && channelClient.getChannelState() == ChannelState.In_Channel
                            && getChannelMode() != ChannelInfo.ChannelMode.Free_Mode) {
                        // Uses the cached profile only. A user type of 1 opens the anchor page and
                        // returns, so the plain profile page is not also opened.
                        EntUserInfo anchorInfo = CoreManager2.getCore(ProfileCore.class).getCachedProfileInfo(channelClient.getCurrentTopMicId());//主播信息
                        if (anchorInfo != null && anchorInfo.userType == 1) {
                            //如果是公会人员直接跳转到主播详情
                            ActivityNavigator.openAnchorInfo(getActivity(), channelClient.getCurrentTopMicId());
                            return;
                        }
                        ActivityNavigator.openProfile(getActivity(), channelClient.getCurrentTopMicId());
                    }
                }
                break;
            case R.id.title_subscribe:
                //menu中收藏点击
                host.hideComboLayout();//隐藏礼物栏
                if (checkActivityValid()) {
                    SubManager.getInstance().getSubFragment(getActivity())
                            .setTriggerView(subscribeButton).toggle();
                }
                break;
            // Cancelling the auto-hide keeps the overlay up while the popup is open. The popup
            // gets isFavor and whether the music stream is muted (volume at or below 0).
            case R.id.set_bt:
                host.hideComboLayout();
                volumeButton.setBackgroundResource(R.drawable.channel_video_header_volume_mute_icon);
                if (hideInfoRunnable != null) {
                    getMainHandler().removeCallbacks(hideInfoRunnable);
                }
                if (checkActivityValid()) {
                    VolumePopup popup = new VolumePopup(getActivity(), isFavor, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) <= 0);
                    // The popup is shifted left by the menu width plus 20 pixels.
                    int xOff = -(int) (getResources().getDimension(R.dimen.ppw_video_menu_width) + 20);
                    // The popup is moved up by half the button height plus 1.5 menu heights
                    // (4×3/8). For example, a 40-pixel button and a 60-pixel menu height give -(20
                    // + 90) = -110.
                    int yOff = -(int) ((volumeButton.getHeight() / 2.0f + getResources().getDimension(R.dimen.ppw_video_menu_height) * 4 * 3 / 8));
                    popup.showAsDropDown(volumeButton, xOff, yOff);
                    // 设置监听
                    popup.setListener(new ChannelMenuListener(this));
                    popup.setOnDismissListener(new MenuDismissListener(this));
                }
                break;
            // The audio/video switch. In portrait it first drops the barrage. After the network
            // check, it refuses when no stream exists and asks for a retry when a stream exists
            // but neither view has started loading.
            case R.id.bottom_video_switch:
                if (!isLandScape()) {
                    removeBarrageView();
                    barrageContainer.setVisibility(View.GONE);
                }
                host.hideComboLayout();
                CoreManager.getCore(StatisticsClient.class).reportEvent(
                        CoreManager.getCore(IAuthCore.class).getUserId(),
                        "ChannelMenu",
                        "AvSwitch");
                if (checkNetToast()) {
                    if (mainVideoView.getVideoState() == VideoState.Video_NULL
                            && subVideoView.getVideoState() == VideoState.Video_NULL
                            && !mediaClient.hasVideo()) {
                        if (checkActivityValid()) {
                            Toast.makeText(getActivity(), getString(R.string.str_no_video_now), Toast.LENGTH_SHORT).show();
                        }
                        return;
                    }
                    if (mainVideoView.getVideoState() == VideoState.Video_NULL
                            && subVideoView.getVideoState() == VideoState.Video_NULL
                            && mediaClient.hasVideo()) {
                        if (checkActivityValid()) {
                            Toast.makeText(getActivity(), getString(R.string.str_video_loading_click_again), Toast.LENGTH_SHORT).show();
                        }
                        return;
                    }
                    // Start_Video switches to audio mode and Stop_Video back to video; any other
                    // media state is left untouched.
                    if (mediaClient.getMediaState() == MediaState.Start_Video) {

                        // On mobile data the choice is remembered, and updateVideoState stops the
                        // next loading stream on mobile data while this preference is true.
                        if (isMobileNetwork()) {
                            SharedPrefs.getInstance().putBoolean("pref_channel_is_audio_mode_last_traffic_network", true);
                        }

                        mediaClient.stopVideo();

                        // The no-network view doubles as the backdrop for audio mode, with the
                        // audio hint shown on top of it.
                        noNetworkView.setVisibility(View.VISIBLE);
                        audioModeHint.setVisibility(View.VISIBLE);
                        videoSwitchButton.setBackgroundResource(R.drawable.video_icon);

                    } else if (mediaClient.getMediaState() == MediaState.Stop_Video) {

                        if (isMobileNetwork()) {
                            SharedPrefs.getInstance().putBoolean("pref_channel_is_audio_mode_last_traffic_network", false);
                        }

                        mediaClient.startVideo();
                        noNetworkView.setVisibility(View.GONE);
                        audioModeHint.setVisibility(View.GONE);
                        videoSwitchButton.setBackgroundResource(R.drawable.audio_icon);
                    }
                }
                break;
            // Full screen only requests an orientation; the actual move of rootView happens in
            // onConfigurationChanged through landscape() or portrait().
            case R.id.bottom_video_full_screen:
                host.hideComboLayout();
                CoreManager.getCore(StatisticsClient.class).reportEvent(
                        CoreManager.getCore(IAuthCore.class).getUserId(),
                        "ChannelMenu",
                        "FullScreen");
                if (mainVideoView.getVideoState() == VideoState.Video_NULL
                        && subVideoView.getVideoState() == VideoState.Video_NULL
                        && !mediaClient.hasVideo()) {
                    if (checkActivityValid()) {
                        Toast.makeText(getActivity(), getString(R.string.str_no_video_full_screen), Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                barrageContainer.setVisibility(View.GONE);

                // Both covers switch to the landscape placeholder before rotating, so the loading
                // state looks right in the new layout.
                if (Configuration.ORIENTATION_PORTRAIT == getResources().getConfiguration().orientation) {
                    ImageLoader.getInstance().display(R.drawable.default_5b5b5b5b, (View) mainCoverImage, ImageOptions.getCoverOptions());
                    ImageLoader.getInstance().display(R.drawable.default_5b5b5b5b, (View) subCoverImage, ImageOptions.getCoverOptions());
                    if (checkActivityValid()) {
                        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置当前Activity为全屏模式,即隐藏操作栏以及状态栏
                        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                        // If the barrage is still scrolling, the replay cache is dropped, so
                        // toggleButtons does not repeat a message after the rotation.
                        if (barrageView != null && !barrageView.isIdle()) {
                            pendingBarrageCache = null;
                        }
                    }
                } else if (Configuration.ORIENTATION_LANDSCAPE == getResources().getConfiguration().orientation) {
                    ImageLoader.getInstance().display(R.drawable.default_mix_image, (View) mainCoverImage, ImageOptions.getCoverOptions());
                    ImageLoader.getInstance().display(R.drawable.default_mix_image, (View) subCoverImage, ImageOptions.getCoverOptions());
                    setScreenPortrait();
                }
                break;
            // Does the same teardown as onDestroyView (barrage, combo, video reset, leaving the
            // channel) before finishing the activity.
            case R.id.title_leave_channel_id:
                CoreManager.getCore(StatisticsClient.class).reportEvent(
                        CoreManager.getCore(IAuthCore.class).getUserId(),
                        "0505",
                        "0001");
                removeBarrageView();
                barrageContainer.setVisibility(View.GONE);
                host.hideComboLayout();
                mediaClient.resetVideo();
                channelClient.leaveChannel();
                if (checkActivityValid()) {
                    getActivity().finish();
                }
                break;
            // Turning the barrage off removes the view entirely; turning it on only shows the
            // container, and a new view is made by the next message or rotation.
            case R.id.tanmu_swith_bt:
                //弹幕切换按钮
                if (barrageEnabled) {
                    removeBarrageView();
                    barrageContainer.setVisibility(View.GONE);
                    barrageSwitch.setBackgroundResource(R.drawable.tanmu_unswith_1);//弹幕滑块
                    barrageEnabled = false;
                    Toast.makeText(getActivity(), "弹幕已关", Toast.LENGTH_SHORT).show();//弹幕已关
                } else {
                    barrageContainer.setVisibility(View.VISIBLE);
                    barrageSwitch.setBackgroundResource(R.drawable.tanmu_swith_1);//弹幕滑块
                    barrageEnabled = true;
                    Toast.makeText(getActivity(), "弹幕已开", Toast.LENGTH_SHORT).show();//弹幕已开
                }
                break;
            // Gifts need a network and a login. The two entertainment channel types open different
            // gift lists; any other type gets a toast that depends on whether the type is
            // NULL_TYPE.
            case R.id.title_gift_video:
                host.hideComboLayout();
                if (checkNetToast()) {
                    if (!isLogined()) {
                        showLoginDialog();
                        return;
                    }
                    if (channelClient.getCurrentChannelInfo().channelType
                            == ChannelInfo.ChannelType.Ent_Type) {
                        if (checkActivityValid()) {
                            ((ChannelActivity) getActivity()).showGiftList(
                                    true, ChannelVideoFragment.class.getName());
                            CoreManager.getCore(StatisticsClient.class).reportEvent(
                                    CoreManager.getCore(IAuthCore.class).getUserId(),
                                    "ChannelMenu",
                                    "LandscapeGiftIcon");
                        }
                    } else if (channelClient.getCurrentChannelInfo().channelType
                            == ChannelInfo.ChannelType.Ent_1931_Type) {
                        if (checkActivityValid()) {
                            ((ChannelActivity) getActivity()).show1931GiftList(
                                    true, ChannelVideoFragment.class.getName());
                            CoreManager.getCore(StatisticsClient.class).reportEvent(
                                    CoreManager.getCore(IAuthCore.class).getUserId(),
                                    "ChannelMenu",
                                    "LandscapeGiftIcon");
                        }
                    } else {
                        if (channelClient.getCurrentChannelInfo().channelType
                                == ChannelInfo.ChannelType.NULL_TYPE) {
                            toast(R.string.channel_video_cancel_ent_tips);
                        } else {
                            toast(R.string.channel_video_no_ent_channel_tips);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * When true, the next onPause skips stopping video in landscape and clears the flag.
     */
    private boolean pendingAudioSwitch = false;
    /**
     * Set by whichever arrives first, the composition result, the error callback or presumably
     * timeoutRunnable, so the channel is shared at most once per startShareChannel.
     */
    boolean anchorQueryDone = false;
    //五秒内没有返回作品信息时用默认内容分享
    Runnable timeoutRunnable = new AnchorQueryTimeoutRunnable(this);

    boolean isWifiConnected() {
        return NetworkUtils.isNetworkAvailable(getActivity()) && NetworkUtils.isWifi(getActivity());
    }

    //显示加载框并查询主播作品，查询结果返回后再分享
    void startShareChannel() {
        // Clears the once-only guard and shows a progress dialog that stays up until a composition
        // callback or the timeout.
        anchorQueryDone = false;
        if (loadingDialog == null) {
            loadingDialog = new DialogManager(getActivity(), true);
        }
        // The loading dialog is created once per fragment and reused by later shares.
        DialogManager dialog = loadingDialog;
        getActivity();
        dialog.showProgressDialog("\u6b63\u5728\u52a0\u8f7d\u4e2d");
        long currentTopMicId = CoreManager.getCore(ChannelCore.class).getCurrentTopMicId();
        // The top mic id is captured now and handed to ShenquReportRunnable, which runs 700 ms
        // later.
        getMainHandler().postDelayed(new ShenquReportRunnable(this, currentTopMicId), 700L);
        // Removing before posting leaves a single pending timeout even when sharing starts twice
        // within 5 seconds.
        getMainHandler().removeCallbacks(timeoutRunnable);
        getMainHandler().postDelayed(timeoutRunnable, 5000L);
    }

    /**
     * Offers two share targets, the channel and the air ticket, each handled by its own listener
     * that holds this fragment.
     */
    void showShareOptions() {
        DialogItem channelItem = new DialogItem(getString(R.string.str_share_channel),
                new ShareChannelItemListener(this));
        DialogItem ticketItem = new DialogItem(getString(R.string.str_share_air_ticket),
                new ShareAirTicketItemListener(this));
        List<DialogItem> items = new ArrayList<>();
        items.add(channelItem);
        items.add(ticketItem);
        dialogManager.showCommonPopupDialog(getString(R.string.str_share_title), items, getString(R.string.str_cancel));
    }

    /** Menu item 3: the report types; picking one tells the result. */
    void showReportMenu() {
        // Both items are shown in dialogManager's common popup with a cancel label from resources;
        // each callback gets this fragment.
        List<DialogItem> items = new ArrayList<>();
        items.add(new DialogItem("\u653f\u6cbb,\u8272\u60c5\u7b49\u975e\u6cd5\u5185\u5bb9", new ChannelVideoToastCallbackOne(this)));
        items.add(new DialogItem("\u4f4e\u4fd7\u64e6\u8fb9", new ChannelVideoToastCallbackTwo(this)));
        dialogManager.showCommonPopupDialog("\u8bf7\u9009\u62e9\u4e3e\u62a5\u7c7b\u578b", items, getString(R.string.str_cancel));
    }

    /** The report result: sent when the network is up, else a failure hint. */
    String getReportResultText() {
        return NetworkUtils.isNetworkAvailable(getActivity()) ? "\u4e3e\u62a5\u6210\u529f"
                : "\u4e3e\u62a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5\u662f\u5426\u6b63\u5e38";
    }

    /** Menu item 4: the picture clarities to pick from. */
    void showClarityMenu() {
        List<DialogItem> items = new ArrayList<>();
        // Both items use ClarityItemListener and differ only in the label string passed to it.
        items.add(new DialogItem("\u6807\u6e05", new ClarityItemListener(this, "\u6807\u6e05")));
        items.add(new DialogItem("\u9ad8\u6e05", new ClarityItemListener(this, "\u9ad8\u6e05")));
        dialogManager.showCommonPopupDialog("\u6e05\u6670\u5ea6", items, getString(R.string.str_cancel));
    }

    void shareFlyTicket() {
        CoreManager.getCore(StatisticsClient.class).reportEvent(
                CoreManager.getCore(IAuthCore.class).getUserId(), "AirTicket", "ChannelMenuTicket");
        Logger2.info(this, "shareFlyTicket  topASid=" + channelClient.getCurrentChannelInfo().topASid + ", subSid="
                + channelClient.getCurrentChannelInfo().subSid);
        // The logged-in path only reads the channel ids here.
        if (CoreManager2.getAuthCore().isLogined()) {
            getActivity();
            long topASid = channelClient.getCurrentChannelInfo().topASid;
            long subSid = channelClient.getCurrentChannelInfo().subSid;
        } else {
            Logger2.debug(this, "showLoginDialog");
            // Marks the air-ticket flow before asking for a login; onLoginSucceed clears the flags
            // once both are set.
            channelClient.setAirTicketTrans(true);
            showLoginDialog(channelClient.getCurrentChannelInfo().topASid,
                    channelClient.getCurrentChannelInfo().subSid);
        }
    }

    /**
     * Chooses the mobile-data wording only when NetworkUtils reports a mobile connection; any
     * other state gets the general tip.
     */
    String getNetworkTipText() {
        return NetworkUtils.isMobileConnected(getActivity()) ? getString(R.string.channel_network_tip_mobile)
                : getString(R.string.channel_network_tip);
    }

    /**
     * On a query error, shares once with a null description, which shareChannel replaces with its
     * default text. This path runs only while loadingDialog exists.
     */
    @ClientEvent(IShenquClient.class)
    public void onQueryAnchorCompositionError(EntError error) {
        //错误时候回调
        if (!anchorQueryDone && loadingDialog != null) {
            anchorQueryDone = true;
            loadingDialog.hideProgressDialog();
            getMainHandler().removeCallbacks(timeoutRunnable);
            shareChannel(null);
        }
    }

    /**
     * Ignores results not tagged with arg_from equal to this class name, so queries started
     * elsewhere do not trigger a share.
     */
    @ClientEvent(IShenquClient.class)
    public void onQueryAnchorComposition(int endFlag, int pageNo, long start, Map<String, String> extendInfo, List<ShenquProtocol.ShenquDetailMarshall> compositionList) {
        //正确时候回调
        Logger2.debug(this, "onQueryAnchorComposition result=%d,endflag=%d,list=%s", endFlag, pageNo, compositionList);
        if (extendInfo == null || !"ChannelVideoFragment".equals(extendInfo.get("arg_from"))) {
            return;
        }
        if (!anchorQueryDone) {
            anchorQueryDone = true;
            if (loadingDialog != null) {
                loadingDialog.hideProgressDialog();
            }
            getMainHandler().removeCallbacks(timeoutRunnable);
            long currentTopMicId = CoreManager.getCore(ChannelCore.class).getCurrentTopMicId();
            String content = null;
            String anchorId = extendInfo.get("anchor_id");
            // The song names are used only when the anchor_id in the reply matches the current top
            // mic. With a list [A, B, C], content becomes "<<A>>,<<B>>" wrapped in the fixed
            // prefix and suffix; at most two names are used.
            if (String.valueOf(currentTopMicId).equals(anchorId) && compositionList != null && compositionList.size() > 0) {
                content = "<<" + compositionList.get(0).songname + ">>";
                if (compositionList.size() >= 2) {
                    content += ",<<" + compositionList.get(1).songname + ">>";
                }
                content = " \u4e3a\u4f60\u6f14\u7ece" + content + "\u7b49\u7cbe\u5f69\u4f5c\u54c1";
            }
            // When the anchor does not match or the list is empty, content stays null and the
            // default description is used.
            shareChannel(content);
        }
    }

    //分享频道
    void shareChannel(String content) {
        // Builds the share link from the top mic id, top sid and sub sid appended to the live user
        // page URL; the link is both the content and the target URL.
        ShareRequest shareRequest = new ShareRequest();
        String format = String.format(getString(R.string.channel_link), channelClient.getCurrentTopMicId(),
                channelClient.getCurrentChannelInfo().topSid, channelClient.getCurrentChannelInfo().subSid);
        String url = ApiUrls.liveUserPage + format;
        // The title comes from getCurrentTopMicInfo() without a null check, so top mic info must
        // exist before sharing.
        shareRequest.title = CoreManager.getCore(MicInfoCore.class).getCurrentTopMicInfo().getNickName();
        shareRequest.content = url;
        shareRequest.url = url;
        shareRequest.description = content;
        shareRequest.context = getActivity();
        shareRequest.directShare = true;
        shareRequest.iconRes = R.drawable.avatar_default;
        // A null or empty description is replaced by the formatted default built from the title
        // and the URL.
        if (null == shareRequest.description || shareRequest.description.length() <= 0) {
            shareRequest.description = String.format(getString(R.string.share_content_channel), shareRequest.title, url);
        }
        shareRequest.listener = new ChannelVideoTitleProvider(this, shareRequest, url);

        // A top-level channel (topSid equal to subSid) shares the mic card picture; a sub channel
        // shares the channel logo. Each falls back to the bundled share icon bitmap when its URL
        // is empty.
        if (channelClient.getCurrentChannelInfo().topSid == channelClient.getCurrentChannelInfo().subSid) {
            MicCardCore micCardCore = CoreManager.getCore(MicCardCore.class);
            String micCardUrl = micCardCore.getMicCardUrl();
            if (TextUtils.isEmpty(micCardUrl)) {
                shareRequest.imageBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.shareicon);
            } else {
                shareRequest.imageUrl = micCardUrl;
            }
        } else {
            if (TextUtils.isEmpty(channelClient.getCurrentChannelInfo().channelLogo)) {
                shareRequest.imageBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.shareicon);
            } else {
                shareRequest.imageUrl = channelClient.getCurrentChannelInfo().channelLogo;
            }
        }

        Logger2.debug("xiaoming", "request.toString() = " + shareRequest.toString());
        // The customizer gets the URL and content so each platform can shape its own text; the
        // result listener holds this fragment.
        ShareSDKModel.getInstance().share(
                getActivity(), shareRequest,
                new ChannelVideoShareCustomizer(this, url, content, shareRequest),
                new ChannelVideoShareResultListener(this));
    }

    /**
     * True only on a non-Wi-Fi connection while the preference is unset or true.
     */
    private boolean shouldShowModeSelectDialog() {
        boolean bl = isMobileNetwork()
                && SharedPrefs.getInstance().getBoolean(
                "pref_channel_show_mode_select_dialog", true);
        if (bl) {
            Logger2.info(this, "shouldShowModeSelectDialog true");
        }
        return bl;
    }

    /**
     * Counts any available connection other than Wi-Fi as mobile, so the data warnings also fire
     * on those networks.
     */
    final boolean isMobileNetwork() {
        boolean bl = NetworkUtils.isNetworkAvailable(getActivity())
                && !NetworkUtils.isWifi(getActivity());
        return bl;
    }

    private OperatorCustomizationService operatorClient;
    private View proxyTipView;
    private View proxyBannerView;
    DialogManager loadingDialog;//加载对话框

    /**
     * Set whenever the mode-select dialog is shown, so a later Wi-Fi connection or traffic status
     * change knows there is a dialog to dismiss.
     */
    boolean pendingDialogOnConnect = false;

    /**
     * Shows one of two confirm dialogs about switching to audio. The first, with
     * ChannelVideoModeSelectCallback, is used when the monthly traffic status is 0, the
     * show-button flag is 1 and the network operator matches the named operator; otherwise the
     * listener variant is used with an extra false argument.
     */
    private void showModeSelectDialog() {

        if(operatorClient.getMonthlyTrafficInformation().monthlyStatus == 0 && operatorClient.getMonthlyTrafficInformation().isShowButton == 1 && NetworkUtils.getNetworkOperator(getContext()).equals("UNICOM")){
            dialogManager.showConfirmDialog(getString(R.string.str_tip),
                    getString(R.string.str_traffic_to_audio),
                    getString(R.string.str_switch_audio),
                    new ChannelVideoModeSelectCallback(this));
        }else{
            dialogManager.showConfirmDialog(getString(R.string.str_tip),
                    getString(R.string.str_traffic_to_audio),
                    getString(R.string.str_switch_audio),
                    false,
                    new ChannelVideoModeSelectListener(this));
        }

        pendingDialogOnConnect = true;
    }

    /**
     * Shows or hides the overlay. In landscape the back and switch buttons are always hidden, and
     * only the info layout fades; showing it restarts the 5-second auto-hide. In portrait, showing
     * also refreshes traffic info, fades in back and header, and makes every title button visible.
     * Hiding fades out back, the header only in free mode, and the info layout.
     */
    final void toggleVideoInfoView() {
        if (checkActivityValid()) {
            Logger2.debug("xiaoming", "toggleVideoInfoView");
            if (isLandScape()) {
                backButton.setVisibility(View.GONE);
                videoSwitchButton.setVisibility(View.GONE);
                if (videoInfoLayout.getVisibility() != View.VISIBLE) {
                    volumeButton.setBackgroundResource(R.drawable.volume_mute_image_button);
                    fadeInView(videoInfoLayout);
                    scheduleAutoHideInfo();
                    return;
                }
                // The info layout is already visible, so it falls through to the shared
                // fadeOutView below.
                volumeButton.setBackgroundResource(R.drawable.volume_mute_image_button);
            } else {
                if (videoInfoLayout.getVisibility() != View.VISIBLE) {
                    volumeButton.setBackgroundResource(R.drawable.volume_mute_image_button);
                    operatorClient.refreshTrafficInfo();
                    fadeInView(backButton);
                    fadeInView(headerView);
                    fadeInView(videoInfoLayout);

                    if (fullscreenButton.getVisibility() != View.VISIBLE){
                        fullscreenButton.setVisibility(View.VISIBLE);
                    }
                    if (subscribeButton.getVisibility() != View.VISIBLE){
                        subscribeButton.setVisibility(View.VISIBLE);
                    }
                    if (leaveButton.getVisibility() != View.VISIBLE){
                        leaveButton.setVisibility(View.VISIBLE);
                    }
                    if (volumeButton.getVisibility() != View.VISIBLE){
                        volumeButton.setVisibility(View.VISIBLE);
                    }
                    if (videoSwitchButton.getVisibility() != View.VISIBLE){
                        videoSwitchButton.setVisibility(View.VISIBLE);
                    }

                    scheduleAutoHideInfo();
                    return;
                }
                volumeButton.setBackgroundResource(R.drawable.volume_mute_image_button);
                fadeOutView(backButton);

                if (getChannelMode() == ChannelInfo.ChannelMode.Free_Mode) {
                    fadeOutView(headerView);
                }
            }
            fadeOutView(videoInfoLayout);
        }
    }

    /**
     * Hides the overlay without toggling and cancels the pending auto-hide, clearing
     * hideInfoRunnable so the next scheduleAutoHideInfo starts fresh. The header stays visible in
     * portrait outside free mode.
     */
    void hideVideoInfoView() {
        if (checkActivityValid()) {
            Logger2.debug("xiaoming", "toggleVideoInfoView show = false");
            if (isLandScape()) {
                backButton.setVisibility(View.GONE);
                videoSwitchButton.setVisibility(View.GONE);
                headerView.setVisibility(View.GONE);
                volumeButton.setBackgroundResource(R.drawable.volume_mute_image_button);
                fadeOutView(videoInfoLayout);
                if (hideInfoRunnable != null) {
                    if (getMainHandler() != null) {
                        getMainHandler().removeCallbacks(hideInfoRunnable);
                    }
                    hideInfoRunnable = null;
                }
            } else {
                volumeButton.setBackgroundResource(R.drawable.volume_mute_image_button);
                fadeOutView(backButton);
                if (getChannelMode() == ChannelInfo.ChannelMode.Free_Mode) {
                    fadeOutView(headerView);
                }
                fadeOutView(videoInfoLayout);
                if (hideInfoRunnable != null) {
                    if (getMainHandler() != null) {
                        getMainHandler().removeCallbacks(hideInfoRunnable);
                    }
                    hideInfoRunnable = null;
                }
            }
        }
    }

    /**
     * Created with the field initialisers and attached to rootView in onCreateView.
     */
    private View.OnTouchListener touchListener = new VolumeSwipeListener(this);

    /**
     * Obtains a tracker from the pool on the first movement after a release, so calls between
     * releases share one tracker.
     */
    void addVelocityMovement(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    /**
     * Returns the tracker to the pool and nulls the field, so the next addVelocityMovement obtains
     * a new one.
     */
    void releaseVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * Cancels any earlier task first, so only one auto-hide is pending, then posts a new
     * ChannelVideoHeartbeatTask 5000 ms later. Without a main handler nothing is posted.
     */
    private void scheduleAutoHideInfo() {
        if (hideInfoRunnable != null) {
            if (getMainHandler() != null) {
                getMainHandler().removeCallbacks(hideInfoRunnable);
            }
            hideInfoRunnable = null;
        }
        hideInfoRunnable = new ChannelVideoHeartbeatTask(this);
        if (getMainHandler() != null) {
            getMainHandler().postDelayed(hideInfoRunnable, 5000);
        }
    }

    /**
     * Animates alpha from 1 to 0 over 300 ms, only for a visible view. The listener receives the
     * view and is left to finish hiding it.
     */
    private void fadeOutView(View view) {
        if (view.getVisibility() == View.VISIBLE) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha",
                    new float[]{1.0f, 0.0f});
            animator.setDuration(300);
            animator.addListener(new ChannelVideoFadeOutListener(this, view));
            animator.start();
        }
    }

    /**
     * Animates alpha from 0 to 1 over 300 ms, only for a view not yet visible; the listener is
     * given the view.
     */
    private void fadeInView(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha",
                    new float[]{0.0f, 1.0f});
            animator.setDuration(300);
            animator.addListener(new ChannelVideoFadeInListener(this, view));
            animator.start();
        }
    }

    /**
     * Maps the channel state and the two views' VideoStates onto the UI. Outside a channel, or
     * with both views empty, everything is hidden and the no-network view shown. Otherwise each
     * view is handled alone: NULL hides it, Loading may stop video on mobile or shows cover and
     * spinner, and Start shows the picture. synchronized keeps concurrent callbacks from
     * interleaving.
     */
    synchronized void updateVideoState() {
        Logger2.info("xiaoming", "onVideoChanged " + " channelState = "
                + channelClient.getChannelState().name() + ", videoState = "
                + mainVideoView.getVideoState().name() + ", video2State = "
                + subVideoView.getVideoState().name());
        // The activity check applies only to this branch, and only this branch clears the mic card
        // core, because the channel is gone.
        if (channelClient.getChannelState() == ChannelState.No_Channel) {
            if (!checkActivityValid()) {
                return;
            }
            if (mainVideoView.getVideoState() == VideoState.Video_NULL
                    && subVideoView.getVideoState() == VideoState.Video_NULL) {
                mainVideoView.setKeepScreenOn(false);
                mainVideoView.setVisibility(View.INVISIBLE);
                mainCoverImage.setVisibility(View.GONE);
                mainLoadingBar.setVisibility(View.GONE);
                mainVideoContainer.setVisibility(View.GONE);

                subVideoView.setKeepScreenOn(false);
                subVideoView.setVisibility(View.INVISIBLE);
                subCoverImage.setVisibility(View.GONE);
                subLoadingBar.setVisibility(View.GONE);
                subVideoContainer.setVisibility(View.GONE);

                noNetworkView.setVisibility(View.VISIBLE);
                CoreManager.getCore(MicCardCore.class).clear();
                refreshMicCardImage();
                audioModeHint.setVisibility(View.GONE);
                videoSwitchButton.setBackgroundResource(R.drawable.video_icon);
            }
        }

        // In a channel with both views empty, the UI matches the no-channel case but keeps the mic
        // card data and leaves audioModeHint as it is.
        if (channelClient.getChannelState() == ChannelState.In_Channel) {
            if (mainVideoView.getVideoState() == VideoState.Video_NULL
                    && subVideoView.getVideoState() == VideoState.Video_NULL) {
                mainVideoView.setKeepScreenOn(false);
                mainVideoView.setVisibility(View.INVISIBLE);
                mainCoverImage.setVisibility(View.GONE);
                mainLoadingBar.setVisibility(View.GONE);
                mainVideoContainer.setVisibility(View.GONE);

                subVideoView.setKeepScreenOn(false);
                subVideoView.setVisibility(View.INVISIBLE);
                subCoverImage.setVisibility(View.GONE);
                subLoadingBar.setVisibility(View.GONE);
                subVideoContainer.setVisibility(View.GONE);

                noNetworkView.setVisibility(View.VISIBLE);

                refreshMicCardImage();
                videoSwitchButton.setBackgroundResource(R.drawable.video_icon);
            } else {
                // In landscape the layout is recomputed every time, because the width depends on
                // how many streams the media core reports.
                if (isLandScape()) {
                    fixLandscapeVideoLayout();
                }

                if (mainVideoView.getVideoState() == VideoState.Video_NULL) {
                    mainVideoView.setKeepScreenOn(false);
                    mainVideoView.setVisibility(View.INVISIBLE);
                    mainCoverImage.setVisibility(View.GONE);
                    mainLoadingBar.setVisibility(View.GONE);
                    mainVideoContainer.setVisibility(View.GONE);

                } else if (mainVideoView.getVideoState() == VideoState.Video_Loading) {
                    // A loading stream hides the barrage in portrait; the Start branch brings it
                    // back.
                    if (!isLandScape()) {
                        barrageContainer.setVisibility(View.GONE);
                    }
                    // The first loading on mobile data, while the prompt preference allows it,
                    // stops video, shows the audio-mode backdrop and opens the mode-select dialog.
                    if (isMobileNetwork()
                            && mediaClient.getMediaState() != MediaState.Stop_Video
                            && shouldShowModeSelectDialog()) {
                        Logger2.info("xiaoming",
                                "onVideoChanged video stopVideo, show mode select dialog");

                        mediaClient.stopVideo();
                        mainVideoView.setKeepScreenOn(false);
                        mainVideoView.setVisibility(View.INVISIBLE);
                        mainCoverImage.setVisibility(View.GONE);
                        mainLoadingBar.setVisibility(View.GONE);
                        mainVideoContainer.setVisibility(View.GONE);

                        noNetworkView.setVisibility(View.VISIBLE);
                        audioModeHint.setVisibility(View.VISIBLE);
                        videoSwitchButton.setBackgroundResource(R.drawable.video_icon);
                        refreshMicCardImage();
                        showModeSelectDialog();
                    } else if (isMobileNetwork()
                            && mediaClient.getMediaState() != MediaState.Stop_Video
                            && SharedPrefs.getInstance().getBoolean(
                            "pref_channel_is_audio_mode_last_traffic_network",
                            false)) {
                        Logger2.info("xiaoming",
                                "onVideoChanged video stopVideo, last time is audio mode");
                        // Reached when no prompt is due but the last choice on mobile data was
                        // audio mode; video is stopped without asking.
                        mediaClient.stopVideo();
                        mainVideoView.setKeepScreenOn(false);
                        mainVideoView.setVisibility(View.INVISIBLE);
                        mainCoverImage.setVisibility(View.GONE);
                        mainLoadingBar.setVisibility(View.GONE);
                        mainVideoContainer.setVisibility(View.GONE);

                        noNetworkView.setVisibility(View.VISIBLE);
                        audioModeHint.setVisibility(View.VISIBLE);
                        videoSwitchButton.setBackgroundResource(R.drawable.video_icon);
                        refreshMicCardImage();
                    } else if (mediaClient.getMediaState() != MediaState.Stop_Video) {
                        // Otherwise, unless video is stopped (audio mode), the stream keeps
                        // loading: the cover and loading bar stay up until it reaches Video_Start.
                        mainVideoView.setKeepScreenOn(true);
                        mainVideoView.setVisibility(View.VISIBLE);
                        mainCoverImage.setVisibility(View.VISIBLE);//设置封面可见
                        mainLoadingBar.setVisibility(View.VISIBLE);
                        mainVideoContainer.setVisibility(View.VISIBLE);

                        noNetworkView.setVisibility(View.GONE);
                        videoSwitchButton.setBackgroundResource(R.drawable.audio_icon);

                        // The cover placeholder matches the orientation, the same pair
                        // refreshMicCardImage uses.
                        if (isLandScape()) {
                            ImageLoader.getInstance().display(R.drawable.default_5b5b5b5b, (View) mainCoverImage, ImageOptions.getCoverOptions());
                        } else {
                            ImageLoader.getInstance().display(R.drawable.default_mix_image, (View) mainCoverImage, ImageOptions.getCoverOptions());
                        }
                    }
                } else if (mainVideoView.getVideoState() == VideoState.Video_Start) {

                    mainVideoView.setKeepScreenOn(true);
                    mainVideoView.setVisibility(View.VISIBLE);
                    mainCoverImage.setVisibility(View.GONE);
                    mainLoadingBar.setVisibility(View.GONE);
                    mainVideoContainer.setVisibility(View.VISIBLE);

                    noNetworkView.setVisibility(View.GONE);
                    videoSwitchButton.setBackgroundResource(R.drawable.audio_icon);

                    // A started main stream restores the barrage container in portrait if it was
                    // hidden, and feeds the existing barrage view an empty message.
                    if (!isLandScape()
                            && barrageContainer.getVisibility() != View.VISIBLE) {
                        barrageContainer.setVisibility(View.VISIBLE);
                        if (null != barrageView){
                            barrageView.addMessage("");
                        }
                    }

                }
                // The sub view follows the same rules as the main view, evaluated separately, so
                // one view can be loading while the other plays.
                if (subVideoView.getVideoState() == VideoState.Video_NULL) {
                    subVideoView.setKeepScreenOn(false);
                    subVideoView.setVisibility(View.INVISIBLE);
                    subCoverImage.setVisibility(View.GONE);
                    subLoadingBar.setVisibility(View.GONE);
                    subVideoContainer.setVisibility(View.GONE);
                } else if (subVideoView.getVideoState() == VideoState.Video_Loading) {
                    if (!isLandScape()) {
                        barrageContainer.setVisibility(View.GONE);
                    }
                    if (isMobileNetwork()
                            && mediaClient.getMediaState() != MediaState.Stop_Video
                            && shouldShowModeSelectDialog()) {
                        Logger2.info("xiaoming",
                                "onVideoChanged video2 stopVideo, show mode select dialog");

                        mediaClient.stopVideo();

                        subVideoView.setKeepScreenOn(false);
                        subVideoView.setVisibility(View.INVISIBLE);
                        subCoverImage.setVisibility(View.GONE);
                        subLoadingBar.setVisibility(View.GONE);
                        subVideoContainer.setVisibility(View.GONE);

                        noNetworkView.setVisibility(View.VISIBLE);
                        audioModeHint.setVisibility(View.VISIBLE);
                        videoSwitchButton.setBackgroundResource(R.drawable.video_icon);
                        refreshMicCardImage();
                        showModeSelectDialog();
                    } else if (isMobileNetwork()
                            && mediaClient.getMediaState() != MediaState.Stop_Video
                            && SharedPrefs.getInstance().getBoolean(
                            "pref_channel_is_audio_mode_last_traffic_network",
                            false)) {
                        Logger2.info("xiaoming",
                                "onVideoChanged video2 stopVideo, last time is audio mode");
                        mediaClient.stopVideo();

                        subVideoView.setKeepScreenOn(false);
                        subVideoView.setVisibility(View.INVISIBLE);
                        subCoverImage.setVisibility(View.GONE);
                        subLoadingBar.setVisibility(View.GONE);
                        subVideoContainer.setVisibility(View.GONE);

                        noNetworkView.setVisibility(View.VISIBLE);
                        audioModeHint.setVisibility(View.VISIBLE);
                        videoSwitchButton.setBackgroundResource(R.drawable.video_icon);
                        refreshMicCardImage();
                    } else if (mediaClient.getMediaState() != MediaState.Stop_Video) {
                        subVideoView.setKeepScreenOn(true);
                        subVideoView.setVisibility(View.VISIBLE);
                        subCoverImage.setVisibility(View.VISIBLE);
                        subLoadingBar.setVisibility(View.VISIBLE);
                        subVideoContainer.setVisibility(View.VISIBLE);
                        if (isLandScape()) {
                            ImageLoader.getInstance().display(R.drawable.default_5b5b5b5b, (View) subCoverImage, ImageOptions.getCoverOptions());
                        } else {
                            ImageLoader.getInstance().display(R.drawable.default_mix_image, (View) subCoverImage, ImageOptions.getCoverOptions());
                        }
                    }
                } else if (subVideoView.getVideoState() == VideoState.Video_Start) {
                    subVideoView.setKeepScreenOn(true);
                    subVideoView.setVisibility(View.VISIBLE);
                    subCoverImage.setVisibility(View.GONE);
                    subLoadingBar.setVisibility(View.GONE);
                    subVideoContainer.setVisibility(View.VISIBLE);

                    noNetworkView.setVisibility(View.GONE);
                    videoSwitchButton.setBackgroundResource(R.drawable.audio_icon);
                }
            }
        }
    }

    @Override
    public void onVideoChanged() {
        updateVideoState();
    }

    /**
     * An automatic stop leaves fullscreen by requesting portrait.
     */
    @Override
    public void onVideoAutomaticallyStop() {
        if (isFullscreen) {
            setScreenPortrait();
        }
    }

    /**
     * When the first report says there is no video, the no-network backdrop and mic card are
     * shown, and landscape is left, because fullscreen has nothing to display.
     */
    @Override
    public void onVideoFirstHasVideo(int appid, int subsid, boolean hasVideo) {
        Logger2.info("xiaoming", "onVideoFirstHasVideo appid = " + appid
                + ", subsid = " + subsid + ", hasVideo = " + hasVideo);

        if (!hasVideo) {
            noNetworkView.setVisibility(View.VISIBLE);
            refreshMicCardImage();
            videoSwitchButton.setBackgroundResource(R.drawable.video_icon);
        }
        if (checkActivityValid()
                && !hasVideo
                && Configuration.ORIENTATION_LANDSCAPE == getResources().getConfiguration().orientation) {
            setScreenPortrait();
        }
    }

    /**
     * A result of 0 means success and sets isFavor. A failure only toasts, but the unchanged
     * isFavor is still written to favorMap under the current channel.
     */
    @Override
    public void onAddChannelFavor(int result, long topCid, long subCid) {
        Logger2.debug("xiaoming", "result = 0; topCid = " + topCid
                + "; subCid = " + subCid);
        if (0 == result) {
            Toast.makeText(getActivity(), R.string.channel_video_menu_favor, Toast.LENGTH_SHORT)
                    .show();
            isFavor = true;
        } else {
            Toast.makeText(getActivity(), R.string.channel_video_menu_favor_fail, Toast.LENGTH_SHORT).show();
        }
        favorMap.put(channelClient.getCurrentChannelInfo().topASid + "", isFavor);
    }

    /**
     * Mirrors onAddChannelFavor: 0 clears isFavor, and any other result keeps it. favorMap is
     * updated either way.
     */
    @Override
    public void onDelChannelFavor(int result, long topCid, long subCid) {
        Logger2.debug("hjinw", "result = 0; topCid = " + topCid
                + "; subCid = " + subCid);
        if (0 == result) {
            Toast.makeText(getActivity(), R.string.channel_video_menu_cancel, Toast.LENGTH_SHORT).show();
            isFavor = false;
        } else {
            Toast.makeText(getActivity(), R.string.channel_video_menu_cancel_fail, Toast.LENGTH_SHORT).show();
        }
        favorMap.put(channelClient.getCurrentChannelInfo().topASid + "", isFavor);
    }

    /**
     * Takes the reported state as the truth and clears favorMap, so the static map then holds only
     * the current channel's entry.
     */
    @Override
    public void onIsChannelFavor(boolean isFavor) {
        Logger2.debug("hjinw", "isFavor = " + isFavor);
        this.isFavor = isFavor;
        if (null != favorMap) {
            favorMap.clear();
            favorMap.put(channelClient.getCurrentChannelInfo().topASid + "", this.isFavor);
        }
    }

    @Override
    public void onQueryChannelFavor(int result,
                                    List<ProfileChannelInfo> channels, boolean hasMore) {
    }

    @Override
    public void onNobleInfoRsp(final int result,
                               final List<Map<Uint32, String>> uinfo) {
        return;
    }

    @Override
    public void nobleChatSendResult(final int result, final int num,
                                    final Map<Uint32, String> uinfo) {

    }

    @Override
    public void onNobleChatRemainRsp(int result, long uid, int basic, int bronze,
                                     int silver, int gold, Map<String, String> ext) {

    }

    @Override
    public void onNobleChatMsgBcForCommonChat(List<Map<Uint32, String>> uinfos) {

    }

    /**
     * Each entry gives the barrage text (typeFrame), the nickname (typeUserList) and an effect
     * string (typeEffect) parsed as a packed string map. Its "noble" value picks colours for
     * levels 1 to 7; any other level, or a missing value, stays white.
     */
    @Override
    public void onNobleChatMsgBcForVideo(List<Map<Uint32, String>> uinfos) {
        if (uinfos != null) {
            String content = "";
            String key = "";
            String extend = "";
            String nickName = "";
            for (int i = 0; i < uinfos.size(); i++) {
                content = uinfos.get(i).get(NobleGrowthListRsp.typeFrame);
                nickName = uinfos.get(i).get(NobleGrowthListRsp.typeUserList);
                key = uinfos.get(i).get(NobleGrowthListRsp.typeEffect);
                // The effect string's bytes are read by ProtocolReader, and popStringMap fills ext
                // with the decoded key/value pairs.
                ProtocolReader reader = new ProtocolReader(key.getBytes());
                Map<String, String> ext = new HashMap<String, String>();
                ProtocolParser.popStringMap(reader, ext);
                int nobleLevel = 0;
                if (ext.get("noble") != null) {
                    nobleLevel = Integer.parseInt(ext.get("noble"));
                }
                int nobleColor = Color.WHITE;
                switch (nobleLevel) {
                    case 1:
                        nobleColor = getActivity().getResources().getColor(
                                R.color.noble_barrage_color1);
                        break;
                    case 2:
                        nobleColor = getActivity().getResources().getColor(
                                R.color.noble_barrage_color2);
                        break;
                    case 3:
                        nobleColor = getActivity().getResources().getColor(
                                R.color.noble_barrage_color3);
                        break;
                    case 4:
                        nobleColor = getActivity().getResources().getColor(
                                R.color.noble_barrage_color4);
                        break;
                    case 5:
                        nobleColor = getActivity().getResources().getColor(
                                R.color.noble_barrage_color5);
                        break;
                    case 6:
                        nobleColor = getActivity().getResources().getColor(
                                R.color.noble_barrage_color6);
                        break;
                    case 7:
                        nobleColor = getActivity().getResources().getColor(
                                R.color.noble_barrage_color7);
                        break;
                    default:
                        break;
                }

                // Empty text, or the barrage switch turned off, skips the entry after parsing.
                if (!StringChecker.isEmpty(content) && barrageEnabled) {
                    // The first message creates a two-row barrage view and shows the message 500
                    // ms later through TanmuShowRunnable. Later messages are added straight away.
                    if (barrageView == null) {
                        barrageView = new BarrageView(getContext());
                        barrageView.setRowCount(2);
                        barrageView.setRunning(true);
                        // The colour's alpha byte is 00, so the barrage background is fully
                        // transparent over the video.
                        barrageView.setBackgroundColor(0x00ffeeff);
                        barrageContainer.addView(barrageView,
                                new RelativeLayout.LayoutParams(
                                        RelativeLayout.LayoutParams.MATCH_PARENT,
                                        RelativeLayout.LayoutParams.MATCH_PARENT));
                        // Both branches end in VISIBLE here, because barrageEnabled was already
                        // checked to be true.
                        if (!isLandScape()) {
                            barrageContainer.setVisibility(View.VISIBLE);
                        } else if (barrageEnabled) {
                            barrageContainer.setVisibility(View.VISIBLE);
                        }
                        getMainHandler().postDelayed(new TanmuShowRunnable(this, ext, nickName, content, nobleLevel, nobleColor), 500);
                    } else {
                        if (!isLandScape()) {
                            barrageContainer.setVisibility(View.VISIBLE);
                        } else if (barrageEnabled) {
                            barrageContainer.setVisibility(View.VISIBLE);
                        }
                        // With a medal URL the message waits for the asynchronous medal load;
                        // otherwise it is shown at once with the noble icon at size 46.
                        if (!StringChecker.isEmpty(ext.get("medalUrl"))) {
                            loadBarrageMedal(ext.get("medalUrl"), nickName, content, nobleLevel, nobleColor);
                        } else {
                            Vector<Bitmap> icons = new Vector<>();
                            icons.add(BitmapFactory.decodeResource(getActivity().getResources(), NobleIconHelper.getNobleIconResId(nobleLevel, 46)));
                            barrageView.addMessageWithIcons(nickName + "：" + content, nobleColor, icons);
                            // Only this immediate path fills the replay cache that toggleButtons
                            // uses after rotation.
                            pendingBarrageCache = new BarrageData(this, nickName, content, nobleColor, icons);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onBuyNobleBc(Map<Uint32, String> uinfo) {

    }

    /**
     * Loads the medal image asynchronously; the success and error callbacks carry the nickname,
     * text, level and colour so either can post the message itself.
     */
    final void loadBarrageMedal(String medalUrl,
                                final String nickName, final String content, final int nobleLevel,
                                final int nobleColor) {
        RequestParams params = new RequestParamsImpl();
        params.setHandler(new ResponseHandler());
        ImageLoader.getInstance().loadImage(medalUrl, params,
                new BarrageImageCallback(this, nobleLevel, nickName, content, nobleColor), new BarrageErrorCallback(this, nobleLevel, nickName, content, nobleColor), new EmptyHttpCallback(this));
    }

    /**
     * The channel id text is set only for a positive topASid, and the rest of the view is
     * refreshed only while in the channel, with the title update included.
     */
    @ClientEvent(IChannelClient.class)
    public void updateChannelInfo(ChannelInfo channelInfo) {
        if (channelInfo.topASid > 0) {
            channelIdText.setText(getResources().getString(
                    R.string.channel_id_text,
                    channelInfo.topASid));
        }
        if (channelClient.getChannelState() == ChannelState.In_Channel) {
            refreshChannelView(false);
        }
    }

    /**
     * A null error or code 3001 both count as a joined channel for the id text. Code 3001 also
     * queries top mic info when none is known (missing, or empty nickname with uid 0) and
     * refreshes the title.
     */
    @ClientEvent(IChannelClient.class)
    public void onRequestJoinChannel(ChannelInfo channelInfo, CoreError error) {
        Logger2.debug("hjinw", "error code = "
                + (error == null ? null : error.code));
        if ((error == null || (error != null && error.code == 3001))
                && channelInfo != null && channelInfo.topASid > 0) {
            channelIdText.setText(getResources().getString(R.string.channel_id_text,
                    channelInfo.topASid));
        }

        if (error != null && error.code == 3001 && channelInfo != null) {
            if (CoreManager.getCore(MicInfoCore.class).getCurrentTopMicInfo() == null
                    || (TextUtils.isEmpty(CoreManager.getCore(MicInfoCore.class)
                    .getCurrentTopMicInfo().getNickName())
                    && CoreManager.getCore(MicInfoCore.class)
                    .getCurrentTopMicInfo().getUid() == 0)) {
                CoreManager.getCore(MicInfoCore.class).queryTopMicInfo(channelInfo.topSid,
                                channelInfo.subSid, Integer.MAX_VALUE);
            }
            ChannelInfo.ChannelMode mode = getChannelMode();
            updateTitleForMode(mode);
        }
    }

    /**
     * Applies only when the reply is for the current top and sub channel. Outside free mode, with
     * the no-network backdrop showing, the audio hint shows exactly when video is stopped. A uid
     * of 0 refreshes the mic card.
     */
    @Override
    public void onQueryTopMicInfo(long topSid, long subSid, TopMicInfo micInfo) {
        Logger2.debug(
                "xiaoming",
                "onQueryTopMicInfo topCid = " + topSid + " subCid = " + subSid
                        + " topMicInfo.getNickName() = "
                        + micInfo.getNickName() + " uid = " + micInfo.uid);
        if (topSid == channelClient.getCurrentChannelInfo().topSid
                && subSid == channelClient.getCurrentChannelInfo().subSid) {
            ChannelInfo.ChannelMode mode = getChannelMode();
            updateTitleForMode(mode);
            if (mode != ChannelInfo.ChannelMode.Free_Mode
                    && noNetworkView.getVisibility() == View.VISIBLE) {
                if (mediaClient.getMediaState() != MediaState.Stop_Video) {
                    audioModeHint.setVisibility(View.GONE);
                } else {
                    audioModeHint.setVisibility(View.VISIBLE);
                }
            }
            if(micInfo.getUid() == 0){
                refreshMicCardImage();
            }
        }

    }

    /**
     * Leaving the channel blanks the subtitle and id text; other channel changes are ignored here.
     */
    @ClientEvent(IChannelClient.class)
    public void onChannelChanged(ChannelInfo info) {
        if (channelClient.getChannelState() == ChannelState.No_Channel) {
            if (micNameText != null) {
                micNameText.setText(null);
            }
            if (channelIdText != null) {
                channelIdText.setText(null);
            }
        }
    }

    //麦序变动回调
    @Override
    public void onMicQueueChanged(long topSid, long subSid, TopMicInfo micInfo) {
        // Applies the same rules as onQueryTopMicInfo, for a mic queue change on the current
        // channel.
        if (topSid == channelClient.getCurrentChannelInfo().topSid
                && subSid == channelClient.getCurrentChannelInfo().subSid) {
            ChannelInfo.ChannelMode mode = getChannelMode();
            updateTitleForMode(mode);
            if (mode != ChannelInfo.ChannelMode.Free_Mode
                    && noNetworkView.getVisibility() == View.VISIBLE) {
                if (mediaClient.getMediaState() != MediaState.Stop_Video) {
                    audioModeHint.setVisibility(View.GONE);
                } else {
                    audioModeHint.setVisibility(View.VISIBLE);
                }
            }
            if(micInfo.getUid() == 0){
                refreshMicCardImage();
            }

        }
    }

    /**
     * A non-empty nickname always wins. The no-anchor text is set only when both the reported uid
     * and the channel's top mic id are 0; otherwise the text is left alone.
     */
    @Override
    public void onUpdateTopMicInfoNickName(long topSid, long subSid,
                                           TopMicInfo micInfo) {
        if (topSid == channelClient.getCurrentChannelInfo().topSid
                && subSid == channelClient.getCurrentChannelInfo().subSid) {
            if (!TextUtils.isEmpty(micInfo.getNickName())) {
                micNameText.setText(micInfo.getNickName());
            } else if (micInfo.getUid() == 0 && channelClient.getCurrentTopMicId() == 0) {
                micNameText.setText(getString(R.string.str_no_anchor_online));
            }
        }
    }

    /**
     * A mic card reply for the current channel refreshes the card; refreshMicCardImage reads the
     * URL from MicCardCore.
     */
    @Override
    public void onQueryMicCard(long topSid, long subSid, long uid,
                               List<String> urls) {
        if (topSid == channelClient.getCurrentChannelInfo().topSid
                && subSid == channelClient.getCurrentChannelInfo().subSid) {
            refreshMicCardImage();
        }
    }

    /**
     * The resources already carry the new orientation, which selects landscape() or portrait() to
     * move rootView. toggleButtons then adjusts the controls using newConfig.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Logger2.debug("xiaoming", "landscape");
            landscape();
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            Logger2.debug("xiaoming", "portrait");
            portrait();
        }
        toggleButtons(newConfig.orientation);
    }

    public boolean isLandScape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Landscape hides the title controls and shows the barrage switch. Portrait hides the switch
     * and restores the controls if the info layout is visible; otherwise it keeps them hidden, and
     * the header only in free mode.
     */
    public void toggleButtons(int orientation) {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            headerView.setVisibility(View.GONE);
            backButton.setVisibility(View.GONE);
            if (leaveButton.getVisibility() == View.VISIBLE) {
                leaveButton.setVisibility(View.GONE);
            }
            videoSwitchButton.setVisibility(View.GONE);
            if (volumeButton.getVisibility() == View.VISIBLE) {
                volumeButton.setVisibility(View.GONE);
            }
            barrageSwitch.setBackgroundResource(R.drawable.tanmu_swith_1);
            barrageSwitch.setVisibility(View.VISIBLE);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            barrageSwitch.setBackgroundResource(R.drawable.tanmu_swith_1);
            barrageSwitch.setVisibility(View.GONE);

            if (videoInfoLayout.getVisibility() == View.VISIBLE) {
                videoInfoLayout.setVisibility(View.VISIBLE);
                headerView.setVisibility(View.VISIBLE);
                backButton.setVisibility(View.VISIBLE);
                leaveButton.setVisibility(View.VISIBLE);
                videoSwitchButton.setVisibility(View.VISIBLE);
                volumeButton.setVisibility(View.VISIBLE);
            } else {
                videoInfoLayout.setVisibility(View.GONE);
                if (getChannelMode() == ChannelInfo.ChannelMode.Free_Mode) {
                    headerView.setVisibility(View.GONE);
                }
                backButton.setVisibility(View.GONE);
            }
        }
        // The barrage turns back on at every rotation, whatever the switch was set to before.
        barrageEnabled = true;
        // When a message is cached but the view was removed during the move, a new barrage view is
        // added and PendingBarrageRunnable replays the message 500 ms later.
        if (null == barrageView && null != pendingBarrageCache) {
            barrageView = new BarrageView(getContext());
            barrageView.setRowCount(2);
            barrageView.setRunning(true);
            barrageContainer.addView(barrageView,
                    new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT));
            if (!isLandScape()) {
                barrageContainer.setVisibility(View.VISIBLE);
            } else if (barrageEnabled) {
                barrageContainer.setVisibility(View.VISIBLE);
            }
            getMainHandler().postDelayed(new PendingBarrageRunnable(this), 500);
        }

    }

    /**
     * Runs once per entry into fullscreen. It drops the barrage, swaps the fullscreen icon, and
     * shows the gift button only in entertainment channels, with the red dot when free gifts
     * remain.
     */
    public void landscape() {
        if (!isFullscreen) {
            removeBarrageView();
            fullscreenButton
                    .setBackgroundResource(R.drawable.bottom_video_full_screen_exit_bg);
            backButton.setVisibility(View.GONE);
            if (isEntChannel()) {
                giftButton.setVisibility(View.VISIBLE);
                if (CoreManager2.getCore(IGiftCore.class)
                        .getGiftContainer().getFreeGiftCount() > 0) {
                    giftRedDot.setVisibility(View.VISIBLE);//礼物小红点
                } else {
                    giftRedDot.setVisibility(View.GONE);
                }
            } else {
                giftButton.setVisibility(View.GONE);
                giftRedDot.setVisibility(View.GONE);//礼物小红点
            }
            // rootView must leave its portrait parent before it can join the landscape container.
            // An IllegalStateException from the move is logged, and isFullscreen is still set to
            // true.
            try {
                portraitContainer.removeView(rootView);
                landscapeContainer.setVisibility(View.VISIBLE);
                fixLandscapeVideoLayout();
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
                // Index 0 places rootView beneath the container's other children.
                landscapeContainer.addView(rootView, 0, params);
            } catch (IllegalStateException e) {
                Logger2.error(this, e);
            }
            refreshMicCardImage();
            isFullscreen = true;
        }
    }

    /**
     * Reverses landscape(): it hides the gift and flower views and puts rootView back into the
     * portrait container at index 0 with the three-quarter height. The barrage is removed again
     * after the move; any error is logged and isFullscreen still becomes false.
     */
    public void portrait() {
        if (isFullscreen) {
            removeBarrageView();
            fullscreenButton
                    .setBackgroundResource(R.drawable.bottom_video_full_screen_bg);
            giftButton.setVisibility(View.GONE);
            giftRedDot.setVisibility(View.GONE);

            flowerImage.setVisibility(View.GONE);//花束
            try {
                landscapeContainer.removeView(rootView);
                landscapeContainer.setVisibility(View.GONE);

                fixPortraitVideoLayout();
                int videoHeight = calculateVideoHeight();
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, videoHeight);
                portraitContainer.addView(rootView, 0, params);
                removeBarrageView();
            } catch (Throwable e) {
                Logger2.error(this, e);
            }
            refreshMicCardImage();
            isFullscreen = false;
        }
    }

    /**
     * Removing the view and nulling the field lets the next message or rotation build a fresh
     * barrage view.
     */
    private void removeBarrageView() {
        if (barrageView != null) {
            barrageContainer.removeView(barrageView);
            barrageView = null;
        }
    }

    /**
     * Only requests portrait and swaps the fullscreen window flags. The move of rootView waits for
     * onConfigurationChanged.
     */
    final void setScreenPortrait() {
        try {
            // Skipped on threads without a Looper and when the activity is invalid; any error is
            // logged as a warning.
            if (checkActivityValid() && Looper.myLooper() != null) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                if (null != barrageView && !barrageView.isIdle()) {
                    pendingBarrageCache = null;
                }
            }
        } catch (Throwable e) {
            Logger2.warn(this, "setScreenPortrait throwable = " + e);
        }
    }

    /**
     * Returns 240 when the activity is invalid. Otherwise it takes the short screen side (width in
     * portrait, height otherwise) and returns three quarters of it, for example 720 gives 540. It
     * falls back to the channel_video_height dimension when that side is 100 pixels or less.
     */
    private int calculateVideoHeight() {
        int videoHeight = 240;
        if (checkActivityValid()) {
            int screenWidth = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ?
                    getActivity().getResources().getDisplayMetrics().widthPixels :
                    getActivity().getResources().getDisplayMetrics().heightPixels;
            videoHeight = getActivity().getResources().getDimensionPixelOffset(
                    R.dimen.channel_video_height);
            if (screenWidth > 100) {
                videoHeight = (int) (screenWidth * 0.75f);
            }
            Logger2.debug("xiaoming", "calculateVideoHeight screenWidth = "
                    + screenWidth + " videoHeight = " + videoHeight);
        }

        return videoHeight;
    }

    /**
     * The height is the short screen side. With two or more streams the width is 4/3 of that
     * height, so 1080 gives 1440; with fewer, it is the full long side. The values are written
     * into the existing layout params of the video container.
     */
    private void fixLandscapeVideoLayout() {
        if (checkActivityValid()) {
            int screenHeight = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ?
                    getActivity().getResources().getDisplayMetrics().heightPixels :
                    getActivity().getResources().getDisplayMetrics().widthPixels;
            int videoHeight = screenHeight;
            int screenWidth = screenHeight;

            if (mediaClient.getVideoStreamCount() >= 2) {
                screenWidth = (int) (1.3333334f * screenHeight);
            } else {
                screenWidth = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ?
                        getActivity().getResources().getDisplayMetrics().widthPixels :
                        getActivity().getResources().getDisplayMetrics().heightPixels;
            }

            LinearLayout videoLayout = (LinearLayout) rootView.findViewById(R.id.channel_video_container_id);
            if (null != videoLayout) {
                ViewGroup.LayoutParams params = videoLayout.getLayoutParams();
                if (null != params) {
                    params.height = videoHeight;
                    params.width = screenWidth;
                }

            }
            Logger2.debug("xiaoming", "fixedVideoLayoutLandscape screenWidth = "
                    + screenWidth + " videoHeight = " + videoHeight);
        }
    }

    /**
     * Sizes the video container to the short screen side by three quarters of it, matching
     * calculateVideoHeight's normal case.
     */
    private void fixPortraitVideoLayout() {
        if (checkActivityValid()) {
            int screenWidth = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ?
                    getActivity().getResources().getDisplayMetrics().widthPixels :
                    getActivity().getResources().getDisplayMetrics().heightPixels;
            int videoHeight = (int) (screenWidth * 0.75f);
            LinearLayout videoLayout = (LinearLayout) rootView.findViewById(R.id.channel_video_container_id);
            if (null != videoLayout) {
                ViewGroup.LayoutParams params = videoLayout.getLayoutParams();
                if (null != params) {
                    params.height = videoHeight;
                    params.width = screenWidth;
                }
            }
            Logger2.debug("xiaoming", "fixedVideoLayoutPortrait screenWidth = "
                    + screenWidth + " videoHeight = " + videoHeight);
        }
    }

    /**
     * The red dot shows only in fullscreen, in an entertainment channel, with a positive count; a
     * count of 0 or less always hides it.
     */
    @ClientEvent(IGiftClient.class)
    public void onFreeGiftCountChange(int gc) {
        if (isFullscreen && gc > 0 && isEntChannel()) {
            giftRedDot.setVisibility(View.VISIBLE);
        } else {
            giftRedDot.setVisibility(View.GONE);
        }
    }

    /**
     * Inflated on the first splash and reused, so repeated splashes restart the same
     * AnimationDrawable.
     */
    AnimationDrawable flowerAnimation = null;

    /**
     * Needs owned flowers and mic-queue mode. The splash plays while channel_flower_splash is
     * unset or true, otherwise only when channel_open_flower_splash is true.
     */
    @Override
    public void onGetFlowerInfo(FlowerInfo flowerInfo) {
        if (flowerInfo != null
                && flowerInfo.getFlowerOwnedNums() > 0
                && getChannelMode() == ChannelInfo.ChannelMode.MicQueue_Mode) {
            if (SharedPrefs.getInstance().getBoolean("channel_flower_splash", true)) {
                playFlowerSplash();
            } else {
                boolean open = SharedPrefs.getInstance().getBoolean("channel_open_flower_splash", false);
                if (open) {
                    playFlowerSplash();
                }
            }
        }
    }

    @Override
    public void onFlowerSendResult(int result, FlowerInfo flowerInfo) {
    }

    @Override
    public void onFlowerRemained(FlowerInfo flowerInfo, int remained) {
    }

    /**
     * Only a real change in the count plays the splash, and only when the open-splash preference
     * is on in mic-queue mode.
     */
    @Override
    public void onFlowerNumChange(int oldVal, int newVal) {
        if (oldVal != newVal) {
            boolean open = SharedPrefs.getInstance().getBoolean("channel_open_flower_splash", false);
            if (open && getChannelMode() == ChannelInfo.ChannelMode.MicQueue_Mode) {
                playFlowerSplash();
            }
        }
    }

    @Override
    public void onFlowerGuideFinish() {

    }

    /**
     * Plays only outside portrait in an entertainment channel.
     */
    private void playFlowerSplash() {
        if (checkActivityValid() && null != flowerImage) {
            if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT && isEntChannel()) {
                if (null == flowerAnimation) {
                    flowerAnimation = (AnimationDrawable) getResources().getDrawable(R.drawable.flower_splash);
                }
                flowerImage.setVisibility(View.VISIBLE);
                flowerImage.setImageDrawable(flowerAnimation);
                flowerAnimation.start();
                // HideBarrageRunnable is posted after the animation length plus one second, taken
                // as frame count times the first frame's duration; for example 10 frames of 100 ms
                // give 2000 ms.
                getMainHandler().postDelayed(new HideBarrageRunnable(this), flowerAnimation.getNumberOfFrames() * flowerAnimation.getDuration(0) + 1000);
            }
        }
    }

    /**
     * If the top-left screen point of a visible fullscreen button lies inside the gift container
     * rectangle, the tap is passed on as a click on that button.
     */
    @Override
    public void onComboGoneClick(Rect giftContainerRect) {
        if (giftContainerRect != null) {
            int[] location = new int[2];
            fullscreenButton.getLocationOnScreen(location);
            if (giftContainerRect.contains(location[0], location[1])) {
                if (fullscreenButton.getVisibility() == View.VISIBLE) {
                    fullscreenButton.performClick();
                }
            }
        }
    }

    @Override
    public void onSend(GiftItem item, int giftNum) {

    }

    /**
     * Finds the operator banner and tip views on first use and refreshes traffic info. A real
     * change of the proxy state shows the one-time reload dialog while its preference is unset or
     * true, then turns the preference off.
     */
    @ClientEvent(IOperatorCustomizationClient.class)
    public void onProxyEnableStateChange(boolean isProxyEnabled) {
        Logger2.info(this, "onProxyEnableStateChange enable = " + isProxyEnabled + ", isProxyEnabled = " + proxyEnabled);
        if (checkActivityValid()) {
            if (null == proxyBannerView) {
                proxyBannerView = rootView.findViewById(R.id.channel_operator_banner);
            }
            if (null == proxyTipView) {
                proxyTipView = rootView.findViewById(R.id.channel_operator_tip);
            }
            operatorClient.refreshTrafficInfo();

            if (proxyEnabled != isProxyEnabled) {
                proxyEnabled = isProxyEnabled;
                if (SharedPrefs.getInstance().getBoolean("pref_monthly_traffic_channel_show_reload_msg", true)) {
                    getDialogManager().showOkDialog(getString(R.string.str_traffic_off), true, true, null);
                    SharedPrefs.getInstance().putBoolean("pref_monthly_traffic_channel_show_reload_msg", false);
                }
            }
        }
    }

    /**
     * The last proxy state seen, so onProxyEnableStateChange reacts only when the state changes.
     */
    private boolean proxyEnabled = false;

    /**
     * Finishes a pending air-ticket login by clearing both flags. If no channel is joined and the
     * fragment is visible, it rejoins using the current ids, or the previous sid and sub sid when
     * the current top sid is 0.
     */
    @Override
    public void onLoginSucceed(long uid) {
        super.onLoginSucceed(uid);
        if (channelClient.getAirTicketTans() && channelClient.getAirTicketLogin()) {
            getActivity();
            long topASid = channelClient.getCurrentChannelInfo().topASid;
            long subSid = channelClient.getCurrentChannelInfo().subSid;
            channelClient.setAirTicketLogin(false);
            channelClient.setAirTicketTrans(false);
        }

        if (channelClient.getChannelState() == ChannelState.No_Channel && getUserVisibleHint()) {
            long sid = channelClient.getCurrentChannelInfo().topSid;
            long ssid = channelClient.getCurrentChannelInfo().subSid;
            if (sid == 0) {
                sid = channelClient.getPreSid();
                ssid = channelClient.getPreSubSid();
                Logger2.info(this, "onLoginSucceed ChannelState.No_Channel joinChannel getPreSid = " + sid + ", getPreSubSid = " + ssid);
            }
            Logger2.info(this, "onLoginSucceed ChannelState.No_Channel joinChannel sid = " + sid + ", ssid = " + ssid);
            channelClient.joinChannel(sid, ssid, "");
        }
    }

    @Override
    @ClientEvent(IEntIdentityClient.class)
    public void onNobleOverDue(int result, long uid, int nableStatus, String nobleName, String expireTime, int overdueLeftDays) {

    }

    @Override
    @ClientEvent(IEntIdentityClient.class)
    public void dismissNobleNoticeRedDot() {

    }

    /**
     * Counts both entertainment channel types; the gift button, red dot and flower splash depend
     * on this.
     */
    private boolean isEntChannel() {
        return channelClient.getCurrentChannelInfo().channelType == ChannelInfo.ChannelType.Ent_Type
                || channelClient.getCurrentChannelInfo().channelType == ChannelInfo.ChannelType.Ent_1931_Type;
    }
}
