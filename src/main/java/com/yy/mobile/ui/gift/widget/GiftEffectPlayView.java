/*
 * Plays a gift effect GIF in an ImageView. playGifFromNetwork maps a URL to a file under the disk
 * cache in images/gift. It plays a cached file at once; otherwise it starts a download whose
 * DownloadListener, ErrorListener and IgnoreResponseListener call back into this view. playGifFile
 * shows a GifDrawable and posts a PlayEndTask that stops it and reports completion after one pass.
 * onDraw also holds a Movie frame loop driven by the playing, movie and loopCount fields. The
 * callback field is shared with those helper classes.
 */
package com.yy.mobile.ui.gift.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.Build;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.yy.mobile.config.AppContextHolder;
import com.yy.mobile.http.RequestManager;
import com.yy.mobile.util.FileUtils;
import com.yy.mobile.util.StorageUtils;
import com.yy.mobile.util.UrlUtils;
import com.yy.mobile.util.log.Logger2;

import java.io.File;

import pl.droidsonroids.gif.GifDrawable;

/**
 * 播放礼物特效动画
 */
public class GiftEffectPlayView extends ImageView {

    private long startTime = 0;

    private int playTime = 0;

    private int gifWidth;

    private int gifHeight;

    private Movie movie;

    private int loopCount = 1;

    private boolean playing = false;

    private boolean frameInProgress = false;

    /**
     * Static, so it holds the last URL requested by any instance, not only this one.
     */
    private static String currentUrl;

    /**
     * Package-visible so PlayEndTask can stop it; each playGifFile call replaces it.
     */
    GifDrawable gifDrawable;
    /**
     * Package-visible because DownloadListener, ErrorListener and PlayEndTask report through it;
     * until setCallback replaces it, it only logs.
     */
    PlayCallback callback = new PlayCallback();

    public GiftEffectPlayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftEffectPlayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 从网络播放
     */
    public final void playGifFromNetwork(@NonNull String url) {
        boolean playFromLocation = true;
        try {
            Logger2.debug(this, "huiping, playGifFromNetwork " + url);
            currentUrl = url;
            String localFilePath = getCachePath(url);
            // An earlier download already at the cache path is played directly; otherwise playback
            // is left to DownloadListener, which runs once the request has saved the file at that
            // path.
            if (!FileUtils.exists(localFilePath)) {
                Logger2.debug(this, "huiping, download " + url + ", save to " + localFilePath);
                RequestManager.getInstance().addUrlRequest(url, localFilePath, new DownloadListener(this, localFilePath), new ErrorListener(this, url), new IgnoreResponseListener(this));
                playFromLocation = false;
            }
            if (playFromLocation) {
                playGifFile(getCachePath(url));
            }
        } catch (Exception e) {
            String ret = e.toString();
            Logger2.error(this, "huiping, playGifFromNetwork error! " + ret);
            callback.onPlayFailed(ret);
        }
    }

    /**
     * 播放本地文件
     */
    public final void playGifFile(@NonNull String file) {
        // The end of play is signalled by a timer of one GIF pass. Errors here are logged and
        // reported to the callback as a failure.
        try {
            gifDrawable = new GifDrawable(new File(file));
            setImageDrawable(gifDrawable);
            gifDrawable.start();
            // PlayEndTask runs after one pass of getDuration() milliseconds, stops the drawable
            // and reports completion; loopCount has no effect on this path.
            postDelayed(new PlayEndTask(this), gifDrawable.getDuration());
        } catch (Throwable thr) {
            Logger2.logThrowable(this, thr);
            callback.onPlayFailed(thr.toString());
        }
    }

    /**
     * 设置循环次数
     */
    public final void setLoopCount() {
        this.loopCount = 10;
    }

    /**
     * 设置播放回调
     */
    public final void setCallback(@NonNull PlayCallback callback) {
        this.callback = callback;
    }

    /**
     * 逐帧绘制Movie，同时处理播放回调
     */
    @SuppressLint("NewApi")
    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        // The Movie loop below runs only when playing is true and a movie is set; otherwise the
        // ImageView draws normally, which is how the GifDrawable from playGifFile appears.
        if (!playing) {
            super.onDraw(canvas);
            return;
        }
        if (movie == null) {
            super.onDraw(canvas);
            playing = false;
            callback.onPlayFailed("not gif");
            return;
        }
        boolean needStop = false;
        // Movie drawing needs a software layer; if the view is still hardware-accelerated after
        // the switch, playback stops and is reported through onPlayComplete rather than
        // onPlayFailed.
        if (Build.VERSION.SDK_INT >= 11) {
            if (isHardwareAccelerated()) {
                setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
            if (isHardwareAccelerated()) {
                Logger2.error(this, "huiping, disable hardwareAccelerate failed !!");
                needStop = true;
            }
        }
        if (!needStop) {
            long now = SystemClock.uptimeMillis();
            if (startTime == 0) {
                startTime = now;
            }
            int duration = movie.duration();
            // A zero movie duration is treated as 1000 ms, so the modulo below never divides by
            // zero.
            if (duration == 0) {
                duration = 1000;
            }
            // The frame stays pinned to the end once loopCount passes have elapsed; before that,
            // the modulo wraps elapsed time into the current pass. For example, with duration 800
            // and loopCount 1, playTime is 500 at 500 ms, then 800 at 900 ms, and playback stops.
            if (now - startTime >= loopCount * duration) {
                playTime = duration;
            } else {
                playTime = (int) ((now - startTime) % duration);
            }
            Logger2.debug(this, "huiping, playMovie " + playTime);
            movie.setTime(playTime);
            movie.draw(canvas, 0, 0);
            if (playTime == duration) {// 播放完毕
                // Resetting startTime lets the next playback time itself from its first frame.
                startTime = 0;
                frameInProgress = false;
                needStop = true;
            } else {
                frameInProgress = true;
            }
        }
        if (!needStop) {
            // Invalidating schedules the next onDraw, which keeps the frame loop going until
            // needStop is set.
            invalidate();
        } else {
            playing = false;
            callback.onPlayComplete();
        }
    }

    /**
     * 设置大小
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (movie != null) {
            // With a Movie loaded, the view takes the GIF's own size instead of the size from the
            // measure spec.
            setMeasuredDimension(gifWidth, gifHeight);
        }
    }

    /**
     * 获取网络图片/动画本地显示的保存路径
     */
    private static String getCachePath(@NonNull String url) {
        // The path is built as disk cache dir, then images, then gift, then the URL's file name;
        // if mkdir fails at either level, the parent directory is used instead, so a path is still
        // returned.
        String fileName = UrlUtils.getFileName(url);
        File cachePath = StorageUtils.getDiskCacheDir(AppContextHolder.getInstance().getAppContext());
        File dir = new File(cachePath, "images");
        if (!dir.exists()) {
            if (!dir.mkdir()) {
                dir = cachePath;
            }
        }
        cachePath = new File(dir, "gift");
        if (!cachePath.exists()) {
            if (!cachePath.mkdir()) {
                cachePath = dir;
            }
        }
        return cachePath.getAbsolutePath() + "/" + fileName;
    }
}
