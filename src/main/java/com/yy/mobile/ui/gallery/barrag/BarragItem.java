/*
 * Holds one barrage bubble's mutable state, which BarragTicker steps on each run: moveProgress and
 * fadeProgress count toward 700, and scale rises or falls in 0.05 steps.
 */
package com.yy.mobile.ui.gallery.barrag;

import android.graphics.Bitmap;

import com.garvato.core.gallery.module.CommentInfo;

final class BarragItem {
    final BubbleBarragView owner;
    int x;
    int y;
    int speed;
    float scale;
    int moveProgress;
    int fadeProgress;
    int stage;
    CommentInfo comment;
    float alpha;
    float rotation;
    Bitmap bitmap;
    int lane;

    BarragItem(BubbleBarragView owner) {
        this.owner = owner;
        this.x = 0;
        this.y = 0;
        this.speed = 30;
        this.scale = 0;
        this.moveProgress = 0;
        this.fadeProgress = 0;
        this.stage = 0;
        this.alpha = 0f;
        this.rotation = 0;
        this.lane = 0;
    }

    // grows the scale step by step up to 1
    final void advance() {
        // The check runs before the add, so scale can end just above 1, by less than one 0.05
        // step.
        if (scale < 1f) {
            scale += 0.05;
        }
    }

}
