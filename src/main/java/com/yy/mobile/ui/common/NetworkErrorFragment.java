/*
 * A StatusFragment for a network failure. It takes no ids, so it always shows no image and its own
 * fixed default text.
 */
package com.yy.mobile.ui.common;

public class NetworkErrorFragment extends StatusFragment {

    public static NetworkErrorFragment newInstance() {
        return withArgs(new NetworkErrorFragment(), 0, 0);
    }

    @Override
    protected String defaultText() {
        return "网络不可用，请检查网络后点击重试";
    }
}
