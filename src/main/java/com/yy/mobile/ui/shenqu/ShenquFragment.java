/*
 * Hosts the tabbed song screen. onCreateView wires the title bar, tab strip and pager, then either
 * rebuilds the tabs from the saved MENU_INFO_LIST bundle or shows loading and asks ShenquCore for
 * the tab list. The list arrives in onQueryShenquTabListRank, which builds MenuInfo entries and a
 * new pager adapter. It also records the follow tab's index and the index of a tab whose label is
 * waiting in ShenquValueHolder. When logged in with a follow tab, it then requests new-follow
 * counts; onCheckShenquMyFollow or its error callback sets the red-dot count and chooses the page
 * to open.
 */
package com.yy.mobile.ui.shenqu;

import com.yy.mobile.ui.home.RedPointConfig;
import com.duowan.mobile.jlmusic.R;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.mobile.YYApp;
import com.yy.mobile.ui.widget.PagerSlidingTabStrip;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.ui.widget.TabSelectListener;
import com.yy.mobile.util.collection.CollectionUtils;
import com.yy.mobile.util.log.Logger;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreUtils;
import com.garvato.core.auth.IAuthClient;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.ent.EntError;
import com.garvato.core.ent.IEntClient;
import com.garvato.core.ent.protos.EntMessage;
import com.garvato.core.live.gson.MenuInfo;
import com.garvato.core.shenqu.IShenquClient;
import com.garvato.core.shenqu.ShenquCore;
import com.garvato.core.statistic.StatisticsClient;
import com.garvato.core.utils.IConnectivityCore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 神曲
 */
public class ShenquFragment extends ShenquBaseFragment implements IAuthClient, IEntClient {
    public NewTabViewPager pager;

    ShenquFragment$ShenquPagerAdapter pagerAdapter;

    SimpleTitleBar titleBar;

    /**
     * Scroll-to-top button. Its visibility is set by the adapter's setPrimaryItem and by the
     * logout and kick-off handlers; clicks go to ScrollToTopClickListener.
     */
    ImageView actionButton;

    PagerSlidingTabStrip tabStrip;
    /**
     * Page opened when no pending label or follow index applies. It becomes the label tab's index
     * once that tab is matched, and it is not saved in the instance state.
     */
    int navIndex = 0;

    /**
     * Index of the tab whose subDataCode equals the label in ShenquValueHolder, or -1 when none is
     * waiting; reset to -1 once used.
     */
    private int pendingTabIndex = -1;
    /**
     * Index of the template_follows tab, or -1. It is the tab that carries the new-follow count
     * and is saved as MENU_FOLLOW_INFO.
     */
    public int followTabIndex = -1;

    public int getSaveFollowIndex() {
        return followTabIndex;
    }

    /**
     * Tabs as last loaded or restored; the adapter keeps its own copy. An empty list means nothing
     * is loaded yet, which onSvcConnectChange uses to retry.
     */
    ArrayList<MenuInfo> tabInfos = new ArrayList<>();
    /**
     * 本地的“我的关注”tab对应的tab列表的index值
     */
    public int pendingFollowIndex = -1;
    /**
     * Set true only when the follow check reports new content, and cleared on logout, hideRedDot
     * or a check without new content.
     */
    public boolean hasNewFollow = false;

    private TextView hintText; // 提示文案

    private View menuView;
    /**
     * 70dp converted to pixels for the app's screen density.
     */
    private int offsetPx;

    public static ShenquFragment newInstance() {
        return new ShenquFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_shenqu_root_layout, container, false);
        tabStrip = (PagerSlidingTabStrip) root.findViewById(R.id.tabstrip);
        pager = (NewTabViewPager) root.findViewById(R.id.pager);

        titleBar = (SimpleTitleBar) root.findViewById(R.id.title_bar);
        hintText = (TextView) root.findViewById(R.id.spark_recommend_hint);
        actionButton = (ImageView) root.findViewById(R.id.action_button);

        // Must run after the lookups above because it configures titleBar and tabStrip and
        // installs the tab and page listeners.
        addTabs();
        if (savedInstanceState != null) {
            Logger.info(this, "onCreateView----savedInstanceState!=null");
            try {
                // Restore path: the tabs come from the bundle instead of the network. Because
                // navIndex starts at 0 here, the pager reopens the first tab. Any exception during
                // this block is only logged.
                ArrayList<MenuInfo> info = savedInstanceState.getParcelableArrayList("MENU_INFO_LIST");
                if (info.size() > 0) {
                    this.tabInfos.clear();
                    this.tabInfos.addAll(info);
                }
                pagerAdapter = new ShenquFragment$ShenquPagerAdapter(this, getFragmentManager(), tabInfos);
                // The saved follow index comes back as pendingFollowIndex; followTabIndex itself
                // keeps its default of -1 here.
                pendingFollowIndex = savedInstanceState.getInt("MENU_FOLLOW_INFO");
                pager.setAdapter(pagerAdapter);
                tabStrip.setViewPager(pager);
                pager.setCurrentItem(navIndex);
            } catch (Exception e) {
                Logger.error(this, "jdoe, savedInstanceState.getParcelableArrayList exception occurs, e = " + e);
            }
        } else {
            // Fresh start: the loading view stays until onQueryShenquTabListRank or its error
            // callback replaces it.
            showLoading(root);
            requestTabList();
            isNetworkAvailable();
        }
        if (getActivity() != null) {
            menuView = getActivity().findViewById(R.id.menu_navigation_bar);
            offsetPx = com.yy.mobile.util.DimensionUtils.dip2px(YYApp.appContext, 70.0f);
            // Only wired when attached to an activity, because menuView is looked up in the
            // activity's layout.
            actionButton.setOnClickListener(new ScrollToTopClickListener(this));
        }

        return root;
    }

    @Override
    public void onConnectivityChange(IConnectivityCore.ConnectivityState previousState,
                                     IConnectivityCore.ConnectivityState currentState) {
        super.onConnectivityChange(previousState, currentState);
        Logger.info(this, "onConnectivityChange previousState = " + previousState.name() + ", currentState = " + currentState.name());
    }

    public void hideRedDot() {
        hasNewFollow = false;
        // Passing an empty count clears the badge on the follow tab.
        tabStrip.setTabHasMessage(followTabIndex, "", 0);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onKickOff(byte[] kickOffData, int type) {
        super.onKickOff(kickOffData, type);
        if (pagerAdapter != null && actionButton != null) {
            // The follow page needs login, so after a kick-off its scroll button is hidden,
            // matching the rule in setPrimaryItem.
            if (pagerAdapter.getPrimaryFragment() instanceof MyGodFragment) {
                actionButton.setVisibility(View.GONE);
            }
        }
    }

    public void addTabs() {
        titleBar.setTitle(getString(R.string.str_shenqu));
        titleBar.setRightImageButton(R.drawable.spark_info_btn_icon, new TitleBarToggleListener(this));

        // The info button shows the side menu's red point (the same icons as BaseActivity's).
        RedPointConfig redPoint = new RedPointConfig();
        redPoint.view = titleBar.getRightView();
        redPoint.hideResId = R.drawable.btn_channel_list;
        redPoint.showResId = R.drawable.btn_channel_tuisong_list;
        // initRedPoint switches the right button between the hide and show drawables given here.
        initRedPoint(redPoint);

        titleBar.setLeftImageButton(R.drawable.spark_publish_imb_icon, new PublishClickListener(this));
        tabStrip.initTabStyle();
        tabStrip.initIndicator();
        tabStrip.setTabTextColorCallback(new TabTextColorCallback(this));
        tabStrip.setTabSelectListener(tabSelectListener);
        tabStrip.setTabTextSizeCallback(new TabTextSizeCallback(this));
        tabStrip.setOnPageChangeListener(pageChangeListener);
    }

    @Override
    public void onLogout() {
        super.onLogout();
        hasNewFollow = false;
        // Logging out clears the follow badge, the same way hideRedDot does.
        tabStrip.setTabHasMessage(followTabIndex, "", 0);
        if (pagerAdapter != null && actionButton != null) {
            if (pagerAdapter.getPrimaryFragment() instanceof MyGodFragment) {
                actionButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onLoginSucceed(long uid) {
        super.onLoginSucceed(uid);
        // A fresh login rechecks the follow count; the answer arrives in onCheckShenquMyFollow.
        requestMyFollow();
    }

    public void isHideTitleBar(Boolean flag) {
        // true hides the tab strip and false shows it; nothing happens before the view exists.
        if (tabStrip != null && flag) {
            tabStrip.setVisibility(View.GONE);
        } else if (tabStrip != null && !flag) {
            tabStrip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Logger.info(this, "==ShenquFragment--onSaveInstanceState==");
        // Saves the loaded tabs and the follow tab's index so onCreateView can rebuild the pager
        // without a network request.
        outState.putParcelableArrayList("MENU_INFO_LIST", tabInfos);
        outState.putInt("MENU_FOLLOW_INFO", followTabIndex);
    }

    private void requestMyFollow() {
        Logger.info(this, "reqCheckShenquMyFollow");
        // Asynchronous; the result comes back through onCheckShenquMyFollow or
        // checkShenquMyFollowReqError.
        CoreUtils.getCore(ShenquCore.class).checkMyFollow();
    }

    final void requestTabList() {
        Logger.info(this, "reqShenquTabList-->CoreManager.getEntCore().getSvcConnectState()=" + CoreUtils.getEntCore().getSvcConnectState());
        CoreUtils.getCore(ShenquCore.class).queryTabList();
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ShenquTabPageChangeListener(this);

    TabSelectListener tabSelectListener = new TextVisibilityCallback(this);

    @CoreEvent(coreClientClass = IShenquClient.class)
    public void checkShenquMyFollowReqError(EntError error) {
        Logger.info(this, "checkShenquMyFollowReqError-->");
        // Only a positive index is used here. onQueryShenquTabListRank usually resets
        // pendingTabIndex to -1 after opening the label tab, so this path normally falls back to
        // navIndex, which already points at that tab.
        if (pendingTabIndex > 0) {
            pager.setCurrentItem(pendingTabIndex);
            pendingTabIndex = -1;
            ShenquValueHolder.getInstance().setValue("");
        } else {
            pager.setCurrentItem(navIndex);
        }
    }

    @CoreEvent(coreClientClass = IShenquClient.class)
    public void onCheckShenquMyFollow(int result, boolean needRefresh, Map<String, String> datas) {
        Logger.info(this, "onCheckShenquMyFollow result=%d,needRefresh=%s", result, needRefresh);
        Logger.info(this, "onCheckShenquMyFollow new_count == " + datas.get("new_count"));
        // A result of 0 means success. With new content and a count, the follow tab shows the
        // count. For example, with the follow tab at index 3 and new_count "5", tab 3 shows 5 and
        // the pager opens tab 3, unless a label tab already claimed the page and reset
        // pendingFollowIndex.
        if (result == 0) {
            if (needRefresh) {
                hasNewFollow = true;
                String count = datas.get("new_count");
                if (tabStrip != null && count != null) {
                    tabStrip.setTabHasMessage(followTabIndex, count, 0);
                    Logger.info(this, "onCheckShenquMyFollow followIndex=" + pendingFollowIndex);
                    if (pendingFollowIndex >= 0) {
                        pager.setCurrentItem(pendingFollowIndex);
                        pendingFollowIndex = -1;
                    }
                } else {
                    pager.setCurrentItem(navIndex);
                }
            } else {
                hasNewFollow = false;
                pager.setCurrentItem(navIndex);
            }
            // Cleared so a later check, such as one after login, does not jump to the follow tab
            // again.
            pendingFollowIndex = -1;
        } else {
            pager.setCurrentItem(navIndex);
        }

    }

    public void gotoTabList(String label) {
        // Opens the first tab whose subDataCode equals label. The holder's label is cleared
        // whether or not a tab matched.
        if (!CollectionUtils.isEmpty(tabInfos)) {
            if (label != null && !label.equals("") && pager != null) {
                for (int i = 0; i < tabInfos.size(); i++) {
                    if (label.equals(tabInfos.get(i).subDataCode)) {
                        pager.setCurrentItem(i);
                        break;
                    }
                }
            }
        }
        ShenquValueHolder.getInstance().setValue("");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @CoreEvent(coreClientClass = IShenquClient.class)
    public void onQueryShenquTabListRank(long result, List<Map<String, String>> infos, Map<String, String> extendInfo) {
        Logger.info(this, "onQueryShenquTabListRank result=%d,listSize=%d,mNavId=%d", result, infos.size(), navIndex);
        // Removes the loading view before showing tabs, an error or the reload view.
        hideStatus();
        if (result == 0) {
            if (CollectionUtils.isEmpty(infos))
                showPageError(0);
            else if (infos.size() == 0)
                showNoData();
            else {
                tabInfos.clear();
                // A label stored in ShenquValueHolder selects which tab opens once the list
                // arrives.
                String tabLabel = ShenquValueHolder.getInstance().getValue();
                Logger.info(this, "onQueryShenquTabListRank-->tabLabel=" + tabLabel);
                for (int i = 0; i < infos.size(); i++) {
                    Map<String, String> data = infos.get(i);
                    MenuInfo info = new MenuInfo();
                    info.tabName = data.get("tab_name");
                    info.actionUrl = data.get("tab_template_type");
                    // If several tabs use template_follows, the last one's index is kept.
                    if ("template_follows".equals(info.actionUrl)) {

                        pendingFollowIndex = i;
                        followTabIndex = pendingFollowIndex;
                    }
                    info.subDataCode = data.get("tab_label");
                    Logger.info(this, "onQueryShenquTabListRank-->info.subDataCode=" + info.subDataCode);
                    if (tabLabel != null && !tabLabel.equals("") && tabLabel.equals(info.subDataCode)) {
                        pendingTabIndex = i;
                    }
                    info.dataCode = data.get("tab_source");
                    tabInfos.add(info);
                }
                // Reports the first tab's label; this branch is reached only with a non-empty
                // list, so index 0 exists.
                CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(),
                        "ShenQuZPClick", tabInfos.get(0).subDataCode);
                // A new adapter replaces the old one on every successful load, so pages rebuild
                // from the fresh tabInfos.
                pagerAdapter = new ShenquFragment$ShenquPagerAdapter(this, getFragmentManager(), tabInfos);
                pager.setAdapter(pagerAdapter);
                tabStrip.setViewPager(pager);

                Logger.info(this, "onQueryShenquTabListRank-->gotoTagIndex=" + pendingTabIndex);
                Logger.info(this, "onQueryShenquTabListRank-->isLogined()=" + isLogined());
                // A matching label tab takes priority over the follow tab. Resetting
                // pendingFollowIndex stops onCheckShenquMyFollow from switching pages later.
                if (pendingTabIndex >= 0) {
                    pager.setCurrentItem(pendingTabIndex);
                    navIndex = pendingTabIndex;
                    pendingFollowIndex = -1;
                    pendingTabIndex = -1;
                    ShenquValueHolder.getInstance().setValue("");
                }
                // Without login or a follow tab no follow check is sent, so the page is chosen
                // right away.
                if (isLogined() && followTabIndex >= 0) {
                    requestMyFollow();
                    Logger.info(this, "isLogined() reqCheckShenquMyFollow()");
                } else {
                    pager.setCurrentItem(navIndex);
                }
            }
        } else {
            // A non-zero result shows the reload view; its click goes to getLoadListener.
            showReload();
        }
    }

    @Override
    public View.OnClickListener getLoadListener() {
        // Retry handler for the reload and load-more views.
        return new RetryClickListener(this);
    }

    @Override
    public View.OnClickListener getLoadMoreListener() {
        return getLoadListener();
    }

    @CoreEvent(coreClientClass = IShenquClient.class)
    public void onQueryShenquTabListRankError(EntError error) {
        Logger.info(this, "---onQueryShenquTabListRankError---");
        showReload();
    }

    @Override
    public void onReceive(EntMessage message) {

    }

    @Override
    public void onError(EntMessage message, EntError error) {

    }

    @Override
    public void onSvcConnectChange(SvcConnectState state) {
        Logger.info(this, "onSvcConnectChange--state=" + state);
        // Retries the tab request once the service connection is ready, but only while no tabs are
        // loaded.
        if (state == SvcConnectState.STATE_READY &&
                tabInfos != null && tabInfos.size() == 0) {
            CoreUtils.getCore(ShenquCore.class).queryTabList();
        }
    }
}
