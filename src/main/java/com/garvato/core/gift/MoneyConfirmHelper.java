/*
 * Runs a two-step HTTP confirm flow for payments. requestMoneyConfirm fetches an encrypted reply
 * from a confirm URL. handleConfirmUrlResult decrypts that reply, wraps it in a UrlPayRequest tied
 * to a new GiftConfirmRequest, and notifies IGiftClient.onMoneyMinConfirm. Once the user has
 * chosen, requestConfirmChoice encrypts the choice and sends it to the callback address. Both
 * requests switch to the test host under the Dev service setting, and both only log failures.
 */
package com.garvato.core.gift;

import android.net.Uri;

import com.yy.mobile.http.RequestManager;
import com.yy.mobile.util.DesEdeUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.Env;

import org.json.JSONObject;

public class MoneyConfirmHelper {
    final GiftCoreImpl core;

    public MoneyConfirmHelper(GiftCoreImpl core) {
        this.core = core;
    }

    /**
     * 发送用户的确认选择
     */
    static void requestConfirmChoice(MoneyConfirmHelper helper, UrlPayRequest uReq) {
        // Nothing is sent unless both the callback address and the URL key are non-empty.
        if (!StringUtils2.isEmpty(uReq.callbackAddr) && !StringUtils2.isEmpty(uReq.urlKey)) {
            PayState vote = uReq.getPayState();
            // A missing PayState is replaced by a new one, so its defaults decide the confirm and
            // deduct flags that are sent.
            if (vote == null) {
                Logger2.info(helper, "lina, Money Confirm Vote is null");
                vote = new PayState(helper.core);
            }
            String data = helper.encryptConfirmData(vote.succeeded, uReq.urlType, vote.useYb, uReq.urlKey);
            if (Env.getInstance().getSvcSetting() == Env.SvcSetting.Dev) {
                // The rewritten address is stored back into uReq.callbackAddr, so the request
                // object itself changes.
                uReq.callbackAddr = uReq.callbackAddr.replace("pay-api.example", "pay-test.example");
            }
            // encryptConfirmData has already URI-encoded data, so it is appended to the query as
            // it is.
            String url = uReq.callbackAddr + "?data=" + data + "&ver=1.2&t=7";
            RequestManager.getInstance().addStringRequest(url, null, new
                    ConfirmChoseSuccessListener(helper), new
                    MoneyConfirmUrlErrorListener(helper));
        }
    }

    protected void handleConfirmUrlResult(String result, MoneyConfirmReq req) {
        try {
            Logger2.debug(this, "lina, onConfirmUrlResult undecode data = " + result);
            String data = result;
            // The reply is decrypted with DES-ede using the same key as encryptConfirmData. Any
            // failure in decrypting, parsing or building the request is caught below and only
            // logged, so no client is notified.
            data = DesEdeUtils.decrypt(data, "CONFIRM_DATA_KEY_PLACEHOLDER");

            Logger2.debug(this, "lina, onConfirmUrlResult data = " + data);

            JSONObject json = new JSONObject(data);

            UrlPayRequest uReq = new UrlPayRequest(core, json);
            uReq.giftConfig = req;
            // This GiftConfirmRequest is what later sends the MoneyConfirmRsp, through its
            // onStatusChanged.
            uReq.originRequest = new GiftConfirmRequest(core, req);

            core.notifyClients(IGiftClient.class, "onMoneyMinConfirm", uReq);
        } catch (Exception e) {
            Logger2.error(this, e);
        }
    }


    protected final void requestMoneyConfirm(String url, final MoneyConfirmReq req) {
        if (!StringUtils2.isEmpty(url)) {
            // The URL is joined with '&', so it is expected to already carry a query string.
            url += "&t=7";
            if (Env.getInstance().getSvcSetting() == Env.SvcSetting.Dev) {
                url = url.replace("pay-api.example", "pay-test.example");
            }
            Logger2.debug(this, "lina, onMoneyConfirm = " + url);
            RequestManager.getInstance().addStringRequest(url, null, new
                    ConfirmUrlSuccessListener(this, req), new
                    MoneyConfirmErrorListener(this));
        }
    }

    /**
     * 加密确认数据
     */
    final String encryptConfirmData(boolean confirm, String urlType, boolean deductSettings, String urlKey) {
        // For example, confirm=true, urlType "a", deductSettings=false and urlKey "k" give
        // "confirm=1&urlType=a&deductSettings=0&urlKey=k".
        String confirmData = String.format("%s=%s&%s=%s&%s=%s&%s=%s", "confirm", confirm ? "1" : "0",
                "urlType", urlType, "deductSettings", deductSettings ?
                "1" : "0", "urlKey", urlKey);

        Logger2.debug(this, "encryptConfirmData = " + confirmData);
        String encrypt = null;
        try {
            encrypt = DesEdeUtils.encrypt(confirmData, "CONFIRM_DATA_KEY_PLACEHOLDER");
            // The ciphertext is URI-encoded so it fits in the data query parameter. If encryption
            // or encoding throws, null is returned.
            encrypt = Uri.encode(encrypt);
        } catch (Exception e) {
            Logger2.error(this, e);
        }
        return encrypt;
    }

}
