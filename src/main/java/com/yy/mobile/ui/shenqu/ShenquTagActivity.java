/*
 * Shows a tag's works in a paged pull-to-refresh list with load-more. onCreate reads "tagId" and
 * "tagName", wires the title bar, the list and the StatusController, then asks for the share texts
 * and the first page. requestPage sends the activity's pageNo, and onQueryShenquTagRank accepts
 * only answers for currentTag. That handler replaces the list on page 1, appends otherwise, and
 * advances pageNo while more pages remain. To start over, resetPage has to run before requestPage;
 * setShareTexts is also used by the show-time page.
 */
package com.yy.mobile.ui.shenqu;

import android.os.Bundle;
import android.view.View;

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
import com.yy.mobile.ui.widget.StatusController;
import com.yy.mobile.ui.widget.StatusLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The works of one tag (extras "tagId", "tagName"), 20 a page; each work's share button votes for
 * it, so its vote count rises after a share.
 */
public class ShenquTagActivity extends ShenquBaseActivity {
    PullToRefreshListView listView;
    ShenquTagAdapter adapter;
    /**
     * Serves both as the list's scroll listener and as the status view's load-more controller.
     */
    StatusController scrollListener;
    String currentTag = "";
    String subDataCode = "";
    boolean isPullRefresh;
    /**
     * Copied from the last answer's isEnd; resetPage clears it.
     */
    boolean noMoreData;
    /**
     * The next page to ask for; it starts at 1 and rises by one after each answer that is not the
     * last.
     */
    int pageNo = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_tag_list);
        currentTag = getIntent().getStringExtra("tagId");
        // subDataCode starts out equal to the tag id.
        subDataCode = currentTag;
        SimpleTitleBar titleBar = (SimpleTitleBar) findViewById(R.id.title_bar);
        String tagName = getIntent().getStringExtra("tagName");
        titleBar.setTitle(tagName == null ? "" : tagName);
        titleBar.setLeftImageButton(R.drawable.icon_nav_back, new TagCloseClickListener(this));
        titleBar.setRightImageButton(R.drawable.spark_info_btn_icon, new TagSubscribeClickListener(this));
        listView = (PullToRefreshListView) findViewById(R.id.content_view);
        adapter = new ShenquTagAdapter(this, this);
        listView.setAdapter(adapter);
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(new TagPullToRefreshListener(this));
        scrollListener = new StatusController((StatusLayout) findViewById(R.id.status_layout));
        scrollListener.setLoadListener(new TagLoadMoreListener(this));
        listView.setOnScrollListener(scrollListener);
        CoreManager2.getCore(ShenquCore.class).queryShareRecommend();
        showLoading();
        // pageNo is still 1 here, so this asks for the first page.
        requestPage(this, currentTag);
    }

    /** Starts over from the first page. */
    static void resetPage(ShenquTagActivity activity) {
        activity.pageNo = 1;
        activity.noMoreData = false;
    }

    /** Asks the tag's next page. */
    static void requestPage(ShenquTagActivity activity, String tag) {
        long tagId;
        try {
            // A missing or non-numeric tag is sent as 0.
            tagId = Long.parseLong(tag);
        } catch (Exception e) {
            tagId = 0;
        }
        CoreManager2.getCore(ShenquCore.class).queryTagRank(tagId, activity.pageNo);
    }

    @ClientEvent(IShenquClient.class)
    public void onQueryShenquTagRank(long result, List<ShenquDetailMarshall> list, boolean isEnd, Map<String, String> extendInfo) {
        // String.valueOf turns a null currentTag into "null" instead of throwing.
        if (!String.valueOf(currentTag).equals(extendInfo.get("tag_id"))) {
            return;
        }
        hideStatus();
        listView.onRefreshComplete();
        scrollListener.onLoadComplete();
        // On failure pageNo stays where it is, so a retry asks the same page.
        if (result != 0) {
            showReload();
            return;
        }
        // For example, after resetPage a 20-work answer replaces the list, and the next answer,
        // with pageNo at 2, appends to give 40.
        if (pageNo == 1) {
            adapter.getMarshalls().clear();
        }
        adapter.getMarshalls().addAll(list);
        adapter.notifyDataSetChanged();
        noMoreData = isEnd;
        // Once isEnd arrives, pageNo stays on the last page.
        if (!isEnd) {
            pageNo++;
        }
        if (adapter.getMarshalls().isEmpty()) {
            showNoData();
        }
    }

    @ClientEvent(IShenquClient.class)
    public void onQueryShenquTagRankError(EntError error) {
        // Stops the spinner and offers a reload; pageNo is unchanged.
        listView.onRefreshComplete();
        showReload();
    }

    @ClientEvent(IShenquClient.class)
    public void onQueryShareRecommend(long result, Map<String, String> content, Map<String, String> extendInfo) {
        setShareTexts(result, content);
    }

    /** The share texts of a queryShareRecommend answer (the show-time page takes them the same way). */
    static void setShareTexts(long result, Map<String, String> content) {
        // Only a successful answer with content changes the share texts, so earlier values stay
        // otherwise; a missing key passes null to its setter.
        if (result == 0 && content != null) {
            ShenquShareManager.getInstance().setTitlePrefix(content.get("ra"));
            ShenquShareManager.getInstance().setTitleSuffix(content.get("rb"));
            ShenquShareManager.getInstance().setTextPrefix(content.get("rc"));
            ShenquShareManager.getInstance().setTextSuffix(content.get("rd"));
        }
    }

    @Override
    public View.OnClickListener getLoadListener() {
        return new TagRetryClickListener(this);
    }
}
