/*
 * Called after the text is already empty, with the cleared field.
 */
package com.yy.mobile.ui.widget;

/**
 * Told when the clear button of an {@link EasyClearEditText} empties it.
 */
public interface OnTextClearListener {

    void onClear(EasyClearEditText view);
}
