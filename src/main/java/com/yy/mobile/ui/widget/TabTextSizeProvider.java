/*
 * One method keyed by tab position; TabSizeProvider supplies it through getSize.
 */
package com.yy.mobile.ui.widget;

/**
 * The text size (px) of a tab's title.
 */
public interface TabTextSizeProvider {

    float getTextSize(int position);
}
