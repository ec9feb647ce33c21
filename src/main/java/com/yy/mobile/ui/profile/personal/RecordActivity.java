/*
 * Host activity that reads uid, page id and flags from its launch intent, sets the screen title,
 * and adds either the two download fragments or a FavorSongFragment for that uid. Fragments are
 * added only on first creation. On recreation the fragment manager restores them and only the
 * visibility of the downloaded container is reapplied.
 */
package com.yy.mobile.ui.profile.personal;

import com.duowan.mobile.jlmusic.R;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.shenqu.ShenquDownLoadedFragment;
import com.yy.mobile.ui.shenqu.ShenquDownLoadingFragment;
import com.yy.mobile.ui.widget.SimpleTitleBar;

/**
 * The video record page of user enter_uid (ActivityNavigator.openRecordPage). enter_navid names
 * the page: 3 is my downloads (only for is_mine: the running downloads above the finished ones), any
 * other the user's liked short videos.
 */
public class RecordActivity extends BaseActivity {

    /**
     * Intent extras default to 0 and false when they are absent or when there is no intent.
     */
    private long uid = 0;
    private int navId = 0;
    private boolean isAnchor = false;
    private boolean isMine = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);

        if (getIntent() != null) {
            uid = getIntent().getLongExtra("enter_uid", 0);
            navId = getIntent().getIntExtra("enter_navid", 0);
            isAnchor = getIntent().getBooleanExtra("is_anchor", false);
            isMine = getIntent().getBooleanExtra("is_mine", false);
        }

        SimpleTitleBar titleBar = (SimpleTitleBar) findViewById(R.id.home_title_bar);
        titleBar.setLeftImageBtn(R.drawable.iaround_title_bar_rbtn_back, new FavorSongBackClick(this));

        // Downloads are the user's own; any other page shows the user's liked videos.
        boolean downloads = navId == 3 && isMine;
        // For example, navId 3 with is_mine false still gets the liked-videos title and fragment.
        titleBar.setTitle(downloads ? "我的下载" : "收藏的神曲");
        // Skipped after a restore, since adding again would stack a second copy on top of the
        // restored fragments.
        if (savedInstanceState == null) {
            Fragment fragment = downloads ? ShenquDownLoadingFragment.newInstance() : FavorSongFragment.newInstance(uid);
            getSupportFragmentManager().beginTransaction().add(R.id.content_root, fragment).commit();
            if (downloads) {
                // A separate transaction fills content_downloaded, so the running and finished
                // download lists each live in their own container.
                getSupportFragmentManager().beginTransaction().add(R.id.content_downloaded, ShenquDownLoadedFragment.newInstance()).commit();
            }
        }
        // Set on every creation, outside the restore check, so the container's visibility is right
        // after recreation too.
        findViewById(R.id.content_downloaded).setVisibility(downloads ? View.VISIBLE : View.GONE);
    }
}
