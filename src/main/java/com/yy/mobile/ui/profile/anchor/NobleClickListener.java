/*
 * Click handler that opens a noble web page for the anchor shown in an AnchorDocumentFragment. If
 * checkNetToast returns false the click stops there, and a logged-out user is sent to login. When
 * the viewer is the anchor, nothing happens. Otherwise EntIdentity builds the page URL from the
 * anchor uid, the current channel's top and sub ids, and the viewer's uid.
 */
package com.yy.mobile.ui.profile.anchor;

import android.content.Context;
import android.view.View;

import com.yy.mobile.ui.utils.ActivityNavigator;
import com.garvato.core.ApiUrls;
import com.garvato.core.CoreManager2;
import com.garvato.core.noble.EntIdentity;
import com.duowan.mobile.uauth.TicketManager;

final class NobleClickListener implements View.OnClickListener{
    final AnchorDocumentFragment fragment;

    NobleClickListener(final AnchorDocumentFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        // When checkNetToast returns false, the click does nothing further.
        if (this.fragment.checkNetToast()) {
            if (this.fragment.isLogined()) {
                // A click on the logged-in user's own profile ends here and opens no page.
                if (this.fragment.anchorUid == CoreManager2.getAuthCore().getUserId()) {
                    return;
                }

                String nobleUrl = ApiUrls.cherishChannelIndex + "?ticket=" + TicketManager.getTicket() + "&piUid=" + this.fragment.anchorUid + "&topSid=0&subSid=0&inChannel=0";
                // needsNobleRenew chooses the entry: false builds the open_noble page and true
                // builds the channelNobleRecharge page. Both get the same anchor, channel and
                // viewer ids.
                if (!EntIdentity.needsNobleRenew()) {
                    nobleUrl = EntIdentity.buildWebUrl(EntIdentity.WebEntry.open_noble, this.fragment.anchorUid, CoreManager2.getChannelCore().getCurrentChannelInfo().topSid, CoreManager2.getChannelCore().getCurrentChannelInfo().subSid, CoreManager2.getAuthCore().getUserId());
                } else {
                    nobleUrl = EntIdentity.buildWebUrl(EntIdentity.WebEntry.channelNobleRecharge, this.fragment.anchorUid, CoreManager2.getChannelCore().getCurrentChannelInfo().topSid, CoreManager2.getChannelCore().getCurrentChannelInfo().subSid, CoreManager2.getAuthCore().getUserId());
                }

                ActivityNavigator.openWebPage(this.fragment.getActivity(), nobleUrl);
            } else {
                // Logged-out users are routed to the login screen instead of the web page.
                ActivityNavigator.toLogin((Context) this.fragment.getActivity());
            }
        }

    }
}
