/*
 * Turns image tags in a Spannable into drawable spans. apply collects every tag match into a
 * MediaInfo record. For each record it then uses a cached drawable, decodes one from the content
 * path, or, for content that isLocalContent accepts and the cache lacks, shows a loading
 * placeholder and queues an HTTP request whose listeners later set the image or an error label.
 * Decoded images pass through scaleBitmap and are cached in ImageLoader keyed by content, so
 * repeat calls reuse them.
 */
package com.yy.mobile.richtext.media;

import com.duowan.mobile.jlmusic.R;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.util.Pair;

import com.yy.mobile.http.RequestParams;
import com.yy.mobile.http.RequestQueue;
import com.yy.mobile.http.Request.Priority;
import com.yy.mobile.http.DefaultRetryPolicy;
import com.yy.mobile.http.RequestEncoder;
import com.yy.mobile.http.RequestParamsImpl;
import com.yy.mobile.http.UrlRequest;
import com.yy.mobile.image.BitmapLoader;
import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.util.BitmapUtils;
import com.yy.mobile.util.DisplayUtils;
import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.config.AppContextHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ImageTagFilter extends MediaFilter {

    /** Matches image tags of the form [dyimg]...[/dyimg]. */
    protected static final Pattern imageTagPattern = compile("[dyimg]", "[/dyimg]");

    public static boolean containsImageTag(String txt) {
        Matcher m = imageTagPattern.matcher(txt);
        return m.find();
    }

    /**
     * Returns a fresh matcher at the start of the text, so callers must call find before reading
     * positions.
     */
    public static Matcher matchImageTag(String txt) {
        return imageTagPattern.matcher(txt);
    }

    @Override
    public final void apply(Context context, Spannable spannable, int flag) {
        apply(context, spannable, flag, null);
    }

    @Override
    public final void apply(Context context, Spannable spannable, int flag, Object tag) {
        String span = spannable.toString();
        Matcher matcher = imageTagPattern.matcher(span);
        List<MediaInfo> medias = new ArrayList<MediaInfo>();
        int index = 0;
        while (matcher.find()) {
            // Strips the markers, then splits off an optional ";state=" suffix.
            // "[dyimg]abc;state=3[/dyimg]" yields content "abc" and state 3, while a tag without
            // the suffix gets state 101.
            String item = span.substring(matcher.start() + "[dyimg]".length(), matcher.end() - "[/dyimg]".length());
            String[] items = item.split(";state=");

            int state = 101;
            if (items.length > 1) {
                // A non-numeric state makes Integer.parseInt throw NumberFormatException, which
                // ends apply before any span is set.
                state = Integer.parseInt(items[1]);
            }
            Pair<String, Integer> idWithState = new Pair<String, Integer>(items[0], state);
            // Start and end cover the whole tag, markers included, so every span below hides the
            // full tag text.
            MediaInfo mediaInfo = new MediaInfo(matcher.start(), matcher.end(), idWithState.first, idWithState.second, null, index++);
            medias.add(mediaInfo);
        }

        String path = null;
        for (MediaInfo info : medias) {
            // The record gets its list position and the caller's tag, which MediaClickSpan later
            // hands to the listener.
            info.index = medias.indexOf(info);
            info.tag = tag;
            FilterDrawableSpan dSpan = null;

            Logger2.debug("mediadebug", "info.content = " + info.content);

            // If isLocalContent accepts the content and no drawable is cached, the content is
            // requested as a URL. Otherwise it is decoded directly as a path.
            if (isLocalContent(info.content)) {
                path = info.content;
                BitmapDrawable d = ImageLoader.getInstance().getCachedDrawable(path);
                if (d == null) {
                    // Cache key is the default image's resource id
                    BitmapDrawable defaultDrawable = ImageLoader.getInstance().getCachedDrawable(String.valueOf(R.drawable.icon_loading));
                    if (defaultDrawable == null) {
                        Context applicationContext = AppContextHolder.getInstance().getContext();
                        Bitmap rawBitmap = BitmapLoader.decode(applicationContext, ImageOptions.defaults());
                        defaultDrawable = scaleBitmap(applicationContext, rawBitmap);
                        ImageLoader.getInstance().cacheDrawable(String.valueOf(R.drawable.icon_loading), defaultDrawable);
                    }
                    LoadingSpan loadingSpan = new LoadingSpan(this, defaultDrawable, "加载中");

                    // loadImage clears UploadingSpan instances in the range and sets its own
                    // LoadingSpan before queueing. dSpan is then set over the same range at the
                    // loop end.
                    loadImage(info, context, spannable, defaultDrawable);
                    dSpan = loadingSpan;
                } else {
                    dSpan = new FilterDrawableSpan(this, d);
                    spannable.setSpan(new MediaClickSpan(this, context, info), info.start, info.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else {
                path = info.content;
                BitmapDrawable d = ImageLoader.getInstance().getCachedDrawable(path);
                if (d == null) {
                    // On a miss the content is decoded synchronously as a path, scaled and cached
                    // under that path.
                    Bitmap rawBitmap = BitmapLoader.decode(path, ImageOptions.defaults());
                    Context applicationContext = AppContextHolder.getInstance().getContext();
                    d = scaleBitmap(applicationContext, rawBitmap);
                    ImageLoader.getInstance().cacheDrawable(path, d);
                }
                if (d != null) {
                    Logger2.debug("mediadebug", "info.progress = " + info.progress);
                    // A progress of -1 gives an opaque, clickable image. Any other value shows the
                    // faded image under the "上传中" (uploading) label, with no click span.
                    if (info.progress == -1) {
                        dSpan = new FilterDrawableSpan(this, d);
                        spannable.setSpan(new MediaClickSpan(this, context, info), info.start, info.end,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        dSpan = new UploadingSpan(this, d, "上传中");
                    }
                } else {
                    Logger2.warn("mediadebug", "drawable is null");
                    // A failed decode skips setSpan, so this tag stays plain text.
                    continue;
                }
            }
            spannable.setSpan(dSpan, info.start, info.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Requests info.content through MediaCache's queue, which is null until MediaCache.init runs.
     * Because BackupHostHttpStack is attached, any retry that DefaultRetryPolicy(4000, 1, 0f)
     * allows goes to the alternate screenshot host.
     */
    private void loadImage(MediaInfo info, Context context, Spannable spannable, Drawable loadingDrawable) {
        RequestParams requestParams = new RequestParamsImpl();
        requestParams.setEncoder(new RequestEncoder());

        String url = info.content;
        RequestQueue requestQueue = MediaCache.getInstance().getRequestQueue();
        UrlRequest<Object> request = new UrlRequest<Object>(requestQueue, url,
                new ImageLoadListener(this, info, spannable, context), new ImageErrorListener(this, loadingDrawable, spannable, info), null);

        // Remove existing uploading (and loading) spans before showing the loading span
        for (final UploadingSpan span : spannable.getSpans(info.start, info.end, UploadingSpan.class)) {
            spannable.removeSpan(span);
        }

        spannable.setSpan(new LoadingSpan(this, loadingDrawable, "加载中"), info.start, info.end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        request.setPriority(Priority.LOW);
        request.setRetryPolicy(new DefaultRetryPolicy(4 * 1000, 1, 0f));
        request.setHttpStack(new BackupHostHttpStack());

        ImageLoader.getInstance().enqueue(url, requestParams, request);
    }

    /**
     * Returns null when decoding fails, since scaleBitmap turns a null bitmap into null.
     */
    public static Drawable decodeAndCache(String url, byte[] bitmapBytes) {
        Bitmap rawBitmap = BitmapLoader.decode(bitmapBytes, ImageOptions.defaults());
        Context applicationContext = AppContextHolder.getInstance().getContext();
        BitmapDrawable d = scaleBitmap(applicationContext, rawBitmap);
        ImageLoader.getInstance().cacheDrawable(url, d);
        return d;
    }

    /**
     * Sizes a bitmap for inline display. The target width is a third of the screen width and the
     * target height is 4/3 of that; on a 1080x1920 screen the target is 360x480.
     */
    private static BitmapDrawable scaleBitmap(Context applicationContext, Bitmap rawBitmap) {
        if (rawBitmap == null) {
            Logger2.info(BitmapUtils.class, "bitmap is null");
            return null;
        }

        int width = rawBitmap.getWidth();
        int height = rawBitmap.getHeight();

        Bitmap finalBitmap;
        float canvasWidth = DisplayUtils.getScreenWidth(applicationContext);
        float canvasHeight = DisplayUtils.getScreenHeight(applicationContext);
        float limitWidth = canvasWidth / 3.0f;
        float limitHeight = limitWidth * 1.3333334f;
        // Very narrow bitmaps, under 72 px wide on a 1080 px screen, are only resized through
        // DisplayUtils.convertSize.
        if (canvasWidth / width > 15.0f) {
            finalBitmap = BitmapUtils.scale(rawBitmap,
                    (int) DisplayUtils.convertSize(width, applicationContext),
                    (int) DisplayUtils.convertSize(height, applicationContext));
        } else {
            Rect srcRect = null;
            // Bitmaps taller than half the screen (and at least 4/3 as tall as wide), or more than
            // twice as tall as wide, are cropped to a centred 3:4 band. For example, 600x1200 on a
            // 1920 px screen gives the rect (0, 200, 600, 1000), which is then scaled to the
            // target.
            if (canvasHeight / height < 2 && height >= (int) (width * 1.3333334f)) {
                srcRect = new Rect();
                srcRect.left = 0;
                srcRect.right = width;
                srcRect.bottom = (int) (width * 1.3333334f);
                srcRect.top = (height - srcRect.bottom) / 2;
                srcRect.bottom = srcRect.top + srcRect.bottom;
                Bitmap trimedBitmap = BitmapUtils.crop(rawBitmap, srcRect);
                finalBitmap = BitmapUtils.scale(trimedBitmap, (int) limitWidth, (int) limitHeight);
            } else if (height > width * 2) {
                srcRect = new Rect();
                srcRect.left = 0;
                srcRect.right = width;
                srcRect.bottom = (int) (width * 1.3333334f);
                srcRect.top = (height - srcRect.bottom) / 2;
                srcRect.bottom = srcRect.top + srcRect.bottom;
                Bitmap trimedBitmap = BitmapUtils.crop(rawBitmap, srcRect);
                finalBitmap = BitmapUtils.scale(trimedBitmap, (int) limitWidth, (int) limitHeight);
            } else if (width > height * 2 && canvasWidth / width < 2) {
                srcRect = new Rect();
                srcRect.bottom = height;
                srcRect.right = (int) (height * 1.3333334f);
                srcRect.left = (width - srcRect.right) / 2;
                srcRect.right = srcRect.left + srcRect.right;
                Bitmap trimedBitmap = BitmapUtils.crop(rawBitmap, srcRect);
                finalBitmap = BitmapUtils.scale(trimedBitmap, (int) limitWidth, (int) limitHeight);
            } else if (canvasWidth / width < 2) {
                finalBitmap = BitmapUtils.scale(rawBitmap, width / 2, height / 2);
            } else {
                finalBitmap = BitmapUtils.scale(rawBitmap, (int) limitWidth, (int) limitHeight);
            }
        }

        BitmapDrawable d = new BitmapDrawable(applicationContext.getResources(), finalBitmap);
        int w = d.getIntrinsicWidth();
        int h = d.getIntrinsicHeight();
        Logger2.verbose("mediadebug", "width = " + w + "; height = " + h);
        // DynamicDrawableSpan sizes and places the image from these bounds, so they are set to the
        // intrinsic size with negatives clamped to zero.
        d.setBounds(0, 0, (w > 0 ? w : 0), (h > 0 ? h : 0));
        return d;
    }

}
