/*
 * Passes the string body of the confirm-URL request, together with the MoneyConfirmReq captured
 * when the request was made, to MoneyConfirmHelper.handleConfirmUrlResult.
 */
package com.garvato.core.gift;

import com.yy.mobile.http.ResponseListener;

final class ConfirmUrlSuccessListener implements ResponseListener {
    final MoneyConfirmHelper owner;
    final MoneyConfirmReq confirmParams;

    ConfirmUrlSuccessListener(MoneyConfirmHelper owner, MoneyConfirmReq confirmParams) {
        this.owner = owner;
        this.confirmParams = confirmParams;
    }

    @Override
    public final void onResponse(Object response) {
        final String data = (String) response;
        owner.handleConfirmUrlResult(data, this.confirmParams);
    }
}
