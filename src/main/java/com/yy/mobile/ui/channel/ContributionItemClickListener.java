/*
 * Opens the profile of a tapped entry in the contribution list. It reads the row's RichestTopItem,
 * checks the network, and uses the fragment's pendingProfileUid to ignore repeated taps on the
 * same user. The profile comes from the ProfileCore cache when present; otherwise it is requested
 * and a loading dialog is shown.
 */
package com.yy.mobile.ui.channel;

import com.duowan.mobile.jlmusic.R;
import android.view.View;
import android.widget.AdapterView;

import com.garvato.core.CoreManager2;
import com.garvato.core.channel.richesttop.RichestTopItem;
import com.garvato.core.profile.ProfileCore;

final class ContributionItemClickListener implements AdapterView.OnItemClickListener {
    final ContributionListFragment fragment;

    ContributionItemClickListener(ContributionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object o = parent.getAdapter().getItem(position);

        // Rows that are not a RichestTopItem, or whose uid is 0 or below, clear the pending uid,
        // so the next valid tap is never taken as a repeat.
        if (!(o instanceof RichestTopItem) || ((RichestTopItem) o).uid <= 0) {
            fragment.pendingProfileUid = 0;
            return;
        }
        long uid = ((RichestTopItem) o).uid;

        if (!fragment.checkNetToast()) {
            return;
        }

        if (fragment.pendingProfileUid == uid) {
            return;
        }

        fragment.pendingProfileUid = uid;

        if (CoreManager2.getCore(ProfileCore.class).getCachedProfileInfo(uid) != null) {
            fragment.onRequestProfile(CoreManager2.getCore(ProfileCore.class).getCachedProfileInfo(uid));
        } else {
            CoreManager2.getCore(ProfileCore.class).requestProfile(uid);
            fragment.getContext();
            fragment.loadingDialog.showProgress(fragment.getString(R.string.str_loading_profile),
                    true,
                    fragment.dismissListener);
        }
    }
}
