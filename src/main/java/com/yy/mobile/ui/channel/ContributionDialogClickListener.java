/*
 * Click handler on the contribution list that shows a message through the fragment's dialog
 * manager, passing the contribution prompt string and the how-to-gain-contribution string as its
 * two texts.
 */
package com.yy.mobile.ui.channel;

import com.duowan.mobile.jlmusic.R;
import android.view.View;

final class ContributionDialogClickListener implements View.OnClickListener {
    final ContributionListFragment fragment;

    ContributionDialogClickListener(ContributionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.getDialogManager().showMessage(fragment.getString(R.string.contribution_prompt), fragment.getString(R.string.how_to_gain_contribution));
    }
}
