/*
 * Shows a pull-to-refresh ranking of an anchor's fans, plus the viewer's own fan badge for that
 * anchor. onCreate restores or reads the anchor id, sets up the list and the status controller,
 * then requests the badge info and the first page. loadFansList sends a page request and arms a
 * six-second timeout task, which onAnchorFansList cancels when the matching reply arrives; without
 * a login the task runs at once. The refreshing flag decides whether a reply replaces or is added
 * to the adapter data, and noMoreData records that a short or empty page has arrived.
 */
package com.yy.mobile.ui.profile.anchor;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.duowan.mobile.jlmusic.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.channel.sendheart.HeartIconResolver;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.ui.widget.StatusController;
import com.yy.mobile.ui.widget.StatusLayout;
import com.yy.mobile.util.collection.CollectionUtils;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.ClientEvent;
import com.garvato.core.CoreManager2;
import com.garvato.core.artist.ArtistCore;
import com.garvato.core.artist.IArtistClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 本类用于主播粉丝列表。
 */
public class AnchorFansListActivity extends BaseActivity {

    PullToRefreshListView listView;
    AnchorRankAdapter adapter;

    /**
     * Compared with the ids in both replies so that answers for other anchors are ignored.
     */
    long anchorId = 0;
    /**
     * Page number sent with each request; it starts at 1.
     */
    int pageIndex = 1;
    private int pageSize = 20;
    boolean noMoreData = false;
    /**
     * Starts true, so the first reply replaces the list and an empty first reply shows the no-data
     * state.
     */
    boolean refreshing = true;
    /**
     * 状态布局的帮助类
     */
    StatusController statusHelper;
    /**
     * Created lazily in loadFansList and cleared to null when a matching reply arrives.
     */
    private Handler handler2;
    private Runnable timeoutTask;

    private Bundle savedState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedState = savedInstanceState;
        setContentView(R.layout.activity_anchor_fans_list);
        // The saved id takes priority over the intent extra, so a recreated activity keeps its
        // anchor.
        if (savedState != null) {
            anchorId = savedState.getLong("anchor_uid");
        } else {
            anchorId = getIntent().getLongExtra("anchor_uid", 0);
        }
        Logger2.info("AnchorProfile", "AnchorFansListActivity anchorId=" + anchorId);

        fansBadge = findViewById(R.id.fans_badge);
        levelIcon = (RecycleImageView) findViewById(R.id.level_icon);
        intimacyText = (TextView) findViewById(R.id.intimacy_text);
        idText = (TextView) findViewById(R.id.id_text);

        SimpleTitleBar titleBar = (SimpleTitleBar) findViewById(R.id.title_bar);
        titleBar.setLeftButton(R.drawable.ic_title_back, new FinishClickListener2(this));
        titleBar.setTitle("粉丝排行榜");
        listView = (PullToRefreshListView) findViewById(R.id.pull_listview);
        listView.setMode(Mode.PULL_FROM_START);// 仅可以下拉刷新
        List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
        adapter = new AnchorRankAdapter(this, dataList);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        listView.setOnRefreshListener(new AnchorFansRefreshListener(this));

        statusHelper = new StatusController((StatusLayout) findViewById(R.id.fans_list_container));
        statusHelper.setListener(new AnchorFansLoadListener(this));
        listView.setOnLastItemVisibleListener(statusHelper);

        // Asks for the logged-in viewer's badge with this anchor; the reply goes to
        // onMyFansListInfo.
        CoreManager2.getCore(ArtistCore.class).queryMyFansListInfo(CoreManager2.getAuthCore().getUserId(), anchorId);
        // Load fans list
        loadFansList();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("anchor_uid", anchorId);
    }

    /**
     * Load fans list data.
     */
    final void loadFansList() {
        // Each call sends the current pageIndex and pageSize, then arms the timeout.
        CoreManager2.getCore(ArtistCore.class).queryAnchorFansList(anchorId, pageIndex, pageSize);
        if (handler2 == null) {
            handler2 = new Handler();
            timeoutTask = new AnchorFansStatusUpdater(this);
        } else {
            // Removing the earlier task keeps at most one timeout pending across repeated loads.
            handler2.removeCallbacks(timeoutTask);
        }
        // 已登录时延时执行，收到数据后会被移除；未登录时立即执行
        if (isLogined()) {
            handler2.postDelayed(timeoutTask, 6 * 1000);
        } else {
            timeoutTask.run();
        }
    }

    /**
     * Show fans list.
     *
     * @param fansList - fans list
     */
    private synchronized void showFansList(List<Map<String, String>> fansList) {
        if (refreshing) {
            adapter.getData().clear();
        }
        adapter.getData().addAll(fansList);
        adapter.notifyDataSetChanged();
        listView.onRefreshComplete();
        statusHelper.showContent();
    }

    @Override
    public View.OnClickListener getLoadListener() {
        return new AnchorFansClickListener(this);
    }

    private View fansBadge;
    private RecycleImageView levelIcon;
    private TextView intimacyText;
    private TextView idText;

    /**
     * 查询粉丝徽章回调
     */
    @ClientEvent(IArtistClient.class)
    public void onMyFansListInfo(int error, long uid, long anchorid, Map<String, String> info) {
        Logger2.info("AnchorProfile", "AnchorFansListActivity onMyFansListInfo result=" + error);
        if (CoreManager2.getAuthCore().getUserId() == uid && anchorId == anchorid && error == 0 && CoreManager2.getAuthCore().getUserId() != anchorId) {
            if (info.get("isfans") != null && info.get("isfans").equals("1")) {
                if (info.get("lv") != null && levelIcon != null) {
                    int lv = Integer.parseInt(info.get("lv").toString());
                    ImageLoader.getInstance().display(HeartIconResolver.getRankIcon(lv), levelIcon, ImageOptions.getDefaultOptions());
                }
                if (info.get("qinmidu") != null && intimacyText != null) {
                    intimacyText.setText(info.get("qinmidu").toString());
                }
                if (info.get("id") != null && idText != null) {
                    idText.setText(info.get("id").toString());
                }
                fansBadge.setVisibility(View.VISIBLE);
                return;
            }
        }
        fansBadge.setVisibility(View.GONE);
    }

    /**
     * 排行榜回调
     */
    @ClientEvent(IArtistClient.class)
    public void onAnchorFansList(int error, long bizId, List<Map<String, String>> fansList, int totalCount, int pageSize) {
        Logger2.info("AnchorProfile", "AnchorFansListActivity onAnchorFansList result=" + error);
        if (anchorId == bizId) {
            hideStatus();
            if (handler2 != null) {
                handler2.removeCallbacks(timeoutTask);
                handler2 = null;
                timeoutTask = null;
            }
            if (error != 0) {
                showReload(R.drawable.ic_warning, R.string.network_unavailable);
            } else {
                // An empty page while loading more only ends paging. An empty refresh shows the
                // own-page or other-anchor no-data text.
                if (CollectionUtils.isEmpty(fansList)) {
                    if (!refreshing) {
                        noMoreData = true;
                        statusHelper.showContent();
                    } else if (anchorId == CoreManager2.getAuthCore().getUserId()) {
                        showNoData(0, R.string.no_fans);
                    } else {
                        showNoData(0, R.string.empty_anchor_fans);
                    }
                } else {
                    // The pageSize parameter shadows the field. A page shorter than it, for
                    // example 12 rows with a size of 20, marks the end of the data.
                    if (fansList.size() < pageSize) {
                        noMoreData = true;
                    }
                    showFansList(fansList);
                }
            }
        }
    }
}
