/*
 * Activity that reads a user id from extra_uid and picks a title by comparing it with the
 * logged-in user's id. On first creation it adds a SubscribeFragment for that id with type 2.
 */
package com.yy.mobile.ui.profile.subscribe;

import com.duowan.mobile.jlmusic.R;
import android.os.Bundle;
import android.view.View;

import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.garvato.core.CoreManager2;

/**
 * The users that user extra_uid follows (ActivityNavigator.openSubscribe): SubscribeFragment with
 * the type the profile's follow page uses (2).
 */
public class SubscribeActivity extends BaseActivity {

    /**
     * 0 when the intent carries no extra_uid.
     */
    protected long uid = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe);

        if (getIntent() != null) {
            uid = getIntent().getLongExtra("extra_uid", 0);
        }

        SimpleTitleBar titleBar = (SimpleTitleBar) findViewById(R.id.home_title_bar);
        // The first title string is used only when the id equals the logged-in user's id; any
        // other uid gets the second string.
        titleBar.setTitle(getString(uid == CoreManager2.getAuthCore().getUserId() ? R.string.fans_label_4 : R.string.anchor_label_4));
        titleBar.setLeftImageBtn(R.drawable.iaround_title_bar_rbtn_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Guarded so that a restored activity does not add a second fragment on top of the one the
        // fragment manager restores.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content_root, SubscribeFragment.instance(uid, 2)).commit();
        }
    }
}
