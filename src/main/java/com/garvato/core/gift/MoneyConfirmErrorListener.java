/*
 * Error callback for the confirm-URL request started by requestMoneyConfirm. It only logs the
 * error, so a failed fetch notifies no client.
 */
package com.garvato.core.gift;

import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.util.log.Logger2;

final class MoneyConfirmErrorListener implements ErrorListener {
    final MoneyConfirmHelper owner;

    MoneyConfirmErrorListener(MoneyConfirmHelper owner) {
        this.owner = owner;
    }

    @Override
    public final void onErrorResponse(RequestError error) {
        Logger2.info(this, "onMoneyConfirm error! " + error);
    }
}
