/*
 * Shows the audience of the current channel as a paged pull-to-refresh list, with a mic-queue
 * section above it, and drives the speak area and the rob/leave-mic button below the list.
 * requestAudienceList asks AudienceCore for one page of the channel held in
 * currentTopSid/currentSubSid and arms a 10-second timeout. onGetAudienceList accepts only a
 * non-empty page for that same channel, can rebuild the mic section, appends the rows and then
 * sends batch follow-state queries whose results go back into the adapter. Channel, mic, voice and
 * login events mostly end in updateMicUiState, which derives a speak state and an operate state
 * from the channel core and draws them through applySpeakUIState and applyOperateUIState. A tap on
 * a row stores selectedAudience and profileAction, and the later profile callback uses that pair
 * to open a profile or send a follow request.
 */
package com.yy.mobile.ui.channel;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.mobile.jlmusic.R;
import com.duowan.mobile.utils.ListUtils;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.ImageScrollListener;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.channel.adapter.AudienceAdapter;
import com.yy.mobile.ui.utils.ActivityNavigator;
import com.yy.mobile.ui.widget.StatusLayout;
import com.yy.mobile.ui.widget.StatusController;
import com.yy.mobile.ui.widget.dialog.DialogManager;
import com.yy.mobile.util.TimeUtils;
import com.yy.mobile.util.collection.CollectionUtils;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.ClientEvent;
import com.garvato.core.profile.IProfileClient;
import com.garvato.core.CoreError;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.statistic.StatisticsClient;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.ChannelInfo.ChannelMode;
import com.garvato.core.channel.ChannelInfo.ChannelType;
import com.garvato.core.channel.ChannelLoginUserPowerInfo;
import com.garvato.core.channel.ChannelOneChat0neMessage;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.channel.IChannelClient;
import com.garvato.core.channel.IChannelMicStateClient;
import com.garvato.core.channel.IChannelVoiceClient;
import com.garvato.core.channel.audience.AudienceCore;
import com.garvato.core.channel.audience.AudienceInfo;
import com.garvato.core.channel.audience.IAudienceClient;
import com.garvato.core.channel.micinfo.MicInfoCore;
import com.garvato.core.channel.micinfo.MicTopInfo;
import com.garvato.core.channel.micinfo.TopMicInfo;
import com.garvato.core.ent.EntError;
import com.garvato.core.ent.IEntClient;
import com.garvato.core.ent.protos.EntMessage;
import com.garvato.core.profile.EntUserInfo;
import com.garvato.core.profile.ProfileCore;
import com.garvato.core.subscribe.IAttentionFriendClient;
import com.garvato.core.subscribe.ISubscribeClient;
import com.garvato.core.subscribe.SubscribeService;
import com.garvato.core.utils.IConnectivityCore.ConnectivityState;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 观众列表界面
 */
public class AudienceFragment extends BaseFragment implements IAudienceClient,IEntClient {
    /**
     * Assigned only in onCreateView, so it is null before the view exists; several callbacks that
     * can arrive earlier check it for null before use.
     */
    public PullToRefreshListView audienceListView;
    /**
     * Holds both the mic-queue rows and the audience rows; created in onCreateView, so
     * setUserVisibleHint, onChannelChanged and the mic-state handlers check it for null first.
     */
    AudienceAdapter adapter;
    /**
     * Wraps the status layout; it gets the retry listener, is also the list's last-item-visible
     * listener, and is told onLoadComplete whenever a page is accepted.
     */
    StatusController statusController;
    /**
     * Page number sent with the next request. requestAudienceList passes the current value and
     * then increments it, so from 1 the requests carry 1, 2, 3 and so on. Every full reload sets
     * it back to 1, and a value of 1 also makes the request redraw the mic controls first.
     */
    int pageIndex = 1;
    /**
     * Fixed row count passed with every getAudienceList call.
     */
    private int pageSize = 40;
    /**
     * Copied from the lastPage flag of the most recent accepted page.
     */
    boolean isLastPage = false;
    /**
     * Set before a full reload. The next accepted page uses it up once: it clears the adapter's
     * audience rows and rebuilds the mic section before the new rows are appended, so a reload
     * replaces the list rather than extending it.
     */
    boolean needMicRefresh = false; // 上下麦是否需要刷新
    /**
     * onCreateView sets it to true, so the first time the page becomes visible no request is sent
     * from setUserVisibleHint; every later visible call reloads from page 1.
     */
    private boolean isFirstVisit = true; // 是否第一次显示
    private Runnable refreshTimeoutTask = new AudienceUpdateRunnable(this);
    /**
     * Last speak state chosen; applySpeakUIState stores it before checking the views, so it stays
     * current even when the views are missing.
     */
    MicSpeakUIState speakUIState = MicSpeakUIState.waitSpeaking; // 麦序初始化状态为waitSpeaking
    /**
     * Last operate state chosen; stored by applyOperateUIState before its view check, in the same
     * way as speakUIState.
     */
    MicOperteUIState operateUIState = MicOperteUIState.robMicDisable; // 麦序初始化状态为robMicDisable
    /**
     * Full-size overlay that hosts the mic-info panel; gets its own click listener in
     * onCreateView.
     */
    ViewGroup overlayContainer;
    private View speakLayout;
    private RecycleImageView micIcon;
    private TextView speakText;
    private TextView rightMicButton;
    /**
     * Built by initDrawables; set as the rob-mic button background when that button is enabled.
     */
    private StateListDrawable robMicBackground;

    /**
     * Background for the enabled leave-mic button; shares the disabled colour drawable with
     * robMicBackground.
     */
    private StateListDrawable downMicBackground;

    /**
     * Posted 10 seconds after each request and removed and reposted on every new request, so only
     * the latest request has a pending timeout.
     */
    private Runnable requestTimeoutTask = new RequestTimeoutTask(this);

    // 麦米信息
    private View micInfoView; // 麦米信息 dialog
    private TextView micInfoText; // 显示麦米数量
    private View micInfoClickView; // 麦米信息确认按钮

    /**
     * Created on the first profile tap and reused afterwards. The progress dialog is closed on
     * resume, when the view is destroyed, and after a follow or subscribe action in
     * onRequestProfile; the open-profile path leaves it showing until the next onResume.
     */
    private DialogManager profileDialog; // 点击获取用户信息时弹出的dialog

    /**
     * Fetched in onCreate; requestAudienceList calls it without a null check, so onCreate must
     * have run before any request.
     */
    private AudienceCore audienceService;
    /**
     * Row picked by the last tap whose profile reply is still awaited; onRequestProfile only acts
     * when the returned uid equals its uid, and then clears it.
     */
    private AudienceInfo selectedAudience;
    /**
     * Action to run when the profile arrives: 1 opens the profile screen, 2 follows or subscribes,
     * and -1 means nothing is pending. It is reset to -1 after either matching branch of
     * onRequestProfile.
     */
    private int profileAction = -1;
    /**
     * Channel whose audience is shown. 0 means not yet known: requestAudienceList then reads the
     * channel core and sends nothing if it is still 0. onRequestJoinChannel and onChannelChanged
     * overwrite it, and onGetAudienceList drops pages for any other channel.
     */
    private long currentTopSid;
    private long currentSubSid;

    /**
     * Creates the fragment with no arguments; all channel context is read from the cores at
     * runtime.
     */
    public static AudienceFragment newInstance() {
        AudienceFragment fragment = new AudienceFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must be set before any request, because requestAudienceList uses it directly.
        audienceService = CoreManager.getCore(AudienceCore.class);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.layout_audience, container, false);
        // Runs before the buttons are looked up; if it returns early because the activity is not
        // valid, applyOperateUIState rebuilds the drawables later on demand.
        initDrawables();
        audienceListView = (PullToRefreshListView) root.findViewById(R.id.audience_list);
        audienceListView.setOnScrollListener(new ImageScrollListener(ImageLoader.getInstance()));
        audienceListView.setOnRefreshListener(new AudienceRefreshListener(this));
        adapter = new AudienceAdapter(this);
        audienceListView.setAdapter(adapter);

        // StatusLayout init
        StatusLayout statusLayout = (StatusLayout) root.findViewById(R.id.status);
        statusController = new StatusController(statusLayout);
        statusController.setListener(new StatusRetryListener(this));
        // The same controller serves as the status layout's retry handler and as the list's
        // last-item-visible listener.
        audienceListView.setOnLastItemVisibleListener(statusController);

        // Starts with a loading indicator when the network is up and with the reload state
        // otherwise; an accepted page or a READY service state hides it again.
        if (isNetworkAvailable()) {
            showLoading(root);
        } else {
            showReload(root, 0, 0);
        }

        // Set again on every view creation, so the first visible hint after a recreated view does
        // not send a second request.
        isFirstVisit = true;

        // The first load is deferred by 2000 ms through a runnable that holds this fragment.
        getHandler().postDelayed(new InitialRefreshRunnable(this), 2000L);

        // 重新加载
        root.findViewById(R.id.reload).setOnClickListener(new ReloadClickListener(this));
        overlayContainer = (ViewGroup) root.findViewById(R.id.overlay_container);
        overlayContainer.setOnClickListener(new OverlayClickListener(this));

        // 麦米信息
        micInfoView = LayoutInflater.from(getActivity()).inflate(R.layout.widget_mi_no_mic_dialog, null);
        micInfoText = (TextView) micInfoView.findViewById(R.id.mic_mi_txt_info);
        micInfoClickView = micInfoView.findViewById(R.id.mic_mi_info_know);
        micInfoClickView.setOnClickListener(new MicInfoClickListener(this));
        ViewGroup.LayoutParams segmentTipsLp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        overlayContainer.addView(micInfoView, segmentTipsLp);

        rightMicButton = (TextView) root.findViewById(R.id.layout_right_mic);
        speakLayout = root.findViewById(R.id.layout_center);
        micIcon = (RecycleImageView) root.findViewById(R.id.mic_img);
        speakText = (TextView) root.findViewById(R.id.tv_mic);

        // Both listeners are instance fields declared further down; field initializers run at
        // construction, so they are already set when onCreateView runs.
        rightMicButton.setOnClickListener(rightMicClickListener);
        speakLayout.setOnClickListener(speakClickListener);
        return root;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Logger2.info(this, "ziyan, setUserVisibleHint isVisibleToUser = " + isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        // Going from hidden to visible after the first visit triggers a full reload from page 1
        // with a mic refresh; the very first visible call only clears isFirstVisit. This hint can
        // arrive before onCreateView, which is why the adapter is checked for null.
        if (isVisibleToUser) {
            if (!isFirstVisit) {
                needMicRefresh = true;
                pageIndex = 1;
                requestAudienceList();
            }
            isFirstVisit = false;

            if (adapter != null && CoreManager2.getChannelCore().getCurrentChannelInfo() != null) { // 展示当前频道的麦序
                adapter.setChannelInfo(CoreManager2.getChannelCore().getCurrentChannelInfo());
            }
        } else {
            // When hidden, the list jumps back to its first row so it opens at the top next time.
            if (audienceListView != null) {
                audienceListView.getRefreshableView().setSelection(0);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Closes a profile progress dialog left open, for example by the open-profile path of
        // onRequestProfile, which navigates away without dismissing it; then redraws the mic
        // controls from current channel state.
        if (profileDialog != null && profileDialog.isDialogShowing()) {
            profileDialog.hideProgressDialog();
            profileDialog.dismissDialog();
        }
        updateMicUiState();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses a dialog that is still showing before the view hierarchy goes away.
        if (profileDialog != null && profileDialog.isDialogShowing()) {
            profileDialog.hideProgressDialog();
            profileDialog.dismissDialog();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger2.info(this, "ziyan, onDestroy()");
    }

    /**
     * 请求当前频道的观众列表，请求第一页时同时刷新麦序状态。
     */
    final void requestAudienceList() {

        // Only page 1 redraws the mic controls; later pages just append rows.
        if (pageIndex == 1) {
            updateMicUiState();
        }
        // Falls back to the channel core's current channel when no channel has been recorded yet;
        // the ids are kept for later pages and for the channel check in onGetAudienceList.
        if (currentTopSid == 0) {
            ChannelInfo currentInfo = CoreManager2.getChannelCore().getCurrentChannelInfo();
            if (currentInfo != null) {
                currentTopSid = currentInfo.topSid;
                currentSubSid = currentInfo.subSid;
            }
        }
        // Without a channel nothing is sent, pageIndex is not advanced and no timeout is armed.
        if(currentTopSid == 0){
        	return;
        }
        // Post-increment: with pageIndex 1 this sends page 1 and leaves 2 for the next call.
        audienceService.getAudienceList(currentTopSid, currentSubSid, pageIndex++, pageSize);

        // Cancel and then post again, so repeated requests restart the 10-second window instead of
        // stacking timeouts.
        getHandler().removeCallbacks(requestTimeoutTask);
        getHandler().postDelayed(requestTimeoutTask, TimeUtils.secondsToMillis(10L));
    }

    @Override
    public void onGetAudienceList(long topSid, long subSid, final List<AudienceInfo> audienceInfos, boolean lastPage) {
        Logger2.info(this, "ziyan, onGetAudienceList: topSid = " + topSid + ", subSid = " + subSid + ", AudienceList = "
                + audienceInfos.toString() + ", isLastPage = " + lastPage);
        // Replies for another top/sub channel, and empty pages, return before hideStatus and
        // onRefreshComplete run, so such a reply leaves the status layout and the refresh header
        // as they were.
        if (topSid != currentTopSid || subSid != currentSubSid || ListUtils.isEmpty(audienceInfos)) {
            return;
        }
        Logger2.info(this, "ziyan, onGetAudienceList: is the same channel, update data");
        hideStatus();
        audienceListView.onRefreshComplete();
        statusController.onLoadComplete();
        isLastPage = lastPage;
        // A pending reload is used up here: old audience rows are cleared and the mic section is
        // rebuilt from MicInfoCore's queue info before the first page is appended.
        if (needMicRefresh) {
            needMicRefresh = false;
            adapter.clearAudienceList();
            updateMicList(CoreManager.getCore(MicInfoCore.class).getMicQueueListInfo());
        }
        // Rows are appended, so page 2 follows page 1 in the adapter.
        adapter.addAudienceList(audienceInfos);
        adapter.notifyDataSetChanged();
        // Follow-state lookups run only for the rows just received, not for the whole list.
        queryFriendStatus(audienceInfos);
    }

    // 登陆后查看好友状态
    private synchronized void  queryFriendStatus(List<? extends AudienceInfo> audienceInfos){
        // Splits the rows by isAnchor: anchors go to the book-anchor batch query and the others to
        // the attention-friend batch query, both keyed by the logged-in user's id. Nothing is sent
        // when logged out or for an empty group. Example: three rows with one anchor send one
        // anchor uid and two friend uids.
        if (ListUtils.isEmpty(audienceInfos)){
            return;
        }

        if(CoreManager2.getAuthCore().isLogined()){
            final List<Long> uids = new ArrayList<>();
            final List<Long> uidsAnchor = new ArrayList<>();
            for (int i = 0; i < audienceInfos.size(); i++) {
                if(audienceInfos.get(i).isAnchor()){
                    uidsAnchor.add(audienceInfos.get(i).uid);
                } else {
                    uids.add(audienceInfos.get(i).uid);
                }
            }

            if (!ListUtils.isEmpty(uids)) {
                CoreManager2.getCore(SubscribeService.class).queryAttentionFriendBatchReq(CoreManager2.getAuthCore().getUserId(),uids);
            }
            if (!ListUtils.isEmpty(uidsAnchor)) {
            	CoreManager2.getCore(SubscribeService.class).queryBookAnchorBatchReq(CoreManager2.getAuthCore().getUserId(), uidsAnchor);
            }
        }
    }
    @ClientEvent(value=IAttentionFriendClient.class)
    public void onQueryAttentionFriendBatchResult(long uid, Map<Long,Boolean> friendList) {
        // Returns only when attached and the app is not in the foreground; a detached fragment
        // still goes past this check.
        if (getActivity() != null && !BaseActivity.isForeground()) {
            return;
        }

        // Results for any uid other than the logged-in user are ignored; matching ones are passed
        // to the adapter's follow flags.
        if(uid == CoreManager2.getAuthCore().getUserId()){
            Logger2.error(this,"uid:" + uid + " friendList:" + friendList.toString());
            adapter.updateAttentionState(friendList);

        }
    }

    @ClientEvent(value=IAttentionFriendClient.class)
    public void onQueryBookAnchorBatchResult(long uid, Map<Long,Boolean> AnchorAnchorList) {
        // Same foreground and user checks as the friend result; anchor results go to the same
        // updateAttentionState call.
        if (getActivity() != null && !BaseActivity.isForeground()) {
            return;
        }

        if(uid ==  CoreManager2.getAuthCore().getUserId()){
            Logger2.error(this,"uid:" + uid + " AnchorAnchorList:" + AnchorAnchorList.toString());
            adapter.updateAttentionState(AnchorAnchorList);
        }
    }

    @Override
    public void onAudienceQueryTopMicInfo(List<MicTopInfo> micTopInfos) {
        // Mic-queue rows arrive apart from audience pages: they replace the mic section and, being
        // AudienceInfo values, are also passed on for follow-state lookups.
        hideStatus();
        updateMicList(micTopInfos);
        queryFriendStatus(micTopInfos);
        Logger2.info("haoran","onAudienceQueryTopMicInfo micTopInfos size = " + micTopInfos.size());
    }

    @ClientEvent(value=IChannelClient.class)
    public void onRequestJoinChannel(ChannelInfo info, CoreError error) {
        // Only a successful join records the channel ids; no request is sent here, and the next
        // reload uses them.
        if (error == null && info != null) {
            currentTopSid = info.topSid;
            currentSubSid = info.subSid;
        }
    }

    @ClientEvent(value=IChannelClient.class)
    public void onChannelChanged(ChannelInfo channelInfo) {
        // While in some channel, a change to a different top/sub pair with a non-zero top id
        // resets to page 1 and reloads with a mic refresh; the same pair does nothing. With no
        // channel, both sections are emptied.
        if (CoreManager2.getChannelCore().getChannelState() != ChannelState.No_Channel) {
            if (channelInfo.topSid != 0) {
                Logger2.info(this, "onChannelChanged topSid = " + channelInfo.topSid + ", subSid = " + channelInfo.subSid);
                if (currentTopSid != channelInfo.topSid || currentSubSid != channelInfo.subSid) {
                    currentTopSid = channelInfo.topSid;
                    currentSubSid = channelInfo.subSid;
                    needMicRefresh = true;
                    pageIndex = 1;
                    requestAudienceList();
                }
            }
        } else {
            if (adapter != null) {
                // The adapter's mic list is emptied in place before the audience rows are cleared
                // and the list is redrawn.
                adapter.getMicList().clear();
                adapter.clearAudienceList();
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onLoginSucceed(long uid)
    {
        /** 登录房间自动刷新麦list和观众list*/
        super.onLoginSucceed(uid);
        // After login, the list reloads from page 1 with a mic refresh, so the login-dependent
        // controls and rows are rebuilt.
        needMicRefresh = true;
        pageIndex = 1;
        requestAudienceList();
    }

    private void updateMicList(List<MicTopInfo> micTopInfos) {
        // A non-empty queue is wrapped in two made-up rows: a header with uid -1 whose name
        // formats the queue size, placed first, and a tips row with uid -2, placed last. Example:
        // 3 mic users give a 5-row section: header, the 3 users, tips.
        if (micTopInfos.size() > 0) {
            // The input is copied into a new LinkedList, so the caller's list is left unchanged.
            LinkedList<MicTopInfo> tempList = new LinkedList<MicTopInfo>(micTopInfos);

            // 麦序分割处理
            MicTopInfo indicatorTopInfo = new MicTopInfo();
            indicatorTopInfo.uid = -1;
            indicatorTopInfo.description = "";
            indicatorTopInfo.type = 0;
            indicatorTopInfo.state = 0;
            indicatorTopInfo.name = getString(R.string.segment_header_spoker_list, micTopInfos.size());
            tempList.add(0, indicatorTopInfo);

            // 用户显示指示器处理
            MicTopInfo segmentTopInfo = new MicTopInfo();
            segmentTopInfo.uid = -2;
            segmentTopInfo.description = "";
            segmentTopInfo.type = 0;
            segmentTopInfo.state = 0;
            segmentTopInfo.name = getString(R.string.segment_micnnumtips);
            tempList.add(segmentTopInfo);
            adapter.setMicList(tempList);
        } else {
            // An empty queue clears the adapter's existing mic list in place rather than replacing
            // it.
            adapter.getMicList().clear();
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 点击观众列表中的某一位观众时弹出详细信息，
     * 或者订阅主播
     *
     * @param position
     */
    public void showUserInfoOrSubscribeUser(int position, String text, int profileAction) {
        // 如果网络不可用
        if (!checkNetToast()) {
            return;
        }
        if (!checkActivityValid()) {
            return;
        }

        // A null result means no row at that position, and nothing further happens.
        selectedAudience = adapter.getAudience(position);
        if (selectedAudience == null) {
            return;
        }

        // 点击了麦指示器，就不进行操作
        if (selectedAudience instanceof MicTopInfo &&
                (selectedAudience.uid == -2 || selectedAudience.uid == -1)) {
            // Taps on the -1 header and -2 tips rows built by updateMicList are ignored because
            // they are not real users.
            return;
        }
        // Only positive uids get a profile request: the progress dialog shows the caller's text,
        // and list clicks stay disabled until onRequestProfile matches the reply. A non-positive
        // uid just clears the selection.
        if (selectedAudience.uid > 0) {
            if (profileDialog == null) {
                profileDialog = new DialogManager(getActivity(), true);
            }
            if (!profileDialog.isDialogShowing()) {
                profileDialog.showProgressDialog(text);
            }
            this.profileAction = profileAction;
            CoreManager2.getCore(ProfileCore.class).requestProfile(selectedAudience.uid);
            audienceListView.setClickable(false);
            Logger2.info("haoran", "onItemClickListener -> audienceInfoClick.uid " + selectedAudience.uid + " position  = " + position + " mListView.getRefreshableView().getHeaderViewsCount() = " + (audienceListView.getRefreshableView() == null ? "null" : audienceListView.getRefreshableView().getHeaderViewsCount()));
        } else {
            selectedAudience = null;
        }
    }
    @ClientEvent(value=IAttentionFriendClient.class)
    public void onAttentionFriendResult(long uid, boolean success) {
        // Unlike the batch results, this handler does not compare uid with the logged-in user; on
        // success the uid is passed to adapter.addAttention after the toast.
        Logger2.error(this, "onAttentionFriendResult uid:" + uid + ",success=" + success);
        if (getActivity() != null && !BaseActivity.isForeground()) {
            return;
        }

        if(success){
            toast("关注成功！");
            adapter.addAttention(uid);
        } else {
            toast("关注失败！");
        }
    }

    @ClientEvent(value=ISubscribeClient.class)
    public void onSubscribeResult(long uid, boolean success) {
        Logger2.error(this, "onSubscribeResult uid:" + uid + ",success=" + success);
        if (getActivity() != null && !BaseActivity.isForeground()) {
            return;
        }
        // For the current top-mic uid no toast is shown and addAttention runs whatever success is;
        // for any other uid a failure shows a toast and returns before addAttention.
        if (uid != CoreManager2.getChannelCore().getCurrentTopMicId()){
            if (!success) {
                toast("关注失败！");
                return;
            }
            toast("关注成功！");
        }

        adapter.addAttention(uid);
    }

    @ClientEvent(value=ISubscribeClient.class)
    public void onUnSubscribeResult(long uid, boolean success) {
        // Only a successful unsubscribe removes the flag, and only once the adapter exists.
        if(adapter != null && success)
            adapter.removeAttention(uid);
    }

    @ClientEvent(value = IProfileClient.class)
    public void onRequestProfile(EntUserInfo userInfo) {
        // Replies are ignored while the page is hidden or the user is not In_Channel;
        // selectedAudience, profileAction and the disabled list clicks then stay as they were,
        // just as when neither branch below matches.
        if (!getUserVisibleHint()) {
            return;
        }
        Logger2.info("haoran","onRequestProfile toAnchorInfo1");
        if (CoreManager2.getChannelCore().getChannelState() != ChannelState.In_Channel) {
            return;
        }
        // userType 1 is handled as an anchor: action 1 opens the anchor page, and action 2
        // subscribes only in Ent_Type or Ent_1931_Type channels, while NULL_TYPE and other types
        // get different toasts.
        if (userInfo != null && selectedAudience != null && selectedAudience.uid == userInfo.uid && userInfo.userType == 1) {
            selectedAudience = null;
            if (profileAction == 1) {
                ActivityNavigator.openAnchorInfo(getActivity(), userInfo.uid);
            } else if (profileAction == 2) {
                final long anchorUid = userInfo.uid;
                // 如果网络不可用
                if (!isNetworkAvailable()) {
                    checkNetToast();
                } else if (!isLogined()) {
                    showLoginDialog();
                } else if (CoreManager2.getChannelCore().getCurrentChannelInfo().channelType != ChannelType.Ent_Type &&
                        CoreManager2.getChannelCore().getCurrentChannelInfo().channelType != ChannelType.Ent_1931_Type ){
                    if (CoreManager2.getChannelCore().getCurrentChannelInfo().channelType == ChannelType.NULL_TYPE){
                        toast(R.string.ofcourse_attention_top02);
                    } else {
                        toast(R.string.attentionschedule_error);
                    }

                } else {
                    // The outcome of the subscribe request arrives later in onSubscribeResult.
                    CoreManager.getCore(SubscribeService.class).subscribe(anchorUid);
                }
                // The dialog is closed only for action 2; action 1 navigates away and leaves it to
                // onResume.
                if (profileDialog != null && profileDialog.isDialogShowing()) {
                    profileDialog.hideProgressDialog();
                    profileDialog.dismissDialog();
                }
            }
            // Clears the pending action and turns list clicks back on after they were disabled at
            // tap time.
            profileAction = -1;
            if (audienceListView != null) {
                audienceListView.setClickable(true);
            }
            Logger2.info("haoran","onRequestProfile toAnchorInfo");
        } else if (userInfo != null && selectedAudience != null && selectedAudience.uid == userInfo.uid && userInfo.userType == 0) {
            // userType 0 is treated as an ordinary user: action 1 opens the user page, and action
            // 2 sends a friend-attention request whose reply comes to onAttentionFriendResult.
            selectedAudience = null;
            if (profileAction == 1) {
                ActivityNavigator.openUserInfo(getActivity(), userInfo.uid);
            } else if (profileAction == 2) {
                final long anchorUid = userInfo.uid;
                // The statistics event is sent before the network and login checks, so it is
                // recorded even when no request follows.
                CoreManager.getCore(StatisticsClient.class).sendEventStatistic(CoreManager.getCore(IAuthCore.class).getUserId(), "0801", "01");
                // 如果网络不可用
                if (!isNetworkAvailable()) {
                    checkNetToast();
                } else if (!isLogined()) {
                    showLoginDialog();
                } else {
                    CoreManager.getCore(SubscribeService.class).attentionFriendReq(anchorUid);
                }
                if (profileDialog != null && profileDialog.isDialogShowing()) {
                    profileDialog.hideProgressDialog();
                    profileDialog.dismissDialog();
                }
            }
            profileAction = -1;
            if (audienceListView != null) {
                audienceListView.setClickable(true);
            }
        }

    }

    @ClientEvent(value = IChannelClient.class)
    public void updateChannelOneChat0neMessage(ChannelOneChat0neMessage curChannelOneChatNoneMessage, List<ChannelOneChat0neMessage> onChat0neMessageList) {
        if (curChannelOneChatNoneMessage.formUid == 0 || curChannelOneChatNoneMessage.toUid == 0) {

        } else if (curChannelOneChatNoneMessage.formUid == CoreManager2.getAuthCore().getUserId()) {

        }
    }

    /**
     * Shows the login dialog as a side effect when logged out; the boxed result is never null.
     */
    public Boolean checkLogin() {
        Boolean isLogin;
        if (!isLogined()) {
            showLoginDialog();
            isLogin = false;
        } else {
            isLogin = true;
        }
        return isLogin;
    }

    @ClientEvent(value = IChannelMicStateClient.class)
    public void channelMicStateMicTurn(ChannelInfo channelInfo, int micId, int time) {
        updateMicUiState();
    }

    @ClientEvent(value = IChannelMicStateClient.class)
    public void channelMicStateDisable(ChannelInfo channelInfo, boolean disable, int opUid) {
        if (adapter != null) {
            // The adapter gets the new channel info before the controls are worked out again.
            adapter.setChannelInfo(channelInfo);
        }
        updateMicUiState();
    }

    @ClientEvent(value = IChannelMicStateClient.class)
    public void channelMicStateControlMic(ChannelInfo channelInfo, boolean disable, int topMicId, int opUid) {
        if (adapter != null && audienceListView!=null) {
            adapter.setChannelInfo(channelInfo);
            // Redraws the mic clock rows in the list's current views.
            adapter.updateMicClock(audienceListView.getRefreshableView(), CoreManager2.getChannelCore().getTopMicIntervall());
        }
        updateMicUiState();
    }

    @ClientEvent(value = IChannelMicStateClient.class)
    public void channelMicStateisFirstaMicUpdateClock(ChannelInfo channelInfo, int topMicId) {
        // 更新麦上倒计时
        if (Configuration.ORIENTATION_PORTRAIT == getResources().getConfiguration().orientation &&
                getUserVisibleHint() &&
                isResumed() &&
                adapter != null && audienceListView!=null) {
            // Clock ticks are applied only in portrait, while visible and resumed, and once the
            // views exist; other ticks are dropped.
            adapter.updateMicClock(audienceListView.getRefreshableView(), topMicId);
        }
    }

    @ClientEvent(value = IChannelMicStateClient.class)
    public void channelMicStateisFirstaMicStopUpdateClock(ChannelInfo channelInfo, int topMicId) {
        updateMicUiState();
    }

    @ClientEvent(value=IChannelClient.class)
    public void updateChannelInfo(ChannelInfo channelInfo) {
        // Ignored with no channel, so a late update after leaving does not redraw anything.
        if (CoreManager2.getChannelCore().getChannelState() == ChannelState.No_Channel) {
            return;
        }
        Logger2.info(this, "updateChannelInfo");
        if (adapter != null && channelInfo != null) {
            adapter.setChannelInfo(channelInfo);
        }
        updateMicUiState();
    }

    @ClientEvent(value = IChannelMicStateClient.class)
    public void channelMicStateisFirstaddMic(ChannelInfo channelInfo, int opMicId) {
        updateMicUiState();
    }

    @ClientEvent(value = IChannelMicStateClient.class)
    public void channelMicStateisFirstaMicStopAddMicUpdateClock(ChannelInfo channelInfo, int opMicId) {
        updateMicUiState();
    }

    @ClientEvent(value = IChannelMicStateClient.class)
    public void channelMicMutiInvite(ChannelInfo channelInfo, final int anchorId) {
        // Only logged-in users see the invite. The dialog title uses the top-mic nickname when the
        // top-mic user is the inviter and has a non-empty nickname, and the default top-mic label
        // otherwise.
        if (CoreManager2.getAuthCore().isLogined()) {
            String topName = "首麦";
            TopMicInfo topMicInfo = CoreManager.getCore(MicInfoCore.class).getCurrentTopMicInfo();
            if (topMicInfo != null && topMicInfo.getUid() == anchorId) {
                topName = CollectionUtils.isEmpty(topMicInfo.getNickName()) ? "首麦" : topMicInfo.getNickName();
            }
            // Accept and reject are handled by a callback that holds this fragment and the inviter
            // id.
            if (getDialogManager() != null) {
                getDialogManager().showOkCancelDialog(topName + "邀请你同TA一起连麦",
                        "接受",
                        "拒绝",
                        false,
                        new MicInviteCallback(this,anchorId));
            }
        }
    }

    @ClientEvent(value = IChannelMicStateClient.class)
    public void channelMicStateisMuti(ChannelInfo channelInfo, int anchorId, boolean canMuti) {
        // Only a multi-mic change that concerns the current user redraws the controls.
        if (CoreManager2.getAuthCore().isLogined() && CoreManager2.getAuthCore().getUserId() == anchorId) {
            updateMicUiState();
        }
    }

    @ClientEvent(value = IChannelMicStateClient.class)
    public void channelMicMutiReplyMutiInvi(ChannelInfo channelInfo, int anchorId, boolean accept) {
        updateMicUiState();
    }

    @ClientEvent(value = IChannelMicStateClient.class)
    public void channelMicStateisClear(ChannelInfo channelInfo) {
        updateMicUiState();
    }

    @ClientEvent(value = IChannelMicStateClient.class)
    public void channelMicStateisLeave(ChannelInfo channelInfo) {
        updateMicUiState();
    }

    @ClientEvent(value = IChannelVoiceClient.class)
    public void disableVoice(long channelId, long suId, long uid, boolean disableVoice) {
        // Only a voice ban on the logged-in user matters. If that user's mic is open, an admin
        // keeps the speaking look, while anyone else has the mic closed and sees a toast.
        // updateMicUiState then works both states out again from the channel core, so its result
        // is what finally shows.
        if (CoreManager2.getAuthCore().isLogined() && uid == CoreManager2.getAuthCore().getUserId()) {
            if (CoreManager2.getChannelCore().isOpenMic()) {
                // 管理员被禁言时仍保持发言状态
                if (ChannelLoginUserPowerInfo.isChannelAdmin(CoreManager2.getChannelCore().getCurrentChannelInfo().topSid, CoreManager2.getChannelCore().getCurrentChannelInfo().subSid)) {
                    applySpeakUIState(MicSpeakUIState.speaking);
                } else {
                    CoreManager2.getChannelCore().closeMic();
                    Toast.makeText(getActivity(), getString(R.string.voice_disabled), Toast.LENGTH_SHORT).show();
                    applySpeakUIState(MicSpeakUIState.waitSpeaking);
                }
            }
            updateMicUiState();
        }
    }

    @ClientEvent(value = IChannelMicStateClient.class)
    public void channelMicStateisOpen(ChannelInfo channelInfo) {
        updateMicUiState();
    }

    @ClientEvent(value = IChannelMicStateClient.class)
    public void channelMicStateisColse(ChannelInfo curChannelInfo) {
        updateMicUiState();
    }

    @ClientEvent(value = IChannelClient.class)
    public void onChannelLoginRolers(ChannelInfo channelInfo, ChannelLoginUserPowerInfo loginUser) {
        updateMicUiState();
    }

    @ClientEvent(value = IChannelClient.class)
    public void channelMicaddMicOperaFailed(ChannelInfo channelInfo, int micId, int error) {
        // The toast needs a valid activity; the controls are redrawn either way.
        if (checkActivityValid()) {
            Toast.makeText(getActivity(), "加入麦序失败", Toast.LENGTH_SHORT).show();
        }
        updateMicUiState();
    }

    /**
     * The mode comes from getChannelMode, which falls back to MicQueue_Mode. Free mode keeps the
     * rob button disabled. Admin mode lets only channel admins speak, showing speaking when their
     * mic is open and clickSpeaking otherwise. Queue mode goes to updateMicQueueState. Logged-out
     * users get noLogin in both simple modes.
     */
    void updateMicUiState() {
        if (getChannelMode() == ChannelMode.Free_Mode) {   //如果是自由模式
            Logger2.error(this, "micLogic mode  is Free_Mode");
            if (CoreManager2.getAuthCore().isLogined()) {
                applyOperateUIState(MicOperteUIState.robMicDisable);
                applySpeakUIState(MicSpeakUIState.waitSpeaking);
            } else {
                applySpeakUIState(MicSpeakUIState.noLogin);
                applyOperateUIState(MicOperteUIState.noLogin);
            }
        } else if (getChannelMode() == ChannelMode.ADMIN_Mode){    //控麦模式
            Logger2.error(this, "micLogic mode  is ADMIN_Mode");
            if (CoreManager2.getAuthCore().isLogined()) {
                applyOperateUIState(MicOperteUIState.robMicDisable);
                // getChannelMode returns ADMIN_Mode only from a non-null channel info, so reading
                // topSid here depends on that info still being present.
                if (ChannelLoginUserPowerInfo.isChannelAdmin(CoreManager2.getChannelCore().getCurrentChannelInfo().topSid, CoreManager2.getChannelCore().getCurrentChannelInfo().subSid)) {
                    if (CoreManager2.getChannelCore().isOpenMic()) {
                        applySpeakUIState(MicSpeakUIState.speaking);
                    } else {
                        applySpeakUIState(MicSpeakUIState.clickSpeaking);
                    }
                } else {
                    applySpeakUIState(MicSpeakUIState.waitSpeaking);

                }
                applyOperateUIState(MicOperteUIState.robMicDisable);
            } else {
                applySpeakUIState(MicSpeakUIState.noLogin);
                applyOperateUIState(MicOperteUIState.noLogin);
            }
        } else {             // 麦序模式
            updateMicQueueState();
        }
    }

    final void updateMicQueueState() {


        // States are applied step by step and each later call overwrites the earlier one, so the
        // order of the blocks decides what shows: queue position sets a base, mute and mic-control
        // checks adjust it, an open mic can replace it, and admin status is applied last.
        if (CoreManager2.getAuthCore().isLogined()) {

            if (CoreManager2.getChannelCore().getCurrentMicQueue() != null &&
                    CoreManager2.getChannelCore().getCurrentMicQueue().contains((int)CoreManager2.getAuthCore().getUserId())) {//用户在麦序中
                // On top of the queue: an add-mic interval above 0 gives clickSpeaking with a
                // disabled leave button; otherwise a top-mic interval above 0 gives clickSpeaking
                // with an enabled leave button; otherwise waitSpeaking with the rob button
                // enabled.
                if (CoreManager2.getChannelCore().getCurrentTopMicId() == CoreManager2.getAuthCore().getUserId()) {       //用户在麦序中&在麦上
                    Logger2.error(this, "onMicQueue is on mic top getTopMicIntervaladdMic = " + CoreManager2.getChannelCore().getTopMicIntervaladdMic() + " getTopMicIntervall = " + CoreManager2.getChannelCore().getTopMicIntervall());
                    if (CoreManager2.getChannelCore().getTopMicIntervaladdMic() > 0) {
                        applySpeakUIState(MicSpeakUIState.clickSpeaking);
                        applyOperateUIState(MicOperteUIState.downMicDisable);
                    } else if (CoreManager2.getChannelCore().getTopMicIntervall() > 0) {
                        applySpeakUIState(MicSpeakUIState.clickSpeaking);
                        applyOperateUIState(MicOperteUIState.downMicEnable);
                    } else {
                        Logger2.error(this, "onMicQueue is on mic top but not on mic top");
                        applySpeakUIState(MicSpeakUIState.waitSpeaking);
                        applyOperateUIState(MicOperteUIState.robMicEnable);
                    }
                    // A non-admin under a voice ban is pushed back to waitSpeaking.
                    if (CoreManager2.getChannelCore().getCurrentChannelLoginUserPowerInfo().disableVoice
                            && !ChannelLoginUserPowerInfo.isChannelAdmin(CoreManager2.getChannelCore().getCurrentChannelInfo().topSid, CoreManager2.getChannelCore().getCurrentChannelInfo().subSid)) {     //如果被禁言（现在只有禁言）
                        Logger2.error(this, "onMicQueue is on mic top is disableVoice and not isChannelAdmin");
                        applySpeakUIState(MicSpeakUIState.waitSpeaking);
                    }

                    // Runs after the mute check, so for a non-admin in a mic-controlled channel
                    // adminCtrlMic replaces waitSpeaking.
                    if (CoreManager2.getChannelCore().getCurrentChannelInfo() != null && CoreManager2.getChannelCore().getCurrentChannelInfo().isControlMic
                            && !ChannelLoginUserPowerInfo.isChannelAdmin(CoreManager2.getChannelCore().getCurrentChannelInfo().topSid, CoreManager2.getChannelCore().getCurrentChannelInfo().subSid)) { //如果管控麦且不是管理员
                        Logger2.error(this, "onMicQueue is on mic top is isControlMic and on mic top and is admin");
                        applySpeakUIState(MicSpeakUIState.adminCtrlMic);
                    }
                } else {      //用户在麦序中&不在麦上（等待发言）
                    // In the queue, not on top and not in a multi-mic session: waitSpeaking, with
                    // the leave button disabled while the add-mic interval is above 0 and enabled
                    // otherwise.
                    if (!CoreManager2.getChannelCore().getMicisMulMicaccept() && !CoreManager2.getChannelCore().getMicisMulMic()) {     //用户不在多麦会话
                        Logger2.error(this, "onMicQueue is not on mic top  and is not MulMic getTopMicIntervaladdMic = " + CoreManager2.getChannelCore().getTopMicIntervaladdMic());
                        if (CoreManager2.getChannelCore().getTopMicIntervaladdMic() > 0) {
                            applySpeakUIState(MicSpeakUIState.waitSpeaking);
                            applyOperateUIState(MicOperteUIState.downMicDisable);
                        } else {
                            applySpeakUIState(MicSpeakUIState.waitSpeaking);
                            applyOperateUIState(MicOperteUIState.downMicEnable);
                        }
                    } else {
                        // In a multi-mic session the same interval rules as the top mic apply,
                        // except that the last case keeps the leave button enabled instead of
                        // offering rob.
                        Logger2.error(this, "onMicQueue is not on mic top and  MulMic getTopMicIntervaladdMic = " + CoreManager2.getChannelCore().getTopMicIntervaladdMic() + " getTopMicIntervall = " + CoreManager2.getChannelCore().getTopMicIntervall());
                        if (CoreManager2.getChannelCore().getTopMicIntervaladdMic() > 0) {
                            applySpeakUIState(MicSpeakUIState.clickSpeaking);
                            applyOperateUIState(MicOperteUIState.downMicDisable);
                        } else if (CoreManager2.getChannelCore().getTopMicIntervall() > 0) {
                            applySpeakUIState(MicSpeakUIState.clickSpeaking);
                            applyOperateUIState(MicOperteUIState.downMicEnable);
                        } else {
                            Logger2.error(this, "onMicQueue is not on mic top and  MulMic but not on mic top");
                            applySpeakUIState(MicSpeakUIState.waitSpeaking);
                            applyOperateUIState(MicOperteUIState.downMicEnable);
                        }
                        if (CoreManager2.getChannelCore().getCurrentChannelLoginUserPowerInfo().disableVoice
                                && !ChannelLoginUserPowerInfo.isChannelAdmin(CoreManager2.getChannelCore().getCurrentChannelInfo().topSid, CoreManager2.getChannelCore().getCurrentChannelInfo().subSid)) {     //如果被禁言（现在只有禁言）
                            Logger2.error(this, "onMicQueue is not on mic top and  MulMic is disableVoice and not isChannelAdmin");
                            applySpeakUIState(MicSpeakUIState.waitSpeaking);
                        }
                        if (CoreManager2.getChannelCore().getCurrentChannelInfo() != null && CoreManager2.getChannelCore().getCurrentChannelInfo().isControlMic
                                && !ChannelLoginUserPowerInfo.isChannelAdmin(CoreManager2.getChannelCore().getCurrentChannelInfo().topSid, CoreManager2.getChannelCore().getCurrentChannelInfo().subSid)) { //如果管控麦且不是管理员
                            Logger2.info(this, "onMicQueue is not on mic top and  MulMic is isControlMic and on mic top and is admin");
                            applySpeakUIState(MicSpeakUIState.adminCtrlMic);
                        }
                    }
                }

                // With the mic open, admins and non-muted users end on speaking, which also
                // replaces an adminCtrlMic set above; a muted non-admin ends on waitSpeaking.
                if (CoreManager2.getChannelCore().isOpenMic()) {     //发言按钮,必须放到获取下麦按钮状态后面执行
                    if (ChannelLoginUserPowerInfo.isChannelAdmin(CoreManager2.getChannelCore().getCurrentChannelInfo().topSid,
                            CoreManager2.getChannelCore().getCurrentChannelInfo().subSid)) {// Admin 不被管控
                        applySpeakUIState(MicSpeakUIState.speaking);
                    } else if (!CoreManager2.getChannelCore().getCurrentChannelLoginUserPowerInfo().disableVoice &&
                            !ChannelLoginUserPowerInfo.isChannelAdmin(CoreManager2.getChannelCore().getCurrentChannelInfo().topSid,
                                    CoreManager2.getChannelCore().getCurrentChannelInfo().subSid)) { //未被禁言
                        applySpeakUIState(MicSpeakUIState.speaking);
                    } else if (CoreManager2.getChannelCore().getCurrentChannelLoginUserPowerInfo().disableVoice &&
                            !ChannelLoginUserPowerInfo.isChannelAdmin(CoreManager2.getChannelCore().getCurrentChannelInfo().topSid,
                                    CoreManager2.getChannelCore().getCurrentChannelInfo().subSid)) {
                        applySpeakUIState(MicSpeakUIState.waitSpeaking);
                    }
                }
            } else {  //不在麦序中
                // Not in the queue: rob is enabled only when channel info exists, the mic is not
                // disabled, the user is not a blocked guest and the channel type is not NULL_TYPE;
                // every path here shows waitSpeaking.
                ChannelInfo channelInfo = CoreManager2.getChannelCore().getCurrentChannelInfo();
                if (channelInfo != null) {
                    Logger2.error(this, "onMicQueue not on onMicQueue channelInfo.isDisableMic= " + channelInfo.isDisableMic + " channelInfo.channelType = " + channelInfo.channelType);
                    if (!channelInfo.isDisableMic) {
                        // A guest is blocked only when the channel limits guests, does not let
                        // guests join the queue, and the user is a guest of this channel.
                        if (channelInfo.isGuestLimited && !channelInfo.guestJoinMaixu &&
                                ChannelLoginUserPowerInfo.isChannelGuest(channelInfo.topSid, channelInfo.subSid)) {
                            Logger2.error(this, "onMicQueue not on onMicQueue isGuestLimited and guestJoinMaixu ");
                            applyOperateUIState(MicOperteUIState.robMicDisable);
                            applySpeakUIState(MicSpeakUIState.waitSpeaking);
                        } else {
                            if (channelInfo.channelType == ChannelType.NULL_TYPE) {
                                applyOperateUIState(MicOperteUIState.robMicDisable);
                            } else {
                                applyOperateUIState(MicOperteUIState.robMicEnable);
                            }
                            applySpeakUIState(MicSpeakUIState.waitSpeaking);
                        }
                    } else {
                        applyOperateUIState(MicOperteUIState.robMicDisable);
                        applySpeakUIState(MicSpeakUIState.waitSpeaking);
                    }
                } else {
                    applyOperateUIState(MicOperteUIState.robMicDisable);
                    applySpeakUIState(MicSpeakUIState.waitSpeaking);
                }
            }
            // As the last step, admins end with speaking or clickSpeaking whatever was applied
            // above, provided channel info is present.
            if (CoreManager2.getChannelCore().getCurrentChannelInfo() != null &&
                    ChannelLoginUserPowerInfo.isChannelAdmin(CoreManager2.getChannelCore().getCurrentChannelInfo().topSid,
                    CoreManager2.getChannelCore().getCurrentChannelInfo().subSid)) {
                if (CoreManager2.getChannelCore().isOpenMic()) {
                    applySpeakUIState(MicSpeakUIState.speaking);
                } else {
                    applySpeakUIState(MicSpeakUIState.clickSpeaking);
                }
            }
        } else {
            // Logged-out users get noLogin for both controls, whatever the channel state.
            Logger2.error(this, "onMicQueue not noLogin");
            applySpeakUIState(MicSpeakUIState.noLogin);
            applyOperateUIState(MicOperteUIState.noLogin);
        }
    }

    /**
     * Returns MicQueue_Mode when there is no current channel info or its mode is null, so the
     * queue logic is the default path.
     */
    private static ChannelMode getChannelMode(){
        if(CoreManager2.getChannelCore().getCurrentChannelInfo()!=null &&
                CoreManager2.getChannelCore().getCurrentChannelInfo().channelMode!=null){
            return CoreManager2.getChannelCore().getCurrentChannelInfo().channelMode;
        } else{
            return ChannelMode.MicQueue_Mode;
        }
    }

    /**
     * Field initializer, so it is assigned at construction, before onCreateView attaches it.
     */
    private View.OnClickListener speakClickListener = new MicClickListener(this);
    /**
     * Does nothing, not even store the state, when the activity is invalid; with missing views the
     * state is stored but not drawn.
     */
    private void applySpeakUIState(MicSpeakUIState speakUIState) {
        if (!checkActivityValid()) {
            return;
        }
        this.speakUIState = speakUIState;
        if (speakLayout == null || speakText == null) {
            Logger2.info(this, "layout_center is null or tv_mic is null");
            return;
        }
        // noLogin and waitSpeaking draw the same disabled look; adminCtrlMic changes icon and text
        // but keeps whatever background was set before.
        switch (speakUIState) {
            case noLogin:
                speakLayout.setEnabled(false);
                micIcon.setImageResource(R.drawable.voiceroom_waitting_anim);
                speakText.setText("等待发言");
                speakText.setTextColor(getResources().getColor(R.color.ent_waitSpeakingTextColor));
                speakLayout.setBackgroundResource(R.drawable.ciculardisablebckgchanmic);
                break;
            case adminCtrlMic:
                speakLayout.setEnabled(false);
                micIcon.setImageResource(R.drawable.voiceroom_ctrl_mic);
                speakText.setText("管理员控麦");
                speakText.setTextColor(getResources().getColor(R.color.ent_orange_text_color));
                break;
            case waitSpeaking:
                speakLayout.setEnabled(false);
                micIcon.setImageResource(R.drawable.voiceroom_waitting_anim);
                speakText.setText("等待发言");
                speakText.setTextColor(getResources().getColor(R.color.ent_waitSpeakingTextColor));
                speakLayout.setBackgroundResource(R.drawable.ciculardisablebckgchanmic);
                break;
            case clickSpeaking:
                speakLayout.setEnabled(true);
                micIcon.setImageResource(R.drawable.voiceroom_clickwakeup_anim);
                speakText.setText("点击发言");
                speakText.setTextColor(getResources().getColor(R.color.ent_orange_text_color));
                speakLayout.setBackgroundResource(R.drawable.ciculardisablebckgchanmicspeaking);
                break;
            case speaking:
                speakLayout.setEnabled(true);
                // A fresh animation drawable is loaded and started on every speaking call.
                AnimationDrawable drawable = (AnimationDrawable) getResources().getDrawable(R.drawable.voiceroom_speaking_anim);
                micIcon.setImageDrawable(drawable);
                drawable.start();
                speakText.setText("正在发言");
                speakText.setTextColor(getResources().getColor(R.color.ent_orange_text_color));
                speakLayout.setBackgroundResource(R.drawable.ciculardisablebckgchanmicspeaking);
                break;
        }
    }


    private void initDrawables() {
        if (!checkActivityValid()) {
            return;
        }
        // Order matters: a StateListDrawable uses the first entry whose states match, so focused
        // or pressed show the light colour before the enabled entry is checked, and the empty
        // state set catches every remaining case.
        robMicBackground = new StateListDrawable();
        ColorDrawable defaultEnable = new ColorDrawable(getResources().getColor(R.color.ent_rob_mic));
        // This one disabled drawable instance is shared by both state lists.
        ColorDrawable disable = new ColorDrawable(getResources().getColor(R.color.ent_light_bg_color));
        robMicBackground.addState(new int[]{android.R.attr.state_focused}, disable);
        robMicBackground.addState(new int[]{android.R.attr.state_pressed}, disable);
        robMicBackground.addState(new int[]{android.R.attr.state_enabled}, defaultEnable);
        robMicBackground.addState(new int[]{}, defaultEnable);

        downMicBackground = new StateListDrawable();
        // The leave button uses a fixed colour literal rather than a colour resource.
        ColorDrawable defaultEnableDown = new ColorDrawable(Color.parseColor("#f95b4f"));
        downMicBackground.addState(new int[]{android.R.attr.state_focused}, disable);
        downMicBackground.addState(new int[]{android.R.attr.state_pressed}, disable);
        downMicBackground.addState(new int[]{android.R.attr.state_enabled}, defaultEnableDown);
        downMicBackground.addState(new int[]{}, defaultEnableDown);
    }

    private void applyOperateUIState(MicOperteUIState operteUIState) {
        if (!checkActivityValid()) {
            return;
        }
        // Stored before the view check, as in applySpeakUIState; nothing is stored when the
        // activity is invalid.
        operateUIState = operteUIState;
        if (rightMicButton == null) {
            Logger2.info(this, "layout_right_mic is null");
            return;
        }
        switch (operteUIState) {
            // noLogin and robMicDisable draw the same way; only the stored state differs.
            case noLogin:
                rightMicButton.setEnabled(false);
                rightMicButton.setText("抢麦");
                rightMicButton.setBackgroundColor(getResources().getColor(R.color.ent_waitSpeakingTextColor));
                rightMicButton.setTextColor(getResources().getColor(R.color.ent_mic_disable_text_color));
                break;
            case robMicDisable:
                rightMicButton.setEnabled(false);
                rightMicButton.setText("抢麦");
                rightMicButton.setBackgroundColor(getResources().getColor(R.color.ent_waitSpeakingTextColor));
                rightMicButton.setTextColor(getResources().getColor(R.color.ent_mic_disable_text_color));
                break;
            case robMicEnable:
                rightMicButton.setEnabled(true);
                rightMicButton.setText("抢麦");
                // Rebuilds the drawables if initDrawables returned early during onCreateView.
                if (robMicBackground == null) {
                    initDrawables();
                }
                rightMicButton.setBackgroundDrawable(robMicBackground);
                rightMicButton.setTextColor(getResources().getColor(R.color.ent_mic_enable_text_color));
                break;
            case downMicDisable:
                rightMicButton.setEnabled(false);
                rightMicButton.setText("下麦");
                rightMicButton.setBackgroundColor(getResources().getColor(R.color.ent_waitSpeakingTextColor));
                rightMicButton.setTextColor(getResources().getColor(R.color.ent_mic_disable_text_color));
                break;
            case downMicEnable:
                rightMicButton.setEnabled(true);
                rightMicButton.setText("下麦");
                if (downMicBackground == null) {
                    initDrawables();
                }
                rightMicButton.setBackgroundDrawable(downMicBackground);
                rightMicButton.setTextColor(getResources().getColor(R.color.ent_mic_enable_text_color));
                break;
        }
    }
    @Override
    public void onConnectivityChange(ConnectivityState oldState, ConnectivityState newState) {
        super.onConnectivityChange(oldState, newState);
        // Acts only on the change into NetworkUnavailable, not on repeats of it: it closes the mic
        // and enables both controls, which the next updateMicUiState call draws again.
        if (oldState != ConnectivityState.NetworkUnavailable && newState == ConnectivityState.NetworkUnavailable) {
            CoreManager2.getChannelCore().closeMic();
            if (rightMicButton != null) {
                rightMicButton.setEnabled(true);
            }
            if (speakLayout != null) {
                speakLayout.setEnabled(true);
            }

        }
    }

    private View.OnClickListener rightMicClickListener = new AudienceMicClickListener(this);

    @ClientEvent(value = IChannelClient.class)
    public void onLeaveChannel(int reason) {
        // Only reason 0 shows the reload state with the disconnect message; other reasons are
        // ignored.
        if (reason == 0) {
            Logger2.error(this, "[nagi][partnervideo][auth] user LeaveChannel ");

            showReload(0, R.string.str_media_svc_disconnected_plz_reload);
        }
    }

    @Override
    public void onReceive(EntMessage msg) {

    }

    @Override
    public void onError(EntMessage msg, EntError error) {

    }

    @Override
    public void onSvcConnectChange(IEntClient.SvcConnectState state) {
        // Any state other than STATE_READY shows the reload state with the disconnect message;
        // READY hides the status layout.
        if (state != IEntClient.SvcConnectState.STATE_READY) {
            Logger2.error(this, "[nagi][partnervideo][auth] ent svc disconnected!");

            showReload(0, R.string.str_media_svc_disconnected_plz_reload);
        } else {
            hideStatus();
        }
    }

    /**
     * 麦序操作按钮
     *
     */
    public enum MicOperteUIState {
        robMicDisable, // 抢麦按钮不可用
        robMicEnable, // 抢麦按钮可用
        downMicDisable, // 下麦按钮不可用
        downMicEnable, // 下麦按钮可用
        /**
         * Drawn the same as robMicDisable by applyOperateUIState.
         */
        noLogin, // 没有登录
    }

    /**
     * 麦序播音操作区状态
     *
     */
    public enum MicSpeakUIState {
        waitSpeaking, // 等待发言
        clickSpeaking, // 点击发言
        speaking, // 正在发言
        adminCtrlMic,//管理员控麦
        /**
         * Drawn the same as waitSpeaking by applySpeakUIState.
         */
        noLogin, // 未登录
    }

}
