/*
 * An ImageView with FIT_CENTER scaling that keeps a square crop window in view coordinates.
 * imageRect maps the bitmap's bounds through the image matrix and the padding to find where the
 * photo sits on screen. initCropWindow centres the square on that rect, touch moves shift it
 * within it, and getCroppedImage maps it back into bitmap pixels. setCropBitmap and rotateImage
 * reset the square, because the photo's place changes.
 */
package com.yy.mobile.ui.widget.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Shows a photo with a square crop window over it. While enabled the window can be dragged over
 * the photo; getCroppedImage gives the part of the photo inside it.
 */
public class CropImageView extends ImageView {

    /**
     * In view coordinates, not bitmap pixels.
     */
    private final RectF window = new RectF();
    private final Paint windowPaint = new Paint();
    /**
     * The bitmap last set, with any rotation applied; cropping reads its pixels.
     */
    private Bitmap bitmap;
    /**
     * The last touch point, updated on every event, so each move applies only the change since the
     * one before.
     */
    private float lastX;
    private float lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        windowPaint.setStyle(Paint.Style.STROKE);
        windowPaint.setColor(0xffffffff);
        windowPaint.setStrokeWidth(3);
    }

    public void setCropBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        setImageBitmap(bitmap);
        initCropWindow();
    }

    public void rotateImage(int degrees) {
        if (bitmap == null) {
            return;
        }
        Matrix m = new Matrix();
        m.postRotate(degrees);
        // Rotates a full-size, filtered copy, which then replaces the bitmap and resets the
        // window; 90° turns 400×300 into 300×400.
        setCropBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true));
    }

    /** The photo's place on the view. */
    private RectF imageRect() {
        // With no bitmap the rect is an empty point at the padding origin.
        RectF r = new RectF(0, 0, bitmap == null ? 0 : bitmap.getWidth(), bitmap == null ? 0 : bitmap.getHeight());
        getImageMatrix().mapRect(r);
        r.offset(getPaddingLeft(), getPaddingTop());
        return r;
    }

    /** Puts the window in the middle of the photo, as large as the photo's shorter side. */
    public void initCropWindow() {
        RectF image = imageRect();
        // For a photo drawn 600×400 at (0,100): side 400, centre (300,300), window
        // (100,100)-(500,500).
        float side = Math.min(image.width(), image.height());
        window.set(image.centerX() - side / 2, image.centerY() - side / 2, image.centerX() + side / 2, image.centerY() + side / 2);
        invalidate();
    }

    public void updateCropWindow() {
        initCropWindow();
    }

    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        RectF image = imageRect();
        // FIT_CENTER scales both axes equally, so the width ratio serves for both; a 1200×800
        // bitmap drawn 600 wide gives 2.
        float toBitmap = bitmap.getWidth() / image.width();
        // Cast truncates, and the clamps keep the rect inside the bitmap. With the window above: x
        // 200, y 0, w min(1000,800) = 800, h min(800,800) = 800.
        int x = Math.max(0, (int) ((window.left - image.left) * toBitmap));
        int y = Math.max(0, (int) ((window.top - image.top) * toBitmap));
        int w = Math.min(bitmap.getWidth() - x, (int) (window.width() * toBitmap));
        int h = Math.min(bitmap.getHeight() - y, (int) (window.height() * toBitmap));
        // A window with no area inside the bitmap gives null instead of a zero-size bitmap.
        return w > 0 && h > 0 ? Bitmap.createBitmap(bitmap, x, y, w, h) : null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!window.isEmpty()) {
            canvas.drawRect(window, windowPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || bitmap == null) {
            // Returning false lets the touch go to parents, and no tracking starts.
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            RectF image = imageRect();
            // The step is clamped to how far the window can still move: with window left 100 and
            // image left 0 the least is -100; with right 500 and image right 600 the most is 100,
            // so a 150 px drag moves it only 100.
            float dx = Math.max(image.left - window.left, Math.min(image.right - window.right, event.getX() - lastX));
            float dy = Math.max(image.top - window.top, Math.min(image.bottom - window.bottom, event.getY() - lastY));
            window.offset(dx, dy);
            invalidate();
        }
        // Also stored on down, so the first move measures from where the finger landed.
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }
}
