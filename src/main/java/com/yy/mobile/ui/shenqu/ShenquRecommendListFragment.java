/*
 * Shows the ranked list of shenqu items for one date. Pages are fetched through IShenquCore and
 * come back through IShenquClient callbacks. onCreateView either restores rows from the saved
 * Bundle or shows a loading state and requests the first page. onQueryShenquTimePointRank then
 * appends each page and advances pageNo, and the pull-to-refresh and reload listeners request
 * again. todayDate, read from the arguments, keys both the saved state and the filter on incoming
 * responses. While attached, the fragment turns off ShenquHotTypeListFragment.timePointEnabled;
 * onDetach turns it back on and restores the title bar, footer and pager scrolling.
 */
package com.yy.mobile.ui.shenqu;

import com.duowan.mobile.jlmusic.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.ImageScrollListener;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.ui.widget.StatusController;
import com.yy.mobile.ui.widget.StatusLayout;
import com.yy.mobile.util.collection.CollectionUtils;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager2;
import com.garvato.core.ent.EntError;
import com.garvato.core.shenqu.IShenquClient;
import com.garvato.core.shenqu.IShenquCore;
import com.garvato.core.shenqu.ShenquProtocol;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class ShenquRecommendListFragment extends ShenquBaseFragment {
    private ShenquDetailAdapter2 adapter;
    private PullToRefreshListView listView;
    StatusController statusHelper;
    /**
     * Next page to request. It starts at 1 and moves up by one after each successful response that
     * is not the last page.
     */
    int pageNo = 1;
    /**
     * Last-page flag from the latest successful response. It is saved and restored together with
     * the rows.
     */
    boolean isLastPage = false;
    /**
     * When true, a successful response replaces the shown rows instead of being appended to them.
     */
    boolean shouldClear = false;
    private ShenquFragment parentFragment;
    private SimpleTitleBar titleBar;
    private View footerView;
    private boolean isLeapYear = false;
    private boolean showFooter = false;
    /**
     * Index 0 is unused, so months 1 to 12 index the array directly. The 0 stored for February is
     * never read, because getDays handles month 2 itself.
     */
    private int[] daysInMonth = new int[]{0, 31, 0, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
    /**
     * Date string of this page, taken from the time_date_index argument. It is sent as the request
     * date and forms the base of the saved-state keys.
     */
    String todayDate = "";
    private ControlScrollViewPager viewPager;
    private View rootView;
    /**
     * Static, so one value is shared by every instance. Each newInstance call overwrites it, and
     * it is also saved and restored with the instance state.
     */
    public static String subDataCode = "";
    public ShenquRecommendListFragment() {
    }

    /**
     * Builds a fragment for one date. subText becomes time_date_index and titleText becomes
     * time_point_index, while extraText goes into the shared static subDataCode rather than into
     * the arguments.
     */
    public static ShenquRecommendListFragment newInstance(ShenquTextInfo info) {
        ShenquRecommendListFragment fragment = new ShenquRecommendListFragment();
        Bundle args = new Bundle();
        subDataCode = info.extraText;
        args.putString("time_date_index", info.subText);
        args.putString("time_point_index", info.titleText);
        fragment.setArguments(args);
        Logger2.info("test", " == ShenquRecommendListFragment newInstance == " + fragment);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Turns swiping of viewPager on or off; does nothing while viewPager is null.
     */
    public void enAbleViewPage(boolean v) {
        if (viewPager != null) {
            viewPager.setScrollEnabled(v);
        }
    }

    /**
     * Empties the shown rows and sets pageNo back to 1, so the next request starts from the first
     * page. Does nothing before onCreateView has created the adapter.
     */
    public void updateAdapter() {
        Logger2.info("test", " updateAdapter() mAdapter == " + adapter);
        if (adapter != null) {
            adapter.getItems().clear();
            adapter.notifyDataSetChanged();
            pageNo = 1;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.ui_shenqu_recommend_list_view, container, false);

        View view = rootView;
        // Turned off for as long as this fragment is attached; onDetach turns it back on.
        ShenquHotTypeListFragment.timePointEnabled = false;
        todayDate = (String) getArguments().get("time_date_index");
        Logger2.info("test", "initListView--todaay=" + todayDate);
        listView = (PullToRefreshListView) view.findViewById(R.id.list);
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        adapter = new ShenquDetailAdapter2(this, getActivity());
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new ShenquRecommendRefreshListener(this));

        statusHelper = new StatusController((StatusLayout) view.findViewById(R.id.status));
        statusHelper.setLoadListener(new ShenquRecommendLoadListener(this));
        listView.setOnScrollListener(new ImageScrollListener(ImageLoader.getInstance(), statusHelper));

        pageNo = 1;

        Logger2.info("test", " == onCreateView ShenquRecommendListFragment == ");
        IShenquCore core = CoreManager2.getCore(IShenquCore.class);
        // The core is reset on every view creation, before the code either restores saved rows or
        // sends a request.
        core.reset();
        if (savedInstanceState != null) {

            // A saved subDataCode is restored only when it is non-empty, so an empty saved value
            // leaves the current static value in place.
            if(savedInstanceState.getString("subDataCode") != null && savedInstanceState.getString("subDataCode").length() >0) {
                subDataCode = savedInstanceState.getString("subDataCode");
            }

            // Keys are todayDate plus a suffix: for todayDate "D" the flag is stored under "Da"
            // and the page under "Dp". A missing page number falls back to 1.
            isLastPage = savedInstanceState.getBoolean(todayDate + "" + "a");
            pageNo = savedInstanceState.getInt(todayDate + "" + "p", 1);
            Serializable serializeitem = savedInstanceState.getSerializable(todayDate);
            Logger2.info("test", " --- onCreateView savedInstanceState!=null  todayDate --- " + todayDate);

            // Restored rows are shown without any network request. An absent or empty saved list
            // shows the no-data state instead of loading again.
            if (serializeitem instanceof ItemData) {
                ItemData itemdata = (ItemData) serializeitem;
                if (itemdata.list != null && itemdata.list.size() > 0) {
                    Logger2.info("test", "test--itemdata=" + itemdata.list);
                    adapter.getItems().addAll(itemdata.list);
                    adapter.notifyDataSetChanged();
                    listView.onRefreshComplete();
                    statusHelper.hideLoading();
                } else {
                    showNoData();
                }
            } else {
                showNoData();
            }
        } else {
            Logger2.info("test", " onCreateView savedInstanceState == null ");

            // A fresh start shows the loading view and asks for pageNo, which is 1 at this point.
            showLoading(rootView);
            requestRank(pageNo, todayDate);
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Logger2.info("test", "ly--onSaveInstanceState todayDate=" + todayDate);
        // Items, the last-page flag and the page number are stored under keys derived from the date of this page
        outState.putSerializable(todayDate, new ItemData(adapter.getItems()));
        outState.putString("subDataCode", subDataCode);
        outState.putBoolean(todayDate + "" + "a", isLastPage);
        outState.putInt(todayDate + "" + "p", pageNo);
    }

    /** A pull-down starts over from the first page. */
    static void prepareRefresh(ShenquRecommendListFragment fragment) {
        fragment.pageNo = 1;
    }

    /**
     * Static and stateless. It asks the core for page pageNo of the rank for todayDate, with the
     * fixed arguments 1 and 20. The answer arrives in onQueryShenquTimePointRank or in
     * onQueryShenquTimePointRankError.
     */
    static void requestRank(int pageNo, String todayDate) {
        Logger2.info("test", " -----------reqQueryShenquTimePointRank --------");
        IShenquCore core = CoreManager2.getCore(IShenquCore.class);
        core.queryShenquTimePointRank(1, pageNo, 20, todayDate);
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Undoes what was changed while attached. Each view step is skipped when its reference is
        // null, and the footer is shown again only when showFooter is set.
        ShenquHotTypeListFragment.timePointEnabled = true;
        if (parentFragment != null) {
            parentFragment.isHideTitleBar(false);
        }

        if (titleBar != null) {
            titleBar.setTitle(getResources().getString(R.string.shenqu_recommend));
            titleBar.refresh();
        }
        if (footerView != null && showFooter) {
            footerView.setVisibility(View.VISIBLE);
        }

        enAbleViewPage(true);
        Logger2.info("test", " == ShenquRecommendListFragment onDetach() == ");
    }


    /**
     * February returns 29 or 28 based on the isLeapYear field, not on a year argument. Other
     * months read daysInMonth, so month 4 gives 30. A month outside 0 to 12 throws
     * ArrayIndexOutOfBoundsException.
     */
    public int getDays(int month) {

        if (month == 2) {
            return isLeapYear ? 29 : 28;
        }

        return daysInMonth[month];
    }

    /**
     * Gregorian rule: a year is a leap year if it is divisible by 4 and not by 100, or if it is
     * divisible by 400. For example, 8 gives true, 100 gives false and 400 gives true.
     */
    public boolean isLeapYear(int year) {
        return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
    }

    @CoreEvent(coreClientClass = IShenquClient.class)
    public void onQueryShenquTimePointRankError(EntError err) {
        Logger2.info("test", " == onQueryShenquTimePointRankError == ");
        // Loading and the pull indicator are always cleared. The reload view appears only when no
        // rows are shown, so rows from earlier pages stay visible after a failed load-more.
        statusHelper.hideLoading();
        listView.onRefreshComplete();
        if (adapter.getItems().isEmpty()) {
            Logger2.info("test", " == onQueryShenquTimePointRankError showDataLoadFail() == ");
            showReload();
        }
    }

    @Override
    public View.OnClickListener getLoadListener() {

        // A new reload listener is built on each call.
        return new ShenquRecommendReloadListener(this);
    }

    @Override
    public View.OnClickListener getLoadMoreListener() {

        // Load-more uses the same listener as reload.
        return getLoadListener();
    }

    @CoreEvent(coreClientClass = IShenquClient.class)
    public void onQueryShareRecommend(long result, Map<String, String> info, Map<String, String> extendinfo) {
        Logger2.info(this, "onQueryShareRecommend-->result=" + result + ", content=" + info + ", extendInfo=" + extendinfo);
        // Share texts are set only when result is 0 and the map is non-null. A key that is absent
        // passes null on to the share manager.
        if (result == 0 && info != null) {
            String ra = info.get("ra");
            String rb = info.get("rb");
            String rc = info.get("rc");
            String rd = info.get("rd");
            Logger2.info(this, "ra=%s,rb=%s,rc=%s,rd=%s", ra, rb, rc, rd);
            ShenquShareManager.getInstance().setTitlePrefix(ra);
            ShenquShareManager.getInstance().setTitleSuffix(rb);
            ShenquShareManager.getInstance().setTextPrefix(rc);
            ShenquShareManager.getInstance().setTextSuffix(rd);
        }
    }

    @CoreEvent(coreClientClass = IShenquClient.class)
    public void onQueryShenquTimePointRank(long result, List<ShenquProtocol.ShenquDetailMarshall> list, Map<String, String> extendinfo, boolean islastpage) {
        // extendinfo is read before any check, so it must be non-null.
        String queryDate = extendinfo.get("QueryDate");
        Logger2.info("test", " onQueryShenquTimePointRank queryDate == " + queryDate + " ,todayDate == " + todayDate);

        // Only handle responses for the date shown by this page
        String queryDateKey = todayDate;
        if (queryDateKey.equals(queryDate)) {
            Logger2.info("test", " ------- onQueryShenquTimePointRank ShenquRecommendListFragment ---------");
            Logger2.info("test", " onQueryShenquTimePointRank result == " + result + ", list== " + list);
            // The status view is hidden for every matching response, whether it succeeded or
            // failed.
            hideStatus();
            if (result == 0) {
                Logger2.info("test", " onQueryShenquTimePointRank  queryDate == " + queryDate);
                if (shouldClear) {
                    adapter.getItems().clear();
                }
                isLastPage = islastpage;
                Logger2.info("test", " onQueryShenquTimePointRank this.isLastPage == " + isLastPage);

                // pageNo always holds the next page to request. After page 1 arrives with
                // islastpage false, it becomes 2; on the last page it keeps its current value.
                pageNo = isLastPage ? pageNo : pageNo + 1;
                adapter.getItems().addAll(list);
                adapter.notifyDataSetChanged();
                listView.onRefreshComplete();
                statusHelper.hideLoading();
                // With no rows at all, the no-data message is shown. With earlier rows but an
                // empty new page, a page error is shown and those rows are kept.
                if (adapter.getCount() == 0) {
                    showNoData(0, R.string.shenqu_time_results_feable);
                } else if (CollectionUtils.isEmpty(list)) {
                    showPageError(0);
                }
            } else {
                // A failed result keeps existing rows and shows a page error; when there are no
                // rows, it offers reload instead.
                if (adapter.getCount() > 0) {
                    showPageError(0);
                } else {
                    showReload();
                }
            }
        }
    }


}
