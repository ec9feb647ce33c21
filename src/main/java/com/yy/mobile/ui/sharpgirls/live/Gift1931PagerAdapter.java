/*
 * Splits the gift list into ViewPager pages of rowCount × columnCount cells: instantiateItem
 * builds each page row by row, and fillPage inflates one cell per gift and pads the rest. Each
 * cell carries a GiftDragTag holding its gift, icon views and a selected flag. Taps go through
 * onClick to selectGift, which records selectedGift, notifies pageListener and moves the selection
 * mark. setSentGiftId and fillPage can also pick the last-sent gift. setCompactMode changes the
 * grid size and uses pendingRefreshCount so that getItemPosition makes the pager rebuild its
 * pages.
 */
package com.yy.mobile.ui.sharpgirls.live;

import com.duowan.mobile.jlmusic.R;
import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.ui.gift.widget.DragLayout;
import com.yy.mobile.ui.gift.widget.OnDragListener;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.gift.GiftItem;
import com.garvato.core.sharpgirl.protocol.gift.SharpGiftInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

// pager adapter for gift panel
// each page displays a number of gift icons in grid layout
@SuppressLint("NewApi")
public class Gift1931PagerAdapter extends PagerAdapter implements View.OnClickListener {

    public final int pageColumns = 6;
    public final int pageRows = 6;

    /**
     * Compact mode doubles smallPageColumns, so a compact page is one row of 6 cells.
     */
    public final int smallPageColumns = 3;
    public final int smallPageRows = 1;

    /**
     * These defaults give 3 × 6 = 18 gifts per page. updateLayoutMode recomputes all three fields
     * whenever the mode changes.
     */
    private int rowCount = 3;
    private int columnCount = 6;
    private int itemsPerPage = columnCount * rowCount;

    // number of pending page refreshes, used by getItemPosition() method
    private int pendingRefreshCount = 0;

    // selected gift
    private GiftItem selectedGift;

    // gift in accordance to the last-sent gift id
    private long sentGiftId;

    // event listener for gift selection
    private GiftSelectCallback pageListener;
    GiftDropCallback selectListener;

    // event listener for gift long click
    View.OnLongClickListener itemLongClickListener;

    // currently selected gift item view
    private View selectedView;

    private Context context;

    private List<SharpGiftInfo> gifts;

    LayoutInflater inflater;

    private int itemWidth;
    private int itemHeight;

    /**
     * Width 0 with weight 1 gives every cell, blank or not, an equal share of the row width. This
     * single instance is shared by all cells.
     */
    private final LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f);

    // marks if single-row mode is enabled
    boolean compactMode;

    // the ID of the gift to be selected when gifts are set
    private int savedGiftId;


    /**
     * Remembered from the latest instantiateItem call so that setCompactMode can remove cached
     * page views from it.
     */
    private ViewGroup container;

    /**
     * dragGroup must be a DragLayout or contain one with id draglayout, because setDragListener is
     * called on whichever is found. The fields declared at the bottom of the class are initialized
     * here before the mode is applied.
     */
    public Gift1931PagerAdapter(Context context, boolean compactMode, View dragGroup) {
        super();
        this.compactMode = false;
        pendingRefreshCount = 0;
        this.gifts = new ArrayList<SharpGiftInfo>();
        enabled = true;
        dragLayout = null;

        emptyView = null;
        previewImage = null;
        pageViewRefs = new ArrayList<WeakReference<View>>();
        itemViews = new ArrayList<View>();
        dragListener = new GiftDragListener(this);
        itemClickLongListener = new GiftLongClickListener(this);

        this.inflater = LayoutInflater.from(context);
        this.context = context;
        itemWidth = this.context.getResources().getDimensionPixelSize(R.dimen.gift_item_width);
        itemHeight = this.context.getResources().getDimensionPixelSize(R.dimen.gift_item_height);
        // The compactMode parameter takes effect only here. The assignment above just resets the
        // field before updateLayoutMode sets it.
        updateLayoutMode(compactMode);

        if (dragGroup instanceof DragLayout) {
            this.dragLayout = (DragLayout) dragGroup;
        } else {
            this.dragLayout = (DragLayout) dragGroup.findViewById(R.id.draglayout);
        }
        this.dragLayout.setDragListener(dragListener);
    }

    public final void setPageListener(GiftSelectCallback listener) {
        this.pageListener = listener;
    }

    public final void setSelectListener(GiftDropCallback listener) {
        this.selectListener = listener;
    }

    public final void setItemLongClickListener(View.OnLongClickListener listener) {
        this.itemLongClickListener = listener;
    }

    // select the gift for the last-sent gift
    public final void setSentGiftId(long sentGiftId) {
        // A value of 0 or less stores the id but selects nothing.
        this.sentGiftId = sentGiftId;
        if (this.sentGiftId > 0) {
            long giftId = this.sentGiftId;

            // search the gift in displayed item views
            View targetView = null;
            View currentView;
            GiftDragTag tag;
            // Only itemViews is searched, and it holds only the cells of the most recently built
            // page. A gift on another page is marked by fillPage when that page is built.
            for (int i = 0; i < itemViews.size(); i++) {
                currentView = itemViews.get(i);
                if (currentView != null && currentView.getTag() != null) {
                    if (currentView.getTag() instanceof GiftDragTag) {
                        tag = (GiftDragTag) currentView.getTag();
                        if (tag.gift != null && tag.gift instanceof SharpGiftInfo) {
                            SharpGiftInfo gift = (SharpGiftInfo) tag.gift;
                            if (gift.uniqueId.longValue() == giftId) {
                                targetView = currentView;
                                break;
                            }
                        }
                    }
                }
            }

            // select the view for the last-sent gift
            if (targetView != null) {
                tag = (GiftDragTag) targetView.getTag();
                // Comparing against selectedView keeps a tap on the already selected cell from
                // hiding the mark it has just shown. The new mark is shown before the old one is
                // hidden.
                if (tag != null && tag.gift != null && selectedView != targetView) {
                    selectGift(tag.gift);
                    showSelectedMark(targetView);
                    if (selectedView != null) {
                        hideSelectedMark(selectedView);
                    }
                    selectedView = targetView;
                }
            }
        }
    }

    /**
     * Full mode gives 3 rows × 6 = 18 items per page. Compact mode gives 1 row × 6 = 6 items per
     * page.
     */
    private void updateLayoutMode(boolean compactMode) {
        if (compactMode) {
            this.rowCount = smallPageRows;
            this.columnCount = smallPageColumns * 2;
        } else {
            this.rowCount = 3;
            this.columnCount = pageColumns;
        }

        this.itemsPerPage = columnCount * rowCount;
        this.compactMode = compactMode;
    }

    // switch the rendering mode of the pager contents between compact and full sheet
    public final void setCompactMode(boolean compactMode) {
        if (this.compactMode != compactMode) {
            // remove contents of cached pages manually
            for (WeakReference<View> pageViewRef : pageViewRefs) {
                // Only pages built while in compact mode are recorded in pageViewRefs, so only
                // those are removed here.
                if (pageViewRef.get() != null && container != null) {
                    container.removeView(pageViewRef.get());
                }
            }
            updateLayoutMode(compactMode);
            // getCount is called after updateLayoutMode, so it counts pages under the new size.
            // For example, 20 gifts switched to compact gives ceil(20/6) = 4 forced refreshes.
            this.pendingRefreshCount = getCount();
            this.notifyDataSetChanged();
        }
    }

    // set up gift items to be displayed
    public final void setGifts(List<SharpGiftInfo> gifts) {
        // A null or empty input becomes a new empty list. Otherwise the list is copied, so later
        // changes to the caller's list do not reach the pager.
        this.gifts = StringUtils2.isEmpty(gifts) ? new ArrayList<SharpGiftInfo>() : new ArrayList<SharpGiftInfo>(gifts);
        // The gift saved in savedGiftId is restored only while nothing is selected. If several
        // gifts share that giftId, selectGift fires for each one and the last match wins.
        if (this.selectedGift == null) {
            for (SharpGiftInfo gift : this.gifts) {
                if (gift.giftId == savedGiftId) {
                    selectGift(gift);
                }
            }
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        final int itemCount = this.gifts.size();
        // Rounds up. For example, 20 gifts at 18 per page gives 2 pages, and 0 gifts gives 0
        // pages.
        return itemCount > 0 ? (int) Math.ceil(1.0 * itemCount / itemsPerPage) : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Each call while refreshes are pending reports the page as gone, so the pager destroys it
        // and calls instantiateItem again. Once the counter reaches 0, the default PagerAdapter
        // answer (unchanged) applies.
        if (this.pendingRefreshCount > 0) {
            this.pendingRefreshCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Logger2.info(this, "zhangsan, init page: %d", position);

        this.container = container;
        // init page layout
        final View view = this.inflater.inflate(R.layout.gift_page, null);
        LinearLayout legacyPage = (LinearLayout) view.findViewById(R.id.gift_page_layout);

        final LinearLayout.LayoutParams rowParams;
        if (this.compactMode) {
            rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    (int) this.context.getResources().getDimension(R.dimen.gift_page_compact_row_height));
        } else {
            // In full mode the row-height dimension, less one pixel, is divided evenly among the
            // rows.
            rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    (int) (this.context.getResources().getDimension(R.dimen.gift_page_row_height) - 1) / rowCount);
        }
        // Cleared per page, so itemViews ends up holding only the cells of the last page
        // instantiated.
        itemViews.clear();

        for (int rowIndex = 0; rowIndex < this.rowCount; rowIndex++) {
            // use a divider line to separate rows
            final View line = new View(this.context);
            line.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    this.context.getResources().getDimensionPixelSize(R.dimen.gift_row_divider)));
            line.setBackgroundColor(this.context.getResources().getColor(R.color.gift_box_gray_dark));
            legacyPage.addView(line);

            // fill item views in the row
            final LinearLayout rowView = new LinearLayout(this.context);
            rowView.setOrientation(LinearLayout.HORIZONTAL);
            rowView.setLayoutParams(rowParams);
            // The first gift index of this row. For example, in full mode page 1, row 2 starts at
            // 1 × 18 + 2 × 6 = 30.
            fillPage(rowView, position * itemsPerPage + rowIndex * columnCount);
            legacyPage.addView(rowView);
        }

        if (this.compactMode) {
            // weak references for gift page views
            this.pageViewRefs.add(new WeakReference<View>(view));
        }

        container.addView(view);

        return view;
    }

    // build a row of gift items starting at startIndex
    private void fillPage(LinearLayout layout, int startIndex) {
        // Fills at most columnCount cells, from startIndex up to but not including endIndex.
        final int endIndex = startIndex + this.columnCount;
        int loopIndex = startIndex;
        GiftItem giftItem;

        // gift icon view items
        View itemView;
        while (loopIndex < this.gifts.size() && loopIndex < endIndex) {
            itemView = this.inflater.inflate(R.layout.gift_item, null);

            // used to display the icon image of the gift
            final GiftDragTag tag = new GiftDragTag();
            tag.giftImage = (RecycleImageView) itemView.findViewById(R.id.image);
            tag.plainImage = (ImageView) itemView.findViewById(R.id.selectedImage);

            itemView.setTag(tag);
            itemView.setLayoutParams(this.itemLayoutParams);
            itemView.setOnClickListener(this);
            itemViews.add(itemView);

            giftItem = this.gifts.get(loopIndex);
            if (giftItem != null) {
                final GiftDragTag orgTag = (GiftDragTag) itemView.getTag();
                if (orgTag.gift != giftItem) {
                    // load gift images
                    ImageLoader.getInstance().loadImage(giftItem.picUrl, orgTag.giftImage, ImageOptions.defaultOptions(), R.drawable.ic_gift_default_icon);
                    // The cell's name and price (hundredths of a Y coin: 100 shows as "1.0币").
                    ((TextView) itemView.findViewById(R.id.desc)).setText(giftItem.name);
                    ((TextView) itemView.findViewById(R.id.price)).setText(((SharpGiftInfo) giftItem).price / 100.0 + "币");
                    orgTag.gift = giftItem;
                    itemView.setOnLongClickListener(itemClickLongListener);
                }

                // The last-sent gift takes precedence over the stored selection. Building its page
                // calls selectGift, so pageListener fires during page construction.
                if (this.sentGiftId > 0 && ((SharpGiftInfo) giftItem).uniqueId == this.sentGiftId) {
                    showSelectedMark(itemView);
                    selectGift(giftItem);
                    this.selectedView = itemView;
                } else if (selectedGift != null && orgTag.gift == selectedGift) {
                    showSelectedMark(itemView);
                    this.selectedView = itemView;
                }
            }

            layout.addView(itemView);
            loopIndex++;
        }
        // fill remaining cells with empty views
        while (loopIndex < endIndex) {
            itemView = new View(this.context);
            itemView.setLayoutParams(this.itemLayoutParams);
            layout.addView(itemView);
            loopIndex++;
        }
    }

    // select certain gift
    private void selectGift(GiftItem giftItem) {
        // giftItem must be non-null, because its name is read for the log.
        Logger2.info(this, "select gift: %s", giftItem.name);
        selectedGift = giftItem;
        if (this.pageListener != null) {
            this.pageListener.onGiftSelected(giftItem);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    // get current gift be selected
    public final GiftItem getSelectedGift() {
        return this.selectedGift;
    }

    // handles click event for tapping on a gift item
    @Override
    public void onClick(View v) {
        GiftDragTag tag = (GiftDragTag) v.getTag();
        if (tag != null && tag.gift != null && this.selectedView != v) {
            // Clearing sentGiftId stops fillPage from moving the selection back to the last-sent
            // gift when pages are rebuilt later.
            this.sentGiftId = 0;
            selectGift(tag.gift);
            showSelectedMark(v);
            if (this.selectedView != null) {
                hideSelectedMark(this.selectedView);
            }
            this.selectedView = v;
        }
    }

    // display marked selection picture
    private static void showSelectedMark(View mark) {
        final GiftDragTag tag = (GiftDragTag) mark.getTag();
        // The selected flag keeps the icon visibility and the tag state in step, so repeated calls
        // change nothing.
        if (tag != null && !tag.selected) {
            tag.plainImage.setVisibility(View.VISIBLE);
            tag.selected = true;
        }
    }

    // hide gift selection picture
    private static void hideSelectedMark(View mark) {
        final GiftDragTag tag = (GiftDragTag) mark.getTag();
        if (tag != null && tag.selected) {
            tag.plainImage.setVisibility(View.GONE);
            tag.selected = false;
        }
    }

    // weak references to page views built in compact mode
    private List<WeakReference<View>> pageViewRefs;

    // gift item views of the most recently built page
    private List<View> itemViews;

    // listener registered on the drag layout
    OnDragListener dragListener;

    /**
     * Attached in fillPage to every cell that holds a gift.
     */
    private View.OnLongClickListener itemClickLongListener;

    /**
     * Receives dragListener in the constructor.
     */
    DragLayout dragLayout;

    View emptyView;

    RecycleImageView previewImage;

    boolean enabled;

    // get the page in which last-sent gift is located
    public final Integer getLastSentPage() {
        if (selectedGift != null) {
            for (int i = 0; i < gifts.size(); i++) {
                SharpGiftInfo giftInfo = this.gifts.get(i);
                if (giftInfo.giftId.equals(selectedGift.giftId)) {
                    Logger2.info(this, "last sent gift found, name: %s, position: %d", giftInfo.name, i);
                    return i / itemsPerPage;
                }
            }
        }
        return null;
    }
}
