/*
 * Builds the live home page: a title bar, a tab strip over a ViewPager of live categories, and a
 * grid of category buttons placed in the activity's own root layout. Menu lists come from
 * ChannelStatsManager through onGetMenuInfos, or are replayed from saved state, and are handed to
 * setMenuList, which rebuilds the buttons and the pager adapter. currentNavId, a menu id rather
 * than a position, is shared by changeMenu, showTab, onPageSelected and updateTabButtons to keep
 * the page and the highlighted button in step. The same class also tracks channel state for
 * terminal statistics, caches home live items by sid, refreshes the user's avatar and can show a
 * monthly traffic dialog.
 */
package com.yy.mobile.ui.home;

import com.nineoldandroids.animation.Animator;
import com.duowan.mobile.jlmusic.R;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.duowan.mobile.YYApp;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.store.GlobalValues;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.widget.PagerSlidingTabStrip;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.ui.widget.pager.SelectedViewPager;
import com.yy.mobile.util.AnimatorHelper;
import com.yy.mobile.util.DimensionUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.collection.CollectionUtils;
import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.util.pref.SharedPrefs;
import com.garvato.core.ClientEvent;
import com.garvato.core.CoreError;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.channel.IChannelClient;
import com.garvato.core.live.ChannelStatsManager;
import com.garvato.core.live.IHomeClient;
import com.garvato.core.live.gson.HomeItem;
import com.garvato.core.live.gson.ListTemplate;
import com.garvato.core.live.gson.LiveItem;
import com.garvato.core.live.gson.MenuInfo;
import com.garvato.core.operatorcus.IOperatorCustomizationClient;
import com.garvato.core.operatorcus.MonthlyTrafficInformation;
import com.garvato.core.operatorcus.OperatorCustomizationService;
import com.garvato.core.pcu.ITerminalReport;
import com.garvato.core.profile.ProfileCore;
import com.garvato.core.statistic.StatisticsClient;
import com.garvato.core.user.IUserClient;
import com.garvato.core.user.UserInfo;
import com.garvato.core.utils.IConnectivityCore.ConnectivityState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 导航首页
 **/
public class LivingFragment extends BaseFragment implements IHomeClient {
    private CircleImageView avatarView;
    private SimpleTitleBar titleBar;
    private UserInfo userInfo;
    /**
     * Set to 70dp converted to pixels in setMenuList, then used as the height of subPageContainer
     * on each page selection.
     */
    int fixedHeightPx;
    private MenuInfo menuInfo;

    ViewGroup rootLayout;
    PagerSlidingTabStrip tabStrip;
    ImageView backToTopButton;
    private ViewGroup tabContainer;
    LinearLayout innerMenuContainer;
    LinearLayout secondMenuContainer;
    ScrollView scrollView;
    private ImageView toggleButton;
    RelativeLayout menuBar;
    TextView titleView;
    SelectedViewPager viewPager;
    /**
     * Replaced with a new adapter on every call to setMenuList.
     */
    LivingFragment$LivePagerAdapter pagerAdapter = null;
    /**
     * Menu id of the selected entry, not a pager position; it starts at -1, the id the adapter
     * treats as the home entry.
     */
    int currentNavId = -1;
    /**
     * Copy of currentNavId taken in setMenuList, so the rebuilt pager reopens the same entry.
     */
    private int pendingNavId = -1;
    /**
     * While true, changeMenu drops exactly one call and then resets the flag to false.
     */
    private boolean skipNextSelect = false;
    private Animator showMenuAnimator;
    private Animator hideMenuAnimator;
    /**
     * Menu id to grid button; setMenuList fills it and updateTabButtons walks every entry in it.
     */
    private Map<Integer, Button> tabButtons = new HashMap<Integer, Button>();
    /**
     * Menu id to templateId; the templateId is the index into normalIconIds and selectedIconIds.
     */
    private Map<Integer, Integer> tabTemplateIds = new HashMap<Integer, Integer>();
    private ArrayList<Integer> selectedIconIds = new ArrayList<Integer>();
    private ArrayList<Integer> normalIconIds = new ArrayList<Integer>();
    /**
     * Last non-empty outer list received; the adapter builds its pages from it and it is saved in
     * onSaveInstanceState.
     */
    private ArrayList<MenuInfo> outerMenuInfos = new ArrayList<MenuInfo>();
    private ArrayList<MenuInfo> innerMenuInfos = new ArrayList<MenuInfo>();
    /**
     * The list last passed to setMenuList; findTabPosition and onPageSelected map pager positions
     * to menu ids through it.
     */
    ArrayList<MenuInfo> outerMenuList;
    /**
     * -100 means no start tab is pending; setStartTab sets it and onGetMenuInfos uses it once,
     * then puts -100 back.
     */
    private int startTabId = -100;
    View subPageContainer;
    private View activityTopView;
    /**
     * Read and cleared in onPageSelected to choose which click statistic is reported.
     */
    boolean categoryClicked = false;
    /**
     * Taken from onGetHomeInfo and kept across recreation through the saved state.
     */
    private boolean isNovice = false;

    /**
     * Live items from the first page of home data, keyed by sid converted to a string.
     */
    private Map<String, LiveItem> singerInfos = new HashMap<String, LiveItem>();

    /**
     * The menu entry is stored under "current_menu_info" and read back in onCreate.
     */
    public static LivingFragment newInstance(MenuInfo menuInfo) {
        LivingFragment fragment = new LivingFragment();
        Bundle args = new Bundle();
        args.putParcelable("current_menu_info", menuInfo);
        fragment.setArguments(args);
        return fragment;
    }

    public static LivingFragment newInstance() {
        LivingFragment fragment = new LivingFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, as after the no-argument newInstance, menuInfo stays null.
        if (null != bundle) {
            menuInfo = bundle.getParcelable("current_menu_info");
        }

        /* Menu item无焦点icon */
        normalIconIds.add(R.drawable.button_tab_huodong);
        // Order matters: a menu entry's templateId is its position here, and the pressed list
        // below must keep the same order so one index gives both icons of a tab; a templateId
        // outside 0 to 11 has no icon.
        normalIconIds.add(R.drawable.button_tab_novice);
        normalIconIds.add(R.drawable.button_tab_sunshine);
        normalIconIds.add(R.drawable.button_tab_tuhao);
        normalIconIds.add(R.drawable.button_tab_dayilive);
        normalIconIds.add(R.drawable.button_tab_dance);
        normalIconIds.add(R.drawable.button_tab_music);
        normalIconIds.add(R.drawable.button_tab_situation);
        normalIconIds.add(R.drawable.button_tab_host);
        normalIconIds.add(R.drawable.button_tab_dnf);
        normalIconIds.add(R.drawable.button_tab_variety);
        normalIconIds.add(R.drawable.button_tab_speciallive);
        /* Menu item获取焦点icon */
        selectedIconIds.add(R.drawable.button_tab_huodong_pressed);
        selectedIconIds.add(R.drawable.button_tab_novice_pressed);
        selectedIconIds.add(R.drawable.button_tab_sunshine_pressed);
        selectedIconIds.add(R.drawable.button_tab_tuhao_pressed);
        selectedIconIds.add(R.drawable.button_tab_dayilive_pressed);
        selectedIconIds.add(R.drawable.button_tab_dance_pressed);
        selectedIconIds.add(R.drawable.button_tab_music_pressed);
        selectedIconIds.add(R.drawable.button_tab_situation_pressed);
        selectedIconIds.add(R.drawable.button_tab_host_pressed);
        selectedIconIds.add(R.drawable.button_tab_dnf_pressed);
        selectedIconIds.add(R.drawable.button_tab_variety_pressed);
        selectedIconIds.add(R.drawable.button_tab_speciallive_pressed);
    }


    @Override
    public void onConnectivityChange(ConnectivityState previousState, ConnectivityState currentState) {
        super.onConnectivityChange(previousState, currentState);

        Logger2.info(this, "onConnectivityChange previousState = " + previousState.name() + ", currentState = " + currentState.name());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater lf = LayoutInflater.from(getActivity());
        View view = lf.inflate(R.layout.fragment_main_tab, container, false);

        Logger2.info(this, "jsmith, fragment onCreateView, savedInstancestate = " + savedInstanceState);

        tabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.tab_indicator);
        tabStrip.setupTabStyle();
        tabStrip.setupIndicator();
        backToTopButton = (ImageView) view.findViewById(R.id.more_hots_btn);

        // These views are looked up in the activity's view tree rather than the fragment's, so the
        // activity layout must already hold them when this runs.
        rootLayout = (ViewGroup) getActivity().findViewById(R.id.root_layout);
        tabContainer = (ViewGroup) view.findViewById(R.id.tab_container);
        innerMenuContainer = (LinearLayout) rootLayout.findViewById(R.id.inner_menu_container);
        secondMenuContainer = (LinearLayout) rootLayout.findViewById(R.id.second_menu_container);
        scrollView = (ScrollView) rootLayout.findViewById(R.id.scrollview);

        titleView = (TextView) view.findViewById(R.id.title_txt);
        toggleButton = (ImageView) view.findViewById(R.id.toggle_menu_icon);

        viewPager = (SelectedViewPager) view.findViewById(R.id.live_pager);
        menuBar = (RelativeLayout) rootLayout.findViewById(R.id.menu_bar);
        menuBar.setOnClickListener(new MenuBarClickListener(this));

        // Both animators act on scrollView; toggerStatus starts them.
        showMenuAnimator = AnimatorHelper.createShowAnimator(scrollView);
        hideMenuAnimator = AnimatorHelper.createHideAnimator(scrollView);
        toggleButton.setOnClickListener(new ToggleClickListener(this));

        // Every menu view starts hidden; setMenuList later shows the tab strip, the toggle button
        // and the tab container once menus arrive.
        rootLayout.setVisibility(View.GONE);
        menuBar.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        innerMenuContainer.setVisibility(View.GONE);
        secondMenuContainer.setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);
        toggleButton.setVisibility(View.GONE);

        activityTopView = getActivity().findViewById(R.id.activity_top_view);

        titleBar = (SimpleTitleBar) view.findViewById(R.id.home_titlebar);
        titleBar.setTitle(getResources().getString(R.string.home_living));

        titleBar.setLeftImageButton(R.drawable.title_bar_icon_back, new BackClickListener(this));
        // This right button listener is replaced by HomeNavClickListener in onResume.
        titleBar.setRightImageButton(R.drawable.title_bar_icon_nav, new TitleBarMenuClickListener(this));

        avatarView = (CircleImageView) view.findViewById(R.id.personal_portrait);
        avatarView.setOnClickListener(new LivingMoreClickListener(this));
        setupTitleBarLayout(titleBar.getBarLayout());

        // On a fresh start the menus are requested and the answer comes back through
        // onGetMenuInfos; after recreation the saved lists are replayed directly, and any
        // exception thrown during that replay is logged so the view is still returned.
        if (savedInstanceState == null) {
            requestMenuInfos();
        } else {
            isNovice = savedInstanceState.getBoolean("is_novice");
            ArrayList<MenuInfo> outerList = savedInstanceState.getParcelableArrayList("MENU_INFO_OUTER_LIST");
            ArrayList<MenuInfo> innerList = savedInstanceState.getParcelableArrayList("MENU_INFO_INNER_LIST");
            try {
                this.onGetMenuInfos(outerList, innerList);
            } catch (Exception e) {
                Logger2.error(this, "jsmith, savedInstanceState onGetMenuInfos exception occurs, e = " + e);
            }
        }

        // A cached user is passed through the same handler a server reply would use, marked
        // successful; without one a request is sent and its reply arrives in
        // onRequestDetailUserInfo.
        if (isLogined()) {
            UserInfo userInfo = CoreManager2.getUserCore().getCacheLoginUserInfo();
            if (userInfo != null) {
                onRequestDetailUserInfo(userInfo.userId, userInfo, true, null);
            } else {
                CoreManager2.getUserCore().requestDetailUserInfo(CoreManager2.getAuthCore().getUserId(), false);
            }
        }

        return view;
    }

    /** The title bar's own layout is shown on the live page. */
    private void setupTitleBarLayout(ViewGroup barLayout) {
        if (barLayout != null) {
            barLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns false, so onBackClick finishes the activity and the stay dialog is not shown.
     */
    public boolean hasShowBackStayWin() {
        return false;
    }

    public void showBackStayWin() {
        // The preference flag is cleared before the dialog is shown.
        SharedPrefs.getInstance().putBoolean("living_first_show_splash", false);
        getDialogManager().showStayDialog(new LivingDialogListener(this));
    }

    /**
     * Back action: shows the stay dialog when enabled, otherwise closes the activity
     */
    void onBackClick() {
        if (hasShowBackStayWin()) {
            showBackStayWin();
        } else {
            getActivity().finish();
        }
    }

    /**
     * Passing true tells changeMenu to leave the buttons and currentNavId alone and let the posted
     * runnable handle the change.
     */
    void changeMenuInner(int navId) {
        changeMenu(navId, true);
    }

    /**
     * Reports a home click event under event id "0109"
     */
    static void reportHomeClick(String label) {
        // The user id is read at call time, so the event carries whoever is signed in then.
        CoreManager.getCore(StatisticsClient.class).reportEvent(
                CoreManager.getCore(IAuthCore.class).getUserId(), "0109", label);
    }

    /**
     * 刷新头像展示
     */
    private void refreshUserAvatar() {
        if (userInfo != null) {
            FaceHelper.show(userInfo.iconUrl_100_100, userInfo.iconIndex, FaceHelper.FaceType.FriendFace, avatarView, ImageOptions.getDefault(), R.drawable.default_portrait);
        }
    }

    /**
     * Fetch the main menu information
     */
    public void requestMenuInfos() {
        // Requests only once the view exists and while at most one outer entry is held.
        if (tabStrip != null && outerMenuInfos.size() <= 1) {
            CoreManager.getCore(ChannelStatsManager.class).requestMenus();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reset to true so the first page selection after resuming is not counted as a swipe.
        pageSelectedFlag = true;
        // Rechecks the cached traffic information on every resume, which may bring up the traffic
        // dialog.
        onRequestMonthlyTrafficInfo(CoreManager2.getCore(OperatorCustomizationService.class).getMonthlyTrafficInformation());
        titleBar.setRightImageButton(R.drawable.title_bar_icon_nav, new HomeNavClickListener(LivingFragment.this));
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These lists are read back in onCreateView when savedInstanceState is non-null.
        outState.putParcelableArrayList("MENU_INFO_OUTER_LIST", outerMenuInfos);
        outState.putParcelableArrayList("MENU_INFO_INNER_LIST", innerMenuInfos);
        outState.putBoolean("is_novice", isNovice);
        if (menuInfo != null) {
            outState.putParcelable("current_menu_info", menuInfo);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Visibility is reported only when the fragment becomes shown, not when it is hidden.
        if (!hidden) {
            CoreManager.getCore(ChannelStatsManager.class).reportVisible();
        }
    }

    public void setMenuList(List<MenuInfo> mOutterMenuInfos, List<MenuInfo> mInnerMenuInfos) {
        // The argument must be an ArrayList at runtime, or the cast throws ClassCastException;
        // with null, outerMenuList becomes null and nothing else changes.
        outerMenuList = (ArrayList<MenuInfo>) mOutterMenuInfos;
        if (outerMenuList == null)
            return;
        tabStrip.setVisibility(View.VISIBLE);
        toggleButton.setVisibility(View.VISIBLE);
        innerMenuContainer.removeAllViews();
        secondMenuContainer.removeAllViews();
        Context ctx = CoreManager2.getAppContext();
        LayoutInflater lF = LayoutInflater.from(ctx);
        // Outer entries come first and inner entries follow; with 3 outer and 2 inner, indices 0
        // to 2 get NavItemClickListener and 3 to 4 get CategoryItemClickListener.
        ArrayList<MenuInfo> currentMenuInfos = new ArrayList<MenuInfo>();
        int i = 0, length = 0;
        length = outerMenuList.size();
        for (i = 0; i < length; i++) {
            currentMenuInfos.add(i, outerMenuList.get(i));
        }
        // length grows to the combined count only when inner entries exist, so the button loop
        // below covers both lists.
        if (!CollectionUtils.isEmpty(mInnerMenuInfos) && mInnerMenuInfos.size() > 0) {
            for (int j = length; j < mInnerMenuInfos.size() + length; j++) {
                currentMenuInfos.add(j, mInnerMenuInfos.get(j - length));
            }
            length = length + mInnerMenuInfos.size();
        }
        if (!CollectionUtils.isEmpty(currentMenuInfos) && currentMenuInfos.size() > 0) {
            toggleButton.setVisibility(View.VISIBLE);
            tabContainer.setVisibility(View.VISIBLE);
            LinearLayout l2 = null;
            // four buttons per row
            for (i = 0; i < length; i++) {
                // A new row layout starts every fourth entry; with 6 entries, rows start at i = 0
                // and i = 4, and i = 5 fills btn2 of the second row.
                if (i % 4 == 0) {
                    l2 = (LinearLayout) lF.inflate(R.layout.layout_home_menu_layout_2, null);
                    innerMenuContainer.addView(l2);
                }
                // The entry's templateId indexes normalIconIds, so an id outside that list throws
                // IndexOutOfBoundsException.
                Drawable d = CoreManager2.getAppContext().getResources().getDrawable(normalIconIds.get(currentMenuInfos.get(i).templateId));
                Button btn;
                if (i % 4 == 0) {
                    btn = (Button) l2.findViewById(R.id.btn1);
                } else if (i % 4 == 1) {
                    btn = (Button) l2.findViewById(R.id.btn2);
                } else if (i % 4 == 2) {
                    btn = (Button) l2.findViewById(R.id.btn3);
                } else {
                    btn = (Button) l2.findViewById(R.id.btn4);
                }
                btn.setClickable(true);
                btn.setVisibility(View.VISIBLE);
                btn.setCompoundDrawablesWithIntrinsicBounds(null, d, null, null);
                btn.setText(currentMenuInfos.get(i).tabName);
                if (currentMenuInfos.get(i).id == -1) {
                    btn.setText("热门");
                }
                // The tag carries the menu id of the entry behind the button.
                btn.setTag(currentMenuInfos.get(i).id);
                if (i < outerMenuList.size()) {
                    btn.setOnClickListener(new NavItemClickListener(this));
                } else {
                    btn.setOnClickListener(new CategoryItemClickListener(this));
                }
                // If two entries share an id, the later one's button and templateId replace the
                // earlier in both maps.
                tabButtons.put(currentMenuInfos.get(i).id, btn);
                tabTemplateIds.put(currentMenuInfos.get(i).id, currentMenuInfos.get(i).templateId);
            }
        }
        // The rebuilt pager reopens the entry that was current before the rebuild.
        pendingNavId = this.currentNavId;
        // Pages come from outerMenuInfos while position lookups use outerMenuList; when called
        // from onGetMenuInfos both are the same list.
        pagerAdapter = new LivingFragment$LivePagerAdapter(this, getFragmentManager());
        pagerAdapter.setMenuInfos(outerMenuInfos);
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);
        tabStrip.setOnPageChangeListener(pageChangeListener);
        // Keeps two pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(2);

        // showTab moves the pager and updateTabButtons highlights the matching grid button.
        showTab(pendingNavId);
        updateTabButtons(pendingNavId);
        // These are set only while the fragment is attached, and onPageSelected uses
        // subPageContainer and fixedHeightPx.
        if (getActivity() != null) {
            subPageContainer = getActivity().findViewById(R.id.primary_container);
            fixedHeightPx = DimensionUtils.dipToPx(YYApp.appContext, 70f);
            backToTopButton.setOnClickListener(new ScrollToTopClickListener(this));
        }
    }

    public void setStartTab(int mnavId) {
        this.startTabId = mnavId;
    }

    public void showTab(int navId) {
        // Integer.MIN_VALUE is treated as no tab and changes nothing.
        if (navId == Integer.MIN_VALUE)
            return;
        Logger2.debug(this, "[startTab] showTab = " + navId + " index = " + findTabPosition(navId));
        currentNavId = navId;
        // An id not found in outerMenuList falls back to position 0, while currentNavId still
        // takes the requested id.
        viewPager.setCurrentItem(findTabPosition(navId), true);
    }

    /**
     * Linear search by menu id; it returns 0 both for an empty list and for an id that is not
     * found, so those cases look like the first entry.
     */
    private int findTabPosition(int navId) {
        if (outerMenuList == null || outerMenuList.size() <= 0) {
            return 0;
        }
        Logger2.debug(this, "[startTab] mSubTabs = " + outerMenuList);
        for (int i = 0; i < outerMenuList.size(); i++) {
            if (outerMenuList.get(i).id == navId) {
                return i;
            }
        }
        return 0;
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Positions outside outerMenuList are ignored, leaving currentNavId and the buttons
            // unchanged.
            if (outerMenuList != null && position < outerMenuList.size()) {
                MenuInfo temp = outerMenuList.get(position);
                updateTabButtons(temp.id);
                currentNavId = temp.id;
                Logger2.debug(this, "[startTab] onPageSelected mNavId = " + currentNavId);
                Logger2.debug("TBROWN","mPagerSliding.TITLEBAR:" + tabStrip.titleBarClicked + "  CATEGORY:"+categoryClicked);
                // One statistic at most per selection: a title bar click wins, then a category
                // click, then a swipe when pageSelectedFlag is false; title bar clicks and swipes
                // share the event name "HomeTitleBarItemClick".
                if(tabStrip.titleBarClicked){
                    Logger2.debug("TBROWN","海度统计 " +
                            "首页顶部分类各项点击统计"+currentNavId);
                    // 首页顶部分类各项点击次数统计
                    CoreManager.getCore(StatisticsClient.class).reportEvent(
                            CoreManager.getCore(IAuthCore.class).getUserId(), "HomeTitleBarItemClick", "" + currentNavId);
                }else if(categoryClicked){
                    Logger2.debug("TBROWN","海度统计 " +
                            "首页分类各项点击次数统计:"+currentNavId);
                    // 首页分类各项点击次数统计
                    CoreManager.getCore(StatisticsClient.class).reportEvent(
                            CoreManager.getCore(IAuthCore.class).getUserId(), "HomeCategoryItemClick", "" + currentNavId);
                } else if(!pageSelectedFlag){
                    Logger2.debug("TBROWN","海度统计 " +
                            "首页分类滑屏统计:"+currentNavId);
                    // 滑屏统计
                    CoreManager.getCore(StatisticsClient.class).reportEvent(
                            CoreManager.getCore(IAuthCore.class).getUserId(), "HomeTitleBarItemClick", "" + currentNavId);
                }

                // All three flags are cleared so the next selection is judged afresh.
                pageSelectedFlag = false;
                tabStrip.titleBarClicked = false;
                categoryClicked = false;

                // Each selection forces the primary container visible at the fixed height computed
                // in setMenuList.
                subPageContainer.setVisibility(View.VISIBLE);
                subPageContainer.getLayoutParams().height = fixedHeightPx;
                subPageContainer.requestLayout();
                View layout;
                // Looks up a child whose view id equals the position; the back-to-top button shows
                // only when that page's list is scrolled past its first row.
                if ((layout = viewPager.findViewById(position)) != null) {
                    PullToRefreshListView list;
                    if ((list = (PullToRefreshListView) layout.findViewById(R.id.listview)) != null && list.getRefreshableView().getFirstVisiblePosition() != 0) {
                        backToTopButton.setVisibility(View.VISIBLE);
                    } else {
                        backToTopButton.setVisibility(View.GONE);
                    }
                } else {
                    backToTopButton.setVisibility(View.GONE);
                }

                // Nav id -4 switches the host, which must be a MainActivity, to its tab_idea page.
                if (currentNavId == -4) {
                    ((MainActivity) getActivity()).goToPage(R.id.tab_idea);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * The argument is a menu id; the button with that id gets its pressed icon, the menu
     * background and the focus colour, and every other button gets its normal look. Each key also
     * exists in tabTemplateIds because setMenuList fills both maps together.
     */
    private void updateTabButtons(int index) {
        for (Map.Entry<Integer, Button> entry : tabButtons.entrySet()) {
            int key = entry.getKey();
            if (key == index) {
                Button btn = tabButtons.get(key);
                Drawable d = CoreManager2.getAppContext().getResources().getDrawable(selectedIconIds.get(tabTemplateIds.get(key)));
                btn.setCompoundDrawablesWithIntrinsicBounds(null, d, null, null);
                btn.setBackgroundResource(R.color.button_menu_bg);
                btn.setTextColor(getResources().getColor(R.color.ShowLiveMenuFocusColor));
            } else {
                Button btn = tabButtons.get(key);
                Drawable d = CoreManager2.getAppContext().getResources().getDrawable(normalIconIds.get(tabTemplateIds.get(key)));
                btn.setCompoundDrawablesWithIntrinsicBounds(null, d, null, null);
                btn.setBackgroundResource(R.drawable.common_selector_bg);
                btn.setTextColor(getResources().getColor(R.color.ShowLiveMenuNormalColor));
            }
        }
    }

    public void toggerStatus() {
        // The grid's visibility decides the direction: the show animation runs for 200 ms and
        // reports a category button click, the hide animation runs for 100 ms.
        if (innerMenuContainer.getVisibility() == View.GONE) {
            toggleButton.setBackgroundResource(R.drawable.button_close_menu);
            showMenuAnimator.setDuration(200);
            showMenuAnimator.addListener(new ShowMenuListener(this));
            showMenuAnimator.start();
            CoreManager.getCore(StatisticsClient.class).reportEvent(
                    CoreManager.getCore(IAuthCore.class).getUserId(), "HomeCategoryButtonClick");
        } else {
            toggleButton.setBackgroundResource(R.drawable.button_open_menu);
            hideMenuAnimator.setDuration(100);
            hideMenuAnimator.addListener(new HideMenuListener(this));
            hideMenuAnimator.start();
        }
    }

    /**
     * Choose a menu
     */
    public void setNavId(int navId) {
        // Passing false tells changeMenu to update the buttons and currentNavId before posting.
        changeMenu(navId, false);
    }

    /**
     * Searches inner entries first, then outer; a match inside an entry's subTabs returns that
     * parent entry, so if id 12 is a sub tab of entry 3, entry 3 is returned. Returns null when
     * nothing matches.
     */
    public MenuInfo getCacheMenuInfo(int id) {
        if (!StringUtils2.isEmpty(innerMenuInfos)) {
            for (MenuInfo info : innerMenuInfos) {
                if (info.id == id) {
                    return info;
                }
                if (!StringUtils2.isEmpty(info.subTabs)) {
                    for (MenuInfo inf : info.subTabs) {
                        if (inf.id == id) return info;
                    }
                }
            }
        }
        if (!StringUtils2.isEmpty(outerMenuInfos)) {
            for (MenuInfo info : outerMenuInfos) {
                if (info.id == id) {
                    return info;
                }
                if (!StringUtils2.isEmpty(info.subTabs)) {
                    for (MenuInfo inf : info.subTabs) {
                        if (inf.id == id) return info;
                    }
                }
            }
        }
        return null;
    }

    final void changeMenu(int navId, boolean isInnerAction) {

        // Consumes the skip flag and drops this one call.
        if (skipNextSelect) {
            skipNextSelect = !skipNextSelect;
            return;
        }

        // Selecting the id that is already current only logs.
        if (navId != currentNavId) {
            // An outer action updates the buttons and currentNavId at once; an inner action leaves
            // both to the posted runnable.
            if (!isInnerAction) {
                Logger2.debug("changeMenu", "startTab inner false");
                updateTabButtons(navId);
                currentNavId = navId;
            }
            final MenuInfo menuInfo = CoreManager.getCore(ChannelStatsManager.class).getMenuInfo(navId);
            // The menu entry comes from ChannelStatsManager rather than the local lists, and the
            // change runs 200 ms later on the fragment's handler.
            getHandler().postDelayed(new ChangeMenuRunnable(this, menuInfo, navId, isInnerAction), 200);
            return;
        } else {
            Logger2.debug("changeMenu", "startTab navId = mNavId = " + navId);
        }
    }

    @ClientEvent(client = IChannelClient.class)
    public void onChannelChanged(ChannelInfo channelInfo) {
        // In_Channel: a statistic not yet ended is ended and reset first, then a new one starts if
        // none is running. Entering_Channel clears both flags, so the next In_Channel ends, resets
        // and restarts; a repeated In_Channel with no Entering_Channel in between does nothing.
        if (CoreManager2.getChannelCore().getChannelState() == ChannelState.In_Channel) {
            if (!channelEnded) {
                Logger2.info(this, "isLastChannel isSend=false");
                channelEnded = true;
                channelStatsStarted = false;
                CoreManager2.getCore(ITerminalReport.class).endChannelStatistic();
                CoreManager2.getCore(ITerminalReport.class).reset();
            }
            if (!channelStatsStarted) {
                channelStatsStarted = true;
                CoreManager2.getCore(ITerminalReport.class).startChannelStatistic();
            }
        } else if (CoreManager2.getChannelCore().getChannelState() == ChannelState.Entering_Channel) {
            Logger2.info(this, "isLastChannel ChannelState.Entering_Channel");
            channelEnded = false;
            channelStatsStarted = false;
        } else if (CoreManager2.getChannelCore().getChannelState() == ChannelState.No_Channel) {
            channelEnded = true;
            channelStatsStarted = false;
            CoreManager2.getCore(ITerminalReport.class).endChannelStatistic();
            CoreManager2.getCore(ITerminalReport.class).reset();
        }
    }

    /**
     * Both start as if no channel statistic were running.
     */
    boolean channelEnded = true;
    boolean channelStatsStarted = false;

    /**
     * True after resume and false after any page selection; onPageSelected reports a swipe only
     * when it is false.
     */
    boolean pageSelectedFlag = true;

    /**
     * 导航条数据
     *
     * @param outer 一级导航
     * @param inner 二级导航
     */
    @ClientEvent(client = IHomeClient.class)
    public void onGetMenuInfos(List<MenuInfo> outer, List<MenuInfo> inner) {
        // Returns early only when both lists equal the ones held and the held inner list is
        // non-empty.
        if (outerMenuInfos != null && outerMenuInfos.equals(outer) && !StringUtils2.isEmpty(innerMenuInfos) && innerMenuInfos.equals(inner))
            return; // do nothing when same
        // Null or empty lists never replace the held ones, and a non-empty list must be an
        // ArrayList for the cast to succeed.
        if (!CollectionUtils.isEmpty(outer) && outer.size() > 0) {
            outerMenuInfos = (ArrayList<MenuInfo>) outer;
        }
        if (!CollectionUtils.isEmpty(inner) && inner.size() > 0) {
            innerMenuInfos = (ArrayList<MenuInfo>) inner;
        }
        if (!CollectionUtils.isEmpty(outerMenuInfos)) {
            setMenuList(outerMenuInfos, innerMenuInfos);
            // The pending start tab is applied once the outer list has more than one entry, then
            // cleared.
            if (startTabId != -100 && outer.size() > 1) {
                Logger2.debug(this, "[startTab] jumpToStartTab startMenuId1 = " + startTabId);
                setNavId(startTabId);
                startTabId = -100;
            }
        }
    }

    @ClientEvent(client = IHomeClient.class)
    public void onGetHomeInfo(int pageNumber, ArrayList<HomeItem> homeItems, boolean isSuccess, int rc, boolean isNovice) {
        this.isNovice = isNovice;
        // Only a successful first page (pageNumber 0) is cached; items from the same sid overwrite
        // earlier ones.
        if (isSuccess && pageNumber == 0 && !StringUtils2.isEmpty(homeItems)) {
            for (HomeItem homeItem : homeItems) {
                if (homeItem instanceof ListTemplate) {
                    ListTemplate liveItems = (ListTemplate) homeItem;
                    for (int index = 0; index < liveItems.dataList.size(); index++) {
                        singerInfos.put(String.valueOf(liveItems.dataList.get(index).sid), liveItems.dataList.get(index));
                    }
                }
            }

        }
    }

    /**
     * Returns null when no item with that sid was cached.
     */
    public LiveItem getSingerinfo(int sid) {
        return singerInfos.get(String.valueOf(sid));
    }


    public SimpleTitleBar getTitleBar() {
        return titleBar;
    }

    @ClientEvent(client = IOperatorCustomizationClient.class)
    public void onRequestMonthlyTrafficInfo(MonthlyTrafficInformation monthlyTrafficInformation) {
        // The dialog appears only when isShowActivate is 1, the preference is true (its default),
        // and the service says monthly traffic is not available; the service cache is cleared
        // after showing.
        if (monthlyTrafficInformation == null) {
            return;
        }
        if (monthlyTrafficInformation.isShowActivate == 1 && SharedPrefs.getInstance().getBoolean("pref_show_monthly_traffic_activate", true)) {
            if (!CoreManager2.getCore(OperatorCustomizationService.class).isMonthlyTrafficAvailable()) {
                getDialogManager().showOptionsDialog(
                        getString(R.string.title_operator_monthly_traffic_success),
                        getString(R.string.desc_operator_monthly_traffic_success),
                        new MonthlyTrafficDialogListener(this),
                        getString(R.string.title_operator_monthly_traffic_success_client_normal),
                        getString(R.string.title_operator_monthly_traffic_success_client_hd),
                        getString(R.string.title_operator_monthly_traffic_cancel)
                );
                CoreManager2.getCore(OperatorCustomizationService.class).clearCache();
            }
        }
    }

    @ClientEvent(client = IUserClient.class)
    public void onRequestDetailUserInfo(long uid, UserInfo detailUserInfo, boolean success, CoreError error) {
        Logger2.debug(this, "onRequestDetailUserInfo:" + uid);
        // Replies about other users are ignored; for the signed-in user the profile is requested
        // even when detailUserInfo is null, and imid is stored only when it is non-null.
        if (uid == CoreManager2.getAuthCore().getUserId()) {
            userInfo = detailUserInfo;
            refreshUserAvatar();
            CoreManager2.getCore(ProfileCore.class).requestProfile(uid);
            if (detailUserInfo != null) {
                GlobalValues.getInstance().put("imid",detailUserInfo.yyId);
            }
        }
    }

    @ClientEvent(client = IUserClient.class)
    public void onUploadPortrait(String url, Map<String, String> icons, RequestError error) {
        // On error nothing changes; otherwise only the "100*100" icon URL is copied into the held
        // user and the avatar is redrawn.
        if (error != null) {
            Logger2.info(this, "on onUploadPortrait error =" + error);
            return;
        }

        Logger2.info(this, "on onUploadPortrait response icons =" + icons);
        if (userInfo != null) {
            userInfo.iconUrl_100_100 = icons.get("100*100");
            refreshUserAvatar();
        }
    }

}
