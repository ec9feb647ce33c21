/*
 * Singleton whose state is shared by every load: an LRU memory cache keyed by URL, the options
 * each cached image was decoded with, the URL each view last asked for, and the network fetches
 * held while paused. A result is shown only if its view still waits for that URL, so a reused view
 * never shows a stale image. init must run before any load that decodes, because the context and
 * disk cache are null until then. The many load, loadImage and display overloads all lead to the
 * two load methods.
 */
package com.yy.mobile.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import com.yy.mobile.http.Cache;
import com.yy.mobile.http.CacheExpiryPolicy;
import com.yy.mobile.http.DiskCache;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.HttpResponse2;
import com.yy.mobile.http.ProgressListener;
import com.yy.mobile.http.Request;
import com.yy.mobile.http.RequestManager;
import com.yy.mobile.http.RequestParams;
import com.yy.mobile.http.RequestQueue;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.http.UrlRequest;
import com.yy.mobile.util.log.Logger2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Puts images into views: a resource at once, a URL from memory, else from its disk cache or over
 * HTTP (through RequestManager's queue), a local file by decoding it. While an image loads the view
 * shows the placeholder, and on failure the error image. A view that has been given another image
 * meanwhile keeps that one. Network loads wait while the loader is paused (a list flinging).
 */
public class ImageLoader {
    private static ImageLoader instance;

    private Context context;
    private Cache diskCache;
    /**
     * Sized in bytes through sizeOf: an eighth of the heap limit, capped at 32 MB, so a 192 MB
     * heap gets 24 MB and a 512 MB heap gets 32 MB.
     */
    private final LruCache<String, BitmapDrawable> memoryCache = new LruCache<String, BitmapDrawable>(
            (int) Math.min(Runtime.getRuntime().maxMemory() / 8, 32L * 1024 * 1024)) {
        @Override protected int sizeOf(String key, BitmapDrawable value) {
            // A drawable without a bitmap counts as one byte, so it still takes room.
            return value.getBitmap() == null ? 1 : value.getBitmap().getByteCount();
        }
    };
    /** The options each cached drawable was decoded with. */
    private final Map<BitmapDrawable, ImageOptions> decodedWith = new WeakHashMap<BitmapDrawable, ImageOptions>();
    /** The URL each view waits for. */
    private final Map<View, String> wanted = new WeakHashMap<View, String>();
    /**
     * Network fetches asked for while paused; resume runs them in order.
     */
    private final List<Runnable> held = new ArrayList<Runnable>();
    private boolean paused;

    /**
     * Created on first use under the class lock, so concurrent first calls share one instance.
     */
    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    public void init(Context context, String cacheDirName) {
        // Keeps the application context, so the singleton holds no reference to an activity.
        this.context = context.getApplicationContext();
        // A disk cache of at most 30 MB in the named cache directory, used by every network load.
        diskCache = new DiskCache(DiskCache.getCacheDir(context, cacheDirName), 30L * 1024 * 1024, 0.8f);
        diskCache.initialize();
    }

    public static boolean isLocalFile(String url) {
        return url != null && (url.startsWith("/") || url.startsWith("file://"));
    }

    public static boolean isGif(String url) {
        // Case is ignored and everything after the first '?' is dropped, so "a/b.GIF?v=2" counts
        // as a GIF and null does not.
        return url != null && url.toLowerCase().split("\\?")[0].endsWith(".gif");
    }

    public static boolean isGifUrl(String url) {
        return isGif(url);
    }

    public static boolean isJpg(String url) {
        String path = url == null ? "" : url.toLowerCase().split("\\?")[0];
        return path.endsWith(".jpg") || path.endsWith(".jpeg");
    }

    public static boolean isJpgUrl(String url) {
        return isJpg(url);
    }

    /**
     * Loads url into view. placeholder shows meanwhile (the options' one when null), error on
     * failure (the placeholder when null).
     */
    public void load(final String url, final View view, ImageOptions options, Drawable placeholder, Drawable error,
                     final ImageLoadListener listener) {
        if (view == null) {
            return;
        }
        // Null options mean the shared defaults, and their placeholder resource is used when no
        // placeholder drawable is passed; a zero resource gives null, which clears the view.
        final ImageOptions opts = options != null ? options : ImageOptions.defaultOptions();
        final Drawable loading = placeholder != null ? placeholder : drawable(opts.placeholder);
        final Drawable failed = error != null ? error : loading;
        // An empty URL cancels any pending load for the view, so a late result cannot overwrite
        // it, and shows the error image.
        if (TextUtils.isEmpty(url)) {
            wanted.remove(view);
            show(view, failed);
            return;
        }
        BitmapDrawable cached = memoryCache.get(url);
        ImageOptions decoded = cached == null ? null : decodedWith.get(cached);
        // A cached image is reused only when it was decoded with the same maxSide, quality and
        // interceptor instance, or with unknown options (as after cacheDrawable). Otherwise the
        // image is decoded again, and the new result replaces the old one under the same URL.
        if (cached != null && (decoded == null || (decoded.maxSide == opts.maxSide && decoded.quality == opts.quality
                && decoded.interceptor == opts.interceptor))) {
            wanted.remove(view);
            deliver(view, cached, listener);
            return;
        }
        // Recording the URL before anything else lets onLoaded and held fetches tell whether this
        // view still wants it.
        wanted.put(view, url);
        show(view, loading);
        if (isLocalFile(url)) {
            onLoaded(url, view, opts, BitmapLoader.decode(url.replaceFirst("^file://", ""), opts), failed, listener);
            return;
        }
        Runnable fetch = () -> {
            // Checked when the fetch runs, not when it was made, so a view given another URL while
            // the loader was paused sends no request.
            if (!url.equals(wanted.get(view))) {
                return;
            }
            // A null queue makes enqueue fall back to RequestManager's queue; the response bytes
            // are decoded with the same options, and an error is logged and shown as the error
            // image.
            UrlRequest<HttpResponse2> request = new UrlRequest<HttpResponse2>(null, url,
                    response -> onLoaded(url, view, opts, BitmapLoader.decode(response.data, opts), failed, listener),
                    requestError -> {
                        Logger2.warn("ImageLoader", "Load %s failed: %s", url, requestError);
                        onLoaded(url, view, opts, null, failed, listener);
                    }, null);
            request.setCache(diskCache);
            // Lets the request be answered from the disk cache under the expiry policy.
            request.setCachePolicy(new CacheExpiryPolicy());
            enqueue(url, null, request);
        };
        // Only network fetches wait; memory hits and local files complete even while paused.
        if (paused) {
            held.add(fetch);
        } else {
            fetch.run();
        }
    }

    private void onLoaded(String url, View view, ImageOptions options, Bitmap bitmap, Drawable failed, ImageLoadListener listener) {
        // Needs init to have run, since the drawable takes the context's resources.
        BitmapDrawable drawable = bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
        if (drawable != null) {
            // Every decoded image is cached even when its view has moved on, so a later request
            // for the URL hits memory.
            memoryCache.put(url, drawable);
            decodedWith.put(drawable, options);
        }
        // A view now waiting for another URL, or for nothing, keeps what it shows; this result
        // only fills the cache.
        if (url.equals(wanted.get(view))) {
            wanted.remove(view);
            if (drawable == null) {
                show(view, failed);
            } else {
                deliver(view, drawable, listener);
            }
        }
    }

    private void deliver(View view, BitmapDrawable cached, ImageLoadListener listener) {
        // Each view gets its own drawable over the cached bitmap, since a view sets its drawable's bounds.
        Drawable drawable = cached.getConstantState().newDrawable(context.getResources());
        show(view, drawable);
        if (listener != null) {
            listener.onImageLoaded(drawable);
        }
    }

    private static void show(View view, Drawable drawable) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(drawable);
        } else {
            view.setBackground(drawable);
        }
    }

    private Drawable drawable(int resId) {
        // Zero means no drawable, which gives a null placeholder or error image.
        return resId == 0 ? null : context.getResources().getDrawable(resId, null);
    }

    public void load(String url, View view, ImageOptions options, int placeholder, int error, ImageLoadListener listener) {
        load(url, view, options, drawable(placeholder), drawable(error), listener);
    }

    public void load(String url, View view, ImageOptions options, int placeholder, ImageLoadListener listener) {
        load(url, view, options, placeholder, 0, listener);
    }

    public void load(String url, View view, ImageOptions options, int placeholder) {
        load(url, view, options, placeholder, 0, null);
    }

    public void load(String url, View view, ImageOptions options) {
        load(url, view, options, 0, 0, null);
    }

    /**
     * Shows a resource at once; with an interceptor in the options, its decoded bitmap passes
     * through it first.
     */
    public void load(int resId, View view, ImageOptions options) {
        if (view == null) {
            return;
        }
        // Removing the wanted URL first stops a pending URL load from replacing this resource when
        // it finishes.
        wanted.remove(view);
        // Only with an interceptor is the resource decoded through BitmapLoader, sampled and
        // transformed; otherwise the view loads it directly, and a zero id clears it.
        if (options != null && options.interceptor != null && resId != 0) {
            show(view, new BitmapDrawable(context.getResources(), BitmapLoader.decode(context, resId, options)));
        } else if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(resId);
        } else {
            view.setBackgroundResource(resId);
        }
    }

    public void loadBackground(int resId, View view, ImageOptions options) {
        // Also cancels a pending URL load, but always sets the background, even on an ImageView.
        wanted.remove(view);
        view.setBackgroundResource(resId);
    }

    public void loadImage(String url, View view, ImageOptions options, int placeholder, int error) {
        load(url, view, options, placeholder, error, null);
    }

    public void loadImage(String url, View view, ImageOptions options, int placeholder) {
        load(url, view, options, placeholder, 0, null);
    }

    public void loadImage(String url, View view, ImageOptions options) {
        load(url, view, options, 0, 0, null);
    }

    public void loadImage(int resId, View view, ImageOptions options) {
        load(resId, view, options);
    }

    public void loadImage(String url, View view, int width, int height) {
        // Uses options sized to the view, so a 300 x 200 view decodes with maxSide 300.
        load(url, view, ImageOptions.defaultOptions().sized(width, height), 0, 0, null);
    }

    /**
     * Fetches url with the parameters and hands the undecoded answer (HttpResponse2) to the
     * listener, on the parameters' handler when they name one.
     */
    public void loadImage(String url, RequestParams params, ResponseListener<HttpResponse2> listener,
                          ErrorListener errorListener, ProgressListener progressListener) {
        // Unlike load, the answer is not decoded or put in memory, and the request is not held
        // while paused.
        UrlRequest<HttpResponse2> request = new UrlRequest<HttpResponse2>(null, url, listener, errorListener, progressListener);
        request.setCache(diskCache);
        enqueue(url, params, request);
    }

    /**
     * Adds the request to its own queue, or else RequestManager's, for url with params' query,
     * headers and handler.
     */
    public void enqueue(String url, RequestParams params, Request request) {
        request.setUrl(RequestManager.buildUrl(url, params));
        if (params != null) {
            // Headers arrive as one value per name, with repeated values joined by ", ".
            request.setHeaders(params.getHeaders());
            request.setDeliveryHandler(params.getHandler());
        }
        // A queue already set on the request wins over RequestManager's queue.
        RequestQueue queue = request.getRequestQueue() != null ? request.getRequestQueue() : RequestManager.getInstance().getRequestQueue();
        queue.add(request);
    }

    public void loadImageWithPlaceholders(String url, View view, ImageOptions options, int placeholder, int error) {
        load(url, view, options, placeholder, error, null);
    }

    public void loadImageWithListener(String url, View view, ImageOptions options, int placeholder, int error, ImageLoadListener listener) {
        load(url, view, options, placeholder, error, listener);
    }

    public void loadImageWithDefault(String url, View view, ImageOptions options, Drawable placeholder, Drawable error, ImageLoadListener listener) {
        load(url, view, options, placeholder, error, listener);
    }

    public void loadUrl(String url, View view, ImageOptions options, int placeholder) {
        load(url, view, options, placeholder, 0, null);
    }

    public void loadFileImage(String path, View view, ImageOptions options, int placeholder) {
        load(path, view, options, placeholder, 0, null);
    }

    public void loadResource(int resId, View view, ImageOptions options) {
        load(resId, view, options);
    }

    public void loadImageResource(int resId, View view, ImageOptions options) {
        load(resId, view, options);
    }

    public void loadDrawableRes(int resId, View view, ImageOptions options) {
        load(resId, view, options);
    }

    public void loadDrawable(int resId, View view, ImageOptions options) {
        load(resId, view, options);
    }

    /**
     * The drawable resource of that name, or the error image when there is none.
     */
    public void loadImageByName(String name, View view, ImageOptions options, int error) {
        // getIdentifier returns 0 for an unknown name, which picks the error resource instead.
        int resId = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        load(resId != 0 ? resId : error, view, options);
    }

    public void display(int resId, View view, ImageOptions options) {
        load(resId, view, options);
    }

    public void display(String url, View view, ImageOptions options, int placeholder) {
        load(url, view, options, placeholder, 0, null);
    }

    public void display(String url, View view, ImageOptions options, int placeholder, int error) {
        load(url, view, options, placeholder, error, null);
    }

    public void displayImage(int resId, View view, ImageOptions options) {
        load(resId, view, options);
    }

    public void displayImage(String url, View view, ImageOptions options, int placeholder) {
        load(url, view, options, placeholder, 0, null);
    }

    public void displayUrl(String url, View view, ImageOptions options, int placeholder) {
        load(url, view, options, placeholder, 0, null);
    }

    public void displayWithDefault(String url, View view, ImageOptions options, int placeholder) {
        load(url, view, options, placeholder, 0, null);
    }

    public BitmapDrawable getCachedDrawable(String url) {
        return url == null ? null : memoryCache.get(url);
    }

    public BitmapDrawable getCachedDrawable(String url, ImageOptions options) {
        // The options are not used; the lookup is by URL alone.
        return getCachedDrawable(url);
    }

    public void cacheDrawable(String key, BitmapDrawable drawable) {
        if (key != null && drawable != null) {
            // Stored without decode options, so load reuses it whatever options are asked for.
            memoryCache.put(key, drawable);
        }
    }

    /**
     * The resource as a drawable with bounds width x height.
     */
    public BitmapDrawable getDefaultDrawable(int width, int height, int resId) {
        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), BitmapLoader.decode(context, resId, ImageOptions.defaultOptions()));
        // Bounds are set to the requested size; the bitmap itself keeps its decoded size.
        drawable.setBounds(0, 0, width, height);
        return drawable;
    }

    public BitmapDrawable loadDrawable(int width, int height, int resId) {
        return getDefaultDrawable(width, height, resId);
    }

    public int getPlaceholder() {
        return ImageOptions.defaultOptions().placeholder;
    }

    /**
     * Network loads asked for while paused start on resume.
     */
    public void pause() {
        paused = true;
    }

    public void resume() {
        // paused is cleared first so the fetches run now, and held is copied and then cleared so
        // the list is empty before any fetch runs.
        paused = false;
        List<Runnable> fetches = new ArrayList<Runnable>(held);
        held.clear();
        // Each fetch checks again whether its view still wants its URL, so stale fetches send
        // nothing.
        for (Runnable fetch : fetches) {
            fetch.run();
        }
    }
}
