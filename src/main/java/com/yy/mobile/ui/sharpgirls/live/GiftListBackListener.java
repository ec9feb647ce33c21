/*
 * Back-key hook for the gift list. While the fragment is visible it hides the list and consumes
 * the key by returning true; when hidden it returns false so the key passes on.
 */
package com.yy.mobile.ui.sharpgirls.live;

import com.yy.mobile.ui.channel.KeyEventListener;
import com.yy.mobile.util.log.Logger2;

final class GiftListBackListener implements KeyEventListener {
    final GiftList1931Fragment fragment;

    GiftListBackListener(final GiftList1931Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onBackKey() {
        if (!fragment.isHidden()) {
            fragment.hideGiftList();
            Logger2.info("jdoe", "GiftListFragmentKey mScreenPortraitKey setNormalMode ");
            return true;
        } else
            Logger2.info("jdoe", "GiftListFragmentKey mScreenPortraitKey not setNormalMode ");
        return false;
    }
}
