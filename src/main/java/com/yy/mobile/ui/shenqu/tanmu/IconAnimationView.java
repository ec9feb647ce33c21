/*
 * SurfaceView that animates bitmaps. Each AnimationItem holds per-property start and end values in
 * a SparseArray. drawQueue draws one frame: under the view's lock it takes the whole pending
 * queue, then draws each item at its current frame and advances it. It puts unfinished items back,
 * unless reset bumped queueGeneration in the meantime. addItem queues an item and starts a new
 * RenderThread when none is running, and reset stops that thread and empties the queue. Subclasses
 * hook in through onDrawItem, which runs after each item is drawn.
 */
package com.yy.mobile.ui.shenqu.tanmu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.yy.mobile.util.log.Logger2;

import java.util.LinkedList;

public class IconAnimationView extends SurfaceView implements SurfaceHolder.Callback {
    RenderThread drawThread;
    SurfaceHolder surfaceHolder;
    /**
     * Dirty areas of the current frame and the two frames before it; in mode 2 each frame clears
     * their union.
     */
    RectF currentBounds = new RectF();
	RectF lastBounds = new RectF();
	RectF olderBounds = new RectF();

    Paint clearPaint;
    Paint bitmapPaint;

    /**
     * Items waiting for the next frame. Every access holds the view's monitor, either through a
     * synchronized method or through synchronized (this).
     */
    private LinkedList<AnimationItem> pendingItems = new LinkedList<AnimationItem>();
    /**
     * reset increments this, so a frame that drained the queue before the reset does not put its
     * items back.
     */
    private int queueGeneration;

    /**
     * 1 clears the whole canvas on each frame; 2 clears only the tracked dirty area.
     */
    int drawMode = 2;
    int spareMode = 2;
    /**
     * Divisor that turns an item's duration into a frame count, e.g. 4000 / 17 = 235.
     */
    static int timeScale = 17;

    static void drawQueue(IconAnimationView view, Canvas canvas) {
        if (canvas != null) {
            if (1 == view.drawMode) {
                canvas.drawRect(0.0F, 0.0F, canvas.getWidth(), canvas.getHeight(), view.clearPaint);
            } else {
                // clear the area covered by the last three frames
                canvas.drawRect(FloatArrayMath.min(view.currentBounds.left, view.lastBounds.left, view.olderBounds.left),
                        FloatArrayMath.min(view.currentBounds.top, view.lastBounds.top, view.olderBounds.top),
                        FloatArrayMath.max(view.currentBounds.right, view.lastBounds.right, view.olderBounds.right),
                        FloatArrayMath.max(view.currentBounds.bottom, view.lastBounds.bottom, view.olderBounds.bottom),
                        view.clearPaint);
                // The history shifts: last becomes older and current becomes last. Current is then
                // inverted (left = width, right = 0), so the first item's min and max replace it.
                view.olderBounds.set(view.lastBounds);
                view.lastBounds.set(view.currentBounds);
                view.currentBounds.left = canvas.getWidth();
                view.currentBounds.top = canvas.getHeight();
                view.currentBounds.right = 0.0F;
                view.currentBounds.bottom = 0.0F;
            }
            LinkedList<AnimationItem> remaining = new LinkedList<AnimationItem>();
            LinkedList<AnimationItem> items;
            int generation;
            // The queue is swapped out and the generation captured under the lock, so drawing runs
            // without holding it and new items go into a fresh list.
            synchronized (view) {
                generation = view.queueGeneration;
                items = view.drainQueue();
            }
            while (!items.isEmpty()) {
                AnimationItem item = items.pop();
                // Items with no bitmap or no properties are dropped: they are neither drawn nor
                // put back, and no listener is called.
                if (item.bitmap != null && item.properties.size() != 0) {
                    FrameTransform frame = view.buildFrame(item);
                    Bitmap bitmap = frame.bitmap;
                    float x = frame.x;
                    float y = frame.y;
                    float rotation = frame.rotation;
                    float width = bitmap.getWidth() * frame.scaleX;
                    float height = bitmap.getHeight() * frame.scaleY;
                    float centerX = width / 2.0F + x;
                    float centerY = height / 2.0F + y;
                    // Rotation is applied around the item's center and undone after the draw by
                    // rotating through the rest of a full turn.
                    if (rotation % 360.0F != 0.0F) {
                        canvas.rotate(rotation, centerX, centerY);
                    }
                    // Alpha runs from 0 to 1; 0.5 gives a paint alpha of (int) 127.5 = 127.
                    view.bitmapPaint.setAlpha((int) (frame.alpha * 255.0F));
                    float right = width + x;
                    float bottom = height + y;
                    canvas.drawBitmap(bitmap, null, new RectF(x, y, right, bottom), view.bitmapPaint);
                    if (rotation % 360.0F != 0.0F) {
                        canvas.rotate(360.0F - rotation, centerX, centerY);
                    }
                    if (2 == view.drawMode) {
                        // grow the dirty area by this item, plus a margin
                        view.currentBounds.left = Math.min(x, view.currentBounds.left);
                        view.currentBounds.top = Math.min(y, view.currentBounds.top);
                        view.currentBounds.right = Math.max(right, view.currentBounds.right);
                        view.currentBounds.bottom = Math.max(bottom, view.currentBounds.bottom);
                        // The margin is the square root of a quarter of the box's area: a 200 by
                        // 50 box gives sqrt(100 * 25) = 50 px on each side. Because the margin is
                        // added to the running box, each later item enlarges it again.
                        double margin = Math.sqrt(view.currentBounds.width() / 2.0F * view.currentBounds.height() / 2.0F);
                        view.currentBounds.left = (float) (view.currentBounds.left - margin);
                        view.currentBounds.top = (float) (view.currentBounds.top - margin);
                        view.currentBounds.right = (float) (view.currentBounds.right + margin);
                        view.currentBounds.bottom = (float) (margin + view.currentBounds.bottom);
                    }
                    // onDrawItem runs after the draw and before the frame advances, and it gets
                    // the transform just used.
                    view.onDrawItem(item, frame);
                    long frameCount = item.frameCount;
                    // A frameCount of -1 means the item never ends: it is put back without its
                    // frame advancing.
                    if (frameCount == -1L) {
                        remaining.add(item);
                        continue;
                    }
                    // An item is drawn at each frame up to and including frameCount, then dropped
                    // after its listener's onFinished runs once.
                    item.frame += 1L;
                    if (item.frame <= frameCount) {
                        remaining.add(item);
                        continue;
                    }
                    if (item.listener != null) {
                        item.listener.onFinished();
                    }
                }
            }
            synchronized (view) {
                // Unfinished items are put back only if reset did not run during this frame;
                // otherwise they are dropped.
                if (remaining.size() != 0 && generation == view.queueGeneration) {
                    view.enqueueAll(remaining);
                }
            }
        }
    }

    /**
     * A new RenderThread is started whenever there is none or the last one stopped running; the
     * old reference is simply replaced.
     */
    static void addItem(IconAnimationView view, AnimationItem item) {
        view.enqueue(item);
        if (view.drawThread == null || !view.drawThread.running.get()) {
            view.drawThread = null;
            view.drawThread = new RenderThread(view);
            view.drawThread.start();
        }
    }

    public IconAnimationView(Context context) {
        super(context);
        init();
    }

    public IconAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Clears the thread's running flag and drops all queued items; bumping queueGeneration also
     * discards any items a frame in progress would put back.
     */
    public final void reset() {    	
    	if (drawThread != null) {
			drawThread.running.set(false);
		}
    	synchronized (this) {
    		queueGeneration++;
    		pendingItems.clear();
    	}
    }

    public final void setSingleMode() {
        drawMode = 1;
    }

    @Override
    public void surfaceCreated(SurfaceHolder arg0) {
    	Logger2.info(this,"surfaceCreated ");
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int arg1, int arg2, int arg3) {
    	// A surface change stops any running thread and drops the reference; with no thread, the
    	// surface is cleared once instead.
    	if (drawThread != null) {
    		drawThread.running.set(false);
    		drawThread = null;
    	}
    	else {
    		drawFrame();
    	}
    	Logger2.info(this,"surfaceChanged ");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder arg0) {
        reset();
        Logger2.info(this,"surfaceDestroyed ");
    }

    synchronized boolean isQueueEmpty() {
        return (0 == pendingItems.size());
    }

    private synchronized void enqueue(AnimationItem animation) {
        pendingItems.add(animation);
    }
    /**
     * Returns the current list and installs a new empty one, so the caller alone holds the
     * returned list.
     */
    private synchronized LinkedList<AnimationItem> drainQueue() {
        LinkedList<AnimationItem> items = pendingItems;
        pendingItems = new LinkedList<AnimationItem>();
        return items;
    }

    private synchronized void enqueueAll(LinkedList<AnimationItem> items) {
        pendingItems.addAll(items);
    }

    private void init() {
        // The surface is on top and translucent; clearPaint uses CLEAR mode, so it erases to
        // transparent instead of painting a color.
        setZOrderOnTop(true);
        surfaceHolder = getHolder();
        surfaceHolder.addCallback(this);
        surfaceHolder.setFormat(PixelFormat.TRANSLUCENT);
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        clearPaint = new Paint();
        clearPaint.setColor(Color.TRANSPARENT);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    protected void onDrawItem(AnimationItem item, FrameTransform frame) {
        // Do nothing by default.
    }

    /**
     * The view is idle when no render thread exists or that thread's running flag is cleared.
     */
    public final synchronized boolean isIdle() {
        return (null==drawThread) || (false==drawThread.running.get());
    }

    /**
     * A property holds either one fixed value or a start and end pair interpolated linearly by
     * frame: start 1000, end -200 at frame 60 of 240 gives 1000 + (-1200 * 60) / 240 = 700. With a
     * frameCount of -1, the start value is used.
     */
    private FrameTransform buildFrame(AnimationItem item) {
        FrameTransform frame = new FrameTransform(this);
        frame.bitmap = item.bitmap;
        
        // Interpolate intermediate values.
        SparseArray<float[]> elements = item.properties;
        int size = elements.size();
        for (int i = 0; i < size; ++i) {
            int key = elements.keyAt(i);
            float[] vec = elements.get(key);
            final long time = item.frame;
            final long duration = item.frameCount;
            float result;
            if (vec.length == 1) {
				result = vec[0];
			}
            else {
                float start = vec[0];
                result = start;
                if (-1L != duration) {
                	result = start + ((vec[1] - start) * time) / duration;
				}
            }
            
            // Keys 0 to 5 set x, y, rotation, scaleX, scaleY and alpha; any other key is ignored.
            switch (key) {
                case 0:
                	frame.x = result;
                    break;
                case 1:
                	frame.y = result;
                    break;
                case 2:
                	frame.rotation = result;
                    break;
                case 3:
                	frame.scaleX = result;
                    break;
                case 4:
                	frame.scaleY = result;
                    break;
                case 5:
                	frame.alpha = result;
                    break;
                default:
                    break;
            }
        }
        return frame;
    }

    /**
     * Clears the surface once if it is valid. Errors while locking or drawing are logged, and
     * unlock is attempted only when a canvas was obtained.
     */
    void drawFrame() {
        Canvas canvas = null;
        try {
        	if (surfaceHolder.getSurface().isValid()) {
				canvas = surfaceHolder.lockCanvas();
			}
            if(canvas != null) {
				canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
			}
        }
        catch(Exception e){
        	Logger2.error(this,e);
        }
        finally {
            if(canvas!=null) {
                try {
                    surfaceHolder.unlockCanvasAndPost(canvas);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
