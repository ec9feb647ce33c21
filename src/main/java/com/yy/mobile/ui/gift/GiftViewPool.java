package com.yy.mobile.ui.gift;

import android.content.Context;
import android.widget.ImageView;

/**
 * Gives the gift banners their digit image views for the combo counts (one per digit), made on the
 * application context so a banner's digits outlive no screen.
 */
public final class GiftViewPool {
    private static GiftViewPool instance;
    private final Context context;

    private GiftViewPool(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized GiftViewPool getInstance(Context context) {
        if (instance == null) {
            instance = new GiftViewPool(context);
        }
        return instance;
    }

    /** A new digit view, free of any parent. */
    public ImageView obtain() {
        return new ImageView(context);
    }
}
