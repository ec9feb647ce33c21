/*
 * Neither method takes a list or position, so implementers keep their own paging state.
 */
package com.yy.mobile.ui.widget;

/**
 * Asked by {@link StatusController} when the end of a list comes into view: shouldLoadData decides,
 * onLoadData loads the next page.
 */
public interface LoadDataListener {

    boolean shouldLoadData();

    void onLoadData();
}
