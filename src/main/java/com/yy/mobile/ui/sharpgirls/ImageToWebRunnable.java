/*
 * Delivers a base64 image to the page by running window.unifiedResultToWeb with the type and
 * parsed data through loadUrl; script errors go to the page console.
 */
package com.yy.mobile.ui.sharpgirls;

import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.Logger2;

final class ImageToWebRunnable implements Runnable {

    ImageToWebRunnable(PortraitResultRunnable portraitresultrunnable, String s, int i) {
        parent = portraitresultrunnable;
        base64Image = s;
        type = i;
    }

    public final void run() {
        // Empty data, a missing web view or type 0, which PortraitResultRunnable uses for unknown
        // result codes, send nothing.
        if (StringUtils2.isNullOrEmpty(base64Image) || parent.fragment.webView == null || type == 0)
            return;
        Object aobj[] = new Object[2];
        aobj[0] = Integer.valueOf(type);
        aobj[1] = base64Image;
        String s = String.format("javascript:try{window.unifiedResultToWeb('%s',JSON.parse('%s'));}catch(e){if(console)console.log(e)}", aobj);
        Logger2.info(this, (new StringBuilder("[base64ImageToWeb].type=")).append(type).append(",len=").append(s.length()).toString());
        parent.fragment.webView.loadUrl(s);
    }

    final PortraitResultRunnable parent;
    final String base64Image;
    final int type;
}
