/*
 * Gives the status bar height by passing the context straight to StatusBarUtils, adding nothing of
 * its own.
 */
package com.yy.mobile.ui.screen;

import android.content.Context;

import com.yy.mobile.ui.statusbar.StatusBarUtils;

public class ScreenUtil {

    public static int getStatusBarHeight(Context context) {
        return StatusBarUtils.getStatusBarHeight(context);
    }
}
