/*
 * Builds one tab view per pager page into a row whose children line up with page positions, and
 * draws an underline below the current tab. setViewPager must come first, because it installs
 * PageListener and builds the tabs, and the other methods read the pager. A tab tap goes through
 * selectTab, which may be vetoed, then notifies the scroll listener around setCurrentItem and the
 * select listener last. The pager's callbacks reach PageListener, which moves the underline,
 * restyles the tabs, centres the selected one and passes each callback on to the delegate.
 */
package com.yy.mobile.ui.widget;

import com.duowan.mobile.jlmusic.R;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The tabs of a ViewPager in a row, with a line under the current tab that follows the paging.
 * An adapter that is a {@link TabViewProvider} makes its own tab views; otherwise each tab is its
 * page title.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /** Told around the page switch that a tab tap makes. */
    public interface OnPageScrollListener {
        void onSwitchIntercept(int from, int to);

        void onSwitchInterceptPost(int from, int to);
    }

    public static class OnPageScrollListenerAdapter implements OnPageScrollListener {
        @Override
        public void onSwitchIntercept(int from, int to) {
        }

        @Override
        public void onSwitchInterceptPost(int from, int to) {
        }
    }

    /** Set when a tab is tapped, so the page listener can tell a tap from a swipe; it clears it. */
    public boolean titleBarClicked;
    /** Whether the category menu over the strip is open. */
    public boolean expanded;
    /**
     * The strip's only child; child i is the tab for page i, which getTabView and onDraw rely on.
     */
    private final LinearLayout tabsContainer;
    /**
     * Starts in the selected text color. Later setSelectedTextColor calls leave it unchanged; only
     * setIndicatorColor changes it.
     */
    private final Paint indicatorPaint = new Paint();
    /**
     * Two density-independent pixels converted to pixels, for example 6 at a density of 3.
     */
    private final int indicatorHeight;
    /**
     * Null until setViewPager. notifyDataSetChanged and selectTab dereference it, while
     * updateTabStyles treats null as no selection.
     */
    private ViewPager pager;
    /**
     * Set through the strip rather than the pager, since setViewPager gives the pager the strip's
     * own listener, and a pager listener set later would replace it.
     */
    private ViewPager.OnPageChangeListener delegatePageListener;
    private TabSelectListener tabSelectListener;
    private TabSelectIterceptor tabSelectInterceptor;
    private OnPageScrollListener pageScrollListener;
    /**
     * When set, it decides the colors of all tabs, and the two built-in colors are not applied.
     */
    private TabStateListener textColorCallback;
    private TabTextSizeProvider textSizeProvider;
    /**
     * Page and fraction from the last onPageScrolled; the fraction runs from 0 to 1 toward the
     * next page and places the underline.
     */
    private int currentPosition;
    private float currentOffset;
    private int selectedTextColor = 0xff3399ff;
    private int unselectedTextColor = 0xff666666;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport stretches the row to the strip's width when the tabs fit, so the equal
        // weights share the whole width.
        setFillViewport(true);
        // View groups skip onDraw by default, and the underline is drawn there.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        indicatorPaint.setColor(selectedTextColor);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * A pager without an adapter yet gives no tabs; notifyDataSetChanged must then be called once
     * the adapter is set.
     */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.setOnPageChangeListener(new PageListener());
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        // Rebuilds every tab, so earlier tab views, with any dots or tips shown on them, are
        // replaced.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            // A TabViewProvider that returns null for a position falls back to a centred TextView
            // with the page title.
            View tab = adapter instanceof TabViewProvider ? ((TabViewProvider) adapter).createTabView(i) : null;
            if (tab == null) {
                TextView text = new TextView(getContext());
                text.setText(adapter.getPageTitle(i));
                text.setGravity(Gravity.CENTER);
                tab = text;
            }
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(position);
                }
            });
            // Zero width with weight 1 gives each tab an equal share: 4 tabs on a 1080-pixel strip
            // get 270 pixels each.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // The offset keeps its old value until the next onPageScrolled sets both.
        currentPosition = pager.getCurrentItem();
        updateTabStyles();
    }

    private void selectTab(int position) {
        // A vetoed tap changes no page and reaches no other listener, only onInterceptClick.
        if (tabSelectInterceptor != null && tabSelectInterceptor.isIntercept(position)) {
            tabSelectInterceptor.onInterceptClick(position);
            return;
        }
        // Tapping the tab already shown still calls the scroll and select listeners.
        int from = pager.getCurrentItem();
        // Set before setCurrentItem, so listener callbacks fired by the page change already see
        // the tap.
        titleBarClicked = true;
        if (pageScrollListener != null) {
            pageScrollListener.onSwitchIntercept(from, position);
        }
        pager.setCurrentItem(position);
        if (pageScrollListener != null) {
            pageScrollListener.onSwitchInterceptPost(from, position);
        }
        if (tabSelectListener != null) {
            tabSelectListener.onSelect(position);
        }
    }

    private void updateTabStyles() {
        // Before setViewPager the selection is -1, so every tab gets the unselected style.
        int selected = pager == null ? -1 : pager.getCurrentItem();
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View tab = tabsContainer.getChildAt(i);
            if (textColorCallback != null) {
                textColorCallback.onTextColorChanged(i == selected, tab);
            } else if (tab instanceof TextView) {
                ((TextView) tab).setTextColor(i == selected ? selectedTextColor : unselectedTextColor);
            }
            // Sizes are in pixels per position and apply only to TextView tabs, while the color
            // callback gets every tab view.
            if (tab instanceof TextView && textSizeProvider != null) {
                ((TextView) tab).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeProvider.getTextSize(i));
            }
        }
    }

    public View getTabView(int position) {
        // Returns null for a position outside the row, which onDraw relies on when the current tab
        // is the last.
        return position >= 0 && position < tabsContainer.getChildCount() ? tabsContainer.getChildAt(position) : null;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        delegatePageListener = listener;
    }

    public void setOnTabSelectListener(TabSelectListener listener) {
        tabSelectListener = listener;
    }

    public void setTabSelectListener(TabSelectListener listener) {
        setOnTabSelectListener(listener);
    }

    public void setTabSelectInterceptor(TabSelectIterceptor interceptor) {
        tabSelectInterceptor = interceptor;
    }

    public void setOnPageScrollListener(OnPageScrollListener listener) {
        pageScrollListener = listener;
    }

    public void setTextColorCallback(TabStateListener callback) {
        textColorCallback = callback;
        updateTabStyles();
    }

    public void setTabTextColorCallback(TabFocusListener callback) {
        // The callback is stored as a TabStateListener and behaves exactly as in
        // setTextColorCallback.
        setTextColorCallback(callback);
    }

    public void setTextSizeProvider(TabTextSizeProvider provider) {
        textSizeProvider = provider;
        updateTabStyles();
    }

    public void setTabTextSizeCallback(TabSizeProvider provider) {
        setTextSizeProvider(provider);
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
        updateTabStyles();
    }

    public void setUnselectedTextColor(int color) {
        unselectedTextColor = color;
        updateTabStyles();
    }

    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    public void setupIndicator() {
        // The underline reads its color and place only when drawn, so a redraw is all that setting
        // it up needs; initIndicator and resetIndicatorStyle do the same.
        invalidate();
    }

    public void initIndicator() {
        setupIndicator();
    }

    public void resetIndicatorStyle() {
        setupIndicator();
    }

    public void setupTabStyle() {
        updateTabStyles();
    }

    public void initTabStyle() {
        setupTabStyle();
    }

    public void resetTabStyle() {
        setupTabStyle();
    }

    /** Shows the view dotId inside the tab view at position. */
    public void showTabDot(int position, String tabTitle, int dotId) {
        View tab = getTabView(position);
        // Does nothing when the position has no tab or its view has no child with dotId.
        View dot = tab == null ? null : tab.findViewById(dotId);
        if (dot != null) {
            dot.setVisibility(VISIBLE);
        }
    }

    /**
     * Shows a tab's tip text in the tab view's text_live_tip, when it has one, and hands the text
     * and count to the TabSelectListener to show in that tab's view.
     */
    public void setTabTip(int position, String text, int num) {
        View tip = getTabView(position) == null ? null : getTabView(position).findViewById(R.id.text_live_tip);
        if (tip instanceof TextView) {
            ((TextView) tip).setText(text);
        }
        // The listener is called even when the position has no tab view, and then gets null for
        // it.
        if (tabSelectListener != null) {
            tabSelectListener.onBindTabView(position, text, num, getTabView(position));
        }
    }

    public void setTabHasMessage(int position, String text, int num) {
        setTabTip(position, text, num);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = getTabView(currentPosition);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = getTabView(currentPosition + 1);
        // Between pages, both edges move toward the next tab by the offset. Tab 0 at 0 to 270, tab
        // 1 at 270 to 540 and offset 0.5 give an underline from 135 to 405.
        if (next != null && currentOffset > 0) {
            left += (next.getLeft() - left) * currentOffset;
            right += (next.getRight() - right) * currentOffset;
        }
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
    }

    private class PageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // position is the left page during a drag, so the offset always moves the underline
            // toward position + 1.
            currentPosition = position;
            currentOffset = positionOffset;
            invalidate();
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            updateTabStyles();
            View tab = getTabView(position);
            if (tab != null) {
                // Centres the tab. In a 1080-pixel strip, a 270-pixel tab at 810 gives 810 - 405 =
                // 405, and the scroll view keeps the target within its scroll range.
                smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
            }
            if (delegatePageListener != null) {
                delegatePageListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrollStateChanged(state);
            }
        }
    }
}
