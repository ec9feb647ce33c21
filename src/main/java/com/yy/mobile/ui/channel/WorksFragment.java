/*
 * Fills one pull-to-refresh list with songs tied to the channel's current top-mic user: an artist
 * header list, that user's own works, and up to five songs sampled from a leaderboard.
 * requestShenquList fires three core queries plus an 8-second timeout. Each reply arrives as a
 * ClientEvent, clears the loading state and feeds songAdapter or artistAdapter, and a no-data view
 * appears only when both adapters are empty. Loading waits until the page is first visible; mic
 * changes while hidden reset that flag so the next show reloads. Like and true-love events act
 * only on replies whose resource matches likeResId, and share-recommendation texts ra to rd are
 * pushed into ShenquShareManager.
 */
package com.yy.mobile.ui.channel;

import com.duowan.mobile.jlmusic.R;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yy.mobile.ui.channel.adapter.ChannelArtistAdapter;
import com.yy.mobile.ui.shenqu.ShenquBaseFragment;
import com.yy.mobile.ui.shenqu.ShenquShareManager;
import com.yy.mobile.ui.shenqu.ShenquTipPopup;
import com.yy.mobile.ui.widget.BannerGallery;
import com.yy.mobile.ui.widget.NestedListView;
import com.yy.mobile.util.collection.CollectionUtils;
import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ClientEvent;
import com.garvato.core.CoreManager2;
import com.garvato.core.channel.channelartist.ChannelArtistCore;
import com.garvato.core.channel.channelartist.ChannelArtistLineData;
import com.garvato.core.channel.channelartist.IChannelArtistClient;
import com.garvato.core.channel.micinfo.IChannelMicClient;
import com.garvato.core.channel.micinfo.TopMicInfo;
import com.garvato.core.like.ILikeClient;
import com.garvato.core.shenqu.IShenquClient;
import com.garvato.core.shenqu.ShenquCore;
import com.garvato.core.shenqu.ShenquProtocol;
import com.garvato.core.truelove.ITrueLoveClient;
import com.garvato.core.truelove.TrueLoveCore;
import com.garvato.core.truelove.TrueLoveInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class WorksFragment extends ShenquBaseFragment {
    private View rootView = null;
    private View emptyHeaderView = null;
    private View emptyView = null;

    PullToRefreshListView refreshListView;
    ShenquSongAdapter songAdapter;
    private ChannelArtistAdapter artistAdapter;
    private NestedListView artistListView;
    private View artistListContainer;

    /**
     * Created lazily by requestShenquList and set back to null, together with timeoutRunnable, by
     * cancelLoading.
     */
    private Handler timeoutHandler;
    private Runnable timeoutRunnable;
    int likeCount;
    TextView likeCountView;

    public static boolean sHasLoaded = false;
    boolean pendingLoad;
    boolean isRequesting = false;
    /**
     * Sent as the leaderboard type and compared against "boards_type" in each leaderboard reply,
     * so replies for other boards are ignored.
     */
    private int boardsType = 10003;
    /**
     * Cleared by requestShenquList and set again after each works or leaderboard reply. The first
     * reply after a request therefore never shows the no-data view, and a later reply may.
     */
    private boolean shouldShowNoData = true;

    /**
     * Guards the one-time load on becoming visible; mic events reset it while the page is hidden.
     */
    private boolean hasLoadedOnVisible = false;
    Random random = new Random();
    /**
     * Holds the entries of type "15" from the last successful non-empty recommendation list;
     * randomShareRecommend picks from it.
     */
    List<Map<String, String>> shareRecommendList = new ArrayList<>();
    private ShenquTipPopup shareHelper;

    public static WorksFragment newInstance() {
        WorksFragment instance = new WorksFragment();

        return instance;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs only on the first time the page becomes visible; offline it shows the reload view
        // instead of requesting.
        if (isVisibleToUser && !hasLoadedOnVisible) {
            hasLoadedOnVisible = true;

            if (isNetworkAvailable()) {
                showLoading(rootView);
                requestShenquList();
            } else {
                showReload(rootView, 0, 0);
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CoreManager2.getCore(ShenquCore.class).requestShareRecommend();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returning the cached view keeps the header views from being added to the list a second
        // time when the view is recreated.
        if (rootView != null) {
            return rootView;
        }

        rootView = inflater.inflate(R.layout.fragment_shenqu_song, container, false);

        // Inflated without a parent because it is attached as a list header, not into the
        // container.
        emptyHeaderView = inflater.inflate(R.layout.shenqu_latest_header_note, null, false);
        emptyView = emptyHeaderView.findViewById(R.id.ll_authorize);
        emptyView.setVisibility(View.GONE);

        artistListContainer = inflater.inflate(R.layout.layout_channel_artist, null, false);
        artistListView = (NestedListView) artistListContainer.findViewById(R.id.channel_artist_list_view);
        artistAdapter = new ChannelArtistAdapter(getActivity());
        artistListView.setAdapter(artistAdapter);
        artistListView.setVisibility(View.GONE);

        refreshListView = (PullToRefreshListView) rootView.findViewById(R.id.pulltorefresh);
        refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // Header order matters: the artist list sits above the empty-works note, and both sit
        // above the song rows.
        refreshListView.getRefreshableView().addHeaderView(artistListContainer);
        refreshListView.getRefreshableView().addHeaderView(emptyHeaderView);

        songAdapter = new ShenquSongAdapter(this, getActivity());
        refreshListView.setAdapter(songAdapter);
        refreshListView.setOnRefreshListener(refreshListener);

        Logger2.debug(this, " mListView.getRefreshableView().getHeaderViewsCount() = " + refreshListView.getRefreshableView().getHeaderViewsCount());

        shareHelper = new ShenquTipPopup(getActivity());

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the hosting activity's banner auto-scroll if that view exists; onPause stops
        // it.
        if (getActivity() != null) {
            View gallaryView = getActivity().findViewById(R.id.top_ad_gallary);
            if (gallaryView != null && gallaryView instanceof BannerGallery) {
                ((BannerGallery) gallaryView).startAutoScroll();
            }
        }
    }

    PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new WorksRefreshListener(this);

    @ClientEvent(client = IShenquClient.class)
    public void onQueryShareRecommendList(int result, List<Map<String, String>> content, Map<String, String> extendInfo) {
        Logger2.info(this, "onQueryShareRecommend-->result=" + result + ", content=" + content + ", extendInfo=" + extendInfo);
        // Only a successful, non-empty reply replaces the list; failures keep the previous
        // entries.
        if (result == 0 && !CollectionUtils.isEmpty(content)) {
            shareRecommendList.clear();
            for (Map<String, String> m : content) {
                if ("15".equals(m.get("type"))) {
                    shareRecommendList.add(m);
                }
            }
        }
    }

    /**
     * Picks one stored entry uniformly at random and copies its ra, rb, rc and rd values into the
     * share manager; it does nothing while the list is empty.
     */
    public void randomShareRecommend() {
        if (shareRecommendList.size() > 0) {
            Map<String, String> m = shareRecommendList.get(random.nextInt(shareRecommendList.size()));
            String ra = m.get("ra");
            String rb = m.get("rb");
            String rc = m.get("rc");
            String rd = m.get("rd");

            Logger2.info(this, "ra=%s,rb=%s,rc=%s,rd=%s", ra, rb, rc, rd);

            ShenquShareManager.getInstance().setTitlePrefix(ra);
            ShenquShareManager.getInstance().setTitleSuffix(rb);
            ShenquShareManager.getInstance().setTextPrefix(rc);
            ShenquShareManager.getInstance().setTextSuffix(rd);
        }
    }

    @ClientEvent(client = IShenquClient.class)
    public void onQueryShareRecommend(long result, Map<String, String> content, Map<String, String> extendInfo) {
        Logger2.info(this, "onQueryShareRecommend-->result=" + result + ", content=" + content + ", extendInfo=" + extendInfo);
        // A single recommendation is applied directly, without the random pick.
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

    @ClientEvent(client = IShenquClient.class)
    public void onQueryShenquLeaderBoardListRank(long result, List<ShenquProtocol.ShenquDetailMarshall> list, Map<String, String> extendInfo, boolean isEnd) {
        Logger2.info(this, "onQueryShenquLeaderBoardListRank result == " + result + ", list.size == " + (list == null ? 0 : list.size()) + " isEnd == " + isEnd);
        int boardTypeFromServer = 0;
        // A null extendInfo, a missing key or a non-numeric value throws and is caught, so that
        // reply is dropped and the loading state stays.
        try {
            boardTypeFromServer = Integer.parseInt(extendInfo.get("boards_type"));
            if (boardsType != boardTypeFromServer) return;
        } catch (Exception e) {
            return;
        }

        cancelLoading();
        refreshListView.onRefreshComplete();

        if (result == 0 && list != null) {
            List<ShenquProtocol.ShenquDetailMarshall> threedata = new ArrayList<>();
            List<ShenquProtocol.ShenquDetailMarshall> datas = new ArrayList<>();
            datas.addAll(list);

            // With more than five entries, five are drawn without repeats by removing random items
            // from a copy; from 20 items, 5 distinct ones remain in random order. With five or
            // fewer, all are kept in server order.
            if (datas.size() > 5) {
                while(true) {
                    threedata.add(datas.remove(random.nextInt(datas.size())));
                    if (threedata.size() >= 5) {
                        break;
                    }
                }
            } else {
                threedata.addAll(list);
            }

            ShenquSongAdapter.setShenquItems(songAdapter, threedata);

            songAdapter.rebuildDisplayItems();
        }

        // The no-data view needs both adapters empty and the flag set.
        if (shouldShowNoData && songAdapter.getCount() <= 0 && artistAdapter.getCount() <= 0) {
            showNoData(getView(), 0, R.string.str_loading_retry);
        }

        shouldShowNoData = true;
    }

    @ClientEvent(client = IShenquClient.class)
    public void onQueryAnchorComposition(int result, int endFlag, long page, Map<String, String> extendInfo, List<ShenquProtocol.ShenquDetailMarshall> list) {
        Logger2.info(this, "onQueryAnchorComposition result=%d,endflag=%d,list=%s", result, endFlag, list);
        if (extendInfo != null) {
            String anchorId = extendInfo.get("anchor_id");
            String from = extendInfo.get("arg_from");

            // Handles only replies for the current top-mic user that carry the "WorksFragment" tag
            // sent by requestShenquList; other callers' replies are left alone.
            if (String.valueOf(CoreManager2.getChannelCore().getCurrentTopMicId()).equals(anchorId) && "WorksFragment".equals(from)) {
                cancelLoading();
                refreshListView.onRefreshComplete();
                if (list != null && list.size() > 0) {
                    emptyView.setVisibility(View.GONE);
                    // The reply's page value is handed to the adapter as its server time.
                    songAdapter.setServerTime(page);
                    ShenquSongAdapter.setWorksItems(songAdapter, list);
                } else {
                    // An empty reply clears old works and reveals the empty note header.
                    ShenquSongAdapter.clearWorksItems(songAdapter);
                    emptyView.setVisibility(View.VISIBLE);
                }

                songAdapter.rebuildDisplayItems();

                if (shouldShowNoData && songAdapter.getCount() <= 0 && artistAdapter.getCount() <= 0) {
                    showNoData(getView(), 0, R.string.str_loading_retry);
                }

                shouldShowNoData = true;
            }
        }
    }

    /**
     * Hides the status view and cancels the pending timeout. Nulling the handler makes the next
     * request create a fresh one.
     */
    private void cancelLoading() {
        hideStatus();

        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacks(timeoutRunnable);
            timeoutHandler = null;
            timeoutRunnable = null;
        }
    }

    @Override
    public View.OnClickListener getLoadListener() {
        return new WorksReloadClickListener(this);
    }

    final void requestShenquList() {
        Logger2.info(this, "reqQueryShenquList=" + CoreManager2.getChannelCore().getCurrentTopMicId());

        // Suppresses the no-data view for the first reply of this round.
        shouldShowNoData = false;

        if (isNetworkAvailable()) {
            // 请求个人神曲
            CoreManager2.getCore(ShenquCore.class).queryAnchorComposition(CoreManager2.getChannelCore().getCurrentTopMicId(), 5, "WorksFragment");

            // 请求神曲榜排行榜数据
            CoreManager2.getCore(ShenquCore.class).queryLeaderBoardList(boardsType, 1, 20);

            // 请求个人推荐套系
            CoreManager2.getCore(ChannelArtistCore.class).queryChannelArtistConfig(CoreManager2.getChannelCore().getCurrentTopMicId());

            // An existing handler is reused after its pending timeout is removed, so only one
            // timeout is ever queued.
            if (timeoutHandler == null) {
                timeoutHandler = new Handler();
                timeoutRunnable = new WorksStatusRunnable(this);
            } else {
                timeoutHandler.removeCallbacks(timeoutRunnable);
            }

            timeoutHandler.postDelayed(timeoutRunnable, 8 * 1000);
        } else {
            // Offline, the reload view is shown and WorksStopRefreshRunnable is posted 500 ms
            // later on a new handler.
            showReload();
            new Handler().postDelayed(new WorksStopRefreshRunnable(this), 500);
        }
    }

    @ClientEvent(client = IChannelMicClient.class)
    public void onQueryTopMicInfo(long requestId, long topMicId, TopMicInfo topMicInfo) {
        if (topMicInfo != null) {
            Logger2.info(this, "onQueryTopMicInfo topMicUid = " + topMicInfo.getUid());
            // While visible the list reloads at once; while hidden, clearing the flag defers the
            // reload to the next time the page is shown.
            if (getUserVisibleHint()) {
                showLoading();
                requestShenquList();
            } else {
                hasLoadedOnVisible = false;
            }
        }
    }

    @ClientEvent(client = IChannelMicClient.class)
    public void onMicQueueChanged(long requestId, long topMicId, TopMicInfo topMicInfo) {
        if (getUserVisibleHint()) {
            showLoading();
            requestShenquList();
        } else {
            hasLoadedOnVisible = false;
        }
    }

    @ClientEvent(client = IChannelArtistClient.class)
    public void onChannelArtistConfig(ArrayList<ChannelArtistLineData> artList) {
        // An artist reply also ends loading and the pull-to-refresh state.
        cancelLoading();
        if (refreshListView != null) {
            refreshListView.onRefreshComplete();
        }

        if (artistAdapter != null && artistListView != null) {
            // A null or empty list hides the artist header, but setItems still receives it.
            if (artList == null || artList.size() == 0) {
                artistListView.setVisibility(View.GONE);
            } else {
                artistListView.setVisibility(View.VISIBLE);
            }
            artistAdapter.setItems(artList);
        }
    }

    /** Whether the song list shows its refresh mark (set by ShenquSongAdapter.setSelectedState). */
    boolean pendingRefresh;
    long likeResId = 0;
    boolean isPrivilegeLiked = false;

    @ClientEvent(client = ILikeClient.class)
    public void onAddLikeResult(boolean result, boolean isShared, boolean isComment, Map<String, String> extendInfo, long resId) {
        Logger2.debug(this, "onAddLikeResult result=" + result + ", isShared=" + isShared + ", isComment=" + isComment + ",resid=" + resId+",mresId="+likeResId);

        // The popup needs a successful like and a live view; the true-love check runs only for the
        // song tracked in likeResId.
        if (result && getView() != null && isFragmentAlive()) {
            shareHelper.showPopup(getView(), result, isShared, 0);
            if (resId == likeResId) {
                checkTrueLove(result);
            }
        }
    }

    @ClientEvent(client = IShenquClient.class)
    public void onAddShenquShare(int result, Map<String, String> extendInfo, boolean isAutoLike, boolean isUnlike) {
        if (result == 0 && getView() != null && isFragmentAlive()) {
            shareHelper.showPopup(getView(), isAutoLike, true, 1);
        }
    }

    @ClientEvent(client = ILikeClient.class)
    public void onIsLikeResult(boolean isLiked, long type, long resId, long cid) {
        Logger2.info(this, "onIsLikeResult isLiked=%s,resid=" + resId+",mresId="+likeResId, isLiked);
        // The adapter's selected state follows every reply, whatever its resource; only the
        // true-love check is limited to likeResId.
        songAdapter.setSelectedState(isLiked);
        if (resId == likeResId) {
            checkTrueLove(isLiked);
        }
    }

    /**
     * Queries privilege-like status only when the user is logged in, the song is liked and
     * TrueLoveInfo has a record for the current top-mic id; the answer arrives in
     * onQueryShenquPrivilegeLikeStatus.
     */
    private static void checkTrueLove(boolean isLiked) {
        if (CoreManager2.getAuthCore().isLogined() && isLiked && TrueLoveInfo.hasRecord(new Uint32(CoreManager2.getChannelCore().getCurrentTopMicId()))) {
            TrueLoveCore trueLoveCore = CoreManager2.getCore(TrueLoveCore.class);
            CoreManager2.getAuthCore().getUserId();
            trueLoveCore.queryPrivilegeLikeStatus();
        }
    }

    @ClientEvent(client = ITrueLoveClient.class)
    public void onQueryShenquPrivilegeLikeStatus(long result, long status, long shenquId) {
        Logger2.info(this, "mresId="+likeResId);
        if (result == 0 && shenquId == likeResId) {
            // Status 0 marks the song privilege-liked and turns the adapter's indicator off; any
            // other status clears the flag and turns it back on.
            if (status == 0) {
                isPrivilegeLiked = true;
                if (songAdapter != null) {
                    songAdapter.setIndicatorState(false);
                }

                // The tip is shown once per song.
                if (!TrueLoveInfo.hasShownPrivilegeTip(shenquId)) {
                    // Uses the application context so the toast does not hold on to the activity.
                    Toast toastStart = Toast.makeText(getActivity().getApplicationContext(), getString(R.string.txt_true_love), Toast.LENGTH_LONG);
                    toastStart.setGravity(Gravity.CENTER, 0, 0);
                    toastStart.show();

                    TrueLoveInfo.markPrivilegeTipShown(shenquId);
                }
            } else {
                isPrivilegeLiked = false;
                if (songAdapter != null) {
                    songAdapter.setIndicatorState(true);
                }
            }
        }
    }

    @ClientEvent(client = ITrueLoveClient.class)
    public void onShenquPrivilegeLikeAdd(long result, long shenquId) {
        // On success for the tracked song the indicator turns back on and the count shows
        // likeCount + 1, for example 41 when likeCount is 40, formatted by formatCompactCount.
        if (result == 0 && shenquId == likeResId) {
            isPrivilegeLiked = false;
            if (songAdapter != null) {
                songAdapter.setIndicatorState(true);
                if (likeCountView != null) {
                    likeCountView.setText(ShenquSongAdapter.formatCompactCount(likeCount + 1));
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismisses the share popup so it does not stay attached while the fragment is paused.
        if (shareHelper != null) {
            shareHelper.dismiss();
        }

        if (getActivity() != null) {
            View gallaryView = getActivity().findViewById(R.id.top_ad_gallary);
            if (gallaryView != null && gallaryView instanceof BannerGallery) {
                ((BannerGallery) gallaryView).stopAutoScroll();
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the popup again on destroy, covering cases where it was shown after the last
        // pause.
        if (shareHelper != null) {
            shareHelper.dismiss();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
