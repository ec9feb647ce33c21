package com.yy.mobile.ui.channel;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Shows the layout when its animation begins. b() and c() run the same reset, so the layout ends
 * invisible and reusable on either path.
 */
final class ComboFlyAnimatorListener implements com.nineoldandroids.a.b_2 {
    final GiftComboManager manager;
    final LinearLayout layout;

    ComboFlyAnimatorListener(GiftComboManager manager,
                                    LinearLayout animView) {
        this.manager = manager;
        this.layout = animView;
    }

    @Override
    public final void a(com.nineoldandroids.a.a_2 aniAnimator) {
        layout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void b(com.nineoldandroids.a.a_2 aniAnimator) {
        layout.setVisibility(View.INVISIBLE);
        com.nineoldandroids.b.a_2.a(layout, 0);
        com.nineoldandroids.b.a_2.d(layout);
    }

    @Override
    public final void c(com.nineoldandroids.a.a_2 aniAnimator) {
        layout.setVisibility(View.INVISIBLE);
        com.nineoldandroids.b.a_2.a(layout, 0);
        com.nineoldandroids.b.a_2.d(layout);
    }
}
