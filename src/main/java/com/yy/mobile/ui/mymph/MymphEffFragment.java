/*
 * Shows one queued combo-gift notice at a time. restart drops any pending hide, takes the next
 * item from the gift container, fades its text in, then schedules hideTask. hideTask hides the
 * fragment in its own transaction. The fragment's handler is the shared clock, and onDestroyView
 * removes a pending hide so it cannot run after the view is gone.
 */
package com.yy.mobile.ui.mymph;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import com.duowan.mobile.jlmusic.R;
import com.garvato.core.CoreManager;
import com.garvato.core.gift.IGiftCore;
import com.garvato.core.gift.UnionGiftItem;
import com.yy.mobile.ui.BaseFragment;

/**
 * The room's effect for a song-invite combo gift: each restart plays the next queued one
 * (GiftQueueManager's send queue) for a few seconds, then the panel hides itself.
 */
public class MymphEffFragment extends BaseFragment {

    /**
     * How long a notice stays, counted from the restart that showed it.
     */
    static final long SHOW_MILLIS = 3000L;

    private TextView effText;
    private final Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            // The fragment may be detached or already hidden when the delayed task runs;
            // commitAllowingStateLoss lets the hide go through after the activity has saved its
            // state.
            if (isAdded() && !isHidden()) {
                getFragmentManager().beginTransaction().hide(MymphEffFragment.this).commitAllowingStateLoss();
            }
        }
    };

    public static MymphEffFragment newInstance() {
        return new MymphEffFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_mymph_eff, container, false);
        effText = (TextView) root.findViewById(R.id.mymph_eff_text);
        return root;
    }

    /** Plays the next queued combo gift; with none queued the panel hides at once. */
    public void restart() {
        // Cancelling first means a new restart extends the display: a restart at 0 ms and another
        // at 2000 ms hide at 5000 ms, not 3000 ms.
        getHandler().removeCallbacks(hideTask);
        UnionGiftItem item = CoreManager.getCore(IGiftCore.class).getGiftContainer().pollUnionSend();
        // effText is null before onCreateView, so a restart before the view exists only posts the
        // hide.
        if (item == null || effText == null) {
            getHandler().post(hideTask);
            return;
        }
        // A sender with a null or empty name is shown by its numeric id instead.
        String from = item.fromName == null || item.fromName.length() == 0 ? String.valueOf(item.fromId) : item.fromName;
        effText.setText(getString(R.string.mymph_eff_text, from));
        AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(500L);
        effText.startAnimation(fadeIn);
        getHandler().postDelayed(hideTask, SHOW_MILLIS);
    }

    @Override
    public void onDestroyView() {
        getHandler().removeCallbacks(hideTask);
        super.onDestroyView();
    }
}
