/*
 * Scrolling comment overlay built on IconAnimationView. Messages wait in a DanmakuQueue,
 * DanmakuLayout turns each one into a bitmap, and createItem makes a ScrollDanmaku that moves from
 * the right edge until it is fully off the left edge. Row i sits at rowSpacing plus i times the
 * bitmap height and has its own DanmakuLane and rowBusy flag. fillRows starts a message in each
 * row whose flag is clear. onDrawItem, called for each drawn item, places later messages in a free
 * row or behind an item that has moved far enough. The add methods start items only while running
 * is set.
 */
package com.yy.mobile.ui.shenqu.tanmu;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import com.duowan.mobile.YYApp;
import com.yy.mobile.util.DimensionUtils;

import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;

/*
 * Barrage view that scrolls messages from right to left in a fixed number of rows.
 */

public class BarrageView extends IconAnimationView {
    /**
     * An item lets the next message in only after its right end has moved more than this many
     * pixels (15dp) in from the view's right edge.
     */
    private static final int edgePadding = DimensionUtils.dpToPx(YYApp.appContext, 15);
    /**
     * Top offset of row 0; it is also added once to the view height and subtracted in rowAt.
     */
    static final int rowSpacing = DimensionUtils.dpToPx(YYApp.appContext, 4);
    private int rowCount = 8;
    DanmakuQueue messageQueue = null;
    DanmakuLayout positioner = null;
    private ScrollDanmaku currentItem = null;
    /**
     * One lane and one busy flag per row, sized by rowCount; setRowCount replaces both arrays
     * before setup fills them.
     */
    DanmakuLane[] rowLanes = new DanmakuLane[rowCount];
    AtomicBoolean[] rowBusy =  new AtomicBoolean[rowCount];
    private AtomicBoolean running =  new AtomicBoolean(false);
    private Context appContext;

    /**
     * Turns a top y into a row index: with rowSpacing 4 and rowHeight 30, y 64 gives (64 - 4) / 30
     * = 2.
     */
    static int rowAt(int ypos, int rowHeight) {
        return (ypos - rowSpacing) / rowHeight;
    }

    public BarrageView(Context context) {
        super(context);
        appContext = context;
        setup();
    }

    public BarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        appContext = context;
        setup();
    }
    
    /**
     * setup also builds a new DanmakuQueue, so any message not yet shown is dropped, and it starts
     * the view again when in landscape.
     */
    public final void setRowCount(int row) {
    	rowCount = row;
    	rowLanes = new DanmakuLane[rowCount];
    	rowBusy =  new AtomicBoolean[rowCount];
    	setup();
    }
    
    public final void clearQueue() {
        if ( null != messageQueue) {
        	messageQueue.clear();
        }
    }
    
    /**
     * stop runs first and clears queued animations and row flags, so a restart begins from an
     * empty animation and row state.
     */
    private void start() {
    	stop();
    	running.set(true);
        fillRows();
    }

    private void stop() {
    	running.set(false);
    	reset();
        resetRowFlags();
    }

    @Override
    protected final void onDrawItem(AnimationItem item, FrameTransform frame) {
    	// Only scrolling items drive scheduling; any other AnimationItem is ignored here.
    	if (!(item instanceof ScrollDanmaku)) {
    		return;
    	}
        final ScrollDanmaku scrollDanmaku = (ScrollDanmaku) item; 
        // Goes on only once x + bitmapWidth < viewWidth - edgePadding, so this item has cleared
        // the right edge by the padding.
        if (positioner.getWidth() - scrollDanmaku.bitmap.getWidth() > frame.x + edgePadding) {
        	// hasFollower is set only when a new item is placed behind this one in its row, and
        	// after that this item triggers nothing more.
        	if ( !scrollDanmaku.hasFollower ) {
        		// currentItem holds one prepared message between frames until a row can take it,
        		// so the queue is polled only when nothing is already waiting.
        		if ( null == currentItem ) {
	        		DanmakuMessage message = messageQueue.poll();
		            if (message != null) {
						// Passing -1 leaves y unset; the chosen row sets it below.
						currentItem = createItem(positioner.prepare(message), -1);
					}
        		}
        		if ( null != currentItem ) {
	        		int rows = rowBusy.length;	        		
	        		// The first row whose busy flag is clear takes the waiting item at that row's
	        		// y.
	        		for ( int i = 0; i < rows; i++ ) {
	    	    		if ( false == rowBusy[i].get() ) {
	        				currentItem.atY(rowSpacing + currentItem.bitmap.getHeight() * i).inLane(rowLanes[i]).start();
	        				currentItem = null;
	        				return;
	        			}
	        		}        		
	        		
	        		// follow in the same row once the new item can no longer overtake this one
	        		float minWidth = scrollDanmaku.duration * 1.0f * (scrollDanmaku.frameCount - scrollDanmaku.frame) / scrollDanmaku.frameCount;
	        		// minWidth is the time this item has left; minWidthNew is the time the new
	        		// item needs to cover viewWidth - edgePadding of its viewWidth + bitmapWidth
	        		// path. Example: 4000 with 47 of 235 frames left gives 800; a new 4000 item
	        		// with width 1000, padding 40 and bitmap 200 needs 4000 * 960 / 1200 = 3200,
	        		// and 800 < 3200 places it behind.
	        		float minWidthNew = currentItem.duration * 1.0f * (positioner.getWidth() - edgePadding) / (positioner.getWidth() + currentItem.bitmap.getWidth()); 
	        		if (minWidth < minWidthNew) {
	        			// y is rounded to the nearest pixel, then turned into a row index as in
	        			// rowAt.
	        			int rank = (int) (frame.y + 0.5);
						currentItem.atY(frame.y).inLane(rowLanes[(rank-rowSpacing)/(scrollDanmaku.bitmap.getHeight())]).start();
						currentItem = null;
						scrollDanmaku.hasFollower = true;
					}
        		}
			}
        }
        
    }

    private void setup() {
        setZOrderOnTop(false);
        setZOrderMediaOverlay(true);
        // Single mode makes each frame clear the whole canvas instead of only the tracked dirty
        // area.
        setSingleMode();
        int rows = rowCount;

        for (int i = 0; i < rows; i++) {
            rowBusy[i] = new AtomicBoolean(false);
            rowLanes[i] = new DanmakuLane(this);
        }
        messageQueue = new DanmakuQueue();
        final DisplayMetrics metrics = this.getResources().getDisplayMetrics();
        // The layout width is taken from the display width, not from the view's measured width.
        positioner = new DanmakuLayout(metrics.widthPixels);
        int orientation = getResources().getConfiguration().orientation;
        // Only landscape starts the view here; in any other orientation setRunning(true) must be
        // called.
        if (Configuration.ORIENTATION_LANDSCAPE == orientation) {
            start();
		}
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {      
        super.onConfigurationChanged(newConfig);
    	// The layout width follows the display width after a configuration change; items already
    	// moving keep the start and end x they were built with.
    	if(positioner != null){
    		final DisplayMetrics metrics = this.getResources().getDisplayMetrics();
    		positioner.setWidth(metrics.widthPixels); 
    	}      
    }
    @Override
    public void setLayoutParams(android.view.ViewGroup.LayoutParams params) {
    	
        if (params == null) {
            throw new NullPointerException("Layout parameters cannot be null");
        }

        if (positioner != null) {

        	// This one-character sample message is prepared only to measure a row's bitmap height.
        	// For example, 8 rows of 40 px with 4 px spacing give a height of 324.
        	DanmakuMessage	message = new DanmakuMessage(DanmakuMessage.TYPE_DEFAULT,
						"A",
						4000,
						18,
						-1, null);
        	int height = positioner.prepare(message).bitmap.getHeight();
			params.height =  height  * rowCount + rowSpacing;
        }
        super.setLayoutParams(params);
    }

    /**
     * Starts one queued message in each row whose busy flag is clear, at y = rowSpacing + height *
     * row; rows are left empty once the queue runs out.
     */
    private void fillRows() {
        int rows = rowBusy.length;
        
        for (int i = 0; i < rows; i++) { 
            if (!rowBusy[i].get()) {
                DanmakuMessage message = messageQueue.poll();                
                if (message != null) {
					final PreparedDanmaku prepared = positioner.prepare(message);
					createItem(prepared, rowSpacing + prepared.bitmap.getHeight() * i).inLane(rowLanes[i]).start();
				}
            }
        }
    }

    /**
     * Builds a ScrollDanmaku whose x runs from the view width to minus the bitmap width, so it
     * enters just off the right edge and ends fully off the left. frameCount is duration /
     * timeScale, so 4000 gives 235 frames. A duration of -1 gives a frameCount of -1, and
     * drawQueue then keeps such an item at its start values forever. Callers must call start
     * themselves.
     */
    ScrollDanmaku createItem(PreparedDanmaku prepared, float ypos) {
        Bitmap item = prepared.bitmap;
        ScrollDanmaku scrollDanmaku = new ScrollDanmaku(this, item, (byte) 0);
        AnimationItem animItem = scrollDanmaku.moveX(positioner.getWidth() , - prepared.bitmap.getWidth());
        long duration = prepared.duration;
		animItem.duration = duration;
        
        if (duration == -1) {
			animItem.frameCount = -1L;
		}
        else {
			animItem.frameCount = duration/timeScale;
		}

        // -1 means no y is set here; the caller sets it later with atY.
        if (-1 != ypos) {
        	scrollDanmaku.atY(ypos);
		}            
        
        return scrollDanmaku;
    }
    
    private void resetRowFlags() {
        for (AtomicBoolean flag: rowBusy) {
			flag.set(false);
		}
    }

    /**
     * Queues a plain message. While running, an idle view (no render thread, or a stopped one)
     * first drops its leftover items and clears its row flags, then fillRows tries to start queued
     * messages.
     */
    public final void addMessage(String message) {
    	messageQueue.add(new DanmakuMessage(DanmakuMessage.TYPE_PLAIN, message, 1000));
    	if(running.get()) {
    		if (this.isIdle()) {
                reset();
                resetRowFlags();
    		}
    		fillRows();
    	}
    }

    /**
     * Follows the same flow as addMessage, for a rich message with a text color and icon bitmaps.
     */
    public final void addMessageWithIcons(String message, int color, Vector<Bitmap> icons) {
        messageQueue.add(new DanmakuMessage(DanmakuMessage.TYPE_RICH, message, 8000, 14, color, icons));
        if(running.get()) {
    		if (this.isIdle()) {
                reset();
                resetRowFlags();
    		}
    		fillRows();
    	}
    }
    
    public final void addRedMessage(String message) {
		if ( message != null ) {
			// A message over 20 characters is cut to its first 20 plus "...", so a 25-character
			// message shows 23 characters; a null message is ignored.
			if ( message.length() > 20 ) {
				message = message.substring(0, 20)+"...";
			}
			DanmakuMessage msg = new DanmakuMessage(DanmakuMessage.TYPE_RICH, message, 4000); 
			msg.textColor = Color.RED;
	    	messageQueue.add(msg);
	    	
	    	if(running.get()) {
	    		if (this.isIdle()) {
	                reset();
	                resetRowFlags();
	    		}
	    		fillRows();
	    	}			
		}	
    }

    /**
     * param is auto-unboxed, so passing null throws NullPointerException.
     */
    public final void setRunning(Boolean param) {
    	if (param) {
    		start();
		}
    	else {
			this.stop();
		}
    }
}
