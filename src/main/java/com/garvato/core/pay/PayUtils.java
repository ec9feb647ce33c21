/*
 * Builds signed request URLs for the payment server and parses its replies into this package's
 * result classes. Each build method formats a JSON payload and signs the unencoded "data=<json>"
 * text through getSignToken. It then appends "sign=<encoded token>&data=<encoded json>" after
 * appId on a path under the given base URL. Each parse method URL-decodes the reply, keeps what
 * follows "data=", reads it as JSON and maps statusCode through parseStatusCode. getDataContent
 * produces the payload that buildRechargeUrl takes, and a process-wide flag records whether setup
 * has run.
 */
package com.garvato.core.pay;

import android.os.Build;

import com.duowan.mobile.uauth.UAuthNative;
import com.yy.mobile.util.DigestUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.pay.PayCoreImpl.PayType;
import com.garvato.core.pay.PayCoreImpl.PayUnit;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * YY支付工具类
 */
public final class PayUtils {
    /**
     * Shared by all threads. It is only read and written through isInitialized and setInitialized.
     */
    private static AtomicBoolean initialized = new AtomicBoolean();

    /**
     * UTF-8编码
     */
    private static String urlEncode(String text) {
        // Empty input gives an empty string rather than null. If the encoding fails, the text
        // comes back unencoded.
        if (StringUtils2.isEmpty(text)) {
            Logger2.info("YYPayUtils", "YYPay YYPayUtils encode text is null");
            return "";
        }
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logger2.info("YYPayUtils", "YYPay YYPayUtils encode exception: " + e);
            return text;
        }
    }

    /**
     * UTF-8解码
     */
    private static String urlDecode(String text) {
        // Mirrors urlEncode. Empty input gives an empty string, and a decoding failure returns the
        // text unchanged.
        if (StringUtils2.isEmpty(text)) {
            Logger2.info("YYPayUtils", "YYPay YYPayUtils decode text is null");
            return "";
        }
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logger2.info("YYPayUtils", "YYPay YYPayUtils decode exception: " + e);
            return text;
        }
    }

    /**
     * 支付方式对应的渠道ID
     */
    private static String getChannelId(PayType type) {
        // AliaPay and AliAppPay share the "zfb" channel. Any type not named here, including null,
        // falls to "Vpay".
        return type == PayType.AliaPay ? "zfb"
                : (type == PayType.UnionPay ? "UnionPay" : type == PayType.AliAppPay ? "zfb" : "Vpay");
    }

    /**
     * 支付方式对应的支付方法
     */
    private static String getPayMethod(PayType type) {
        // Each named type gets its own method string, and every other type yields "Sms".
        return type == PayType.AliaPay ? "wapAlipay"
                : (type == PayType.UnionPay ? "WapAdvance" : type == PayType.AliAppPay ? "WapApp" : "Sms");
    }

    /**
     * 解析结果状态码
     */
    private static int parseStatusCode(String status) {
        // Matching ignores case, so "code_success" gives 1, "Code_Pending" gives -2 and any other
        // value gives -1. The callers pass optString results, so a missing statusCode arrives as
        // an empty string and maps to -1.
        return (status.equalsIgnoreCase("CODE_SUCCESS")) ? 1 : (status.equalsIgnoreCase("CODE_PENDING") ? -2 : -1);
    }

    /**
     * 解析产品列表
     */
    public static List<ProductInfo> parseProductList(String text) {
        // Null text returns null. Text that is not a JSON array returns an empty list instead.
        if (text == null) {
            return null;
        }
        List<ProductInfo> result = new ArrayList<ProductInfo>();
        try {
            JSONArray array = new JSONArray(text);
            int count = array.length();
            for (int i = 0; i < count; i++) {
                // A non-object element makes getJSONObject throw, which ends the loop and keeps
                // the products read before it.
                JSONObject obj = array.getJSONObject(i);
                if (obj != null) {
                    ProductInfo pi = new ProductInfo();
                    // optString turns missing keys into empty strings, so no field of a parsed
                    // product is null.
                    pi.productId = obj.optString("product_id");
                    pi.name = obj.optString("name");
                    pi.date = obj.optString("date");
                    pi.store = obj.optString("store");
                    pi.price = obj.optString("price");
                    pi.currencyCode = obj.optString("currency_code");
                    result.add(pi);
                }
            }
        } catch (JSONException e) {
            Logger2.error("YYPayUtils",
                    "YYPay parseProductList JSONException error: %s", e);
        }
        return result;
    }

    /**
     * 获取子串，截取失败时返回原串
     */
    private static String substringBetween(String str, String open, String close) {
        if (str == null || open == null) {
            return "";
        }
        int start = str.indexOf(open) + open.length();
        try {
            if (close != null) {
                // Example: in "resultStatus=9000;memo=;result=x" with open "resultStatus=" and
                // close ";", start is 13 and end is 17, giving "9000". If close is not found after
                // start, end is -1, substring throws, and the whole string is returned.
                int end = str.indexOf(close, start);
                return str.substring(start, end);
            } else {
                return str.substring(start);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * User Agent
     */
    private static String getUserAgent() {
        // Only the OS release string is sent, as userAgent in the recharge payload.
        return "Android " + android.os.Build.VERSION.RELEASE;
    }

    /**
     * 解析支付宝APP结果
     */
    public static AliAppPayRechargeResult parseAliAppPayRecharge(
            String result) {
        if (StringUtils2.isEmpty(result)) {
            return null;
        }

        String text = urlDecode(result);
        // Adding 5 skips the five characters of "data=", leaving the JSON that follows the first
        // marker.
        text = text.substring(text.indexOf("data=") + 5);

        if (StringUtils2.isEmpty(text)) {
            return null;
        }

        AliAppPayRechargeResult ret = null;

        // The object is created before parsing, so a JSON error must reset it. Otherwise callers
        // would get a half-filled result.
        try {
            ret = new AliAppPayRechargeResult();
            JSONObject obj = new JSONObject(text);
            ret.payUrl = obj.optString("payUrl");
            ret.codeString = obj.optString("statusCode");
            // code is derived from codeString right after it is set, so the int and the string
            // always agree.
            ret.code = parseStatusCode(ret.codeString);
            ret.statusMsg = obj.optString("statusMsg");
            Logger2.debug("YYPayUtils",
                    "YYPay parseAliAppPayRechargeGetUrl code: %s, statusMsg: %s",
                    ret.codeString, ret.statusMsg);
        } catch (JSONException e) {
            ret = null;
            Logger2.error("YYPayUtils",
                    "YYPay parseAliAppPayRechargeGetUrl JSONException error: %s",
                    e);
        }

        return ret;
    }

    /**
     * 解析支付宝支付框控件支付结果
     */
    public static AliPayResult parseAliPayResult(String text) {
        if (StringUtils2.isEmpty(text)) {
            return null;
        }

        AliPayResult result = new AliPayResult();
        // Stripping braces turns "resultStatus={9000};memo={};result={x}" into
        // "resultStatus=9000;memo=;result=x". Each value then lies between its "key=" and the next
        // ";".
        String strRet = text.replace("{", "").replace("}", "");
        result.resultStatus = substringBetween(strRet, "resultStatus=", ";");
        result.memo = substringBetween(strRet, "memo=", ";");
        // result has no closing marker, so it runs to the end of the text.
        result.result = substringBetween(strRet, "result=", null);
        // Double quotes are escaped so that result can sit inside a quoted JSON string in
        // buildCheckSignUrl. resultStatus and memo are inserted there unescaped.
        result.result = result.result.replace("\"", "\\\"");
        return result;
    }

    /**
     * 设置已经初始化
     */
    public static void setInitialized(boolean initialized) {
        // The flag is set here by callers and read through isInitialized within the package.
        PayUtils.initialized.set(initialized);
    }

    /**
     * 是否已经初始化
     */
    static boolean isInitialized() {
        return PayUtils.initialized.get();
    }

    /**
     * 支付宝支付框控件支付结果校验
     */
    public static String buildCheckSignUrl(AliPayResult ret, long uid,
            String appId, String sourceUrl) {
        // userId is a quoted string holding escaped JSON, not a nested object as in
        // getDataContent. The channel and method are fixed to AliAppPay whatever the original pay
        // type was.
        String data = String
                .format("{\"chId\":\"%s\",\"payMethod\":\"%s\",\"resultStatus\":\"%s\",\"memo\":\"%s\",\"result\":\"%s\", \"userId\":\"{\\\"yyuid\\\":\\\"%s\\\"}\"}",
                        getChannelId(PayType.AliAppPay),
                        getPayMethod(PayType.AliAppPay), ret.resultStatus, ret.memo, ret.result,
                        uid);

        String dataCode = urlEncode(data);
        String rawContent = String.format("data=%s", data);
        String codeContent = String.format("data=%s", dataCode);
        // The token is computed over the raw "data=<json>" text while the query carries the
        // encoded payload. getSignToken returns null when the native library is not loaded.
        String sign = urlEncode(getSignToken(rawContent));
        String sigContent = String.format("sign=%s&%s", sign, codeContent);
        String url = String.format("%s/ut/ch/util/checkSign.do?appId=%s&%s",
                sourceUrl, appId, sigContent);

        return url;
    }

    /**
     * 获取签名串
     */
    private static String getSignToken(String content) {
        // The content is digested first, and only the digest is passed to the native token call
        // under "payplf".
        content = DigestUtils.digest(content);
        if (UAuthNative.loaded) {
            return UAuthNative.getToken2("payplf", content);
        } else {
            return null;
        }
    }

    /**
     * 解析订单检验结果
     */
    public static VerifyOrderResult parseVerifyOrder(String result) {
        if (StringUtils2.isEmpty(result)) {
            return null;
        }

        // Same decode, cut and parse steps as parseRecharge, minus payUrl. Any JSON error yields
        // null.
        String text = urlDecode(result);
        text = text.substring(text.indexOf("data=") + 5);

        if (StringUtils2.isEmpty(text)) {
            return null;
        }

        VerifyOrderResult ret = null;

        try {
            ret = new VerifyOrderResult();
            JSONObject obj = new JSONObject(text);
            ret.orderId = obj.optString("orderId");
            ret.codeString = obj.optString("statusCode");
            ret.code = parseStatusCode(ret.codeString);
            ret.statusMsg = obj.optString("statusMsg");
        } catch (JSONException e) {
            ret = null;
            Logger2.error("YYPayUtils",
                    "YYPay parseVerifyOrder JSONException error: %s", e);
        }
        return ret;
    }

    /**
     * 解析充值请求结果
     */
    public static RechargeResult parseRecharge(String result) {
        if (StringUtils2.isEmpty(result)) {
            return null;
        }

        String text = urlDecode(result);
        text = text.substring(text.indexOf("data=") + 5);

        if (StringUtils2.isEmpty(text)) {
            return null;
        }

        RechargeResult ret = null;

        try {
            ret = new RechargeResult();
            JSONObject obj = new JSONObject(text);
            ret.payUrl = obj.optString("payUrl");
            ret.codeString = obj.optString("statusCode");
            ret.code = parseStatusCode(ret.codeString);
            ret.orderId = obj.optString("orderId");
            // Falls back to appOrderId when orderId is missing or empty. If both are absent,
            // orderId ends as an empty string.
            if (StringUtils2.isEmpty(ret.orderId)) {
                ret.orderId = obj.optString("appOrderId");
            }
            ret.statusMsg = obj.optString("statusMsg");
        } catch (JSONException e) {
            ret = null;
            Logger2.error("YYPayUtils", "YYPay parseRecharge JSONException error: %s",
                    e);
        }
        return ret;
    }

    /**
     * 解析余额请求
     */
    public static BalanceResult parseBalance(String result) {
        if (StringUtils2.isEmpty(result)) {
            return null;
        }

        String text = urlDecode(result);
        text = text.substring(text.indexOf("data=") + 5);

        if (StringUtils2.isEmpty(text)) {
            return null;
        }

        BalanceResult ret = null;

        try {
            ret = new BalanceResult();
            JSONObject obj = new JSONObject(text);
            // optDouble gives NaN and optInt gives 0 for missing or unparsable keys, so a reply
            // lacking them still yields an object.
            ret.balance = obj.optDouble("balance");
            ret.uid = obj.optInt("yyuid");
            ret.codeString = obj.optString("statusCode");
            ret.code = parseStatusCode(ret.codeString);
            ret.statusMsg = obj.optString("statusMsg");
        } catch (JSONException e) {
            ret = null;
            Logger2.error("YYPayUtils", "YYPay parseBalance JSONException error: %s",
                    e);
        }
        return ret;
    }

    /**
     * 构建余额请求的URL
     */
    public static String buildBalanceQueryUrl(long uid, String sourceUrl,
            String appId) {
        // The uid goes in as a decimal number inside a quoted JSON string, for example
        // {"yyuid":"12345"}.
        String param = String.format("{\"yyuid\":\"%d\"}", uid);
        String codeParam = urlEncode(param);
        String rawContent = String.format("data=%s", param);
        String codeContent = String.format("data=%s", codeParam);
        String sign = urlEncode(getSignToken(rawContent));
        String sigContent = String.format("sign=%s&%s", sign, codeContent);
        String url = String.format("%s/ut/yb/balance/query.do?appId=%s&%s",
                sourceUrl, appId, sigContent);
        return url;
    }

    /**
     * 获取Data内容
     */
    public static String getDataContent(String productName, double price,
            PayUnit payUnit, String returnUrl, long uid, String subChannel,
            PayType type, String phone) {
        String data;
        // Sms adds userContact.tel; otherwise both payloads are identical. Values are inserted
        // without JSON escaping, so they must not contain double quotes or backslashes. %.2f
        // always uses a dot as decimal separator, whatever the default locale: 6.5 gives "6.50".
        // subChannel fills both source fields.
        if (type == PayType.Sms) {
            // payUnit is sent by its enum constant name. The payload stays unencoded here, because
            // buildRechargeUrl both signs this raw form and URL-encodes it.
            data = String
                    .format(Locale.US, "{\"userContact\":{\"tel\":\"%s\"},\"chId\":\"%s\",\"payMethod\":\"%s\",\"prodName\":\"%s\",\"payAmount\":\"%.2f\",\"source\":\"%s\",\"payUnit\":\"%s\",\"returnUrl\":\"%s\",\"userId\":{\"yyuid\":\"%d\"},\"category\":{\"source\":\"%s\",\"userAgent\":\"%s\",\"desc\":\"\"}}",
                            phone, getChannelId(type), getPayMethod(type),
                            productName, price, subChannel, payUnit.name(),
                            returnUrl, uid, subChannel, getUserAgent());
        } else {
            data = String
                    .format(Locale.US, "{\"chId\":\"%s\",\"payMethod\":\"%s\",\"prodName\":\"%s\",\"payAmount\":\"%.2f\",\"source\":\"%s\",\"payUnit\":\"%s\",\"returnUrl\":\"%s\",\"userId\":{\"yyuid\":\"%d\"},\"category\":{\"source\":\"%s\",\"userAgent\":\"%s\",\"desc\":\"\"}}",
                            getChannelId(type), getPayMethod(type),
                            productName, price, subChannel, payUnit.name(),
                            returnUrl, uid, subChannel, getUserAgent());
        }
        Logger2.debug("YYPayUtils", "YYPay getDataContent ret: %s", data);
        return data;
    }

    /**
     * 构建充值请求的URL
     */
    public static String buildRechargeUrl(String data, String appUrl,
            String appId) {
        // data should be the raw JSON from getDataContent. It is signed unencoded and sent
        // encoded, like the other build methods.
        String dataCode = urlEncode(data);
        String rawContent = String.format("data=%s", data);
        String codeContent = String.format("data=%s", dataCode);
        String sign = urlEncode(getSignToken(rawContent));
        String sigContent = String.format("sign=%s&%s", sign, codeContent);
        String url = String.format("%s/ut/wap/recharge.do?appId=%s&%s", appUrl,
                appId, sigContent);
        return url;
    }

    /**
     * 构建校验定单请求的URL
     */
    public static String buildOrderQueryUrl(String orderId, String appUrl,
            String appId) {
        // orderId goes into the JSON without escaping, so a double quote in it would break the
        // payload.
        String param = String.format("{\"orderId\":\"%s\"}", orderId);
        String codeParam = urlEncode(param);
        String rawContent = String.format("data=%s", param);
        String codeContent = String.format("data=%s", codeParam);
        String sign = urlEncode(getSignToken(rawContent));
        String sigContent = String.format("sign=%s&%s", sign, codeContent);
        String url = String.format("%s/ut/wap/query.do?appId=%s&%s", appUrl,
                appId, sigContent);
        return url;
    }
}
