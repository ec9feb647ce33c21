package com.yy.mobile.ui.channel;

import com.duowan.mobile.jlmusic.R;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.yy.mobile.ui.sharpgirls.WebViewFragment;
import com.yy.mobile.util.pref.SharedPrefs;

/**
 * Switches the chat fragment between its first two revenue web pages, each a child WebViewFragment
 * found by its act tag. It returns early when the fragment is detached, has no activity, or the
 * wv_fragment view is missing. With fewer than two acts it hides the helper bar.
 */
final class RevenueTabSwitchListener implements View.OnClickListener {
    final ChatFragment fragment;

    RevenueTabSwitchListener(ChatFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if(this.fragment.isDetached() || this.fragment.getActivity() == null || this.fragment.getActivity().findViewById(R.id.wv_fragment) == null) {
            return;
        }

        if((this.fragment.revenueActs != null) && (this.fragment.revenueActs.size() >= 2)) {
            // The first switch ever only records the pref; from the second switch on, a visible
            // helper text is hidden.
            if(SharedPrefs.getInstance().getBoolean("channel_switch_action", false)) {
                if((this.fragment.helperText != null) && (this.fragment.helperText.getVisibility() == 0)) {
                    this.fragment.helperText.setVisibility(8);
                }
            }
            else {
                SharedPrefs.getInstance().putBoolean("channel_switch_action", true);
            }

            WebViewFragment firstFragment = ((WebViewFragment)this.fragment.getChildFragmentManager().findFragmentByTag(this.fragment.revenueActs.get(0).actTag));
            WebViewFragment secondFragment = ((WebViewFragment)this.fragment.getChildFragmentManager().findFragmentByTag(this.fragment.revenueActs.get(1).actTag));
            if((firstFragment != null) && (secondFragment != null)) {
                FragmentTransaction transaction = this.fragment.getChildFragmentManager().beginTransaction();
                // The currently shown page is hidden and the other one shown. If both are already
                // hidden, neither branch runs and an empty transaction is committed.
                if(!secondFragment.isHidden()) {
                    transaction.hide(secondFragment).show(firstFragment);
                }
                else if(!firstFragment.isHidden()) {
                    transaction.hide(firstFragment).show(secondFragment);
                }

                // commitAllowingStateLoss does not throw if the activity has already saved its
                // state.
                transaction.commitAllowingStateLoss();
            }
        }
        else {
            this.fragment.helperBar.setVisibility(8);
        }
    }
}
