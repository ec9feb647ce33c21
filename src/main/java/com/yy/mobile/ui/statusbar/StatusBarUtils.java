/*
 * Reads the status bar height and switches a window to a translucent or black status bar.
 */
package com.yy.mobile.ui.statusbar;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

/**
 * The system status bar: its height, and letting a page draw under it.
 */
public class StatusBarUtils {

    private final Activity activity;
    /**
     * Stays false until enableTint, so applyTint does nothing before it is called.
     */
    private boolean tintEnabled;

    /** A tint for the status bar of one activity (MainActivity draws under a translucent bar). */
    public StatusBarUtils(Activity activity) {
        this.activity = activity;
    }

    public void enableTint() {
        tintEnabled = true;
    }

    /** Colours the status bar once tinting is enabled (Android 5 and later). */
    public void applyTint() {
        // setStatusBarColor needs API 21, so older systems skip the tint.
        if (tintEnabled && android.os.Build.VERSION.SDK_INT >= 21) {
            activity.getWindow().setStatusBarColor(android.graphics.Color.BLACK);
        }
    }

    public static int getStatusBarHeight(Context context) {
        // The height is looked up from the platform's "status_bar_height" dimen resource by name.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the platform has no such resource.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static void setTranslucentStatus(Activity activity) {
        // With this flag the window draws behind the status bar, and the page must leave room for
        // the bar itself.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
}
