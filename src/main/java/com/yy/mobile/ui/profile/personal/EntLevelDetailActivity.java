/*
 * Level detail screen for one user. It reads the uid extra and asks IChannelHeartCore for that
 * user's info. It then fills the level icon, growth bar, rank and remaining count when
 * onQueryUserInfoSucceed reports the same uid. A successful login replaces the stored uid with the
 * logged-in one and queries again. Of the IChannelHeartClient callbacks here, only the user info
 * one has a body.
 */
package com.yy.mobile.ui.profile.personal;

import com.duowan.mobile.jlmusic.R;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.channel.sendheart.HeartIconResolver;
import com.yy.mobile.ui.home.SubManager;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.garvato.core.CoreManager;
import com.garvato.core.channel.heart.IChannelHeartClient;
import com.garvato.core.channel.heart.IChannelHeartCore;

public class EntLevelDetailActivity extends BaseActivity implements IChannelHeartClient{

    /**
     * The uid whose level is shown. It starts as the intent extra and becomes the logged-in uid
     * after onLoginSucceed.
     */
    private long uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ent_level_details);
        // A missing extra gives 0, and a query is still sent for that 0.
        uid= getIntent().getLongExtra("uid",0);
        CoreManager.getCore(IChannelHeartCore.class).queryUserInfo(uid);
        SubManager.getInstance().creatSubFragment(this);
        SimpleTitleBar mSimpleTitleBar = (SimpleTitleBar) findViewById(R.id.home_title_bar);
        mSimpleTitleBar.setLeftImageBtn(R.drawable.iaround_title_bar_rbtn_back,new EntLevelBackClick(this));
        mSimpleTitleBar.setTitle("等级详情");
    }

    @Override
    public void onLoginSucceed(long uid) {
        super.onLoginSucceed(uid);
        this.uid=uid;
        CoreManager.getCore(IChannelHeartCore.class).queryUserInfo(this.uid);
    }

    /**
     * Heart sending, intimacy and anchor price events get empty bodies and leave this screen
     * unchanged.
     */
    @Override
    public void onSendHeartSucceed(int myPresent, int myEnterprisePresent, int myCount, int myLastCount, int anchorPresent, int popularity, String presentStr, String deltaStr, String cronStr, String maxCountStr) {

    }

    @Override
    public void onQueryIntimacySucceed(int myUid, int myPresent, int myEnterprisePresent, int uid, int anchorPresent, int myLastIntimacy, int myIntimacy) {

    }

    /**
     * When grow and nextLevelGrow are both 0, the division is 0/0, which is NaN, and Math.round
     * turns it into a progress of 0.
     */
    @Override
    public void onQueryUserInfoSucceed(int uid, int funCount, int maxFunCount, int level, int grow, int nextLevelGrow, int rank) {
        // Results for other users are ignored, and the int uid is widened to long for this
        // comparison. nextLevelGrow is the growth still needed: grow 30 and nextLevelGrow 120 give
        // a progress of 20 and the text "30/150". funCount 2 with maxFunCount 5 shows "3/5".
        if(this.uid==uid){
            ((ImageView) findViewById(R.id.curLevelImage)).setImageResource(HeartIconResolver.getLevelIcon(level));
            ((ProgressBar)findViewById(R.id.exp_progress)).setProgress(Math.round((float) grow/(float)(grow+nextLevelGrow) * 100));
            ((TextView)findViewById(R.id.exp_progress_text)).setText(grow+"/"+(grow+nextLevelGrow));
            ((TextView)findViewById(R.id.myRank)).setText(String.valueOf(rank));
            ((TextView)findViewById(R.id.eleRemind)).setText((maxFunCount - funCount)+"/"+maxFunCount);
        }
    }

    @Override
    public void onQueryAnchorPriceSucceed(int anchorUid, int anchorNightIcon, String platformNightCurrentIcon, String platformNightNextIcon, String muaicianNightCurrentIcon, String musicianNightNextIcon, String musicianNightMaxIcon, String msg) {

    }

    @Override
    public void onQueryIntimacyInfoSucceed(int selfUid, int myPresent, int uid, int nextLevel, int nextPresent, int myLevelPresent, int levelPresent, int popularity, int levelPopularity) {

    }

    /**
     * Failures are ignored, so the views keep whatever the layout gave them when a query fails.
     */
    @Override
    public void onHeartFailure(long errorCode) {

    }
}
