/*
 * Adds a typed accessor for the hosting activity to the shared fragment base.
 */
package com.yy.mobile.ui.shenqu;

import com.yy.mobile.ui.BaseFragment;

/**
 * The base of the short-video fragments.
 */
public class ShenquBaseFragment extends BaseFragment {

    /** The activity, as the type the fragment knows it lives in. */
    public <T> T getActivity(Class<T> activityClass) {
        // Class.cast throws ClassCastException for a host of another type and passes null through
        // while the fragment is detached.
        return activityClass.cast(getActivity());
    }
}
