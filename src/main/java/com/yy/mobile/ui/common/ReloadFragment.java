/*
 * A StatusFragment for a failed load. A tap retries only once a load listener has been set through
 * setLoadListener.
 */
package com.yy.mobile.ui.common;

public class ReloadFragment extends StatusFragment {

    public static ReloadFragment newInstance(int imageResId, int textResId) {
        return withArgs(new ReloadFragment(), imageResId, textResId);
    }

    @Override
    protected String defaultText() {
        return "加载失败，点击重试";
    }
}
