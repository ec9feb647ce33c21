/*
 * Holds the user's zoom and pan in one matrix, plus the current zoom factor, kept between 1 and 4.
 * Every gesture ends in zoomBy or a translation, then applyZoom: pinch comes through the scale
 * detector, and double tap and drag through the gesture detector. applyZoom rebuilds the image
 * matrix as the fit-and-centre transform followed by that user matrix. Dragging only pans while
 * zoomed in.
 */
package com.yy.mobile.ui.widget.photoView;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * An image that can be zoomed (pinch, or a double tap between 1x and 2x) and moved while zoomed.
 * A single tap goes to the tap listener.
 */
public class PhotoView extends ImageView {

    /** Told about a single tap on the photo. */
    public interface OnTapListener {
        void onTap(View view);
    }

    /**
     * User part of the transform only; applyZoom applies it after the fit to the view.
     */
    private final Matrix zoom = new Matrix();
    /**
     * Always within 1 to 4, and exactly 1 when not zoomed.
     */
    private float scale = 1f;
    private OnTapListener tapListener;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (tapListener != null) {
                    tapListener.onTap(PhotoView.this);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // From 1x this doubles around the tap; above 1x the factor 1/scale brings it back
                // to exactly 1x, e.g. scale 3 gives 1/3.
                zoomBy(scale > 1f ? 1f / scale : 2f, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (scale > 1f) {
                    // The scroll distances are last minus current position, so negating them moves
                    // the photo with the finger.
                    zoom.postTranslate(-dx, -dy);
                    applyZoom();
                }
                return true;
            }
        });
    }

    public void setOnTapListener(OnTapListener listener) {
        tapListener = listener;
    }

    private void zoomBy(float factor, float x, float y) {
        // Clamps the target, then scales by the ratio actually reached: at scale 2 a pinch factor
        // of 3 asks for 6, gets 4, and posts a scale of 2 around the focus.
        float next = Math.max(1f, Math.min(4f, scale * factor));
        zoom.postScale(next / scale, next / scale, x, y);
        scale = next;
        // Back at 1x any leftover pan is dropped, so the photo returns to its fitted, centred
        // place.
        if (scale == 1f) {
            zoom.reset();
        }
        applyZoom();
    }

    private void applyZoom() {
        // The matrix scale type is needed for setImageMatrix to take effect.
        setScaleType(ScaleType.MATRIX);
        Matrix m = new Matrix();
        // Without a drawable, or before the view has a size, only the user matrix is applied.
        if (getDrawable() != null && getWidth() > 0 && getHeight() > 0) {
            // Example: a 1080x1920 view and a 540x540 drawable give fit = min(2, 3.56) = 2, so the
            // image is 1080x1080 and shifts down by 420 to centre it.
            float fit = Math.min((float) getWidth() / getDrawable().getIntrinsicWidth(), (float) getHeight() / getDrawable().getIntrinsicHeight());
            m.setScale(fit, fit);
            m.postTranslate((getWidth() - getDrawable().getIntrinsicWidth() * fit) / 2, (getHeight() - getDrawable().getIntrinsicHeight() * fit) / 2);
        }
        m.postConcat(zoom);
        setImageMatrix(m);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Consumes every event so both detectors see whole gestures, from down to up.
        return true;
    }
}
