/*
 * A StatusFragment that always shows a spinner in place of an image, with its own fixed loading
 * text when no text id is given.
 */
package com.yy.mobile.ui.common;

public class LoadingFragment extends StatusFragment {

    public static LoadingFragment newInstance(int imageResId, int textResId) {
        return withArgs(new LoadingFragment(), imageResId, textResId);
    }

    @Override
    protected String defaultText() {
        return "加载中…";
    }

    @Override
    protected boolean isLoading() {
        return true;
    }
}
