/*
 * Resets the contribution fragment's pendingProfileUid to 0 whenever the attached dialog is
 * dismissed, whether by a button, the back key or a cancel.
 */
package com.yy.mobile.ui.channel;

import android.content.DialogInterface;

final class ContributionDismissListener implements DialogInterface.OnDismissListener {
    final ContributionListFragment fragment;

    ContributionDismissListener(ContributionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.fragment.pendingProfileUid = 0;
    }
}
