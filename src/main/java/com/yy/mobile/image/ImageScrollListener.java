/*
 * Wraps a list's scroll listener so that image loading pauses only during a fling and resumes on
 * every other scroll state, then passes each event on unchanged to the optional inner listener.
 */
package com.yy.mobile.image;

import android.widget.AbsListView;

/**
 * Pauses network image loads while a list flings and resumes them when it settles; scroll events
 * are passed on to the given listener.
 */
public class ImageScrollListener implements AbsListView.OnScrollListener {
    private final ImageLoader imageLoader;
    private final AbsListView.OnScrollListener listener;

    public ImageScrollListener(ImageLoader imageLoader) {
        this(imageLoader, null);
    }

    public ImageScrollListener(ImageLoader imageLoader, AbsListView.OnScrollListener listener) {
        this.imageLoader = imageLoader;
        this.listener = listener;
    }

    @Override public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Idle and touch-scroll both resume loading, so images fill in as soon as the finger drags
        // or the list stops.
        if (scrollState == SCROLL_STATE_FLING) {
            imageLoader.pause();
        } else {
            imageLoader.resume();
        }
        // Forwarded after pausing or resuming; a null inner listener, as from the one-argument
        // constructor, is skipped.
        if (listener != null) {
            listener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (listener != null) {
            listener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
