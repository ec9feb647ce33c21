package com.yy.mobile.ui.home;

import com.duowan.mobile.jlmusic.R;
import com.yy.mobile.ui.widget.dialog.ThreeButtonDialogListener;

/**
 * Three-button dialog handler. Each choice passes its own code to LivingFragment.reportHomeClick. The
 * first choice goes to the user page, the second finishes the activity.
 */
final class LivingDialogListener implements ThreeButtonDialogListener {
    final LivingFragment fragment;

    LivingDialogListener(LivingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFirstButtonClick() {
        ((MainActivity) this.fragment.getActivity()).goToPage(R.id.user);
        LivingFragment.reportHomeClick("0003");
    }

    @Override
    public final void onSecondButtonClick() {
        LivingFragment.reportHomeClick("0002");
        this.fragment.getActivity().finish();
    }

    @Override
    public final void onCancel() {
        LivingFragment.reportHomeClick("0001");
    }
}
