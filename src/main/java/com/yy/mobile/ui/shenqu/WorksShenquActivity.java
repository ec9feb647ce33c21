/*
 * Screen listing songs for one tag, given by the tagName and tagId intent extras, in a
 * pull-to-refresh list backed by a ShenquListAdapter. onCreate builds the title bar with back and
 * help buttons, requests the share text settings and page 1, and shows a loading state. Replies
 * arrive through the IShenquClient callbacks. A rank result appends rows, advances nextPageNo
 * until the server reports the end, and picks among no-data, page-error and reload states. The
 * static resetPaging and loadPage helpers let other classes restart or continue paging.
 */
package com.yy.mobile.ui.shenqu;

import com.duowan.mobile.jlmusic.R;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.ImageScrollListener;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.home.SubManager;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.ui.widget.StatusController;
import com.yy.mobile.ui.widget.StatusLayout;
import com.yy.mobile.util.collection.CollectionUtils;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.ClientEvent;
import com.garvato.core.CoreManager2;
import com.garvato.core.ent.EntError;
import com.garvato.core.shenqu.IShenquClient;
import com.garvato.core.shenqu.ShenquCore;
import com.garvato.core.shenqu.ShenquProtocol.ShenquDetailMarshall;

import java.util.List;
import java.util.Map;

/**
 * 更多神曲界面
 */
public class WorksShenquActivity extends BaseActivity {

    private String logTag = "WorksShenquActivity";
    private SimpleTitleBar titleBar;
    private ShenquListAdapter worksAdapter;
    private PullToRefreshListView listView;

    /**
     * 是否正在刷新
     */
    boolean refreshing = false;
    /**
     * 是否已加载到最后一页
     */
    boolean isEnd = false;
    /**
     * Page to request next; it starts at 1 and grows by one for each successful result that is not
     * the last page.
     */
    int nextPageNo = 1;

    /**
     * 处理翻页页面加载loading界面相关逻辑 statusLayout
     */
    StatusController statusHelper;
    // Tag 分类文字
    private String tagName;
    // Tag id 文本
    private String tagIdText;
    /**
     * Stays 0 when the tagId extra is missing or not all digits.
     */
    private int tagId = 0;
    private boolean hasLoaded = false;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.fra_shenqu_works);
        Logger2.info(this, "  == " + logTag + " onCreate == ");

        tagName = getIntent().getStringExtra("tagName");
        tagIdText = getIntent().getStringExtra("tagId");
        if (tagIdText != null && TextUtils.isDigitsOnly(tagIdText)) {
            tagId = Integer.parseInt(tagIdText);
        }
        // 顶部标题
        titleBar = (SimpleTitleBar) findViewById(R.id.shenqu_works_title);
        titleBar.setTitle(tagName);
        // 顶部返回按钮
        titleBar.setLeftImageBtn(R.drawable.nav_back_bg, new WorksBackClickListener(this));
        SubManager.getInstance().creatSubFragment(this);
        // 顶部帮助按钮
        LinearLayout helpLayout = new LinearLayout(this);
        helpLayout.setOrientation(LinearLayout.HORIZONTAL);
        helpLayout.setGravity(Gravity.RIGHT);
        ImageView helpButton = new ImageView(this);
        LinearLayout.LayoutParams helpButtonLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        helpButtonLp.gravity = Gravity.CENTER_VERTICAL;
        helpButton.setLayoutParams(helpButtonLp);
        helpButton.setImageResource(R.drawable.shenqu_help);
        helpLayout.addView(helpButton);
        helpButton.setOnClickListener(new WorksHelpClickListener(this));
        titleBar.setRightView(helpLayout);
        initRedPoint(helpButton);
        // 下拉列表
        listView = (PullToRefreshListView) findViewById(R.id.works_list);
        // Only pull-down from the top is enabled; further pages come through statusHelper's
        // load-more listener.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        worksAdapter = new ShenquListAdapter(this, this.getContext());
        listView.setAdapter(worksAdapter);
        listView.setOnRefreshListener(new WorksRefreshListener(this));

        statusHelper = new StatusController((StatusLayout) findViewById(R.id.status_layout));
        statusHelper.setLoadMoreListener(new WorksLoadMoreListener(this));
        listView.setOnScrollListener(new ImageScrollListener(ImageLoader.getInstance(), statusHelper));

        this.nextPageNo = 1;
        // Share settings and page 1 are both requested before the loading state is shown, and both
        // answers come back through the @ClientEvent methods below.
        CoreManager2.getCore(ShenquCore.class).queryShareRecommend();

        this.requestPage(this.nextPageNo);

        /**
         * show 等待rotate
         */
        showLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.info(this, "  == " + logTag + " onResume() == ");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    static void loadPage(WorksShenquActivity activity, int pageNo) {
        activity.requestPage(pageNo);
    }

    /** A pull-down starts over from the first page, replacing the rows. */
    static void resetPaging(WorksShenquActivity activity) {
        // Only the paging state is reset here; old rows stay until a non-empty first page arrives
        // and clears them.
        activity.nextPageNo = 1;
        activity.refreshing = true;
    }

    private void requestPage(int pageNo) {
        // The page size is fixed at 20, and tagId is sent and logged as the query type.
        int pageSize = 20;
        // 请求列表数据
        CoreManager2.getCore(ShenquCore.class).reqShenquLeaderBoardListAllRank(tagId, pageNo, pageSize);
        // Any status overlay is hidden as soon as the request goes out, without waiting for the
        // reply.
        hideStatus();
        Logger2.info(this,"WorksShenquActivity reqShenquLeaderBoardListAllRank queryType=%d,reqPageNo=%d,pageSize=%d", tagId, pageNo,pageSize);
    }

    /**
     * 加载动态错误信息展示
     *
     * @param error
     */
    @ClientEvent(value = IShenquClient.class)
    public void onQueryShenquLeaderBoardListRankError(EntError error) {
        Logger2.info(this, " == " + logTag + " onQueryShenquLeaderBoardListRankError == ");
        // Both loading indicators stop on error. Rows already shown stay, and the reload screen
        // appears only when there are none.
        statusHelper.loadComplete();
        listView.onRefreshComplete();
        // 检查后台数据是否为空，为空则显示error信息。不为空则不处理。
        if (worksAdapter.getDetails().isEmpty()) {
            Logger2.info(this, " == " + logTag + " onQueryShenquLeaderBoardListRankError showDataLoadFail() == ");
            this.showReload();
        }
    }

    @Override
    public View.OnClickListener getLoadListener() {
        return new WorksRetryClickListener(this);
    }

    /**
     * 上拉加载更多监听
     */
    @Override
    public View.OnClickListener getLoadMoreListener() {
        // Load-more reuses the retry listener, so each call creates a new WorksRetryClickListener.
        return getLoadListener();
    }

    /**
     * 处理字段信息
     */
    @ClientEvent(value = IShenquClient.class)
    public void onQueryShareRecommend(long result, Map<String, String> content, Map<String, String> extendInfo) {
        Logger2.info(this, "onQueryShareRecommend-->result=" + result + ", content=" + content + ", extendInfo=" + extendInfo);
        // Only a successful result with a non-null content map updates the share text; a missing
        // key passes null to the manager.
        if (result == 0 && (content == null ? true : false) == false) {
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

    /**
     * 排行列表数据返回
     */
    @ClientEvent(value = IShenquClient.class)
    public void onQueryShenquLeaderBoardListRank(long result, List<ShenquDetailMarshall> list,
                                                 Map<String, String> mapExtend, boolean isEnd) {
        // list is used for logging before result is checked, so every callback has to pass a
        // non-null list.
        Logger2.info(this, "WorksShenquActivity onQueryShenquLeaderBoardListRank result == " + result
                + ", list.size == " + list.size() + " isEnd == " + isEnd);
        /**
         * 隐藏状态
         */
        hideStatus();
        if (result == 0) {
            // 如果是下拉刷新并且返回的列表里有数据，清除已有的数据
            if (refreshing && list.size() > 0) {
                worksAdapter.getDetails().clear();
                worksAdapter.getLines().clear();
            }
            this.isEnd = isEnd;
            // Example: after page 1 with isEnd false, nextPageNo becomes 2; once isEnd is true it
            // stops advancing.
            if (!this.isEnd) {
                this.nextPageNo++;
            }
            // Rows are added through ShenquListAdapter's static helper, then the list is redrawn
            // and both indicators are stopped.
            ShenquListAdapter.addDetails(worksAdapter, list);
            worksAdapter.notifyDataSetChanged();
            listView.onRefreshComplete();
            statusHelper.loadComplete();

            // An empty adapter after a success shows no data; a success that added nothing to a
            // filled list shows the page-error state with code 0.
            if (worksAdapter.getCount() == 0) {
                this.showNoData();
            } else if (CollectionUtils.isEmpty(list)) {
                this.showPageError(0);
            }
        } else {
            // On failure, a filled list keeps its rows and shows a page error, while an empty one
            // offers reload.
            if (worksAdapter.getCount() > 0) {
                this.showPageError(0);
            } else {
                this.showReload();
            }

        }

        Logger2.info(this, "WorksShenquActivity onQueryShenquLeaderBoardListRank result=%d,listSize=%d,nextPageNo=%d,isEnd=%s",
                result, list.size(), nextPageNo, String.valueOf(isEnd));
    }
}
