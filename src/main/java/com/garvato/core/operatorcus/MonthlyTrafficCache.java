/*
 * Holds the latest monthly traffic package state reported by the server, tracks whether any
 * client-visible field changed, and saves it to preferences. The response callback calls the
 * setters first, then updateCacheExpire, then notifyIfChanged, then saveToCache. The dirty flag
 * set by the setters is read and cleared only by notifyIfChanged, so clients are notified once per
 * batch of changes. notifyIfChanged also switches the owner's HTTP and SDK proxies according to
 * its isPushEnabled result. updateCacheExpire schedules the owner's queryTask so the data is
 * fetched again before it goes stale.
 */
package com.garvato.core.operatorcus;

import android.os.SystemClock;

import com.yy.mobile.proxy.HttpProxyManager;
import com.yy.mobile.proxy.ProxyAddress;
import com.yy.mobile.proxy.ProxySettings;
import com.yy.mobile.util.DesUtils;
import com.yy.mobile.util.HourUtils;
import com.yy.mobile.util.MinuteUtils;
import com.yy.mobile.util.async.TaskScheduler;
import com.yy.mobile.util.pref.SharedPrefs;
import com.yy.mobile.util.log.Logger2;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MonthlyTrafficCache {
    final OperatorCustomizationImpl owner;
    /**
     * Starts as the duration passed to the constructor; updateCacheExpire overwrites it with an
     * absolute wall-clock time when the server gives a positive lifetime.
     */
    private long cacheExpireTime = HourUtils.toMillis(6L);

    /**
     * getInfo hands out this same object, so readers see later setter updates in place.
     */
    MonthlyTrafficInformation info = new MonthlyTrafficInformation();
    /**
     * Set by setters for fields clients display; reset only at the end of notifyIfChanged.
     */
    private boolean dirty =false;


    public MonthlyTrafficCache(OperatorCustomizationImpl operatorCustomization, long aCacheTAS) {
        owner = operatorCustomization;
        cacheExpireTime = aCacheTAS;
    }

    public MonthlyTrafficInformation getInfo() {
        return info;
    }

    /**
     * Writes the whole info as one JSON string under a single preference key. Any JSON or storage
     * exception is logged and not rethrown, so the caller continues normally.
     */
    public void saveToCache() {
        Logger2.info(OperatorCustomizationImpl.Debug_prefix, "cacheMonthlyTrafficInfo");
        try {
            JSONObject infoJson = new JSONObject();
            infoJson.put("monthlyStatus", info.monthlyStatus);
            infoJson.put("ispType", info.ispType);
            infoJson.put("isPush", info.isPush);
            infoJson.put("isShowEntrance", info.isShowEntrance);
            infoJson.put("netType", info.netType);
            infoJson.put("showName", info.showName);
            infoJson.put("pushBarInfo", info.pushBarInfo);
            infoJson.put("isShowButton", info.isShowButton);
            infoJson.put("buttonInfo", info.buttonInfo);
            JSONArray proxyArray = new JSONArray();
            for (HttpProxyManager.ProxyInfo i : info.proxyInfo) {
                JSONObject proxy = new JSONObject();
                proxy.put("ip", i.ip);
                proxy.put("ipType", i.ipType);
                proxy.put("password", i.password);
                proxy.put("port", i.port);
                proxy.put("username", i.username);
                proxyArray.put(proxy);
            }
            infoJson.put("proxyInfo", proxyArray);
            infoJson.put("shenQuHost", info.shenquHost);
            infoJson.put("callNum", info.mobileNumber);
            SharedPrefs.getInstance().putString("MonthlyTrafficInfo", infoJson.toString());
            Logger2.info(OperatorCustomizationImpl.Debug_prefix, "serialize MonthlyTrafficInfo, proxy count = " + proxyArray.length());
        } catch (Exception e) {
            Logger2.logException(OperatorCustomizationImpl.Debug_prefix, e);
        }
    }

    /**
     * A null name is ignored. The comparison ignores case, so a value that differs only in letter
     * case neither marks dirty nor replaces the stored name.
     */
    public void setShowName(String name) {
        if (name != null) {
            if (!name.equalsIgnoreCase(info.showName)) {
                dirty = true;
                info.showName = name;
            }
        }
    }

    /**
     * Unlike most setters, ispType and netType do not set dirty, so a change to only these fields
     * triggers no client notification.
     */
    public void setIspType(int ispType) {
        if (info.ispType != ispType) {
            info.ispType = ispType;
        }
    }

    public void setNetType(int netType) {
        if (info.netType != netType) {
            info.netType = netType;
        }
    }

    public void setMonthlyStatus(int aMonthlyStatus) {
        if (info.monthlyStatus != aMonthlyStatus) {
            dirty = true;
            info.monthlyStatus = aMonthlyStatus;
        }
    }

    public void setShowEntrance(int isShowEntrance) {
        if (info.isShowEntrance != isShowEntrance) {
            dirty = true;
            info.isShowEntrance = isShowEntrance;
        }
    }

    public void setPush(int isSubscribed) {
        if (info.isPush != isSubscribed) {
            dirty = true;
            info.isPush = isSubscribed;
        }
    }

    public void setPushBarInfo(String pushInfo) {
        if (!info.pushBarInfo.equals(pushInfo)) {
            dirty = true;
            info.pushBarInfo = pushInfo;
        }
    }

    public void setShowButton(int isShowButton) {
        if (info.isShowButton != isShowButton) {
            dirty = true;
            info.isShowButton = isShowButton;
        }
    }

    public void setButtonInfo(String btnInfo) {
        if (!info.buttonInfo.equals(btnInfo)) {
            dirty = true;
            info.buttonInfo = btnInfo;
        }
    }

    /**
     * An empty list always marks dirty, even when the held list is also empty. Otherwise
     * List.equals compares the entries pairwise in order. Either way, the incoming list then
     * replaces the held reference.
     */
    public void setProxyInfo(List<HttpProxyManager.ProxyInfo> proxyList) {
        if (proxyList.size() == 0 || !proxyList.equals(info.proxyInfo)) {
            dirty = true;
        }
        info.proxyInfo.clear();
        info.proxyInfo = proxyList;
    }

    public void setShowActivate(int isShowActivate) {
        if (info.isShowActivate != isShowActivate) {
            dirty = true;
            info.isShowActivate = isShowActivate;
        }
    }

    /**
     * A null current host counts as a change, so the first value received always marks dirty.
     */
    public void setShenquHost(String shenquHost) {
        if (info.shenquHost == null || !info.shenquHost.equals(shenquHost)) {
            dirty = true;
            info.shenquHost = shenquHost;
        }
    }

    public void setMobileNumber(String numb) {
        if (info.mobileNumber == null || !info.mobileNumber.equals(numb)) {
            dirty = true;
            info.mobileNumber = numb;
        }
    }

    /**
     * millis is the server's cache lifetime. A positive value becomes an absolute expiry of now
     * plus millis, while zero or less stores whatever value is already held. The expiry is saved
     * plainly and also DES-encrypted under a second key; a failure there is only logged. Example:
     * millis 3600000 gives an expiry one hour ahead and a query posted 3000000 ms of uptime from
     * now.
     */
    public void updateCacheExpire(long millis) {
        if (millis > 0) {
            cacheExpireTime = System.currentTimeMillis() + millis;
        }
        SharedPrefs.getInstance().putLong("MonthlyTrafficInfo_Expire", cacheExpireTime);
        try {
            SharedPrefs.getInstance().putString("MonthlyTrafficInfo_Check", DesUtils.encrypt(String.valueOf(cacheExpireTime)));
        } catch (Exception e) {
            Logger2.error(OperatorCustomizationImpl.Debug_prefix, "updateCacheExpire error!" + e);
        }

        long cacheValidTimaria = MinuteUtils.toMillis(10L);

        // Lifetimes of ten minutes or less, including 0 from a missing cacheTime, are raised to
        // eleven minutes, so the next query lands one minute out. After this clamp the check below
        // always passes.
        if (millis <= MinuteUtils.toMillis(10L)) {
            millis = MinuteUtils.toMillis(11L);
        }

        // Re-query shortly before the cached info expires
        if (millis > cacheValidTimaria) {
            // The post time is computed on the uptime clock. Removing any pending queryTask first
            // keeps at most one scheduled query.
            long postTime = SystemClock.uptimeMillis() + millis - cacheValidTimaria;
            TaskScheduler.getInstance().removeTask(owner.queryTask);
            TaskScheduler.getInstance().postAtTime(owner.queryTask, postTime);
            Logger2.info(OperatorCustomizationImpl.Debug_prefix, "postQueryBeforeCacheExpired cacheTimeMillis = " + millis + ", postTime = " + postTime);
        }
    }


    /**
     * Synchronized so concurrent callers cannot both pass the dirty check and notify twice.
     */
    public synchronized void notifyIfChanged() {
        Logger2.info(OperatorCustomizationImpl.Debug_prefix, "try notify monthly traffic info update. isUpdated = " + dirty);
        if (dirty) {
            Logger2.info(OperatorCustomizationImpl.Debug_prefix, "do notify monthly traffic info update. info:" + info);
            owner.notifyClients(IOperatorCustomizationClient.class, "onRequestMonthlyTrafficInfo", info);
            boolean status = owner.isPushEnabled();
            Logger2.info(OperatorCustomizationImpl.Debug_prefix, "apply proxy :" + status + ", isHttpProxyOn :" + owner.httpProxyOn + ", isSdkProxyOn = " + owner.sdkProxyOn);
            // When enabled, the HTTP proxy address and credential lists are rebuilt from
            // info.proxyInfo only while the HTTP proxy is off. If enableHttpProxy fails,
            // httpProxyOn stays false and the next notification rebuilds the lists again.
            if (status) {
                if (!owner.httpProxyOn) {
                    ProxySettings proxyManager = HttpProxyManager.getInstance().proxySettings;
                    proxyManager.getAddresses().clear();
                    proxyManager.getCredentials().clear();
                    for ( HttpProxyManager.ProxyInfo proxy : info.proxyInfo) {
                        Logger2.info(OperatorCustomizationImpl.Debug_prefix, "apply proxyInfo " + proxy);
                        proxyManager.addCredential(proxy.ipType, proxy.username, proxy.password);
                        ProxyAddress address = new ProxyAddress(proxy.ip, proxy.ipType, proxy.port);
                        proxyManager.getAddresses().add(address);
                    }
                    owner.enableHttpProxy(true);
                }
                owner.enableSdkProxy(true);
                owner.notifyClients(IOperatorCustomizationClient.class, "onProxyEnableStateChange", true);
            } else{
                // The HTTP proxy is only switched off when it is on, and enableSdkProxy ignores a
                // state equal to its current one. Clients are still told false every time.
                if (owner.httpProxyOn) {
                    owner.enableHttpProxy(false);
                }
                owner.enableSdkProxy(false);
                owner.notifyClients(IOperatorCustomizationClient.class, "onProxyEnableStateChange", false);
            }
            // Reset only after the proxies have been applied, so an exception above leaves dirty
            // set for the next call.
            dirty = false;
        }
    }
}
