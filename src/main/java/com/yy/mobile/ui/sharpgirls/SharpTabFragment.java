package com.yy.mobile.ui.sharpgirls;

import com.duowan.mobile.jlmusic.R;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FixedFragmentStatePagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.widget.PagerSlidingTabStrip;
import com.yy.mobile.ui.widget.pager.ScrollEnabledViewPager;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.ApiUrls;
import com.garvato.core.CoreManager;
import com.garvato.core.live.gson.NavTabs;
import com.garvato.core.live.gson.Tab;
import com.garvato.core.sharpgirl.ISharpGirlCore;
import com.garvato.core.sharpgirl.ISharpTabsClient;
import com.garvato.core.sharpgirl.SharpGirlCore;
import com.garvato.core.utils.IConnectivityCore;

import java.util.ArrayList;
import java.util.List;

/**
 * tabs 页面，tabs 从参数或保存的状态中取得，没有时向 core 请求。
 */
public class SharpTabFragment extends BaseFragment implements ISharpTabsClient {

    ScrollEnabledViewPager tabViewPager;
    ArrayList<NavTabs> tabInfos = new ArrayList<NavTabs>();
    NavTabs tabsData;
    SharpTabFragment.WebPagerAdapter pagerAdapter;
    private boolean restoredState = false;
    private PagerSlidingTabStrip tabStrip;
    private ImageView messageIcon;
    private ImageView backButton;
    private int savedTabIndex;
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
            Logger2.debug(this, "pagedev, onPageSelected position:" + arg0);
            if (tabInfos != null && arg0 < tabInfos.size()) {
                currentTabIndex = arg0;
            }
            WebViewFragment viewCurrent = (WebViewFragment)pagerAdapter.instantiateItem(tabViewPager, arg0);
            viewCurrent.setUrl(tabsData.tabs.get(arg0).actionUrl);
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    };

    int currentTabIndex = 0;
    private Bundle arguments = new Bundle();

    public static SharpTabFragment newInstance() {
        SharpTabFragment fragment = new SharpTabFragment();
        return fragment;
    }

    public static SharpTabFragment newInstance(Bundle params) {
        SharpTabFragment fragment = new SharpTabFragment();
        fragment.setArguments(params);
        return fragment;
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        Bundle bd = getArguments();
        if (bd != null) {
            arguments = bd;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_sharpgirls_tabs_main, container, false);
        backButton = (ImageView) view.findViewById(R.id.title_back);
        backButton.setOnClickListener(new BackClickListener2(this));
        messageIcon = (ImageView) view.findViewById(R.id.icon_message);
        messageIcon.setOnClickListener(new LoginCheckClickListener(this));
        tabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.sharp_tabs);
        tabViewPager = (ScrollEnabledViewPager) view.findViewById(R.id.view_pager);
        tabViewPager.setOffscreenPageLimit(5);
        tabInfos.clear();
        if (savedInstanceState != null) {
            tabInfos = savedInstanceState.getParcelableArrayList("SAVESTATE_TABS_INFO");
            tabsData = SharpGirlCore.findDefaultTab(tabInfos);
            savedTabIndex = savedInstanceState.getInt("SAVESTATE_TABS_CURRENT_INDEX", 0);
            restoredState = true;
        } else {
            tabInfos = arguments.getParcelableArrayList("SAVESTATE_TABS_INFO");
        }
        if (tabInfos == null || tabInfos.isEmpty()) {
            CoreManager.getCore(ISharpGirlCore.class).querySharpTabs();
        } else {
            addTabs();
        }
        return view;
    }

    @Override
    public void onConnectivityChange(IConnectivityCore.ConnectivityState old, IConnectivityCore.ConnectivityState now) {
        super.onConnectivityChange(old, now);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void addTabs() {
        Logger2.debug(this, "pagedev, addTabs begin-----");
        if (StringUtils2.isEmpty(tabInfos)) {
            Logger2.i(this, "tabdev, addTabs mInfos should not be NULL");
        } else {
            tabsData = SharpGirlCore.findDefaultTab(tabInfos);
            if (tabsData != null && !StringUtils2.isEmpty(tabsData.tabs)) {
                tabStrip.resetTabStyle();
                tabStrip.resetIndicatorStyle();
                int color = Color.parseColor("#FF659D");
                tabStrip.setIndicatorColor(color);
                tabStrip.setSelectedTextColor(color);
                pagerAdapter = new WebPagerAdapter(getChildFragmentManager(), tabsData.tabs);
                tabViewPager.setAdapter(pagerAdapter);
                tabStrip.setViewPager(tabViewPager);
                tabStrip.setOnPageChangeListener(pageChangeListener);
                tabViewPager.setOffscreenPageLimit(2);
                tabViewPager.setCurrentItem(currentTabIndex, false);
                Logger2.debug(this, "pagedev, addTabs end-----");
            } else {
                Logger2.i(this, "tabdev, addTabs info = " + tabsData);
            }
        }
    }

    @Override
    public void onSharpTabs(int results, List<NavTabs> data) {
        Logger2.e(this, "tabdev, onTabsInfo data = " + data);
        if (data != null && data.size() > 0) {
            tabInfos = new ArrayList<NavTabs>(data);
            addTabs();
        }
    }

    @Override
    public void onSharpInfos(Object data) {

    }

    @Override
    public void onQueryUnReadMessageCount(int unreadCount) {
        if (unreadCount > 0) {
            updateMessageIcon(true);
        } else {
            updateMessageIcon(false);
        }
    }
    
    final void updateMessageIcon(boolean hasUnread) {
        if (hasUnread) {
            messageIcon.setImageResource(R.drawable.sharp_icon_msg_green);
        } else {
            messageIcon.setImageResource(R.drawable.sharp_icon_msg_gray);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList("SAVESTATE_TABS_INFO", tabInfos);
        outState.putInt("SAVESTATE_TABS_CURRENT_INDEX", tabViewPager.getCurrentItem());
    }

    /** The message icon, for a logged-in user: the forum page in the web screen with the page-driven title bar. */
    final void enterPage() {
        startActivity(new Intent(getActivity(), SharpGirlsActivity.class).putExtra("load_url", ApiUrls.bbsMobile));
    }

    public void onWebViewContentMoveStart() {
        Logger2.debug(this, "onWebViewContentMoveStart setPagingEnabled to false");
        tabViewPager.disablePaging();
    }

    public static class WebPagerAdapter extends FixedFragmentStatePagerAdapter {

        private ArrayList<Tab> tabInfos = new ArrayList<Tab>();

        public WebPagerAdapter(FragmentManager fm, List<Tab> infoList) {
            super(fm);
            if (infoList != null) {
                tabInfos.addAll(infoList);
            }
        }

        @Override
        public Fragment getItem(int position) {
            Bundle args = new Bundle();
            args.putString("load_url", tabInfos.get(position).actionUrl);
            args.putBoolean("load_sharpGirls", true);
            args.putInt("load_position", position);
            WebViewFragment viewFragment = WebViewFragment.newInstance(args);
            return viewFragment;
        }

        @Override
        public int getCount() {
            return tabInfos.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabInfos.get(position).tabName;
        }
    }

}
