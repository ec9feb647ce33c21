/*
 * Success callback for the like request. It logs the server reply, cast to String, and leaves the
 * photo and the screen as LoveClickListener already set them.
 */
package com.yy.mobile.ui.sharpgirls;

import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.util.log.Logger2;

final class LoveResponseListener implements ResponseListener  {
    private final LoveClickListener clickListener;

    LoveResponseListener(LoveClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onResponse(Object response) {
        Logger2.info(this, "zhangsan, loveAction onResponse = " + (String) response);
    }
}
