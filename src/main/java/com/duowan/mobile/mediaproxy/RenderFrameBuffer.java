/*
 * Wraps a native render context, created in the constructor and passed to every native call, which
 * can be linked to and unlinked from video streams and asked to render a frame. The Java side
 * keeps a direct ByteBuffer sized by createByteBufferIfNeed, the frame size, and the format with
 * per-plane sizes and offsets stored by setYUVBufferInfo, all exposed through getters. After
 * release() the buffer is dropped and the context reads 0.
 */
package com.duowan.mobile.mediaproxy;

import android.util.Log;

import com.yy.mobile.util.log.Logger2;

import java.nio.ByteBuffer;

public class RenderFrameBuffer {
	
	public static final int FORMAT_RGB = 0;
    public static final int FORMAT_NV12 = 1;
    public static final int FORMAT_I420 = 2;
    public static final int FORMAT_RGB565 = 3;
    public static final int FORMAT_UNKNOWN = 4;
    
	
	/**
	 * Native handle from createRenderFrameBufferContext, passed to every native call; release()
	 * sets it to 0.
	 */
	private long mContext = -1;
	private ByteBuffer mFrameBuffer = null;
	private int mWidth = 0;
	private int mHeight = 0;
	private int mPixWidth = 0;
	/**
	 * FORMAT_UNKNOWN in capture mode and FORMAT_RGB565 otherwise until setYUVBufferInfo replaces
	 * it.
	 */
	private int mFrameFormat = FORMAT_UNKNOWN;
	private int mWidthY = 0;
	private int mHeightY = 0;
	private int mWidthUV = 0;
	private int mHeightUV = 0;
	private int mOffsetY = 0;
	private int mOffsetU = 0;
	private int mOffsetV = 0;
	
	public RenderFrameBuffer(boolean bCaptureMode) {
		if (!bCaptureMode) {
			mFrameFormat = FORMAT_RGB565;
		}
		mContext = createRenderFrameBufferContext(bCaptureMode);
	}
	
	public boolean linkToStream(long yymediaId, long streamId) {
		int res = linkToVideoStream(mContext, yymediaId, streamId);
		// Ids are logged as their high and low 32-bit halves, so 0x0000000500000007 shows as 5 7;
		// a native result of 0 counts as success.
		Logger2.info(this, "[call] RenderFrameBuffer.linkFromVideo groupId %d %d, streamId %d %d, res %d context: %d",
				yymediaId >> 32, yymediaId & 0xFFFFFFFFL, streamId >> 32, streamId & 0xFFFFFFFFL, res, mContext);
		return res == 0;
	}
	
	public boolean unLinkFromStream(long yymediaId, long streamId) {
		int res = unLinkFromVideoStream(mContext, yymediaId, streamId);
		Logger2.info(this, "[call] RenderFrameBuffer.unLinkFromStream groupId %d %d, streamId %d %d, res %d context: %d", yymediaId >> 32, yymediaId & 0xFFFFFFFFL,
				streamId >> 32, streamId & 0xFFFFFFFFL, res, mContext);
		return res == 0;
	}
	
	public boolean render() {
		return renderFrame(mContext);
	}
	
	public ByteBuffer getFrame() {
		return mFrameBuffer;
	}
	
	public int getWidth() {
		return mWidth;
	}
	
	public int getHeight() {
		return mHeight;
	}
	
	public int getPixWidth() {
		return mPixWidth;
	}
	
	public int getFrameFormat() {
		return mFrameFormat;
	}
	
	public int getWidthY() {
		return mWidthY;
	}
	
	public int getHeightY() {
		return mHeightY;
	}
	 
	public int getWidthUV() {
		return mWidthUV;
	}
	
	public int getHeightUV() {
		return mHeightUV;
	}
	
	public int getOffsetY() {
		return mOffsetY;
	}
	
	public int getOffsetU() {
		return mOffsetU;
	}
	
	public int getOffsetV() {
		return mOffsetV;
	}
	
	public ByteBuffer createByteBufferIfNeed(int width, int height, int pixsize, int pixWidth) {
		// Reallocates only when width or height changes or no buffer exists; a new pixsize or
		// pixWidth alone keeps the old buffer and the old mPixWidth.
		if (mWidth != width || mHeight != height  || mFrameBuffer == null) {
			mWidth = width;
			mHeight = height;
			mPixWidth = pixWidth;
			
			Log.d("createByteBufferIfNeed", "width " + width + " height " + height + " pixwidth " + pixWidth);
			
			try {
				// Size is whole bytes per pixel times pixels, e.g. 640x360 at pixsize 16 gives
				// 2*640*360 = 460800 bytes; if allocation throws, it is logged and the previous
				// buffer, if any, is returned.
				mFrameBuffer = ByteBuffer.allocateDirect(pixsize / 8 * width * height);
	        } catch (Throwable t) {
	            Logger2.debug(this, t.getMessage());
	        }
		} 
		return mFrameBuffer;
	}
	
	public void setYUVBufferInfo(int format, int widthY, int heightY, int widthUV, int heightUV, int offsetY, int offsetU, int offsetV) {
		mFrameFormat = format;
		mWidthY = widthY;
		mHeightY = heightY;
		mWidthUV = widthUV;
		mHeightUV = heightUV;
		mOffsetY = offsetY;
		mOffsetU = offsetU;
		mOffsetV = offsetV;
	}
	
	public void release() {
		release(mContext);
		mFrameBuffer = null;
		mContext = 0;
	}
	
	public long getContext() {
		return mContext;
	}
	
	private native long createRenderFrameBufferContext(boolean bCaptureMode);
	
	private native int linkToVideoStream(long _context, long yymediaID, long streamId);
	
	private native int unLinkFromVideoStream(long _context, long yymediaID, long streamId);
	
	private native boolean renderFrame(long _context);
	
	private native void release(long _context);

}
