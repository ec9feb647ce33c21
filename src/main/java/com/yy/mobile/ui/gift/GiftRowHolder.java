package com.yy.mobile.ui.gift;

import com.nineoldandroids.animation.ObjectAnimator;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views and slide animator of a banner row
 */
final class GiftRowHolder {
    ImageView iconView;
    TextView nameView;
    TextView messageView;
    /**
     * Built once per row in createRow, using the banner width at that time.
     */
    ObjectAnimator slideAnimator;
}
