/*
 * Shows other versions of the song that ShenquDisplayActivity is playing. The list is paged from
 * IShenquCore.querySameSongRank and filled in by onQuerySameSongRank. The shenqu id, author id and
 * song name come from the activity on creation and on reLoad, or from a ShenquDetailMarshall in
 * onChangeDetail. When a song has no other versions, the fragment switches to a leader-board query
 * and shows up to five of its entries picked at random, gated by isLoadingLeaderBoard. A Handler
 * timeout guards pending requests; it is started before reloads and song changes and cancelled by
 * every same-song response or error.
 */
package com.yy.mobile.ui.shenqu;

import com.duowan.mobile.jlmusic.R;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.ImageScrollListener;
import com.yy.mobile.ui.widget.StatusController;
import com.yy.mobile.ui.widget.StatusLayout;
import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.yyprotocol.core.ProtocolData;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager2;
import com.garvato.core.ent.EntError;
import com.garvato.core.ent.IEntClient;
import com.garvato.core.ent.protos.EntMessage;
import com.garvato.core.shenqu.IShenquClient;
import com.garvato.core.shenqu.IShenquCore;
import com.garvato.core.shenqu.ShenquProtocol;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class ShenquSameSongFragment extends ShenquBaseFragment implements IEntClient {
    PullToRefreshListView listView;
    SameSongAdapter adapter;
    StatusController statusHelper;
    /**
     * Whether the latest successful same-song page was the last one; it decides whether the end
     * footer is shown.
     */
    boolean isEnd = false;
    /**
     * Set to true on each new song or reload; apart from that it is only written to the log.
     */
    boolean shouldReset = true;
    long shenquId = 0;
    long authorId = 0;
    /**
     * Next same-song page to request, advanced after each successful page that is not the end.
     */
    int pageNo = 1;
    /**
     * One Random per fragment, used to pick leader-board entries.
     */
    private Random random = new Random();
    View rankTitleView;
    private TextView songNameView;
    private TextView versionCountView;
    private View songHeaderView;
    private View emptyView;
    private View clickableView;
    /**
     * handler and timeoutRunnable are created together by startTimeout and cleared together by
     * cancelTimeout, so they are either both set or both null.
     */
    private Handler handler;
    private Runnable timeoutRunnable;
    private ViewGroup headerContainer;
    private View footerView;
    String songName;
    /**
     * True only while a leader-board answer is awaited; onQueryShenquLeaderBoardListRank ignores
     * responses while it is false.
     */
    boolean isLoadingLeaderBoard = false;
    public static ShenquSameSongFragment newInstance() {
        ShenquSameSongFragment fragment = new ShenquSameSongFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shenqu_same_song, container, false);

        // The header is inflated without a parent and added to the inner ListView. It holds both
        // the song header and the empty-state view, and the two are switched by visibility.
        View headerView = inflater.inflate(R.layout.shenqu_same_song_header,null,false);
        songHeaderView = headerView.findViewById(R.id.room_header);
        emptyView = headerView.findViewById(R.id.empty_same_song);
        clickableView = headerView.findViewById(R.id.empty_same_song_clickable);
        // footerView is added to the list only once the last page has been reached.
        footerView = inflater.inflate(R.layout.ui_shenqu_end_item,null,false);
        headerContainer = (ViewGroup) view.findViewById(R.id.room_header);
        rankTitleView = songHeaderView.findViewById(R.id.rank_main_title_container);
        versionCountView = (TextView) songHeaderView.findViewById(R.id.room_header_version_count);
        songNameView = (TextView) rankTitleView.findViewById(R.id.main_rank_title_text);

        listView = (PullToRefreshListView) view.findViewById(R.id.same_song_list);
        listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_START);
        ListView realListView = listView.getRefreshableView();
        // The header is added before setAdapter, as ListView on older Android versions requires.
        realListView.addHeaderView(headerView);

        adapter = new SameSongAdapter(this,getActivity());
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new ShenquSameSongRefreshListener(this));


        statusHelper = new StatusController((StatusLayout) view.findViewById(R.id.statuslayout));
        statusHelper.setLoadListener(new ShenquSameSongLoadListener(this));
        listView.setOnScrollListener(new ImageScrollListener(ImageLoader.getInstance(), statusHelper));

        pageNo = 1;
        Logger2.info(this,"CoreManager.getEntCore().getSvcConnectState()="+CoreManager2.getEntCore().getSvcConnectState());
        showLoading(view);
        // The ids and the song name are read from the host activity, which must be a
        // ShenquDisplayActivity.
        shenquId = getActivity(ShenquDisplayActivity.class).getShenquId();
        authorId = getActivity(ShenquDisplayActivity.class).getAuthorId();
        songName = getActivity(ShenquDisplayActivity.class).getSongName();
        isLoadingLeaderBoard = false;
        // The first request asks for page 1 and, unlike reLoad and onChangeDetail, starts no
        // timeout.
        CoreManager2.getCore(IShenquCore.class).querySameSongRank(shenquId, authorId,songName,1);


        return view;
    }

    @CoreEvent(coreClientClass = IShenquClient.class)
    public void onChangeDetail(ProtocolData protocolData,int count) {
        if(protocolData!=null&&protocolData instanceof ShenquProtocol.ShenquDetailMarshall){
            Logger2.info("ShenquSameSongFragment","onChangeDetail-->");
            if(adapter!=null) {
                adapter.getMarshalls().clear();
                adapter.notifyDataSetChanged();
            }
            pageNo = 1;
            ShenquProtocol.ShenquDetailMarshall shenquDetailMarshall = (ShenquProtocol.ShenquDetailMarshall) protocolData;
            // The request uses page 1, copied after pageNo has been reset.
            int mPageNo = pageNo;
            Logger2.info(this, "reqQueryShenquSameSong-->shenquDetailMarshall=" + shenquDetailMarshall);
            if (shenquDetailMarshall != null) {
                isLoadingLeaderBoard = false;
                shouldReset = true;
                authorId = shenquDetailMarshall.ownerId.longValue();
                shenquId = shenquDetailMarshall.resId.longValue();
                songName = shenquDetailMarshall.songname;
                songNameView.setText(songName);
                showLoading(getView());
                startTimeout();
                songHeaderView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                clickableView.setOnClickListener(null);
                CoreManager2.getCore(IShenquCore.class).querySameSongRank(shenquId, authorId, songName, mPageNo);
            }
        }
    }

    // (Re)schedules the timeout task for a pending same-song query
    void startTimeout(){
        // The handler and the ShenquSameSongUpdateTask are created on first use. Later calls
        // remove the pending task first, so at most one timeout is queued from this handler. The
        // task fires 6000 ms, or six seconds, after the latest call.
        if(handler==null){
            handler = getHandler();
            timeoutRunnable = new ShenquSameSongUpdateTask(this);
        } else {
            handler.removeCallbacks(timeoutRunnable);
        }
        handler.postDelayed(timeoutRunnable,6000);
    }

    /**
     * Hides the status view and drops the pending task. Nulling both fields makes the next
     * startTimeout create a fresh handler and a fresh task.
     */
    private void cancelTimeout(){
        hideStatus();
        if(handler!=null){
            handler.removeCallbacks(timeoutRunnable);
            handler = null;
            timeoutRunnable = null;
        }
    }

    /** Before a request: any pending timeout is dropped. */
    static void prepareRefresh(ShenquSameSongFragment fragment) {
        fragment.cancelTimeout();
    }

    /** A refresh starts over from the first page of the same-song list. */
    static void resetListState(ShenquSameSongFragment fragment) {
        fragment.pageNo = 1;
        fragment.isLoadingLeaderBoard = false;
    }

    @Override
    public View.OnClickListener getLoadListener() {
        return new ShenquSameSongReloadListener(this);
    }

    /**
     * Starts the same-song list over from page 1, using whatever the activity now reports, and
     * arms a fresh timeout.
     */
    public void reLoad(){
        shouldReset = true;
        isLoadingLeaderBoard = false;
        pageNo = 1;
        shenquId = getActivity(ShenquDisplayActivity.class).getShenquId();
        authorId = getActivity(ShenquDisplayActivity.class).getAuthorId();
        songName = getActivity(ShenquDisplayActivity.class).getSongName();
        showLoading(getView());
        startTimeout();
        CoreManager2.getCore(IShenquCore.class).querySameSongRank(shenquId,authorId,songName,pageNo);
    }

    @CoreEvent(coreClientClass = IShenquClient.class)
    public void onQuerySameSongRank(long result,int count_song,List<ShenquProtocol.ShenquDetailMarshall> list,Map<String,String> extendInfo,boolean isEnd){
        // list is read for its size before result is checked, so it must be non-null.
        Logger2.info(this,"onQuerySameSongRank result = " + result + ", count_song = "+count_song+", list.size = "  + list.size() + " isEnd = " +isEnd);
        // Cancelled first, so the timeout task cannot fire after this answer has arrived.
        cancelTimeout();
        if(result==0){
            // Rows are replaced on the first page, or when the activity asks for it through
            // isClearSameSong. That flag is set back to false at the end, whatever the result.
            if(pageNo==1||getActivity(ShenquDisplayActivity.class).isClearSameSong()){
                adapter.getMarshalls().clear();
                adapter.notifyDataSetChanged();
            }
            songNameView.setVisibility(View.VISIBLE);
            songNameView.setText(getActivity(ShenquDisplayActivity.class).getSongName());
            // count_song is placed inside a font colour tag and rendered with Html.fromHtml.
            String versionCount = "共有" + "<font color=\"#ff8900\">" + count_song + "</font>" + "个版本";
            versionCountView.setText(Html.fromHtml(versionCount));
            this.isEnd = isEnd;
            // Hot mode is off for same-song rows; it is turned on only for the leader-board picks.
            adapter.setHotMode(false);
            adapter.getMarshalls().addAll(list);
            adapter.notifyDataSetChanged();
            listView.onRefreshComplete();
            statusHelper.hideLoading();
            // getCount counts the rows after this page has been added, so the fallback runs only
            // when the whole list is empty.
            if(adapter.getCount()==0){
                // No other versions of this song: show the empty header and load the leader board instead
                songHeaderView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                clickableView.setOnClickListener(null);
                // Set before the request so that its answer is accepted; the matching handler
                // checks for board type 10003.
                isLoadingLeaderBoard = true;
                CoreManager2.getCore(IShenquCore.class).queryLeaderBoardListRank(10003,1,20);
            } else {
                isLoadingLeaderBoard = false;
                songHeaderView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);

                if(isEnd){
                    // The inner ListView is expected to hold exactly one footer already. Adding
                    // only at that count keeps footerView from being added a second time on later
                    // end pages.
                    if(listView.getRefreshableView().getFooterViewsCount()==1) {
                        listView.getRefreshableView().addFooterView(footerView);
                    }
                }else{
                    listView.getRefreshableView().removeFooterView(footerView);
                }
            }
            // For example, page 1 with isEnd false moves pageNo to 2; on the end page, pageNo
            // stays where it is.
            pageNo = isEnd?pageNo:pageNo+1;
        } else {
            // A failed result keeps existing rows and shows a page error, or offers reload when
            // nothing is shown.
            if(adapter.getCount()>0){
                showPageError(0);
            } else {
                showReload();
            }
        }
        getActivity(ShenquDisplayActivity.class).setClearSameSong(false);
    }

    @CoreEvent(coreClientClass = IShenquClient.class)
    public void onQueryShenquLeaderBoardListRank(long result,List<ShenquProtocol.ShenquDetailMarshall> list,Map<String,String> extendInfo,boolean isEnd){
        // Answers that arrive while no leader board is awaited are dropped. Success clears the
        // flag, so later answers are dropped too.
        if(isLoadingLeaderBoard) {
            Logger2.info(this, "onQueryShenquLeaderBoardListRank result=%d,list=%s", result, list.size());
            if (result == 0) {
                isLoadingLeaderBoard = false;
                String offset = extendInfo.get("offset");
                String boards_type = extendInfo.get("boards_type");
                Logger2.info(this,"onQueryShenquLeaderBoardListRank offset = "+offset+",boardsType = " + boards_type + ", mPageNo = " + pageNo + " , shouldClear = " + shouldReset);
                // A boards_type that is not all digits is accepted; a numeric one must equal
                // 10003.
                if(!TextUtils.isDigitsOnly(boards_type)||10003==Integer.parseInt(boards_type)) {
                    adapter.getMarshalls().clear();
                    adapter.notifyDataSetChanged();
                    // Show at most five randomly picked entries of the leader board
                    List<ShenquProtocol.ShenquDetailMarshall> three = new ArrayList<ShenquProtocol.ShenquDetailMarshall>();
                    List<ShenquProtocol.ShenquDetailMarshall> orignal = new ArrayList<ShenquProtocol.ShenquDetailMarshall>();
                    orignal.addAll(list);
                    // Entries are removed from a copy as they are picked, so no entry is chosen
                    // twice. From 8 entries, 5 distinct ones are taken in random order; with 5 or
                    // fewer, all are kept in their original order.
                    if (orignal.size() > 5) {
                        do {
                            three.add(orignal.remove(random.nextInt(orignal.size())));
                        } while (three.size() < 5);
                    } else {
                        three.addAll(list);
                    }
                    // An empty leader board shows the no-data state. Otherwise the picks are shown
                    // in hot mode, and the empty header's click listener is bound to the same
                    // picks.
                    if (list.size() <= 0) {
                        showNoData();
                    } else {
                        adapter.setHotMode(true);
                        adapter.getMarshalls().addAll(three);
                        adapter.notifyDataSetChanged();
                        clickableView.setOnClickListener(new ShenquSameSongTagClickListener(this,three));
                    }
                }
            } else {
                // On failure, reload is offered only when nothing is shown.
                if (adapter.getMarshalls().isEmpty()) {
                    showReload();
                }
            }
        }
    }

    @CoreEvent(coreClientClass = IShenquClient.class)
    public void onQuerySameSongRankError(EntError err){
        Logger2.info(this,"onQuerySameSongRankError-->");
        cancelTimeout();
        statusHelper.hideLoading();
        listView.onRefreshComplete();
        if (adapter.getMarshalls().isEmpty()) {
            showReload();
        }
    }


    @Override
    public void onReceive(EntMessage msg) {

    }

    @Override
    public void onError(EntMessage msg, EntError err) {

    }

    @Override
    public void onSvcConnectChange(SvcConnectState state) {
        if (!isNetworkAvailable())
            showReload();

        if (state == SvcConnectState.STATE_READY) {
            reLoad();
        }
    }

    @CoreEvent(coreClientClass = IShenquClient.class)
    public void onQueryShenquInfo(long result, ShenquProtocol.ShenquDetailMarshall detail,Map<String,String> extendinfo){
        // Only logs; detail must be non-null because its resId is read for the log line.
        Logger2.info(this,"onQueryShenquInfo result=%d,shenqu_id=%d",result,detail.resId.longValue());
    }

}
