/*
 * Immutable decode settings that BitmapLoader and ImageLoader read directly: the pixel quality, an
 * optional interceptor, maxSide for sampling, and a placeholder resource. ImageLoader compares
 * maxSide, quality and the interceptor instance to decide whether a memory-cached image can be
 * reused, so options that differ in any of these cause a fresh decode. Every named factory method
 * returns the one shared default object.
 */
package com.yy.mobile.image;

import com.duowan.mobile.jlmusic.R;

/**
 * How an image is decoded (size limit, pixel format, interceptor) and the placeholder shown while
 * it loads when the caller names none.
 */
public final class ImageOptions {
    /**
     * Built once when the class loads, with no interceptor and the size's own maxSide.
     */
    private static final ImageOptions DEFAULT = new ImageOptions(ImageSize.DEFAULT, ImageQuality.DEFAULT);

    public final ImageSize size;
    public final ImageQuality quality;
    public final ImageInterceptor interceptor;
    /** Longest side in pixels; from size unless a width and height were given. */
    public final int maxSide;
    /**
     * Drawable resource id shown while loading when the caller gives no placeholder; the public
     * constructors set it to R.drawable.icon_loading.
     */
    public final int placeholder;

    public ImageOptions(ImageSize size, ImageQuality quality) {
        this(size, quality, null);
    }

    public ImageOptions(ImageSize size, ImageQuality quality, ImageInterceptor interceptor) {
        // Public constructors take maxSide from the size; only sized can set a different maxSide.
        this(size, quality, interceptor, size.maxSide, R.drawable.icon_loading);
    }

    private ImageOptions(ImageSize size, ImageQuality quality, ImageInterceptor interceptor, int maxSide, int placeholder) {
        this.size = size;
        this.quality = quality;
        this.interceptor = interceptor;
        this.maxSide = maxSide;
        this.placeholder = placeholder;
    }

    /**
     * These options for a view of width x height pixels.
     */
    public ImageOptions sized(int width, int height) {
        // Keeps quality, interceptor and placeholder and takes the longer side as the limit, so
        // sized(300, 200) gives maxSide 300; a 0 x 0 size gives 0, which BitmapLoader treats as no
        // limit.
        return new ImageOptions(size, quality, interceptor, Math.max(width, height), placeholder);
    }

    public static ImageOptions defaultOptions() {
        return DEFAULT;
    }

    /**
     * Each of these names returns the same DEFAULT instance, so all of them decode alike and share
     * memory cache hits with defaultOptions.
     */
    public static ImageOptions defaults() { return DEFAULT; }
    public static ImageOptions getDefault() { return DEFAULT; }
    public static ImageOptions getDefaultOptions() { return DEFAULT; }
    public static ImageOptions getCoverOptions() { return DEFAULT; }
    public static ImageOptions coverOptions() { return DEFAULT; }
    public static ImageOptions iconOptions() { return DEFAULT; }
    public static ImageOptions thumbnailOptions() { return DEFAULT; }
    public static ImageOptions thumbOptions() { return DEFAULT; }
    public static ImageOptions getCircleOptions() { return DEFAULT; }
    public static ImageOptions giftIcon() { return DEFAULT; }
    public static ImageOptions giftIconOptions() { return DEFAULT; }
    public static ImageOptions giftOptions() { return DEFAULT; }
    public static ImageOptions getGiftOptions() { return DEFAULT; }
    public static ImageOptions avatarOptions() { return DEFAULT; }
    public static ImageOptions headOptions() { return DEFAULT; }
    public static ImageOptions snapshotOptions() { return DEFAULT; }
    public static ImageOptions medalOptions() { return DEFAULT; }
    public static ImageOptions logoOptions() { return DEFAULT; }
    public static ImageOptions gifOptions() { return DEFAULT; }
    public static ImageOptions getMicCardOptions() { return DEFAULT; }
    public static ImageOptions getFaceOptions() { return DEFAULT; }
    public static ImageOptions faceOptions() { return DEFAULT; }
    public static ImageOptions badgeOptions() { return DEFAULT; }
    public static ImageOptions primaryConfig() { return DEFAULT; }
    public static ImageOptions secondaryConfig() { return DEFAULT; }
    public static ImageOptions previewOptions() { return DEFAULT; }
    public static ImageOptions photoOptions() { return DEFAULT; }
    public static ImageOptions levelOptions() { return DEFAULT; }
    public static ImageOptions getLevelOptions() { return DEFAULT; }
    public static ImageOptions getTagOptions() { return DEFAULT; }
    public static ImageOptions fallbackOptions() { return DEFAULT; }
    public static ImageOptions downloadingItemOptions() { return DEFAULT; }
    public static ImageOptions downloadedItemOptions() { return DEFAULT; }
}
