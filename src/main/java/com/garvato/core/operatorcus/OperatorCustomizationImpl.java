/*
 * Implements the operator customization service for the monthly traffic package. It builds the
 * signed query, hands the response to MonthlyTrafficCallback, and keeps the resulting state in
 * trafficCache. queryTask runs createQueryRequest and is rescheduled by trafficCache before the
 * data expires. The cache in turn calls back into enableHttpProxy, enableSdkProxy, isPushEnabled
 * and notifyClients. sdkProxyOn and httpProxyOn record the last applied proxy state so redundant
 * switching can be skipped.
 */
package com.garvato.core.operatorcus;

import android.content.BroadcastReceiver;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.yy.mobile.config.AppContextHolder;
import com.yy.mobile.http.Request;
import com.yy.mobile.http.RequestManager;
import com.yy.mobile.proxy.HttpProxyManager;
import com.yy.mobile.util.AccountUtils;
import com.yy.mobile.util.DeviceInfoUtils;
import com.yy.mobile.util.HourUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.ApiUrls;
import com.garvato.core.CoreManager2;
import com.duowan.mobile.uauth.TicketManager;
import com.bratevik.protocol.IntParamRequest;
import com.bratevik.protocol.ProtocolFacade;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OperatorCustomizationImpl extends BaseOperatorCustomizationImpl implements OperatorCustomizationService {
    static final String Debug_prefix = "OperatorCustomizationImplTag";
    private final static long DEFAULT_CACHE_DURATION = HourUtils.toMillis(6L);
    boolean sdkProxyOn = false;
    boolean httpProxyOn = false;
    private boolean queried = false;
    /**
     * Given the default duration, which updateCacheExpire stores as it is if the first response
     * carries no positive cacheTime.
     */
    MonthlyTrafficCache trafficCache = new MonthlyTrafficCache(this, DEFAULT_CACHE_DURATION);

    @Override
    public final void clearCache() {
        queried = true;
    }

    @Override
    public final boolean isMonthlyTrafficAvailable() {
        return queried;
    }

    /**
     * httpProxyOn becomes true only when enabling was requested and setEnabled reported success,
     * so a failed enable leaves it false.
     */
    final void enableHttpProxy(boolean aEnable) {
        HttpProxyManager m = HttpProxyManager.getInstance();
        Logger2.info("HttpProxyManagerTag", "setProxyEnabled " + aEnable);
        boolean ret = m.proxySettings.setEnabled(aEnable);
        httpProxyOn = aEnable && ret;
        Logger2.info(Debug_prefix, "enableHttpProxyDirectly " + aEnable + ", result = " + ret + ", isHttpProxyOn = " + httpProxyOn);
    }

    /**
     * The codec request is sent only when the wanted state differs from sdkProxyOn, so repeating a
     * value sends nothing. amount is 1 to enable and 0 to disable.
     */
    final void enableSdkProxy(boolean aEnable) {
        Logger2.info(Debug_prefix, "enableSDKProxy enable = " + aEnable + ", isSdkProxyOn = " + sdkProxyOn);
        if (aEnable != sdkProxyOn) {
            IntParamRequest req = new IntParamRequest();
            req.amount = aEnable ? 1 : 0;
            ProtocolFacade.getInstance().getCodec().send(req);
            Logger2.info(Debug_prefix, "enableSDKProxy send LoginChargeFreeAuthorized: req.type = " + req.amount);
            sdkProxyOn = aEnable;
        }
    }

    /**
     * Returns the queued request, or null when no DES key could be generated. The key is used
     * twice. It is RSA-encrypted, Base64-encoded and URL-encoded for the encryptKey parameter. It
     * is also Base64-encoded in plain form for the callback, which needs it to decrypt the proxy
     * credentials in the reply.
     */
    public final Request createQueryRequest() {
        long uid = CoreManager2.getAuthCore().getUserId();

        final byte[] byteDesKeySigned = getEncryptHelper().generateDesKey();
        if (byteDesKeySigned == null) {
            Logger2.error(Debug_prefix, "fail gen des3key, skip query my monthly traffic info.");
            return null;
        }

        final String strDesKeySigned = Uri.encode(Base64.encodeToString(getEncryptHelper().encryptRsa(byteDesKeySigned), Base64.NO_WRAP));

        String strDesKey = Base64.encodeToString(byteDesKeySigned, Base64.NO_WRAP);

        String ticket = TicketManager.getTicket();
        // Without a ticket the request is still sent, but with uid 0 instead of the signed-in
        // user's id.
        if (ticket == null || ticket.length() == 0) {
            Logger2.warn(Debug_prefix, "invalid ticket,req may fail." + "uid is " + uid);
            uid = 0;
        }
        int opid = getOperatorIdentifier().getIdentifier();
        String os = "android";
        String osVersion = Build.VERSION.RELEASE;
        String phoneModel = Uri.encode(Build.MODEL + "");
        String yyVersion = Uri.encode(AccountUtils.getInstance(AppContextHolder.getInstance().getAppContext()).getVersionName());
        int netType = getNetType().getType();
        // A number returned by an earlier response takes precedence over the locally read one.
        String phoneNumber = trafficCache.info.mobileNumber;
        if (StringUtils2.isEmpty(phoneNumber)) {
            phoneNumber = getPhoneNumber();
        }

        String imei = DeviceInfoUtils.getImei(AppContextHolder.getInstance().getAppContext());
        String imsi = DeviceInfoUtils.getImsi(AppContextHolder.getInstance().getAppContext());

        String queryUrl = String.format("%s?uid=%d&ispType=%d&netType=%d&os=%s&osVersion=%s&yyVersion=%s&model=%s&mobile_number=%s&imei=%s&imsi=%s&ticket=%s&encryptKey=%s", ApiUrls.flowpackStatus, uid, opid, netType, os, osVersion, yyVersion, phoneModel, phoneNumber, imei, imsi, ticket, strDesKeySigned);
        Logger2.debug(Debug_prefix, "queryMyMonthlyTrafficInformation url = " + stripQuery(queryUrl));
        return RequestManager.getInstance().addStringRequest(queryUrl, null, new MonthlyTrafficCallback(this, queryUrl, strDesKey), new MonthlyTrafficErrorCallback(this));
    }

    // Drops the query string, which carries the ticket and device ids, before a url is logged
    static String stripQuery(String url) {
        if (url == null) {
            return null;
        }
        int index = url.indexOf('?');
        return index < 0 ? url : url.substring(0, index);
    }

    /**
     * Each array entry is parsed on its own, so a malformed entry or a failed decryption is logged
     * and skipped while the rest are kept. A null array yields an empty list. Username and
     * password arrive Base64-encoded and 3DES-encrypted with aDesKey. They are decoded, decrypted,
     * and Base64-encoded again, so the stored ProxyInfo holds the plain credentials in Base64
     * form.
     */
    static List<HttpProxyManager.ProxyInfo> parseProxyInfo(JSONArray array, byte[] aDesKey) {
        List<HttpProxyManager.ProxyInfo> infoList = new ArrayList<HttpProxyManager.ProxyInfo>();
        if (array != null) {
            int size = array.length();
            for (int i = 0; i < size; i++) {
                try {
                    final JSONObject obj = array.getJSONObject(i);
                    HttpProxyManager.ProxyInfo info = new HttpProxyManager.ProxyInfo();
                    info.ip = obj.getString("ip");
                    info.port = obj.getInt("port");
                    info.ipType = obj.getInt("ipType");
                    String username = obj.getString("username");
                    String password = obj.getString("password");

                    byte[] encryptUname = Base64.decode(username.getBytes(), Base64.NO_WRAP);
                    // Decrypted bytes are turned into a String with the platform default charset
                    // before being re-encoded.
                    username = new String(EncryptHelper.decrypt3Des(aDesKey, encryptUname));
                    byte[] encryptPwd = Base64.decode(password.getBytes(), Base64.NO_WRAP);
                    password = new String(EncryptHelper.decrypt3Des(aDesKey, encryptPwd));

                    info.username = Base64.encodeToString(username.getBytes(), Base64.NO_WRAP);
                    info.password = Base64.encodeToString(password.getBytes(), Base64.NO_WRAP);
                    infoList.add(info);

                } catch (Exception e) {
                    Logger2.logException(Debug_prefix, e);
                }
            }
        } else {
            Logger2.debug(Debug_prefix, "no proxyinfo.");
        }
        return infoList;
    }

    @Override
    public final MonthlyTrafficInformation getMonthlyTrafficInformation() {
        return trafficCache.getInfo();
    }

    /**
     * Returns false in every case, so the cache's notifyIfChanged takes its proxy-disable branch.
     */
    @Override
    public final boolean isPushEnabled() {
        return false;
    }

    @Override
    public final boolean isActivateVisible() {
        return false;
    }

    @Override
    public final boolean isEntranceVisible() {
        return false;
    }

    /**
     * Returns a full web page url rather than a host. It carries the same account, device and
     * network details as the query, plus the cached monthlyStatus, but no encryption key. A cached
     * mobile number again takes precedence over the local one.
     */
    @Override
    public final String getShenquHost() {
        String url = String.format("%s?uid=%d&status=%d&ispType=%d&netType=%d&os=%s&osVersion=%s&yyVersion=%s&model=%s&mobile_number=%s&imei=%s&imsi=%s&ticket=%s",
                ApiUrls.flowpackUnicomIndex,
                CoreManager2.getAuthCore().getUserId(),
                trafficCache.info.monthlyStatus,
                getOperatorIdentifier().getIdentifier(),
                getNetType().getType(),
                "android",
                Build.VERSION.RELEASE,
                AccountUtils.getInstance(AppContextHolder.getInstance().getAppContext()).getVersionName(),
                Uri.encode(Build.MODEL + ""),
                StringUtils2.isEmpty(trafficCache.info.mobileNumber) ? getPhoneNumber() : trafficCache.info.mobileNumber,
                DeviceInfoUtils.getImei(AppContextHolder.getInstance().getAppContext()),
                DeviceInfoUtils.getImsi(AppContextHolder.getInstance().getAppContext()),
                TicketManager.getTicket());
        Logger2.info(Debug_prefix, "getMonthlyTrafficWebUrl = " + stripQuery(url));
        return url;
    }


    /**
     * Has an empty body, so it neither queries nor notifies.
     */
    @Override
    public final void refreshTrafficInfo() {
    }

    private BroadcastReceiver simStateReceiver = new SimStateReceiver(this);
    /**
     * Posted again by MonthlyTrafficCache.updateCacheExpire each time a response sets a new
     * lifetime.
     */
    Runnable queryTask = new QueryMonthlyTrafficTask(this);

    private Handler mainHandler = new Handler(Looper.getMainLooper());


}
