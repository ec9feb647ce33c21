/*
 * Shows and hides the soft keyboard through InputMethodManager. The Activity overload finds a view
 * whose window token identifies the window, and the delayed variant posts to the view's own queue.
 * The alias names all end up in hideKeyboard or showKeyboard.
 */
package com.yy.mobile.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Shows and hides the soft keyboard. */
public class KeyboardUtils {
    private static InputMethodManager imm(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /** Hides the keyboard from the activity's focused view; does nothing for a null activity. */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) return;
        View view = activity.getCurrentFocus();
        // With nothing focused, the decor view still supplies the window's token.
        if (view == null) view = activity.getWindow().getDecorView();
        hideKeyboard(activity, view);
    }

    public static void hideKeyboard(Context context, View view) {
        if (context == null || view == null) return;
        // Flag 0 asks for the keyboard to be hidden whether it was shown implicitly or explicitly.
        imm(context).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideSoftInput(Activity activity) { hideKeyboard(activity); }
    public static void hideSoftInput(Context context, View view) { hideKeyboard(context, view); }
    public static void hideSoftKeyboard(Activity activity) { hideKeyboard(activity); }

    public static void showKeyboard(Context context, View view) {
        if (context == null || view == null) return;
        // Focus is requested first, because the input method attaches to the focused view.
        view.requestFocus();
        // SHOW_IMPLICIT is a request that the system may decline.
        imm(context).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void showSoftInput(Context context, View view) { showKeyboard(context, view); }

    public static void showSoftInputDelayed(final Context context, final View view, long delayMillis) {
        // Posting to the view's queue lets layout and focus settle before showing; the runnable
        // keeps context and view alive until it runs.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyboard(context, view);
            }
        }, delayMillis);
    }
}
