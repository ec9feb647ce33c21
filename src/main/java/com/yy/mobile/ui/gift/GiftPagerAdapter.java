/*
 * Lays out gift items into ViewPager pages of a fixed grid, two rows of five in portrait and one
 * row of six in landscape, with the free items from setFlowers placed before the paid items from
 * setGifts. Each page is built in instantiateItem, which fills rows through fillRow,
 * createItemView and bindGiftView; every item view carries a NewAnchorInfoBaikeClick tag holding
 * its child views and bound gift. Free-item views are tracked through weak references, so the
 * countdown, flower progress and count updates redraw them in place without rebuilding pages.
 * Selection state is shared by onClick, selectGift and bindGiftView. A refresh counter makes
 * getItemPosition force pages to be rebuilt after the page count or orientation changes.
 */
package com.yy.mobile.ui.gift;

import com.duowan.mobile.jlmusic.R;
import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.ui.gift.widget.DragLayout;
import com.yy.mobile.ui.gift.widget.OnDragListener;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.flower.FlowerInfo;
import com.garvato.core.flower.IFlowerCore;
import com.garvato.core.gift.FlowerGiftPropsItem;
import com.garvato.core.gift.GiftConfigManager;
import com.garvato.core.gift.GiftFreePropsItem;
import com.garvato.core.gift.GiftItem;
import com.garvato.core.gift.GiftPaidPropsItem;
import com.garvato.core.gift.IGiftCore;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@SuppressLint("NewApi")
public class GiftPagerAdapter extends PagerAdapter implements View.OnClickListener {
        	
    
	Context context;
	
	/**
	 * Gift last chosen through selectGift; bindGiftView marks any view bound to this same object,
	 * and getLastSentGiftPosition looks it up among paid gifts.
	 */
	private GiftItem selectedGift;
    /**
     * Item view whose selection mark is shown; onClick compares against it to ignore repeat clicks
     * and to clear the old mark.
     */
    private View selectedView;
    private NewAnchorInfoLiveClick selectionListener;
    NewAnchorInfoAvatarClick giftListener;
    
	View.OnLongClickListener externalLongClickListener;
    
    /**
     * Page size is rows times columns: 2 × 5 = 10 items in portrait, 1 × 6 = 6 in landscape.
     */
    public final int PORTRAIT_COLUMNS = 5;
	public final int LANDSCAPE_COLUMNS = 6;
	public final int PORTRAIT_ROWS = 2;
	public final int LANDSCAPE_ROWS = 1;
	private int rowCount = PORTRAIT_ROWS;
    private int columnCount = PORTRAIT_COLUMNS;
    /**
     * The initializer uses the portrait values; updateLayoutMode recomputes it whenever rows or
     * columns change.
     */
    private int pageSize = rowCount * columnCount;
	
	private int itemWidth;
	private int itemHeight;

	/**
	 * Zero width with weight 1 makes every item and every empty filler share a row's width
	 * equally; one instance is shared by all of them.
	 */
	private final LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.FILL_PARENT, 1);

	private List<GiftPaidPropsItem> gifts = new ArrayList<GiftPaidPropsItem>();
	private List<GiftFreePropsItem> flowers = new ArrayList<GiftFreePropsItem>();
	
	/**
	 * Holds views of free items only, added in fillRow's first loop; the update methods walk this
	 * list and skip cleared entries.
	 */
	private List<WeakReference<View>> boundViews = new ArrayList<WeakReference<View>>();
	
	boolean useLandscape = false;
	
	private int pendingGiftId;
	/**
	 * bindGiftView stores the view whose gift id equals this value in pendingView, which
	 * setFlowers clicks when the selected free gift disappears.
	 */
	private int pendingGiftViewId;
	private View pendingView;

	/**
	 * Number of upcoming getItemPosition calls that must answer POSITION_NONE so the pager
	 * rebuilds its pages.
	 */
	private int pendingRefreshCount = 0;
	
	boolean firstLayout = true;

	LayoutInflater inflater;
	 
	DragLayout dragLayout = null;
	 
	View headerView = null;
    
	RecycleImageView imageView = null;
	
	/**
	 * Pages built while in landscape, kept so setLandscape can pull them out of the container when
	 * the mode switches.
	 */
	private List<WeakReference<View>> recycledViews = new ArrayList<WeakReference<View>>();
	
	OnDragListener dragListener = new GiftDragListener(this);
	
	private View.OnLongClickListener longClickHandler = new GiftLongClickListener(this);
    
    public GiftPagerAdapter(Context context, boolean isLandscape, View headerView) {
    	inflater = LayoutInflater.from(context);
 		
 		this.context = context;

 		itemWidth = context.getResources().getDimensionPixelSize(R.dimen.gift_item_width);
 		itemHeight = context.getResources().getDimensionPixelSize(R.dimen.gift_item_height);

 		updateLayoutMode(isLandscape);
    	
    	// headerView must be a DragLayout itself or contain one under R.id.drag_layout, since
    	// setDragListener is called on the result.
    	if (headerView instanceof DragLayout) {
			dragLayout = (DragLayout)headerView;
		} else {
			dragLayout = (DragLayout)headerView.findViewById(R.id.drag_layout);
		}
		dragLayout.setDragListener(dragListener);
    }
    
    public final void setSelectionListener(NewAnchorInfoLiveClick listener) {
    	selectionListener = listener;
    }
    
	public final void setGiftListener(NewAnchorInfoAvatarClick giftListener) {
		this.giftListener = giftListener;
	}

	public final void setOnItemLongClickListener(View.OnLongClickListener listener) {
		externalLongClickListener = listener;
	}

	// PagerAdapter's own observer list is package-private in this support library, so the panel's
	// observers are kept here and told of each data change.
	private final android.database.DataSetObservable panelObservers = new android.database.DataSetObservable();

	public final void registerDataSetObserver(android.database.DataSetObserver observer) {
		panelObservers.registerObserver(observer);
	}

	/**
	 * Tells the pager first, then the observers registered on this adapter.
	 */
	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		panelObservers.notifyChanged();
	}

	/**
	 * pageSize must be recomputed here because its field initializer ran only once.
	 */
	private void updateLayoutMode(boolean isLandscape) {
 		if (isLandscape) {
 			rowCount = LANDSCAPE_ROWS;
 			columnCount = LANDSCAPE_COLUMNS;
 		} else {
 			rowCount = PORTRAIT_ROWS;
 			columnCount = PORTRAIT_COLUMNS;
 		}
 		
 		pageSize = rowCount * columnCount;
		useLandscape = isLandscape;
	}
	
	public final void setLandscape(boolean isLandscape) {
		// Does nothing when the mode is unchanged. The container is the one saved by the last
		// instantiateItem and is null before any page exists.
		if (useLandscape != isLandscape) {
			for (WeakReference<View> ref : recycledViews) {
				if (ref.get() != null && container != null) {
					container.removeView(ref.get());
				}
			}
			
			updateLayoutMode(isLandscape);
		
			// Arms the refresh counter with the page count under the new page size; 13 items go
			// from 2 portrait pages to 3 landscape pages.
			updatePageCount();
			notifyDataSetChanged();
		}
	}
	
	private void updatePageCount() {
		// Uses the counts at the time of the call; setGifts and setFlowers call it before storing
		// the new list, so the count comes from the old lists.
		pendingRefreshCount = getCount();
	}
	 
	public final void setPendingGiftId(int pendingGiftId) {
		this.pendingGiftId = pendingGiftId;
		pendingGiftViewId = 1003;
	}

    public final void setGifts(List<GiftPaidPropsItem> gifts) {
    	// A null list is ignored. The list is stored as given and no redraw is triggered here;
    	// pages change only after notifyDataSetChanged.
    	if (gifts != null) {
	    	if (this.gifts.size() != gifts.size()) {
	        	updatePageCount();
	        }
	        this.gifts = gifts;
	        
	        // Auto-selects the pending paid gift while nothing is selected; the loop does not stop
	        // at a match, so with duplicate ids the last one wins and the listener fires for each.
	        if (selectedGift == null && pendingGiftId > 0) {
	        	for (GiftPaidPropsItem gift : this.gifts) {
	        		if (gift.giftId == pendingGiftId) {
	        			selectGift(gift);
	        		}
	        	}
	        }
    	}
    }
    
    public final void setFlowers(List<GiftFreePropsItem> flowers) {
    	if (flowers != null) {
	    	if (this.flowers.size() != flowers.size()) {
	        	updatePageCount();
	        }
	        this.flowers = flowers;
	        
	        // Rewrites the count on every live free-item view from the gift config, keyed by its
	        // bound gift id; a view with no config entry keeps its old count.
	        if (!StringUtils2.isEmpty(boundViews)&&!StringUtils2.isEmpty(this.flowers)){
	        	for(int i=0;i<boundViews.size();i++) {
	        		View v = boundViews.get(i).get();
	        		if (v != null) {
	        			NewAnchorInfoBaikeClick holder = (NewAnchorInfoBaikeClick) v.getTag();
	        			if (holder!=null) {
	        				int giftid = holder.gift.giftId;
	        				GiftFreePropsItem item = GiftConfigManager.getInstance().getFreeGiftConfig(giftid);
	        				if (item!=null) 
	        					holder.countView.setText(item.num+"");
	        			}
		        	}
	        	}
	        }
	       
	        
	     // select the pending view if the selected free gift is no longer listed
	     	if (selectedGift instanceof GiftFreePropsItem) {
    	        // Ids are compared with equals, so a new list holding an equal id keeps the
    	        // selection even when the objects differ.
    	        boolean foundGift = false;
    	        for (GiftFreePropsItem gift : this.flowers) {
    	        	if (selectedGift.giftId.equals(gift.giftId)) {
    	        		foundGift = true;
    	        		break;
    	        	}
    	        }
    			if (!foundGift) {
    				if(pendingView!= null)
    					onClick(pendingView);
    			}
    		}
    		
    	}
    }

	/*
	 * Update the countdown time for already acquired gifts
	 */
	public final void updateCountdown(int newCountDown) {
		for (int i = 0; i < boundViews.size(); i ++) {
			View v = boundViews.get(i).get();
			if (v != null) {
				updateCountdownView(v, newCountDown);
			}
		}
	}
	
	private static void updateCountdownView(View v, int newCountDown) {
		NewAnchorInfoBaikeClick holder = (NewAnchorInfoBaikeClick) v.getTag();
		// Flower items have no countdown; their progress is drawn by updateFlowerView.
		if (holder.gift instanceof FlowerGiftPropsItem) {
			
		} else {
			// createItemView does not fill timerLayout, so the first call looks up the timer views
			// and caches them in the holder.
			if (holder.timerLayout == null) {
				holder.timerLayout = v.findViewById(R.id.timer);
				holder.timerView = (TextView) v.findViewById(R.id.timer_text);
				holder.timerProgress = (ProgressBar) v.findViewById(R.id.timer_progressBar);
			}
			
			if (newCountDown > 0) {
				if (holder.gift instanceof GiftFreePropsItem) {
					// Elapsed time is computeCountDown() minus newCountDown; once it reaches the
					// gift's countDown, the gift is flagged and the timer hidden. With
					// computeCountDown 300, countDown 60 and newCountDown 280, elapsed is 20, so
					// 40s remain and progress is 100 - 2000/60 = 67.
					GiftFreePropsItem freeGift = (GiftFreePropsItem)holder.gift;
					
					// now cancel the countdown once it is finished...
					if (CoreManager2.getCore(IGiftCore.class).getGiftContainer() != null
							&& (CoreManager2.getCore(IGiftCore.class).getGiftContainer().computeCountDown() - newCountDown) 
								>= freeGift.countDown) {
						freeGift.isCountDown = true;
						holder.timerLayout.setVisibility(View.GONE);
						holder.timerProgress.setProgress(0);
						holder.timerView.setText("0s");
					} else if (CoreManager2.getCore(IGiftCore.class).getGiftContainer() != null) {
						freeGift.isCountDown = false;
						int remainingSeconds = newCountDown - (CoreManager2.getCore(IGiftCore.class).getGiftContainer().computeCountDown() - freeGift.countDown);
						Logger2.d("ly","item.text--"+remainingSeconds);
						holder.timerLayout.setVisibility(View.VISIBLE);
						holder.timerProgress.setProgress(100 - ((CoreManager2.getCore(IGiftCore.class).getGiftContainer().computeCountDown() - newCountDown) * 100 / freeGift.countDown));
						holder.timerView.setText(remainingSeconds + "s");
					}
				}
			} else {
				// A non-positive countdown hides the timer on every free item that is not a
				// flower.
				holder.timerLayout.setVisibility(View.GONE);
			}
		}
	}

    /*
	 * Update the progressbar for the flower gift 
	 */
	public final void updateFlowerProgress(int leftSeconds, int ownNums, int increateInterval, boolean isMaxOwnNumbers) {
		for (int i = 0; i < boundViews.size(); i ++) {
			View v = boundViews.get(i).get();
			if (v != null) {
				updateFlowerView(v, leftSeconds, ownNums, increateInterval, isMaxOwnNumbers);
			}
		}
	}
	
	private static void updateFlowerView(View v, int leftSeconds, int ownNums, int increateInterval, boolean isMaxOwnNumbers) {
		NewAnchorInfoBaikeClick holder = (NewAnchorInfoBaikeClick) v.getTag();
		if (holder.gift instanceof FlowerGiftPropsItem) {
			if (holder.timerLayout == null) {
				holder.timerLayout = v.findViewById(R.id.timer);
				holder.countView = (TextView) v.findViewById(R.id.text1);
				holder.flowerProgress = (ProgressBar) v.findViewById(R.id.flower_progress);
			}
		
		
				holder.timerLayout.setVisibility(View.GONE);
				holder.countView.setText(String.valueOf(ownNums));
				
				// Progress is the share of the interval already passed, in integer percent: 120
				// seconds left of a 300-second interval gives 100 - 40 = 60.
				int progress = 100 - (leftSeconds*100/increateInterval);
				Logger2.d("huiping", "flower progress "+progress);
				holder.flowerProgress.setVisibility(View.VISIBLE);
				holder.flowerProgress.setProgress(progress);
				
				// At the owned maximum the bar is hidden even though it was just updated.
				if (isMaxOwnNumbers) {
					holder.flowerProgress.setVisibility(View.GONE);
				}
		
			
		}
	}
    
	public final void updateFreeFlowerCount(int num) {
		for (int i = 0; i < boundViews.size(); i ++) {
			View v = boundViews.get(i).get();
			if (v != null) {
				NewAnchorInfoBaikeClick holder = (NewAnchorInfoBaikeClick) v.getTag();
				// Only flower items get the new count; other free items keep theirs.
				if (holder.gift instanceof FlowerGiftPropsItem) {
					if (holder.countView == null)
						holder.countView = (TextView) v.findViewById(R.id.text1);
					holder.countView.setText(String.valueOf(num));
					Logger2.d("huiping", "updateFolwerFreePropsItemNum  num = "+num);
				}
			}
		}
	}

    /**
     * Return the number of pages available
     */
    @Override
    public int getCount() {
    	int giftsSize = flowers.size() + gifts.size();
    	// Ceiling division: 13 items with a page size of 10 give (13 - 1) / 10 + 1 = 2 pages; no
    	// items give 0.
    	return giftsSize > 0 ? (giftsSize - 1) /pageSize + 1 : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // instantiateItem returns the page view itself as the key.
        return view == obj;
    }

    @Override
	public int getItemPosition(Object object) {
    	// Each call spends one unit of the counter, so after it is set to N the next N calls
    	// report their page as gone; after that the base class default applies.
    	if (pendingRefreshCount > 0) {
    		pendingRefreshCount--;
    		return POSITION_NONE;
    	} else {
    		return super.getItemPosition(object);
    	}
		
	}

	private ViewGroup container;

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
    	Logger2.d(this, "huiping, init page: %d", position);
 
        // Saved so setLandscape can remove landscape pages later.
        this.container = container;
    	
         final View page = inflater.inflate(R.layout.gift_page, null);
         LinearLayout rowContainer = (LinearLayout) page.findViewById(R.id.row_container);
         
         View dividerView = new View(context);
 		dividerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, context.getResources().getDimensionPixelSize(R.dimen.content_divider)));
 		dividerView.setBackgroundColor(context.getResources().getColor(R.color.dark_yellow));
 		
 		LinearLayout.LayoutParams rowParams;
 		if (useLandscape) {
 			rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, (int)context.getResources().getDimension(R.dimen.landscape_gift_item_height));
 		} else {
 			// Portrait rows split the portrait item height in two after subtracting 1 pixel.
 			rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, (int)(context.getResources().getDimension(R.dimen.portrait_gift_item_height) - 1) / 2);
 		}
 		
 		// Row i starts at item index position * pageSize + i * columnCount; page 1, row 1 in
 		// portrait starts at 10 + 5 = 15.
 		for (int i = 0; i < rowCount; i++) {
 			LinearLayout row = new LinearLayout(context);
			row.setOrientation(LinearLayout.HORIZONTAL);
			row.setLayoutParams(rowParams);
 			fillRow(row, position * pageSize + i * columnCount);

        	rowContainer.addView(row);
        	
        	// The single divider view goes only between rows; rowCount is 1 or 2 here, so it is
        	// added at most once.
        	if (i < rowCount - 1) {
        		rowContainer.addView(dividerView);
        	}
         }

       container.addView(page);
       if (useLandscape) {
    	   recycledViews.add(new WeakReference<View>(page));
       }
       return page;

    }

	private void fillRow(LinearLayout rowContainer, int startPosition) {
		// Indexes run over flowers first, then paid gifts offset by the flower count, then empty
		// fillers up to the row end. With 3 flowers and 4 gifts, a row starting at 5 shows gifts 2
		// and 3 at indexes 5 and 6 and leaves 7 to 9 blank.
		int pageCount = startPosition + columnCount;
		int i;
		int flowerCount = flowers.size();
		for (i = startPosition; i < flowerCount && i < pageCount; i++) {
			GiftFreePropsItem flower = flowers.get(i);
			View itemView = createItemView();
			bindGiftView(itemView, flower);
			// Only free-item views are registered for the in-place updates.
			boundViews.add(new WeakReference<View>(itemView));
			rowContainer.addView(itemView);
		}
		
		for (; i < flowerCount + gifts.size() && i < pageCount; i++) {
			GiftPaidPropsItem gift = gifts.get(i - flowerCount);
			View itemView = createItemView();
			bindGiftView(itemView, gift);

			rowContainer.addView(itemView);
		}
		
		if (i < pageCount) {
			for (; i < pageCount; i++) {
				View emptyView = new View(context);
				emptyView.setLayoutParams(itemLayoutParams);
	    	
				rowContainer.addView(emptyView);
			}
		}
	}
	
	private View createItemView() {
		// Inflated without a parent; the shared itemLayoutParams set below give its size.
		// countView and timerLayout are left for later lookups.
		View holderView = inflater.inflate(R.layout.gift_item, null);
		NewAnchorInfoBaikeClick holder = new NewAnchorInfoBaikeClick();
		TextView nameView = (TextView) holderView.findViewById(R.id.desc);
		holder.nameView = nameView;
    	
		holder.priceView = (TextView) holderView.findViewById(R.id.price);
		holder.iconView = (RecycleImageView) holderView.findViewById(R.id.app_pic);
		holder.selectedMark = (ImageView) holderView.findViewById(R.id.item_checked);
		holder.extraView = (TextView) holderView.findViewById(R.id.free_operation_tip);
		holder.flowerProgress = (ProgressBar) holderView.findViewById(R.id.flower_progress);
		holder.timerFrame = holderView.findViewById(R.id.timer);
		holder.cornerView = (ImageView)holderView.findViewById(R.id.corner_image);
		holderView.setTag(holder);
		holderView.setLayoutParams(itemLayoutParams);
		// Every item click is handled by this adapter's onClick.
		holderView.setOnClickListener(this);
		
		return holderView;
	}
    
	@SuppressLint("NewApi")
	private void bindGiftView(View holderView, GiftItem gift) {
		if (gift == null) 
			return;
		
		NewAnchorInfoBaikeClick holder = (NewAnchorInfoBaikeClick) holderView.getTag();
		// Content is rebound only when the view holds a different gift; the selection and
		// pending-view checks below run on every call.
		if (holder.gift != gift) {
			
			if (gift instanceof GiftPaidPropsItem) {
		    	holder.nameView.setText(gift.name);
		    	GiftPaidPropsItem giftItem = ((GiftPaidPropsItem)gift);
				// The price is divided by 100 for display, so 150 shows as 1.5 followed by the
				// unit suffix.
				holder.priceView.setText(giftItem.price / 100.0 + "币");
		    	holder.extraView.setVisibility(View.GONE);
		    	holder.flowerProgress.setVisibility(View.GONE);
		    	holder.cornerView.setVisibility(View.GONE);
		    } else if (gift instanceof GiftFreePropsItem) {
		    	GiftFreePropsItem freeGift = (GiftFreePropsItem)gift; 
		    	
		    	if (gift instanceof FlowerGiftPropsItem) {
		    		holder.timerFrame.setVisibility(View.GONE);
		    		holder.cornerView.setVisibility(View.GONE);
					
					FlowerInfo flowerInfo = CoreManager.getCore(IFlowerCore.class).getCurrentFlowerInfo();
					// calculate() runs before any getter so the owned count, remaining seconds and
					// interval are current. The bar is hidden at the owned maximum or when
					// getHasIncreasedSecs() is -1.
					flowerInfo.calculate();

					if (flowerInfo.hasMaxOwnerNums() || flowerInfo.getHasIncreasedSecs() == -1) {
						holder.flowerProgress.setVisibility(View.GONE);
					} else {
						holder.flowerProgress.setVisibility(View.VISIBLE);
						updateFlowerView(holderView, flowerInfo.getFlowerRemainedSecs(), flowerInfo.getFlowerOwnedNums(), flowerInfo.getFlowerIncInterval(), flowerInfo.hasMaxOwnerNums());
					}
				} else {
		    		holder.flowerProgress.setVisibility(View.GONE);
					holder.cornerView.setVisibility(View.GONE);
					int currentCountdown = CoreManager.getCore(IGiftCore.class).getGiftContainer().getCountDown(); 
					updateCountdownView(holderView, currentCountdown);
				}
		    	
		    	// When the item has no name, the name and picture are copied onto it from the full
		    	// gift config, if that has an entry.
		    	if (freeGift.name == null) {
					// needs to find the name/icon
		    		GiftItem fullItem = GiftConfigManager.getInstance().getGiftItem(freeGift.giftId);
		    		if (fullItem != null) {
		    			freeGift.name = fullItem.name;
		    			freeGift.picUrl = fullItem.picUrl;
		    		}
		    	}
		    	holder.countView = (TextView) holderView.findViewById(R.id.text1);
		    	holder.countView.setVisibility(View.VISIBLE);
		    	
		    	holder.nameView.setText(freeGift.name);
		    	holder.countView.setText(String.valueOf(freeGift.num));
		    	
		    	Logger2.d(this, "freeGiftCountView num = "+freeGift.num);
		    	// Counts below 10 use a different badge background.
		    	if(freeGift.num < 10)
		    		holder.countView.setBackgroundResource(R.drawable.ce_livecenter_me_bottomnum2);
		    	else
		    	holder.countView.setBackgroundResource(R.drawable.ce_livecenter_me_bottomnum);
		    	holder.extraView.setVisibility(View.VISIBLE);
		    	holder.priceView.setVisibility(View.GONE);
		    }
			
			if (gift instanceof FlowerGiftPropsItem) {
				// For flowers picUrl holds a number that goes through the int overload, and
				// Integer.valueOf throws NumberFormatException on non-numeric text. Other gifts
				// load by URL with a default placeholder.
				ImageLoader.getInstance().load(Integer.valueOf(gift.picUrl).intValue(), holder.iconView, ImageOptions.getDefault());
		        } else
		        	ImageLoader.getInstance().load(gift.picUrl , holder.iconView, ImageOptions.getDefault(), R.drawable.gift_default);
		
			
		    holder.gift = gift;
		    
		    holderView.setOnLongClickListener(longClickHandler);
		}
	    	
	    // A rebuilt page re-applies the mark to the view bound to the selected gift object and
	    // makes it selectedView.
	    if (selectedGift != null && ((NewAnchorInfoBaikeClick)holderView.getTag()).gift == selectedGift) {
	    	Logger2.d(this, "setViewSelected gift: %s", ((NewAnchorInfoBaikeClick)holderView.getTag()).gift.name);
	    	setViewSelected(holderView);
	    	selectedView = holderView;
	    } 
	    if (pendingGiftViewId == gift.giftId) {
	    	pendingView = holderView;
	    }
	}
	
	private void selectGift(GiftItem gift) {
		Logger2.d(this, "select gift: %s", gift.name);
		// Only records the gift and informs the listener; marking the view is left to the caller.
		selectedGift = gift;
		if (selectionListener != null) {
    		selectionListener.onGiftSelected(gift);
    	}
    }

    /**
     * Delete this page resource
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Only references already cleared by the collector are dropped, so views of a destroyed
        // page can stay in the list until they are collected.
        if (boundViews != null && boundViews.size() > 0) {
        	Iterator<WeakReference<View>> viewIter = boundViews.iterator();
	        while (viewIter.hasNext()) {
	        	WeakReference<View> v = viewIter.next();
	        	if (v.get() == null) {
	        		viewIter.remove();
	        	}
	        }
        }

    }
    
    
    public final GiftItem getSelectedGift() {
    	return selectedGift;
    }

	@Override
	public void onClick(View view) {
		
		NewAnchorInfoBaikeClick boundObject = (NewAnchorInfoBaikeClick) view.getTag();
		// Clicks on a view without a bound gift, or on the view already selected, are ignored.
		// setFlowers also calls this directly with pendingView.
		if (boundObject != null && boundObject.gift != null && selectedView != view) {
			selectGift(boundObject.gift);
			
			setViewSelected(view);
			if (selectedView != null) {
				NewAnchorInfoBaikeClick lastSelHolder = ((NewAnchorInfoBaikeClick) selectedView.getTag());
				if (lastSelHolder != null && lastSelHolder.selected) {
					lastSelHolder.selectedMark.setVisibility(View.GONE);
					lastSelHolder.selected = false;
				}
			}
			
			selectedView = view;
		}
	}
	
	private static void setViewSelected(View view) {
		NewAnchorInfoBaikeClick hold = (NewAnchorInfoBaikeClick) view.getTag();
		// The selected flag keeps repeat calls from redoing the mark.
		if (hold != null && !hold.selected) {
			hold.selectedMark.setVisibility(View.VISIBLE);
			hold.selected = true;
		}
	}

	public final Integer getLastSentGiftPosition() {
		// Searches paid gifts only and returns the page holding the selected one, or null if
		// nothing matches. With 3 flowers and the gift at index 8, portrait gives (3 + 8) / 10 =
		// page 1.
		if (selectedGift != null) {
			for (int i=0; i < gifts.size(); i++) {
				GiftPaidPropsItem gift = gifts.get(i);
				if (gift.giftId.equals(selectedGift.giftId)) {
					Logger2.d(this, "last sent gift found, name: " + gift.name + ", position: " + (flowers.size() + i));
					return (flowers.size() + i) / pageSize;
				}
			}
		}
		return null;
	}
}
