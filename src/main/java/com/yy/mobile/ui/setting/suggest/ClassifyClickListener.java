/*
 * Handles clicks on the category screen's feedbackEntry view. It asks SuggestActivity to show the
 * detailed fragment with a null category, which gives the free-text form.
 */
package com.yy.mobile.ui.setting.suggest;

import android.view.View;

final class ClassifyClickListener implements View.OnClickListener {
    final SuggestClassifyFragment fragment;

    ClassifyClickListener(SuggestClassifyFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onClick(View v) {
        if ((fragment.checkActivityValid()) && fragment.checkActivityValid()) {
            ((SuggestActivity) fragment.getActivity()).showSuggestClassifyDetailed(null);
        }
    }
}
