/*
 * Turns a clip result into a call to the page. It picks the "portrait_clip_key" data from the
 * intent by result code and converts it with WebViewFragment.handleThumbnailRetToWeb. It saves the
 * data in the client cache when cacheRestored is set, then posts an ImageToWebRunnable to the
 * fragment's handler.
 */
package com.yy.mobile.ui.sharpgirls;

import android.content.Intent;

final class PortraitResultRunnable implements Runnable {
    final WebViewFragment fragment;
    final Intent data;
    final int resultCode;

    PortraitResultRunnable(WebViewFragment fragment, int i, Intent intent) {
        this.fragment = fragment;
        resultCode = i;
        data = intent;
    }

    // Turns the clipped portrait result into base64 and hands it to the page with its result type.
    public final void run() {
        // 4 is the type for code 3010, which sets no type of its own; every other case overwrites
        // it.
        int i = 4;
        String data1;
        switch (resultCode) {
            // 2010 and 2011 return a string array (types 3 and 2); 3010 and 3011 return one
            // string, wrapped in an array (types 4 and 5).
            case 2010: {
                String[] as = data.getStringArrayExtra("portrait_clip_key");
                data1 = WebViewFragment.handleThumbnailRetToWeb(as);
                if (fragment.cacheRestored) {
                    fragment.setClientCache(as, 3);
                }
                i = 3;
                break;
            }
            case 2011: {
                String[] as2 = data.getStringArrayExtra("portrait_clip_key");
                data1 = WebViewFragment.handleThumbnailRetToWeb(as2);
                if (fragment.cacheRestored) {
                    fragment.setClientCache(as2, 2);
                }
                i = 2;
                break;
            }
            case 3010: {
                String[] as3 = {data.getStringExtra("portrait_clip_key")};
                data1 = WebViewFragment.handleThumbnailRetToWeb(as3);
                if (fragment.cacheRestored) {
                    fragment.setClientCache(as3, 4);
                }
                break;
            }
            case 3011: {
                String[] as4 = {data.getStringExtra("portrait_clip_key")};
                data1 = WebViewFragment.handleThumbnailRetToWeb(as4);
                i = 5;
                if (fragment.cacheRestored) {
                    fragment.setClientCache(as4, 5);
                }
                break;
            }
            // Unknown codes give null data and type 0, so ImageToWebRunnable sends nothing.
            default:
                data1 = null;
                i = 0;
                break;
        }
        if (fragment.handler != null)
            fragment.handler.post(new ImageToWebRunnable(this, data1, i));
    }
}
