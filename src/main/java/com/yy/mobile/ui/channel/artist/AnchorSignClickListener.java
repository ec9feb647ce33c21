/*
 * Click handler for the anchor sign-record button: a logged-in user triggers a statistics report
 * and opens the sign-in records page with their own uid as owUid, and anyone else is sent to
 * login.
 */
package com.yy.mobile.ui.channel.artist;

import android.content.Context;
import android.view.View;

import com.yy.mobile.ui.utils.ActivityNavigator;
import com.garvato.core.ApiUrls;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.statistic.StatisticsClient;

final class AnchorSignClickListener implements View.OnClickListener {
    final AnchorSignFragment fragment;
    AnchorSignClickListener(AnchorSignFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onClick(View v){
        if (fragment.isLogined()) {
            CoreManager.getCore(StatisticsClient.class).report(CoreManager.getCore(IAuthCore.class).getUserId(),"0503","0005");
            // The owUid parameter is appended with "?", so the base URL is expected to have no
            // query string of its own.
            String anchorSignURL = ApiUrls.signInRecords4Anchor + "?owUid=" + CoreManager2.getAuthCore().getUserId();
            ActivityNavigator.openWebPage(fragment.getActivity(), anchorSignURL);
        } else {
            ActivityNavigator.toLogin((Context) fragment.getActivity());
        }
    }
}
