/*
 * Shows the logged-in anchor's day sign count. A query for the current user is sent when the view
 * is created and again each time the fragment is shown after being hidden. The reply arrives in
 * onAnchorDaySignCount, which writes dayCount into signCountView only for a successful result
 * whose rescode equals the current user id. The button passes clicks to AnchorSignClickListener.
 */
package com.yy.mobile.ui.channel.artist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.duowan.mobile.jlmusic.R;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ClientEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.artist.AnchorSignRecord;
import com.garvato.core.artist.ArtistCore;
import com.garvato.core.artist.IArtistClient;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AnchorSignFragment extends BaseFragment
{
    private View rootView;
    private TextView signCountView;
    private Button signButton;

    public static AnchorSignFragment newInstance()
    {
        return new AnchorSignFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.layout_artist_sign_anchor, container, false);
        signCountView = (TextView) rootView.findViewById(R.id.sign_count);
        signButton = (Button) rootView.findViewById(R.id.sign_ui_btn);
        signButton.setOnClickListener(new AnchorSignClickListener(this));
        HashSet<Uint32> uids= new HashSet<Uint32>();
        // The uid set and extend string are empty; the current user id alone selects the anchor.
        CoreManager.getCore(ArtistCore.class).queryAnchorDaySignCount(CoreManager2.getAuthCore().getUserId(), uids, "");
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Called when a parent transaction hides or shows this fragment, so each reshow fetches a
        // fresh count.
        if (!hidden) {
        	HashSet<Uint32> uids= new HashSet<Uint32>();
        	CoreManager.getCore(ArtistCore.class).queryAnchorDaySignCount(CoreManager2.getAuthCore().getUserId(), uids, "");
        }
    }
    
    /**
     * @param code 0为成功
     */
    @ClientEvent(value = IArtistClient.class)
    public void onAnchorDaySignCount(int code, int requestId, long rescode, Set<Uint32> owuid,
                                     String extendInfo, Map<Uint32, AnchorSignRecord> daycounts, String reason) {
        if (code == 0) {
            // The map is keyed by Uint32, so rescode is converted with Uint32.toUInt for the
            // lookup.
            Logger2.info("kfw", "AnchorSignFragment onAnchorDaySignCount AnchorSignRecord=" + daycounts.get(Uint32.toUInt(rescode)).dayCount);
            if (CoreManager2.getAuthCore().getUserId() == rescode) {
                // Appending "" makes a string; setText with a bare int would be read as a resource
                // id.
                signCountView.setText(daycounts.get(Uint32.toUInt(rescode)).dayCount + "");
            }

        }
    }

}
