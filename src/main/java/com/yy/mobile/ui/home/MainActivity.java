/*
 * Hosts the app's main screen: a bottom radio-group tab bar switches among fragments looked up by
 * tag, a floating channel entry mirrors the current channel state, and several red-dot badges
 * follow core callbacks. onCreate binds views and listeners, registers the home-key watcher and a
 * broadcast receiver, restores the selected tab and routes launch URIs and extras to ApiRouter or
 * channel navigation; onNewIntent does the same routing for later intents. Fragment transactions
 * happen only in goToPage, which also records the selected tab in menuInfo for
 * onSaveInstanceState. Methods marked with ClientEvent, plus the overridden interface methods,
 * receive core callbacks that update badges and the channel avatar. The back key works through
 * layered overlays before releasing the cores and finishing.
 */
package com.yy.mobile.ui.home;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.duowan.mobile.jlmusic.R;
import com.duowan.mobile.YYApp;
import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.ui.discovery.DiscoveryFragment;
import com.yy.mobile.ui.profile.personal.ProfileFragment;
import com.yy.mobile.ui.setting.UpdateActivity;
import com.yy.mobile.ui.shenqu.ShenquFragment;
import com.yy.mobile.ui.shenqu.ShenquValueHolder;
import com.yy.mobile.ui.statusbar.StatusBarUtils;
import com.yy.mobile.ui.utils.ActivityNavigator;
import com.yy.mobile.ui.utils.rest.ApiRouter;
import com.yy.mobile.ui.widget.BannerGallery;
import com.yy.mobile.util.DimensUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.collection.CollectionUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.SharedPrefs;
import com.garvato.core.ClientEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthClient;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.channel.IChannelClient;
import com.garvato.core.discovery.DiscoveryMessage;
import com.garvato.core.discovery.DiscoveryReportInfo;
import com.garvato.core.discovery.IDiscoveryClient;
import com.garvato.core.discovery.IDiscoveryCore;
import com.garvato.core.live.ChannelStatsManager;
import com.garvato.core.live.IAnchorClient;
import com.garvato.core.live.gson.AnchorLiveInfo;
import com.garvato.core.live.gson.LiveItem;
import com.garvato.core.live.gson.MenuInfo;
import com.garvato.core.live.gson.MenuTab;
import com.garvato.core.live.gson.NavTabs;
import com.garvato.core.live.gson.Tab;
import com.garvato.core.noble.IEntIdentityClient;
import com.garvato.core.noble.NobleConfig;
import com.garvato.core.noble.NobleService;
import com.garvato.core.pcu.ITerminaReportClient;
import com.garvato.core.pcu.ITerminalReport;
import com.garvato.core.sharpgirl.ISharpGirlCore;
import com.garvato.core.sharpgirl.ISharpTabsClient;
import com.garvato.core.shenqu.IShenquClient;
import com.garvato.core.shenqu.ShenquCore;
import com.garvato.core.shenqu.ShenquCore2;
import com.garvato.core.statistic.StatisticsClient;
import com.garvato.core.updateversion.UpdateVersionCore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Implements four client interfaces, so the cores deliver auth, discovery, anchor and sharp-tab
 * callbacks to the overridden methods below; methods annotated with ClientEvent take events from
 * further client interfaces.
 */
public class MainActivity extends UpdateActivity implements IAuthClient, IDiscoveryClient, IAnchorClient, ISharpTabsClient {
    private static String startTimesKey = "start_times";
    private static String appVersionKey = "app_version";
    private static int defaultTabIndex = 21;
    ImageView msgRedDot;
    CircleImageView channelAvatar;
    View noChannelView;
    private CircleImageView subChannelAvatar;
    private RadioGroup tabGroup;
    private RadioButton tabLive;
    private RadioButton tabShenqu;
    private RadioButton tabProfile;
    private RadioButton tabDiscovery;
    ImageView discoveryRedDot;
    private ImageView channelAnimView;
    private View contentContainer;
    private View guessJoyView;
    private View bottomBar;
    /**
     * Id last accepted by ShouldShowDiscoveryRedDot; while needShowDiscoveryRedDot is true, a
     * repeat of this id is rejected.
     */
    private long lastDiscoveryMessageId;
    /**
     * When true, ShouldShowDiscoveryRedDot also requires a new id; every accepted id resets it to
     * false.
     */
    boolean needShowDiscoveryRedDot = false;
    /**
     * Set from the param_wankang extra in onNewIntent and handed to DiscoveryFragment when
     * goToPage shows the discovery tab.
     */
    boolean displayWakangAnim = false;
    /**
     * True from the moment gotoChannelFromIntent starts until a channel is actually opened; it is
     * saved as GOTO_CHANNEL so a recreated activity replays the intent only while the jump is
     * still pending.
     */
    boolean gotoChannelFlag = false;
    /**
     * Theme close-animation resources, read at the end of onCreate and applied in finish(); both
     * are 0 if the theme defines none.
     */
    protected int activityEnterAnim;
    protected int activityExitAnim;
    private ProfileFragment profileFragment;
    /**
     * Holds the view id of the selected tab in templateId; goToPage replaces it on each switch and
     * onSaveInstanceState persists it.
     */
    private MenuInfo menuInfo;
    private boolean isLoaded = false;
    /**
     * True only on the run that first writes PERF_DISCOVERY_FRISTIME; the first discovery update
     * or message afterwards clears it without touching the red dot.
     */
    private boolean isFirstLaunch = false;
    private long lastActionTime = 0L;
    com.garvato.core.pcu.HomeKeyWatcher pcuManager;
    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired or the
     * receiver leaks.
     */
    private BroadcastReceiver exitReceiver = new HomeBroadcastReceiver(this);
    /**
     * True when the previous goToPage call showed the live tab, so that selecting live again
     * resets its nav id before reloading menus.
     */
    private boolean livingNeedRefresh = false;
    /**
     * Static, so its value outlives this instance; onResume and onDestroy read it to end
     * background statistics.
     */
    public static boolean isFinish = false;

    @ClientEvent(ITerminaReportClient.class)
    public void onShowLivingView() {
        // Runs the living-view runnable on the activity handler after 2 * 1000 = 2000 ms, so the
        // callback returns at once.
        getHandler().postDelayed(new ShowLivingRunnable(this), 2 * 1000);
    }

    /**
     * Returns true and records the id only when the user is logged in and the id is positive; when
     * needShowDiscoveryRedDot is true the id must also differ from lastDiscoveryMessageId.
     * Example: flag false, id 5 gives true and stores 5; if the flag is then set, id 5 gives false
     * and id 6 gives true. Both accepting branches clear the flag.
     */
    public boolean ShouldShowDiscoveryRedDot(long messageId) {
        boolean result = false;
        if (isLogined() && messageId > 0) {
            if (needShowDiscoveryRedDot) {
                if (messageId != lastDiscoveryMessageId) {
                    if (messageId > 0) {
                        lastDiscoveryMessageId = messageId;
                        needShowDiscoveryRedDot = false;
                        result = true;
                    }
                }
            } else {
                if (messageId > 0) {
                    lastDiscoveryMessageId = messageId;
                    needShowDiscoveryRedDot = false;
                    result = true;
                }
            }
        }
        return result;
    }

    @Override
    public void disMissDiscoveryRedDot(boolean dissmiss) {
        if (dissmiss) {
            // Posted to the handler, so the dot is hidden later on the main thread rather than
            // during this callback.
            getHandler().post(new HideDisplayRunnable(this));
        }
    }

    @Override
    public void receiveNewConf(List<DiscoveryReportInfo> reportInfos) {
        MLog.info(this, "receiveNewConf");
    }

    @Override
    public void receiveNewUpdate(IDiscoveryCore.MessageFrom from, boolean haveNewUpdate) {
        MLog.info(this, "discovery receiveNewUpdate from:" + from + " haveNewUpdate:" + haveNewUpdate);
        // Shares isFirstLaunch with receiveNewMessage: whichever of the two callbacks runs first
        // after a first launch consumes the flag.
        if (isFirstLaunch) {
            // the first update after the first launch shows no red dot
            isFirstLaunch = false;
        } else {
            // The config values are cast to boolean; a lookup that returns null throws on
            // unboxing, and the catch below turns any such failure into a log line.
            try {
                // Each source is matched on its own and only ever shows the dot; this callback
                // never hides it.
                if ((from == IDiscoveryCore.MessageFrom.FROM_MOMO) && ((boolean) DiscoveryFragment.getDiscoveryConfig().get("momo"))) {
                    discoveryRedDot.setVisibility(View.VISIBLE);
                }
                if ((from == IDiscoveryCore.MessageFrom.FROM_GAME_RECOMMEND) && ((boolean) DiscoveryFragment.getDiscoveryConfig().get("game"))) { // 游戏中心游戏推荐
                    discoveryRedDot.setVisibility(View.VISIBLE);
                }
                if ((from == IDiscoveryCore.MessageFrom.FROM_APP_RECOMMEND) && ((boolean) DiscoveryFragment.getDiscoveryConfig().get("app"))) { // 娱乐软件推荐
                    discoveryRedDot.setVisibility(View.VISIBLE);
                }
                if ((from == IDiscoveryCore.MessageFrom.FROM_GAME_LIVING) && ((boolean) DiscoveryFragment.getDiscoveryConfig().get("gamelive"))) { //游戏直播
                    discoveryRedDot.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                MLog.error(this, e.toString());
            }
        }
    }
    /**
     * Same bookkeeping as lastDiscoveryMessageId, but for ShouldShowRedDot.
     */
    private long lastRedDotId = 0;
    boolean needShowRedDot = false;

    /**
     * Same rule as ShouldShowDiscoveryRedDot, using lastRedDotId and needShowRedDot: logged in,
     * positive id, and a new id whenever needShowRedDot is true. Example: with the flag false, id
     * 3 returns true and stores 3.
     */
    public boolean ShouldShowRedDot(long redDotId) {
        boolean result = false;
        if (isLogined()) {
            if (redDotId > 0) {
                if (needShowRedDot) {
                    if (redDotId != lastRedDotId) {
                        if (redDotId > 0) {
                            lastRedDotId = redDotId;
                            needShowRedDot = false;
                            result = true;
                        }
                    }
                } else {
                    if (redDotId > 0) {
                        lastRedDotId = redDotId;
                        needShowRedDot = false;
                        result = true;
                    }
                }
            }
        }
        return result;
    }

    @Override
    public void receiveNewMessage(IDiscoveryCore.MessageFrom from, DiscoveryMessage message) {
        MLog.info(this, "discovery receiveNewMessage from:" + from + " message:" + message + " mIsFristTimeLanuch:" + isFirstLaunch + " relateTab:" + message.relateTab);
        if (isFirstLaunch) {
            // the first message after the first launch shows no red dot
            isFirstLaunch = false;
        } else {
            try {
                // The 1931 source shows the dot only for a positive message id.
                if ((from == IDiscoveryCore.MessageFrom.FROM_1931) && ((boolean) DiscoveryFragment.getDiscoveryConfig().get("1931")) && message.messageId > 0) {
                    discoveryRedDot.setVisibility(View.VISIBLE);
                }
                // For this source a logged-out user always gets the dot hidden; when logged in,
                // only messages with relateTab change it, through ShouldShowDiscoveryRedDot, and
                // other messages leave it as it is.
                if ((from == IDiscoveryCore.MessageFrom.FROM_MOMO) && ((boolean) DiscoveryFragment.getDiscoveryConfig().get("momo"))) {
                    if (!CoreManager2.getAuthCore().isLogined()) {
                        if (discoveryRedDot != null) {
                            discoveryRedDot.setVisibility(View.GONE);
                        }
                    } else if (message.relateTab) {
                        if (ShouldShowDiscoveryRedDot(message.messageId)) {
                            discoveryRedDot.setVisibility(View.VISIBLE);
                        } else {
                            discoveryRedDot.setVisibility(View.GONE);
                        }
                    }
                }
                // With relateTab, a positive id shows the dot and a non-positive id hides it; the
                // block nested in the else branch sees the same non-positive id, so it also ends
                // with the dot gone. Messages without relateTab change nothing.
                if ((from == IDiscoveryCore.MessageFrom.FROM_GAME_RECOMMEND) && ((boolean) DiscoveryFragment.getDiscoveryConfig().get("game"))) { // 游戏中心游戏推荐
                    MLog.info("MsgManager", " MainAcitity from gamecent " + message.messageId + " " + message.relateTab);
                    if (message.relateTab) {
                        MLog.info("MsgManager", " MainAcitity from gamecent set disconviry" + message.messageId);
                        if (message.messageId > 0) {
                            discoveryRedDot.setVisibility(View.VISIBLE);
                        } else {
                            discoveryRedDot.setVisibility(View.GONE);
                            MLog.info("MsgManager", " MainAcitity from gamecent " + message.messageId + " " + message.relateTab);
                            if (message.relateTab) {
                                MLog.info("MsgManager", " MainAcitity from gamecent set disconviry" + message.messageId);
                                if (message.messageId > 0) {
                                    discoveryRedDot.setVisibility(View.VISIBLE);
                                } else {
                                    discoveryRedDot.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }
                if ((from == IDiscoveryCore.MessageFrom.FROM_APP_RECOMMEND) && ((boolean) DiscoveryFragment.getDiscoveryConfig().get("app"))) { // 娱乐软件推荐
                    discoveryRedDot.setVisibility(View.VISIBLE);
                }
                if ((from == IDiscoveryCore.MessageFrom.FROM_GAME_LIVING) && ((boolean) DiscoveryFragment.getDiscoveryConfig().get("gamelive"))) { //游戏直播
                    discoveryRedDot.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                MLog.error(this, e.toString());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MLog.debug("zs", "zs---IProtoMgr.instance().deInit()--onNewIntent");
        // The watcher gets its listener and is registered further down, after the layout is set;
        // onDestroy unregisters it.
        pcuManager = new com.garvato.core.pcu.HomeKeyWatcher(this);
        Intent intentFromBegin = getIntent();
        // MENU_EXIT finishes the activity and ends the process before any layout work; the return
        // skips the rest of onCreate.
        if (intentFromBegin != null) {
            boolean exit = intentFromBegin.getBooleanExtra("MENU_EXIT", false);
            MLog.verbose(this, "shobal exit=" + exit);
            if (exit) {
                finish();
                System.exit(0);
                return;
            }
        }
        // Tabs are requested only on a fresh start, not when the activity is recreated from saved
        // state.
        if (savedInstanceState == null) {
            CoreManager.getCore(ISharpGirlCore.class).requestTabs();
        }
        CoreManager2.getCore(ShenquCore2.class).init();
        Intent intent = getIntent();
        Uri uri = intent.getData();
        MLog.verbose(this, "shobal  gotouri=" + uri);
        // For an http URI only the action query parameter goes to the router; a URI with the
        // custom scheme goes over whole; any other scheme is ignored. Routing happens before
        // setContentView.
        if (uri != null) {
            if (uri.toString().startsWith("http")) {
                String path = uri.getQueryParameter("action");
                ApiRouter.getInstance().handleUriString(this, path, true);
            } else if (uri.toString().startsWith("garvato")) {
                ApiRouter.getInstance().handleUriString(this, uri.toString(), true);
            }
        }
        isNetworkAvailable();
        setContentView(R.layout.main);
        // Creates the sub fragment bound to this activity; onKeyDown later asks SubManager whether
        // it is showing.
        SubManager.getInstance().creatSubFragment(this);
        bottomBar = findViewById(R.id.foot_bar);
        // 70 dp converted to pixels for the current density; goToPage compares it with the bottom
        // bar's height.
        headerHeight = DimensUtils.dip2px(YYApp.appContext, 70);
        contentContainer = findViewById(R.id.content_container);
        // normalLayoutParams keeps the layout's own params for the content area; fullLayoutParams
        // is built as MATCH_PARENT in both directions (-1) with zero margins.
        normalLayoutParams = (RelativeLayout.LayoutParams) contentContainer.getLayoutParams();
        fullLayoutParams = new RelativeLayout.LayoutParams(-1, -1);
        fullLayoutParams.setMargins(0, 0, 0, 0);
        channelStatsManager = CoreManager.getCore(ChannelStatsManager.class);
        tabGroup = (RadioGroup) findViewById(R.id.tab);
        // Starts with no tab checked so that the goToPage call below sets the checked button.
        tabGroup.clearCheck();
        tabLive = (RadioButton) findViewById(R.id.channel);
        tabShenqu = (RadioButton) findViewById(R.id.shenqu);
        tabProfile = (RadioButton) findViewById(R.id.profile);
        tabDiscovery = (RadioButton) findViewById(R.id.rb_discovery);
        channelAvatar = (CircleImageView) findViewById(R.id.channel_avatar);
        subChannelAvatar = (CircleImageView) findViewById(R.id.sub_channel_avatar);
        msgRedDot = (ImageView) findViewById(R.id.msg_redot);
        nobleRedDot = (ImageView) findViewById(R.id.noble_red_dot);
        discoveryRedDot = (ImageView) findViewById(R.id.discovery_redot);
        followRedDot = (ImageView) findViewById(R.id.follow_red_dot);
        noChannelView = findViewById(R.id.no_channel);
        channelAnimView = (ImageView) findViewById(R.id.channel_anim);
        // The frame animation is installed here but hidden and stopped at once;
        // refreshChannelState starts it only in the In_Channel state.
        channelAnimView.setImageDrawable(getResources().getDrawable(R.drawable.anim_channel));
        stopChannelAnim();
        // On the first run of the app the discovery dot is shown, and the preference is written so
        // that this happens only once.
        if (!SharedPrefs.getInstance().getBoolean("PERF_DISCOVERY_FRISTIME", false)) {
            discoveryRedDot.setVisibility(View.VISIBLE);
            SharedPrefs.getInstance().putBoolean("PERF_DISCOVERY_FRISTIME", true);
            isFirstLaunch = true; //记录第一次启动APP
        } else {
            isFirstLaunch = false;
        }
        guessJoyView = findViewById(R.id.guess_joy_view);
        tabLive.setOnClickListener(new TabPage1ClickListener(this));
        tabShenqu.setOnClickListener(new TabPage2ClickListener(this));
        tabProfile.setOnClickListener(new ProfileTabClickListener(this));
        tabDiscovery.setOnClickListener(new DiscoveryTabClickListener(this));
        noChannelView.setOnClickListener(new JustLookClickListener(this));
        channelAvatar.setOnClickListener(new ChannelEntryClickListener(this));
        CoreManager.getCore(UpdateVersionCore.class).setMainClssState(true);
        CoreManager.getCore(UpdateVersionCore.class).checkRequest();
        checkAutoUpdate();

        pcuManager.setListener(new HomeKeyStatisticsListener(this));
        pcuManager.register();

        IntentFilter exitFilter = new IntentFilter();

        registerReceiver(exitReceiver, exitFilter);

        // menuInfo.templateId holds the radio view id that goToPage stored, so the same tab is
        // shown again; with no saved info the live tab is used.
        if (savedInstanceState != null) {
            menuInfo = savedInstanceState.getParcelable("menu_info");
            if (menuInfo != null) {
                MLog.info(this, "onCreate savedInstanceState mTab:" + menuInfo.templateId);
                goToPage(menuInfo.templateId);
            } else {
                goToPage(R.id.channel);
            }
        } else {
            goToPage(R.id.channel);
        }

        // MAIN_MENU_ID uses Integer.MIN_VALUE as its absent marker; the live fragment can be found
        // by tag here because goToPage has already run its transaction.
        if (intent != null) {
            int tabIndex = intent.getIntExtra("MAIN_MENU_ID", Integer.MIN_VALUE);
            if (tabIndex != Integer.MIN_VALUE) {
                LivingFragment tabFragment = (LivingFragment) getSupportFragmentManager().findFragmentByTag(
                        "TAG_LIVING_FRAGMENT");

                if (null != tabFragment) {
                    tabFragment.setStartTab(tabIndex);
                }
            }
        }
        Intent intentFirstStart = getIntent();
        // GOTO_CHANNEL defaults to true, so a saved state without the key still replays the launch
        // intent.
        if (savedInstanceState == null || savedInstanceState.getBoolean("GOTO_CHANNEL", true)) {
            gotoChannelFromIntent(intentFirstStart);
        }

        // Creates the profile fragment instance ahead of time; goToPage reuses it.
        getProfileFragment();

        DiscoveryFragment.configDiscovery();

        // Follow updates are checked only for a logged-in user; otherwise the follow dot is
        // hidden.
        if (isLogined()) {
            CoreManager2.getCore(ShenquCore.class).checkMyFollow();
        } else {
            if (followRedDot != null) {
                followRedDot.setVisibility(View.GONE);
            }
        }
        // Feeds the cached NobleConfig values into onNobleOverDue with result 0 and the current
        // user id, so the uid test there passes and the noble dot reflects the last known state at
        // startup.
        onNobleOverDue(0, CoreManager2.getAuthCore().getUserId(), NobleConfig.overdueState, NobleConfig.currentUid, NobleConfig.currentSid, NobleConfig.pollIntervalSec);
        CoreManager2.getCore(IDiscoveryCore.class).requestNewMessages();

        // On API 19 and above the status bar is translucent, so the tab content is padded down by
        // the status bar height to keep it from drawing beneath it.
        if (Build.VERSION.SDK_INT >= 19) {
            StatusBarUtils.setTranslucentStatus(this);
            RelativeLayout pagerTop = (RelativeLayout) findViewById(R.id.tabcontent);
            int statusHeight = StatusBarUtils.getStatusBarHeight(this);
            pagerTop.setPadding(0, statusHeight, 0, 0);
            pagerTop.requestLayout();
        }

        StatusBarUtils su = new StatusBarUtils(this);
        su.enableTint();
        su.applyTint();

        // First reads the theme's windowAnimationStyle resource, then reads the close enter and
        // exit animations from that style; each TypedArray is recycled after use.
        TypedArray a = getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowAnimationStyle});
        int windowAnimationStyleResId = a.getResourceId(0, 0);
        a.recycle();
        a = getTheme().obtainStyledAttributes(windowAnimationStyleResId,
                new int[]{
                        android.R.attr.activityCloseEnterAnimation, android.R.attr.activityCloseExitAnimation});
        activityEnterAnim = a.getResourceId(0, 0);
        activityExitAnim = a.getResourceId(1, 0);
        a.recycle();
    }

    /**
     * Two routes: a jump from another app needs both mainflag and other_channel_from, and a
     * notification jump needs the notify extra to equal its own name. Credentials that do not
     * match the session lead to a confirmation dialog; otherwise a positive top sid opens the
     * channel.
     */
    private void gotoChannelFromIntent(Intent intent) {
        if (intent != null) {
            // Set for any non-null intent and cleared only when a channel is opened, so the dialog
            // route and the no-sid route leave it true.
            gotoChannelFlag = true;
            String mainFlag = intent.getStringExtra("mainflag");
            String otherChannelFrom = intent.getStringExtra("other_channel_from");
            String notify_channel_from_foreground = intent.getStringExtra("notify_channel_from_foreground");
            // A missing sid defaults to -1, so topSid <= 0 means the intent names no channel.
            long topSid = intent.getLongExtra("channel_sid", -1L);
            long subSid = intent.getLongExtra("channel_ssid", -1L);
            String account = intent.getStringExtra("username");
            String password = intent.getStringExtra("password");
            if (!TextUtils.isEmpty(mainFlag) && !TextUtils.isEmpty(otherChannelFrom)) {
                MLog.info(this, "gotoChannelIntent otherAPP:" + otherChannelFrom);
                // The home-arrival event is reported only for the gamelive or lolgame flags when
                // no channel sid came with the intent.
                if (!TextUtils.isEmpty(mainFlag) && !TextUtils.isEmpty(otherChannelFrom) && mainFlag.equals("gamelive") && topSid <= 0) {
                    CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "OhterAppToHome", otherChannelFrom);
                }
                if (!TextUtils.isEmpty(mainFlag) && !TextUtils.isEmpty(otherChannelFrom) && mainFlag.equals("lolgame") && topSid <= 0) {
                    CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "OhterAppToHome", otherChannelFrom);
                }

                if (isLogined()) {
                    // Asks first when the intent carries an account and password and the account
                    // differs from the logged-in name. Example: logged in as "a", intent account
                    // "b" with a password, so the dialog is shown.
                    if (!TextUtils.isEmpty(account) && !CoreManager2.getAuthCore().getAccountName().equals(account) && !TextUtils.isEmpty(password)) {
                        getDialogManager().showOkCancelDialog(getString(R.string.when_other_open_name_is_not_match_sp, account),
                                getString(R.string.disagree_aotoLogin), getString(R.string.agree_aotoLogin), false, new LoginRetryDialogCallback(this, topSid, subSid, mainFlag, otherChannelFrom, account, password));
                    } else {
                        if (topSid > 0) {
                            ActivityNavigator.openChannelWithCredentials(this, topSid, subSid, mainFlag, otherChannelFrom, account, password);
                            gotoChannelFlag = false;
                            // The activity finishes after handing off to the channel screen.
                            finish();
                        }
                    }
                } else {
                    // A logged-out user with credentials is always asked first; with no
                    // credentials the channel opens directly when the sid is positive.
                    if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)) {
                        getDialogManager().showOkCancelDialog(getString(R.string.when_other_open_name_is_not_match_sp, account),
                                getString(R.string.disagree_aotoLogin), getString(R.string.agree_aotoLogin), false, new LoginRetryDialogCallback(this, topSid, subSid, mainFlag, otherChannelFrom, account, password));
                    } else if (topSid > 0) {
                        ActivityNavigator.openChannelWithCredentials(this, topSid, subSid, mainFlag, otherChannelFrom, account, password);
                        gotoChannelFlag = false;
                        finish();
                    }
                }
            } else if (!TextUtils.isEmpty(notify_channel_from_foreground) && "notify_channel_from_foreground".equals(notify_channel_from_foreground)) {
                MLog.info(this, "gotoChannelIntent notify");
                ActivityNavigator.openChannelAccess(this, topSid, subSid, notify_channel_from_foreground);
                gotoChannelFlag = false;
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Persists the tab and the pending-jump flag that onCreate reads back.
        MLog.info(this, "onSaveInstanceState mTab:" + menuInfo.templateId);
        outState.putParcelable("menu_info", menuInfo);
        outState.putBoolean("GOTO_CHANNEL", gotoChannelFlag);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Tabs are refreshed whenever the activity returns from being stopped.
        CoreManager.getCore(ISharpGirlCore.class).refresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-runs goToPage for the profile tab if it is selected, then brings the channel entry in
        // line with the current channel state.
        refreshProfileTab();
        refreshChannelState();
        if (isLogined()) {
            MLog.debug(this, "zs--- MainActivity onResume requestQueryAllMineMessageTipCount");
        } else {
            msgRedDot.setVisibility(View.GONE);
        }
        // The warning dialog and its statistic event come back on every resume while this
        // preference stays true.
        if (SharedPrefs.getInstance().getBoolean("pref_is_alipay_large_amount_recharge", false)) {
            getDialogManager().showOkDialog(getString(R.string.alipay_warning), getString(R.string.alipay_warning_message), getString(R.string.alipay_warning_btn), getResources().getColor(R.color.color_txt_btn), new AlipayRechargeDialogListener(this));
            CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "0701", "04");
        }
        // When the static flag is set, background statistics end and channel statistics restart if
        // the user is still in a channel.
        if (isFinish) {
            MLog.debug(this, "[onResume],isFinish" + isFinish);
            MLog.debug(this, "channel state==" + CoreManager2.getChannelCore().getChannelState());
            CoreManager2.getCore(ITerminalReport.class).endBackGroupStatistic();
            if (CoreManager2.getChannelCore().getChannelState() == ChannelState.In_Channel) {
                CoreManager2.getCore(ITerminalReport.class).startChannelStatistic();
            }
        }
    }

    @Override
    public void onKickOff(byte[] name, int reason) {
        // Besides the base handling, a kick-off hides the follow dot, as logout does.
        super.onKickOff(name, reason);
        if (followRedDot != null) {
            followRedDot.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        MLog.debug(this, "[onDestroy]");
        // Ends background statistics before teardown; the process is then ended by System.exit
        // after the receiver is unregistered.
        if (isFinish) {
            MLog.debug(this, "[onDestroy],isFinish" + isFinish);
            CoreManager2.getCore(ITerminalReport.class).endBackGroupStatistic();
        }
        pcuManager.unregister();
        super.onDestroy();
        unregisterReceiver(exitReceiver);
        System.exit(0);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The channel animation is stopped whenever the activity leaves the foreground;
        // refreshChannelState restarts it on resume.
        stopChannelAnim();
    }

    @Override
    protected void onPause() {
        MLog.debug(this, "[onPause]");
        super.onPause();
        stopChannelAnim();
    }

    /**
     * Hides the animation view and stops its frame animation only when the drawable is an
     * AnimationDrawable; the null check covers calls made before the view is bound.
     */
    private void stopChannelAnim() {
        if (channelAnimView != null) {
            channelAnimView.setVisibility(View.GONE);
            if (channelAnimView.getDrawable() instanceof AnimationDrawable) {
                ((AnimationDrawable) channelAnimView.getDrawable()).stop();
            }
        }
    }

    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        boolean ret = super.onCreatePanelMenu(featureId, menu);
        return ret;
    }

    /**
     * Shows the fragment for a radio view id and hides the others in one transaction. Existing
     * fragments are reused by tag and missing ones are created; each branch reports a TabClick
     * event and starts or stops the banner's auto scroll. Unknown ids fall back to the live tab.
     */
    public void goToPage(int index) {
        MLog.info(this, "goToPage index:" + index);
        FragmentManager manager = getSupportFragmentManager();

        Fragment toShow = null;
        String tag = null;
        Fragment tabFragment = manager.findFragmentByTag("TAG_LIVING_FRAGMENT");
        Fragment tabFragment2 = manager.findFragmentByTag("TAG_SHENQU_FRAGMENT");
        Fragment tabFragment3 = manager.findFragmentByTag("TAG_PROFILE_FRAGMENT");
        Fragment preLoginFragment = manager.findFragmentByTag("TAG_PRELOGIN_FRAGMENT");
        Fragment discoveryFragment = manager.findFragmentByTag("TAG_DISCOVERY_FRAGMENT");
        Fragment specFragment = manager.findFragmentByTag("TAB_FIRST_SHARP_GIRLS_FRAMENT");
        BannerGallery bannerGallery = (BannerGallery) findViewById(R.id.banner_gallery);
        // Requests for the shenqu tab are redirected to the live tab before the switch.
        if (index == R.id.shenqu) {
            index = R.id.channel;
        }
        switch (index) {
            case R.id.channel:
                if (tabFragment == null) {
                    tabFragment = LivingFragment.newInstance();
                }
                tag = "TAG_LIVING_FRAGMENT";
                toShow = tabFragment;
                CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "TabClick", "TabLive");
                if (bannerGallery != null) {
                    bannerGallery.startAutoScroll();
                }
                break;
            case R.id.shenqu:
                if (tabFragment2 != null && !ShenquValueHolder.getInstance().getValue().equals("")) {
                    gotoShenquTag(ShenquValueHolder.getInstance().getValue());
                } else if (tabFragment2 != null && followRedDot != null && followRedDot.getVisibility() == View.VISIBLE) {
                    gotoShenquTag("label_follows");
                }
                if (tabFragment2 == null) {
                    tabFragment2 = ShenquFragment.newInstance();
                }
                tag = "TAG_SHENQU_FRAGMENT";
                toShow = tabFragment2;
                CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "TabClick", "TabShenQu");
                if (bannerGallery != null) {
                    bannerGallery.stopAutoScroll();
                }
                break;
            case R.id.rb_discovery:
                if (discoveryFragment == null) {
                    discoveryFragment = DiscoveryFragment.newInstance();
                }
                toShow = discoveryFragment;
                tag = "TAG_DISCOVERY_FRAGMENT";
                // The sharp-girl statistic runs 1500 ms after the discovery tab is selected.
                getHandler().postDelayed(new SharpGirlStatRunnable(this), 1500);
                // Any failure in this cast or call is logged, and the tab switch goes on.
                try {
                    ((DiscoveryFragment) discoveryFragment).setDisplayWakangAnim(displayWakangAnim);
                } catch (Throwable e) {
                    MLog.error(this, e.toString());
                }
                if (bannerGallery != null) {
                    bannerGallery.stopAutoScroll();
                }
                CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "TabClick", "TabDiscover");
                break;
            case R.id.profile:
                MLog.debug(this, "zs----Main --tag " + tag);
                if (tabFragment3 == null) {
                    // Uses the cached instance, so the same ProfileFragment object is added the
                    // first time and found by tag afterwards.
                    tabFragment3 = getProfileFragment();
                }
                toShow = tabFragment3;
                tag = "TAG_PROFILE_FRAGMENT";
                CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "TabClick", "TabUser");
                if (bannerGallery != null) {
                    bannerGallery.stopAutoScroll();
                }
                break;
            default:
                if (tabFragment == null) {
                    tabFragment = LivingFragment.newInstance();
                }
                tag = "TAG_LIVING_FRAGMENT";
                toShow = tabFragment;
                CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "TabClick", "TabLive");
                if (bannerGallery != null) {
                    bannerGallery.startAutoScroll();
                }
                break;
        }

        // Both branches restore the normal layout params; only non-live tabs post a delayed
        // runnable when the bottom bar's height differs from headerHeight.
        if (index != R.id.channel && index != R.id.shenqu) {
            contentContainer.setLayoutParams(normalLayoutParams);
            if (headerHeight != bottomBar.getLayoutParams().height) {
                getHandler().postDelayed(new NoopRunnable(this), 500);
            }
        } else {
            contentContainer.setLayoutParams(normalLayoutParams);
        }

        MLog.info(this, "xuwakao, tag = " + tag + ", toShow = " + toShow);

        if (null != toShow) {
            tabGroup.check(index);

            // A new MenuInfo is built for each switch, so a saved state always reflects the last
            // shown tab.
            menuInfo = new MenuInfo();
            menuInfo.templateId = index;

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

            // Other tabs are hidden rather than removed, which keeps their views and state for the
            // next switch.
            if (toShow != tabFragment && tabFragment != null) {
                transaction.hide(tabFragment);
            }
            if (toShow != tabFragment2 && tabFragment2 != null) {
                transaction.hide(tabFragment2);
            }
            if (toShow != tabFragment3 && tabFragment3 != null) {
                transaction.hide(tabFragment3);
            }
            if (toShow != discoveryFragment && discoveryFragment != null) {
                transaction.hide(discoveryFragment);
            }
            // The special first-tab fragment is hidden while the first nav tab has spec tabs;
            // otherwise it is removed outright, for example after clearFirstPage has emptied them.
            if ((toShow != specFragment) && (specFragment != null)) {
                List<Tab> specLs = null;
                if (sharpTabs != null && sharpTabs.size() > 0) {
                    specLs = sharpTabs.get(0).specTabs;
                }

                if ((specLs != null) && (specLs.size() > 0)) {
                    transaction.hide(specFragment);
                } else {
                    transaction.remove(specFragment);
                }

            }
            // The pre-login fragment is removed, not hidden, whenever another fragment is shown.
            if (toShow != preLoginFragment && preLoginFragment != null) {
                transaction.remove(preLoginFragment);
            }
            // A detached fragment is reattached, a new one is added to content_container under its
            // tag so later findFragmentByTag calls find it, and an added but hidden one is shown.
            if (toShow.isDetached()) {
                transaction.attach(toShow);
            } else if (!toShow.isAdded()) {
                transaction.add(R.id.content_container, toShow, tag);
            } else {
                if (toShow.isHidden()) {
                    transaction.show(toShow);
                }
            }
            // commitAllowingStateLoss returns a negative number when the transaction is not added
            // to the back stack, as here, so pending transactions run at once and the fragment is
            // in place when this method returns.
            int r = transaction.commitAllowingStateLoss();
            if (r < 0) {
                getSupportFragmentManager().executePendingTransactions();
            }
            // Example: the first live selection reloads menus and sets the flag; selecting live
            // again while it is set first resets the nav id to -1; any other tab clears the flag.
            if (tag == "TAG_LIVING_FRAGMENT" && null != toShow) {
                if (livingNeedRefresh) {
                    ((LivingFragment) toShow).setNavId(-1);
                }
                livingNeedRefresh = true;
                ((LivingFragment) toShow).requestMenuInfos();
            } else {
                livingNeedRefresh = false;
            }
        }
    }

    /**
     * Returns the field itself, not a copy.
     */
    public ArrayList<MenuTab> getMenuTabs() {
        return menuTabs;
    }

    private ArrayList<MenuTab> menuTabs;

    /**
     * Shuffles in place by swapping each position with a random index in [0, size) and returns the
     * same list object; an empty list comes back untouched. Example with three items: i = 0, 1 and
     * 2 each swap with one randomly chosen position.
     */
    public static List<LiveItem> randomList(List<LiveItem> list) {
        Random r = new Random();
        for (int i = 0; i < list.size(); i++) {
            int rand = r.nextInt(list.size());
            LiveItem tem = list.get(i);
            list.set(i, list.get(rand));
            list.set(rand, tem);
        }
        return list;
    }

    /**
     * Wall-clock time of the last recommendation list received.
     */
    long recommendTime = -1;
    /**
     * Filled by the first non-empty onSharpTabs result; goToPage and clearFirstPage read its first
     * entry.
     */
    private ArrayList<NavTabs> sharpTabs = null;

    public void recommendLiving(LiveItem recommendItem) {
    }

    List<LiveItem> recommendList = new ArrayList<LiveItem>();
    LiveItem recommendItem = null;

    @Override
    public void onGetRecommendInfos(List<LiveItem> recommendLiving, Boolean goOldFragment) {
        MLog.info("WSHAO", "recommendLiving:" + recommendLiving + " goin:" + goOldFragment);
        if (recommendLiving == null) {
            return;
        }
        // recommendList refers to the same list object, so removing the chosen item below also
        // removes it from recommendList.
        recommendList = recommendLiving;
        recommendTime = System.currentTimeMillis();
        // With a previous pick, the first entry whose sid differs is chosen, and the old pick
        // stays if none differs. Example: previous sid 10 and sids [10, 20, 30] give 20. Without a
        // previous pick the list must be non-empty, since get(0) is called.
        if (recommendItem != null) {
            for (int i = 0; i < recommendLiving.size(); i++) {
                if (recommendItem.sid != recommendLiving.get(i).sid) {
                    recommendItem = recommendLiving.get(i);
                    break;
                }
            }
        } else {
            recommendItem = recommendLiving.get(0);
        }

        // No channel means a top sid of 0 or the No_Channel state; the entry then shows the
        // no-channel view instead of the avatars.
        if ((int) CoreManager2.getChannelCore().getCurrentChannelInfo().topSid == 0 || CoreManager2.getChannelCore().getChannelState() == ChannelState.No_Channel) {
            stopChannelAnim();
            noChannelView.setVisibility(View.VISIBLE);
            channelAvatar.setVisibility(View.GONE);
            subChannelAvatar.setVisibility(View.GONE);
            // With goOldFragment the user is taken straight into the recommended channel, the item
            // is dropped from the list so the next pick differs, and the return skips the menu
            // refresh.
            if (goOldFragment && recommendItem != null) {
                ActivityNavigator.openChannelWithAnimation(this, noChannelView, recommendItem.sid, recommendItem.ssid, "12002");
                CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "Live", "LiveRandom");
                try {
                    recommendLiving.remove(recommendItem);
                    recommendItem = null;
                } catch (Exception e) {
                }
                return;
            }
        }
        // Otherwise the live fragment is asked to reload its menus.
        requestMenuInfos();
    }

    /**
     * Shown when a follow check reports private updates; hidden on logout, on kick-off and on a
     * logged-out start.
     */
    private ImageView followRedDot;

    public ShenquFragment getShenquFragment() {
        return (ShenquFragment) getSupportFragmentManager().findFragmentByTag("TAG_SHENQU_FRAGMENT");
    }

    /**
     * Does nothing when the live fragment has not been added yet.
     */
    public void requestMenuInfos() {
        LivingFragment tabFragment = (LivingFragment) getSupportFragmentManager().findFragmentByTag("TAG_LIVING_FRAGMENT");
        if (tabFragment != null) {
            tabFragment.requestMenuInfos();
        }
    }

    public void hideShenquRedDot() {
        ShenquFragment tabFragment = (ShenquFragment) getSupportFragmentManager().findFragmentByTag("TAG_SHENQU_FRAGMENT");
        if (tabFragment != null) {
            tabFragment.hideRedDot();
        }
    }

    public void gotoShenquTag(String TagName) {
        ShenquFragment tabFragment2 = (ShenquFragment) getSupportFragmentManager().findFragmentByTag("TAG_SHENQU_FRAGMENT");
        if (tabFragment2 != null) {
            tabFragment2.gotoTabList(TagName);
        }
    }

    public ArrayList<NavTabs> getmInfos() {
        return sharpTabs;
    }

    /**
     * Empties the first nav tab's spec tabs, which makes the next goToPage remove the special
     * fragment rather than hide it.
     */
    public void clearFirstPage() {
        if ((sharpTabs != null) && (sharpTabs.size() > 0) && (sharpTabs.get(0).specTabs != null)) {
            sharpTabs.get(0).specTabs.clear();
        }

    }

    @Override
    public void onSharpInfos(Object tabs) {

    }

    /**
     * Empty or null results are ignored, and only the first accepted list is kept; later results
     * are dropped while sharpTabs is non-null.
     */
    @Override
    public void onSharpTabs(int result, List<NavTabs> navTabInfos) {
        if (navTabInfos == null || navTabInfos.size() <= 0) {
            return;
        }
        if (sharpTabs == null) {
            sharpTabs = new ArrayList<NavTabs>();
            sharpTabs.clear();
            sharpTabs.addAll(navTabInfos);
        }
    }

    @Override
    public void onQueryUnReadMessageCount(int unReadCount) {
    }

    @ClientEvent(IShenquClient.class)
    public void onCheckShenquMyFollow(int onCheckResultCode, boolean havePrivate, Map<String, String> attach) {
        MLog.debug(this, "onCheckShenquMyFollow result=" + onCheckResultCode + ", needRefresh=" + havePrivate);
        // Only a successful check with private updates changes the dot, and only to visible; this
        // callback never hides it.
        if (onCheckResultCode == 0 && havePrivate) {
            if (followRedDot != null) {
                followRedDot.setVisibility(View.VISIBLE);
            }
        }
    }

    @ClientEvent(IShenquClient.class)
    public void onQueryShenquTabListRank(long result, List<Map<String, String>> dataList,
                                         Map<String, String> attach) {
        MLog.debug(this, "onQueryShenquTabListRank result=%d,listSize=%d", result, dataList == null ? 0 : dataList.size());
        // Refreshes follows once, at the first tab whose template type is template_follows, for a
        // logged-in user with a successful result.
        if (result == 0 && isLogined()) {
            if (CollectionUtils.isEmpty(dataList)) {
                return;
            }
            int size = dataList.size();
            for (int i = 0; i < size; i++) {
                String tabType = dataList.get(i).get("tab_template_type");
                MLog.debug(this, "tabType=" + tabType);
                if (tabType != null && tabType.equals("template_follows")) {
                    CoreManager2.getCore(ShenquCore.class).refreshFollows();
                    break;
                }
            }
        }
    }

    ChannelStatsManager channelStatsManager;

    @ClientEvent(IChannelClient.class)
    public void onChannelChanged(ChannelInfo channel) {
        String thumb = "";
        MLog.info("onChannelChanged", "onChannelChanged:" + CoreManager2.getChannelCore().getChannelState());
        // The top sid is cast to int; the singer thumb is looked up only for a non-zero sid with
        // an added live fragment, and is used only in the log line.
        int topSid = (int) CoreManager2.getChannelCore().getCurrentChannelInfo().topSid;
        LivingFragment tabFragment = (LivingFragment) getSupportFragmentManager().findFragmentByTag("TAG_LIVING_FRAGMENT");
        MLog.info("onChannelChanged", "onChannelChanged main:" + tabFragment);
        if (tabFragment != null && tabFragment.getSingerinfo(topSid) != null && topSid != 0) {
            thumb = tabFragment.getSingerinfo(topSid).thumb;
        }
        MLog.info("onChannelChanged", "onChannelChanged thumb:" + thumb);

        // The visible state of the entry is rebuilt from the channel core.
        refreshChannelState();
    }

    /**
     * Answers the queryAnchorInfo call made in refreshChannelState; a non-empty snapshot replaces
     * the default portrait on the channel avatar.
     */
    @Override
    public void onGetAnchorInfo(AnchorLiveInfo anchor, int resCode) {
        MLog.info("WSHAO", "onGetAnchorInfo info.validate():" + (anchor != null && anchor.validate()));
        if (anchor != null && !CollectionUtils.isNullOrEmpty(anchor.snapshot)) {
            MLog.info("WSHAO", "onGetAnchorInfo info.snapshot:" + anchor.snapshot);
            ImageLoader.getInstance().loadImage(anchor.snapshot, channelAvatar, ImageOptions.defaultOptions(), 0);
        }
    }

    /**
     * Only No_Channel and In_Channel change the views; any other state leaves the entry as it is.
     */
    private void refreshChannelState() {
        MLog.info("WSHAO", "getChannelState():" + CoreManager2.getChannelCore().getChannelState());
        switch (CoreManager2.getChannelCore().getChannelState()) {
            case No_Channel:
                stopChannelAnim();
                noChannelView.setVisibility(View.VISIBLE);
                channelAvatar.setVisibility(View.GONE);
                subChannelAvatar.setVisibility(View.GONE);
                break;
            case In_Channel:
                noChannelView.setVisibility(View.GONE);
                channelAvatar.setVisibility(View.VISIBLE);
                subChannelAvatar.setVisibility(View.VISIBLE);
                if (channelAnimView != null) {
                    channelAnimView.setVisibility(View.VISIBLE);
                    if (channelAnimView.getDrawable() instanceof AnimationDrawable) {
                        // setVisible(true, true) restarts the drawable from its first frame before
                        // start() runs it.
                        channelAnimView.getDrawable().setVisible(true, true);
                        ((AnimationDrawable) channelAnimView.getDrawable()).start();
                    }
                }
                ChannelInfo channel = CoreManager2.getChannelCore().getCurrentChannelInfo();
                // The default portrait is shown first; the anchor query below may replace it
                // through onGetAnchorInfo.
                ImageLoader.getInstance().loadImageResource(R.drawable.default_portrait, channelAvatar, ImageOptions.defaultOptions());
                MLog.info("WSHAO", "channelinfo.topSid:" + channel.topSid + "   channelinfo.subSid:" + channel.subSid);
                channelStatsManager.queryAnchorInfo(channel.topSid, channel.subSid, 1);
                break;
        }
    }

    /**
     * Back is handled in layers: fragment back stack, sub fragment, channel introduction view,
     * shenqu tab back to live, the live stay window, then closing the app. Each layer that
     * consumes the key returns false; only the final exit returns true.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isReturn = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            try {
                if (getSupportFragmentManager().popBackStackImmediate()) {
                    return false;
                }
            } catch (IllegalStateException e) {
                MLog.error(this, e.toString());
                return false;
            }

            View subView = findViewById(R.id.channel_introduction_sub);
            if (SubManager.getInstance().getSubFragment(this).isShowing) {
                SubManager.getInstance().getSubFragment(this).hideView();
                return false;
            }
            // The live fragment toggles this view off; without a live fragment the check falls
            // through to the later layers.
            if (subView.getVisibility() == View.VISIBLE) {
                LivingFragment living = (LivingFragment) getSupportFragmentManager().findFragmentByTag("TAG_LIVING_FRAGMENT");
                if (living != null) {
                    living.toggerStatus();
                    return false;
                }
            }
            Fragment shenquFragment = getSupportFragmentManager().findFragmentByTag("TAG_SHENQU_FRAGMENT");
            if (shenquFragment != null && shenquFragment.isVisible()) {
                LivingFragment living = (LivingFragment) getSupportFragmentManager().findFragmentByTag("TAG_LIVING_FRAGMENT");
                if (living != null) {
                    // Resets the live nav id before switching back, so the live tab opens on its
                    // default position.
                    living.setNavId(-1);
                }
                goToPage(R.id.channel);
            } else {
                LivingFragment living = (LivingFragment) getSupportFragmentManager().findFragmentByTag("TAG_LIVING_FRAGMENT");
                if (living != null && living.isVisible()) {
                    if (living.hasShowBackStayWin()) {
                        living.showBackStayWin();
                        return false;
                    }
                }

                if (guessJoyView != null && guessJoyView.getVisibility() == View.VISIBLE) {
                    guessJoyView.setVisibility(View.GONE);
                    // The guess-joy view is closed and the close is reported, but the exit still
                    // goes ahead.
                    CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "GuessJoy", "Close");
                }
                // Core resources are released in this order before finish, so nothing in the cores
                // is used after this point.
                CoreManager2.getCore(ShenquCore2.class).release();
                // release the core resources before leaving
                CoreManager2.terminate();
                finish();
                isReturn = true;
            }
            return isReturn;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Applies the theme's close animations read in onCreate; it must run after super.finish to
        // override the default transition.
        overridePendingTransition(activityEnterAnim, activityExitAnim);
    }

    @Override
    public void onLogout() {
        super.onLogout();
        // Logout hides both the follow and noble badges.
        if (followRedDot != null) {
            followRedDot.setVisibility(View.GONE);
        }
        dismissNobleNoticeRedDot();
    }

    @Override
    public void onLoginSucceed(long uid) {
        super.onLoginSucceed(uid);

        refreshProfileTab();
        MLog.debug(this, "onLoginSucceed");
        CoreManager.getCore(ISharpGirlCore.class).refresh();
        // Without a shenqu fragment a follow check runs, which may light the follow dot; with one,
        // follows are refreshed only if it holds a saved follow index of 0 or more.
        if (getShenquFragment() == null) {
            CoreManager2.getCore(ShenquCore.class).checkMyFollow();
        } else {
            if (getShenquFragment().getSaveFollowIndex() >= 0) {
                CoreManager2.getCore(ShenquCore.class).refreshFollows();
            }
        }
    }

    /**
     * Re-runs goToPage only while the profile tab is checked, so the profile view is rebuilt after
     * login changes.
     */
    void refreshProfileTab() {
        if (tabGroup.getCheckedRadioButtonId() == R.id.profile) {
            goToPage(R.id.profile);
        }
    }

    /**
     * Creates the fragment lazily once per activity object and returns the same instance
     * afterwards.
     */
    private ProfileFragment getProfileFragment() {
        if (profileFragment == null) {
            profileFragment = ProfileFragment.newInstance();
        }
        return profileFragment;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are forwarded to the profile fragment found by tag, if it has been added.
        ProfileFragment profileFragment = (ProfileFragment) getSupportFragmentManager().findFragmentByTag("TAG_PROFILE_FRAGMENT");
        if (profileFragment != null) {
            profileFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        MLog.debug("zs", "zs---IProtoMgr.instance().deInit()--onNewIntent");
        // Unlike onCreate, there is no return after exiting; the else branch keeps the rest from
        // running.
        boolean exit = intent.getBooleanExtra("MENU_EXIT", false);
        MLog.verbose(this, "shobal exit=" + exit);
        if (exit) {
            finish();
            System.exit(0);
        } else {
            int tabIndex = intent.getIntExtra("MAIN_MENU_ID", Integer.MIN_VALUE);
            MLog.error(this, "xuwakao, menuId = " + tabIndex + ", intent = " + intent);

            // The tab is shown in place, whereas onCreate only sets the start tab.
            if (tabIndex != Integer.MIN_VALUE) {
                LivingFragment tabFragment = (LivingFragment) getSupportFragmentManager().findFragmentByTag("TAG_LIVING_FRAGMENT");

                if (null != tabFragment) {
                    tabFragment.showTab(tabIndex);
                }
            }
            Uri uri = intent.getData();
            MLog.verbose(this, "shobal  gotouri=" + uri);
            // Same URI routing as in onCreate: the action parameter for http, the whole string for
            // the custom scheme.
            if (uri != null) {
                if (uri.toString().startsWith("http")) {
                    String path = uri.getQueryParameter("action");
                    ApiRouter.getInstance().handleUriString(this, path, true);
                } else if (uri.toString().startsWith("garvato")) {
                    ApiRouter.getInstance().handleUriString(this, uri.toString(), true);
                }
            }
            // An update intent terminates the cores, logging any exception, and goes straight to
            // the forced update check, skipping tab and channel handling.
            if (intent.getBooleanExtra("MAIN_UPDATE_ID", false)) {
                try {
                    CoreManager2.terminate();
                } catch (Exception e) {
                    MLog.error(this, "IProtoMgr.instance().deInit()--- NullPointerException");
                }
                MLog.debug("zs", "zs---MainActivity() --onNewIntent-update");
                checkForceUpdate();
            } else {
                int tabId = intent.getIntExtra("MAIN_TAB_ID", Integer.MIN_VALUE);
                MLog.verbose(this, "shobal tabId=" + tabId + " shengquId=" + R.id.shenqu);
                displayWakangAnim = intent.getBooleanExtra("param_wankang", false);
                MLog.verbose(this, "mDisplayWakangAnim=" + displayWakangAnim);
                if (tabId != Integer.MIN_VALUE) {
                    goToPage(tabId);
                }
                long shenquid = intent.getLongExtra("com.yy.mobile.ui.shenqu.shenqu_id", Long.MIN_VALUE);
                String videourl = intent.getStringExtra("param_video_url");
                // Channel routing runs only when the intent lacks a shenqu id or a video url.
                // Example: id 5 with a url skips it; a missing id falls through to
                // gotoChannelFromIntent.
                if (shenquid == Long.MIN_VALUE || StringUtils2.isEmpty(videourl)) {
                    MLog.warn(this, "xuwakao, shenqu id = " + shenquid + ", videourl = " + videourl);
                    gotoChannelFromIntent(intent);
                }
            }
        }
    }

    private RelativeLayout.LayoutParams normalLayoutParams;
    private RelativeLayout.LayoutParams fullLayoutParams;
    private int headerHeight;
    private ImageView nobleRedDot;

    /**
     * Also a ClientEvent, so the identity core can hide the dot directly; onLogout and
     * onNobleOverDue call it as well.
     */
    @ClientEvent(IEntIdentityClient.class)
    public void dismissNobleNoticeRedDot() {
        if (nobleRedDot != null) {
            nobleRedDot.setVisibility(View.GONE);
        }
    }

    @ClientEvent(IEntIdentityClient.class)
    public void onNobleOverDue(int result, long uid, int IsOverdue, String overtime, String nowTime, int renewNum) {
        MLog.debug("hsj", "onNobleOverDue result=" + result + ",uid=" + uid + ",isOverdue=" + IsOverdue
                + ",overtime=" + overtime + ",nowtime=" + nowTime + ",renewNum=" + renewNum);
        // Acts only on a successful result for the current user; overtime and nowTime must be
        // numeric strings, since Long.parseLong throws on anything else.
        if (result == 0 && CoreManager2.getAuthCore().getUserId() == uid) {
            long overTime = Long.parseLong(overtime);
            long nowDateTime = Long.parseLong(nowTime);
            // For a user who has the click_type_me noble title, the dot is left unchanged.
            if (!CoreManager.getCore(NobleService.class).hasNobleTitle("click_type_me")) {
                if (IsOverdue == 0) {
                    // show the red dot when the noble expires within 7 days
                    if ((overTime - nowDateTime) > 0 && (overTime - nowDateTime) <= (7 * 24 * 3600)) {
                        // The window is 7 * 24 * 3600 = 604800, the seconds in seven days, so both
                        // values count seconds. Example: overtime 1000000 and nowTime 500000
                        // differ by 500000, which is at most 604800, so the dot shows; a
                        // difference of 0 or less hides it.
                        nobleRedDot.setVisibility(View.VISIBLE);
                    } else {
                        dismissNobleNoticeRedDot();
                    }
                } else {
                    dismissNobleNoticeRedDot();
                }
            }

        }
    }
}
