/*
 * Handles the reply to the choice that MoneyConfirmHelper.requestConfirmChoice sends. The string
 * response is parsed as JSON and logged, and its "code" and "info" fields are copied into a
 * GiftOrderInfo. A body that is not valid JSON is only logged.
 */
package com.garvato.core.gift;

import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.util.log.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

final class ConfirmChoseSuccessListener implements ResponseListener {
    final MoneyConfirmHelper owner;

    ConfirmChoseSuccessListener(MoneyConfirmHelper owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(Object response) {
        // The listener is registered on a string request, so the response is always cast to
        // String.
        final String data = (String) response;
        final MoneyConfirmHelper ownerRef = this.owner;

        try {
            JSONObject json = new JSONObject(data);

            Logger2.debug(ownerRef, "onConfirmChoseResult = " + json);
            GiftOrderInfo orderInfo = new GiftOrderInfo(ownerRef.core);
            orderInfo.amount = json.optInt("code");
            orderInfo.message = json.optString("info");
        } catch (JSONException e) {
            Logger2.error(ownerRef, e);
        }
    }
}
