/*
 * Shows a titled screen whose title comes from a string resource and fills its web container with
 * a WebViewFragment for the "url" extra, built with newInstance's single-argument form.
 */
package com.yy.mobile.ui.shenqu;

import android.os.Bundle;

import com.duowan.mobile.jlmusic.R;
import com.yy.mobile.ui.sharpgirls.WebViewFragment;
import com.yy.mobile.ui.widget.SimpleTitleBar;

/**
 * The copyright notice of the short videos, a web page (extra "url"); the title bar closes the
 * screen or opens the side menu.
 */
public class ShenquCopyRightActivity extends ShenquBaseActivity {
    public static final String EXTRA_URL = "url";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_shenqu_copyright);
        SimpleTitleBar titleBar = (SimpleTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle(getString(R.string.shenqu_copyright_title));
        titleBar.setLeftImageButton(R.drawable.icon_nav_back, new ShenquCopyRightCloseListener(this));
        titleBar.setRightImageButton(R.drawable.spark_info_btn_icon, new ShenquCopyRightSubListener(this));
        WebViewFragment webFragment = WebViewFragment.newInstance(getIntent().getStringExtra(EXTRA_URL));
        // A missing "url" extra passes null to newInstance. commitAllowingStateLoss lets the
        // replace go through even after the activity's state has been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.shenqu_copyright_web, webFragment).commitAllowingStateLoss();
    }
}
