package com.yy.mobile.ui.channel;

import android.view.View;

/**
 * After the hide slide, clears the image, the fly animations and the combo's visibility, as
 * resetCombo does.
 */
final class ComboAnimatorListener implements com.nineoldandroids.a.b_2 {
    final GiftComboManager manager;

    ComboAnimatorListener(GiftComboManager manager) {
        this.manager = manager;
    }

    @Override
    public final void a(com.nineoldandroids.a.a_2 aniAnimator) {
    }

    @Override
    public final void b(com.nineoldandroids.a.a_2 aniAnimator) {
        manager.comboImage.setImageDrawable(null);
        manager.clearFlyAnimations();
        manager.comboView.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void c(com.nineoldandroids.a.a_2 aniAnimator) {
    }
}
