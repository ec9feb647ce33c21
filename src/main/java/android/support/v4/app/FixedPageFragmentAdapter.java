/*
 * Records which PagerFragment each pager position currently shows, so other code can reach a live
 * page by position. Entries are added when the pager instantiates an item and removed when it
 * destroys one.
 */
package android.support.v4.app;

import android.util.SparseArray;
import android.view.ViewGroup;

import com.yy.mobile.ui.widget.pager.PagerFragment;

/**
 * The pager adapter of PagerFragment pages. It keeps the page fragment of each position alive in
 * the pager, so that SelectedViewPager can tell a page when it is selected and left.
 */
public abstract class FixedPageFragmentAdapter extends FixedFragmentStatePagerAdapter {

    /**
     * Holds only positions that are between instantiateItem and destroyItem; the pager itself
     * decides which positions are kept.
     */
    private final SparseArray<PagerFragment> pages = new SparseArray<PagerFragment>();

    public FixedPageFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public abstract PagerFragment getItem(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass either returns a fragment it already holds or makes a new one through
        // getItem; the instanceof check also skips a null result.
        Object page = super.instantiateItem(container, position);
        if (page instanceof PagerFragment) {
            pages.put(position, (PagerFragment) page);
        }
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removed before the superclass destroys the fragment, so getPage never returns a page
        // that is being torn down.
        pages.remove(position);
        super.destroyItem(container, position, object);
    }

    /**
     * Returns null for a position the pager has not instantiated or has already destroyed.
     */
    public PagerFragment getPage(int position) {
        return pages.get(position);
    }
}
