/*
 * Hosts the channel screen. It works out the channel ids (sid, ssid) from the saved bundle, the
 * launching intent, or the channel core's previous ids, loads a ChannelFragment, and shows or
 * hides overlay fragments by tag. The current intent's extras act as the shared store for the
 * channel ids: storeChannelInfo, onNewIntent and onActivityResult update them, and every onResume
 * rejoins whatever they hold. Lifecycle callbacks also start and stop statistics timers. The
 * showLivingLayout flag, set by the handler for the event onBackPressed broadcasts, suppresses the
 * switch between channel and background statistics. The back key goes first to the sub fragment,
 * then to registered KeyEventListeners in list order, and only then to media release and channel
 * leaving.
 */
package com.yy.mobile.ui.channel;

import com.duowan.mobile.jlmusic.R;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.channel.sendheart.MainHeartFragment;
import com.yy.mobile.ui.gift.GiftListFragment;
import com.yy.mobile.ui.home.MainActivity;
import com.yy.mobile.ui.home.SubManager;
import com.yy.mobile.ui.mymph.MymphEffFragment;
import com.yy.mobile.ui.mymph.MymphFragment;
import com.yy.mobile.ui.sharpgirls.live.GiftList1931Fragment;
import com.yy.mobile.ui.song.SongFragment;
import com.yy.mobile.ui.utils.ActivityNavigator;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.ClientEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.statistic.StatisticsClient;
import com.garvato.core.channel.ChannelCore;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.ChannelOneChat0neMessage;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.channel.IChannelClient;
import com.garvato.core.pcu.ITerminalReport;
import com.garvato.core.pcu.ITerminaReportClient;
import com.garvato.core.utils.StringChecker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Implements ChannelActivityHost by forwarding the combo-related calls to the ChannelFragment that
 * loadChannel registers under "channel_fragment_tag".
 */
public class ChannelActivity extends BaseActivity implements ChannelActivityHost {

    /**
     * Ordered back-key handlers: onKeyDown asks them in list order and the first whose onBackKey
     * returns true consumes the key. Duplicates are not rejected, so a listener added twice is
     * asked twice. The list is cleared in onDestroy.
     */
    private List<KeyEventListener> keyEventList = new ArrayList<KeyEventListener>();

    /** 互动来源判断 */
    public String otherChannelFrom;

    /**
     * Read from the "mainflag" extra in loadChannel; together with otherChannelFrom it picks the
     * cross-app statistic event, and leaveOtherChannel resets both to "".
     */
    public String mainFlag;

    /**
     * Looked up in onCreate right after setContentView; their visibility is driven only through
     * setSendHeartGuide and setSendHeartGuide2.
     */
    private View sendHeartGuideView;
    private View sendHeartGuideView2;

    /**
     * True from onCreate until the end of the first onResume, so the background-to-channel
     * statistic switch is skipped on the initial resume and runs only on later ones.
     */
    boolean isFirstResume;

    /**
     * Plain flag exposed through isShowComboBar/setShowComboBar; nothing else in this class reads
     * it.
     */
    boolean showComboBar = false;

    /**
     * Close transition resources resolved from the theme in onCreate and applied in finish; each
     * stays 0 when the theme's window animation style does not define it.
     */
    protected int closeEnterAnimation;
    protected int closeExitAnimation;

    /**
     * Set to true only by onShowLivingViewInChannel and never set back to false in this class;
     * while true, onPause, onStop and onDestroy skip the channel/background statistic calls.
     */
    boolean showLivingLayout = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MainActivity.isFinish = false;

        this.isFirstResume = true;

        setContentView(R.layout.activity_channel);

        // A saved bundle takes precedence over the intent; missing keys read as -1.
        if (savedInstanceState != null) {
            long sid = savedInstanceState.getLong("channel_sid", -1);
            long ssid = savedInstanceState.getLong("channel_ssid", -1);
            // Both ids at -1 means the bundle carried no channel (onSaveInstanceState writes them
            // only when topSid is non-zero), so the channel core's previous ids are used instead.
            if (sid == -1 && ssid == -1) {
                if (sid == -1 && ssid == -1) {
                    sid = CoreManager2.getChannelCore().getPreSid();
                    ssid = CoreManager2.getChannelCore().getPreSubSid();
                    Logger2.warn(this, "onCreate savedInstanceState getPreSid = " + sid + "; getPreSubSid = " + ssid);
                }
            }

            // onSaveInstanceState writes these flags only when the fragment was hidden; an absent
            // flag reads false and leaves the restored fragment untouched.
            if (savedInstanceState != null) {
                boolean isGiftListHidden = savedInstanceState.getBoolean("is_gift_list_hidden", false);
                if (isGiftListHidden) {
                    Fragment giftListFragment = getSupportFragmentManager().findFragmentByTag("gift_fragment_tag");
                    if (giftListFragment != null) {
                        getSupportFragmentManager().beginTransaction().hide(giftListFragment).commitAllowingStateLoss();
                    }

                }

                boolean isSendHeartHidden = savedInstanceState.getBoolean("is_send_heart_hidden", false);
                if (isSendHeartHidden) {
                    Fragment sendHeartFragment = getSupportFragmentManager().findFragmentByTag("TAG_SEND_HEART");
                    if (sendHeartFragment != null) {
                        getSupportFragmentManager().beginTransaction().hide(sendHeartFragment).commitAllowingStateLoss();
                    }
                }
            }

            // Writing the restored ids into the intent matters because onResume reads the intent
            // extras, not the bundle, when it rejoins the channel.
            storeChannelInfo(sid, ssid);

            Logger2.warn(this, "onCreate savedInstanceState sid = " + sid + "; ssid = " + ssid);

            // Replaces whatever sits in the container with a fresh ChannelFragment for these ids.
            loadChannel(sid, ssid);
        } else if (getIntent() != null) {
            long sid = getIntent().getLongExtra("channel_sid", -1);
            long ssid = getIntent().getLongExtra("channel_ssid", -1);

            if (sid == -1 && ssid == -1) {
                sid = CoreManager2.getChannelCore().getPreSid();
                ssid = CoreManager2.getChannelCore().getPreSubSid();
                Logger2.warn(this, "onCreate savedInstanceState getPreSid = " + sid + "; getPreSubSid = " + ssid);
            }
            Logger2.info(this, "onCreate getIntent sid = " + sid + "; ssid = " + ssid);

            loadChannel(sid, ssid);
        }

        sendHeartGuideView = findViewById(R.id.send_heart_guide_view);
        sendHeartGuideView.setOnClickListener(new SendHeartGuideClick(this));
        sendHeartGuideView2 = findViewById(R.id.send_heart_guide_view2);
        sendHeartGuideView2.setOnClickListener(new SendHeartGuideClick2(this));

        // Starts the report core with the living-layout flag off, matching showLivingLayout's
        // initial false.
        CoreManager2.getCore(ITerminalReport.class).setIsLivingLayout(false);

        // Two-step lookup: first resolve the theme's window animation style resource, then read
        // the transition attributes from that style.
        int[] attrs = new int[]{android.R.attr.windowAnimationStyle};
        TypedArray ta = getTheme().obtainStyledAttributes(attrs);
        int windowAnimationStyleResId = ta.getResourceId(0, 0);
        ta.recycle();

        attrs = new int[]{android.R.attr.activityOpenEnterAnimation, android.R.attr.activityOpenExitAnimation,
                android.R.attr.activityCloseEnterAnimation, android.R.attr.activityCloseExitAnimation};
        // Indices 2 and 3 are the positions of activityCloseEnterAnimation and
        // activityCloseExitAnimation in the attrs array just built; 0 is the default when an
        // attribute is absent.
        ta = getTheme().obtainStyledAttributes(windowAnimationStyleResId, attrs);
        closeEnterAnimation = ta.getResourceId(2, 0);
        closeExitAnimation = ta.getResourceId(3, 0);
        ta.recycle();
    }

    /**
     * The argument is passed straight to View.setVisibility, so callers give View.VISIBLE,
     * INVISIBLE or GONE. The null check covers calls made before onCreate has found the view.
     */
    public void setSendHeartGuide(int id) {
        if (sendHeartGuideView != null) {
            sendHeartGuideView.setVisibility(id);
        }
    }

    public void setSendHeartGuide2(int id) {
        if (sendHeartGuideView2 != null) {
            sendHeartGuideView2.setVisibility(id);
        }
    }

    /**
     * Registers the ChannelFragment under "channel_fragment_tag" and creates the sub fragment that
     * onKeyDown later queries through SubManager. It then reads the source extras for statistics.
     * commitAllowingStateLoss lets this commit run even after state has been saved, where commit
     * would throw.
     */
    private void loadChannel(long sid, long ssid) {
        ChannelFragment channelFragment = ChannelFragment.newInstance(sid, ssid);
        this.getSupportFragmentManager().beginTransaction().replace(R.id.channel_fragment_container, channelFragment, "channel_fragment_tag").commitAllowingStateLoss();

        SubManager.getInstance().creatSubFragment(this);

        if (getIntent() != null) {
            String keyfrom = getIntent().getStringExtra("channel_from");
            /** 互动来源 */

            mainFlag = getIntent().getStringExtra("mainflag");
            otherChannelFrom = getIntent().getStringExtra("other_channel_from");

            String username = getIntent().getStringExtra("username");
            String password = getIntent().getStringExtra("password");

            // The password is never logged in clear: a non-empty value appears as "******" and an
            // empty one as "".
            Logger2.info(this, "onCreateInit mainflag = " + mainFlag + " other_channel_from = " + otherChannelFrom
                    + " username = " + username + " password = " + (TextUtils.isEmpty(password) ? "" : "******"));

            // The cross-app event is sent only when both extras are non-empty and mainflag is
            // "gamelive" or "lolgame". For example, mainflag "lolgame" with other_channel_from
            // "abc" sends "OhterAppToChannel" with label "abc", and mainflag "other" sends
            // nothing.
            if (!TextUtils.isEmpty(mainFlag) && !TextUtils.isEmpty(otherChannelFrom)) {
                if (mainFlag.equals("gamelive")) {
                    CoreManager.getCore(StatisticsClient.class).sendEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "OhterAppToChannel", otherChannelFrom);
                }
            }

            if (!TextUtils.isEmpty(mainFlag) && !TextUtils.isEmpty(otherChannelFrom)) {
                if (mainFlag.equals("lolgame")) {
                    CoreManager.getCore(StatisticsClient.class).sendEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "OhterAppToChannel", otherChannelFrom);
                }
            }

            // Reported independently of the mainflag checks whenever "channel_from" is non-empty.
            if (!TextUtils.isEmpty(keyfrom)) {
                CoreManager.getCore(StatisticsClient.class).reportChannelFrom(keyfrom);
            }

        }

    }

    @Override
    public void hideComboLayout() {
        // findFragmentByTag returns null before the fragment is added, and instanceof is false for
        // null, so these forwarding methods do nothing until loadChannel has run.
        Fragment channelFragment = getSupportFragmentManager().findFragmentByTag("channel_fragment_tag");
        if (channelFragment instanceof ChannelFragment) {
            Logger2.info(this, "ly--ChannelActivity:hideComboLayout()");
        ((ChannelFragment) channelFragment).hideComboLayout();
        }
    }

    @Override
    public void hideComboNotify() {
        Fragment channelFragment = getSupportFragmentManager().findFragmentByTag("channel_fragment_tag");
        if (channelFragment instanceof ChannelFragment) {
            Logger2.info(this, "ly--ChannelActivity:hideComboLayout()");
            ((ChannelFragment) channelFragment).hideComboNotify();
        }

    }

    @Override
    public void isHide(boolean bo) {
        Fragment channelFragment = getSupportFragmentManager().findFragmentByTag("channel_fragment_tag");
        if (channelFragment instanceof ChannelFragment) {
            Logger2.info(this, "ly--ChannelActivity:hideComboLayout()");
            ((ChannelFragment) channelFragment).isHide(bo);
        }

    }

    public boolean isShowComboBar() {
        return showComboBar;
    }

    public void setShowComboBar(boolean showComboBar) {
        this.showComboBar = showComboBar;
    }

    @Override
    public void onResume() {
        // The whole body is wrapped so that any Throwable, including one from super.onResume, is
        // logged instead of crashing the activity.
        try {
            super.onResume();

            // On a return from the background, this ends the background statistic started in
            // onPause or onStop and restarts the channel statistic, but only while the core
            // reports In_Channel.
            if (!this.isFirstResume) {
                CoreManager2.getCore(ITerminalReport.class).endBackGroupStatistic();
                if(CoreManager2.getChannelCore().getChannelState() == ChannelState.In_Channel)
                    CoreManager2.getCore(ITerminalReport.class).startChannelStatistic();
            }
            this.isFirstResume = false;

            // The channel is rejoined on every resume from the intent's current ids, so ids
            // changed by onNewIntent, storeChannelInfo or onActivityResult take effect here. The
            // -1/-1 case falls back to the previous ids, as in onCreate.
            if (getIntent() != null) {
                long sid = getIntent().getLongExtra("channel_sid", -1);
                long ssid = getIntent().getLongExtra("channel_ssid", -1);
                if (sid == -1 && ssid == -1) {
                    sid = CoreManager2.getChannelCore().getPreSid();
                    ssid = CoreManager2.getChannelCore().getPreSubSid();
                    Logger2.warn(this, "onResume savedInstanceState getPreSid = " + sid + "; getPreSubSid = " + ssid);
                }

                CoreManager2.getChannelCore().joinChannel(sid, ssid, "");
            }

            // The timers started here are stopped or ended in onPause, so each foreground stretch
            // is timed separately.
            CoreManager.getCore(StatisticsClient.class).startTimer(true, "LiveResidenceTime");
            CoreManager.getCore(StatisticsClient.class).recordState(0);
            CoreManager.getCore(StatisticsClient.class).recordState(1);
            CoreManager.getCore(StatisticsClient.class).startUserTimer(CoreManager.getCore(IAuthCore.class).getUserId(), true, "TotalResidenceTime");
            CoreManager.getCore(StatisticsClient.class).recordUserState(CoreManager.getCore(IAuthCore.class).getUserId(), 2);

            this.getSystemService(NOTIFICATION_SERVICE);
            // Each resume closes a visible send-heart panel, which also resets it to the
            // "tag_noble" page.
            hideSendHeart();


        } catch (Throwable e) {
            Logger2.error(this, e);
        }
    }

    @Override
    public void onBackPressed() {
        // Broadcast before super.onBackPressed finishes the activity, so the
        // onShowLivingViewInChannel handler below can set showLivingLayout before onPause and
        // onStop check it.
        CoreManager2.notifyClients(ITerminaReportClient.class, "onShowLivingViewInChannel");
        super.onBackPressed();
    }

    /**
     * Handler named after the event that onBackPressed broadcasts; it records the flag locally and
     * in the report core.
     */
    @ClientEvent(ITerminaReportClient.class)
    public void onShowLivingViewInChannel(){
        showLivingLayout = true;
        CoreManager2.getCore(ITerminalReport.class).setIsLivingLayout(showLivingLayout);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unless the living layout is being shown, leaving the foreground ends the channel
        // statistic and, if still in the channel, starts the background one that the next onResume
        // ends.
        if(!showLivingLayout){
            Logger2.info(this, "onStop isShowLivingLayout");
            CoreManager2.getCore(ITerminalReport.class).endChannelStatistic();
            if(CoreManager2.getChannelCore().getChannelState() == ChannelState.In_Channel)
                CoreManager2.getCore(ITerminalReport.class).startBackGrouplStatistic();
        }

        CoreManager.getCore(StatisticsClient.class).stopTimer(CoreManager.getCore(IAuthCore.class).getUserId(), "LiveResidenceTime");
        CoreManager.getCore(StatisticsClient.class).recordUserState(CoreManager.getCore(IAuthCore.class).getUserId(), 1);
        CoreManager.getCore(StatisticsClient.class).endTimer("TotalResidenceTime");
        // recordState(2) is recorded only while the channel core reports In_Channel.
        if(CoreManager2.getChannelCore().getChannelState() == ChannelState.In_Channel){
            CoreManager.getCore(StatisticsClient.class).recordState(2);
        }
    }

    @Override
    protected void onStop() {
        // Clears the core's last one-to-one chat message before the activity stops.
        CoreManager2.getChannelCore().setLastChannelOneChat0neMessage(null);
        super.onStop();

        // Same switch as in onPause; onStop can follow onPause without an intervening resume, so
        // it runs again here.
        if(!showLivingLayout){
            Logger2.info(this, "onStop isShowLivingLayout");
            CoreManager2.getCore(ITerminalReport.class).endChannelStatistic();
            if(CoreManager2.getChannelCore().getChannelState() == ChannelState.In_Channel)
                CoreManager2.getCore(ITerminalReport.class).startBackGrouplStatistic();

        }
    }


    @Override
    public void onNewIntent(Intent intent) {

        Logger2.info(this, "onNewIntent: sid = " + intent.getLongExtra("channel_sid", -1)
                        + "; ssid = " + intent.getLongExtra("channel_ssid", -1));

        // Replacing the stored intent is what makes the following onResume join the new sid/ssid.
        // The ChannelFragment itself is not replaced here.
        setIntent(intent);
        super.onNewIntent(intent);
    }

    @Override
    public void onDestroy() {
        // Ends the background statistic unless the living layout took over statistics on the back
        // press.
        if(!showLivingLayout){
            CoreManager2.getCore(ITerminalReport.class).endBackGroupStatistic();
        }
        keyEventList.clear();
        // super.onDestroy is guarded so a failure there is logged rather than thrown.
        try {
            super.onDestroy();
            System.gc();
        } catch (Throwable e) {
            Logger2.error(this, e);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Logger2.warn(this, "onActivityResult requestCode = " + requestCode + ", resultCode = " + resultCode + ", data = " + data);

        // For request 10001 with RESULT_OK, each id comes from the result data, falling back to
        // the current intent's extra and then to -1. For example, data holding only channel_sid 7
        // gives sid 7 and keeps the intent's existing ssid. The pair is stored so the next
        // onResume joins it.
        if (requestCode == 10001) {

            if (resultCode == RESULT_OK && data != null && getIntent() != null) {
                long sid = data.getLongExtra("channel_sid", getIntent().getLongExtra("channel_sid", -1));
                long ssid = data.getLongExtra("channel_ssid", getIntent().getLongExtra("channel_ssid", -1));

                storeChannelInfo(sid, ssid);
            }

        }

        // 报名视频会议
        if (requestCode == 5001) {
            // Result code 5002 shows the success string and 5003 the failure string; any other
            // result code shows nothing.
            if (resultCode == 5002) {
                Toast.makeText(this, this.getString(R.string.video_meeting_sign_suc),
                        Toast.LENGTH_SHORT).show();
            } else if (resultCode == 5003) {
                Toast.makeText(this, this.getString(R.string.video_meeting_sign_fails),
                        Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the initial press of back (repeat count 0) gets custom handling; held-key repeats
        // go straight to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

            // Priority order: an open sub fragment is closed first. Returning false without
            // calling super.onKeyDown keeps the default back handling from starting.
            if(SubManager.getInstance().getSubFragment(this).isShowing){
                SubManager.getInstance().getSubFragment(this).hideView();
                return false;
            }

            // Listeners are asked in list order; the first that returns true consumes the key, and
            // later listeners are not consulted.
            for (KeyEventListener k : keyEventList) {
                if (k.onBackKey()) {
                    return false;
                }
            }

            // Media is released and any cross-app channel left before the default handling
            // finishes the activity. finish calls leaveOtherChannel again, but by then
            // otherChannelFrom is empty, so the second call does nothing.
            CoreManager2.getMediaCore().release();
            leaveOtherChannel();
            return super.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Writes into the current intent, which is the store onResume and onActivityResult read the
     * ids from. Nothing is stored when there is no intent.
     */
    public void storeChannelInfo(long sid, long ssid) {
        if (this.getIntent() != null) {
            this.getIntent().putExtra("channel_sid", sid);
            this.getIntent().putExtra("channel_ssid", ssid);
        }
    }

    /**
     * Appends the listener, so it is consulted after every listener already registered; null is
     * ignored.
     */
    public void setIKeyEvent(KeyEventListener l) {
        if (l != null) {

            Logger2.info(this, "IKeyInterface = " + l.toString());

            keyEventList.add(l);
        }
    }

    /**
     * Inserts at the given position, so index 0 gives the listener top priority. ArrayList.add
     * throws IndexOutOfBoundsException for an index outside 0..size.
     */
    public void setIKeyEvent(KeyEventListener l, int index) {
        if (l != null) {

            Logger2.info(this, "IKeyInterface = " + l.toString());
            keyEventList.add(index, l);
        }
    }


    /**
     * List.remove(Object) removes only the first occurrence, so a listener registered twice stays
     * registered once.
     */
    public void removeIKeyEvent(KeyEventListener l) {
        if(keyEventList.contains(l)){
            keyEventList.remove(l);
        }
    }

    /**
     * The existing fragment found by tag is reused, otherwise a new one is created. It is shown if
     * already added, or added to channel_gift_container otherwise. executePendingTransactions runs
     * the commit immediately, so the fragment is attached before setFullScreenMode and setFrom.
     */
    public GiftListFragment showGiftList(boolean isFullScreen, String from) {
        GiftListFragment giftListFragment = (GiftListFragment) getSupportFragmentManager().findFragmentByTag("gift_fragment_tag");
        if (giftListFragment == null) {
            giftListFragment = new GiftListFragment();
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        if (giftListFragment.isAdded()) {
            transaction.show(giftListFragment).commitAllowingStateLoss();
        } else {
            transaction.add(R.id.channel_gift_container, giftListFragment, "gift_fragment_tag").commitAllowingStateLoss();
        }
        getSupportFragmentManager().executePendingTransactions();
        giftListFragment.setFullScreenMode(isFullScreen);
        giftListFragment.setFrom(from);

        // The statistic label depends on the caller. From ContributionListFragment it is
        // "SecListGift"; otherwise it is "ListGift" when not full screen and "LandListGift" when
        // full screen.
        if (from != null && from.equals(ContributionListFragment.class.getName())) {
            CoreManager.getCore(StatisticsClient.class).sendEvent(CoreManager2.getAuthCore().getUserId(), "SecListGift", "GiftWindow");
        } else if (!isFullScreen)
            CoreManager.getCore(StatisticsClient.class).sendEvent(CoreManager2.getAuthCore().getUserId(), "ListGift", "GiftWindow");
        else
            CoreManager.getCore(StatisticsClient.class).sendEvent(CoreManager2.getAuthCore().getUserId(), "LandListGift", "GiftWindow");
        return giftListFragment;
    }

    /**
     * Same show-or-add pattern as showGiftList. restart() is called on every show, so a reused
     * fragment starts over as well.
     */
    public void showMymphEffFragment() {
        MymphEffFragment mymphEffFragment = (MymphEffFragment) getSupportFragmentManager().findFragmentByTag("mymph_eff_fragment_tag");
        if (mymphEffFragment == null) {
            mymphEffFragment = MymphEffFragment.newInstance();
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mymphEffFragment.isAdded()) {
            transaction.show(mymphEffFragment).commitAllowingStateLoss();
        } else {
            transaction.add(R.id.mymph_eff_fragment_container, mymphEffFragment, "mymph_eff_fragment_tag").commitAllowingStateLoss();
        }
        getSupportFragmentManager().executePendingTransactions();

        mymphEffFragment.restart();
    }

    /**
     * True only when the fragment exists and is not hidden; a hidden or never-added fragment gives
     * false.
     */
    public boolean isMymphEffShow() {
        MymphEffFragment mymphEffFragment = (MymphEffFragment) getSupportFragmentManager().findFragmentByTag("mymph_eff_fragment_tag");
        if (mymphEffFragment == null) {
            return false;
        } else if (!mymphEffFragment.isHidden()) {
            return true;
        }
        return false;
    }

    /**
     * The transaction is built only when the fragment is actually visible, so repeated calls are
     * no-ops.
     */
    public void hideMymphEffFragment() {
        MymphEffFragment mymphEffFragment = (MymphEffFragment) getSupportFragmentManager().findFragmentByTag("mymph_eff_fragment_tag");
        if (mymphEffFragment != null && !mymphEffFragment.isHidden()) {
            getSupportFragmentManager().beginTransaction().hide(mymphEffFragment).commitAllowingStateLoss();
            getSupportFragmentManager().executePendingTransactions();
        }
    }

    /**
     * Reports only that the gift list has been created and tagged; a hidden gift list still counts
     * as existing.
     */
    public boolean isExistGiftListFragment() {
        GiftListFragment giftListFragment = (GiftListFragment) getSupportFragmentManager().findFragmentByTag("gift_fragment_tag");
        if (giftListFragment == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Show-or-add with a synchronous commit, as in showGiftList, into channel_song_container.
     */
    public void showSongList() {
        SongFragment songFragment = (SongFragment) getSupportFragmentManager().findFragmentByTag("song_fragment_tag");
        if (songFragment == null) {
            songFragment = SongFragment.newInstance();
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (songFragment.isAdded()) {
            transaction.show(songFragment).commitAllowingStateLoss();
        } else {
            transaction.add(R.id.channel_song_container, songFragment, "song_fragment_tag").commitAllowingStateLoss();
        }
        getSupportFragmentManager().executePendingTransactions();

    }

    public void hideSongList() {
        SongFragment songFragment = (SongFragment) getSupportFragmentManager().findFragmentByTag("song_fragment_tag");
        if (songFragment != null && !songFragment.isHidden()) {
            getSupportFragmentManager().beginTransaction().hide(songFragment).commitAllowingStateLoss();
            getSupportFragmentManager().executePendingTransactions();
        }
    }

    /**
     * Same pattern for the mymph panel in channel_mymph_container.
     */
    public void showMymph() {
        MymphFragment mymphFragment = (MymphFragment) getSupportFragmentManager().findFragmentByTag("mymph_fragment_tag");
        if (mymphFragment == null) {
            mymphFragment = MymphFragment.newInstance();
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mymphFragment.isAdded()) {
            transaction.show(mymphFragment).commitAllowingStateLoss();
        } else {
            transaction.add(R.id.channel_mymph_container, mymphFragment, "mymph_fragment_tag").commitAllowingStateLoss();
        }
        getSupportFragmentManager().executePendingTransactions();

    }

    public void hideMymph() {
        MymphFragment mymphFragment = (MymphFragment) getSupportFragmentManager().findFragmentByTag("mymph_fragment_tag");
        if (mymphFragment != null && !mymphFragment.isHidden()) {
            getSupportFragmentManager().beginTransaction().hide(mymphFragment).commitAllowingStateLoss();
            getSupportFragmentManager().executePendingTransactions();
        }
    }

    /**
     * Only the success path returns early. Every other outcome falls through to the statistic at
     * the end: a channel that is not 1931, or whose info is not loaded yet, sets isFailed and
     * sends "FailureTemplate". No network, not logged in, or a dead activity sends "FailureOther".
     */
    public void show1931GiftViewFromRenQiRank(long yyNum) {

        boolean isFailed = false;

        if (isNetworkAvailable()) {

            if (this.isLogined()) {

                // The current channel type is read twice from the core. NULL_TYPE means the
                // channel info has not arrived yet; any other non-1931 type means the wrong
                // channel.
                if (CoreManager.getCore(ChannelCore.class).getCurrentChannelInfo().channelType
                        != ChannelInfo.ChannelType.Ent_1931_Type) {  // 不是1931频道
                    if (CoreManager.getCore(ChannelCore.class).getCurrentChannelInfo().channelType
                            == ChannelInfo.ChannelType.NULL_TYPE) { // 频道信息还没拿到
                        toast(R.string.channel_info_not_ready);
                        isFailed = true;
                    } else {    // 不是1931频道
                        toast(R.string.not_1931_channel);
                        isFailed = true;
                    }
                } else { // 是1931频道

                    if (isActivityAlive()) {
                        // The from-value names RenQiRankFragment, so this path logs the "ListGift"
                        // or "LandListGift" event rather than "SecListGift". The requested yyNum
                        // is then preselected.
                        final GiftList1931Fragment giftList1931Fragment
                                = show1931GiftList(false, RenQiRankFragment.class.getName());
                        giftList1931Fragment.setSelectedYYNum(yyNum);
                        return;
                    }

                }

            } else {
                showLoginDialog();
            }

        } else {
            checkNetToast();
        }

        if (isFailed) {
            CoreManager.getCore(StatisticsClient.class).sendEvent(CoreManager2.getAuthCore().getUserId(), "SecListGift", "FailureTemplate");
        } else {
            CoreManager.getCore(StatisticsClient.class).sendEvent(CoreManager2.getAuthCore().getUserId(), "SecListGift", "FailureOther");
        }
    }

    /**
     * Same as the two-argument overload, plus preselecting yyNum after the fragment is attached.
     */
    public GiftList1931Fragment show1931GiftList(boolean isFullScreen, String from, long yyNum) {
        GiftList1931Fragment fragment = getGiftList1931Fragment();
        showGiftList1931Fragment(fragment, isFullScreen, from);
        fragment.setSelectedYYNum(yyNum);

        return fragment;
    }

    public GiftList1931Fragment show1931GiftList(boolean isFullScreen, String from) {
        GiftList1931Fragment fragment = getGiftList1931Fragment();
        showGiftList1931Fragment(fragment, isFullScreen, from);
        return fragment;
    }

    /**
     * Returns the tagged fragment if present, otherwise a new fragment that is not yet attached;
     * showGiftList1931Fragment attaches it.
     */
    private GiftList1931Fragment getGiftList1931Fragment() {
        GiftList1931Fragment fragment
                = (GiftList1931Fragment) getSupportFragmentManager()
                .findFragmentByTag("gift_1931_fragment_tag");

        if (fragment == null) {
            fragment = new GiftList1931Fragment();
        }
        return fragment;
    }

    /**
     * Shares channel_gift_container with GiftListFragment but uses its own tag, so both can exist
     * at once and hideGiftList hides both. Statistics follow the same three-way choice as
     * showGiftList.
     */
    private void showGiftList1931Fragment(final GiftList1931Fragment fragment,
                                          boolean isFullScreen, String from) {
        if (fragment != null) {

            final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

            if (fragment.isAdded()) {
                transaction.show(fragment).commitAllowingStateLoss();
            } else {
                transaction.add(R.id.channel_gift_container, fragment,
                        "gift_1931_fragment_tag").commitAllowingStateLoss();
            }

            getSupportFragmentManager().executePendingTransactions();
            fragment.setFullScreenMode(isFullScreen);
            fragment.setFrom(from);

            if (from != null && from.equals(ContributionListFragment.class.getName())) {
                CoreManager.getCore(StatisticsClient.class).sendEvent(CoreManager2.getAuthCore().getUserId(), "SecListGift", "GiftWindow");
            } else if (!isFullScreen) {
                CoreManager.getCore(StatisticsClient.class).sendEvent(CoreManager2.getAuthCore().getUserId(), "ListGift", "GiftWindow");
            } else {
                CoreManager.getCore(StatisticsClient.class).sendEvent(CoreManager2.getAuthCore().getUserId(), "LandListGift", "GiftWindow");
            }
        }
    }


    @Override
    public void onLoginSucceed(long uid) {
        super.onLoginSucceed(uid);
        // Forwards the uid to the statistics client after the base class has handled the login.
        CoreManager.getCore(StatisticsClient.class).onLogin(uid);
    }

    /**
     * The timer-restart broadcast is sent on every call, even when neither gift list was visible.
     */
    public void hideGiftList() {

        // 重启消息定时器
        CoreManager2.notifyClients(IChannelClient.class, "startHideMessageTipTimer");

        GiftListFragment giftListFragment = (GiftListFragment) getSupportFragmentManager().findFragmentByTag("gift_fragment_tag");
        if (giftListFragment != null && !giftListFragment.isHidden()) {
            getSupportFragmentManager().beginTransaction().hide(giftListFragment).commitAllowingStateLoss();
            getSupportFragmentManager().executePendingTransactions();
        }

        GiftList1931Fragment giftList1931Fragment = (GiftList1931Fragment) getSupportFragmentManager().findFragmentByTag("gift_1931_fragment_tag");
        if (giftList1931Fragment != null && !giftList1931Fragment.isHidden()) {
            getSupportFragmentManager().beginTransaction().hide(giftList1931Fragment).commitAllowingStateLoss();
            getSupportFragmentManager().executePendingTransactions();
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The background-switch broadcast goes out on every save, whether or not a channel is
        // present.
        CoreManager2.notifyClients(IChannelClient.class,"onChannelSwitchBackgound");
        // Channel ids and the hidden flags are written only when a current channel exists with
        // non-zero topSid. Otherwise the bundle lacks them, and onCreate falls back to the
        // previous ids with nothing re-hidden.
        if (CoreManager2.getChannelCore().getCurrentChannelInfo() != null && CoreManager2.getChannelCore().getCurrentChannelInfo().topSid != 0) {

            Logger2.info(this, "onSaveInstanceState: sid = " + CoreManager2.getChannelCore().getCurrentChannelInfo().topSid
                    + "; ssid = " + CoreManager2.getChannelCore().getCurrentChannelInfo().subSid);

            outState.putLong("channel_sid", CoreManager2.getChannelCore().getCurrentChannelInfo().topSid);
            outState.putLong("channel_ssid", CoreManager2.getChannelCore().getCurrentChannelInfo().subSid);

            Fragment giftList = getSupportFragmentManager().findFragmentByTag("gift_fragment_tag");
            if (giftList != null && giftList.isHidden()) {
                outState.putBoolean("is_gift_list_hidden", true);
            }

            Fragment sendHeart = getSupportFragmentManager().findFragmentByTag("TAG_SEND_HEART");
            if (sendHeart != null && sendHeart.isHidden()) {
                outState.putBoolean("is_send_heart_hidden", true);
            }
        }

        super.onSaveInstanceState(outState);
    }


    @Override
    public void finish() {

        // Leaves any cross-app channel first, then navigates to the main screen for one specific
        // channel_from value before the activity finishes.
        leaveOtherChannel();

        String from = "";
        if (getIntent() != null) {
            from = getIntent().getStringExtra("channel_from");
        }

        if (from != null && from.equals("xiaomi_video")) {
            ActivityNavigator.toMain(this);
        }

        super.finish();
        CoreManager2.notifyClients(ITerminaReportClient.class, "onShowLivingView");
        // overridePendingTransition is applied right after finish so the theme's close animations
        // from onCreate are used for this exit.
        overridePendingTransition(closeEnterAnimation, closeExitAnimation);
    }

    /**
     * Acts only when the activity was opened from another app (otherChannelFrom non-empty).
     * Clearing both fields makes later calls, such as the one in finish after onKeyDown, no-ops.
     */
    private void leaveOtherChannel() {
        if (!TextUtils.isEmpty(otherChannelFrom)) {
            CoreManager2.getMediaCore().release();
            CoreManager2.getChannelCore().leaveChannel();
            otherChannelFrom = "";
            mainFlag = "";
        }
    }

    /**
     * The message is used only when a new fragment is created; an existing tagged fragment is
     * shown as it is. No executePendingTransactions runs here, so the returned fragment may not be
     * attached yet.
     */
    public PrivateChatFragment showPrivateChat(ChannelOneChat0neMessage message) {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        PrivateChatFragment privateChatFragment = (PrivateChatFragment) getSupportFragmentManager().findFragmentByTag("TAG_PRIVATE_CHAT");

        if (privateChatFragment == null) {
            privateChatFragment = PrivateChatFragment.newInstance(message);

        }

        if (privateChatFragment.isAdded()) {
            transaction.show(privateChatFragment).commitAllowingStateLoss();
        } else {
            transaction.add(R.id.private_chat_container, privateChatFragment, "TAG_PRIVATE_CHAT").commitAllowingStateLoss();
        }

        return privateChatFragment;

    }

    public void hidePrivateChat() {
        PrivateChatFragment privateChatFragment = (PrivateChatFragment) getSupportFragmentManager().findFragmentByTag("TAG_PRIVATE_CHAT");
        if (privateChatFragment != null && !privateChatFragment.isHidden()) {
            getSupportFragmentManager().beginTransaction().hide(privateChatFragment).commitAllowingStateLoss();
        }
    }

    /**
     * Defaults the starting page to "tag_noble".
     */
    public void showSendHeart(boolean isShowBackGroup) {
        showSendHeart(isShowBackGroup, "tag_noble");
    }

    /**
     * isShowBackGroup and tag apply only when a new fragment is created; a reused fragment keeps
     * its state. An empty tag leaves the fragment's own default tab.
     */
    public void showSendHeart(boolean isShowBackGroup, String tag) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        MainHeartFragment sendHeartFragment = (MainHeartFragment) getSupportFragmentManager().findFragmentByTag("TAG_SEND_HEART");

        if (sendHeartFragment == null) {
            sendHeartFragment = MainHeartFragment.newInstance(isShowBackGroup);

            if (!StringChecker.isEmpty(tag)) {
                sendHeartFragment.currentTab = tag;
            }
        }

        if (sendHeartFragment.isAdded()) {
            transaction.show(sendHeartFragment).commitAllowingStateLoss();
        } else {
            transaction.add(R.id.send_heart_container, sendHeartFragment, "TAG_SEND_HEART").commitAllowingStateLoss();
        }
    }

    /**
     * Resets the panel to "tag_noble" before hiding it, so the next show opens there. The timer
     * restart is broadcast only when a visible panel was actually hidden.
     */
    public void hideSendHeart() {
        MainHeartFragment sendHeartFragment = (MainHeartFragment) getSupportFragmentManager().findFragmentByTag("TAG_SEND_HEART");
        if (sendHeartFragment != null && !sendHeartFragment.isHidden()) {
            sendHeartFragment.gotoPage("tag_noble");
            getSupportFragmentManager().beginTransaction().hide(sendHeartFragment).commitAllowingStateLoss();
            // 重启消息定时器
            CoreManager2.notifyClients(IChannelClient.class, "startHideMessageTipTimer");
        }
    }

    @Override
    public void homeCall() {
        super.homeCall();
        finish();
    }
}
