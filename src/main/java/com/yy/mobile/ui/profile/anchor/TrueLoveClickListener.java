/*
 * Click handler that opens a true love web page for the anchor shown in an AnchorDocumentFragment.
 * If checkNetToast returns false it does nothing, and it sends a logged-out user to login. It also
 * ignores a viewer who is the anchor. The page depends on whether TrueLoveInfo has a record for
 * the anchor: a recharge page if so, an open page if not. Each URL is built from the current
 * channel's top and sub ids and the viewer's uid.
 */
package com.yy.mobile.ui.profile.anchor;

import android.content.Context;
import android.view.View;

import com.duowan.mobile.uauth.TicketManager;
import com.yy.mobile.ui.utils.ActivityNavigator;
import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ApiUrls;
import com.garvato.core.CoreManager2;
import com.garvato.core.noble.EntIdentity;
import com.garvato.core.truelove.TrueLoveInfo;

final class TrueLoveClickListener implements View.OnClickListener{
    final AnchorDocumentFragment fragment;
    TrueLoveClickListener(AnchorDocumentFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View v) {
        Logger2.info(this, "loveLayout.setOnClickListener===");
        if (fragment.checkNetToast()) {
            if (fragment.isLogined()) {
                // Clicks on the logged-in user's own profile stop here with no page opened.
                if (fragment.anchorUid == CoreManager2.getAuthCore().getUserId()) {
                    return;
                }
                String NobleUrl = ApiUrls.cherishChannelIndex + "?ticket=" + TicketManager.getTicket() +
                    "&piUid=" + fragment.anchorUid + "&topSid=0&subSid=0&inChannel=0";
                // hasRecord takes a Uint32, so the long anchorUid is converted before the lookup.
                if(TrueLoveInfo.hasRecord(Uint32.toUInt(fragment.anchorUid))) {
                    NobleUrl = EntIdentity.buildWebUrl(EntIdentity.WebEntry.channelTrueLoveRecharge, fragment.anchorUid, CoreManager2.getChannelCore().getCurrentChannelInfo().topSid, CoreManager2.getChannelCore().getCurrentChannelInfo().subSid, CoreManager2.getAuthCore().getUserId());
                }else{
                    NobleUrl = EntIdentity.buildWebUrl(EntIdentity.WebEntry.channelTrueLoveOpen, fragment.anchorUid, CoreManager2.getChannelCore().getCurrentChannelInfo().topSid, CoreManager2.getChannelCore().getCurrentChannelInfo().subSid, CoreManager2.getAuthCore().getUserId());
                }
                        ActivityNavigator.openWebPage(fragment.getActivity(),NobleUrl);
                    }else {
                        // Without a login, the user is taken to the login screen and no page
                        // opens.
                        ActivityNavigator.toLogin((Context) fragment.getActivity());
                    }
                }
            }
        }
