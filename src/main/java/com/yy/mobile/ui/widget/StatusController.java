/*
 * Sits between a list's scroll events and a StatusLayout. Two triggers reach onLastItemVisible:
 * the pull-to-refresh library's last-item callback, and an idle scroll state with the last row
 * visible; both pass the same guard. The loading flag is set when a load starts and is cleared
 * only by onLoadComplete or its aliases, which blocks a second request while one is outstanding.
 * The owner must call one of those completion methods after every load, or no further page is ever
 * requested.
 */
package com.yy.mobile.ui.widget;

import android.view.View;
import android.widget.AbsListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.yy.mobile.util.NetworkUtils;

/**
 * Loads a list page by page. When the end of the list comes into view and the LoadDataListener
 * has more, it shows loading in its StatusLayout and asks for it; the list owner calls onLoadComplete when the page
 * has arrived or was refused. Scroll events are passed on to the scroll listener.
 */
public class StatusController implements AbsListView.OnScrollListener, PullToRefreshBase.OnLastItemVisibleListener {

    /**
     * Supplies the tip text and tap action shown when the listener has nothing more to load; with
     * none set, nothing is shown in that case.
     */
    public interface CustomNoData {
        void onClick();

        String getNodataTips();
    }

    /**
     * When set, its click takes the place of retryListener on the error tip.
     */
    public interface CustomError {
        void onClick();
    }

    private final StatusLayout statusLayout;
    private LoadDataListener loadListener;
    private View.OnClickListener retryListener;
    private AbsListView.OnScrollListener scrollListener;
    private CustomNoData customNoData;
    private CustomError customError;
    /**
     * True from a started load until onLoadComplete.
     */
    private boolean loading;

    public StatusController(StatusLayout statusLayout) {
        this.statusLayout = statusLayout;
    }

    /**
     * Only resets: clears the loading flag and hides any status.
     */
    public void init() {
        onLoadComplete();
    }

    public void setLoadListener(LoadDataListener listener) {
        loadListener = listener;
    }

    public void setListener(LoadDataListener listener) {
        setLoadListener(listener);
    }

    public void setLoadDataListener(LoadDataListener listener) {
        setLoadListener(listener);
    }

    public void setLoadMoreListener(LoadDataListener listener) {
        setLoadListener(listener);
    }

    /** The click that retries after a failed load. */
    public void setLoadListener(View.OnClickListener listener) {
        retryListener = listener;
    }

    public void setRetryListener(View.OnClickListener listener) {
        setLoadListener(listener);
    }

    public void setReloadListener(View.OnClickListener listener) {
        setLoadListener(listener);
    }

    public void setScrollListener(AbsListView.OnScrollListener listener) {
        scrollListener = listener;
    }

    public void setCustomNoData(CustomNoData customNoData) {
        this.customNoData = customNoData;
    }

    public void setCustomError(CustomError customError) {
        this.customError = customError;
    }

    /** Offline: shows the error tip; a tap runs the custom error click, else the retry listener. */
    private void showError() {
        // An id of 0 makes StatusLayout show its default error text.
        statusLayout.showError(0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (customError != null) {
                    customError.onClick();
                } else if (retryListener != null) {
                    retryListener.onClick(v);
                }
            }
        });
    }

    @Override
    public void onLastItemVisible() {
        // Both triggers can fire at the same end of the list; the flag lets only the first one
        // through.
        if (loading || loadListener == null) {
            return;
        }
        // Offline, the error is shown and loading stays false, so the next trigger checks the
        // network again.
        if (!NetworkUtils.isNetworkAvailable(statusLayout.getContext())) {
            showError();
            return;
        }
        // When there is nothing more and no CustomNoData is set, the status is left as it is.
        if (loadListener.shouldLoadData()) {
            loading = true;
            statusLayout.showLoading();
            loadListener.onLoadData();
        } else if (customNoData != null) {
            statusLayout.showNoData(customNoData.getNodataTips(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    customNoData.onClick();
                }
            });
        }
    }

    public void onLoadComplete() {
        // May be called with no load running; it then only hides the status.
        loading = false;
        statusLayout.hideStatus();
    }

    public void loadComplete() {
        onLoadComplete();
    }

    public void finishLoad() {
        onLoadComplete();
    }

    public void hideLoading() {
        onLoadComplete();
    }

    public void showContent() {
        onLoadComplete();
    }

    public void hideTips() {
        onLoadComplete();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Only forwarded; the end-of-list check is done on the state change instead.
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The count check keeps an empty list from counting as scrolled to the end: with 0 rows,
        // getLastVisiblePosition is -1, and -1 >= -1 would hold.
        if (scrollState == SCROLL_STATE_IDLE && view.getCount() > 0
                && view.getLastVisiblePosition() >= view.getCount() - 1) {
            onLastItemVisible();
        }
        // Forwarded after the end check, so the owner's listener sees the state after a load may
        // have started.
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }
}
