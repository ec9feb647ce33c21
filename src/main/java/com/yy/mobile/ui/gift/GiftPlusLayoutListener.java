package com.yy.mobile.ui.gift;

import com.nineoldandroids.a.a_2;
import com.nineoldandroids.a.b_2;

/**
 * Shows the count row on callback a and hides it on b. Callback c leaves visibility unchanged.
 */
final class GiftPlusLayoutListener implements b_2 {
    final GiftAnimationController controller;

    GiftPlusLayoutListener(GiftAnimationController giftanimationcontroller) {
        this.controller = giftanimationcontroller;
    }

    public final void a(a_2 animator) {
        controller.giftPlusLayout.setVisibility(0);
    }

    public final void b(a_2 animator) {
        controller.giftPlusLayout.setVisibility(4);
    }

    public final void c(a_2 animator) {
    }

}
