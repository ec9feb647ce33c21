/*
 * Implementers write getSize; the default getTextSize returns it unchanged.
 */
package com.yy.mobile.ui.widget;

public interface TabSizeProvider extends TabTextSizeProvider {

    float getSize(int position);

    @Override
    default float getTextSize(int position) {
        return getSize(position);
    }
}
