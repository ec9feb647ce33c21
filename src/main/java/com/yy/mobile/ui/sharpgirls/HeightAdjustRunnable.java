/*
 * Runs on the fragment's view queue to apply a height the page reported. It reads "height" from
 * the JSON, converts dp to pixels with the screen density and passes the result to
 * appearanceCallback.setHeight.
 */
package com.yy.mobile.ui.sharpgirls;

import org.json.JSONObject;

import com.yy.mobile.util.log.Logger2;

final class HeightAdjustRunnable implements Runnable {
    final JsCallbackHandler parent;
    final JSONObject json;

    HeightAdjustRunnable(JsCallbackHandler jscallbackhandler, JSONObject jsonobject) {
        parent = jscallbackhandler;
        json = jsonobject;
    }

    // Converts the page height in dp (at least 80) to pixels.
    public final void run() {
        try {
            int height = Integer.parseInt(json.get("height").toString());
            // Values of 80 or less become 80, so the area never shrinks below 80 dp.
            int dpHeight = height <= 80 ? 80 : height;
            float f = parent.fragment.getActivity().getResources().getDisplayMetrics().density;
            // Adding 0.5 rounds to the nearest pixel: 101 dp at density 1.5 gives 152 px.
            int pxHeight = (int) ((float) dpHeight * f + 0.5F);
            if (parent.fragment.appearanceCallback != null) {
                Logger2.info(this, (new StringBuilder("uidev height2=")).append(json.toString()).append(",yDPHeight=").append(pxHeight).append(",scale=").append(f).toString());
                parent.fragment.appearanceCallback.setHeight(pxHeight);
            }
        } catch (Exception exception) {
            // A missing or non-numeric height is logged and the height stays unchanged.
            Logger2.error(this, (new StringBuilder("uidev error=")).append(exception.getMessage()).toString());
        }
    }
}
