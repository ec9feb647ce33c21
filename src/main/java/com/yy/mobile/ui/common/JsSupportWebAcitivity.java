/*
 * Builds its layout in code: a vertical column with a fixed-height title bar over a container that
 * takes the rest of the height. On first creation only, it puts a WebViewFragment into that
 * container. The intent extras are copied into the fragment's arguments under the keys that
 * fragment reads.
 */
package com.yy.mobile.ui.common;

import com.duowan.mobile.jlmusic.R;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.sharpgirls.WebViewFragment;
import com.yy.mobile.ui.widget.SimpleTitleBar;

/**
 * A web page ("yyweburl") under a title bar ("yywebtitle"), shown by the app's WebViewFragment
 * with its JavaScript bridge and the given features ("webviewFeature"). The channel ids, when
 * given, go along to the page.
 */
public class JsSupportWebAcitivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        SimpleTitleBar titleBar = new SimpleTitleBar(this);
        String title = getIntent().getStringExtra("yywebtitle");
        titleBar.setTitle(title != null ? title : "");
        titleBar.setLeftButton(android.R.drawable.ic_menu_revert, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        FrameLayout container = new FrameLayout(this);
        // The container needs an id for the fragment transaction. A fixed resource id also lets
        // the fragment manager find the container again for the restored fragment after
        // recreation.
        container.setId(R.id.web_page_container);
        // The title bar is 48 dp converted to pixels, for example 96 px at density 2.0.
        root.addView(titleBar, LinearLayout.LayoutParams.MATCH_PARENT, (int) (48 * getResources().getDisplayMetrics().density));
        root.addView(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second page over the first.
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putString("load_url", getIntent().getStringExtra("yyweburl"));
            // The feature flags default to 0 when the extra is missing.
            args.putInt("webview_feature", getIntent().getIntExtra("webviewFeature", 0));
            // When the channel ids are not given, -1 is passed on for each of them.
            args.putLong("channel_sid", getIntent().getLongExtra("channel_sid", -1));
            args.putLong("channel_ssid", getIntent().getLongExtra("channel_ssid", -1));
            getSupportFragmentManager().beginTransaction().add(container.getId(), WebViewFragment.newInstance(args)).commit();
        }
    }
}
