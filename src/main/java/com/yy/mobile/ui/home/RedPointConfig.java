/*
 * A plain public holder. Whoever applies the red point to view chooses between showResId and
 * hideResId.
 */
package com.yy.mobile.ui.home;

import android.view.View;

/**
 * The view that shows whether there is something new (the red point): its image (or background)
 * with the red point and without it.
 */
public class RedPointConfig {
    public View view;
    public int showResId;
    public int hideResId;
}
