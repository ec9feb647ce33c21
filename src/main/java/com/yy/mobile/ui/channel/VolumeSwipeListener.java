/*
 * Handles swipes on the channel video. A vertical swipe sets the music stream volume in proportion
 * to the swipe distance. A fast enough horizontal swipe to the right stops video and finishes the
 * activity. touchMode records which gesture started (2 volume, 1 exit, 0 none), so one gesture
 * cannot switch to the other. Velocities come from the fragment's shared velocity tracker, which
 * is fed on down and move and released on up and cancel.
 */
package com.yy.mobile.ui.channel;

import android.view.MotionEvent;
import android.view.View;

import com.yy.mobile.util.log.Logger2;

final class VolumeSwipeListener implements View.OnTouchListener {
    float deltaY;
    float deltaX;
    float downX;
    float downY;
    int pointerId;
    final ChannelVideoFragment fragment;

    VolumeSwipeListener(ChannelVideoFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        try {
            switch (event.getAction()) {
                // ACTION_DOWN records the start point and pointer and resets the gesture mode.
                case 0: {
                    this.downX = event.getX();
                    this.downY = event.getY();
                    this.pointerId = event.getPointerId(0);
                    this.fragment.touchMode = 0;
                    this.fragment.addVelocityMovement(event);
                    break;
                }
                case 1: {
                    this.downX = 0f;
                    this.downY = 0f;
                    this.fragment.touchMode = 0;
                    // currentVolume is read only on ACTION_UP, so each move computes the volume
                    // from the level at the start of the swipe, not cumulatively.
                    this.fragment.currentVolume = this.fragment.audioManager.getStreamVolume(3);
                    this.fragment.releaseVelocityTracker();
                    break;
                }
                case 2: {
                    this.deltaX = event.getX() - this.downX;
                    this.deltaY = event.getY() - this.downY;
                    float absDeltaX = Math.abs(this.deltaX);
                    float absDeltaY = Math.abs(this.deltaY);
                    this.fragment.addVelocityMovement(event);
                    // Velocities are in pixels per second for the pointer seen at ACTION_DOWN.
                    this.fragment.velocityTracker.computeCurrentVelocity(1000, Float.MAX_VALUE);
                    float velocityX = Math.abs(this.fragment.velocityTracker.getXVelocity(this.pointerId));
                    float velocityY = Math.abs(this.fragment.velocityTracker.getYVelocity(this.pointerId));
                    // A vertical swipe changes the stream volume
                    if (absDeltaY > absDeltaX && this.fragment.touchMode != 1
                            && absDeltaY >= this.fragment.slideThresholdPx && absDeltaY > this.fragment.touchSlop
                            && velocityY <= this.fragment.maxFlingVelocity
                            && velocityY >= this.fragment.minFlingVelocity) {
                        this.fragment.touchMode = 2;
                        // Upward swipes raise the volume. E.g. deltaY -200 on a 2000 px screen
                        // with maxVolume 15 gives +1.5, so currentVolume 7 becomes (int)8.5 = 8.
                        // Any result at or below zero is clamped to 0.
                        float volumeChange = -(this.deltaY / this.fragment.screenHeight * this.fragment.maxVolume);
                        if (this.fragment.currentVolume + volumeChange <= 0f) {
                            this.fragment.audioManager.setStreamVolume(3, 0, 0);
                        } else {
                            this.fragment.audioManager.setStreamVolume(3,
                                    (int) (this.fragment.currentVolume + volumeChange), 0);
                        }
                        // After setting the level, the volume is stepped one more unit in the
                        // swipe's direction with the system volume UI shown (flag 1).
                        if (volumeChange < 0f) {
                            this.fragment.audioManager.adjustStreamVolume(3, -1, 1);
                            break;
                        }
                        this.fragment.audioManager.adjustStreamVolume(3, 1, 1);
                        break;
                    }
                    // A horizontal swipe to the right leaves the channel
                    if (absDeltaY < absDeltaX / 2f && this.fragment.touchMode != 2
                            && this.deltaX > this.fragment.slideMaxPx && absDeltaX > this.fragment.touchSlop
                            && velocityX <= this.fragment.maxFlingVelocity
                            && velocityX >= this.fragment.minFlingVelocity) {
                        // A rightward swipe must be less than half as steep as it is wide, and
                        // further than slideMaxPx.
                        this.fragment.touchMode = 1;
                        this.fragment.mediaClient.stopVideo();
                        if (this.fragment.isFragmentAlive()) {
                            this.fragment.getActivity().finish();
                        }
                    }
                    break;
                }
                case 3: {
                    this.fragment.releaseVelocityTracker();
                    break;
                }
                default:
                    break;
            }
        } catch (Throwable e) {
            // Any error, e.g. a missing audio manager or velocity tracker, is logged and the event
            // still returns false.
            Logger2.error(this, e);
        }

        // Returning false never consumes the event, leaving it to the view's own handling.
        return false;
    }
}
