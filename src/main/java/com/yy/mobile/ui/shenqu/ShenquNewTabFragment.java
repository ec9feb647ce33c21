/*
 * Switches between two child lists under a two-button bar. show(0) puts a new
 * ShenquNewHotListFragment into the container and show(1) a new ShenquNewListFragment, both built
 * with this fragment's own arguments. onCreateView inflates the layout, hooks up both buttons, and
 * opens the first list. Showing and hiding the bar goes through the hideTabBar and showTabBar
 * runnables, which are posted to the bar view so they run later on its message queue.
 */
package com.yy.mobile.ui.shenqu;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.duowan.mobile.jlmusic.R;

/**
 * The "new" tab: a bar with two buttons over either the hot new works (ShenquNewHotListFragment)
 * or all new works by date (ShenquNewListFragment). The bar hides while a list is scrolled down.
 */
public class ShenquNewTabFragment extends ShenquBaseFragment {
    /**
     * Null until onCreateView runs; before then, hideTabBar and showTabBar do nothing.
     */
    View tabBar;
    private TextView hotButton;
    private TextView newButton;
    /**
     * The last fragment given to the transaction, set right after the commit call and before the
     * commit actually runs.
     */
    private Fragment lastFragment;
    /**
     * Built once per fragment and reused, so repeated posts hand over the same Runnable objects.
     */
    private final Runnable hideTabBar = new HideTabBarRunnable(this);
    private final Runnable showTabBar = new ShowTabBarRunnable(this);

    public static ShenquNewTabFragment newInstance(Bundle args) {
        ShenquNewTabFragment fragment = new ShenquNewTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.shenqu_newtop_layout, container, false);
        tabBar = view.findViewById(R.id.shenqu_newtab_bar);
        hotButton = (TextView) view.findViewById(R.id.shenqu_newtab_hot);
        newButton = (TextView) view.findViewById(R.id.shenqu_newtab_new);
        View.OnTouchListener touch = new ShenquNewTabTouchListener(this);
        hotButton.setOnTouchListener(touch);
        newButton.setOnTouchListener(touch);
        hotButton.setOnClickListener(v -> show(0));
        newButton.setOnClickListener(v -> show(1));
        show(0);
        return view;
    }

    /** 0 shows the hot new works, 1 all new works. */
    void show(int which) {
        hotButton.setSelected(which == 0);
        newButton.setSelected(which == 1);
        // Each call creates a new list, so switching tabs drops the old list's pages, and the new
        // list asks again from page 1 in its onCreateView.
        Fragment fragment = which == 0 ? ShenquNewHotListFragment.newInstance(getArguments())
                : ShenquNewListFragment.newInstance(getArguments());
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.shenqu_newtab_container, fragment);
        // commitAllowingStateLoss lets the switch go through even after the host's state has been
        // saved, but the change is then not kept in that saved state.
        transaction.commitAllowingStateLoss();
        lastFragment = fragment;
        // Every switch brings the bar back, even if the previous list had hidden it.
        showTabBar();
    }

    /** The list shown now. */
    public Fragment getLastFragment() {
        return lastFragment;
    }

    void hideTabBar() {
        if (tabBar != null) {
            // Posting defers the change to the bar's message queue instead of applying it during
            // the current call.
            tabBar.post(hideTabBar);
        }
    }

    void showTabBar() {
        if (tabBar != null) {
            tabBar.post(showTabBar);
        }
    }
}
