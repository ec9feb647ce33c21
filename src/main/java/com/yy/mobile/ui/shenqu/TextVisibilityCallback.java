/*
 * Binds a tab's hint. It writes the given text into the spark_recommend_hint view and shows that
 * view only while the fragment's hasNewFollow flag is set.
 */
package com.yy.mobile.ui.shenqu;

import com.duowan.mobile.jlmusic.R;
import android.view.View;
import android.widget.TextView;

import com.yy.mobile.ui.widget.TabSelectListener;

/**
 * 文本可视度回调
 */
final class TextVisibilityCallback implements TabSelectListener {

    /**
     * ShenquFragment
     */
    final ShenquFragment fragment;

    TextVisibilityCallback(ShenquFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 文本可视度响应
     */
    @Override
    public final void onBindTabView(int position, String text, int num, View view) {
        // A null view, or one without the hint view, is left untouched. Visibility follows the
        // flag even when the text is empty.
        if (view != null) {
            TextView textView = (TextView) view.findViewById(R.id.spark_recommend_hint);
            if (textView != null) {
                textView.setText(text);
                if (fragment.hasNewFollow) {
                    textView.setVisibility(View.VISIBLE);
                } else {
                    textView.setVisibility(View.GONE);
                }
            }
        }
    }
}
