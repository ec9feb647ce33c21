/*
 * Shows the logged-in user's sign-in standing toward an artist: nickname and avatar from the
 * cached login info, a level icon and experience bar, total signs, fan count, and either today's
 * rank or a sign prompt. onCreateView binds the views and sends two queries, one for the user's
 * level and one for artist sign info, and onHiddenChanged repeats them each time the fragment is
 * shown again while its view exists. Results come back through the @ClientEvent methods, each
 * acting only when the reported id equals the current user id. A successful sign in onArtistSign
 * also refreshes the level and floats the gained experience as digit images over wordContainer.
 */
package com.yy.mobile.ui.channel.artist;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.mobile.jlmusic.R;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.channel.sendheart.HeartIconResolver;
import com.yy.mobile.ui.home.FaceHelper;
import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ClientEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.artist.ArtistCore;
import com.garvato.core.artist.ArtistSignInfo;
import com.garvato.core.artist.IArtistClient;
import com.garvato.core.channel.heart.IChannelHeartClient;
import com.garvato.core.channel.heart.IChannelHeartCore;
import com.garvato.core.user.UserInfo;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class UserSignFragment extends BaseFragment
{
    private View rootView;
    private RecycleImageView avatarView;
    private TextView nickNameView;
    private TextView totalSignView;
    private TextView fansCountView;
    private View rankLayout;
    private Button signButton;
    private View signView;
    private TextView rankText;
    private TextView todaySignText;
    private ImageView levelIcon;
    private ProgressBar levelProgress;

    /**
     * Parent for the floating experience layout that onArtistSign adds.
     */
    ViewGroup wordContainer;

    /**
     * Views are bound and queries sent on each onCreateView; onHiddenChanged refreshes only while
     * a view is bound.
     */
    private boolean inited = false;

    @Override
    public void onDestroyView()
    {
        // Cleared so the next onCreateView binds the new views again and onHiddenChanged stops
        // refreshing while there is no view.
        inited = false;
        super.onDestroyView();
    }

    public static UserSignFragment newInstance()
    {
        return new UserSignFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.layout_artist_sign_user, container, false);
        // inited is false on first creation and after each onDestroyView, so binding and both
        // queries run once per created view.
        if(!inited)
        {
            inited = true;
            avatarView = (RecycleImageView) rootView.findViewById(R.id.sign_user_avatar);
            nickNameView = (TextView) rootView.findViewById(R.id.sign_user_nickname);
            totalSignView = (TextView) rootView.findViewById(R.id.sign_user_total_sign_times);
            fansCountView = (TextView) rootView.findViewById(R.id.sign_user_fans_count);
            rankLayout = rootView.findViewById(R.id.sign_user_rank);
            signButton = (Button) rootView.findViewById(R.id.sign_user_btn);
            signView = rootView.findViewById(R.id.sign_ui_sign);
            rankText = (TextView)rootView.findViewById(R.id.tv_rank);
            todaySignText = (TextView) rootView.findViewById(R.id.sign_user_today_desc);
            wordContainer = (ViewGroup)rootView.findViewById(R.id.rl_content);

            // setFlags replaces the paint's flags with underline plus anti-aliasing.
            fansCountView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            rankLayout.setOnClickListener(new UserSignClickListener(this));
            signButton.setOnClickListener(new SignInfoClickListener(this));
            signView.setOnClickListener(new ArtistSignClickListener(this));

            if(CoreManager2.getUserCore().getCacheLoginUserInfo() != null)
            {
                nickNameView.setText(CoreManager2.getUserCore().getCacheLoginUserInfo().nickName);
            }
            loadUserAvatar();

            /*需要拿经验值*/
            CoreManager.getCore(IChannelHeartCore.class).queryUserInfo(CoreManager2.getAuthCore().getUserId());
            HashSet<Uint32> uids= new HashSet<Uint32>();
            // Empty uid set and extend string; the remaining numeric arguments are passed as they
            // stand.
            CoreManager.getCore(ArtistCore.class).questArtistSignInfo(0, uids, "",1,1,1,1);
        }
        return rootView;
    }

    private void loadUserAvatar() {
        UserInfo uInfo = CoreManager2.getUserCore().getCacheLoginUserInfo();
        Logger2.error(this, "tarvo loadUserHeadImg uInfo=" + ((uInfo == null) ? " is null" : uInfo.userId));

        // Skipped when there is no cached user, the user id is not positive, or no view is bound;
        // the previous image then stays.
        if (uInfo != null && uInfo.userId > 0 && avatarView != null) {

            FaceHelper.show(uInfo.iconUrl_100_100, uInfo.iconIndex, FaceHelper.FaceType.FriendFace, avatarView, ImageOptions.faceOptions(), R.drawable.default_success);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Skipped while no view is bound.
        if (!hidden && inited) {
            // Same refresh as in onCreateView, so the data is fetched again on every reshow.
            if(nickNameView != null && CoreManager2.getUserCore().getCacheLoginUserInfo() != null)
            {
                nickNameView.setText(CoreManager2.getUserCore().getCacheLoginUserInfo().nickName);
            }
            loadUserAvatar();

            /*需要拿经验值*/
            CoreManager.getCore(IChannelHeartCore.class).queryUserInfo(CoreManager2.getAuthCore().getUserId());
            HashSet<Uint32> uids= new HashSet<Uint32>();
            CoreManager.getCore(ArtistCore.class).questArtistSignInfo(0, uids, "",1,1,1,1);
        }
    }

    private void showDigits(char[] digits , LinearLayout digitContainer) {
	    // An empty array leaves the container untouched; otherwise it is cleared and rebuilt with
	    // the two sign icons followed by one badge per digit.
	    if (digits.length > 0) {
        	digitContainer.removeAllViews();
        	digitContainer.setOrientation(LinearLayout.HORIZONTAL);
        	RecycleImageView signTimesIcon = new RecycleImageView(getContext());
        	signTimesIcon.setImageResource(R.drawable.top_ic_signature);

        	RecycleImageView signTimesImage = new RecycleImageView(getContext());
        	signTimesImage.setImageResource(R.drawable.top_ic_sign);
        	LinearLayout.LayoutParams signTimesImageLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        	signTimesImageLayoutParams.leftMargin = dpToPx(5);
        	signTimesImage.setLayoutParams(signTimesImageLayoutParams);

        	digitContainer.addView(signTimesIcon);
        	digitContainer.addView(signTimesImage);
        	for (int i = 0 ; i < digits.length ; i++) {
        		// Characters outside '0'..'9' are skipped, so "25" adds badges 2 and 5 and a '-'
        		// adds nothing.
        		if (digits[i] > '9' || digits[i] < '0') continue;

        		RecycleImageView digitImage = new RecycleImageView(getContext());
        		digitImage.setImageResource(HeartIconResolver.getBadgeIcon(digits[i] - '0'));
        		digitContainer.addView(digitImage);
        	}
        }
    }

    private int dpToPx(float dp) {
        Context context = getContext();

        if ( context == null ) {
            // With no context there is no density, so dp is only truncated to int.
            return ( int ) dp;
        }

        float densityDpi = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest. Example: 200 dp at density 1.5 gives
        // 300.5, which becomes 300.
        return ( int ) ( ( dp * densityDpi ) + 0.5f );
    }

    /*等级经验回调*/
    @ClientEvent(value = IChannelHeartClient.class)
    public void onQueryUserInfoSucceed(int uid, int seq, int level, int rank, int rankAboveScore, int curRankScore, int nextRankScore) {
        if (CoreManager2.getAuthCore().getUserId() == uid) {
            //等级
            levelIcon = (ImageView) rootView.findViewById(R.id.iv_level);
            levelIcon.setImageResource(HeartIconResolver.getLevelIcon(rank));

            //经验进度条
            levelProgress = (ProgressBar) rootView.findViewById(R.id.level_progress);
            // curRankScore is the experience still needed, so the percent is rankAboveScore /
            // (rankAboveScore + curRankScore) × 100, rounded. Example: 30 and 120 give 20. Both 0
            // give NaN, which Math.round turns into 0.
            levelProgress.setProgress(Math.round((float)rankAboveScore / (rankAboveScore + curRankScore) * 100));
            Logger2.info("kfw", "UserSignFragment onQueryUserInfoSucceed experience="+rankAboveScore +";expToUpgrade="+curRankScore);
        }
    }

    @ClientEvent(value = IArtistClient.class)
    public void onArtistSign(int result, int reqId, long rescId, long owuid, int todaySignLevel, int serialCount,
                             int experience, int totalSignTimes, int todaySignCount, int totalDays, int fansCount){
        if(result == 0) {
        	// result 0 is success; the other fields are applied only when rescId equals the
        	// current user.
        	int expValue = experience;
            Logger2.info("kfw", "UserSignFragment onArtistSign uid=" + rescId + ";userExperience=" + expValue);
            if(CoreManager2.getAuthCore().getUserId() == rescId){
                // todaySignCount goes into the total view here, while onArtistSignInfo puts
                // totalSignTimes in the same view.
                totalSignView.setText(todaySignCount + "");
                int showCount = fansCount;
                // Counts above 999 show as "999+"; 1000 gives "999+", 999 gives "999".
                if (showCount > 999) {
                    fansCountView.setText("999+");
                } else {
                    fansCountView.setText(showCount + "");
                }
                // A positive todaySignLevel means the user has a place in today's ranking: the
                // streak button and rank line show and the sign prompt hides. Otherwise the
                // reverse.
                if(todaySignLevel > 0) {
                    signButton.setText("已连续打卡" + serialCount + "天");
                    signButton.setVisibility(View.VISIBLE);
                    rankText.setText("今天已有" + totalSignTimes + "位粉丝为TA打卡，你是第" + todaySignLevel + "位");
                    rankText.setVisibility(View.VISIBLE);
                    signView.setVisibility(View.GONE);
                    todaySignText.setVisibility(View.GONE);
                    // Only a gain in experience triggers the level re-query and the
                    // floating-number animation.
                    if (expValue > 0) {
                        /*签到成功后需要刷新等级经验*/
                        CoreManager.getCore(IChannelHeartCore.class).queryUserInfo(CoreManager2.getAuthCore().getUserId());

                        String text = experience + "";
                        // 动态放入动画
                        LinearLayout userInfo = new LinearLayout(getContext());
                        RelativeLayout.LayoutParams userInfoLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // The floating layout is placed 200 dp from the left and 40 dp from the
                        // top of wordContainer.
                        userInfoLayoutParams.setMargins(dpToPx(200), dpToPx(40), 0, 0);
                        userInfo.setOrientation(LinearLayout.VERTICAL);
                        userInfo.setLayoutParams(userInfoLayoutParams);
                        wordContainer.addView(userInfo);

                        LinearLayout digitContainer = new LinearLayout(getContext());
                        LinearLayout.LayoutParams digitContainerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        digitContainerParams.setMargins(dpToPx(0), dpToPx(0), 0, 0);
                        digitContainer.setLayoutParams(digitContainerParams);
                        digitContainer.setOrientation(LinearLayout.HORIZONTAL);
                        userInfo.addView(digitContainer);
                        if (text != null && text.length() > 0 && !text.equals("0")) {
                            showDigits(text.toCharArray(), digitContainer);
                        }

                        // Moves 100 pixels to the right while fading from 0.1 to full alpha over
                        // 1000 ms. fillAfter keeps the end state, and the listener is given this
                        // fragment and the added layout.
                        TranslateAnimation animation = new TranslateAnimation(0, 100, 0, 0);
                        AlphaAnimation alphaAnimation = new AlphaAnimation(0.1f, 1f);
                        AnimationSet set = new AnimationSet(true);
                        set.setFillAfter(true);
                        set.setAnimationListener(new RemoveViewAnimationListener(this, userInfo));
                        set.addAnimation(animation);
                        set.addAnimation(alphaAnimation);
                        set.setDuration(1000);
                        userInfo.startAnimation(set);

                        Logger2.error("kfw", "UserSignFragment artistSignWordAnim");
                    }
                }else {
                    signButton.setVisibility(View.GONE);
                    rankText.setVisibility(View.GONE);
                    signView.setVisibility(View.VISIBLE);
                    todaySignText.setText("今天已有" + totalSignTimes + "位粉丝打卡");
                    todaySignText.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Artist uid from the last successful onArtistSignInfo; UserSignClickListener reads it to
     * build the rankings URL.
     */
    long currentUid = 0L;
    @ClientEvent(value = IArtistClient.class)
    public void onArtistSignInfo(int result, int reqId, long rescId, Set<Uint32> owuid, String extendInfo,
                                 int myCountDays, int todaySignLevel, int daySignAnchorCount, int totalSignLevel,
                                 int totalSignCount, Map<Uint32, ArtistSignInfo> isSigninInfo, String msg){
        if(result == 0) {
            Logger2.info("kfw", "UserSignFragment onArtistSignInfo isSigninInfo=" + isSigninInfo.toString());
            // Only the first uid the set's iterator yields is used, and an empty set skips the
            // update.
            if(CoreManager2.getAuthCore().getUserId() == rescId && owuid.iterator().hasNext()){
                currentUid = owuid.iterator().next().longValue();
                // currentUid is stored before the lookup, so it changes even when no info exists
                // for that uid.
                ArtistSignInfo info = isSigninInfo.get(Uint32.toUInt(currentUid));
                if(info != null){
                    totalSignView.setText(info.totalSignTimes.intValue() + "");
                    int showCount = info.fansCount.intValue();
                    if (showCount > 999) {
                        fansCountView.setText("999+");
                    } else {
                        fansCountView.setText(showCount + "");
                    }
                    // Same layout rule as onArtistSign, with todaySignRank in place of
                    // todaySignLevel and todayFansCount in place of totalSignTimes.
                    if (info.todaySignRank.intValue() > 0) {
                        signButton.setText("已连续打卡" + info.serialDays.intValue() + "天");
                        signButton.setVisibility(View.VISIBLE);
                        rankText.setText("今天已有" + info.todayFansCount.intValue() + "位粉丝为TA打卡，你是第" + info.todaySignRank.intValue() + "位");
                        rankText.setVisibility(View.VISIBLE);
                        signView.setVisibility(View.GONE);
                        todaySignText.setVisibility(View.GONE);
                    }else {
                        signButton.setVisibility(View.GONE);
                        rankText.setVisibility(View.GONE);
                        signView.setVisibility(View.VISIBLE);
                        todaySignText.setText("今天已有" + info.todayFansCount.intValue() + "位粉丝打卡");
                        todaySignText.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }
}
