/*
 * Error callback for the like request. It logs the RequestError and changes nothing, so a failed
 * like keeps the liked state already shown on screen.
 */
package com.yy.mobile.ui.sharpgirls;

import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.util.log.Logger2;

final class LoveErrorListener implements ErrorListener   {
    private final LoveClickListener clickListener;

    LoveErrorListener(LoveClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onErrorResponse(RequestError error) {
        Logger2.debug(this, "zhangsan, loveAction onErrorResponse = " + error);
    }
}
