/*
 * Pairs a rendered comment bitmap with the time it takes to cross the view.
 */
package com.yy.mobile.ui.shenqu.tanmu;

import android.graphics.Bitmap;

/**
 * A DanmakuMessage drawn into a bitmap, with its crossing time.
 */
final class PreparedDanmaku {
    final Bitmap bitmap;
    final long duration;

    PreparedDanmaku(Bitmap bitmap, long duration) {
        this.bitmap = bitmap;
        this.duration = duration;
    }
}
