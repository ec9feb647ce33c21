/*
 * Runs the app's payment flows: it checks inputs and network state, sends HTTP requests to a pay
 * gateway or a partner endpoint, parses the responses, and reports every outcome to IPayClient
 * listeners through notifyClients. Most requests go through sendRequest, where a QueryType tag
 * sends the response body to the matching handleX method. The app-based Alipay flow runs in steps:
 * rechargeByAlipayApp stores uid and activity, handleAliAppPayRechargeUrl starts
 * AliPayRechargeThread, and handleAliPayResult then asks for a check-sign using the stored uid.
 * The red diamond balance is queried over the ent protocol, and its reply arrives in onReceive.
 */
package com.garvato.core.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.duowan.mobile.jlmusic.R;
import com.yy.mobile.config.AppContextHolder;
import com.yy.mobile.http.DefaultRequestParams;
import com.yy.mobile.http.DefaultRetryPolicy;
import com.yy.mobile.http.RequestManager;
import com.yy.mobile.http.RequestParams;
import com.yy.mobile.http.StringRequest;
import com.yy.mobile.util.AccountUtils;
import com.yy.mobile.util.AppInfoUtils;
import com.yy.mobile.util.DeviceInfoUtils;
import com.yy.mobile.util.NetworkUtils;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.json.JsonUtils;
import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Uint8;
import com.garvato.core.BaseCore;
import com.garvato.core.CoreManager2;
import com.garvato.core.ApiUrls;
import com.garvato.core.ent.EntError;
import com.garvato.core.ent.EntProtoRegistry;
import com.garvato.core.ent.IEntClient;
import com.garvato.core.ent.IEntClient.SvcConnectState;
import com.garvato.core.ent.protos.EntMessage;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PayCoreImpl extends BaseCore implements IEntClient, PayApi {
    /**
     * The channel a recharge result belongs to, passed to every onRecharge notification so that
     * listeners can tell the flows apart.
     */
    public enum PayType {
        AliaPay,
        UnionPay,
        Sms,
        AliAppPay,
        AmigoPay
    }

    /**
     * Currency of a recharge amount; isRechargeArgsValid rejects a null unit.
     */
    public enum PayUnit {
        CNY
    }

    /**
     * What a pay gateway request asked for; PayQueryCallback hands the answer on by it.
     */
    enum QueryType {
        GetProductList, Balance, Recharge, VerifyOrder, AliAppPayRechargeGetUrl, AliAppPayRechargeCheckSign
    }

    /**
     * Starts at -1 and is set only by a valid rechargeByAlipayApp call; handleAliPayResult puts it
     * into the check-sign URL, so that call must come first.
     */
    long uid;
    /**
     * Generic failure text read once from resources in the constructor and reused for most parse
     * and validation failures.
     */
    String errorMessage;
    /**
     * Set together with uid in rechargeByAlipayApp, only after the arguments pass validation.
     */
    Activity activity;
    Handler handler;

    public PayCoreImpl() {
        this.uid = -1;
        // The handler is bound to the main looper, so anything posted to it runs on the UI thread
        // whatever thread posts it.
        this.handler = new AlipayHandler(this, Looper.getMainLooper());
        this.errorMessage = AppContextHolder.getInstance().getContext().getString(R.string.app_core_instance_activity_null);
        CoreManager2.register(this);
        // Registers the proto request and response classes; onReceive casts matching incoming
        // messages to PayProtoResponse.
        EntProtoRegistry.register(new Class[]{PayProtoRequest.class, PayProtoResponse.class});
    }

    /**
     * Reports a red diamond recharge outcome with its code; notifyError below always uses code -1
     * and a different listener method.
     */
    void notifyRechargeResult(int code, PayType payType, String message) {
        notifyClients(IPayClient.class, "onReChargeReDiamodPay", Integer.valueOf(code), payType, message);
    }

    void notifyError(PayType payType, String message) {
        notifyClients(IPayClient.class, "onReChargeReDiamodOrder", Integer.valueOf(-1), payType, message);
    }

    /**
     * Null content is ignored with no notification; otherwise the parsed list is sent with code 1
     * and an empty message, even when parsing yields null.
     */
    void handleProductList(String content) {
        if (content != null) {
            List<ProductInfo> productList = PayUtils.parseProductList(content);
            notifyClients(IPayClient.class, "onGetProductList", Integer.valueOf(1), productList, "");
        }
    }

    /**
     * On a parse failure, listeners get code -1 with an empty order id and pay URL plus the
     * generic error text; otherwise the parsed fields are passed through unchanged.
     */
    void handleRecharge(String content, PayType payType) {
        if (content != null) {
            RechargeResult result = PayUtils.parseRecharge(content);
            if (result == null) {
                notifyClients(IPayClient.class, "onRecharge", payType, Integer.valueOf(-1), "", "", this.errorMessage);
                Logger2.info(this, "AcmePay parseRecharge error! result.content parse error");
            } else {
                notifyClients(IPayClient.class, "onRecharge", payType, result.code, result.orderId, result.payUrl, result.statusMsg);
            }
        }
    }

    /**
     * A parse failure reports -1 for code, uid and balance; null content sends nothing at all.
     */
    void handleBalance(String content) {
        if (content != null) {
            BalanceResult result = PayUtils.parseBalance(content);
            if (result == null) {
                notifyClients(IPayClient.class, "onBalance", Integer.valueOf(-1), Integer.valueOf(-1), Integer.valueOf(-1), "result.content parse error");
                Logger2.info(this, "AcmePay parseBalance error! result.content parse error");
            } else {
                notifyClients(IPayClient.class, "onBalance", result.code, result.uid, result.balance, result.statusMsg);
            }
        }
    }

    /**
     * Only one path continues the app payment: the parsed code must be -2 and payUrl must be
     * non-empty, and then a background AliPayRechargeThread is started with that URL. Every other
     * case sends the same -1 onRecharge failure with the generic text. For example, a response
     * with code 0 and a valid URL still fails in the second branch.
     */
    void handleAliAppPayRechargeUrl(String content, PayType payType) {
        if (content != null) {
            AliAppPayRechargeResult result = PayUtils.parseAliAppPayRecharge(content);
            if (result == null) {
                Logger2.error(this, "parse json error");
                String message = this.errorMessage;
                notifyClients(IPayClient.class, "onRecharge", payType, Integer.valueOf(-1), "", "", message);
                Logger2.info(this, "AcmePay parseRechargeGetUrl error! " + message);
            } else if (result.code != -2) {
                // -2 means the order is still pending
                Logger2.error(this, "code is not CODE_PENDING. code : " + result.code);
                String message = this.errorMessage;
                notifyClients(IPayClient.class, "onRecharge", PayType.AliAppPay, Integer.valueOf(-1), "", "", message);
                Logger2.info(this, "AcmePay parseRechargeGetUrl error! " + message);
            } else if (StringUtils2.isEmpty(result.payUrl)) {
                Logger2.error(this, "payUrl is empty or null. payUrl : " + result.payUrl);
                String message = this.errorMessage;
                notifyClients(IPayClient.class, "onRecharge", PayType.AliAppPay, Integer.valueOf(-1), "", "", message);
                Logger2.info(this, "AcmePay parseRechargeGetUrl error! " + message);
            } else {
                String payUrl = result.payUrl;
                new AliPayRechargeThread(this, payUrl).start();
            }
        }
    }

    /**
     * Uses an emptiness check, not only a null check, so a blank body is also dropped silently.
     */
    void handleVerifyOrder(String content) {
        if (!StringUtils2.isEmpty(content)) {
            VerifyOrderResult result = PayUtils.parseVerifyOrder(content);
            if (result == null) {
                notifyClients(IPayClient.class, "onVerifyOrder", Integer.valueOf(-1), "", "AcmePay parseVerifyOrder result.content parse error");
                Logger2.info(this, "AcmePay parseVerifyOrder result.content parse error");
            } else {
                notifyClients(IPayClient.class, "onVerifyOrder", result.code, result.orderId, result.statusMsg);
            }
        }
    }

    /**
     * Handles the payment result text. There are three outcomes: a parse failure or an empty
     * resultStatus reports the generic error; a status other than "9000" reports -1 with the
     * result's memo as the message; "9000" sends a check-sign request built from the result, the
     * stored uid, the channel id and the current host.
     */
    void handleAliPayResult(String content) {
        AliPayResult result = PayUtils.parseAliPayResult(content);
        if (result == null) {
            notifyClients(IPayClient.class, "onRecharge", PayType.AliAppPay, Integer.valueOf(-1), "", "", this.errorMessage);
            Logger2.info(this, "AcmePay checkSign parse alipay app pay content error");
            return;
        }
        try {
            if (StringUtils2.isEmpty(result.resultStatus)) {
                notifyClients(IPayClient.class, "onRecharge", PayType.AliAppPay, Integer.valueOf(-1), "", "", this.errorMessage);
                Logger2.info(this, "AcmePay recharge error resultStatus from AliPay is null or empty");
            } else if (!result.resultStatus.equalsIgnoreCase("9000")) {
                notifyClients(IPayClient.class, "onRecharge", PayType.AliAppPay, Integer.valueOf(-1), "", "", result.memo);
                Logger2.info(this, "AcmePay recharge error resultStatus:%s, meno: %s", result.resultStatus, result.memo);
            } else {
                // If the uid was never set by rechargeByAlipayApp, it is still -1 here when the
                // URL is built.
                sendRequest(PayUtils.buildCheckSignUrl(result, this.uid, PayChannelConfig.getInstance().getChannelId(), getPayHost()), QueryType.AliAppPayRechargeCheckSign, PayType.AliAppPay);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.exception(this, "AcmePay checkSign error: %s", e, new Object[0]);
        }
    }

    /**
     * Network availability is checked first (code -3), then both arguments must be non-empty (code
     * -1). Only a request that passes both checks is sent, and every failure reports a null list
     * with a descriptive message.
     */
    public void queryProductList(String productListAppId, String productListVersion) {
        int code;
        String message;
        if (NetworkUtils.isNetworkAvailable(AppContextHolder.getInstance().getContext())) {
            if (!StringUtils2.isEmpty(productListAppId) && !StringUtils2.isEmpty(productListVersion)) {
                // The app id and version fill the placeholders of ApiUrls.iapList in that order.
                sendRequest(String.format(ApiUrls.iapList, new Object[]{productListAppId, productListVersion}), QueryType.GetProductList, null);
                return;
            } else {
                code = -1;
                message = "appId OR version is empty, productListAppId = " + productListAppId + ", productListVersion = " + productListVersion;
            }
        } else {
            code = -3;
            message = "network is not available";
        }
        notifyClients(IPayClient.class, "onGetProductList", Integer.valueOf(code), null, message);
        Logger2.info(this, "AcmePay queryProductList error! " + message);
    }

    /**
     * The checks run in order: network (-3), then uid > 0, then a non-empty channel id (-1 each).
     * For example, uid 0 with the network up reports "invalid uid : 0". Failures echo the uid and
     * report -1 as the balance.
     */
    @Override
    public void queryBalance(long uid) {
        int code;
        String message;
        String channelId = PayChannelConfig.getInstance().getChannelId();
        if (NetworkUtils.isNetworkAvailable(AppContextHolder.getInstance().getContext())) {
            if (uid > 0) {
                if (!StringUtils2.isEmpty(channelId)) {
                    sendRequest(PayUtils.buildBalanceQueryUrl(uid, getPayHost(), channelId), QueryType.Balance, null);
                    return;
                } else {
                    code = -1;
                    message = "invalid appId : " + channelId;
                }
            } else {
                message = "invalid uid : " + uid;
                code = -1;
            }
        } else {
            code = -3;
            message = "network is not available";
        }
        notifyClients(IPayClient.class, "onBalance", Integer.valueOf(code), Long.valueOf(uid), Integer.valueOf(-1), message);
        Logger2.info(this, "AcmePay queryBalance error! " + message);
    }

    /**
     * The shared recharge pattern: with no network it reports -3 and the network message; invalid
     * arguments are logged and reported as -1 with the invalid-argument text; otherwise the
     * payload is built for this PayType and handed to sendRechargeRequest.
     */
    @Override
    public void rechargeByAlipay(String prodName, double payAmount, PayUnit payUnit, String returnUrl, long uid, String source) {
        int code;
        String message;
        if (NetworkUtils.isNetworkAvailable(AppContextHolder.getInstance().getContext())) {
            if (isRechargeArgsValid(prodName, payAmount, payUnit, returnUrl, uid, source)) {
                String dataContent = PayUtils.getDataContent(prodName, payAmount, payUnit, returnUrl, uid, source, PayType.AliaPay, null);
                sendRechargeRequest(dataContent, PayType.AliaPay);
                return;
            }
            Logger2.error(this, "invalid argument, prodName: " + prodName + ", payAmount: " + payAmount + ", payUnit: " + payUnit + ", returnUrl: " + returnUrl + ", uid: " + uid + ", source: " + source);
            code = -1;
            message = AppContextHolder.getInstance().getContext().getString(R.string.app_core_instance_invalid_argument);
        } else {
            code = -3;
            message = AppContextHolder.getInstance().getContext().getString(R.string.app_core_instance_network_not_available);
        }
        notifyClients(IPayClient.class, "onRecharge", PayType.AliaPay, Integer.valueOf(code), "", "", message);
        Logger2.info(this, "AcmePay rechargeByAlipay error! " + message);
    }

    /**
     * The activity is checked before the other arguments. Only after both checks pass are activity
     * and uid stored, because the later async steps read those fields.
     */
    public void rechargeByAlipayApp(String prodName, double payAmount, PayUnit payUnit, String returnUrl, long uid, String source, Activity activity) {
        int code;
        String message;
        if (NetworkUtils.isNetworkAvailable(AppContextHolder.getInstance().getContext())) {
            if (activity == null) {
                message = this.errorMessage;
                code = -1;
            } else if (isRechargeArgsValid(prodName, payAmount, payUnit, returnUrl, uid, source)) {
                this.activity = activity;
                this.uid = uid;
                String dataContent = PayUtils.getDataContent(prodName, payAmount, payUnit, returnUrl, uid, source, PayType.AliAppPay, null);
                sendRechargeRequest(dataContent, PayType.AliAppPay);
                return;
            } else {
                Logger2.error(this, "invalid argument, prodName: " + prodName + ", payAmount: " + payAmount + ", payUnit: " + payUnit + ", returnUrl: " + returnUrl + ", uid: " + uid + ", source: " + source);
                code = -1;
                message = AppContextHolder.getInstance().getContext().getString(R.string.app_core_instance_invalid_argument);
            }
        } else {
            code = -3;
            message = AppContextHolder.getInstance().getContext().getString(R.string.app_core_instance_network_not_available);
        }
        notifyClients(IPayClient.class, "onRecharge", PayType.AliAppPay, Integer.valueOf(code), "", "", message);
        Logger2.info(this, "AcmePay rechargeByAlipayApp error! " + message);
    }

    /**
     * The same flow as rechargeByAlipay, tagged UnionPay so that the response and errors carry
     * that type.
     */
    public void rechargeByUnionPay(String prodName, double payAmount, PayUnit payUnit, String returnUrl, long uid, String source) {
        int code;
        String message;
        if (NetworkUtils.isNetworkAvailable(AppContextHolder.getInstance().getContext())) {
            if (isRechargeArgsValid(prodName, payAmount, payUnit, returnUrl, uid, source)) {
                String dataContent = PayUtils.getDataContent(prodName, payAmount, payUnit, returnUrl, uid, source, PayType.UnionPay, null);
                sendRechargeRequest(dataContent, PayType.UnionPay);
                return;
            }
            Logger2.error(this, "invalid argument, prodName: " + prodName + ", payAmount: " + payAmount + ", payUnit: " + payUnit + ", returnUrl: " + returnUrl + ", uid: " + uid + ", source: " + source);
            code = -1;
            message = AppContextHolder.getInstance().getContext().getString(R.string.app_core_instance_invalid_argument);
        } else {
            code = -3;
            message = AppContextHolder.getInstance().getContext().getString(R.string.app_core_instance_network_not_available);
        }
        notifyClients(IPayClient.class, "onRecharge", PayType.UnionPay, Integer.valueOf(code), "", "", message);
        Logger2.info(this, "AcmePay rechargeByUnionPay error! " + message);
    }

    /**
     * The only recharge entry that passes extra into the payload; the other recharge methods pass
     * null.
     */
    @Override
    public void rechargeBySms(String prodName, double payAmount, PayUnit payUnit, String returnUrl, long uid, String source, String extra) {
        int code;
        String message;
        if (NetworkUtils.isNetworkAvailable(AppContextHolder.getInstance().getContext())) {
            if (isRechargeArgsValid(prodName, payAmount, payUnit, returnUrl, uid, source)) {
                String dataContent = PayUtils.getDataContent(prodName, payAmount, payUnit, returnUrl, uid, source, PayType.Sms, extra);
                sendRechargeRequest(dataContent, PayType.Sms);
                return;
            }
            Logger2.error(this, "invalid argument, prodName: " + prodName + ", payAmount: " + payAmount + ", payUnit: " + payUnit + ", returnUrl: " + returnUrl + ", uid: " + uid + ", source: " + source);
            code = -1;
            message = AppContextHolder.getInstance().getContext().getString(R.string.app_core_instance_invalid_argument);
        } else {
            code = -3;
            message = AppContextHolder.getInstance().getContext().getString(R.string.app_core_instance_network_not_available);
        }
        notifyClients(IPayClient.class, "onRecharge", PayType.Sms, Integer.valueOf(code), "", "", message);
        Logger2.info(this, "AcmePay rechargeBySms error! " + message);
    }

    /**
     * Builds the request by hand: PayData and PayInfo are serialized to JSON as form values, the
     * last login account's credentials are added, and the values are encoded into a full URL with
     * the default retry policy. Unlike the gateway recharges, it does no network check or argument
     * validation first. Responses go to MiPayRechargeCallback and errors to AmigoPayErrorCallback.
     */
    @Override
    public void reChareRedDiamondByMi(double amount, long uid, String thirdUid, String extra) {
        String macAddress = DeviceInfoUtils.getMacAddress(AppContextHolder.getInstance().getAppContext());
        String imei = DeviceInfoUtils.getImei(AppContextHolder.getInstance().getAppContext());
        String channelId = AppInfoUtils.getChannelId(AppContextHolder.getInstance().getAppContext());
        String version = AccountUtils.getInstance(AppContextHolder.getInstance().getContext()).getVersion();
        PayData payData = new PayData(String.valueOf(amount), "RMB", String.valueOf(uid), "Partner", "WapApp");
        PayInfo payInfo = new PayInfo(channelId, version, imei, macAddress);
        RequestParams defaultRequestParams = new DefaultRequestParams();
        defaultRequestParams.put("appId", "YOUR_APP_ID");
        Logger2.error(this, "[jordan][mipay][reChareRedDiamondByMi] fullUrl = " + JsonUtils.toJson(payData));
        defaultRequestParams.put("data", JsonUtils.toJson(payData));
        defaultRequestParams.put("srcType", "2");
        defaultRequestParams.put("goodstype", "60001");
        defaultRequestParams.put("goodsnum", "1");
        defaultRequestParams.put("info", JsonUtils.toJson(payInfo));
        defaultRequestParams.put("thriduid", String.valueOf(thirdUid));
        // Reads getLastLoginAccount three times and assumes it returns an account; a missing login
        // would fail here before any request is sent.
        defaultRequestParams.put("accountinfo", CoreManager2.getAuthCore().getLastLoginAccount().encryptedPassword);
        defaultRequestParams.put("accounttoken", CoreManager2.getAuthCore().getLastLoginAccount().thirdPartyToken);
        defaultRequestParams.put("passport", CoreManager2.getAuthCore().getLastLoginAccount().passport);
        StringRequest stringRequest = new StringRequest(RequestManager.getInstance().getCache(), RequestManager.buildUrl(ApiUrls.standardPay, defaultRequestParams), new MiPayRechargeCallback(this), new AmigoPayErrorCallback(this));
        stringRequest.setRetryPolicy(new DefaultRetryPolicy());
        RequestManager.getInstance().addRequest(stringRequest);
    }

    /**
     * Splits a query string into a map. For example, "a=1&b&=x&c=2=3" gives a→1, b→"", ""→x and
     * c→2, because only the first value after '=' is kept. Empty pairs, as from "&&", are skipped,
     * and "b=" maps b to "" since split drops trailing empty strings. A null query returns an
     * empty map.
     */
    public static Map<String, String> URLRequest(String query) {
        Map<String, String> hashMap = new HashMap();
        if (query != null) {
            for (String pair : query.split("[&]")) {
                String[] keyValue = pair.split("[=]");
                if (keyValue.length > 1) {
                    hashMap.put(keyValue[0], keyValue[1]);
                } else if (!"".equals(keyValue[0])) {
                    hashMap.put(keyValue[0], "");
                }
            }
        }
        return hashMap;
    }

    /**
     * Sends a red diamond recharge to ApiUrls.goldPayLiving with payType "0", with the same
     * account and device parameters as the Unionpay variant. The activity goes to the callback
     * only and is not stored in the field.
     */
    public void reChareRedDiamondByAlipayApp(double payMoney, long uid, long xmUid, String xmSession, Activity activity) {
        RequestParams defaultRequestParams = new DefaultRequestParams();
        defaultRequestParams.put("from", "100");
        defaultRequestParams.put("uid", String.valueOf(uid));
        defaultRequestParams.put("payType", "0");
        defaultRequestParams.put("payMoney", String.valueOf(payMoney));
        defaultRequestParams.put("xmsession", xmSession);
        defaultRequestParams.put("xmuid", String.valueOf(xmUid));
        defaultRequestParams.put("accountinfo", CoreManager2.getAuthCore().getLastLoginAccount().encryptedPassword);
        defaultRequestParams.put("accounttoken", CoreManager2.getAuthCore().getLastLoginAccount().thirdPartyToken);
        defaultRequestParams.put("passport", CoreManager2.getAuthCore().getLastLoginAccount().passport);
        String macAddress = DeviceInfoUtils.getMacAddress(AppContextHolder.getInstance().getAppContext());
        String imei = DeviceInfoUtils.getImei(AppContextHolder.getInstance().getAppContext());
        String channelId = AppInfoUtils.getChannelId(AppContextHolder.getInstance().getAppContext());
        String version = AccountUtils.getInstance(AppContextHolder.getInstance().getContext()).getVersion();
        defaultRequestParams.put("mac", macAddress);
        defaultRequestParams.put("imei", imei);
        defaultRequestParams.put("channelSource", channelId);
        defaultRequestParams.put("yyversion", version);
        RequestManager.getInstance().addStringRequest(ApiUrls.goldPayLiving, defaultRequestParams, new AliAppPayRechargeCallback(this, activity), new AliAppPayErrorCallback(this));
    }

    /**
     * Identical to the Alipay app variant except for payType "1" and the UnionPay callbacks.
     */
    public void reChareRedDiamondByUnionpay(double payMoney, long uid, long xmUid, String xmSession) {
        RequestParams defaultRequestParams = new DefaultRequestParams();
        defaultRequestParams.put("from", "100");
        defaultRequestParams.put("uid", String.valueOf(uid));
        defaultRequestParams.put("payType", "1");
        defaultRequestParams.put("payMoney", String.valueOf(payMoney));
        defaultRequestParams.put("xmsession", xmSession);
        defaultRequestParams.put("xmuid", String.valueOf(xmUid));
        defaultRequestParams.put("accountinfo", CoreManager2.getAuthCore().getLastLoginAccount().encryptedPassword);
        defaultRequestParams.put("accounttoken", CoreManager2.getAuthCore().getLastLoginAccount().thirdPartyToken);
        defaultRequestParams.put("passport", CoreManager2.getAuthCore().getLastLoginAccount().passport);
        String macAddress = DeviceInfoUtils.getMacAddress(AppContextHolder.getInstance().getAppContext());
        String imei = DeviceInfoUtils.getImei(AppContextHolder.getInstance().getAppContext());
        String channelId = AppInfoUtils.getChannelId(AppContextHolder.getInstance().getAppContext());
        String version = AccountUtils.getInstance(AppContextHolder.getInstance().getContext()).getVersion();
        defaultRequestParams.put("mac", macAddress);
        defaultRequestParams.put("imei", imei);
        defaultRequestParams.put("channelSource", channelId);
        defaultRequestParams.put("yyversion", version);
        RequestManager.getInstance().addStringRequest(ApiUrls.goldPayLiving, defaultRequestParams, new UnionPayRechargeCallback(this), new UnionPayErrorCallback(this));
    }

    /**
     * Sends an ent proto request with the uid in the sequence field; the answer comes back
     * asynchronously through onReceive, not as a return value.
     */
    @Override
    public void queryRedDiamondAmount(long uid) {
        PayProtoRequest payProtoRequest = new PayProtoRequest();
        payProtoRequest.sequence = new Uint32(uid);
        payProtoRequest.platform = new Uint8(0);
        payProtoRequest.extra = "acme_partner";
        sendEntRequest(payProtoRequest);
        Logger2.error(this, "[jordan][mipay][queryRedDiamondAmount] uid = " + uid);
    }

    /**
     * The last common step of the gateway recharges. An empty channel id fails with -1 and appends
     * the bad id to the message. AliAppPay is tagged AliAppPayRechargeGetUrl so that its response
     * reaches handleAliAppPayRechargeUrl; every other type uses Recharge.
     */
    private void sendRechargeRequest(String dataContent, PayType payType) {
        String channelId = PayChannelConfig.getInstance().getChannelId();
        if (StringUtils2.isEmpty(channelId)) {
            notifyClients(IPayClient.class, "onRecharge", payType, Integer.valueOf(-1), "", "", AppContextHolder.getInstance().getContext().getString(R.string.app_core_instance_invalid_argument) + "\ninvalid appId: " + channelId);
            Logger2.info(this, "AcmePay recharge error! invalid appId: " + channelId);
            return;
        }
        sendRequest(PayUtils.buildRechargeUrl(dataContent, getPayHost(), channelId), payType == PayType.AliAppPay ? QueryType.AliAppPayRechargeGetUrl : QueryType.Recharge, payType);
    }

    /**
     * Every field is required. Amount and uid must be strictly positive, so a payAmount of 0.0 or
     * a uid of 0 makes this return false.
     */
    private static boolean isRechargeArgsValid(String prodName, double payAmount, PayUnit payUnit, String returnUrl, long uid, String source) {
        if (StringUtils2.isEmpty(prodName) || payAmount <= 0.0d || payUnit == null || StringUtils2.isEmpty(returnUrl) || uid <= 0 || StringUtils2.isEmpty(source)) {
            return false;
        }
        return true;
    }

    /**
     * The checks run in order (network -3, then order id, then channel id, each -1), and the first
     * failure wins. Failures echo the given orderId back to listeners.
     */
    @Override
    public void verifyOrder(String orderId) {
        int code;
        String message;
        String channelId = PayChannelConfig.getInstance().getChannelId();
        if (!NetworkUtils.isNetworkAvailable(AppContextHolder.getInstance().getContext())) {
            code = -3;
            message = "network is not available";
        } else if (StringUtils2.isEmpty(orderId)) {
            code = -1;
            message = "invalid orderId : " + orderId;
        } else if (StringUtils2.isEmpty(channelId)) {
            message = "invalid appId : " + channelId;
            code = -1;
        } else {
            sendRequest(PayUtils.buildOrderQueryUrl(orderId, getPayHost(), channelId), QueryType.VerifyOrder, null);
            return;
        }
        notifyClients(IPayClient.class, "onVerifyOrder", Integer.valueOf(code), orderId, message);
        Logger2.info(this, "AcmePay verifyOrder error! " + message);
    }

    /**
     * Sends a parameterless GET. The url, queryType and payType go into both callbacks, so the
     * response or error can be dispatched and reported with the right tags.
     */
    public void sendRequest(String url, QueryType queryType, PayType payType) {
        Logger2.debug(this, "AcmePay sendRequest url: " + url);
        RequestManager.getInstance().addStringRequest(url, null, new PayQueryCallback(this, url, queryType, payType), new PayQueryErrorCallback(this, url, queryType, payType));
    }

    // debug mode uses the test gateway
    static String getPayHost() {
        return PayUtils.isInitialized() ? "https://payplf-gate-test.acme.example" : "https://payplf-gate.acme.example";
    }

    /**
     * Sets the shared flag that getPayHost reads on every call, so only requests built afterwards
     * switch hosts.
     */
    public void enableDebug(boolean debug) {
        PayUtils.setInitialized(debug);
    }

    /**
     * Acts only on PayProtoResponse messages for the pay service and receive command. When
     * resultCode is 0, it scans the items for the first map whose Uint32(1) entry is "9" and
     * parses its Uint32(2) entry as the amount, which defaults to 0 if no item matches. A non-zero
     * result reports false with 0.
     */
    @Override
    public void onReceive(EntMessage entMessage) {
        long amount;
        if (entMessage.getServiceId().equals(PayServiceUri.serviceId) && entMessage.getUri().equals(PayCommandIds.recvCommand)) {
            PayProtoResponse payProtoResponse = (PayProtoResponse) entMessage;
            if (payProtoResponse.resultCode.longValue() == 0) {
                amount = 0;
                Iterator it = payProtoResponse.items.iterator();
                while (it.hasNext()) {
                    Map map = (Map) it.next();
                    if (((String) map.get(new Uint32(1))).equals("9")) {
                        amount = StringUtils.parseLong((String) map.get(new Uint32(2)));
                        break;
                    }
                }
                notifyClients(IPayClient.class, "onQueryRedDiamondAmount", Boolean.valueOf(true), Long.valueOf(amount));
                return;
            }
            notifyClients(IPayClient.class, "onQueryRedDiamondAmount", Boolean.valueOf(false), Integer.valueOf(0));
        }
    }

    /**
     * Connection changes are ignored; this class sends no notification when the service connects
     * or disconnects.
     */
    @Override
    public void onSvcConnectChange(SvcConnectState svcConnectState) {
    }

    /**
     * Ent errors produce no listener callback here, so a failed queryRedDiamondAmount leaves
     * onQueryRedDiamondAmount uncalled.
     */
    @Override
    public void onError(EntMessage entMessage, EntError entError) {
    }
}
