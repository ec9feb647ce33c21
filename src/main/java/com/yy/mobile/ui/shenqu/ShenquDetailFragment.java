/*
 * Shows one shenqu in a pull-to-refresh list: a header with song, owner, rank, counts and actions,
 * then a title row, then either the owner's other works or a random pick of up to five leaderboard
 * entries. onCreateView wires the views, reads the shenqu and author ids from the hosting
 * ShenquDisplayActivity and starts the detail and activity-url queries. Answers come back
 * asynchronously through the @ClientEvent and interface callbacks. A successful detail goes
 * through onQueryShenquInfo into showShenquDetail and changeShenquInfo, which start the works,
 * favor, like, follow, fans and user-info queries. Several callbacks compare their id with
 * shenquId or anchorId and ignore other ids; isFavored, isLiked and isFan hold the last server
 * answer, which the toggles and the comment input depend on.
 */
package com.yy.mobile.ui.shenqu;

import com.garvato.core.profile.IProfileClient;
import com.garvato.core.subscribe.ISubscribeClient;
import com.garvato.core.user.IUserClient;
import com.duowan.mobile.jlmusic.R;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.image.ImageScrollListener;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.ui.home.FaceHelper;
import com.yy.mobile.ui.sharpgirls.WebViewFragment;
import com.yy.mobile.ui.widget.StatusController;
import com.yy.mobile.ui.widget.StatusLayout;
import com.yy.mobile.ui.widget.dialog.DialogManager;
import com.yy.mobile.util.collection.CollectionUtils;
import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.yyprotocol.core.ProtocolData;
import com.garvato.core.ClientEvent;
import com.garvato.core.CoreError;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.statistic.StatisticsClient;
import com.garvato.core.ent.EntError;
import com.garvato.core.ent.IEntClient;
import com.garvato.core.ent.IEntClient.SvcConnectState;
import com.garvato.core.ent.protos.EntMessage;
import com.garvato.core.like.ILikeClient;
import com.garvato.core.like.ILikeCore;
import com.garvato.core.like.LikeCoreImpl;
import com.garvato.core.profile.ProfileCore;
import com.garvato.core.shenqu.IShenquClient;
import com.garvato.core.shenqu.ShenquCommentCore;
import com.garvato.core.shenqu.ShenquCore;
import com.garvato.core.shenqu.ShenquProtocol.ShenquDetailMarshall;
import com.garvato.core.shenqu.ShenquTiming;
import com.garvato.core.subscribe.SubscribeService;
import com.garvato.core.user.UserInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class ShenquDetailFragment extends ShenquBaseFragment implements IEntClient, ILikeClient {
    public static String TAG = "ShenquDetailFragment";

    /**
     * Takes no arguments. The shenqu and author ids are read from ShenquDisplayActivity in
     * onCreateView, so the fragment only works inside that activity.
     */
    public static ShenquDetailFragment newInstance() {
        ShenquDetailFragment fragment = new ShenquDetailFragment();
        return fragment;
    }

    /**
     * Pull-to-refresh wrapper. Its inner ListView carries the two header views and, while more
     * works remain, footerView.
     */
    PullToRefreshListView listView;
    /**
     * Holds either the owner's works, filled by onQueryAnchorDetailPage, or the recommendation
     * pick, filled by onQueryShenquLeaderBoardListRank; showRecommend decides which of the two
     * answers is used.
     */
    ShenquRankAdapter workAdapter;
    private RelativeLayout contentContainer;
    private StatusLayout statusLayout;
    StatusController loadingHelper;
    private View footerView;
    private View headerView;
    /**
     * Last detail applied by changeShenquInfo. The share click passes it on, so it is null until
     * the first successful detail.
     */
    ShenquDetailMarshall shenquInfo;
    private String commentText = "";
    private View workHeaderView;
    private DialogManager loadingDialog;
    Handler handler;

    /**
     * Comment input bar found in the activity's layout rather than in this fragment's view. The
     * fragment shows or hides it but does not inflate it.
     */
    private View inputBar;
    /**
     * Hint inside the work title row. It is shown only while the recommendation list is displayed,
     * and hidden again once real works load.
     */
    private View refreshHintView;

    private RelativeLayout rankRow;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = new DialogManager(getActivity());
        handler = getHandler();
    }

    @Override
    public void onPause() {
        super.onPause();
        listView.onRefreshComplete();

    }

    @Override
    public void onResume() {
        super.onResume();
        querySubscribeState(anchorId);
    }

    /**
     * Owner of the shown shenqu. onCreateView first sets it from the activity, then
     * showShenquDetail replaces it with the detail's owner id. The follow, fans and user-info
     * callbacks compare against it.
     */
    long anchorId = 0;
    /**
     * Id of the shown shenqu, set the same way as anchorId. The favor, like and comment-count
     * callbacks compare against it.
     */
    long shenquId = 0L;
    private CircleImageView avatarImage;

    private TextView songNameText;
    private TextView ownerNameText;

    TextView descText;
    private TextView watchCountText;


    LinearLayout descLayout;
    private TextView rankChangeText;
    private RecycleImageView rankBadgeImage;

    private TextView rankText;

    RecycleImageView coverImage;
    private TextView commentCountText;



    TextView shareCountText;


    TextView favorText;
    private TextView likeCountText;


    private TextView fansCountText;
    private TextView subscribeCountText;
    private LinearLayout fanLayout;
    private LinearLayout followedLayout;
    private LinearLayout statsLayout;
    private TextView workTitleText;
    Button commentSendButton;

    EditText commentInput;

    TextView rankLabel;
    private View shareView;
    private View followView;
    private View likeView;

    View commentView;
    View playView;
    private String shenquTag = "";
    private String extraText = "";
    /**
     * Paging for the comment list. onAddShenquComment resets offset to 0 and reloads one page of
     * pageSize comments.
     */
    private int offset = 0;
    private int pageSize = 20;
    long lastResId = 0;
    /** The statistics page code of the rank link. */
    String pageCode = "ShenQuPlayPage";

    /**
     * Set from endFlag in onQueryAnchorDetailPage: true when the server reports more works
     * (endFlag 1), false otherwise.
     */
    boolean hasMore = true;
    /**
     * When true, showShenquDetail runs the favor, like, fans, follow and user-info queries even if
     * the owner did not change. It is set just before showShenquDetail and cleared at the end of
     * it.
     */
    boolean detailPending = false;
    boolean isFavored = false;
    boolean isLiked = false;
    /**
     * True when the user follows the owner, or is the owner. It picks the comment length limit (20
     * or 15 characters) and the value passed to onUserComment (5000 or 4000).
     */
    boolean isFan = false;
    /**
     * Number of works known to be loaded: the page offset plus the page size, computed in
     * onQueryAnchorDetailPage.
     */
    int loadedCount = 0;
    /**
     * Page size for the works query started by showShenquDetail.
     */
    int pageCount = 20;
    /**
     * Best daily rank from the last detail. expandShenquInfo reads it to decide whether
     * bestRankText is shown.
     */
    long bestHotRank;
    String shenquPackage = "com.yy.shenqu";

    /**
     * Comments waiting for a server answer, first in first out. Each onAddShenquComment polls
     * exactly one entry, so answers are matched to entries in the order they were queued.
     */
    Queue<String> pendingComments = new LinkedList<String>();

    private Queue<Integer> pendingIndexes = new LinkedList<Integer>();


    /**
     * Container in the header that holds the activity web page. It is looked up again on every
     * activity-url result.
     */
    RelativeLayout webContainer = null;
    /**
     * Web fragment for the activity url, or null when the url is empty. onAddShenquShare sends its
     * share event only to this fragment.
     */
    private WebViewFragment activityWebFragment = null;
    /**
     * Last fragment returned by getOrCreatWebViewFragment. It gets focus whenever this fragment
     * becomes visible to the user.
     */
    WebViewFragment webViewFragment;
    private int pageIndex = 1;
    private View.OnTouchListener likeTouchListener = new LikeTouchListener(this);
    private View.OnTouchListener followTouchListener = new FollowTouchListener(this);

    /**
     * Extra fields from the last detail query. changeShenquInfo reads "now_timestamp_second" from
     * it, so it has to be replaced before showShenquDetail runs.
     */
    private Map<String, String> extendInfo = new HashMap<String, String>();

    int lastBoardType = 0;
    /**
     * Source of random indexes for choosing the five recommended entries.
     */
    Random random = new Random();
    long lastActionTime = 0L;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible with no network shows the reload view and hides the activity's input
        // bar. The null check covers a call before onCreateView has run.
        if (isVisibleToUser && !isNetworkAvailable()) {
            showReload();
            if (inputBar != null) {
                inputBar.setVisibility(View.GONE);
            }
        }

        // Gives the web page focus each time this page becomes the visible one, so the page can
        // receive key input.
        if (webViewFragment != null && isVisibleToUser) {
            webViewFragment.getWebView().requestFocus();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Logger2.info(this, "== onCreateView ==");
        // The input bar comes from the activity's view tree. commentSendButton and commentInput
        // are looked up inside it below, so the activity must have its layout in place before this
        // runs.
        inputBar = getActivity().findViewById(R.id.shenqu_comment_inputbar);
        View view = inflater.inflate(R.layout.layout_shenqu_detail, container,
                false);
        listView = (PullToRefreshListView) view.findViewById(R.id.listview);
        // Only pull-down refresh is enabled. Further works are shown through footerView, not
        // through pull-up.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        ListView lv = listView.getRefreshableView();
        lv.setDivider(null);
        listView.getRefreshableView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        contentContainer = (RelativeLayout) view.findViewById(R.id.container);

        statusLayout = (StatusLayout) view.findViewById(R.id.loading);

        commentSendButton = (Button) inputBar.findViewById(R.id.shenqu_comment_send);
        commentInput = (EditText) inputBar.findViewById(R.id.shenqu_comment_input);
        commentCountText = (TextView) view.findViewById(R.id.comment_count);

        // Inflated once and kept. onQueryAnchorDetailPage adds it to the list or removes it
        // depending on whether more works remain.
        footerView = inflater.inflate(R.layout.layout_shenqu_detail_listfooter,
                null, false);

        headerView = inflater.inflate(R.layout.layout_shenqu_detail_header,
                null, false);

        // The title row between the detail header and the work items. It reads "TA的作品" for the
        // owner's works and "今日推荐" for recommendations.
        workHeaderView = inflater.inflate(R.layout.layout_shenqu_detail_workheader, null);
        refreshHintView = workHeaderView.findViewById(R.id.refresh_hint);
        refreshHintView.setVisibility(View.GONE);
        workHeaderView.setBackgroundColor(this.getActivity().getResources().getColor(R.color.color_e9e9e9));
        workTitleText = (TextView) workHeaderView.findViewById(R.id.work_title);
        int paddingLeft = 0;
        // Top padding is 6dp and bottom padding 3dp, converted to pixels. At density 2.0 this
        // gives 12px and 6px.
        int paddingTop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        int paddingRight = 0;
        int paddingBottom = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        workHeaderView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        fanLayout = (LinearLayout) headerView.findViewById(R.id.fans_layout);
        fansCountText = (TextView) headerView.findViewById(R.id.fans_count);
        followedLayout = (LinearLayout) headerView.findViewById(R.id.fans_layout2);
        subscribeCountText = (TextView) headerView.findViewById(R.id.subscribe_count);

        songNameText = (TextView) headerView.findViewById(R.id.song_text);
        ownerNameText = (TextView) headerView.findViewById(R.id.owner_text);
        descText = (TextView) headerView.findViewById(R.id.shenqu_desc);
        shareCountText = (TextView) headerView.findViewById(R.id.share_count);
        avatarImage = (CircleImageView) headerView.findViewById(R.id.shenqu_header);
        coverImage = (RecycleImageView) headerView.findViewById(R.id.shenqu_cover);
        rankBadgeImage = (RecycleImageView) headerView.findViewById(R.id.rank_badge);
        rankText = (TextView) headerView.findViewById(R.id.rank_num);
        bestRankText = (TextView) headerView.findViewById(R.id.best_rank);
        rankLabel = (TextView) headerView.findViewById(R.id.rank_text);
        rankRow = (RelativeLayout) headerView.findViewById(R.id.rank_row);
        descLayout = (LinearLayout) headerView.findViewById(R.id.shenqu_desc_layout);
        rankChangeText = (TextView) headerView.findViewById(R.id.rank_change);
        statsLayout = (LinearLayout) headerView.findViewById(R.id.shenqu_stats);

        shareView = headerView.findViewById(R.id.share_layout);
        followView = headerView.findViewById(R.id.follow_layout);
        likeView = headerView.findViewById(R.id.like_layout);
        commentView = headerView.findViewById(R.id.comments_layout);
        playView = headerView.findViewById(R.id.play_layout);
        publishTimeText = (TextView) headerView.findViewById(R.id.publish_time);


        favorText = (TextView) headerView.findViewById(R.id.shenqu_favor_text);
        watchCountText = (TextView) headerView.findViewById(R.id.watch_count);

        lv.addHeaderView(headerView);

        lv.addHeaderView(workHeaderView);

        workAdapter = new ShenquRankAdapter(getActivity());
        listView.setAdapter(workAdapter);

        likeCountText = (TextView) headerView.findViewById(R.id.like_text);
        // Every listener is given the fragment so it can call back into it, for example for
        // toggleShenquFavor or expandShenquInfo.
        rankLabel.setOnClickListener(new ShenquDetailClickListener(this));

        followView.setOnClickListener(new FollowClickListener(this));

        favorText.setOnClickListener(new FavorClickListener(this));
        loadingHelper = new StatusController(statusLayout);
        loadingHelper.setRetryListener(new StatusRetryListener(this));
        // Passes scroll events to ImageLoader together with the status controller, so image
        // loading follows the list's scroll state.
        listView.setOnScrollListener(new ImageScrollListener(ImageLoader.getInstance(), loadingHelper));
        avatarImage.setOnClickListener(new AvatarClickListener(this));

        likeView.setOnClickListener(new LikeClickListener(this));
        likeView.setOnTouchListener(likeTouchListener);
        followView.setOnTouchListener(followTouchListener);
        listView.setOnRefreshListener(new ListRefreshListener(this));
        commentInput.setOnTouchListener(new CommentTouchListener(this));

        commentInput.addTextChangedListener(new CommentTextWatcher(this));
        commentSendButton.setOnClickListener(new CommentSendClickListener(this));
        coverImage.setOnClickListener(new CoverClickListener(this));
        // Sharing uses shenquInfo and shareCountText, so before the first detail arrives it
        // receives a null shenqu.
        shareView.setOnClickListener(v -> ShenquShareManager.getInstance().shareShenqu(getActivity(), shenquInfo, shareCountText));
        // The cache is reset before the current id is set and the detail is queried. The answer
        // comes back through onQueryShenquInfo or onQueryShenquInfoError.
        CoreManager2.getCore(ShenquCore.class).resetCache();
        CoreManager2.getCore(ShenquCore.class).setCurrentShenquId(getActivity(ShenquDisplayActivity.class).getShenquId());
        Logger2.info(this, "getCurrentShenquId()=" + CoreManager2.getCore(ShenquCore.class).getCurrentShenquId());
        CoreManager2.getCore(ShenquCore.class).queryShenquInfo(getActivity(ShenquDisplayActivity.class).getShenquId());

        // The answer comes back through onQueryShenquActivityUrl, which decides whether the
        // header's web container is shown.
        CoreManager2.getCore(ShenquCore.class).queryShenquActivityUrl(getActivity(ShenquDisplayActivity.class).getShenquId());

        // Provisional values from the activity. showShenquDetail overwrites both with the ids
        // carried by the detail.
        anchorId = getActivity(ShenquDisplayActivity.class).getAuthorId();
        shenquId = getActivity(ShenquDisplayActivity.class).getShenquId();
        loadedCount = 0;
        Logger2.info(this, "getSvcConnectState()=" + CoreManager2.getEntCore().getSvcConnectState());

        // When offline at creation, the reload view is shown at once and the input bar hidden. The
        // queries above have already been sent either way.
        if (!isNetworkAvailable()) {
            showReload(view, 0, 0);
            inputBar.setVisibility(View.GONE);
        }

        return view;
    }

    @ClientEvent(clientClass = IShenquClient.class)
    public void onQueryShenquInfoError(EntError error) {
        Logger2.info(this, "onQueryShenquInfoError-->");
        // Stops the loading and refresh indicators. The reload view appears only when the list is
        // empty, so works already shown stay on screen.
        loadingHelper.hideLoading();
        listView.onRefreshComplete();
        if (workAdapter != null && workAdapter.getCount() == 0) {
            showReload();
        }
    }

    @ClientEvent(clientClass = IShenquClient.class)
    public void onQueryShenquActivityUrl(long result, String url) {
        Logger2.info(this, "onQueryShenquActivityUrl result = " + result + " , url = " + url);
        // A null or empty url clears the web fragment. Otherwise the fragment tagged
        // "TAG_WVFRAGMENT" is reused or a new one is created for the url.
        if (url == null || url.length() == 0 || url.equals("")) {
            activityWebFragment = null;
        } else {
            activityWebFragment = getOrCreatWebViewFragment(url);
        }
        webContainer = (RelativeLayout) headerView.findViewById(R.id.shenqu_webview_container);
        // With a url, the container is given a height of 80dp in pixels, rounded by adding 0.5
        // before truncation. At density 2.0 that is 160px, at 1.75 it is 140.5, which becomes 140.
        if (url != null && url.length() > 0 && webContainer != null) {
            Logger2.info(this, "--- createRevenueAct webRL != null --- ");
            ViewGroup.LayoutParams lp = webContainer.getLayoutParams();
            int webcontainer_height = (int) ((80 * getActivity().getResources().getDisplayMetrics().density) + 0.5);
            Logger2.info(this, "----lp----" + lp);
            if (lp != null) {
                lp.height = webcontainer_height;
            }

            webContainer.setVisibility(View.VISIBLE);
            webContainer.requestLayout();
        } else {
            // With no url the container is hidden, so the header takes no space for it.
            webContainer.setVisibility(View.GONE);
        }

        // The fragment is attached again if it was detached, and added under the tag
        // getOrCreatWebViewFragment looks up if it was never added. An already attached fragment
        // is left as it is. commitAllowingStateLoss lets the commit go through even when the
        // callback arrives after the activity has saved its state, instead of throwing.
        if (!isDetached() && getActivity() != null && webContainer != null && activityWebFragment != null) {
            FragmentManager fm = getChildFragmentManager();

            FragmentTransaction transaction = fm.beginTransaction();
            if (activityWebFragment.isDetached()) {
                transaction.attach(activityWebFragment);
            } else {
                if (!activityWebFragment.isAdded()) {
                    Logger2.info(this, "-- !mWVFragment.isAdded() -- ");
                    transaction.add(R.id.shenqu_webview_container, activityWebFragment, "TAG_WVFRAGMENT");
                }
            }
            transaction.commitAllowingStateLoss();
        } else {
            Logger2.info(this, "Can't not show mWVFragment");
        }
    }

    @ClientEvent(clientClass = IShenquClient.class)
    public void startShenquBannerActivity(String url, String owner) {
        getContext();
    }

    /**
     * Reuses the tagged web fragment if present, otherwise creates a new one for the url.
     */
    private WebViewFragment getOrCreatWebViewFragment(String url) {
        // Looks up the fragment by the same tag used when adding it, so a second url reuses the
        // existing page and only calls setUrl on it. A new fragment gets pull-to-refresh turned
        // off and an appearance callback.
        webViewFragment = (WebViewFragment) getChildFragmentManager().findFragmentByTag("TAG_WVFRAGMENT");
        if (webViewFragment != null) {
            Logger2.info(this, "devlog_info mWVFragment !=null");
            webViewFragment.getWebView().requestFocus();
            webViewFragment.setUrl(url);
        } else {
            Logger2.info(this, "getOrCreatWebViewFragment wvFragment = " + webViewFragment);
            webViewFragment = WebViewFragment.newInstance(url, true);
            webViewFragment.setEnablePullRefresh(false);
            webViewFragment.setAppearanceCallback(new WebAppearanceCallback(this, getActivity()));
        }
        return webViewFragment;
    }



    /**
     * Asks whether the current user has favored this shenqu. The answer arrives in
     * onShenquIsFavor.
     */
    private void queryShenquFavor(long shenquId) {
        long uid = CoreManager2.getAuthCore().getUserId();
        CoreManager2.getCore(ShenquCore.class).queryIsFavor(uid, shenquId);
        Logger2.info(this, "reqShenquIsFavor resId=%d,uid=%d", new Object[]{shenquId, uid});
    }

    /**
     * Adds the current shenqu to favorites, or removes it if it is already a favorite.
     */
    void toggleShenquFavor() {
        // isFavored changes only in the favor callbacks, so the request chosen here follows the
        // last server answer. A statistics event is sent only when adding a favorite.
        if (isFavored) {
            long resId = shenquId;
            CoreManager2.getCore(ShenquCore.class).cancelFavor(resId);
            Logger2.info(this, "reqCancelShenquFavor resId=%d", resId);
        } else {
            long resId = shenquId;
            CoreManager2.getCore(ShenquCore.class).addFavor(resId);
            Logger2.info(this, "reqAddShenquFavor resId=%d", resId);
            CoreManager.getCore(StatisticsClient.class).sendEventStatistic(CoreManager.getCore(IAuthCore.class).getUserId(), "ShenQuPlayPage", "Love");
        }
    }

    /**
     * Asks whether the user has liked this shenqu. The answer arrives in onIsLikeResult. The
     * resource type 2L is the same one reqAddLike sends.
     */
    private void queryLikeState(long shenquId) {
        long uid = CoreManager2.getAuthCore().getUserId();
        CoreManager2.getCore(ILikeCore.class).isLike(uid, shenquId, 2L);
        Logger2.info(this, "reqISLike uid=%d,resId=%d,resType=%d", new Object[]{uid, shenquId, 2});
    }

    void reqAddLike(long resId) {
        CoreManager2.getCore(ILikeCore.class).addLike(resId, 2L);
        Logger2.info(this, "reqAddLike resId=%d,resType=%d", resId, 2L);
    }

    /**
     * Does nothing when logged out; showShenquDetail queries the fans count itself in that case.
     * When the user is the owner, no count is queried and the followed state is shown instead, so
     * users do not see a follow button for themselves.
     */
    private void queryAnchorFans(long anchorId) {
        if (isLogined()) {
            if (CoreManager2.getAuthCore().getUserId() != anchorId) {
                CoreManager2.getCore(ProfileCore.class).queryFansNum(anchorId);
            } else {
                updateSubscribeView(true);
            }
        }
    }

    /**
     * Same owner rule as queryAnchorFans. The answer arrives in onQuerySubscribeResult, which also
     * queries the fans count again.
     */
    private void querySubscribeState(long anchorId) {
        if (isLogined()) {
            if (CoreManager2.getAuthCore().getUserId() != anchorId) {
                CoreManager2.getCore(SubscribeService.class).querySubscribe(anchorId);
            } else {
                updateSubscribeView(true);
            }
        }
    }

    /**
     * Clears showRecommend before asking for works, so a leaderboard answer that arrives later is
     * ignored unless this works page turns out empty. The answer arrives in
     * onQueryAnchorDetailPage.
     */
    final void queryTAWorks(long shenquId, long anchorId, int offset, int pageSize) {
        Logger2.info(this, "queryTAWorkList resId=%d,anchorId=%d,offset=%d,count=%d", new Object[]{shenquId, anchorId, offset, pageSize});
        showRecommend = false;
        CoreManager2.getCore(ShenquCore.class).queryAnchorWorks(shenquId, anchorId, offset, pageSize);
    }

    @ClientEvent(clientClass = IShenquClient.class)
    public void onQueryShenquInfo(long result, ShenquDetailMarshall shenqu,
                                  Map<String, String> extendInfo) {
        Logger2.error(this,
                "onQueryShenquInfo result=%d,shenqu_id=%d,song_name=%s,res_name=%s,share_count=%s,like_count=%s,now_timestamp_second=%s",
                new Object[]{result, shenqu.resId, shenqu.songname, shenqu.resname, shenqu.getShareCount(), shenqu.getLikeCount(), extendInfo.get("now_timestamp_second")});

        listView.onRefreshComplete();
        // Only result 0 is applied. Any other result only ends the pull-to-refresh state and
        // leaves the current content.
        if (result == 0) {
            hideStatus();
            if (inputBar != null) {
                // The activity decides whether the input bar is visible again after the offline
                // paths have hidden it.
                inputBar.setVisibility(getActivity(ShenquDisplayActivity.class).getInpuViewVisibility());
            }
            // detailPending and extendInfo are set before showShenquDetail, because that method
            // and changeShenquInfo read both.
            detailPending = true;
            this.extendInfo = extendInfo;
            CoreManager2.getCore(ShenquCore.class).resetCache();
            showShenquDetail(shenqu);
        }
    }

    /**
     * Always reloads the first works page and redraws the header. The favor, like, fans, follow
     * and user-info queries run only when the owner changed or detailPending is set. For example,
     * a detail with the same owner and detailPending false only refreshes works and header.
     */
    private void showShenquDetail(ShenquDetailMarshall shenqu) {
        if (shenqu != null) {
            shenquId = shenqu.resId.longValue();
            long tempAnchorId = shenqu.ownerId.longValue();
            boolean isNeedRefresh = false;
            if (anchorId != tempAnchorId) {
                anchorId = tempAnchorId;
                isNeedRefresh = true;
            }

            queryTAWorks(shenquId, anchorId, 0, pageCount);

            changeShenquInfo(0, shenqu);
            if (isNeedRefresh || detailPending) {
                queryShenquFavor(shenquId);
                queryLikeState(shenquId);
                queryAnchorFans(anchorId);
                // When logged out, queryAnchorFans does nothing, so the fans count is fetched here
                // and the follow area opens a login prompt when tapped.
                if (!isLogined()) {
                    CoreManager2.getCore(ProfileCore.class).queryFansNum(anchorId);
                    fanLayout.setOnClickListener(new LoginPromptClickListener(this));
                } else {
                    // When logged in, the follow state is queried for another user's work. For the
                    // user's own work, the followed view is shown directly.
                    if (CoreManager2.getAuthCore().getUserId() != anchorId) {
                        querySubscribeState(anchorId);
                    } else {
                        updateSubscribeView(true);
                    }
                }
                Logger2.info(this, "RequestDetailUserInfo,mAnchorid=%d", anchorId);
                // Fetches the owner's profile. onRequestDetailUserInfo then draws the avatar.
                CoreManager2.getUserCore().requestDetailUserInfo(anchorId, true);
            }
            listView.onRefreshComplete();
            detailPending = false;
        }
    }

    /**
     * Result 0 means favored; any other result means not favored. The bounds must be set because
     * setCompoundDrawables draws a drawable with its current bounds, unlike the
     * WithIntrinsicBounds variant.
     */
    @ClientEvent(clientClass = IShenquClient.class)
    public void onShenquIsFavor(int result, long resId) {
        if (shenquId == resId) {
            if (result == 0) {
                isFavored = true;
                Drawable favorIc = getResources().getDrawable(R.drawable.ic_shenqu_favored);
                favorIc.setBounds(0, 0, favorIc.getMinimumWidth(), favorIc.getMinimumHeight());

                favorText.setCompoundDrawables(favorIc, null, null, null);
            } else {
                isFavored = false;
                Drawable favorIc = getResources().getDrawable(R.drawable.icon_shenqu_favor);
                favorIc.setBounds(0, 0, favorIc.getMinimumWidth(), favorIc.getMinimumHeight());
                favorText.setCompoundDrawables(favorIc, null, null, null);
            }

        }
    }

    /**
     * A successful cancel switches back to the plain favor icon. A failed cancel keeps isFavored
     * true and the icon unchanged, and shows a failure toast.
     */
    @ClientEvent(clientClass = IShenquClient.class)
    public void onCancelShenquFavor(int result, long resId) {
        if (resId == shenquId) {
            if (result == 0) {
                isFavored = false;
                Drawable favorIc = getResources().getDrawable(R.drawable.icon_shenqu_favor);
                favorIc.setBounds(0, 0, favorIc.getMinimumWidth(), favorIc.getMinimumHeight());
                favorText.setCompoundDrawables(favorIc, null, null, null);
                Toast.makeText(getContext(), "取消成功！", Toast.LENGTH_LONG).show();
            } else {
                isFavored = true;
                Toast.makeText(getContext(), "取消失败！", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Logs the time since ShenquTiming.favorRequestTime, then applies the result. On failure
     * isFavored stays false and only a toast is shown.
     */
    @ClientEvent(clientClass = IShenquClient.class)
    public void onAddShenquFavor(int result, long resId) {
        if (shenquId == resId) {
            Logger2.info(this, " onAddShenquFavor test time == " + (System.currentTimeMillis() - ShenquTiming.favorRequestTime));
            if (result == 0) {
                isFavored = true;
                Drawable favorIc = getResources().getDrawable(R.drawable.ic_shenqu_favored);
                favorIc.setBounds(0, 0, favorIc.getMinimumWidth(), favorIc.getMinimumHeight());

                favorText.setCompoundDrawables(favorIc, null, null, null);
                Toast.makeText(getContext(), "收藏成功！", Toast.LENGTH_LONG).show();
            } else {
                isFavored = false;
                Toast.makeText(getContext(), "收藏失败！", Toast.LENGTH_LONG).show();
            }
        }
    }




    @Override
    public void onIsLikeResult(boolean liked, long mobile, long resId, long resType) {
        Logger2.info(this, "onIsLikeResult isLiked=%s", liked);
        if (shenquId == resId) {
            updateLikeIcon(liked);
        }
    }

    @Override
    public void onQueryLikedCountResult(long uid, long resId, long resType, long count) {

    }

    /**
     * When liked, the shown count goes up by one. Text already shortened with 万 is recomputed from
     * the exact count stored in the tag: a tag of 12345 gives 12346 and the text "1.2万". A plain
     * number such as "99" is parsed and becomes "100".
     */
    @Override
    public void onAddLikeResult(boolean liked, boolean isLikedMobile, boolean isLikedMe, Map<String, String> info, long resId) {
        Logger2.info(this, " onAddLikeResult test time == " + (System.currentTimeMillis() - LikeCoreImpl.lastRequestTime));
        if (resId == shenquId) {
            updateLikeIcon(liked);
            Logger2.info(this, "onAddLikeResult isLiked=%s", liked);
            if (liked) {
                int likeCount = 0;
                String count = likeCountText.getText().toString();
                if (count != null && count.contains("万")) {
                    if (likeCountText.getTag() instanceof Integer) {
                        likeCount = ((Integer) (likeCountText.getTag())).intValue() + 1;
                    }
                } else {
                    likeCount = Integer.valueOf(likeCountText.getText().toString()) + 1;
                }
                likeCountText.setText(formatCount(likeCount));
            }
        }
    }

    /**
     * Stores the flag and picks the liked or plain icon. The icon goes above the number with no
     * padding while the rank row is visible, and to the left with 5dp padding otherwise, matching
     * the layout changeShenquInfo chose.
     */
    private void updateLikeIcon(boolean liked) {
        isLiked = liked;
        if (isLiked) {
            Drawable likeIc = getResources().getDrawable(R.drawable.ic_shenqu_liked);
            likeIc.setBounds(0, 0, likeIc.getMinimumWidth(), likeIc.getMinimumHeight());
            if (rankRow.getVisibility() == View.VISIBLE) {
                likeCountText.setCompoundDrawables(null, likeIc, null, null);
                likeCountText.setCompoundDrawablePadding(0);
            } else {
                likeCountText.setCompoundDrawables(likeIc, null, null, null);
                int paddingLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
                likeCountText.setCompoundDrawablePadding(paddingLeft);
            }

        } else {
            Drawable likeIc = getResources().getDrawable(R.drawable.ic_shenqu_like_old);
            likeIc.setBounds(0, 0, likeIc.getMinimumWidth(), likeIc.getMinimumHeight());
            if (rankRow.getVisibility() == View.VISIBLE) {
                likeCountText.setCompoundDrawables(null, likeIc, null, null);
                likeCountText.setCompoundDrawablePadding(0);
            } else {
                likeCountText.setCompoundDrawables(likeIc, null, null, null);
                int paddingLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
                likeCountText.setCompoundDrawablePadding(paddingLeft);
            }

        }
    }

    @ClientEvent(clientClass = IShenquClient.class)
    public void onAddShenquComment(int result,
                                   boolean hideRookiePrompt,
                                   boolean hasWarn,
                                   Map<String, String> extendInfo) {
        Logger2.error(TAG, "onAddShenquComment result=" + result);
        // On success the comment list is reloaded from offset 0 and the count is queried again.
        // The answered comment is taken from the queue and, if not empty, passed to onUserComment
        // with 5000 for fans and 4000 for others.
        if (result == 0) {
            offset = 0;
            CoreManager2.getCore(ShenquCore.class).queryComments(shenquId, offset, pageSize);
            CoreManager2.getCore(ShenquCore.class).queryCommentCount(shenquId);

            String toComment = pendingComments.poll();
            Logger2.info(TAG, "onAddShenquComment-->toComment=" + toComment + ", mIsFan=" + isFan);
            if (isFan) {
                if(toComment != null && toComment.length() > 0) {
                    CoreManager2.getCore(ShenquCommentCore.class).onUserComment(toComment, 5000);
                }
            } else {
                if(toComment != null && toComment.length() > 0) {
                    CoreManager2.getCore(ShenquCommentCore.class).onUserComment(toComment, 4000);
                }
            }
        } else {
            // On rejection the queued text is put back into the input so the user can edit it, and
            // a toast says the comment contains sensitive content.
            String pendingComment = pendingComments.poll();
            commentInput.setText(pendingComment);
            Toast.makeText(getActivity(), "输入的评论包含敏感内容，请修改后重新提交", Toast.LENGTH_LONG).show();
        }
    }

    @ClientEvent(clientClass = IShenquClient.class)
    public void onDelShenquComment(int result) {

    }

    @ClientEvent(clientClass = IShenquClient.class)
    public void onQueryShenquCommentCount(int result, long resId,
                                          int comCount) {
        Logger2.error(TAG, "onQueryShenquCommentCount result=" + result
                        + ", resId=" + resId + ",comCount=" + comCount
        );
        // Applied only for the shown shenqu and result 0. The count is shown in brackets, for
        // example "(12)".
        if (shenquId == resId) {
            if (result == 0) {
                commentCountText.setText("(" + comCount + ")");
            }
        }
    }

    @ClientEvent(IProfileClient.class)
    public void onQueryFansNum(int result, long anchorId, int fansNum) {
        Logger2.info(this, "onQueryFansNum result=%d,anchorId=%d,count=%d", new Object[]{result, anchorId, fansNum});
        // Writes the same number into both the fans and follower counters. The anchorId argument
        // is not compared with the shown owner.
        if (result == 0) {
            fansCountText.setText(Long.toString(fansNum));
            subscribeCountText.setText(Long.toString(fansNum));
        }
    }



    @ClientEvent(ISubscribeClient.class)
    public void onQuerySubscribeNumResult(long uid, long count) {
        Logger2.info(this, "onQuerySubscribeNumResult uid=%d,count=%d", new Object[]{uid, count});
        // Updates only fansCountText. subscribeCountText is left as it is.
        fansCountText.setText(Long.toString(count));
    }

    @ClientEvent(ISubscribeClient.class)
    public void onSubscribeResult(long anchorUid, boolean isSuccess) {
        // On success the shown follower count is parsed and increased by one. This relies on the
        // text being plain digits, as written by onQueryFansNum and onBroadcastFanNum. A failure
        // calls updateSubscribeView(false), which shows the follow button again.
        if (isSuccess) {
            commentInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
            int subscribeCount = Integer.valueOf(subscribeCountText.getText().toString());
            subscribeCountText.setText(String.valueOf(subscribeCount + 1));
            Toast.makeText(getContext(), "关注成功，以后能收到TA的直播通知哦", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getContext(), "关注失败，请再试试", Toast.LENGTH_SHORT).show();
        }
        updateSubscribeView(isSuccess);
    }



    @ClientEvent(ISubscribeClient.class)
    public void onQuerySubscribeResult(long anchorUid, boolean isSubscribe) {
        Logger2.info(this, "anchorUid=%d,isSubscribe=%d", anchorUid, isSubscribe ? 1 : 0);
        // Answers for other anchors are ignored. For the shown owner the fans count is queried
        // again and the follow area updated.
        if (anchorUid == anchorId) {
            queryAnchorFans(anchorId);
            updateSubscribeView(isSubscribe);
        }
    }

    /**
     * Followers and the owner get a 20-character comment limit and the "followed" layout. Others
     * get 15 characters, the follow button with a fresh click listener, and a statistics event
     * each time this branch runs. Setting the filters replaces any earlier length filter.
     */
    private void updateSubscribeView(boolean isSubscribe) {
        isFan = isSubscribe;
        if (isSubscribe) {
            commentInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
            fanLayout.setVisibility(View.GONE);
            followedLayout.setVisibility(View.VISIBLE);
        } else {
            commentInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
            fanLayout.setVisibility(View.VISIBLE);
            followedLayout.setVisibility(View.GONE);
            fanLayout.setOnClickListener(null);
            fanLayout.setOnClickListener(new SubscribeClickListener(this));
            CoreManager.getCore(StatisticsClient.class).sendEventStatistic(CoreManager.getCore(IAuthCore.class).getUserId(), "ShenQuPlayPage", "AttentionValid");
        }
    }




    @ClientEvent(clientClass = IShenquClient.class)
    public void onQueryAnchorDetailPage(int result, int endFlag, final long anchorId, Map<String, String> extendInfo, final List<ShenquDetailMarshall> detailInfoList) {
        Logger2.info(this, "onQueryAnchorDetailPage result=%d,endflag=%d,list=%s, offset=%s", result, endFlag, detailInfoList, extendInfo.get("offset"));
        listView.onRefreshComplete();
        loadingHelper.hideLoading();
        hideStatus();
        if (result == 0) {
            extendInfo.get("anchor_id");
            showRecommend = false;
            // endFlag 1 means more works remain, so footerView is added while the list has exactly
            // one footer. Any other value removes footerView.
            if (endFlag == 1) {
                hasMore = true;
                ListView lv = listView.getRefreshableView();
                if (lv.getFooterViewsCount() == 1) {
                    lv.addFooterView(footerView);
                }
            } else {
                hasMore = false;
                ListView lv = listView.getRefreshableView();
                lv.removeFooterView(footerView);
            }

            // The page offset comes back as text in extendInfo and must be digits. loadedCount is
            // offset plus page size, so offset 20 with 15 items gives 35.
            int offset = Integer.valueOf(extendInfo.get("offset"));
            loadedCount = offset + detailInfoList.size();
            if (offset == 0) {
                // An empty first page switches to recommendations: showRecommend is set before the
                // leaderboard request, because onQueryShenquLeaderBoardListRank ignores results
                // while the flag is false. Board type 10003 is the one that callback accepts.
                if (detailInfoList.size() <= 0) {
                    showRecommend = true;
                    CoreManager2.getCore(ShenquCore.class).queryLeaderBoard(10003, 1, 20);
                    ListView lv = listView.getRefreshableView();
                    lv.removeFooterView(footerView);
                } else {
                    workTitleText.setText("TA的作品");
                    refreshHintView.setVisibility(View.GONE);
                    workHeaderView.setOnClickListener(null);
                    // A non-empty first page replaces the list. Later pages are appended. Both
                    // clear the recommendation hint and the title-row click.
                    workAdapter.setItems(detailInfoList, true);
                }
            } else {
                workTitleText.setText("TA的作品");
                workAdapter.appendItems(detailInfoList);
                refreshHintView.setVisibility(View.GONE);
                workHeaderView.setOnClickListener(null);
            }
        }
    }

    TextView publishTimeText;

    TextView bestRankText;
    /**
     * Set only when the owner's first works page is empty. The leaderboard callback uses it and
     * clears it, so one leaderboard answer is applied per empty works page.
     */
    private boolean showRecommend = false;


    @ClientEvent(clientClass = IShenquClient.class)
    public void onQueryShenquLeaderBoardListRank(long result,
                                                 final List<ShenquDetailMarshall> list,
                                                 final Map<String, String> extendInfo, boolean notUpdateCache) {
        Logger2.info(this, "onQueryShenquLeaderBoardListRank result=%d,list=%s", result, list.size());
        if (showRecommend && result == 0) {
            showRecommend = false;
            String boardTypeStr = extendInfo.get("boards_type");
            // Accepted when the board type is 10003 or is not all digits. Other numeric board
            // types are left for other screens.
            if (!TextUtils.isDigitsOnly(boardTypeStr) || 10003 == Integer.parseInt(boardTypeStr)) {
                List<ShenquDetailMarshall> filterList = new ArrayList<ShenquDetailMarshall>();

                List<ShenquDetailMarshall> cloneArray = new ArrayList<ShenquDetailMarshall>();
                cloneArray.addAll(list);

                // Pick five random entries when the board has more than five.
                if (cloneArray.size() > 5) {
                    do {
                        int index = random.nextInt(cloneArray.size());
                        ShenquDetailMarshall marshall = cloneArray.remove(index);
                        filterList.add(marshall);
                    } while (filterList.size() < 5);
                } else {
                    filterList.addAll(list);
                }
                // The emptiness check uses the full list. An empty board shows the no-data state
                // instead of the recommendation title.
                if (list.size() <= 0) {
                    showNoData();
                } else {
                    workTitleText.setText("今日推荐");
                    workAdapter.setItems(filterList, false);
                    workAdapter.notifyDataSetChanged();
                    // The recommendation view shows the refresh hint and makes the title row
                    // clickable. The listener receives the chosen five.
                    refreshHintView.setVisibility(View.VISIBLE);
                    workHeaderView.setOnClickListener(new WorkHeaderClickListener(this, filterList));
                }
            }
        }
    }

    @Override
    public void onLoginSucceed(long uid) {
        Logger2.info(this, "onLoginSucceed,userId=%d", uid);

        // After login, the follow, favor and like state for the current ids is fetched again,
        // since logged-out queries return no user state.
        querySubscribeState(anchorId);
        queryShenquFavor(shenquId);
        queryLikeState(shenquId);
    }


    /**
     * Applies a detail when result is 0. It stores shenquInfo, writes names, description, ranks
     * and counts, then collapses the header through updateActionVisibility.
     */
    public void changeShenquInfo(long result, ShenquDetailMarshall shenqu) {
        if (result == 0) {
            shenquInfo = shenqu;
            songNameText.setText(shenqu.songname);
            ownerNameText.setText(shenqu.ownername);

            descText.setMaxLines(1);
            // The cover always shows the default image here. The cover tag is null in this
            // collapsed state and a new Object after expandShenquInfo, so the tag records which
            // state was applied last.
            ImageLoader.getInstance().displayImage(R.drawable.shenqu_default_cover, coverImage, ImageOptions.coverOptions());
            coverImage.setTag(null);
            descText.setText(shenqu.resdesc);

            rankText.setText(Html.fromHtml(String.format("<font color='#999999'>日榜：第</font><font color='#ff8900'>%1$d</font><font color='#999999'>名</font>", shenqu.getTodayRank())));
            // Today's rank from 1 to 100 puts the work on the board: the badge and rank row show
            // and the share and like icons sit above their numbers. rankChange is today minus
            // yesterday; for example, today 5 and yesterday 10 gives -5.
            if (0 < shenqu.getTodayRank() && shenqu.getTodayRank() <= 100) {
                rankBadgeImage.setVisibility(View.VISIBLE);
                rankRow.setVisibility(View.VISIBLE);
                shareCountText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_shenqu_favor_old, 0, 0);
                shareCountText.setCompoundDrawablePadding(0);
                likeCountText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_shenqu_like_old, 0, 0);
                likeCountText.setCompoundDrawablePadding(0);
                long rankChange = shenqu.getTodayRank() - shenqu.getYestdayRank();
                rankChangeText.setVisibility(View.VISIBLE);
                // A negative change shows its absolute value with rank_down_icon, and "999+"
                // beyond 1000: -1500 shows "999+", while -1000 shows "1000". A positive change
                // shows the plain number without a cap. No change shows a blank with
                // rank_stable_icon.
                if (rankChange < 0) {
                    rankChangeText.setBackgroundResource(R.drawable.bg_ffba02_corner);
                    rankChangeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.rank_down_icon, 0, 0, 0);
                    if (Math.abs(rankChange) > 1000) {
                        rankChangeText.setText("999+");
                    } else {
                        rankChangeText.setText(String.valueOf(Math.abs(rankChange)));
                    }
                } else if (rankChange > 0) {
                    rankChangeText.setBackgroundResource(R.drawable.bg_ect_corner);
                    rankChangeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.rank_up_icon, 0, 0, 0);
                    rankChangeText.setText(String.valueOf(rankChange));
                } else {
                    rankChangeText.setText(" ");
                    rankChangeText.setBackgroundResource(R.drawable.bg_999999_corner);
                    rankChangeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.rank_stable_icon, 0, 0, 0);
                }

            } else {
                rankChangeText.setVisibility(View.GONE);
                rankBadgeImage.setVisibility(View.GONE);
                // Off the board, "now" is the server's now_timestamp_second converted to
                // milliseconds when present, otherwise the device clock. It is passed to
                // isTimeLessThanSevenDays.
                long timeStamp = System.currentTimeMillis();
                if (!StringUtils2.isEmpty(extendInfo.get("now_timestamp_second"))) {
                    timeStamp = Long.parseLong(extendInfo.get("now_timestamp_second"));
                    timeStamp *= 1000L;
                }
                Logger2.info(this, " changeShenquInfo changeShenquInfo=" + shenqu.isTimeLessThanSevenDays(timeStamp) + ", getTodayRank()=" + shenqu.getTodayRank());

                // Works outside that seven-day window that still have a rank show how far they are
                // from place 100. Rank 250 shows 150, and rank 1200 gives 1100, shown as "999+".
                if (!shenqu.isTimeLessThanSevenDays(timeStamp) && shenqu.getTodayRank() > 0) {
                    rankRow.setVisibility(View.VISIBLE);
                    shareCountText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_shenqu_favor_old, 0, 0);
                    shareCountText.setCompoundDrawablePadding(0);

                    likeCountText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_shenqu_like_old, 0, 0);
                    likeCountText.setCompoundDrawablePadding(0);
                    long missRank = shenqu.getTodayRank() - 100;
                    if (missRank > 1000) {
                        rankText.setText(Html.fromHtml(String.format("<font color='#999999'>还差</font><font color='#ff8900'>%1$s</font><font color='#999999'>名上榜，帮TA打榜！</font>", "999+")));
                    } else {
                        rankText.setText(Html.fromHtml(String.format("<font color='#999999'>还差</font><font color='#ff8900'>%1$d</font><font color='#999999'>名上榜，帮TA打榜！</font>", missRank)));
                    }
                } else {
                    // Without a rank row, the share and like icons move to the left of their
                    // numbers with 5dp padding.
                    rankRow.setVisibility(View.GONE);
                    shareCountText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_shenqu_favor_old, 0, 0, 0);
                    shareCountText.setCompoundDrawablePadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()));
                    likeCountText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_shenqu_like_old, 0, 0, 0);
                    likeCountText.setCompoundDrawablePadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()));

                }

            }
            bestHotRank = shenqu.getBestHotRank();
            Logger2.info(this, "changeShenquInfo-->mBestHotRank=" + bestHotRank);
            // The best rank is shown only within 1 to 100. A stay longer than one day adds the day
            // count, for example "日榜3名（停留4天）".
            if (shenqu.getBestHotRankLast() > 1 && shenqu.getBestHotRank() > 0 && shenqu.getBestHotRank() <= 100) {
                bestRankText.setVisibility(View.VISIBLE);
                bestRankText.setText(String.format("历史：日榜%d名（停留%d天）", shenqu.getBestHotRank(), shenqu.getBestHotRankLast()));
            } else if (shenqu.getBestHotRank() > 0 && shenqu.getBestHotRank() <= 100) {
                bestRankText.setVisibility(View.VISIBLE);
                bestRankText.setText(String.format("历史：日榜%d名", shenqu.getBestHotRank()));
            } else {
                bestRankText.setVisibility(View.GONE);
            }
            // Counts arrive as strings and must be decimal integers. The exact share and like
            // counts are stored as tags, because the shown text may be shortened with 万 and
            // onAddLikeResult needs the exact value.
            shareCountText.setTag(Integer.parseInt(shenqu.getShareCount()));
            shareCountText.setText(formatCount(Integer.parseInt(shenqu.getShareCount())));
            watchCountText.setText(wrapWatchCount(Integer.valueOf(shenqu.getWatchCount()).intValue()));
            likeCountText.setTag(Integer.parseInt(shenqu.getLikeCount()));
            likeCountText.setText(formatCount(Integer.parseInt(shenqu.getLikeCount())));

            Logger2.info(this, "changeShenquInfo time=%s", shenqu.time);
            if (!CollectionUtils.isEmpty(shenqu.time)) {
                try {
                    // Reformats a "yyyy-MM-dd HH:mm:ss" time to month and day, for example
                    // "03-09". A time that fails to parse leaves the previous text in place.
                    Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(shenqu.time);
                    SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
                    publishTimeText.setText("发表：" + sdf.format(date));
                } catch (Exception e) {
                }
            }
            updateActionVisibility();
        }
    }



    /**
     * Collapsed header: best rank, favor and rank label are hidden and the description is limited
     * to one line. The publish time is shown only when there is no description, in place of the
     * description area.
     */
    final void updateActionVisibility() {
        bestRankText.setVisibility(View.GONE);


        favorText.setVisibility(View.GONE);
        rankLabel.setVisibility(View.GONE);


        descText.setMaxLines(1);
        publishTimeText.setVisibility(View.GONE);

        coverImage.setTag(null);

        if (!TextUtils.isEmpty(descText.getText())) {
            descLayout.setVisibility(View.VISIBLE);
            publishTimeText.setVisibility(View.GONE);
        } else {
            descLayout.setVisibility(View.GONE);
            publishTimeText.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Shows the full shenqu details: best rank, actions, publish time and the whole description.
     */
    void expandShenquInfo() {
        if (bestHotRank > 0 && bestHotRank <= 100) {
            bestRankText.setVisibility(View.VISIBLE);
        } else {
            bestRankText.setVisibility(View.GONE);
        }
        rankLabel.setVisibility(View.VISIBLE);
        favorText.setVisibility(View.VISIBLE);
        publishTimeText.setVisibility(View.VISIBLE);
        descText.setMaxLines(Integer.MAX_VALUE);
        coverImage.setTag(new Object());
        if (!TextUtils.isEmpty(descText.getText())) {
            descLayout.setVisibility(View.VISIBLE);
        } else {
            descLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Counts of ten thousand or more are shown with one decimal and the 万 suffix.
     */
    private static String formatCount(int count) {
        String str = count + "";
        double _count = ((double) count) / 10000d;
        if (_count >= 1)
            str = Math.round(_count * 10) / 10d + "";
        else
            return str;
        if (str.indexOf(".") > 0) {
            str = str.replaceAll("0$", "").replaceAll("[.]$", "");
        }
        return str + "万";
    }

    /**
     * Same rounding as formatCount, with the "播放：" prefix. 56789 gives "播放：5.7万" and 9000 gives
     * "播放：9000".
     */
    public String wrapWatchCount(int count) {
        String str = "播放：" + count;
        double _count = ((double) count) / 10000d;
        if (_count >= 1) {
            String rounded = Math.round(_count * 10) / 10d + "";
            if (rounded.indexOf(".") > 0) {
                rounded = rounded.replaceAll("0$", "").replaceAll("[.]$", "");
            }
            str = "播放：" + rounded + "万";
        }
        return str;
    }

    @Override
    public View.OnClickListener getLoadListener() {
        return new LoadListener(this);
    }

    @ClientEvent(IProfileClient.class)
    public void onBroadcastFanNum(long anchorId, long fansNum) {
        Logger2.error(TAG, "onBroadcastFanNum uid=%d, count=%d", anchorId, fansNum);
        // Applied only for the shown owner. The fans count is written to subscribeCountText, the
        // counter onSubscribeResult increases.
        if (anchorId == this.anchorId && fansCountText != null) {
            subscribeCountText.setText(Long.toString(fansNum));
        }
    }

    @ClientEvent(IUserClient.class)
    public void onRequestDetailUserInfo(long userId, UserInfo userinfo, boolean isExist, CoreError coreError) {
        Logger2.info(this, "onRequestDetailUserInfo,userId=%d,logo=%s", userId, userinfo.iconUrl);
        // The avatar changes only for the shown owner and only when there is no error. It uses the
        // 100x100 icon url and falls back to the default face drawable.
        if (anchorId == userId && coreError == null) {
            FaceHelper.show(userinfo.iconUrl_100_100, userinfo.iconIndex, FaceHelper.FaceType.FriendFace, avatarImage,
                    ImageOptions.faceOptions(), R.drawable.ns_default_face);
        }

    }

    @ClientEvent(clientClass = IShenquClient.class)
    public void onQueryShareRecommend(long result, Map<String, String> content, Map<String, String> extendInfo) {

        Logger2.info(this, "onQueryShareRecommend-->result=" + result + ", content=" + content + ", extendInfo=" + extendInfo);
        // The four strings ra, rb, rc and rd become the title prefix, title suffix, text prefix
        // and text suffix of ShenquShareManager. A missing key passes null.
        if (result == 0 && content != null) {
            String ra = content.get("ra");
            String rb = content.get("rb");
            String rc = content.get("rc");
            String rd = content.get("rd");
            Logger2.info(this, "ra=%s,rb=%s,rc=%s,rd=%s", ra, rb, rc, rd);
            ShenquShareManager.getInstance().setTitlePrefix(ra);
            ShenquShareManager.getInstance().setTitleSuffix(rb);
            ShenquShareManager.getInstance().setTextPrefix(rc);
            ShenquShareManager.getInstance().setTextSuffix(rd);
        }

    }

    @ClientEvent(clientClass = IShenquClient.class)
    public void onChangeDetail(ProtocolData data, int changeType) {
        Logger2.error(this, "--onChangeDetail--");
        // Switches this page to another shenqu in place. The list scrolls to the top, the cache
        // and loadedCount are reset, and detailPending makes showShenquDetail run the full set of
        // state queries.
        if (data != null && data instanceof ShenquDetailMarshall) {
            ListView lv = listView.getRefreshableView();
            lv.setSelection(0);
            if (data != null) {
                detailPending = true;
                CoreManager2.getCore(ShenquCore.class).resetCache();
                loadedCount = 0;
                showShenquDetail((ShenquDetailMarshall) data);
                queryShenquFavor(shenquId);
                queryLikeState(shenquId);
            }
        }
    }

    @Override
    public void onReceive(EntMessage msg) {
    }

    @Override
    public void onError(EntMessage msg, EntError error) {
    }

    @Override
    public void onSvcConnectChange(SvcConnectState connectState) {
        Logger2.info(this, "onSvcConnectChange--state=" + connectState);
        // Losing the network shows the reload view and hides the input bar. Separately, a service
        // that becomes ready makes the activity reload its content.
        if (!isNetworkAvailable()) {
            showReload();
            if (inputBar != null) {
                inputBar.setVisibility(View.GONE);
            }
        }

        if (connectState == SvcConnectState.STATE_READY) {
            ShenquDisplayActivity activity = getActivity(ShenquDisplayActivity.class);
            activity.reLoad();
        }
    }

    @ClientEvent(clientClass = IShenquClient.class)
    public void onAddShenquShare(int result, Map<String, String> extendInfo, boolean hideRookiePrompt, boolean hasWarn) {
        Logger2.info(this, "==ShenquDetail onAddShenquShare==");
        // Tells the activity web page that a share happened by running script in it. The script
        // calls invokeWebMethod on the page's YYApiCore object with "onBridgeEvent" and the JSON
        // {"type":"ShareShenquEvent"}, and catches any script error, logging it to the console.
        // Nothing happens when there is no activity page or web view.
        if (activityWebFragment != null) {
            WebView wv = activityWebFragment.getWebView();
            if (wv != null) {
                JSONObject data = new JSONObject();
                try {
                    data.put("type","ShareShenquEvent");
                    final String js = String.format("javascript:try{window.YYApiCore.invokeWebMethod('%s',%s)}catch(e){if(console)console.log(e)}", "onBridgeEvent", data);
                    wv.loadUrl(js);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
    }

}
