/*
 * Back-key handling that the detailed fragment registers with SuggestActivity. It hides the soft
 * keyboard for the input field, then hides the fragment if it is visible and reports the key as
 * consumed. When the fragment is already hidden it returns false, so the activity's default back
 * handling runs.
 */
package com.yy.mobile.ui.setting.suggest;

import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.util.KeyboardUtils;

final class DetailedBackKeyHandler implements BackKeyHandler {
    final SuggestClassifyDetailedFragment fragment;

    DetailedBackKeyHandler(SuggestClassifyDetailedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean handleBackKey() {
        boolean handled = false;

        if (fragment.inputEdit != null) {
            KeyboardUtils.hideSoftInput(fragment.getActivity(), fragment.inputEdit);
        }
        if (!fragment.isHidden()) {
            Logger2.info(this, "SuggestClassifyDetailedFragment is not hideSuggestClassifyDetailed");
            ((SuggestActivity)fragment.getActivity()).hideSuggestClassifyDetailed();
            handled = true;
        } else {
            Logger2.info(this, "SuggestClassifyDetailedFragment is hideSuggestClassifyDetailed");
        }
        return handled;
    }
}
