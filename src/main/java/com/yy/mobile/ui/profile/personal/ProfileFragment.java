/*
 * Drives the signed-in user's profile screen: a header with avatar, nickname, badge, noble status,
 * follow count and balance, above a two-tab pager. Lifecycle methods and click handlers send
 * requests to core services. The replies arrive later in the @CoreEvent methods, which match them
 * against the userId field before writing into the views. initViews finds the views, rebuilds the
 * listeners and the pager adapter, and runs again whenever profile or guest state changes, so the
 * view fields are only set once it has passed its guards.
 */
package com.yy.mobile.ui.profile.personal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.mobile.uauth.TicketManager;
import com.duowan.mobile.utils.FileUtil;
import com.duowan.mobile.jlmusic.R;
import com.yy.mobile.common.KeyValueStore;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.image.ImageQuality;
import com.yy.mobile.image.ImageSize;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.home.FaceHelper;
import com.yy.mobile.ui.profile.ProfileLevelIcons;
import com.yy.mobile.ui.utils.ActivityNavigator;
import com.yy.mobile.ui.utils.NobleIconHelper;
import com.yy.mobile.ui.widget.FixedTouchViewPager;
import com.yy.mobile.ui.widget.MarqueeLayout;
import com.yy.mobile.ui.widget.PagerSlidingTabStrip;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.ui.widget.dialog.LoadingDialog;
import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ApiUrls;
import com.garvato.core.CoreError;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.channel.heart.IChannelHeartClient;
import com.garvato.core.channel.heart.IChannelHeartCore;
import com.garvato.core.live.gson.HomeItem;
import com.garvato.core.live.gson.MenuInfo;
import com.garvato.core.noble.IEntIdentityClient;
import com.garvato.core.noble.NobleConfig;
import com.garvato.core.noble.NobleService;
import com.garvato.core.pay.IPayClient;
import com.garvato.core.pay.PayApi;
import com.garvato.core.profile.EntUserInfo;
import com.garvato.core.profile.IProfileClient;
import com.garvato.core.profile.ProfileCore;
import com.garvato.core.statistic.StatisticsClient;
import com.garvato.core.subscribe.SubscribeService;
import com.garvato.core.user.IUserClient;
import com.garvato.core.user.UserInfo;
import com.garvato.core.utils.StringChecker;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class ProfileFragment extends BaseFragment {
    private SimpleTitleBar titleBar;
    private PagerSlidingTabStrip tabStrip;
    private FixedTouchViewPager viewPager;
    private View rootView;
    private MarqueeLayout marqueeLayout;
    private UserInfo userInfo;
    private LoadingDialog loadingDialog;
    /**
     * Id that the reply handlers match against. It becomes 0 after logout, so replies that carry a
     * real uid stop matching.
     */
    private long userId = 0L;
    private TextView followCountText;
    private TextView amountText;
    public TextView nickNameText;
    public CircleImageView avatarImage;
    PayApi payClient;
    public RecycleImageView badgeBackground;
    /**
     * Becomes true once onActivityCreated has run, then follows onHiddenChanged; onResume
     * refreshes the profile only while it is true.
     */
    private boolean isVisibleToUser = false;
    private int userType = 0;
    private EntUserInfo entUserInfo = new EntUserInfo();
    /**
     * Filled with exactly two entries in onCreateView and passed by reference to each adapter, so
     * the pager shows two pages.
     */
    private ArrayList<MenuInfo> tabs = new ArrayList<MenuInfo>();
    public RecycleImageView nobleIcon;
    public RecycleImageView nobleLevelIcon;
    private ImageOptions imageOptions;
    private HomeItem pendingData = null;
    public ImageView nobleBadge;
    public View nobleEntry;
    private Button firstButton;
    private Button secondButton;

    /**
     * Opens the recharge page when logged in, otherwise asks the user to log in.
     */
    static void handleVoucherClick(ProfileFragment fragment) {
        if (CoreManager2.getAuthCore().isDisconnectButHaveLogined()) {
            ActivityNavigator.openRecharge(fragment.getActivity(), false);
            CoreManager.getCore(StatisticsClient.class).sendEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "Pay", "voucher");
        } else {
            fragment.showLoginDialog();
        }
    }

    /**
     * Reports where the noble page was opened from and opens the privilege page.
     */
    static void handleNobleClick(ProfileFragment fragment) {
        // The source tag depends only on NobleConfig.loginState: any level above 0 sends "102",
        // otherwise "101", before the page opens.
        if (CoreManager2.getAuthCore().isDisconnectButHaveLogined()) {
            if (NobleConfig.loginState > 0) {
                CoreManager.getCore(StatisticsClient.class).sendEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "NoblePageSource", "102");
            } else {
                CoreManager.getCore(StatisticsClient.class).sendEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "NoblePageSource", "101");
            }
            fragment.openPrivilegeUrl();
        } else {
            fragment.showLoginDialog();
        }
    }

    public static ProfileFragment newInstance(){
        return new ProfileFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        payClient = CoreManager2.getCore(PayApi.class);
        // Captures the account id early, because loadLoginUserInfo, queryBookingLiveNum and the
        // reply filters all use it.
        userId = getLoginUserId();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_profile, container, false);
        // Cleared first because onCreateView runs again whenever the view is recreated, and the
        // list would otherwise grow past two tabs.
        tabs.clear();
        MenuInfo tab1 = new MenuInfo();
        tab1.tabName = getString(R.string.title_subscribe);
        tabs.add(tab1);
        MenuInfo tab2 = new MenuInfo();
        tab2.tabName = getString(R.string.title_latest_access);
        tabs.add(tab2);
        titleBar = (SimpleTitleBar) rootView.findViewById(R.id.simple_title_bar);
        titleBar.setRightButton(R.drawable.icon_settings, new SettingsClickListener(this));
        // Must come after the tab setup, since initViews builds the pager adapter over this list.
        initViews();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog exists only from this point on; onActivityResult and onUploadPortrait use it,
        // so they depend on this step having run.
        loadingDialog = new LoadingDialog(getActivity(), getString(R.string.loading_data_noblank), 10 * 1000);
        if (CoreManager2.getAuthCore().isDisconnectButHaveLogined()) {
            loadLoginUserInfo();
        }
        isVisibleToUser = true;
    }

    @Override
    public void onDestroy() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (rootView != null) {
            // Looked up from rootView rather than read from the field, because the field is
            // assigned only on the API 19+ paths.
            MarqueeLayout marqueeLayout = (MarqueeLayout) rootView.findViewById(R.id.marquee_layout);
            if (marqueeLayout != null) {
                marqueeLayout.stopMarquee();
            }
        }
        super.onDestroy();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Booking and balance queries need a logged-in user. The profile refresh is also gated on
        // visibility, so a hidden fragment does not refetch on resume.
        if (this.isLogined()) {
            queryBookingLiveNum();
        }
        if(isVisibleToUser) {
            refreshProfileData();
        }
    }

    private void queryBookingLiveNum() {
        Logger2.info(this,"[nolan] queryBookAnchorLivingNumReq 查询正在主播的主播数");
        CoreManager.getCore(SubscribeService.class).queryBookAnchorLivingNumReq(userId);
        Logger2.debug(this,"queryBalanceDelay 300");
        // Queues BalanceQueryRunnable on the fragment's handler to run 300 ms after the booking
        // query is sent.
        getHandler().postDelayed(new BalanceQueryRunnable(this), 300);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger2.info(this, "onHiddenChanged hidden = " + hidden);
        isVisibleToUser = !hidden;
        if(!hidden) {
            refreshProfileData();
        }
    }



    /**
     * Two independent checks. A logged-in user gets the subscribe count and noble data requested,
     * using a one-element uid list. A session that is not isDisconnectButHaveLogined is redrawn as
     * a guest, with a placeholder avatar and name, an empty balance and, when not logged in, a
     * login click on the nickname.
     */
    private void refreshProfileData() {

        if (isLogined()) {
            CoreManager.getCore(SubscribeService.class).querySubscribeNum(userId);
            Vector<Uint32> uids = new Vector<Uint32>();
            uids.add(Uint32.toUInt(userId));
            CoreManager.getCore(NobleService.class).requestNobleUsers(uids);
            NobleService nobleService = CoreManager.getCore(NobleService.class);
            CoreManager2.getAuthCore().getUserId();
            nobleService.requestNobleInfo();
        } else {
            nobleLevelIcon.setVisibility(View.GONE);
        }
        if (!CoreManager2.getAuthCore().isDisconnectButHaveLogined()) {
            userType = 0;
            initViews();
            FaceHelper.show("", -1, FaceHelper.FaceType.FriendFace,avatarImage, ImageOptions.defaultOptions(), R.drawable.no_pick_default_icon+11);
            loadBadgeImage();
            nickNameText.setText(R.string.no_pick_name);
            if(!isLogined()) nickNameText.setOnClickListener(new LoginClickListener(this));
            amountText.setText("");
            // The marquee is started only on API level 19 and above; on older devices it is left
            // stopped.
            if (Build.VERSION.SDK_INT>=19) {
                marqueeLayout = (MarqueeLayout) getView().findViewById(R.id.marquee_layout);
                marqueeLayout.startMarquee();
            }
            ImageView softVersion = (ImageView) rootView.findViewById(R.id.soft_mmd_version);
            if (softVersion != null) {
                softVersion.setVisibility(View.GONE);
            }
        }
    }

    @CoreEvent(IProfileClient.class)
    public void onRequestProfile(EntUserInfo info){
        // Replies for other users are ignored. When the detail info is already loaded, its
        // nickname overwrites the one in this reply before the views are rebuilt.
        if(userId == info.uid){
            userType = info.userType;
            Logger2.info("qwt","profilefragment userType="+userType);
            entUserInfo = info;
            if(userInfo != null)entUserInfo.nickName = userInfo.nickName;
            initViews();
        }
    }

    @CoreEvent(IUserClient.class)
    public void onRequestDetailUserInfo(long uid, UserInfo info, boolean fromCache, CoreError error) {
        Logger2.debug(this, "onRequestDetailUserInfo");
        // Also called directly from loadLoginUserInfo with cached data, so cached and network
        // replies render the same way. It stores the info, redraws avatar, badge and name,
        // requests the profile for this uid, and saves yyId under "imid".
        if (uid == userId) {
            userInfo = info;
            loadAvatar();
            loadBadgeImage();
            nickNameText.setText(userInfo.nickName);
            if (Build.VERSION.SDK_INT >= 19) {
                marqueeLayout = (MarqueeLayout) getView().findViewById(R.id.marquee_layout);
                marqueeLayout.startMarquee();
            }
            CoreManager2.getCore(ProfileCore.class).requestProfile(uid);
            KeyValueStore.getInstance().put("imid", info.yyId);
        }
    }

    private void loadAvatar() {
        FaceHelper.show(userInfo.iconUrl_100_100, userInfo.iconIndex, FaceHelper.FaceType.FriendFace, avatarImage, ImageOptions.defaultOptions(), R.drawable.no_pick_default_icon+11);
    }


    private void loadBadgeImage() {
        // Picks one of three badges. A noble level above 0 loads that level's icon. Otherwise, a
        // loaded user whose iconIndex is neither 10001 nor 32767 gets the face image through
        // imageOptions. Anything else, including a logged-out user, gets the default drawable. For
        // example, logged in with loginState 0 and iconIndex 5 takes the second branch.
        int level = NobleConfig.loginState;
        if(isLogined()&&level > 0) {
            ImageLoader.getInstance().load(ProfileLevelIcons.getLevelIcon(level),badgeBackground,ImageOptions.badgeOptions());
        }else if(isLogined()&&userInfo!=null&&userInfo.iconIndex!= 10001&&userInfo.iconIndex!= 32767) {
            ImageLoader.getInstance().load(FaceHelper.getDisplayName(userInfo.iconUrl_100_100, userInfo.iconIndex),badgeBackground,imageOptions, R.drawable.quick_login_qq_icon);
        }else {
            ImageLoader.getInstance().load(R.drawable.quick_login_qq_icon,badgeBackground,ImageOptions.badgeOptions());
        }
    }

    /**
     * 得到当前登录用户的详细信息
     */
    private void loadLoginUserInfo() {
        // Cached login info is shown at once and the profile is requested. With no cache, a detail
        // request is sent and its reply comes back through onRequestDetailUserInfo. The
        // channel-heart query, whose reply fills the follow count, is sent in both cases.
        UserInfo userInfo = CoreManager2.getUserCore().getCacheLoginUserInfo();
        if (userInfo != null) {
            onRequestDetailUserInfo(userInfo.userId,userInfo,true,null);
            CoreManager2.getCore(ProfileCore.class).requestProfile(userId);
        } else {
            CoreManager2.getUserCore().requestDetailUserInfo(userId, false);
        }
        CoreManager.getCore(IChannelHeartCore.class).queryUserInfo(userId);
    }


    private void initViews() {

        // Returns early when the layout lacks the expected view or the fragment is detached. In
        // that case every view field keeps its previous value, which is null before the first
        // successful run.
        if (rootView.findViewById(R.id.empty_layout) == null) return ;
        if (getActivity() == null) return;

        imageOptions = new ImageOptions(ImageSize.DEFAULT,ImageQuality.DEFAULT,
                 new Nobleani(this));
        avatarImage = (CircleImageView) rootView.findViewById(R.id.image_avatar);
        badgeBackground = (RecycleImageView) rootView.findViewById(R.id.badge_background);
        nobleIcon = (RecycleImageView) rootView.findViewById(R.id.noble_icon);
        nobleLevelIcon = (RecycleImageView) rootView.findViewById(R.id.noble_level_icon);
        nickNameText = (TextView) rootView.findViewById(R.id.text_nickname);
        nobleBadge = (ImageView) rootView.findViewById(R.id.noble_bg);
        nobleEntry = rootView.findViewById(R.id.layout_noble);
        avatarImage.setOnClickListener(new AvatarClickListener(this));
        nickNameText.setOnClickListener(new NickNameClickListener(this));

        // The default badge is drawn first; loadBadgeImage further down may replace it.
        ImageLoader.getInstance().load(R.drawable.quick_login_qq_icon, badgeBackground, ImageOptions.defaultOptions());
        Logger2.info("qwt","noblelevel="+NobleConfig.loginState);
        // With a noble level above 0, the level icon is shown, unless retryCount is 1 and
        // pollIntervalSec is positive; then the default noble icon is shown and the level icon
        // hidden. Without a level, the _no entry background is used.
        if(isLogined() && NobleConfig.loginState > 0){
            nobleLevelIcon.setImageResource(NobleIconHelper.getNobleIcon(NobleConfig.loginState, 120));
            if(NobleConfig.retryCount == 1 && NobleConfig.pollIntervalSec > 0) {
                ImageLoader.getInstance().load(R.drawable.noble_default_icon, nobleIcon, ImageOptions.defaultOptions());
                nobleLevelIcon.setVisibility(View.GONE);
            } else {
                ImageLoader.getInstance().load(R.drawable.marni_default_icon, nobleIcon, ImageOptions.defaultOptions());
                nobleLevelIcon.setVisibility(View.VISIBLE);
            }
            nobleBadge.setImageResource(R.drawable.nobleentry_backgroud);
        }else {
            ImageLoader.getInstance().load(R.drawable.noble_default_icon, nobleIcon, ImageOptions.defaultOptions());
            nobleLevelIcon.setVisibility(View.GONE);
            nobleBadge.setImageResource(R.drawable.nobleentry_backgroud_no);
        }
        nobleEntry.setOnClickListener(new NobleEntryClickListener(this));
        nobleLevelIcon.setOnClickListener(new NobleLevelClickListener(this));
        if (this.isLogined() && userInfo!=null) {
            FaceHelper.show(userInfo.iconUrl_100_100, userInfo.iconIndex, FaceHelper.FaceType.FriendFace,avatarImage, ImageOptions.defaultOptions(), R.drawable.no_pick_default_icon+11);
            nickNameText.setText(userInfo.nickName);
        }

        loadBadgeImage();

        TextView miAccountTv = (TextView) rootView.findViewById(R.id.mi_account);
        // A missing account info yields an empty string in the formatted line instead of calling
        // getAmigoNa on null.
        miAccountTv.setText(String.format(getString(R.string.mi_account),
                CoreManager2.getAuthCore().getMiAccountInfo() == null? ""
                        : ""+ CoreManager2.getAuthCore().getMiAccountInfo().getAmigoNa()));

        followCountText = (TextView) rootView.findViewById(R.id.follow_count);
        amountText = (TextView) rootView.findViewById(R.id.amount);

        firstButton = (Button)rootView.findViewById(R.id.button_1);
        firstButton.setOnClickListener(clickListener);
        secondButton = (Button)rootView.findViewById(R.id.button_2);
        secondButton.setOnClickListener(clickListener);

        tabStrip = (PagerSlidingTabStrip) rootView.findViewById(R.id.tabs_profile);
        viewPager = (FixedTouchViewPager) rootView.findViewById(R.id.viewpager_profile);
        // The limit of 4 exceeds the two pages, so both tab fragments stay attached while the user
        // swipes.
        viewPager.setOffscreenPageLimit(4);
        // Each initViews call creates a new adapter over the same tabs list and the current login
        // id, replacing the one that the page listener reads through tabAdapter.
        tabAdapter = new ProfileFragment$MyProfileTabPagerAdapter(getChildFragmentManager(),tabs,getLoginUserId());


        viewPager.setAdapter(tabAdapter);
        tabStrip.setViewPager(viewPager);
        tabStrip.setSelectedTextColor(getResources().getColor(R.color.main_tab_selected));
        tabStrip.setUnselectedTextColor(getResources().getColor(R.color.main_tab_not_selected));

        tabStrip.setOnPageChangeListener(new ProfileFragment$TabPageChangeListener(this));

    }


    ProfileFragment$MyProfileTabPagerAdapter tabAdapter;

    private View.OnClickListener clickListener = new ButtonClickListener(this);

    /**
     * 打开特权（贵族特权）
     */
    final void openPrivilegeUrl(){
        // Inside a channel, the query carries the anchor id and the channel's topSid and subSid.
        // Outside one, these are all 0, giving nobleIndex +
        // "?ticket=…&piUid=0&topSid=0&subSid=0&inChannel=0". inChannel is 0 in both forms.
        if (CoreManager2.getAuthCore().isDisconnectButHaveLogined()) {
            String url = "";
            if (CoreManager2.getChannelCore().getCurrentChannelInfo() != null) {
                url = ApiUrls.nobleIndex + "?ticket=" + TicketManager.getTicket() + "&piUid=" +
                        CoreManager2.getChannelCore().getCurrentChannelAuchorId() + "&topSid=" + CoreManager2.getChannelCore().getCurrentChannelInfo().topSid +
                        "&subSid=" + CoreManager2.getChannelCore().getCurrentChannelInfo().subSid + "&inChannel=" + 0;
            }  else {
                url = ApiUrls.nobleIndex + "?ticket=" + TicketManager.getTicket() +
                        "&piUid=0&topSid=0&subSid=0&inChannel=0";
            }
            Logger2.info("qwt","kaitongguizu url="+ApiUrls.nobleIndex);
            ActivityNavigator.openWebPageWithTitle(getActivity(), url,"我的特权");
        } else {
            ActivityNavigator.toLogin((Context) getActivity());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String content = "";
        if(data != null){
            // Result code 2 carries an edited nickname under "result_input_text". It is shown and
            // sent with requestEditUser, whose outcome arrives in onRequestEditUser. Since 2 is
            // not RESULT_OK (-1), the method then returns at the next check.
            switch (resultCode) {
                case 2:{
                    content = data.getStringExtra("result_input_text");
                    userInfo.nickName = content;
                    nickNameText.setText(userInfo.nickName);
                    UserInfo info = userInfo;
                    CoreManager2.getUserCore().requestEditUser(info);
                    break;
                }
                default:
                    break;
            }
        }
        if (resultCode != Activity.RESULT_OK) {
            Logger2.debug(this, "return is not ok,resultCode=%d", resultCode);
            return;
        }
        String clipPath = null;
        // clip result
        if (data != null) {
            // Request codes 2010 and 2011 return a clipped portrait, and only the first path in
            // "portrait_clip_key" is used. When offline, the clip file is deleted and a toast is
            // shown. Otherwise the dialog is shown and the upload starts, and onUploadPortrait
            // deletes the file afterwards.
            if (requestCode == 2010 || requestCode == 2011) {
                clipPath = data.getStringArrayExtra("portrait_clip_key")[0];
                if (!isNetworkAvailable()) {
                    FileUtil.deleteFile(clipPath);
                    checkNetToast();
                    return;
                }
                if (clipPath != null) {
                    if (!StringChecker.isBlank(clipPath)) {
                        loadingDialog.show();
                        CoreManager2.getUserCore().reqUploadPortrait(clipPath, userInfo);
                        Logger2.debug(this, "clipPath=%s", clipPath);
                    } else {
                        Logger2.warn(this, "zrp no portrait picture info.");
                    }
                }
                return;
            }
        }
    }

    @CoreEvent(IUserClient.class)
    public void onUploadPortrait(String clipPath, Map<String, String> response, RequestError error) {
        // The clip file is deleted whether or not the upload failed. On success, the "100*100"
        // entry of the response becomes the new avatar URL, and the avatar and badge are redrawn.
        loadingDialog.dismiss();
        if (error != null) {
            Logger2.info(this, "on onUploadPortrait error =" + error);
        } else {
            Logger2.info(this, "on onUploadPortrait response icons =" + response);
            userInfo.iconUrl_100_100 = response.get("100*100");
            loadAvatar();
            loadBadgeImage();
        }
        FileUtil.deleteFile(clipPath);
    }

    @CoreEvent(IChannelHeartClient.class)
    public void onQueryUserInfoSucceed(int uid,int guardUid,int totalAccount,int followCount,int fansCount,int sex,int grade){
        // The int uid is widened to long for the comparison with userId.
        if (userId==uid)
        {
            String str = String.format(getString(R.string.follow_count), followCount);
            followCountText.setText(str);
        }
    }

    @CoreEvent(IPayClient.class)
    public void onQueryRedDiamondAmount(Boolean success, long redDiamondAmount) {
        if (success) {
            // The amount is divided by 1000.0 before formatting, so 12500 is shown as 12.5.
            String str = String.format(getString(R.string.title_profile_amount), redDiamondAmount / 1000.0);
            amountText.setText(str);
        }
    }


    @Override
    public void onLoginSucceed(long userId){
        super.onLoginSucceed(userId);
        // userId must be set before loading, because loadLoginUserInfo and queryBookingLiveNum
        // send it and the reply handlers filter on it.
        this.userId = userId;
        Logger2.info(this, "getProfileInfo");
        loadLoginUserInfo();
        queryBookingLiveNum();
    }
    @Override
    public void onLogout() {
        super.onLogout();
        userId = 0L;
        nobleLevelIcon.setVisibility(View.GONE);
    }

    @CoreEvent(IUserClient.class)
    public void onRequestEditUser(int uid) {
        Logger2.debug(this, "onRequestEditUser result = " + uid);
        // A value of 0 triggers a fresh detail request, whose reply returns through
        // onRequestDetailUserInfo and redraws the header.
        if (uid == 0) {
            CoreManager2.getUserCore().requestDetailUserInfo(userId, true);
        }
    }

    @CoreEvent(IEntIdentityClient.class)
    public void onNobleInfoRsp(int resCode, List<Map<Uint32, String>> nobleinfoList){
        // Acts only on result code 0. Unlike initViews, it also enters the noble branch when
        // loginState is 0 but retryCount is 1 and pollIntervalSec is positive. In the other
        // branch, the noble entry switches to BuyNobleClickListener. The badge is redrawn either
        // way.
        if(resCode == 0){
            if(isLogined()&&(NobleConfig.loginState > 0 || (NobleConfig.retryCount == 1 && NobleConfig.pollIntervalSec > 0))){
                nobleLevelIcon.setImageResource(NobleIconHelper.getNobleIcon(NobleConfig.loginState, 120));
                if(NobleConfig.retryCount == 1 && NobleConfig.pollIntervalSec > 0) {
                    ImageLoader.getInstance().load(R.drawable.noble_default_icon, nobleIcon, ImageOptions.defaultOptions());
                    nobleLevelIcon.setVisibility(View.GONE);
                } else {
                    ImageLoader.getInstance().load(R.drawable.marni_default_icon, nobleIcon, ImageOptions.defaultOptions());
                    nobleLevelIcon.setVisibility(View.VISIBLE);
                }
                nobleBadge.setImageResource(R.drawable.nobleentry_backgroud);
            }else {
                ImageLoader.getInstance().load(R.drawable.noble_default_icon, nobleIcon, ImageOptions.defaultOptions());
                nobleLevelIcon.setVisibility(View.GONE);
                nobleBadge.setImageResource(R.drawable.nobleentry_backgroud_no);
                nobleEntry.setOnClickListener(new BuyNobleClickListener(this));
            }
            loadBadgeImage();
        }
    }

    @CoreEvent(IEntIdentityClient.class)
    public void nobleChatSendResult(int resCode, int reason, Map<Uint32, String> desc){
    }

    @CoreEvent(IEntIdentityClient.class)
    public void onNobleChatRemainRsp(int resCode, long pid, int m1, int m2, int m3, int m4, Map<String, String> descList){
    }

    @CoreEvent(IEntIdentityClient.class)
    public void onNobleChatMsgBc(List<Map<Uint32, String>> msgsInfoList) {
    }

    @CoreEvent(IEntIdentityClient.class)
    public void onBuyNobleBc(Map<Uint32, String> bcBuyNoble) {
    }



    /**
     * Static read of the auth core's current id; it supplies userId in onCreate and the adapter's
     * user id in initViews.
     */
    private static long getLoginUserId() {
        return CoreManager2.getAuthCore().getUserId();
    }
}
