/*
 * SurfaceView that shows video through a native view context created at construction, through an
 * H264DecRender hardware decoder, or by copying a pixel buffer into a Bitmap drawn on the surface
 * canvas. Surface callbacks pass the surface and its state to the native context and drop or
 * rebuild the decoder. Play state is tracked for a listener: each drawCanvas goes through
 * DrawNotify, which records the draw time and turns END or PAUSE into START or RESUME. A
 * one-second timer reports PAUSE after two seconds without a draw, and unlinkFromVideo reports
 * END. Events travel through a bounded queue to a daemon thread that calls the listener, and
 * release() stops the timer, thread, decoder, bitmap and native view.
 */
package com.duowan.mobile.mediaproxy;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.duowan.mobile.media.H264DecRender;
import com.yy.mobile.util.log.Logger2;

import java.nio.ByteBuffer;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class YVideoView extends SurfaceView implements SurfaceHolder.Callback {
	
	public static final int kScaleModeFillParent = 0;
	public static final int kScaleModeAspectFit = 1;
	public static final int kScaleModeClipToBounds = 2;
	public static final int kRotateAngle0 = 0;
	public static final int kRotateAngle90 = 1;
	public static final int kRotateAngle180 = 2;
	public static final int kRotateAngle270 = 3;
	
	private static final int kSurfaceCreated = 0;
	private static final int kSurfaceDestroyed = 1;
	/**
	 * Native view handle from CreateView, passed to every native call and reset to 0 by release().
	 */
	private long context = 0;
	private int bgColor = 0;
	private Bitmap drawBmp = null;
	private ByteBuffer bmpByteBuffer = null;
	private int picWidth = 0;
	private int picHeight = 0;
	
	/**
	 * Set by h264Init and h264ReInit; once true, surfaceCreated rebuilds the decoder that
	 * surfaceDestroyed released.
	 */
	boolean usingHwDecode = false;
	
	/**
	 * Size of the fitted picture computed by adjustSize; getVideoScreenshot returns null while
	 * either is 0.
	 */
	public int screenshotWidth = 0;
	public int screenshotHeight = 0;
	
	

	/**
	 * Area given by the parent through OnAreaChange; adjustSize fits the picture inside it.
	 */
	private Rect paRc = new Rect();

	H264DecRender h264Player;

	public interface PlayListner {
		public void OnPlayStart();

		public void OnPlayEnd();

		public void OnPlayPause(long duration);

		public void OnPlayResume(long duration);
	}

	static class ViewNotifyEvent {
		public static final int START = 0;
		public static final int END = 1;
		public static final int PAUSE = 2;
		public static final int RESUME = 3;

		int type;
		long interval;

		ViewNotifyEvent(int type, long interval) {
			this.type = type;
			this.interval = interval;
		}
	}

	/**
	 * Runs until interrupted while waiting in take(). Any other exception from take() or the
	 * listener is logged and the loop carries on.
	 */
	static class NotifyTask implements Runnable {
		final YVideoView view;

		private NotifyTask(YVideoView view) {
			this.view = view;
		}

		/**
		 * Runs on the daemon notify thread, so listener callbacks arrive off the UI thread; pl is
		 * read per event, so events taken while no listener is set are dropped.
		 */
		public void run() {
			while (true) {
				try {
					ViewNotifyEvent event = view.eveq.take();
					if (view.pl != null) {
						switch (event.type) {
						case ViewNotifyEvent.START:
							view.pl.OnPlayStart();
							break;
						case ViewNotifyEvent.END:
							view.pl.OnPlayEnd();
							break;
						case ViewNotifyEvent.RESUME:
							view.pl.OnPlayResume(event.interval);
							break;
						case ViewNotifyEvent.PAUSE:
							view.pl.OnPlayPause(event.interval);
							break;

						default:
							break;
						}
					}
				} catch (InterruptedException e) {
					return;
				} catch (Exception e) {
					Log.e("YVideoView", "Failed to take ViewNotifyEvent", e);
				}
			}
		}
	}

	/**
	 * Last play state sent to the listener; written by drawing callers, the timer thread and
	 * unlinkFromVideo.
	 */
	int lastStatus = ViewNotifyEvent.END;
	long lastDraw = System.currentTimeMillis();
	/**
	 * Holds at most 10 events; every producer checks remainingCapacity first, so when full the
	 * event is skipped instead of blocking.
	 */
	BlockingQueue<ViewNotifyEvent> eveq = new LinkedBlockingQueue<ViewNotifyEvent>(10);
	PlayListner pl = null;

	static class PlayCheckingTask extends TimerTask {

		final YVideoView view;

		PlayCheckingTask(YVideoView view) {
			this.view = view;
		}

		@Override
		public void run() {
			// Fires only after more than 2000 ms without a draw and only from START or RESUME, so
			// one PAUSE is sent per stall; the next draw turns it into RESUME.
			if (System.currentTimeMillis() - view.lastDraw > 2000) {
				if (view.lastStatus == ViewNotifyEvent.RESUME || view.lastStatus == ViewNotifyEvent.START) {
					view.lastStatus = ViewNotifyEvent.PAUSE;
					try {
						if (view.eveq.remainingCapacity() > 0) {
							view.eveq.put(new ViewNotifyEvent(view.lastStatus, System.currentTimeMillis() - view.lastDraw));
						}
					} catch (Exception e) {
						Logger2.e(this, "Failed to put START ViewNotifyEvent %s", e);
					}
				}
			}
		}

	}

	Timer playTimer;
	Thread notifyThread;

	public YVideoView(Context context) {
		super(context);
		init(true);
	}

	public YVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(true);
	}

	public YVideoView(Context context, boolean hwDecode) {
		super(context);
		init(hwDecode);
	}

	/**
	 * Keeps an existing decoder; otherwise builds one without a size, the path surfaceCreated
	 * uses.
	 */
	public int h264ReInit() {
		usingHwDecode = true;
		if (h264Player == null) {
			h264Player = new H264DecRender(this);
		}
		return 0;
	}

	public int h264Init(int width, int height) {
		usingHwDecode = true;
		if (h264Player == null) {
			h264Player = new H264DecRender(this, width, height);
		}
		// Called after the decoder exists, because adjustSize lays out nothing while h264Player is
		// null.
		OnPicSizeChange(width, height);
		return 0;
	}

	public boolean IsNeedConfig() {
		return h264Player != null ? h264Player.IsNeedConfig() : false;
	}

	public void ConfigDone() {
		if (h264Player != null) {
			h264Player.ConfigDone();
		}
	}

	public long PushFrame(byte[] frame, long timestamp) {
		return h264Player == null ? -1 : h264Player.PushFrame(frame, timestamp);
	}

	public int h264Release() {

		if (h264Player != null) {
			h264Player.release();
			h264Player = null;
		}
		return 0;
	}

	/**
	 * True on API level 16 or later.
	 */
	public static boolean IsH264Available() {
		return Build.VERSION.SDK_INT >= 16;
	}

	public void OnPicSizeChange(final int width, final int height) {

		// Only a real size change posts a relayout, and adjustSize then runs later on the UI
		// thread.
		if (picWidth != width || picHeight != height) {

			picWidth = width;
			picHeight = height;

			post(new Runnable() {
				@Override
				public void run() {
					adjustSize();
				}
			});
		}
	}

	public void OnAreaChange(final int left, final int right, final int top, final int bottom) {
		paRc.left = left;
		paRc.right = right;
		paRc.top = top;
		paRc.bottom = bottom;

		// Without a picture size the aspect ratio can't be computed, so the relayout waits for
		// OnPicSizeChange.
		if (picHeight > 0 && picWidth > 0) {
			post(new Runnable() {
				@Override
				public void run() {
					adjustSize();
				}
			});
		}
	}

	final void adjustSize() {
		if (h264Player != null) {
			int w = paRc.right - paRc.left;
			int h = paRc.bottom - paRc.top;

			double realAspect = picWidth * 1.0 / (picHeight * 1.0);

			// Picture wider than the area keeps full width and is centered vertically, e.g.
			// 1280x720 in a 1000x1000 area gives realh = (int)(1000/1.778) = 562 and top padding
			// (1000-562)/2 = 219.
			if (realAspect > (w * 1.0 / (h * 1.0))) {
				int realh = (int) (w / realAspect);
				int paddingHeight = (h - realh) / 2;
				int tt = paddingHeight + paRc.top;

				screenshotWidth = w;
				screenshotHeight = realh;

				setTop(tt);
				setBottom(tt + realh);
				setLeft(paRc.left);
				setRight(paRc.left + screenshotWidth);

			} else {
				// Otherwise full height is kept and the picture is centered horizontally; in both
				// branches the screenshot size follows the fitted rectangle.
				int realw = (int) (realAspect * h);
				int paddingW = (w - realw) / 2;
				int ll = paddingW + paRc.left;

				screenshotWidth = realw;
				screenshotHeight = h;

				setLeft(ll);
				setRight(ll + screenshotWidth);
				setTop(paRc.top);
				setBottom(paRc.top + screenshotHeight);
			}
		}
	}

	private void init(boolean useHwDecode) {
		// Register callback
		getHolder().addCallback(this);
		setFocusable(true); // make a globally focusable

		// Create native view
		context = CreateView(this.getWidth(), this.getHeight(), useHwDecode);
		try {
			// Checks play state every second, first run after 10 ms, on the timer's own thread.
			playTimer = new Timer();
			playTimer.schedule(new PlayCheckingTask(this), 10, 1000);
		} catch (Exception e) {
			Logger2.debug(this, "failed to create PlayCheckingTask");

		}
		// Daemon, so it does not keep the process alive; release() interrupts it, which ends the
		// loop.
		notifyThread = new Thread(new NotifyTask(this));
		notifyThread.setDaemon(true);
		notifyThread.start();
		Logger2.info(this, "[call] YVideoView.init context: %d", context);
	}

	public void release() {
		Logger2.info(this, "[call] YVideoView.release  context: %d", context);
		try {
			// Callbacks, timer, notify thread, decoder and bitmap are all stopped before
			// ReleaseView, and context is zeroed only after it.
			getHolder().removeCallback(this);
			if (playTimer != null) {
				playTimer.cancel();
			}
			if (notifyThread != null) {
				notifyThread.interrupt();
			}
			// turn off hw decoder;
			h264Release();
			if (drawBmp != null) {
				drawBmp.recycle();
				drawBmp = null;
				bmpByteBuffer = null;
			}
			ReleaseView(context);

			context = 0;
			if (drawBmp != null) {
				drawBmp.recycle();
				drawBmp = null;
				bmpByteBuffer = null;
			}
		} catch (Throwable t) {
			throw t;
		}
	}

	public long getViewContext() {
		return context;
	}

	public boolean setScaleMode(int mode) {
		return SetScaleMode(context, mode);
	}

	public boolean setRotateAngle(int angle) {
		return SetRotageAngle(context, angle);
	}

	public boolean setClearColor(int color) {
		bgColor = color;
		// Alpha is dropped; each 0-255 channel is cast to a signed byte, e.g. 200 becomes -56 with
		// the same bit pattern.
		return SetClearColor(context, (byte) Color.red(color), (byte) Color.green(color), (byte) Color.blue(color));
	}

	public boolean linkToVideo(long yymediaId, long streamId) {
		// Ids are logged as high and low 32-bit halves; a native result of 0 counts as success.
		int res = LinkToVideoStream(context, yymediaId, streamId);
		Logger2.info(this, "[call] YVideoView.linkFromVideo groupId %d %d, streamId %d %d, res %d, context %d", yymediaId >> 32, yymediaId & 0xFFFFFFFFL,
				streamId >> 32, streamId & 0xFFFFFFFFL, res, context);
		return res == 0;
	}

	public boolean unlinkFromVideo(long yymediaId, long streamId) {
		int res = UnlinkFromVideoStream(context, yymediaId, streamId);
		// END is reported whatever the native result; the next draw turns END into START.
		lastStatus = ViewNotifyEvent.END;
		try {
			if (eveq.remainingCapacity() > 0) {
				eveq.put(new ViewNotifyEvent(lastStatus, System.currentTimeMillis() - lastDraw));
			}
		} catch (Exception e) {
			Logger2.e(this, "Failed to put END ViewNotifyEvent %s", e);
		}

		Logger2.info(this, "[call] YVideoView.unlinkFromVideo groupId %d %d, streamId %d %d, res %d context %d", yymediaId >> 32, yymediaId & 0xFFFFFFFFL,
				streamId >> 32, streamId & 0xFFFFFFFFL, res, context);
		return res == 0;
	}

	public boolean isLinkToVideo(long yymediaId, long streamId) {
		return IsLinkToVideoStream(context, yymediaId, streamId);
	}

	public void surfaceCreated(SurfaceHolder holder) {
		Logger2.info(this, "Surface created, context: %d.", context);
		if (usingHwDecode) {
			h264ReInit();
		}
		// The new surface is handed over before the state is marked created.
		ChangeSurface(context, holder.getSurface());
		SetSurfaceState(context, kSurfaceCreated);

	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		Logger2.info(this, "change frame, width: %d, height: %d, context: %d", width, height, context);
		// The native frame always starts at 0,0 and spans the whole surface.
		ChangeFrame(context, 0, 0, width, height);
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		Logger2.info(this, "Surface destroyed, context: %d.", context);
		// The decoder goes with the surface; surfaceCreated rebuilds it when usingHwDecode is set.
		h264Release();
		SetSurfaceState(context, kSurfaceDestroyed);
	}

	/**
	 * @param width
	 *            the width of pic
	 * @param height
	 *            the height of pic
	 * @param pixsize
	 *            pixel size(in bits), e.g. RGB888 32bits
	 * @return RGB(A) buf
	 */
	public ByteBuffer createByteBuffer(int width, int height, int pixsize) {
		if (drawBmp != null) {
			drawBmp.recycle();
			drawBmp = null;
			bmpByteBuffer = null;
		}
		// Sets the picture size directly, without posting adjustSize as OnPicSizeChange does.
		this.picWidth = width;
		this.picHeight = height;
		// Only 32-bit ARGB_8888 and 16-bit RGB_565 pixels are handled; any other pixsize returns
		// null after the old bitmap was freed.
		if (pixsize == 32) {
			drawBmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		} else if (pixsize == 16) {
			drawBmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
		} else {
			return null;
		}
		if (bmpByteBuffer != null) {
			return bmpByteBuffer;
		}
		try {
			// E.g. 640x480 at 32 bits needs 4*640*480 = 1228800 bytes; an allocation failure is
			// logged and null is returned.
			bmpByteBuffer = ByteBuffer.allocateDirect(pixsize / 8 * width * height);
		} catch (Throwable t) {
			Logger2.debug(this, t.getMessage());
		}

		return bmpByteBuffer;
	}

	public Bitmap getVideoScreenshot() {
		byte[] buf = GetCurrentPictureData(context);
		Bitmap bmp = null;
		// Needs native picture bytes plus a size from adjustSize; the bytes are read as ARGB_8888
		// pixels, four per pixel.
		if (buf != null && screenshotWidth > 0 && screenshotHeight > 0) {
			bmp = Bitmap.createBitmap(screenshotWidth, screenshotHeight, Bitmap.Config.ARGB_8888);
			bmp.copyPixelsFromBuffer(ByteBuffer.wrap(buf));
		}
		return bmp;
	}

	public void drawCanvas(int dstLeft, int dstTop, int dstRight, int dstBottom, int logicalWidth) {
		if (bmpByteBuffer == null) {
			Logger2.debug(this, "Invalid draw canvas request, byte buffer is not found!");
			return;
		}
		if (drawBmp == null || drawBmp.isRecycled()) {
			Logger2.debug(this, "Invalid draw canvas request, draw bitmap is not found!");
			return;
		}
		// Play state is updated before drawing, so a draw whose canvas lock fails still counts.
		DrawNotify();
		// Only the first logicalWidth columns of the bitmap are drawn, scaled into dst.
		Rect src = new Rect(0, 0, logicalWidth, picHeight);
		Rect dst = new Rect(dstLeft, dstTop, dstRight, dstBottom);
		try {
			// Rewind so every copy reads the buffer from its first byte.
			bmpByteBuffer.rewind();
			drawBmp.copyPixelsFromBuffer(bmpByteBuffer);
			Canvas canvas = getHolder().lockCanvas();
			if (canvas != null) {
				// CLEAR mode wipes the canvas to transparent, whatever bgColor holds, before the
				// frame is drawn.
				canvas.drawColor(bgColor, PorterDuff.Mode.CLEAR);
				canvas.drawBitmap(drawBmp, src, dst, null);
				getHolder().unlockCanvasAndPost(canvas);
			} else {
				Logger2.debug(this, "Lock canvas failed!");
			}
		} catch (Throwable t) {
			Logger2.debug(this, t.getMessage());
		}
	}
	
	public void DrawNotify() {
		// Xor with 1 turns END (1) into START (0) and PAUSE (2) into RESUME (3); from START or
		// RESUME nothing is queued, and with a full queue the state stays so a later draw retries.
		if (lastStatus == ViewNotifyEvent.PAUSE || lastStatus == ViewNotifyEvent.END) // for start
			if (eveq.remainingCapacity() > 0) {
				try {
					lastStatus ^= 1;
					eveq.put(new ViewNotifyEvent(lastStatus, System.currentTimeMillis() - lastDraw));
				} catch (Exception e) {
					Logger2.e(this, "Failed to put START ViewNotifyEvent %s", e);
				}
			}
		// Every call refreshes lastDraw, which PlayCheckingTask watches for stalls.
		lastDraw = System.currentTimeMillis();
	}

	public void addPlayListner(PlayListner pl) {
		// Only one listener is held; a new one replaces the previous.
		this.pl = pl;
	}

	private native long CreateView(int width, int height, boolean hwDecode);

	private native void ReleaseView(long _context);

	private native void ChangeSurface(long _context, Object surface);

	private native void ChangeFrame(long _context, int x, int y, int width, int height);

	private native void SetSurfaceState(long _context, int surfaceState);

	private native boolean SetScaleMode(long _context, int scaleMode);

	private native boolean SetRotageAngle(long _context, int angleType);

	private native boolean SetClearColor(long _context, byte red, byte green, byte blue);

	private native int LinkToVideoStream(long _context, long yymediaID, long streamId);

	private native int UnlinkFromVideoStream(long _context, long yymediaID, long streamId);

	private native boolean IsLinkToVideoStream(long _context, long yymediaID, long streamId);

	private native byte[] GetCurrentPictureData(long _context);

}
