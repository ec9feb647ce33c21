/*
 * A StatusFragment for an empty page, with its own fixed default text when no text id is given.
 */
package com.yy.mobile.ui.common;

public class NoDataFragment extends StatusFragment {

    public static NoDataFragment newInstance(int imageResId, int textResId) {
        return withArgs(new NoDataFragment(), imageResId, textResId);
    }

    @Override
    protected String defaultText() {
        return "暂无数据";
    }
}
