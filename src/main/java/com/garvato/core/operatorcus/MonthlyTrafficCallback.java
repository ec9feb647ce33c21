/*
 * Handles the string response of the monthly traffic query. It parses the JSON envelope and, on
 * code 0, pushes each field of data into the owner's trafficCache. After the setters it calls
 * updateCacheExpire, notifyIfChanged and saveToCache, so clients are notified and the cache
 * written once per response. encryptKey is the Base64 form of the DES key that went RSA-encrypted
 * with the request; it is used here to decrypt the proxy credentials.
 */
package com.garvato.core.operatorcus;

import com.duowan.mobile.jlmusic.R;
import android.util.Base64;

import com.yy.mobile.config.AppContextHolder;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.Logger2;

import org.json.JSONArray;
import org.json.JSONObject;

final class MonthlyTrafficCallback implements ResponseListener {
    final OperatorCustomizationImpl owner;
    final String requestUrl;
    final String encryptKey;

    /**
     * requestUrl is used only for logging, with its query string removed.
     */
    MonthlyTrafficCallback(OperatorCustomizationImpl rpc, String s, String s1) {
        owner = rpc;
        requestUrl = s;
        encryptKey = s1;
    }

    @Override
    public final void onResponse(Object aResponse) {
        String str = (String) aResponse;
        Logger2.debug(OperatorCustomizationImpl.Debug_prefix, "queryMyMonthlyTrafficInformation response = " + str + "\nurl = " + OperatorCustomizationImpl.stripQuery(requestUrl));
        // An empty body is logged and ignored, leaving the cache untouched.
        if (StringUtils2.isEmpty(str)) {
            Logger2.error(OperatorCustomizationImpl.Debug_prefix, "error! individualStatus with null content!");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(str);
            int code = jsonObject.optInt("code");
            String msg = jsonObject.optString("message", "");
            JSONObject data = jsonObject.optJSONObject("data");

            Logger2.debug(OperatorCustomizationImpl.Debug_prefix, "updateIndividualStatus response = " + jsonObject);

            // If a code 0 response has no data object, the first use of data throws, the catch
            // below logs it, and nothing further is applied.
            if (code == 0) {
                owner.trafficCache.setIspType(data.optInt("ispType", 1));
                owner.trafficCache.setNetType(data.optInt("netType", 2));
                owner.trafficCache.setMonthlyStatus(data.optInt("subStatus", 0));
                owner.trafficCache.setShowEntrance(data.optInt("isShowEntrance", 0));
                owner.trafficCache.setPush(data.optInt("isPush", 0));
                // Missing text fields fall back to app string resources, so these setters receive
                // non-null text.
                owner.trafficCache.setShowName(data.optString("showName", AppContextHolder.getInstance().getAppContext().getString(R.string.monthly_traffic_default_show_name)));
                owner.trafficCache.setPushBarInfo(data.optString("pushBarInfo", AppContextHolder.getInstance().getAppContext().getString(R.string.monthly_traffic_default_push_info)));
                owner.trafficCache.setShowButton(data.optInt("isShowButton", 0));
                owner.trafficCache.setButtonInfo(data.optString("buttonInfo", AppContextHolder.getInstance().getAppContext().getString(R.string.monthly_traffic_default_button_info)));
                JSONArray array = data.optJSONArray("proxyInfo");
                owner.trafficCache.setProxyInfo(owner.parseProxyInfo(array, Base64.decode(encryptKey.getBytes(), Base64.NO_WRAP)));
                owner.trafficCache.setShowActivate(data.optInt("jihuo", 0));
                owner.trafficCache.setShenquHost(data.optString("shenQuHost", "godmusicfree.yy.com"));
                owner.trafficCache.setMobileNumber(data.optString("callNum"));
                // cacheTime arrives in seconds. A missing value gives 0, which keeps the held
                // expiry and posts the next query one minute out.
                owner.trafficCache.updateCacheExpire(data.optLong("cacheTime", 0) * 1000);
                owner.trafficCache.notifyIfChanged();
                owner.trafficCache.saveToCache();

            } else {
                Logger2.error(OperatorCustomizationImpl.Debug_prefix, "fail update individual status. result code:" + code + ",message:" + msg);
            }
        } catch (Exception e) {
            Logger2.logException(OperatorCustomizationImpl.Debug_prefix, e);
        }
    }
}
