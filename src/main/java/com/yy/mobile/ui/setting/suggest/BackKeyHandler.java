/*
 * Back-key callback for SuggestActivity; true marks the key as consumed.
 */
package com.yy.mobile.ui.setting.suggest;

public interface BackKeyHandler {
    public boolean handleBackKey();
}
