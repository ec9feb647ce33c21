/*
 * Shows one anchor's profile: a header with avatar, nickname, live status, fan count, noble badge
 * and a subscribe or sign area, above a ViewPager of tabs that come from ArtistCore's tab list.
 * onCreate reads the anchor uid, binds every widget into the shared `views` holder, then sends a
 * batch of core and HTTP requests. Their results come back through the @ClientEvent methods, which
 * check the uid and write into `views`. Several of those methods drop results while `isResumed` is
 * false. The header scroll helper and touch callback coordinate header collapse with each page's
 * ScrollableListener and with the sticky bottom views that the pager adapter collects.
 */
package com.yy.mobile.ui.profile.anchor;

import com.duowan.mobile.jlmusic.R;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FixedFragmentStatePagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.yy.mobile.http.RequestManager;
import com.yy.mobile.http.RequestParams;
import com.yy.mobile.http.RequestParamsImpl;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.image.ImageQuality;
import com.yy.mobile.image.ImageSize;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.richtext.editor.RichTextView;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.channel.sendheart.HeartIconResolver;
import com.yy.mobile.ui.home.FaceHelper;
import com.yy.mobile.ui.profile.ProfileLevelIcons;
import com.yy.mobile.ui.utils.NobleIconHelper;
import com.yy.mobile.ui.widget.FixedTouchViewPager;
import com.yy.mobile.ui.widget.MarqueeLayout;
import com.yy.mobile.ui.widget.PagerSlidingTabStrip;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.ui.widget.dialog.DialogItem;
import com.yy.mobile.ui.widget.headerviewpager.HeaderScrollCallback;
import com.yy.mobile.ui.widget.headerviewpager.HeaderScrollHelper;
import com.yy.mobile.ui.widget.headerviewpager.HeaderTouchCallback;
import com.yy.mobile.ui.widget.headerviewpager.ScrollableListener;
import com.yy.mobile.ui.widget.headerviewpager.StickyBottomProvider;
import com.yy.mobile.ui.widget.headerviewpager.TouchCallbackLayout;
import com.yy.mobile.util.NetworkUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.TimeUtils;
import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ApiUrls;
import com.garvato.core.ClientEvent;
import com.garvato.core.CoreError;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.artist.AnchorTabInfo;
import com.garvato.core.artist.ArtistCore;
import com.garvato.core.artist.ArtistSignInfo;
import com.garvato.core.artist.IArtistClient;
import com.garvato.core.auth.IAuthClient;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.channel.heart.IChannelHeartCore;
import com.garvato.core.channel.heart.IChannelHeartClient;
import com.garvato.core.gallery.GalleryManager;
import com.garvato.core.gallery.IGalleryCore;
import com.garvato.core.noble.IEntIdentityClient;
import com.garvato.core.noble.NobleService;
import com.garvato.core.profile.EntUserInfo;
import com.garvato.core.profile.IProfileClient;
import com.garvato.core.profile.ProfileCore;
import com.garvato.core.statistic.StatisticsClient;
import com.garvato.core.subscribe.ISubscribeClient;
import com.garvato.core.subscribe.SubscribeService;
import com.garvato.core.truelove.TrueLoveInfo;
import com.garvato.core.user.IUserClient;
import com.garvato.core.user.UserInfo;
import com.garvato.core.utils.StringChecker;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
 * 新主播页
 */
public class NewAnchorInfoActivity extends BaseActivity {
   
    /**
     * Uid of the profile owner. It is 0 when the intent has no extra, and every client callback
     * compares its uid argument with it so that replies for other users are ignored.
     */
    long anchorUid;
    private TouchCallbackLayout touchLayout;
    View headerView;
    
    FrameLayout.LayoutParams headerLayoutParams;
    FrameLayout.LayoutParams viewPagerLayoutParams;
    AnchorTabPagerAdapter tabPagerAdapter;
    private SimpleTitleBar titleBar;
    
    /**
     * 默认选中的标签类型 
     */
    private int initialTabId = 0;
    /**
     * Shared mutable state for the header widgets and flags (subscribed, nobleLevel, heartGrade,
     * signed, hasLargeAvatar). The helper listener classes, all built with this activity, read and
     * write it.
     */
    NewAnchorInfoViewHolder views = new NewAnchorInfoViewHolder(this);
    /** The number last tapped in the nickname (NickNameClickListener), for the number menu. */
    long anchorDataStamp;
    FixedTouchViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;
    /**
     * Starts as an empty instance so code that reads it before the first profile reply does not
     * see null. onRequestProfile replaces it only for this anchor's uid.
     */
    EntUserInfo entUserInfo = new EntUserInfo();
    /**
     * Comes from the user cache in onCreate and may be null until onRequestDetailUserInfo delivers
     * a UserInfo. updateAvatar falls back to the default portrait while it is null.
     */
    UserInfo userInfo;
    /**
     * Header height and tab offset, both in pixels from dimension resources. They place the pager
     * below the header in onCreate, and tabBarOffset is also the sticky-view offset used on page
     * change.
     */
    int headerHeight;
    int tabBarOffset;
    Interpolator interpolator = new DecelerateInterpolator();
    HeaderScrollHelper scrollHelper;
    /**
     * Filled in instantiateItem and keyed by page position. No code shown here removes entries, so
     * a position keeps the last fragment instantiated for it.
     */
    SparseArray<ScrollableListener> scrollables = new SparseArray<>();
    private long artistSignUid = 0;
    /**
     * Gates the profile, noble, heart and sign callbacks. It starts true so replies to the
     * requests sent in onCreate, before the first onResume, are not dropped.
     */
    private boolean isResumed = true;//for some client callback data if isResumed==false ,return;
    private boolean isSelf = false;
    /**
     * Consulted in insertion order by onBackPressed. The first listener that returns true consumes
     * the back press.
     */
    private List<BackPressListener> backPressListeners = new ArrayList<BackPressListener>();
    
    /**
     * Null and already-registered listeners are ignored, so each listener is called at most once
     * per back press.
     */
    public void addOnBackPressedListener(BackPressListener listener) {
        if (listener != null && !backPressListeners.contains(listener)){
            backPressListeners.add(listener);
        }
    }
    
    public void removeOnBackPressedListener(BackPressListener listener) {
        if (listener != null){
            backPressListeners.remove(listener);
        }
    }

    /**
     * Saves the uid and subscribe flag under the same keys the intent uses. onCreate reads them
     * back from the bundle only in the branch taken when getIntent() returns null.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("extra_anchor_uid", anchorUid);
        outState.putBoolean("extra_is_subscribed", views.subscribed);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_anchor_info);

        // The intent takes priority over saved state. initialTabId is only read from the intent
        // and otherwise keeps its default of 0.
        if (getIntent() != null) {
            anchorUid = getIntent().getLongExtra("extra_anchor_uid", 0);
            initialTabId = getIntent().getIntExtra("extra_tab_id", 0);
            views.subscribed = getIntent().getBooleanExtra("extra_is_subscribed", false);
        } else if (savedInstanceState != null) {
            anchorUid = savedInstanceState.getLong("extra_anchor_uid", 0);
            views.subscribed = savedInstanceState.getBoolean("extra_is_subscribed", false);
        }
        
        // This comparison does not check login, unlike isSelf(long). onLoginSucceed recomputes it
        // after a login.
        isSelf = anchorUid == CoreManager2.getAuthCore().getUserId();
        headerHeight = getResources().getDimensionPixelSize(R.dimen.mcid_room_sucid_header_height);
        tabBarOffset = getResources().getDimensionPixelSize(R.dimen.mcid_room_sucid_header_tab_offset);

        scrollHelper = new HeaderScrollHelper(this, headerScrollListener);
        userInfo = CoreManager2.getUserCore().getCacheUserInfoByUid(anchorUid);
       
        touchLayout = (TouchCallbackLayout) findViewById(R.id.webview_layout);
        touchLayout.setTouchCallback(touchCallback);
        
        headerView = findViewById(R.id.webview_header);
        headerLayoutParams = (FrameLayout.LayoutParams) headerView.getLayoutParams();
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        viewPager = (FixedTouchViewPager) findViewById(R.id.webview_container);
        viewPagerLayoutParams = (FrameLayout.LayoutParams) viewPager.getLayoutParams();
        // Keeps up to four pages on each side of the current page alive. Those pages stay
        // registered in scrollables and stickyViews instead of being rebuilt on every swipe.
        viewPager.setOffscreenPageLimit(4);

        // Copies the core's tab list into a new list, so the adapter's page count does not change
        // if the core's list changes later.
        List<AnchorTabInfo> tabs = new ArrayList<>();
        tabs.addAll(CoreManager2.getCore(ArtistCore.class).getAnchorTabList());
        tabPagerAdapter = new AnchorTabPagerAdapter(getSupportFragmentManager(), tabs);
        
        viewPager.setAdapter(tabPagerAdapter);
        tabStrip.setViewPager(viewPager);
        tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int position) {
                // Guards against a position past the end of the tab list before the tab type is
                // read for the statistics events.
                if (tabPagerAdapter != null &&
                        tabPagerAdapter.getTabs() != null &&
                        position < tabPagerAdapter.getTabs().size()) {
                    AnchorTabInfo tabInfo = tabPagerAdapter.getTabs().get(position);
                    if (tabInfo != null) {
                        CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId()
                                , "0901",
                                "tab_" + tabInfo.tabType);
                        if (tabInfo.tabType == 1) {
                            CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "0902", "0001");
                        } else if (tabInfo.tabType == 2) {
                            CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "0902", "0003");
                        } else if (tabInfo.tabType == 3) {
                            CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "0902", "0002");
                        }
                    }
                    // When a new page is selected while the header is open (isCollapsed answers
                    // true then), its sticky views jump at once (duration 0) to -tabBarOffset.
                    // This keeps them in line with the open header.
                    if (scrollHelper.isCollapsed()) {
                        animateStickyViews(-tabBarOffset, 0L, null);
                    }
                }

            }
        });

        titleBar = (SimpleTitleBar) findViewById(R.id.title_bar);
        // Makes only the title bar background fully transparent at start; the bar's buttons and
        // title stay visible.
        titleBar.getBackground().setAlpha(0); // 只是把背景透明掉

        titleBar.setLeftButton(R.drawable.icon_nav_return, new FinishClickListener(this));
        titleBar.setCustomLayout(R.layout.view_simple_title_bar_more);
        titleBar.findViewById(R.id.btn_more).setOnClickListener(new ContextClickListener(this));
        // The "more" button is hidden only when the user is logged in and viewing their own page.
        // A logged-out user always sees it.
        if (isLogined() && isSelf) {
            titleBar.findViewById(R.id.btn_more).setVisibility(View.GONE);
        } else {
            titleBar.findViewById(R.id.btn_more).setVisibility(View.VISIBLE);
        }

        // The blur interceptor is applied only on the updateAvatar branch that loads the user's
        // own icon.
        views.avatarOptions = new ImageOptions(ImageSize.DEFAULT, ImageQuality.DEFAULT,
            new BlurImageInterceptor(this));

        views.avatarView = (RecycleImageView) findViewById(R.id.avatar_view);
        views.avatarContainer = findViewById(R.id.avatar_container);
        views.nickNameText = (TextView) findViewById(R.id.nick_name);
        views.nickNameRichText = new RichTextView(views.nickNameText, (byte) 0);
        
        views.nickNameText.setOnClickListener(new NewAnchorInfoBaikeClick(this));

        views.heartIcon = (RecycleImageView) findViewById(R.id.zhubo_lv);

        views.friendIcon = (CircleImageView) findViewById(R.id.friend_icon);
        views.friendIcon.setOnClickListener(new NewAnchorInfoAvatarClick(this));
        views.liveStatusText = (TextView) findViewById(R.id.live_status_text);

        findViewById(R.id.channel_icon).setOnClickListener(new NewAnchorInfoLiveClick(this));

        views.liveStatusIcon = (ImageView) findViewById(R.id.live_status_icon);
        views.fansCountText = (TextView) findViewById(R.id.fans_count);

        views.fansCountText.setOnClickListener(new NewAnchorInfoStatsClick(this));

        views.subscribeButton = findViewById(R.id.subscribe_button);
        views.subscribeButtonText = (TextView) findViewById(R.id.subscribe_button_text);
        views.subscribeButton.setOnClickListener(new NewAnchorInfoSubscribeClick(this));
        views.subscribeContainer = findViewById(R.id.subscribe_container);
        views.signDivider = findViewById(R.id.sign_divider);
        views.signStatusText = (TextView) findViewById(R.id.sign_status);

        // 爵位
        views.nobleBadgeContainer = findViewById(R.id.noble_container);
        views.leftBadge = (RecycleImageView) findViewById(R.id.left_badge);
        views.nobleBadge = (RecycleImageView) findViewById(R.id.noble_badge);
        views.rightBadge = (RecycleImageView) findViewById(R.id.right_badge);
        views.nobleLevelText = (TextView) findViewById(R.id.noble_level);

        views.timeText = (TextView) findViewById(R.id.time_text);
        // Set once, at creation time. Nothing shown here refreshes it afterwards.
        views.timeText.setText("" + TimeUtils.format(System.currentTimeMillis()));

        // Passing true stops showRedPoint from calling updateAvatar itself, because updateAvatar
        // runs on the next line anyway.
        showRedPoint(true);

        updateAvatar();
        updateSubscribeButton();

        // Below API 11 there is no setTranslationY, so the pager is pushed down with a top margin
        // of header height plus tab offset. Newer versions only translate it by tabBarOffset.
        if (Build.VERSION.SDK_INT < 11) {
            viewPagerLayoutParams.topMargin = tabBarOffset + headerHeight;
            viewPager.setLayoutParams(viewPagerLayoutParams);
        } else {
            viewPager.setTranslationY(tabBarOffset);
        }

        // Sends the requests whose replies arrive in the @ClientEvent methods below: user detail,
        // profile, fan count, subscribe state, noble info, heart level and intimacy. All widgets
        // must already be bound at this point.
        CoreManager2.getUserCore().requestDetailUserInfo(anchorUid, false);
        CoreManager.getCore(ProfileCore.class).requestProfile(anchorUid);
        CoreManager.getCore(ProfileCore.class).queryFansNum(anchorUid);

        if(!isSelf(anchorUid)){
            CoreManager.getCore(SubscribeService.class).querySubscribe(anchorUid);
        }

        Vector<Uint32> uids = new Vector<Uint32>();
        uids.add(Uint32.toUInt(anchorUid));
        CoreManager.getCore(NobleService.class).requestNobleUsers(uids);

        CoreManager.getCore(IChannelHeartCore.class).queryUserInfo(anchorUid);
        // The intimacy query pairs the anchor with the current user and is sent only for a
        // positive uid. It is sent again after each successful subscribe or unsubscribe.
        if(anchorUid > 0)
        	CoreManager.getCore(IChannelHeartCore.class).queryIntimacyInfo(anchorUid, CoreManager2.getAuthCore().getUserId());

        RequestParams request = new RequestParamsImpl();
        request.put("anchorUid", Long.toString(anchorUid));
        // Asks for the anchor's info page by uid. The body goes to httpCallback and failures go to
        // AnchorInfoErrorListener.
        RequestManager.getInstance().addStringRequest(ApiUrls.baikeShowByUid, request, httpCallback, new AnchorInfoErrorListener(this));

        if (!isSelf(anchorUid)) {
            Set<Uint32> set = new HashSet<>();
            set.add(Uint32.toUInt(anchorUid));
            // The reply is handled in onArtistSignInfo. The same query runs again on every
            // onResume, so the sign status stays current after leaving the page and coming back.
            CoreManager.getCore(ArtistCore.class).questArtistSignInfo(0, set, "", 1, 1, 1, 1);
        }

        List<Uint32> hosts = new ArrayList<>();
        hosts.add(new Uint32(anchorUid));
        CoreManager2.getCore(NobleService.class).requestGrowthInfo(CoreManager2.getAuthCore().getUserId(), hosts);

        CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), 
                "0901", "0020");
        
        // selectTab matches by tab type, not by index. With the default 0 it selects a page only
        // if some tab has type 0; otherwise the pager stays on page 0.
        if (initialTabId >= 0) {
        	tabPagerAdapter.selectTab(initialTabId);
        } 
        // Reads whichever page is current after selectTab and reports the same tab-type events
        // that onPageSelected sends for types 1 to 3.
        AnchorTabInfo tabInfo = viewPager.getCurrentItem() < tabPagerAdapter.getTabs().size()
                ? tabPagerAdapter.getTabs().get(viewPager.getCurrentItem()) : null;
        if (tabInfo != null) {
            if (tabInfo.tabType == 1) {
                CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "0902", "0001");
            } else if (tabInfo.tabType == 2) {
                CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "0902", "0003");
            } else if (tabInfo.tabType == 3) {
                CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "0902", "0002");
            }
        }
    }

    /**
     * Builds one fragment per AnchorTabInfo. It also registers each instantiated page with the
     * activity's scroll and sticky-view maps, so header scrolling can reach the page.
     */
    public class AnchorTabPagerAdapter extends FixedFragmentStatePagerAdapter {
        private List<AnchorTabInfo> tabs = new ArrayList<>();

        public AnchorTabPagerAdapter(FragmentManager fm, List<AnchorTabInfo> mTabs) {
            super(fm);
            // Keeps the passed list itself; getTabs returns that same list object.
            tabs = mTabs;
        }

        public final List<AnchorTabInfo> getTabs() {
            return tabs;
        }

        @Override
        public int getCount() {
            return tabs.size();
        }

        /**
         * A tab of kind 0 with a non-empty URL becomes a web page. Otherwise the tab type picks
         * the fragment: 2 gives documents, 3 gives the gallery, and any other type, or a null
         * entry, gives the AnchorShenquFragment list.
         */
        @Override
        public Fragment getItem(int position) {
            BaseFragment f = null;
            AnchorTabInfo info = tabs.get(position);
            if (info != null) {
                if (info.tabKind == 0 && !StringUtils2.isEmpty(info.tabUrl)) {
                    Logger2.info("chenjie", "new anchorinfo... tab ...");
                    f = AnchorWebViewFragment.newInstance(info.tabUrl, false, true);
                    return f;
                }
                switch (info.tabType) {
                    case 2:
                        f = AnchorDocumentFragment.newInstance(anchorUid);
                        break;
                    case 3:

                        AnchorGalleryFragment galleryFragment = AnchorGalleryFragment.newInstance(anchorUid);
                        if (isLogined()) {
                            // 只有在第一次才去拉取数据，刷新
                            if (GalleryManager.pendingComments.get(CoreManager2.getAuthCore().getUserId()) == null) {
                                CoreManager2.getCore(IGalleryCore.class).refreshAlbums();
                            }
                        }
                        f = galleryFragment;
                        break;
                    case 1:
                        default:
                        f = AnchorShenquFragment.newInstance(anchorUid);
                        break;
                }
            }
            return f == null ? AnchorShenquFragment.newInstance(anchorUid) : f;
        }

        /**
         * Every page fragment must implement ScrollableListener; otherwise this throws
         * IllegalStateException when the page is created. Sticky views are collected only on API
         * 11 and above, the same versions that use translation for the pager.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object obj = super.instantiateItem(container, position);
            if (obj instanceof ScrollableListener) {
                scrollables.put(position, (ScrollableListener) obj);
            } else {
                throw new IllegalStateException("Fragment must implements ScrollableListener.");
            }
            if (obj instanceof StickyBottomProvider && Build.VERSION.SDK_INT >= 11) {
                stickyViews.put(position, (StickyBottomProvider) obj);
            }
            return obj;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position).title;
        }

        /**
         * Linear search for the first tab whose tabType equals tabId. For example, with tab types
         * [1, 3, 2], selectTab(2) finds index 2 and moves the pager there. With no match, or an
         * empty list as judged by StringUtils2.isEmpty, the current page is left unchanged.
         */
        public final void selectTab(int tabId) {
            if (!StringUtils2.isEmpty(tabs)) {
                int index = -1;
                for (int i = 0; i < tabs.size(); i++) {
                    if (tabId == tabs.get(i).tabType) {
                        index = i;
                        break;
                    }
                }
                if (index >= 0 && index < tabs.size()) {
                    viewPager.setCurrentItem(index);
                }
            }
        }

    }

    /**
     * Sticky bottom views of the instantiated pages, keyed by position and filled by
     * instantiateItem. animateStickyViews moves all of them together.
     */
    SparseArray<StickyBottomProvider> stickyViews = new SparseArray<>();
    /**
     * Both callbacks are built with this activity, so they can reach scrollHelper, the header and
     * the maps above.
     */
    HeaderTouchCallback touchCallback = new HeaderTouchInterceptor(this);

    HeaderScrollCallback headerScrollListener = new HeaderScrollTouchHandler(this);
    boolean unusedFlag = false;
    long lastActionTime;
    /**
     * Built lazily by getMenuItems and then reused for the life of the activity.
     */
    List<DialogItem> menuItems;
    private ResponseListener httpCallback = new AnchorBaikeResponseListener(this);

    /**
     * 举报结果提示，无网络时提示失败
     */
    static String getReportResultText(Context context) {
        return NetworkUtils.isNetworkAvailable(context) ? "举报成功"
                : "举报失败，请检查网络连接是否正常";
    }

    /**
     * 以给定的时长和插值器平移各页底部的悬浮视图
     */
    void animateStickyViews(float translationY, long duration, Interpolator interpolator) {
        for (int i = 0; i < stickyViews.size(); i++) {
            StickyBottomProvider stickyBottomProvider = stickyViews.valueAt(i);
            if (stickyBottomProvider != null && stickyBottomProvider.getStickyBottomView() != null) {
                if (interpolator == null) {
                    stickyBottomProvider.getStickyBottomView().animate()
                            .translationY(translationY)
                            .setDuration(duration).start();
                } else {
                    stickyBottomProvider.getStickyBottomView().animate()
                            .translationY(translationY)
                            .setDuration(duration).setInterpolator(interpolator).start();
                }
            }
        }
    }

    /**
     * The report entry is always offered. The unsubscribe entry is added only while
     * views.subscribed is true, so the menu has one or two items.
     */
    void showMoreOptionsDialog(Context context) {
        DialogItem reportItem = new DialogItem("举报", new ContextDialogListener(this, context));
        DialogItem unsubscribeItem = new DialogItem("取消关注", new UnsubscribeDialogListener(this));
        List<DialogItem> items = new ArrayList<>();
        items.add(reportItem);
        // 已关注时才提供取消关注
        if (views.subscribed) {
            items.add(unsubscribeItem);
        }
        getDialogManager().showPopupMenu("更多选项", items, "取消");
    }

    /**
     * Both report types only show a message through their listeners, which receive the given
     * context.
     */
    void showReportTypeDialog(Context context) {
        DialogItem illegalItem = new DialogItem("政治,色情等非法内容", new ToastMessageDialogListener(this, context));
        DialogItem vulgarItem = new DialogItem("低俗擦边", new ToastMessageListener(this, context));
        List<DialogItem> items = new ArrayList<>();
        items.add(illegalItem);
        items.add(vulgarItem);
        getDialogManager().showPopupMenu("请选择举报类型", items, "取消");
    }

    /**
     * Creates the four nickname-number actions (join channel, add friend, add group, copy) on the
     * first call. Later calls return the same list, so the item texts come from the resources read
     * at that first call.
     */
    List<DialogItem> getMenuItems() {
        if (menuItems == null) {
            menuItems = new ArrayList<>();
            DialogItem firstItem = new DialogItem(getString(R.string.nick_num_join_channel), new JoinChannelDialogListener(this));
            menuItems.add(firstItem);
            DialogItem secondItem = new DialogItem(getString(R.string.nick_num_add_friend), new AddFriendDialogListener(this));
            menuItems.add(secondItem);
            DialogItem thirdItem = new DialogItem(getString(R.string.nick_num_add_group), new AddGroupDialogListener(this));
            menuItems.add(thirdItem);
            DialogItem fourthItem = new DialogItem(getString(R.string.nick_num_copy), new CopyAnchorIdDialogListener(this));
            menuItems.add(fourthItem);
        }
        return menuItems;
    }

    /**
     * After login, isSelf is recomputed and the subscribe and fan queries are sent again. The new
     * subscribe state reaches the button through onQuerySubscribeResult, not through a direct call
     * here.
     */
    @ClientEvent(value = IAuthClient.class)
    @Override
    public void onLoginSucceed(long uid) {
        isSelf = anchorUid == CoreManager2.getAuthCore().getUserId();
        if(!isSelf(anchorUid)){
            CoreManager.getCore(SubscribeService.class).querySubscribe(anchorUid);
        }
        CoreManager.getCore(ProfileCore.class).queryFansNum(anchorUid);
    }

    /**
     * isResumed is set before the sign query so the gated callbacks are accepted again. The cached
     * userInfo is then replayed through onRequestDetailUserInfo with fromCache true; if it is
     * null, that call only logs.
     */
    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;

        if (!isSelf(anchorUid)) {
            Set<Uint32> set = new HashSet<>();
            set.add(Uint32.toUInt(anchorUid));
            CoreManager.getCore(ArtistCore.class).questArtistSignInfo(0, set, "", 1, 1, 1, 1);
        }

        onRequestDetailUserInfo(anchorUid, userInfo, true, null);
    }

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
    }

    /**
     * Stops at the first listener that handles the event. The activity's default back behaviour
     * runs only if none of them does.
     */
    @Override
    public void onBackPressed() {
        for (BackPressListener listener : backPressListeners) {
            if (listener != null && listener.onBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
    }

    /**
     * Acts only when isSendMsg is 2 and the list is non-empty. It takes the first map's
     * "honourLevel" value, so a value of "5" is shown as "LV5" in orange at size 11.
     */
    @ClientEvent(value = IEntIdentityClient.class)
    public void onQueryNobleInfoByUids(long uid, int isSendMsg, List<Map<String, String>> uids){
    	Logger2.info(this, "result======"+uid+"optType====="+isSendMsg+"list.size====="+uids.size());
		if(uids != null && uids.size() > 0 && isSendMsg == 2){
			String honorLevel =  uids.get(0).get("honourLevel");
			Logger2.info(this, "==honorLevel=="+honorLevel+"==uid=="+uids.get(0).get("uid"));
			views.nobleLevelText.setText("LV"+honorLevel);
			views.nobleLevelText.setTextSize(11);
			views.nobleLevelText.setTextColor(Color.parseColor("#c45704"));
		}
	}

    /**
     * canScrollHeader false shows the header nickname and hides the title bar text; true does the
     * reverse. A progress value outside [0, 1] changes only this visibility and leaves the avatar
     * alpha as it was.
     */
    final void onHeaderScrolled(float progress, boolean canScrollHeader) {
        if (!canScrollHeader) {
            views.nickNameText.setVisibility(View.VISIBLE);
            titleBar.getTitleContent().setVisibility(View.GONE);
        } else {
            views.nickNameText.setVisibility(View.INVISIBLE);
            titleBar.getTitleContent().setVisibility(View.VISIBLE);
        }

        float alpha;
        if (progress >= 0 && progress <= 1) {
            // Alpha is (1 - progress)^1.5, so the avatar fades faster than linearly. Progress 0
            // gives 1, 0.5 gives about 0.354, and 1 gives 0.
            alpha = (float) Math.pow((1.0f - progress), 1.5);
            views.avatarContainer.setAlpha(alpha);
        }
    }

    /**
     * True only for a logged-in user whose id equals the given uid. A logged-out viewer is never
     * "self", even when the uid is 0.
     */
    private boolean isSelf(long chid) {
        return isLogined() && CoreManager2.getAuthCore().getUserId() == chid;
    }

    /**
     * Three states. On your own page the subscribe button is hidden and the container shows the
     * sign hint, aligned with the fan count. When subscribed, it shows the cancel style. Otherwise
     * it shows the subscribe style with a heart icon.
     */
    private void updateSubscribeButton() {
        if (isSelf(anchorUid)) {
            views.subscribeButton.setVisibility(View.GONE);
            ((RelativeLayout.LayoutParams) views.subscribeContainer.getLayoutParams()).addRule(RelativeLayout.ALIGN_LEFT, R.id.fans_count);
            views.subscribeContainer.setBackgroundResource(R.drawable.anchor_info_sign_bkg_bg);
            views.signStatusText.setText(R.string.anchor_info_profile_execlusive_sign_hint);
            views.signStatusText.setVisibility(View.VISIBLE);
        } else if (views.subscribed) {
            views.subscribeButton.setVisibility(View.VISIBLE);
            views.subscribeButton.setBackgroundResource(R.drawable.anchor_info_cancel_subscribe_bg);
            views.subscribeButtonText.setText(R.string.anchor_info_profile_button_cancel_subscribe);
            views.subscribeButtonText.setTextColor(getResources().getColor(R.color.color_lightgray));

            // The heart-rank drawable, taken from views.heartGrade, is set only when TrueLoveInfo
            // has no record for this anchor. Otherwise the button keeps whatever compound drawable
            // it already had.
            if(!TrueLoveInfo.hasRecord(new Uint32(anchorUid))) {
            views.subscribeButtonText.setCompoundDrawablesWithIntrinsicBounds(
                    getResources().getDrawable(HeartIconResolver.getRankIcon(views.heartGrade)), null, null, null);
            }

        } else {
            views.subscribeButton.setVisibility(View.VISIBLE);
            views.subscribeButton.setBackgroundResource(R.drawable.anchor_info_subscribe_bkg);
            views.subscribeButtonText.setText(R.string.anchor_info_profile_button_subscribe);
            views.subscribeButtonText.setTextColor(getResources().getColor(R.color.white));
            views.subscribeButtonText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_heart), null, null, null);
        }
    }

    /**
     * Picks the avatar by priority. A noble level above 0 shows the level icon. Otherwise a known
     * user whose iconIndex is neither 10001 nor 32767 gets their icon through the blur options.
     * Every other case gets the default portrait.
     */
    private void updateAvatar() {
        if (views.nobleLevel > 0) {
            ImageLoader.getInstance().load(ProfileLevelIcons.getLevelIcon(views.nobleLevel),
                    views.avatarView, ImageOptions.levelOptions());
        } else if (userInfo != null && userInfo.iconIndex != 10001 && userInfo.iconIndex != 32767) {
            ImageLoader.getInstance().load(FaceHelper.getDisplayName(userInfo.iconUrl_100_100, userInfo.iconIndex),
                    views.avatarView, views.avatarOptions, R.drawable.default_portrait);
        } else {
            ImageLoader.getInstance().load(R.drawable.default_portrait, views.avatarView, ImageOptions.fallbackOptions());
        }
    }

    /**
     * Does nothing unless NobleService reports a level different from the one cached in views.
     * When the new level is positive, it shows the noble badge at size 120 and the left guide
     * image, and refreshes the avatar unless forceUpdateAvatar is true. Otherwise it hides the
     * badge container.
     */
    private void showRedPoint(boolean forceUpdateAvatar) {
        final NobleService nobleService = CoreManager2.getCore(NobleService.class);
        int nobleLevel = nobleService.getNobleLevel(anchorUid);
        if (views.nobleLevel != nobleLevel) {
            views.nobleLevel = nobleLevel;
            if (views.nobleLevel > 0) {
                ImageLoader.getInstance().load(NobleIconHelper.getIcon(views.nobleLevel,
                        120), views.nobleBadge, ImageOptions.defaultOptions());
                views.rightBadge.setVisibility(View.INVISIBLE);
                views.nobleBadgeContainer.setVisibility(View.VISIBLE);
                views.nobleBadge.setVisibility(View.VISIBLE);

                ImageLoader.getInstance().load(R.drawable.anchor_info_guide_left, views.leftBadge, ImageOptions.defaultOptions());
                if (!forceUpdateAvatar) {
                    updateAvatar();
                }
            } else {
                views.nobleBadgeContainer.setVisibility(View.GONE);
                views.nobleBadge.setVisibility(View.GONE);

                ImageLoader.getInstance().load(R.drawable.anchor_info_guide_right_reverse, views.leftBadge, ImageOptions.defaultOptions());
            }
        }
    }

    /**
     * Updates the header only for this anchor and a non-null UserInfo. coreError is logged for any
     * uid, including replies for other users.
     */
    @ClientEvent(value = IUserClient.class)
    public void onRequestDetailUserInfo(long uid, UserInfo uinfo, boolean fromCache, CoreError coreError) {
        Logger2.info(this, "onRequestDetailUserInfo userId=" + uid + ",isLocalData=" + fromCache);
        if (anchorUid == uid && uinfo != null) {
            this.userInfo = uinfo;
            if(uinfo.nickName != null){
                String nickName = uinfo.nickName;
                //渲染过的昵称
                NickNameRenderer nickNameRenderer = new NickNameRenderer();
                SpannableString rendered = new SpannableString(nickName);
                // The nickname is rendered into a SpannableString over its full length, and taps
                // on it go to NickNameClickListener.
                nickNameRenderer.apply(getContext(), rendered, rendered.length());
                nickNameRenderer.setClickListener(new NickNameClickListener(this));
                views.nickNameText.setText(rendered);
                // The marquee is started only on KitKat and above; onDestroy stops it again.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    MarqueeLayout marquee = (MarqueeLayout) headerView.findViewById(R.id.marquee_layout);
                    marquee.start();
                }
                
                titleBar.setTitle(uinfo.nickName);
            }

            // Progress -1 keeps the current avatar alpha and only syncs the nickname and title
            // visibility with the header's collapse state.
            onHeaderScrolled(-1, !scrollHelper.isCollapsed());

            FaceHelper.show(userInfo.iconUrl_100_100, userInfo.iconIndex,
                    FaceHelper.FaceType.FriendFace, views.friendIcon, ImageOptions.defaultOptions(), R.drawable.default_portrait);

            updateAvatar();

            // hasLargeAvatar is true only when the 640x640 icon URL is non-empty.
            if(!StringChecker.isEmpty(uinfo.iconUrl_640_640)){
                views.hasLargeAvatar = true;
            } else {
                views.hasLargeAvatar = false;
            }

        }
        if (coreError != null) {
            Logger2.warn(this, coreError.message);
        }
    }

    /**
     * Replaces the subscribe flag only for this anchor's uid and redraws the button right away.
     */
    @ClientEvent(value = ISubscribeClient.class)
    public void onQuerySubscribeResult(long anchorUid, boolean isSubscribe) {
        Logger2.info(this, "onQuerySubscribeResult anchorUid=" + anchorUid + ",isSubscribe=" + isSubscribe);
        if (anchorUid == this.anchorUid) {
            views.subscribed = isSubscribe;
            updateSubscribeButton();
        }
    }

    /**
     * On success the flag and button update first. Intimacy and fan count are then queried again,
     * so the heart rank and count refresh through their own callbacks. A failure only shows a
     * toast and keeps the old state.
     */
    @ClientEvent(value = ISubscribeClient.class)
    public void onSubscribeResult(long anchorUid, boolean success) {
        Logger2.error(this, "onSubscribeResult anchorUid=" + anchorUid + ",success=" + success);
        if (anchorUid == this.anchorUid) {
            if (success) {
                views.subscribed = true;
                updateSubscribeButton();
                Toast.makeText(this, R.string.anchor_info_profile_button_subscribe_success, Toast.LENGTH_SHORT).show();
                CoreManager.getCore(IChannelHeartCore.class).queryIntimacyInfo(anchorUid, CoreManager2.getAuthCore().getUserId());
                CoreManager.getCore(ProfileCore.class).queryFansNum(anchorUid);
            } else {
                Toast.makeText(this, R.string.anchor_info_profile_button_subscribe_failure, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Mirror of onSubscribeResult: on success it clears the flag, redraws the button and
     * re-queries intimacy and fan count; a failure only shows a toast.
     */
    @ClientEvent(value = ISubscribeClient.class)
    public void onUnSubscribeResult(long anchorUid, boolean success) {
        Logger2.error(this, "onUnSubscribeResult anchorUid=" + anchorUid + ",success=" + success);
        if (this.anchorUid == anchorUid) {
            if (success) {
                views.subscribed = false;
                updateSubscribeButton();
                Toast.makeText(this, R.string.anchor_info_profile_button_cancel_subscribe_success, Toast.LENGTH_SHORT).show();
                CoreManager.getCore(IChannelHeartCore.class).queryIntimacyInfo(anchorUid, CoreManager2.getAuthCore().getUserId());
                CoreManager.getCore(ProfileCore.class).queryFansNum(anchorUid);
            } else {
                Toast.makeText(this, R.string.anchor_info_profile_button_cancel_subscribe_failure, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @ClientEvent(value = IProfileClient.class)
    public void onRequestProfile(EntUserInfo userInfo) {
        if (isResumed) {
            // Every profile reply reaches every page, and this page's own gallery tab
            // (AnchorGalleryFragment) asks the logged-in user's: only this anchor's counts.
            if (userInfo != null && userInfo.uid == anchorUid) {
                // Keeps the reply but overwrites its nickname with the one from userInfo, when
                // that is known.
                this.entUserInfo = userInfo;

                if (this.userInfo != null) {
                    this.entUserInfo.nickName = this.userInfo.nickName;
                }
                AnimationDrawable drawable;
                views.liveStatusIcon.setVisibility(View.VISIBLE);
                // The live status icon's drawable must be an AnimationDrawable. The animation runs
                // only when isLiving is 1; any other value stops it and shows the offline text.
                drawable = (AnimationDrawable) views.liveStatusIcon.getDrawable();
                views.liveStatusText.setVisibility(View.VISIBLE);
                if(this.entUserInfo.isLiving ==  1){
                    views.liveStatusText.setText(getString(R.string.anchor_info_profile_has_channel));
                    drawable.start();
                } else {
                    views.liveStatusText.setText(getString(R.string.anchor_info_profile_has_channel_offline));
                    drawable.stop();
                }

            }
        }
    }

    @ClientEvent(value = IProfileClient.class)
    public void onQueryFansNum(int result, long anchorUid, int fansNum) {
        if (this.anchorUid == anchorUid) {
            // Only result 0 with a non-negative count updates the text; any other reply leaves the
            // previous text.
            if (result == 0 && fansNum >= 0) {
                views.fansCountText.setText(getString(R.string.anchor_info_profile_fan_num) + fansNum);
            }
        }
    }

    @ClientEvent(value = IEntIdentityClient.class)
    public void onNobleInfoRsp(int result, List<Map<Uint32, String>> greens) {
        if (isResumed) {
            if (result == 0) {
                // Passes false so that a changed noble level also refreshes the avatar.
                showRedPoint(false);
            }
        }
    }

    /**
     * Of the reported values, only level is used, to pick the heart level icon, which becomes
     * visible on the first reply.
     */
    @ClientEvent(value = IChannelHeartClient.class)
    public void onQueryUserInfoSucceed(int score, int exp, int position, int level, int todaysedu,
                                       int dayCount,int totalExp) {
        if (isResumed) {
            Logger2.error("ly", "shobal onQueryUserInfoSucceed zhubolevel=" + level + ",totalExp=" + totalExp);
            views.heartIcon.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().load(HeartIconResolver.getLevelIcon(level),
                    views.heartIcon, ImageOptions.defaultOptions());

        }
    }

    @ClientEvent(value = IChannelHeartClient.class)
    public void onQueryIntimacyInfoSucceed(int level, int exp, int leftExpPer, int follows, int myExp,
                                           int mygrade, int nxtgradeexp, int mylovelevel,int totalExp) {

        if (isResumed) {
            Logger2.error("ly", "shobal onQueryIntimacyInfoSucceed grade=" + level + ",experience=" + exp + ",relation=" + leftExpPer + ",heartNum=" + follows);
            // heartGrade feeds the rank icon that updateSubscribeButton shows while subscribed.
            views.heartGrade = level;
            updateSubscribeButton();

        }
    }

    @Override
    protected void onDestroy() {
        // Looks up the marquee through the activity, so it is stopped even when it was never
        // started.
        MarqueeLayout marquee = (MarqueeLayout) findViewById(R.id.marquee_layout);
        if (marquee != null) {
            marquee.stop();
        }
        super.onDestroy();
    }

    @ClientEvent(value = IArtistClient.class)
    public void onArtistSignInfo (int code, int count, long session, Set<Uint32> anchorSids, String gps, int myRelation,
                                  int mygrade, int nxtgradeexp, int mylovelevel, int encent, Map<Uint32,ArtistSignInfo> isSigninInfo, String gener){
        if(isResumed) {
            if (code == 0) {
                Logger2.info("hsj", "NewAnchorInfoActivity onArtistSignInfo isSigninInfo=" + isSigninInfo.toString());
                // Only replies for the current user's own session are used, and only the first uid
                // in anchorSids is read. An empty set is skipped by the hasNext check.
                if (CoreManager2.getAuthCore().getUserId() == session && anchorSids.iterator().hasNext()) {
                    artistSignUid = anchorSids.iterator().next().longValue();
                    ArtistSignInfo info = isSigninInfo.get(Uint32.toUInt(artistSignUid));
                    if (info != null) {
                        if (info.signStatus.intValue() > 0) {
                            // The day count is capped at 999 for display, so 1200 days shows as
                            // 999.
                            int days = info.signDays.intValue() >  999 ? 999 : info.signDays.intValue();
                            views.signStatusText.setText("已连打" + days + "天");
                            views.signDivider.setVisibility(View.GONE);
                            views.subscribeContainer.setBackgroundResource(R.drawable.anchor_info_signed_bkg);
                            // views.signed records the state that the sign text and background now
                            // show.
                            views.signed = true;
                        } else {
                            views.signStatusText.setText(R.string.anchor_info_signed_sign_hint);
                            views.signDivider.setVisibility(View.VISIBLE);
                            views.subscribeContainer.setBackgroundResource(R.drawable.anchor_info_sign_bkg_bg);
                            views.signed = false;
                        }
                    }
                }
            }
        }
    }

    /**
     * Same display rules as onArtistSignInfo, but the values come straight from the arguments.
     * Only session is checked against the current user; the anchorUid argument is not compared.
     */
    @ClientEvent(value = IArtistClient.class)
    public void onArtistSign (int code, int count, long session, long anchorUid, int signStatus, int signDays,
                                       int exp, int level, int encent, int days, int nxtgradeexp){

        if(isResumed) {
            if (code == 0) {
                Logger2.info("hsj", "NewAnchorInfoActivity onArtistSign uid=" + session + ";userExperience=" + exp);
                if (CoreManager2.getAuthCore().getUserId() == session) {
                    if (signStatus > 0) {
                        // Capped at 999 like the sign-info path, so 1200 days shows as 999.
                        int days1 = signDays > 999 ? 999 : signDays;
                        views.signStatusText.setText("已连打" + days1 + "天");
                        views.signDivider.setVisibility(View.GONE);
                        views.subscribeContainer.setBackgroundResource(R.drawable.anchor_info_signed_bkg);
                        views.signed = true;
                    } else {
                        views.signStatusText.setText(R.string.anchor_info_signed_sign_hint);
                        views.signDivider.setVisibility(View.VISIBLE);
                        views.subscribeContainer.setBackgroundResource(R.drawable.anchor_info_sign_bkg_bg);
                        views.signed = false;
                    }
                }
            }
        }
    }
}
