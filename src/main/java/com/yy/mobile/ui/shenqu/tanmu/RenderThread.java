/*
 * Runs IconAnimationView's frame loop on its own thread. It draws one frame, waits timeScale ms
 * and repeats. When the loop ends, running is cleared and the view's drawFrame is called.
 */
package com.yy.mobile.ui.shenqu.tanmu;

import android.graphics.Canvas;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Draws IconAnimationView's queue one frame every timeScale ms until the queue is empty or running
 * is cleared, then clears the surface.
 */
final class RenderThread extends Thread {
    final IconAnimationView view;
    /**
     * Starts true; clearing it from another thread stops the loop before the next frame.
     */
    final AtomicBoolean running = new AtomicBoolean(true);

    RenderThread(IconAnimationView view) {
        super("IconAnimationView");
        this.view = view;
    }

    @Override
    public void run() {
        while (running.get() && !view.isQueueEmpty()) {
            Canvas canvas = null;
            try {
                // A canvas is locked only while the surface is valid; otherwise canvas stays null.
                if (view.surfaceHolder.getSurface().isValid()) {
                    canvas = view.surfaceHolder.lockCanvas();
                }
                // drawQueue is called even when canvas is null, and it may still act on the queue
                // in that case.
                IconAnimationView.drawQueue(view, canvas);
            } catch (Exception e) {
                // Any drawing failure stops the loop instead of retrying.
                running.set(false);
            } finally {
                // The canvas is posted in finally so the surface is released even when drawing
                // throws.
                if (canvas != null) {
                    try {
                        view.surfaceHolder.unlockCanvasAndPost(canvas);
                    } catch (Exception ignored) {
                    }
                }
            }
            if (canvas == null) {
                // No surface to draw on: the items cannot advance, so the thread ends.
                break;
            }
            try {
                // The frame rate comes from this fixed sleep; with timeScale 16 that is about 60
                // frames a second, minus the drawing time.
                Thread.sleep(IconAnimationView.timeScale);
            } catch (InterruptedException e) {
                // An interrupt ends the loop.
                break;
            }
        }
        // The flag is also cleared on normal exit, so running reads false whenever the thread has
        // stopped.
        running.set(false);
        view.drawFrame();
    }
}
