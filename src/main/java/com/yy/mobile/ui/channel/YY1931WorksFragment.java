/*
 * Shows a pull-to-refresh list of works fetched over HTTP. A load starts in onCreateView when the
 * network is up, on a pull, or from the reload button. requestVideoList sends a page 1, size 100
 * request and arms a 6000 ms timeout, which onQueryGetVideosById cancels. That callback fills the
 * adapter, collects work ids into videoIds and requests like counts, which onQueryBatchLoves maps
 * per id into the adapter. The request listeners are separate classes built with this fragment.
 */
package com.yy.mobile.ui.channel;

import com.duowan.mobile.jlmusic.R;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yy.mobile.http.DefaultRequestParams;
import com.yy.mobile.http.RequestManager;
import com.yy.mobile.http.RequestParams;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.util.javascript.bridge.JavascriptCallback;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.ApiUrls;
import com.garvato.core.channel.yy1931works.ChannelYY1931WorkInfo;
import com.garvato.core.live.gson.NavTabs;
import com.garvato.core.sharpgirl.ISharpTabsClient;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class YY1931WorksFragment extends BaseFragment implements ISharpTabsClient {
    PullToRefreshListView pullToRefreshListView;
    YY1931WorksAdapter adapter;
    private LinearLayout titleLayout;
    private Handler handler;
    private Runnable timeoutTask;
    /**
     * Ids of listed works with id >= 0. They are sent as one string in the like-count request and
     * are the keys used to read its result.
     */
    private ArrayList<Long> videoIds = new ArrayList<Long>();
    /**
     * Set false when a list request goes out and true once its response has been handled.
     */
    private boolean isRequesting = true;
    /**
     * Set in onCreateView only when an activity is attached, so it may stay null.
     */
    WeakReference<Activity> activityRef = null;
    JavascriptCallback javascriptCallback = new YY1931JavascriptCallback(this);

    public static YY1931WorksFragment newInstance() {
        return new YY1931WorksFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title text is fixed to "1931MV", and the title bar stays hidden until a non-empty
        // list arrives.
        View rootView = inflater.inflate(R.layout.fragment_1931_works, container, false);
        titleLayout = (LinearLayout) rootView.findViewById(R.id.channel_title_bar);
        ((TextView) titleLayout.findViewById(R.id.channel_title_text)).setText("1931MV");

        if (getActivity() != null) {
            activityRef = new WeakReference<Activity>(getActivity());
        }

        pullToRefreshListView = (PullToRefreshListView) rootView.findViewById(R.id.pull_refresh_list);
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        adapter = new YY1931WorksAdapter(YY1931WorksFragment.this, getActivity());
        pullToRefreshListView.setAdapter(adapter);
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                requestVideoList();
            }
        });

        // When offline on first show, the reload view is shown instead of loading, and no request
        // is made.
        if (isNetworkAvailable()) {
            showLoading(rootView);
            requestVideoList();
        } else {
            showReload(rootView, 0, 0);
        }

        return rootView;
    }

    /**
     * 重试回调
     **/
    @Override
    public View.OnClickListener getLoadListener() {
        // The reload button shows loading and requests the list again.
        return view -> {
            showLoading();
            requestVideoList();
        };
    }

    // 请求1931列表
    final void requestVideoList() {
        Logger2.verbose(this, "reqQuery1931List");
        isRequesting = false;
        if (isNetworkAvailable()) {
            String pageNo = "1";
            String pageSize = "100";
            queryGetVideosById(pageNo, pageSize);
            // The first call creates the handler and timeout task. Later calls remove the pending
            // timeout, so only one is queued and the 6000 ms restarts: two pulls 2 s apart time
            // out 6 s after the second.
            if (handler == null) {
                handler = new Handler();
                timeoutTask = new WorksRequestTimeoutRunnable(this);
            } else {
                handler.removeCallbacks(timeoutTask);
            }
            handler.postDelayed(timeoutTask, 6000);
        } else {
            showReload();
            // Offline, the reload view is shown and WorksReloadDelayRunnable is posted 500 ms
            // later on a new handler of the current thread.
            new Handler().postDelayed(new WorksReloadDelayRunnable(this), 500);
        }
    }

    @Override
    public void onSharpTabs(int reqType, List<NavTabs> tabsList) {
    }

    @Override
    public void onSharpInfos(Object object) {
    }

    /**
     * 获取未读信息数量回调
     */
    @Override
    public void onQueryUnReadMessageCount(int unreadMsgCount) {
    }

    /**
     * 返回查询1931列表
     */
    @SuppressWarnings("unchecked")
    public void onQueryGetVideosById(List<ChannelYY1931WorkInfo> infos) {
        hideStatus();
        // The handler and task are set to null, so the next requestVideoList creates a fresh pair.
        if (handler != null) {
            handler.removeCallbacks(timeoutTask);
            handler = null;
            timeoutTask = null;
        }
        pullToRefreshListView.onRefreshComplete();
        titleLayout.setVisibility(View.GONE);
        // The title bar is shown only for a non-empty list, and works with a negative id are
        // listed but not added to videoIds.
        if (infos != null && infos.size() > 0) {
            titleLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < infos.size(); i++) {
                if (infos.get(i).id >= 0) {
                    videoIds.add(infos.get(i).id);
                }
            }
            adapter.setWorks(infos);
        }

        // Only a null list shows the no-data view. An empty list leaves the title hidden and shows
        // nothing else.
        if (infos == null) {
            showNoData(getView(), 0, R.string.works_no_data);
        }
        if (videoIds != null && videoIds.size() > 0){
            // ArrayList.toString gives the bracketed, comma-separated form, for example "[5, 7]"
            // for ids 5 and 7.
            queryBatchLoves(videoIds.toString());
        }

        isRequesting = true;
    }

    /**
     * 返回批量查询赞数量
     */
    @SuppressWarnings("unchecked")
    public void onQueryBatchLoves(JSONObject data) {
        if (videoIds != null && adapter != null) {
            Map<Long, Long> loveMap = new HashMap<Long, Long>();
            for (int i = 0; i < videoIds.size(); i++) {
                // optLong yields 0 for a missing key, and only positive counts are kept: {"5":12}
                // with ids 5 and 7 gives the map {5=12}.
                long num = data.optLong(Long.toString(videoIds.get(i)));
                if (num > 0) {
                    loveMap.put(videoIds.get(i), num);
                }
            }
            adapter.setLoveCounts(loveMap);
        }
    }

    /**
     * 返回单独增加赞数量
     */
    @SuppressWarnings("unchecked")
    public void onQueryLoveIncV2(int result) {

    }

    /**
     * 查询1931列表
     */
    @SuppressWarnings("unchecked")
    public void queryGetVideosById(String pageNo, String pageSize) {

            Logger2.debug(this, "jdoe, queryGetVideosById begin-----");
            VideosByIdSuccessListener successListener = new VideosByIdSuccessListener(this);
            VideosByIdErrorListener errorListener = new VideosByIdErrorListener(this);
            String url = ApiUrls.dreamVideosById;
            RequestParams params = new DefaultRequestParams();

            // The list request always sends id "1006" along with the page number and size given.
            params.put("id", "1006");
            params.put("pageNo", pageNo);
            params.put("pageSize", pageSize);
            Logger2.debug(this, "jdoe, queryGetVideosById url-----" + url);
            RequestManager.getInstance().addStringRequest(url, params, successListener, errorListener);
    }

    /**
     * 批量查询赞数量
     */
    @SuppressWarnings("unchecked")
    public void queryBatchLoves(String ids) {
        Logger2.debug(this, "jdoe, queryBatchLoves begin-----");
        BatchLovesSuccessListener successListener = new BatchLovesSuccessListener(this);
        BatchLovesErrorListener errorListener = new BatchLovesErrorListener(this);
        String url = ApiUrls.dreamBatchLoves;
        RequestParams params = new DefaultRequestParams();

        // The like-count request sends type "102" with the id list string.
        params.put("type", "102");
        params.put("ids", ids);
        RequestManager.getInstance().addStringRequest(url, params, successListener, errorListener);
    }


    /**
     * 单独增加赞数量
     */
    @SuppressWarnings("unchecked")
    public void queryLoveIncV2(String id) {
        Logger2.debug(this, "jdoe, queryLoveIncV2 begin-----");
        LoveIncSuccessListener successListener = new LoveIncSuccessListener(this);
        LoveIncErrorListener errorListener = new LoveIncErrorListener(this);
        String url = ApiUrls.dreamLoveInc;
        RequestParams params = new DefaultRequestParams();

        // The single like request sends typeId "102" and anchorId "0" along with the work id.
        params.put("typeId", "102");
        params.put("anchorId", "0");
        params.put("id", id);

        RequestManager.getInstance().addStringRequest(url, params, successListener, errorListener);
    }
}
