package com.yy.mobile.ui.utils.js.bridge;

import com.garvato.core.CoreManager2;
import com.garvato.core.operatorcus.IOperatorCustomizationClient;
import com.yy.mobile.util.log.Logger2;

/**
 * Api to allow js level lib to set a phone number.
 */
final class SetPhoneNumberHandler implements JsApiHandler {
    final ApiChannel channel;

    SetPhoneNumberHandler(ApiChannel channel) {
        this.channel = channel;
    }

    @Override
    public final void handleRequest(Object data, JsApiCallback callback) {
        // data must be a String; any other type throws, is caught and logged, and no client is
        // notified. The callback is never called, on success or failure.
        try {
            // Notify clients of the phone number set from web.
            CoreManager2.notifyClients(IOperatorCustomizationClient.class, "onSetPhoneNumberFromWeb", (String) data);
            Logger2.error(this, "OperatorCustomizationImplTag web set phone number:" + data);
        } catch (Exception e) {
            Logger2.exception(this, e);
        }
    }
}
