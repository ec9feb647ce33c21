/*
 * Shows one web page in a WebViewFragment tagged SHARP_HOME_WEB, with a back control handled by
 * HomeCloseClickListener. onCreate takes the URL from the launching intent or from saved state,
 * and onSaveInstanceState writes it back under the same key. onResume then makes sure the tagged
 * fragment is present and visible.
 */
package com.yy.mobile.ui.sharpgirls;

import com.duowan.mobile.jlmusic.R;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.duowan.mobile.utils.StringHelper;
import com.yy.mobile.ui.BaseActivity;

/***
 * 用于sharpgirl 跳转到主页
 * */
public class SharpGirlsHomeActivity extends BaseActivity {

    private View backBtn;

    private WebViewFragment webViewFragment;

    private String homeUrl;

    @Override()
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_sharp_girls_home);
        backBtn = findViewById(R.id.sg_common_back_layout);
        backBtn.setOnClickListener(new HomeCloseClickListener(this));

        homeUrl = this.getIntent().getStringExtra("SHARP_HOME_URL");
        // Saved state is read after the intent, so a recreated activity keeps the URL it was
        // showing.
        if (savedInstanceState != null){
            homeUrl = savedInstanceState.getString("SHARP_HOME_URL");
        }
    }


    @Override()
    protected void onResume() {
        super.onResume();
        // With a null or empty URL nothing is added, and the container stays empty.
        if (!StringHelper.isEmpty(homeUrl)){
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction ft = manager.beginTransaction();
            Fragment main = manager.findFragmentByTag("SHARP_HOME_WEB");
            // The lookup by tag lets repeated onResume calls, or a fragment restored by the
            // system, be reused. Only this branch creates a new instance.
            if (main == null) {
                webViewFragment = WebViewFragment.newInstance(homeUrl);
                webViewFragment.setPinkColorBg(true);
                ft.add(R.id.home_web_fragment_container, webViewFragment, "SHARP_HOME_WEB").commitAllowingStateLoss();
            } else if (main.isDetached()) {
                ft.attach(main).commitAllowingStateLoss();
            } else if (!main.isAdded()) { // created but not added
                ft.add(R.id.home_web_fragment_container, webViewFragment, "SHARP_HOME_WEB").commitAllowingStateLoss();
            } else if (main.isHidden()) { // added but hidden
                ft.show(webViewFragment).commitAllowingStateLoss();
            }
        }
    }

    @Override()
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("SHARP_HOME_URL", homeUrl);
    }

}
