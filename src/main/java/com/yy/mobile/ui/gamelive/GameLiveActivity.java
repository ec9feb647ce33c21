/*
 * Hosts a tabbed pager of lists: one LiveList for each id in tabTypes, then a GameList, with a tab
 * strip driving the pager. Pages load lazily: selecting a tab calls refreshIfStale on that page
 * and sends a tab-switch statistics event, and the first page is loaded during onCreate. The
 * adapter hands the prebuilt page views to the pager instead of inflating new ones, so each tab's
 * PullList and its loaded rows persist while it is swiped away. GameList also reads tabTypes to
 * drop games that already have a tab.
 */
package com.yy.mobile.ui.gamelive;

import com.duowan.mobile.jlmusic.R;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.yy.mobile.ui.widget.PagerSlidingTabStrip;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.statistic.StatisticsClient;

import java.util.ArrayList;
import java.util.List;

public class GameLiveActivity extends GameLiveBaseActivity {
    /**
     * Each id becomes a LiveList tab, in this order, ahead of the GameList tab.
     */
    public static final int[] tabTypes = { 1, 2, 4, 7 };
    private PagerSlidingTabStrip tabStrip;
    ViewPager viewPager;
    List<PullList> pages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kw_activity_game_live);

        SimpleTitleBar titleBar = (SimpleTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitleText(getString(R.string.game_live_title));
        titleBar.setLeftImageButton(R.drawable.icon_nav_back, new BackClickListener(this));

        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.game_live_tabs);
        viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(new GameLiveAdapter(this));
        tabStrip.setViewPager(viewPager);
        tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                selectPage(position);
                // Each tab switch reports the current user id and the page index, as a string,
                // under kw_switch_tab.
                CoreManager.getCore(StatisticsClient.class).sendEvent(
                        CoreManager.getCore(IAuthCore.class).getUserId(), "kw_switch_tab", String.valueOf(position));
            }
        });

        // create pages
        pages = new ArrayList<PullList>();
        // Together with the GameList added below, this gives five pages, which must match the
        // adapter's fixed count of 5 and the length of the tab title array.
        for (int tabType : tabTypes) {
            pages.add(new LiveList(this, tabType));
        }
        pages.add(new GameList(this));

        selectPage(0);
    }

    private void selectPage(int position) {
        pages.get(position).refreshIfStale();
    }

    public class GameLiveAdapter extends PagerAdapter {
        final GameLiveActivity activity;

        public GameLiveAdapter(GameLiveActivity gameLiveActivity) {
            activity = gameLiveActivity;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The prebuilt page is added at index 0 of the pager and returned as its own key,
            // which isViewFromObject checks by identity.
            View view = activity.pages.get(position);
            activity.viewPager.addView(view, 0);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view; the PullList and its data stay in pages and are reused when
            // the tab returns.
            activity.viewPager.removeView(activity.pages.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            return 5;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Reads the title array on every call, indexed directly by position.
            return activity.getResources().getStringArray(R.array.game_live_tab_titles)[position];
        }
    }
}
