/*
 * Shows the first page of works for one tag in a pull-to-refresh list. onCreate reads the "query"
 * and "title" extras, sets up the title bar and the list, asks ShenquCore for the share
 * recommendation texts and the tag's rank, and shows the loading state. Answers come back as
 * events: onQueryShenquTagRank fills the adapter only for the matching tag_id, and
 * onQueryShareRecommend passes the texts to ShenquTagActivity.setShareTexts. Every load, including
 * a pull-down, asks for page 1 and replaces the whole list.
 */
package com.yy.mobile.ui.shenqu;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.duowan.mobile.jlmusic.R;
import com.garvato.core.ClientEvent;
import com.garvato.core.CoreManager2;
import com.garvato.core.ent.EntError;
import com.garvato.core.shenqu.IShenquClient;
import com.garvato.core.shenqu.ShenquCore;
import com.garvato.core.shenqu.ShenquProtocol.ShenquDetailMarshall;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yy.mobile.ui.widget.SimpleTitleBar;

import java.util.List;
import java.util.Map;

/**
 * A show-time page (extras "query": the show's tag id, "title"): its works with a vote button
 * each; a vote is a share of the work.
 */
public class ShenquShowTimeTabActivity extends ShenquBaseActivity {
    PullToRefreshListView listView;
    ShenquShowTimeAdapter adapter;
    /**
     * The tag id as text, also compared with each answer's "tag_id" entry; it is null if the extra
     * is missing.
     */
    String currentQuery = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_shenqu_showtime);
        currentQuery = getIntent().getStringExtra("query");
        SimpleTitleBar titleBar = (SimpleTitleBar) findViewById(R.id.title_bar);
        String title = getIntent().getStringExtra("title");
        // A missing title is shown as empty text.
        titleBar.setTitle(title == null ? "" : title);
        titleBar.setLeftImageButton(R.drawable.icon_nav_back, new CloseClickListener(this));
        titleBar.setRightImageButton(R.drawable.spark_info_btn_icon, new SubToggleClickListener(this));
        listView = (PullToRefreshListView) findViewById(R.id.content_view);
        adapter = new ShenquShowTimeAdapter(this, this);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                loadShenquDetailData(currentQuery);
            }
        });
        // The share texts are requested alongside the list, and the two answers are handled
        // independently.
        CoreManager2.getCore(ShenquCore.class).queryShareRecommend();
        showLoading();
        loadShenquDetailData(currentQuery);
    }

    void loadShenquDetailData(String query) {
        long tagId;
        try {
            // A missing or non-numeric query is sent as tag 0, since Long.parseLong throws on
            // both.
            tagId = Long.parseLong(query);
        } catch (Exception e) {
            tagId = 0;
        }
        // Always page 1; this page has no load-more.
        CoreManager2.getCore(ShenquCore.class).queryTagRank(tagId, 1);
    }

    @ClientEvent(IShenquClient.class)
    public void onQueryShenquTagRank(long result, List<ShenquDetailMarshall> list, boolean isEnd, Map<String, String> extendInfo) {
        // Tag rank answers for other pages come through the same event, so only the one whose
        // tag_id text equals currentQuery is used; a null currentQuery ignores them all.
        if (currentQuery == null || !currentQuery.equals(extendInfo.get("tag_id"))) {
            return;
        }
        hideStatus();
        listView.onRefreshComplete();
        if (result != 0) {
            showReload();
            return;
        }
        // Each successful answer replaces the whole list.
        adapter.getMarshalls().clear();
        adapter.getMarshalls().addAll(list);
        adapter.notifyDataSetChanged();
        if (list.isEmpty()) {
            showNoData();
        }
    }

    @ClientEvent(IShenquClient.class)
    public void onQueryShenquTagRankError(EntError error) {
        showReload();
    }

    @ClientEvent(IShenquClient.class)
    public void onQueryShareRecommend(long result, Map<String, String> content, Map<String, String> extendInfo) {
        // Shares the parsing with the tag page so that both pages set the same share texts.
        ShenquTagActivity.setShareTexts(result, content);
    }

    @Override
    public View.OnClickListener getLoadListener() {
        return new RetryClickListener2(this);
    }
}
