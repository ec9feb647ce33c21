/*
 * Generic one-method callback; each use picks its own T.
 */
package com.yy.mobile.ui.widget;

/**
 * Hands a value back to whoever asked for it.
 */
public interface ValueCallback<T> {

    void onValue(T value);
}
