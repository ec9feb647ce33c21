/*
 * Callback interface with one method, onBackPressed, that returns a boolean.
 */
package com.yy.mobile.ui.profile.anchor;

public interface BackPressListener {
    public boolean onBackPressed();
}
