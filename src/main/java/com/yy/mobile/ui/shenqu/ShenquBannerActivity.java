/*
 * Hosts a WebViewFragment for a banner URL inside a titled screen. onCreate sets the title from
 * the "owner" extra and wires the back and side buttons. It then creates the fragment for the
 * "url" extra with pull refresh turned off and a ShenquBannerWebCallback attached, and swaps it
 * into the web container. commitAllowingStateLoss lets the swap go through even after the
 * activity's state has been saved.
 */
package com.yy.mobile.ui.shenqu;

import android.os.Bundle;
import android.widget.RelativeLayout;

import com.duowan.mobile.jlmusic.R;
import com.yy.mobile.ui.sharpgirls.WebViewFragment;
import com.yy.mobile.ui.widget.SimpleTitleBar;

/**
 * An event banner of the short videos as a web page (extra "url", title "owner"): the page sizes
 * its container to its content; the title bar closes the screen or opens the side menu.
 */
public class ShenquBannerActivity extends ShenquBaseActivity {
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_OWNER = "owner";
    RelativeLayout webContainer;
    WebViewFragment webFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_shenqu_banner_activity);
        SimpleTitleBar titleBar = (SimpleTitleBar) findViewById(R.id.title_bar);
        String owner = getIntent().getStringExtra(EXTRA_OWNER);
        // A missing owner extra shows as an empty title.
        titleBar.setTitle(owner == null ? "" : owner);
        titleBar.setLeftImageButton(R.drawable.icon_nav_back, new ShenquBannerCloseListener(this));
        titleBar.setRightImageButton(R.drawable.spark_info_btn_icon, new ShenquBannerSubListener(this));
        webContainer = (RelativeLayout) findViewById(R.id.shenqu_banner_web);
        webFragment = WebViewFragment.newInstance(getIntent().getStringExtra(EXTRA_URL), true);
        webFragment.setEnablePullRefresh(false);
        // The callback is set before the fragment is committed, so it is already in place when the
        // fragment first appears.
        webFragment.setAppearanceCallback(new ShenquBannerWebCallback(this, this));
        // replace removes whatever fragment the container held before adding this one.
        getSupportFragmentManager().beginTransaction().replace(R.id.shenqu_banner_web, webFragment).commitAllowingStateLoss();
    }
}
