/*
 * Lets a pager's saved state be restored without crashing when the superclass restore throws
 * IllegalStateException. Whatever the superclass had already restored before the throw is kept,
 * because nothing is rolled back.
 */
package android.support.v4.app;

import android.os.Parcelable;

/**
 * The app's FragmentStatePagerAdapter. Saved pages whose fragments no longer exist (the tabs
 * changed before the restore) are dropped instead of failing the restore.
 */
public abstract class FixedFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    public FixedFragmentStatePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        try {
            // The catch takes any IllegalStateException from the restore, not only the case of a
            // missing fragment.
            super.restoreState(state, loader);
        } catch (IllegalStateException e) {
            // a saved page's fragment is gone: the pages are made afresh by getItem
        }
    }
}
