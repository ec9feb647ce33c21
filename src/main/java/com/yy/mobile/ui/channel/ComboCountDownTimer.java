package com.yy.mobile.ui.channel;

import android.os.CountDownTimer;

/**
 * Fixed 3-second countdown. The second constructor argument is the tick interval, despite its
 * name.
 */
final class ComboCountDownTimer extends CountDownTimer {
    final GiftComboManager manager;

    ComboCountDownTimer(GiftComboManager manager, long millisInFuture) {
        super(3000, millisInFuture);
        this.manager = manager;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // On SDK 26+ a last tick comes when less than one interval is left: advance only while a
        // next frame exists.
        if (manager.frameIndex + 1 < manager.frameResIds.length) {
            ++manager.frameIndex;
            manager.frameView.setBackgroundResource(manager.frameResIds[manager.frameIndex]);
        }
    }

    @Override
    public final void onFinish() {
        // Resets the index, shows the final frame and hides the combo.
        manager.frameIndex = -1;
        manager.frameView.setBackgroundResource(manager.frameResIds[manager.frameResIds.length - 1]);
        manager.hideCombo();
    }
}
