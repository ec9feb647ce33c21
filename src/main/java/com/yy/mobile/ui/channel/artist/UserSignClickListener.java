/*
 * Click handler for the user fragment's rank area: a logged-in user triggers a statistics report
 * and opens the sign-in rankings page with the fragment's currentUid as owUid, and anyone else is
 * sent to login.
 */
package com.yy.mobile.ui.channel.artist;

import android.content.Context;
import android.view.View;

import com.yy.mobile.ui.utils.ActivityNavigator;
import com.garvato.core.ApiUrls;
import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.statistic.StatisticsClient;

final class UserSignClickListener implements View.OnClickListener {
    final UserSignFragment fragment;
    UserSignClickListener(UserSignFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onClick(View v){
        if (fragment.isLogined()) {
            CoreManager.getCore(StatisticsClient.class).report(CoreManager.getCore(IAuthCore.class).getUserId(),"0503","0004");
            // currentUid stays 0 until onArtistSignInfo stores an artist uid, so an early click
            // sends owUid=0.
            String anchorSignURL = ApiUrls.signInRankings + "?owUid=" + fragment.currentUid;
            ActivityNavigator.openWebPage(fragment.getActivity(), anchorSignURL);
        } else {
            ActivityNavigator.toLogin((Context) fragment.getActivity());
        }
    }
}
