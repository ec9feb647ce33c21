package com.yy.mobile.ui.sharpgirls;

import com.duowan.mobile.jlmusic.R;
import android.content.res.ColorStateList;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.support.v4.app.FixedFragmentStatePagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import com.duowan.mobile.utils.ListUtils;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.util.DisplayUtils;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.live.gson.Tab;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

/**
 * tabs 页面，新建时通过 intent 给出tabs链接。
 */
public class SharpGirlsTabsActivity extends BaseActivity {

    LinearLayout tabContainer;
    ViewPager viewPager;
    ArrayList<Tab> tabInfos = new ArrayList<Tab>();
    private SharpGirlsTabsActivity.WebPagerAdapter pagerAdapter;
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
            if (tabContainer != null) {
                // 只有 CheckedTextView 计入页码，分隔线不计
                int index = 0;
                for (int i = 0; i < tabContainer.getChildCount(); i++) {
                    View child = tabContainer.getChildAt(i);
                    if (child instanceof CheckedTextView) {
                        if (arg0 == index) {
                            ((CheckedTextView) child).setChecked(true);
                        } else {
                            ((CheckedTextView) child).setChecked(false);
                        }
                        index++;
                    }
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    };

    private final View.OnClickListener tabClickListener = new TabClickListener(this);
    private View backView;

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.layout_sharpgirls_tabs);
        tabContainer = (LinearLayout) findViewById(R.id.tab_container);
        ArrayList<Tab> infos = getIntent().getParcelableArrayListExtra("SHARP_TABS");
        if (infos != null) {
            tabInfos.addAll(infos);
        }
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setOffscreenPageLimit(5);
        backView = findViewById(R.id.title_back);
        backView.setOnClickListener(new TabsCloseClickListener(this));
        if (state != null) {
            tabInfos = state.getParcelableArrayList("SAVESTATE_TABS_INFO");
            addTabs();
        }
        addTabs();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void addTabs() {
        if (ListUtils.isEmpty(tabInfos)) {
            Logger2.i(this, "tabdev, addTabs mInfos should not be NULL");
        } else {
            tabContainer.removeAllViews();
            // 屏幕宽度去掉两侧边距后三等分
            int tabWidth = (int) ((DisplayUtils.getScreenWidth(this)
                    - 2.0F * DisplayUtils.dipToPx(20.0F, this)) / 3.0F) - 10;
            int defaultIndex = 0;
            boolean foundDefault = false;
            for (int i = 0; i < tabInfos.size(); i++) {
                Tab tab = tabInfos.get(i);
                CheckedTextView textview = new CheckedTextView(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(tabWidth, LinearLayout
                        .LayoutParams.MATCH_PARENT);
                textview.setLayoutParams(params);
                textview.setGravity(Gravity.CENTER);
                textview.setTag(tab);
                textview.setOnClickListener(tabClickListener);
                textview.setText(tab.tabName);
                textview.setPadding(0, 10, 0, 10);
                XmlResourceParser xrp = getResources().getXml(R.xml.text_color);
                try {
                    textview.setTextColor(ColorStateList.createFromXml(getResources(), xrp));
                } catch (XmlPullParserException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                View line = null;
                if (tab.defaultOpen) {
                    textview.setChecked(true);
                    foundDefault = true;
                    defaultIndex = i;
                } else {
                    textview.setChecked(false);
                }

                if (i == 0) {
                    line = new View(this);
                    line.setLayoutParams(new LinearLayout.LayoutParams(3, LinearLayout.LayoutParams
                            .MATCH_PARENT));
                    line.setBackgroundColor(getResources().getColor(R.color.sharp_line_color));
                    textview.setBackgroundResource(R.drawable.tabs_left_bg);
                } else if (i == tabInfos.size() - 1) {
                    textview.setBackgroundResource(R.drawable.tabs_right_bg);
                } else {
                    line = new View(this);
                    line.setLayoutParams(new LinearLayout.LayoutParams(3, LinearLayout.LayoutParams.MATCH_PARENT));
                    line.setBackgroundColor(getResources().getColor(R.color.sharp_line_color));
                    textview.setBackgroundResource(R.drawable.tabs_center_bg);
                }
                tabContainer.addView(textview);
                if (line != null) {
                    tabContainer.addView(line);
                }
            }
            pagerAdapter = new SharpGirlsTabsActivity.WebPagerAdapter(getSupportFragmentManager(), tabInfos);
            viewPager.setAdapter(pagerAdapter);
            viewPager.setCurrentItem(defaultIndex, false);
            viewPager.setOnPageChangeListener(pageChangeListener);
            if (!foundDefault) {
                if (tabContainer.getChildAt(0) != null && tabContainer.getChildAt(0) instanceof CheckedTextView) {
                    ((CheckedTextView) tabContainer.getChildAt(0)).setChecked(true);
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList("SAVESTATE_TABS_INFO", tabInfos);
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
            WebViewFragment viewFragment = WebViewFragment.newInstance(tabInfos.get(position).actionUrl);
            return viewFragment;
        }

        @Override
        public int getCount() {
            return tabInfos.size();
        }

    }
}
