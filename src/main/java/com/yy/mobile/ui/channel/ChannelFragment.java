/*
 * Drives the live-channel screen: it hosts the video child fragment, a tab pager built by
 * ChannelFragment$ContentPagerAdapter, the anchor subscribe button with its fan count, and dialogs
 * for join errors and kicks. onCreate caches the channel, subscribe and profile cores, and
 * onCreateView finds the views and wires the tab strip. The pager is built later, by initPager or
 * by the first onChannelChannelTypeChange event. Most state arrives through core callbacks, each
 * checked against the channel core's current top-mic uid and anchor id, which decide whether the
 * subscribe button is gray, active or shown as subscribed. One-time tips and guides are controlled
 * by SharedPrefs flags, and the runnables posted for the pager and tab guide are removed in
 * onDestroyView.
 */
package com.yy.mobile.ui.channel;

import com.duowan.mobile.jlmusic.R;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.channel.noble.NobleAnimationManager;
import com.yy.mobile.ui.widget.PagerSlidingTabStrip;
import com.yy.mobile.ui.widget.TabSelectListener;
import com.yy.mobile.ui.widget.TipPopupWindow;
import com.yy.mobile.ui.widget.dialog.DialogManager;
import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.util.pref.SharedPrefs;
import com.garvato.core.ClientEvent;
import com.garvato.core.CoreError;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.channel.ChannelCore;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.ChannelInfo.ChannelMode;
import com.garvato.core.channel.ChannelInfo.ChannelType;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.channel.IChannelClient;
import com.garvato.core.channel.heart.IChannelHeartClient;
import com.garvato.core.channel.heart.IChannelHeartCore;
import com.garvato.core.channel.micinfo.IChannelMicClient;
import com.garvato.core.channel.micinfo.TopMicInfo;
import com.garvato.core.channel.richesttop.ChannelRichestTopCore;
import com.garvato.core.channel.richesttop.IChannelRichestTopClient;
import com.garvato.core.profile.EntUserInfo;
import com.garvato.core.profile.IProfileClient;
import com.garvato.core.profile.ProfileCore;
import com.garvato.core.statistic.StatisticsClient;
import com.garvato.core.subscribe.ISubscribeClient;
import com.garvato.core.subscribe.SubscribeInfo;
import com.garvato.core.subscribe.SubscribeService;
import com.garvato.core.taskcenter.FinishTaskInfo;
import com.garvato.core.taskcenter.ITaskCenterClient;
import com.garvato.core.taskcenter.TaskCenterCore;
import com.garvato.core.user.IUserClient;
import com.garvato.core.user.UserInfo;
import com.bratevik.protocol.KickoffEvent;
import com.bratevik.protocol.MultiKickEvent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChannelFragment extends BaseFragment implements IChannelMicClient, IProfileClient, ISubscribeClient,
        IUserClient {

    public static String VOTE_VIEW_TAG = "VOTE_VIEW";
    private View rootView;

    /**
     * tabStrip is also read by the pager adapter's setTabItems, so it must be set before any tab
     * list is replaced.
     */
    PagerSlidingTabStrip tabStrip;
    ViewPager viewPager;
    private TextView fansCountView;
    private ImageView subscribeIcon;
    private TextView fansCountBottomView;
    View subscribedView;
    View loadingView;
    View subscribeButton;

    /**
     * Null until initPager or the first channel-type change builds it; the reflective helpers and
     * red-dot updaters check for null first.
     */
    ChannelFragment$ContentPagerAdapter pagerAdapter;

    DialogManager dialogManager;

    /**
     * Created by showRichTip and dismissed in onDestroyView if it is still showing.
     */
    TipPopupWindow tipPopup;

    /**
     * Channel ids read from the arguments in onResume; a missing argument gives -1.
     */
    long topSid;
    long subSid;

    ChannelCore channelCore;
    SubscribeService subscribeCore;
    private ProfileCore profileCore;
    /**
     * Created in initPager, then destroyed and cleared in onDestroyView.
     */
    NobleAnimationManager nobleAnimationManager;

    /**
     * Boolean flag that stays true until the first intimacy reply with a positive level clears it;
     * loadHeartTip only queries while it is still true.
     */
    private final String heartSplashKey = "channel_heart_splash";
    /**
     * Int flag that starts at 0 and is set to 1 on the first successful heart send, so the body of
     * onSendHeartSucceed runs once while it stays 1.
     */
    private final String heartSplash2Key = "channel_heart_splash2";
    private final String firstSubscribeKey = "first_subscribe";
    /**
     * Holds the time of a heart sent while not subscribed. subscribeAnchor reports a subscribe
     * within 30 seconds of that time and then resets the value to 0.
     */
    private final String timeSaveKey = "channel_time_save";
    private boolean tipShown = false;

    /**
     * Read with a default of true by updateYY1931WorksFragmentTopRedRot; nothing in this class
     * writes it.
     */
    private final String yy1931RedRotKey = "channel_yy1931worksfragment_redrot";

    /**
     * Returns one of the two tab-list fields itself, not a copy, so the adapter constructor's
     * in-place filtering changes that field. Ent_1931_Type channels get yy1931Tabs; any other
     * type, or no channel info, gets defaultTabs.
     */
    final List<ContentData> getPagerTabs() {
        final ChannelInfo channelInfo = CoreManager2.getChannelCore().getCurrentChannelInfo();
        if (channelInfo != null) {
            if (channelInfo.channelType == ChannelInfo.ChannelType.Ent_1931_Type) {
                return yy1931Tabs;
            } else {
                return defaultTabs;
            }
        } else {
            return defaultTabs;
        }
    }

    /**
     * Filled by an instance initializer of an anonymous ArrayList subclass; each entry keeps a
     * reference to this fragment.
     */
    private List<ContentData> defaultTabs = new ArrayList<ContentData>() {
        {
            add(new ContentData(ChannelFragment.this, "公屏", ChatFragment.class));
            add(new ContentData(ChannelFragment.this, "榜单", ContributionListFragment.class));
            add(new ContentData(ChannelFragment.this, "在线", AudienceFragment.class));
        }
    };

    private List<ContentData> yy1931Tabs = new ArrayList<ContentData>() {
        {
            add(new ContentData(ChannelFragment.this, "公屏", ChatFragment.class));
            add(new ContentData(ChannelFragment.this, "人气榜", RenQiRankFragment.class));
            add(new ContentData(ChannelFragment.this, "在线", AudienceFragment.class));
        }
    };

    /**
     * The two ids are stored under channel_sid and channel_ssid, the keys onResume reads back.
     */
    public static ChannelFragment newInstance(long sid, long subSid) {

        ChannelFragment channelFragment = new ChannelFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("channel_sid", sid);
        bundle.putLong("channel_ssid", subSid);
        channelFragment.setArguments(bundle);
        return channelFragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached once because the core callbacks and view helpers below use these fields directly.
        channelCore = CoreManager2.getChannelCore();
        subscribeCore = CoreManager.getCore(SubscribeService.class);
        profileCore = CoreManager.getCore(ProfileCore.class);
        dialogManager = getDialogManager();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_channel, container, false);

        final FragmentManager fragmentManager = getChildFragmentManager();
        // After the fragment is recreated, the child manager may already hold the video fragment,
        // so it is added only when the container is empty. commitAllowingStateLoss lets the commit
        // proceed even after the state has been saved.
        if (fragmentManager.findFragmentById(R.id.channel_video) == null) {
            final FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.channel_video, ChannelVideoFragment.newInstance());
            transaction.commitAllowingStateLoss();
        }

        tabStrip = (PagerSlidingTabStrip) rootView.findViewById(R.id.channel_tab_strip);
        viewPager = (ViewPager) rootView.findViewById(R.id.channel_pager);

        tabStrip.setTextColorCallback(new ChannelTextColorCallback(this));
        tabStrip.setOnTabSelectListener(tabStripClickListener);
        tabStrip.setTextSizeProvider(new ChannelTextSizeProvider(this));
        tabStrip.setOnPageChangeListener(pageChangeListener);

        // Removing the task before posting keeps only one tabGuideTask pending when the view is
        // created again; it runs after 420 ms.
        this.getUiHandler().removeCallbacks(tabGuideTask);
        this.getUiHandler().postDelayed(tabGuideTask, 420);

        fansCountView = (TextView) rootView.findViewById(R.id.fans_count);
        subscribeIcon = (ImageView) rootView.findViewById(R.id.subscribe_icon);
        fansCountBottomView = (TextView) rootView.findViewById(R.id.fansCountBottomView);
        subscribedView = rootView.findViewById(R.id.subscribed);
        loadingView = rootView.findViewById(R.id.loading);
        subscribeButton = rootView.findViewById(R.id.channelSubscribeBtn);
        subscribeButton.setOnClickListener(new ChannelSubscribeClickListener(this));

        return rootView;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Builds the pager only while the fragment is alive and both views exist. Setting the
     * offscreen limit to the tab count keeps every page's fragment alive. The count is read after
     * the adapter constructor has filtered the list, so it is 2 for the Ent_1931_Type tabs.
     */
    void initPager() {
        if (isFragmentAlive() && viewPager != null && tabStrip != null) {
            List<ContentData> nowTabs = getPagerTabs();
            pagerAdapter = new ChannelFragment$ContentPagerAdapter(this, getChildFragmentManager(), nowTabs);
            viewPager.setAdapter(pagerAdapter);
            viewPager.setOffscreenPageLimit(nowTabs.size());
            tabStrip.setViewPager(viewPager);
            viewPager.setCurrentItem(0);

            // The richest-top tip is scheduled on the first visit, and the contribution tab's red
            // dot is synced with the flag the core keeps.
            if (CoreManager.getCore(ChannelRichestTopCore.class).getFisrtShowRichTips()) {
                showRichTipDelayed();
            }
            loadHeartTip();
            updateRichestTopRedRot(CoreManager.getCore(ChannelRichestTopCore.class).getShowRedRot());

            nobleAnimationManager = new NobleAnimationManager(getActivity());
            // Started one second later; onDestroyView removes this callback.
            this.getUiHandler().postDelayed(nobleStartTask, 1000);

            // The video splash flag is cleared on the first pager build, so this branch runs once
            // while the stored value stays false.
            if (SharedPrefs.instance().getBoolean("channel_video_splash", true)) {
                SharedPrefs.instance().putBoolean("channel_video_splash", false);
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
            }
        }
    }

    /**
     * Returns the tab's centre in screen coordinates. For example, a tab at (100, 40) that is 80
     * wide and 30 high gives (140, 55).
     */
    public int[] getTabViewCenterLocation(int position) {
        int[] location = new int[2];
        View v = tabStrip.getTabView(position);
        v.getLocationOnScreen(location);
        location[0] += v.getWidth() / 2;
        location[1] += v.getHeight() / 2;

        return location;
    }

    /**
     * 将chatFragment 礼物布局隐藏
     */
    public void hideComboLayout() {
        // Reaches the pager's fragment list by reflection: it looks up the field named mFragments
        // declared on FragmentStatePagerAdapter and reads it from the adapter. Only the first
        // ChatFragment in that list is called, and any reflection or call failure is logged rather
        // than thrown.
        if (pagerAdapter != null) {
            Field[] fields = FragmentStatePagerAdapter.class.getDeclaredFields();
            for (int i = 0; i < fields.length; i++) {
                if (fields[i].getName().equals("mFragments")) {
                    Field mFragments = fields[i];
                    mFragments.setAccessible(true);
                    try {
                        ArrayList<Fragment> fragments = (ArrayList<Fragment>) mFragments.get(pagerAdapter);
                        if (fragments == null) {
                            return;
                        }
                        for (Fragment fragment : fragments) {
                            if (fragment instanceof ChatFragment) {
                                ((ChatFragment) fragment).hideComboLayout();
                                break;
                            }
                        }
                    } catch (Throwable e) {
                        Logger2.error(this, e);
                    }
                    // Stops the field scan after the first match, whether or not the read
                    // succeeded.
                    break;
                }
            }
        }
    }

    /**
     * Same reflective lookup as hideComboLayout, forwarding hideComboNotify to the first
     * ChatFragment held by the adapter.
     */
    public void hideComboNotify() {
        if (pagerAdapter != null) {
            Field[] fields = FragmentStatePagerAdapter.class.getDeclaredFields();
            for (int i = 0; i < fields.length; i++) {
                if (fields[i].getName().equals("mFragments")) {
                    Field mFragments = fields[i];
                    mFragments.setAccessible(true);
                    try {
                        ArrayList<Fragment> fragments = (ArrayList<Fragment>) mFragments.get(pagerAdapter);
                        if (fragments == null) {
                            return;
                        }
                        for (Fragment fragment : fragments) {
                            if (fragment instanceof ChatFragment) {
                                ((ChatFragment) fragment).hideComboNotify();
                                break;
                            }
                        }
                    } catch (Throwable e) {
                        Logger2.error(this, e);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Same reflective lookup, passing the flag to the first ChatFragment held by the adapter.
     */
    public void isHide(boolean ishide) {
        if (pagerAdapter != null) {
            Field[] fields = FragmentStatePagerAdapter.class.getDeclaredFields();
            for (int i = 0; i < fields.length; i++) {
                if (fields[i].getName().equals("mFragments")) {
                    Field mFragments = fields[i];
                    mFragments.setAccessible(true);
                    try {
                        ArrayList<Fragment> fragments = (ArrayList<Fragment>) mFragments.get(pagerAdapter);
                        if (fragments == null) {
                            return;
                        }
                        for (Fragment fragment : fragments) {
                            if (fragment instanceof ChatFragment) {
                                ((ChatFragment) fragment).isHide(ishide);
                                break;
                            }
                        }
                    } catch (Throwable e) {
                        Logger2.error(this, e);
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getArguments() != null) {
            topSid = getArguments().getLong("channel_sid", -1);
            subSid = getArguments().getLong("channel_ssid", -1);
            Logger2.info(this, "sid = " + topSid + "; subSid = " + subSid);
        }
    }

    /**
     * Dismisses the tip popup and removes the two runnables posted by onCreateView and initPager
     * so they do not run against views that are going away. The noble manager is destroyed and
     * cleared, so the next initPager creates a fresh one.
     */
    @Override
    public void onDestroyView() {

        if (tipPopup != null && tipPopup.isShowing()) {
            tipPopup.dismiss();
        }

        if (getUiHandler() != null) {
            this.getUiHandler().removeCallbacks(nobleStartTask);
            this.getUiHandler().removeCallbacks(tabGuideTask);
        }

        if (nobleAnimationManager != null) {
            nobleAnimationManager.destroy();
            nobleAnimationManager = null;
        }

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        try {
            super.onDestroy();
            System.gc();
        } catch (Throwable e) {
            Logger2.error(this, e);
        }
    }

    /**
     * Rebuilds the tabs when the channel type changes. With no adapter yet, it builds one the same
     * way initPager does. Otherwise it swaps the tab list only when the new list differs from the
     * adapter's, compared element by element.
     */
    @ClientEvent(clientClass = IChannelClient.class)
    public void onChannelChannelTypeChange(ChannelInfo channelInfo, ChannelType oldChannelType,
                                           ChannelType newChannelType) {

        if (isFragmentAlive()) {
            Logger2.debug(this, "onChannelChannelTypeChange oldChannelType = " + oldChannelType + " newChannelType = "
                    + newChannelType);

            List<ContentData> nowTabs = getPagerTabs();

            if (viewPager == null || tabStrip == null) {
                return;
            }
            if (pagerAdapter == null) {
                pagerAdapter = new ChannelFragment$ContentPagerAdapter(this, getChildFragmentManager(), nowTabs);
                viewPager.setAdapter(pagerAdapter);
                viewPager.setOffscreenPageLimit(nowTabs.size());
                tabStrip.setViewPager(viewPager);
                viewPager.setCurrentItem(0);

                if (nowTabs.equals(yy1931Tabs)) {
                    updateYY1931WorksFragmentTopRedRot(true);
                }
            } else {
                // setTabItems must run before resetPendingRefresh so the count covers the new
                // tabs. Both must run before notifyDataSetChanged so that every page answers
                // POSITION_NONE and is recreated for its new class.
                if ((pagerAdapter.getTabItems() == null) || (!nowTabs.equals(pagerAdapter.getTabItems()))) {
                    pagerAdapter.setTabItems(nowTabs);
                    pagerAdapter.resetPendingRefresh();
                    pagerAdapter.notifyDataSetChanged();
                    viewPager.setOffscreenPageLimit(nowTabs.size());

                    if (nowTabs.equals(yy1931Tabs)) {
                        updateYY1931WorksFragmentTopRedRot(true);
                    }
                }
            }

        }
    }

    /**
     * Handles the join result by error code. No error stores the channel ids in the hosting
     * ChannelActivity. Code 3001 refreshes the fan count and button state. Codes 6, 401 and 405
     * leave the channel and show a dialog. Any other code below 5000 shows an OK dialog whose text
     * comes from parseJoinError; for example, 403 gives the black-list message. Codes of 5000 and
     * above are only logged.
     */
    @ClientEvent(clientClass = IChannelClient.class)
    public void onRequestJoinChannel(ChannelInfo channelInfo, CoreError coreError) {

        Logger2.info(this, "onRequestJoinChannel error code = " + (coreError == null ? null : coreError.code));
        if (coreError == null) {
            if (channelInfo != null && isFragmentAlive()) {
                ((ChannelActivity) getActivity()).storeChannelInfo(channelInfo.topSid, channelInfo.subSid);
            }

        } else if (coreError.code == 3001) {

            // With a top mic, its fan count is queried and the button follows the anchor id: 0
            // gives the gray state, and any other value shows the cached subscribe result without
            // animation. With no top mic, the searching view is shown.
            long topMicUid = channelCore.getCurrentTopMicId();
            if (topMicUid > 0) {
                profileCore.queryFansNum(topMicUid);
                if (channelCore.getCurrentChannelAuchorId() == 0) {
                    updateSubscribeState(true);
                } else {
                    final boolean isSubscribed = subscribeCore.getQuerySubscribeResultHashMap(topMicUid);
                    updateSubscribeView(isSubscribed, false);
                }
            } else {
                updateAnchorView(true);
            }
        } else if (coreError.code == 6
                || coreError.code == 401
                || coreError.code == 405) {
            // Leaving and the dialog both happen only while the fragment is resumed.
            if (isResumed()) {
                channelCore.leaveChannel();
                dialogManager.showDialog(new ChannelJoinDialogCallback(this));
            }

        } else if (coreError.code < 5000 || coreError.code == 3000
                || coreError.code == 1002) {
            Logger2.debug("renfeng channel", "parseJoinError code = " + coreError.code);
            if (isResumed()) {
                dialogManager.showOkDialog(parseJoinError(coreError.code), false, false, new JoinErrorCallback(this));
            }
        }

    }

    @ClientEvent(clientClass = IChannelClient.class)
    public void onMultiKickNotify(String nickName) {
        dialogManager.showOkDialog(getString(R.string.str_re_subscribe), false, false, new MultiKickCallback(this));
    }

    @ClientEvent(clientClass = IChannelClient.class)
    public void onKickMulti(MultiKickEvent kick) {
        dialogManager.showMessageDialog(getString(R.string.str_multi_subscribe), false, new KickCallback(this, kick));
    }

    @Override
    public void onGetSubscribeList(final long uid, final List<SubscribeInfo> list, boolean hasNext) {

    }

    /**
     * Results for an anchor other than the current top mic are ignored. A success plays the
     * subscribed animation, and a failure returns the button to its unsubscribed state; each is
     * followed by a toast while the fragment is alive.
     */
    @Override
    public void onSubscribeResult(long anchorUid, boolean result) {
        Logger2.info(this, "onSubscribeResult anchorUid = " + anchorUid + "; success = " + result + " topMicId = "
                + channelCore.getCurrentTopMicId());
        if (anchorUid == channelCore.getCurrentTopMicId()) {
            Logger2.debug(this, "onSubscribeResult anchorUid = " + anchorUid + "; success = " + result);
            updateSubscribeView(result, true);

            if (result) {
                if (isFragmentAlive()) {
                    Toast.makeText(getActivity(), R.string.str_subscribe_success, Toast.LENGTH_SHORT).show();
                }

            } else {
                if (isFragmentAlive()) {
                    Toast.makeText(getActivity(), R.string.str_subscribe_fail, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onUnSubscribeResult(long uid, boolean result) {

    }

    @Override
    public void onQuerySubscribeResult(long anchorUid, boolean isSubscribe) {
        // Same anchor check as onSubscribeResult, but the state is applied without animation or
        // toast.
        if (anchorUid == channelCore.getCurrentTopMicId()) {
            Logger2.debug(this, "onQuerySubscribeResult anchorUid = " + anchorUid + "; isSubscribe = " + isSubscribe);
            updateSubscribeView(isSubscribe, false);
        }
    }

    /**
     * Only toCh -1 is acted on. Kick types 2 and 3 build the same text, and the default case
     * builds the same text as type 0. A non-empty reason is appended after the administrator
     * prefix.
     */
    @ClientEvent(clientClass = IChannelClient.class)
    public void onChannelKickoff(KickoffEvent msg) {
        if (msg.toCh == -1) {
            String reason = new String(msg.reason);
            String kickoffMsg;
            switch (msg.kickType) {
                case 0:
                    if (!TextUtils.isEmpty(reason)) {
                        kickoffMsg = getString(R.string.str_kickoff_by_administrator) + reason;
                    } else {
                        kickoffMsg = getString(R.string.str_kickoff);
                    }
                    break;
                case 1:
                    if (!TextUtils.isEmpty(reason)) {
                        kickoffMsg = getString(R.string.str_kickoff_by_administrator) + getString(R.string.str_channel) + reason;
                    } else {
                        kickoffMsg = getString(R.string.str_kickoff) + getString(R.string.str_channel);
                    }
                    break;
                case 2:
                    if (!TextUtils.isEmpty(reason)) {
                        kickoffMsg = getString(R.string.str_kickoff_by_administrator) + getString(R.string.str_group) + reason;
                    } else {
                        kickoffMsg = getString(R.string.str_kickoff) + getString(R.string.str_group);
                    }
                    break;
                case 3:
                    if (!TextUtils.isEmpty(reason)) {
                        kickoffMsg = getString(R.string.str_kickoff_by_administrator) + getString(R.string.str_group) + reason;
                    } else {
                        kickoffMsg = getString(R.string.str_kickoff) + getString(R.string.str_group);
                    }
                    break;
                default:
                    if (!TextUtils.isEmpty(reason)) {
                        kickoffMsg = getString(R.string.str_kickoff_by_administrator) + reason;
                    } else {
                        kickoffMsg = getString(R.string.str_kickoff);
                    }
                    break;
            }

            // The open dialog is dismissed first so that the kick message replaces it.
            dialogManager.dismissDialog(false);
            dialogManager.showMessageDialog(kickoffMsg, true, new KickoffCallback(this));
        }
    }

    @Override
    public void onQuerySubscribeNumResult(long anchorUid, long count) {

    }

    @Override
    public void onRequestBasicUserInfo(List<Long> uids, List<UserInfo> userInfos, boolean isSuccess, CoreError error) {

    }

    @Override
    public void onRequestDetailUserInfo(long uid, UserInfo userInfo, boolean isSuccess, CoreError error) {

    }

    @Override
    public void onRequestIsFollowingUser(long myUid, boolean isMyFollowed, boolean isFollowedShe, CoreError error) {

    }

    @Override
    public void onRequestFollowers(long uid, List<UserInfo> userInfos, boolean isSuccess, CoreError error) {

    }

    @Override
    public void onRequestFollowings(long uid, List<UserInfo> userInfos, boolean isSuccess, CoreError error) {

    }

    @Override
    public void onRequestFollowUser(boolean isFollow, int code, long uid) {

    }

    @Override
    public void onRequestEditUser(int code) {

    }

    @Override
    public void onRequestProfile(EntUserInfo info) {
        // Acts only on profiles of the current top mic while in a channel that is not in
        // Free_Mode. userType 0 clears the stored anchor id and shows the gray button. userType 1
        // stores the uid as the anchor, refreshes the subscribe state and starts the heart-tip
        // query. A uid of 0 or any other user type changes nothing.
        if (channelCore.getChannelState() == ChannelState.In_Channel && channelCore.getCurrentChannelInfo() != null
                && channelCore.getCurrentChannelInfo().channelMode != ChannelMode.Free_Mode && info != null) {
            if (info.uid != 0) {
                if (info.uid == channelCore.getCurrentTopMicId() && info.userType == 0) {
                    Logger2.info(this, "onRequestProfile info  uid  = " + info.uid + " nickName = " + info.nickName
                            + " is not Anchor Info");
                    channelCore.setCurrentChannelAuchorId(0);
                    updateSubscribeState(true);
                } else if (info.uid == channelCore.getCurrentTopMicId() && info.userType == 1) {
                    Logger2.info(this, "onRequestProfile info  uid  = " + info.uid + " nickName = " + info.nickName
                            + " is Anchor Info");
                    channelCore.setCurrentChannelAuchorId(info.uid);
                    updateSubscribeState(false);
                    loadHeartTip();
                }
            }
        }
    }

    /**
     * Handles three states. Subscribed with animation disables the button and plays the frame and
     * fade animations, both reporting to animationEndListener. Subscribed without animation shows
     * the subscribed and loading views at once. Not subscribed enables the button only when a
     * known anchor id equals the top mic, and otherwise falls back to the gray state.
     */
    private void updateSubscribeView(boolean isSubscribed, boolean isAnim) {
        if (isSubscribed && isAnim) {
            subscribeButton.setClickable(false);
            subscribeButton.setEnabled(false);
            subscribeIcon.setBackgroundResource(R.anim.subscribed_animation);
            ((AnimationDrawable) subscribeIcon.getBackground()).start();
            final Animation alphaAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.subscribed_container_animation);
            subscribedView.startAnimation(alphaAnimation);
            alphaAnimation.setAnimationListener(animationEndListener);
            final Animation alphaAnimation2 = AnimationUtils.loadAnimation(getActivity(), R.anim.subscribe_button_animation);
            alphaAnimation2.setAnimationListener(animationEndListener);
            subscribeButton.startAnimation(alphaAnimation2);
        } else if (isSubscribed) {
            subscribeButton.setClickable(false);
            subscribeButton.setEnabled(false);
            subscribedView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.VISIBLE);
            subscribeButton.setVisibility(View.GONE);
        } else {
            long authorId = CoreManager2.getChannelCore().getCurrentChannelAuchorId();
            if (authorId != 0 && authorId == CoreManager2.getChannelCore().getCurrentTopMicId()) {
                subscribeButton.setClickable(true);
                subscribeButton.setEnabled(true);
                subscribedView.setVisibility(View.GONE);
                subscribeButton.setVisibility(View.VISIBLE);
                subscribeIcon.setBackgroundResource(R.drawable.subscribe_icon);
                subscribeButton.setBackgroundResource(R.drawable.subscribe_button_bg);
            } else {
                Logger2.debug(this, "setSubscribeView  is Anchor Info");
                updateSubscribeState(true);
            }

        }
    }

    /**
     * When searching is true, it shows the gray button and the "none" fan text, disabling clicks
     * only for a logged-in user. When it is false, the view changes only for a logged-out user,
     * whose button is enabled; a logged-in user's view is left as it is.
     */
    private void updateAnchorView(boolean searching) {
        if (searching) {
            if (isLogined()) {
                subscribeButton.setClickable(false);
                subscribeButton.setEnabled(false);
            }
            subscribedView.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
            subscribeButton.setVisibility(View.VISIBLE);
            subscribeIcon.setBackgroundResource(R.drawable.subscribe_icon);
            subscribeButton.setBackgroundResource(R.drawable.subscribe_button_bg_gray);
            fansCountView.setText(R.string.str_subscribe_none);
            fansCountBottomView.setText(R.string.str_subscribe_none);
        } else if (!CoreManager2.getAuthCore().isLogined()) {
            subscribeButton.setClickable(true);
            subscribeButton.setEnabled(true);
            subscribeButton.setClickable(true);
            subscribeButton.setEnabled(true);
            subscribedView.setVisibility(View.GONE);
            subscribeButton.setVisibility(View.VISIBLE);
            subscribeIcon.setBackgroundResource(R.drawable.subscribe_icon);
            subscribeButton.setBackgroundResource(R.drawable.subscribe_button_bg);
        }
    }

    /**
     * true shows the gray button. false re-derives the state: a top mic whose uid equals the
     * anchor id gets the cached subscribe result, no top mic gets the searching view, and a top
     * mic that is not the anchor keeps only the disabling done above.
     */
    private void updateSubscribeState(boolean isAnchor) {
        if (isAnchor) {
            if (isLogined()) {
                subscribeButton.setClickable(false);
                subscribeButton.setEnabled(false);
            }
            subscribedView.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
            subscribeButton.setVisibility(View.VISIBLE);
            subscribeIcon.setBackgroundResource(R.drawable.subscribe_icon);
            subscribeButton.setBackgroundResource(R.drawable.subscribe_button_bg_gray);
        } else {
            if (isLogined()) {
                subscribeButton.setClickable(false);
                subscribeButton.setEnabled(false);
            }
            long topMicId = channelCore.getCurrentTopMicId();
            if (topMicId > 0) {
                long authorId = channelCore.getCurrentChannelAuchorId();
                if (authorId >= 0 && topMicId == authorId) {
                    final boolean isSubscribed = subscribeCore.getQuerySubscribeResultHashMap(topMicId);
                    updateSubscribeView(isSubscribed, false);
                }
            } else {
                updateAnchorView(true);
            }
        }

    }

    @Override
    public void onUpdateProfile(int code) {

    }

    @Override
    public void onQueryFansNum(int result, long anchorId, int fansNum) {
        Logger2.info(this, "onQueryFansNum result = " + result + "; anchorId = " + anchorId + "; count = " + fansNum
                + " channelCore.getCurrentTopMicId() = " +
                channelCore.getCurrentTopMicId());
        // Only a successful query (result 0) for the current top mic updates both fan texts.
        if (result == 0 && anchorId == channelCore.getCurrentTopMicId()) {
            fansCountView.setText(String.valueOf(fansNum));
            fansCountBottomView.setText(String.valueOf(fansNum));
        }
    }

    @Override
    public void onBroadcastFanNum(long anchorId, long fansNum) {
        // Pushed counts carry no result code and are applied under the same top-mic check.
        if (anchorId == channelCore.getCurrentTopMicId()) {
            fansCountView.setText(String.valueOf(fansNum));
            fansCountBottomView.setText(String.valueOf(fansNum));
        }
    }

    @Override
    public void onQueryTopMicInfo(long topSid, long subSid, TopMicInfo topMicInfo) {

        final ChannelInfo currentInfo = channelCore.getCurrentChannelInfo();
        // Updates only when the reply is for the current channel. A missing info or uid 0 means no
        // one holds the top mic, which gives the searching view.
        if (currentInfo != null && topSid == currentInfo.topSid
                && subSid == currentInfo.subSid) {
            updateAnchorView(topMicInfo == null || topMicInfo.getUid() == 0);
        }
        Logger2.info(this, "onQueryTopMicInfo topMicInfo nickName = "
                + (topMicInfo == null ? "topMicInfo is null" : topMicInfo.getNickName()) + " uid = "
                + (topMicInfo == null ? "topMicInfo is null" : topMicInfo.getUid()) + " this = "
                + Integer.toHexString(this.hashCode()));
    }

    @Override
    public void onMicQueueChanged(long topSid, long subSid, TopMicInfo topMicInfo) {

        // Same top-mic rule as onQueryTopMicInfo, applied to queue changes.
        if (topSid == channelCore.getCurrentChannelInfo().topSid
                && subSid == channelCore.getCurrentChannelInfo().subSid) {
            updateAnchorView(topMicInfo == null || topMicInfo.getUid() == 0);
        }
        Logger2.info("renfeng", "onMicQueueChanged topMicInfo.getNickName() = "
                + (topMicInfo == null ? "topMicInfo is null" : topMicInfo.getNickName()) + " uid = "
                + (topMicInfo == null ? "topMicInfo is null" : topMicInfo.getUid()));

    }

    @Override
    public void onUpdateTopMicInfoNickName(long topSid, long subSid, TopMicInfo topMicInfo) {

    }

    @ClientEvent(clientClass = IChannelRichestTopClient.class)
    public void onSendFirstGift(long topCid, long subCid, boolean isFirst) {
        Logger2.info("renfeng", "onSendFirstGift topCid = " + topCid + " subCid = " + subCid + " isFirst = " + isFirst);

        // The tip is scheduled only for a first gift, while the fragment is alive and the screen
        // is in portrait.
        if (isFragmentAlive() && Configuration.ORIENTATION_PORTRAIT == getResources().getConfiguration().orientation) {
            if (isFirst) {
                showRichTipDelayed();
            }
        }
    }

    @ClientEvent(clientClass = IChannelRichestTopClient.class)
    public void onGiftRedRot(long topCid, long subCid, boolean flag) {
        Logger2.info("renfeng", "onGiftRedRot topCid = " + topCid + " subCid = " + subCid + " falg = " + flag);
        updateRichestTopRedRot(flag);
    }

    /**
     * Acts on the first ContributionListFragment tab only: true shows its dot through the strip,
     * and false hides the dot view inside that tab. Without such a tab, as in the filtered
     * Ent_1931_Type tabs, nothing happens.
     */
    public void updateRichestTopRedRot(boolean flag) {
        if (tabStrip != null && pagerAdapter != null) {
            List<ContentData> pagerTabs = pagerAdapter.getTabItems();
            if (pagerTabs != null) {
                for (int i = 0; i < pagerTabs.size(); i++) {
                    if (pagerTabs.get(i).fragmentClass.equals(ContributionListFragment.class)) {
                        if (flag) {
                            tabStrip.showTabDot(i, "榜单", R.id.dot);
                            return;
                        } else {
                            View parentView = tabStrip.getTabView(i);
                            if (parentView == null) {
                                return;
                            }
                            ImageView mv = (ImageView) parentView.findViewById(R.id.dot);
                            if (mv == null) {
                                return;
                            }
                            mv.setVisibility(View.GONE);
                            return;
                        }
                    }
                }
            }
        }

    }

    /**
     * Queries intimacy only while the heart-tip flag is still true, a user is logged in (uid > 0)
     * and someone holds the top mic; the answer arrives in onQueryIntimacyInfoSucceed.
     */
    final void loadHeartTip() {
        if (SharedPrefs.instance().getBoolean(heartSplashKey, true)) {
            final long uid = CoreManager2.getAuthCore().getUserId();
            if (uid > 0 && channelCore.getCurrentTopMicId() > 0) {
                Logger2.debug(this, "dorian-d channelFragment loadSendHeartTip ");
                CoreManager.getCore(IChannelHeartCore.class).queryIntimacyInfo(channelCore.getCurrentTopMicId(), uid);
            }
        }
    }

    @ClientEvent(clientClass = IChannelHeartClient.class)
    public void onSendHeartSucceed(int continuous, int dailyDecrement, int totalValue, int level, int isSubscribe, int
            DailyLimit,
                                   String txt, String pic, String gotoParam, String testBtn) {
        // The int flag is set before any other check, so even a send that fails the later checks
        // uses up the single pass. The first argument is compared with the top-mic uid. The time
        // is saved for subscribeAnchor only when the user has not subscribed to that anchor.
        if (SharedPrefs.instance().getInt(heartSplash2Key, 0) == 0) {
            SharedPrefs.instance().putInt(heartSplash2Key, 1);

            if (continuous == channelCore.getCurrentTopMicId()) {
                final long uid = CoreManager2.getAuthCore().getUserId();
                if (uid > 0) {
                    final boolean selfSubscribeCurrent = subscribeCore.getQuerySubscribeResultHashMap(channelCore
                            .getCurrentTopMicId());
                    Logger2.debug(this, "dorian onSendHeartSucceed getQuerySubscribeResultHashMap=" +
                            selfSubscribeCurrent);
                    if (!selfSubscribeCurrent) {
                        SharedPrefs.instance().putLong(timeSaveKey, System.currentTimeMillis());
                        if (isFragmentAlive()) {
                            ((ChannelActivity) getActivity()).setSendHeartGuide2(0);
                        }

                    }
                }
            }
        }
    }

    @ClientEvent(clientClass = IChannelHeartClient.class)
    public void onQueryIntimacyInfoSucceed(int continuous, int dailyDecrement, int totalValue, int level, int
            isSubscribe, int DailyLimit,
                                           int isPopup, int hasGift, int hasSuperFan) {
        // Needs a positive level and the flag still set. The guide appears only when the first
        // page is selected, but the flag is cleared either way, so later replies skip it.
        if (level > 0 && SharedPrefs.instance().getBoolean(heartSplashKey, true)) {
            Logger2.debug(this, "dorian channel onQueryIntimacySucceed show CHANNEL_HEART_SPLASH");
            if (isFragmentAlive() && viewPager != null && viewPager.getCurrentItem() == 0) {
                ((ChannelActivity) getActivity()).setSendHeartGuide(0);
            }

            SharedPrefs.instance().putBoolean(heartSplashKey, false);
        }
    }

    @Override
    public void onUploadPortrait(String imageUrl, Map<String, String> params, RequestError error) {

    }

    public void richestTopOnClick() {
        if (viewPager != null && pagerAdapter != null) {
            // getItem builds a new fragment on each call, so this only tests whether the first tab
            // is a chat page. If it is, that page is selected and SelectRichestTabTask is posted
            // 100 ms later.
            Fragment fragment = pagerAdapter.getItem(0);
            if (fragment != null && fragment instanceof ChatFragment) {
                viewPager.setCurrentItem(0);
                this.getUiHandler().postDelayed(new SelectRichestTabTask(this), 100);
            }
        }
    }

    void showGiftList() {
        // true: 频道类型不支持送礼
        boolean templateFailure = true;
        if (isNetworkAvailable()) {
            if (!isLogined()) {
                showLoginDialog();
                templateFailure = false;
            } else if (channelCore.getCurrentChannelInfo().channelType == ChannelType.Ent_Type) {
                if (isFragmentAlive()) {
                    ((ChannelActivity) getActivity()).showGiftList(false, ContributionListFragment.class.getName());
                    return;
                }
                templateFailure = false;
            } else if (channelCore.getCurrentChannelInfo().channelType != ChannelType.Ent_1931_Type) {
                if (channelCore.getCurrentChannelInfo().channelType == ChannelType.NULL_TYPE) {
                    toast(R.string.str_wait_for_channel);
                } else {
                    toast(R.string.gift_channel_type_unsupported);
                }
            } else {
                if (isFragmentAlive()) {
                    ((ChannelActivity) getActivity()).show1931GiftList(false, ContributionListFragment.class.getName());
                    return;
                }
                templateFailure = false;
            }
        } else {
            checkNetToast();
            templateFailure = false;
        }

        if (templateFailure) {
            CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager2.getAuthCore().getUserId(),
                    "SecListGift", "FailureTemplate");
        } else {
            CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager2.getAuthCore().getUserId(),
                    "SecListGift", "FailureOther");
        }
    }

    void showRichTip() {
        if (isFragmentAlive() && tabStrip != null) {
            // Finds the first ContributionListFragment tab; when there is none, or its tab view is
            // null, no popup is shown.
            int index = -1;
            if (pagerAdapter != null) {
                List<ContentData> pagerTabs = pagerAdapter.getTabItems();
                if (pagerTabs != null) {
                    for (int i = 0; i < pagerTabs.size(); i++) {
                        if (pagerTabs.get(i).fragmentClass.equals(ContributionListFragment.class)) {
                            index = i;
                            break;
                        }
                    }
                }
            }

            if (index != -1) {
                View tabView = tabStrip.getTabView(index);
                if (tabView != null) {
                    int[] location = new int[2];
                    tabView.getLocationOnScreen(location);
                    tipPopup = new TipPopupWindow(getActivity());
                    // 提示框水平居中于标签，显示在标签上方
                    int x = location[0] - ((int) getResources().getDimension(R.dimen.channel_richesttop_popupwindow_width) - tabView.getWidth()) / 2;
                    // Example: a tab at x 200 that is 100 wide, with a 300-wide popup, gives x =
                    // 200 - (300 - 100) / 2 = 100. y is the tab's top minus the popup height plus
                    // 5 pixels, so the popup overlaps the tab by 5.
                    int y = location[1] - (int) getResources().getDimension(R.dimen.channel_richesttop_popupwindow_height) + 5;
                    tipPopup.setOnDismissListener(new RichTipDismissListener(this));
                    if (!tipPopup.isShowing()) {
                        tipPopup.showAtLocation(tabView, Gravity.TOP | Gravity.LEFT, x, y);
                    }
                    // RichTipDismissTask is posted to run 4 seconds after the popup is shown.
                    this.getUiHandler().postDelayed(new RichTipDismissTask(this), 4000);
                }
            }
        }
    }

    /** The message of a join error: a black-listed user, or any other refusal. */
    private String parseJoinError(int code) {
        return getString(code == 403 ? R.string.join_black_list : R.string.join_common_error);
    }

    final void showRichTipDelayed() {
        this.getUiHandler().postDelayed(new ChannelUpdateRunnable(this), 1000);
    }

    public ViewGroup createTaskOverLayout() {
        // Each call adds another full-screen transparent RelativeLayout, with id
        // Integer.MAX_VALUE, to the window's decor view and returns it; removing it is left to the
        // caller.
        ViewGroup rootView = (ViewGroup) getActivity().getWindow().getDecorView();
        RelativeLayout layout = new RelativeLayout(getActivity());
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.MATCH_PARENT));
        layout.setId(Integer.MAX_VALUE);
        layout.setBackgroundResource(android.R.color.transparent);
        rootView.addView(layout);
        return layout;
    }

    @ClientEvent(clientClass = ITaskCenterClient.class)
    public void onFinishOneTask(int taskId, FinishTaskInfo taskInfo, CoreError error) {
        // Only logs the finished task; nothing on screen changes here.
        if (isFragmentAlive()) {
            if (CoreManager2.getAuthCore().isLogined() && taskInfo != null) {
                final boolean isWatchLiveOver = CoreManager2.getCore(TaskCenterCore.class).isWatchChannelTask(taskId);
                if (isWatchLiveOver) {
                    int experience = taskInfo.userExperience;
                }

                final boolean isSendFlower = CoreManager2.getCore(TaskCenterCore.class).isSendGiftPadChannelTask
                        (taskId);
                if (isSendFlower) {
                    int experience = taskInfo.userExperience;
                }

                Logger2.debug(this, "showTaskOverTips taskInfo.taskName = " + taskInfo.taskName + " Experience = " +
                        taskInfo.userExperience);

            }
            Logger2.debug(this, "onFinishOneTask taskId = " + taskId + " taskInfo = " + (taskInfo == null ? "null" :
                    taskInfo.toString()) + " error = " + (error == null ? "null" : error));
        }
    }

    /**
     * Returns the index of the first contribution or popularity-rank tab. It returns 0 when there
     * is no adapter, no list or no such tab, which cannot be told apart from a match at index 0.
     */
    public int getIndexOfRichestTopFragment() {
        int firstTabIndex = 0;
        if (pagerAdapter != null) {
            List<ContentData> pagerTabs = pagerAdapter.getTabItems();
            if (pagerTabs != null) {
                for (int i = 0; i < pagerTabs.size(); i++) {
                    if (pagerTabs.get(i).fragmentClass.equals(ContributionListFragment.class)
                            || pagerTabs.get(i).fragmentClass.equals(RenQiRankFragment.class)) {
                        firstTabIndex = i;
                        break;
                    }
                }
            }
        }

        return firstTabIndex;
    }

    /**
     * Picks the neighbour of that tab: the next index, or the previous one when the tab is last.
     * With three tabs, a rank tab at 1 gives 2 and one at 2 gives 1; a single-tab list gives -1.
     */
    public int getIndexOfRichestTopFragmentNext() {
        int secondTabIndex = 0;
        if (pagerAdapter != null) {
            List<ContentData> pagerTabs = pagerAdapter.getTabItems();
            if (pagerTabs != null) {
                if (getIndexOfRichestTopFragment() < pagerTabs.size() - 1) {
                    secondTabIndex = getIndexOfRichestTopFragment() + 1;
                } else {
                    secondTabIndex = getIndexOfRichestTopFragment() - 1;
                }
            }
        }
        return secondTabIndex;
    }

    /**
     * For the first YY1931WorksFragment tab, needReset with the stored flag still true shows the
     * dot; every other case hides the dot view in that tab.
     */
    public void updateYY1931WorksFragmentTopRedRot(boolean needReset) {
        if (tabStrip == null || pagerAdapter == null) {
            return;
        }
        List<ContentData> pagerTabs = pagerAdapter.getTabItems();
        if (pagerTabs != null) {
            for (int i = 0; i < pagerTabs.size(); i++) {
                if (pagerTabs.get(i).fragmentClass.equals(YY1931WorksFragment.class)) {
                    if (needReset) {
                        if (SharedPrefs.instance().getBoolean(yy1931RedRotKey, true)) {
                            tabStrip.showTabDot(i, "艺人", R.id.dot);
                            return;
                        }
                    }

                    View parentView = tabStrip.getTabView(i);
                    if (parentView == null) {
                        return;
                    }
                    ImageView mv = (ImageView) parentView.findViewById(R.id.dot);
                    if (mv == null) {
                        return;
                    }
                    mv.setVisibility(View.GONE);
                    return;
                }
            }
        }
    }

    public void subscribeAnchor() {
        Property property = new Property();
        // The statistic is reported before any check, so every call is counted; it is keyed by the
        // top channel id, with the top-mic uid as its value.
        property.putString(channelCore.getCurrentChannelInfo().topSid + "", channelCore.getCurrentTopMicId() + "");
        CoreManager.getCore(StatisticsClient.class).reportEventWithProperty(CoreManager.getCore(IAuthCore.class).getUserId(), "0505", "0003",
                property);

        if (!isNetworkAvailable()) {
            checkNetToast();
        } else if (!isLogined()) {
            showLoginDialog();
        } else if (CoreManager2.getChannelCore().getCurrentChannelInfo().channelType == ChannelType.Ent_Type
                || CoreManager2.getChannelCore().getCurrentChannelInfo().channelType == ChannelType.Ent_1931_Type) {
            final long time = SharedPrefs.instance().getLong(timeSaveKey, (long) 0);
            // Example: a heart sent at time t followed by a subscribe at t + 12 s falls inside the
            // 30000 ms window and is reported once, since the stored time is then reset to 0.
            if (time > 0 && System.currentTimeMillis() - time <= 30000) {
                CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "ChannelHeart",
                        "Attention");
                SharedPrefs.instance().putLong(timeSaveKey, (long) 0);
            }
            // Only Ent_Type and Ent_1931_Type channels send the subscribe request; its result
            // returns through onSubscribeResult.
            subscribeCore.subscribe(channelCore.getCurrentTopMicId());
        } else {
            // NULL_TYPE shows the wait-for-channel toast; any other type gets the str_not_payinfo
            // toast instead.
            if (channelCore.getCurrentChannelInfo().channelType == ChannelType.NULL_TYPE) {
                Logger2.debug(this, "followContainer subscribe click channelType " +
                        CoreManager2.getChannelCore().getCurrentChannelInfo().channelType);
                toast(R.string.str_wait_for_channel);
            } else {
                Logger2.debug(this, "followContainer subscribe click channelType " +
                        CoreManager2.getChannelCore().getCurrentChannelInfo().channelType);
                toast(R.string.str_not_payinfo);
            }
        }
    }

    /**
     * The listener objects are built at field initialisation and wired to the tab strip and the
     * subscribe button in onCreateView.
     */
    private TabSelectListener tabStripClickListener = new TabStripClickListener(this);

    private final Animation.AnimationListener animationEndListener = new ChannelAnimationListener(this);

    private final Runnable tabGuideTask = new ChannelRefreshRunnable(this);

    private ViewPager.OnPageChangeListener pageChangeListener = new ChannelPageChangeListener(this);

    private ViewGroup contentContainer = null;

    /**
     * Posted in initPager and removed in onDestroyView.
     */
    final Runnable nobleStartTask = new NobleStartTask(this);
}
