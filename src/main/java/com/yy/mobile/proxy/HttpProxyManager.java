/*
 * Sets the proxy of each outgoing request from the shared ProxySettings. When the proxy is off or
 * has no addresses, the request's proxy is cleared. Otherwise the first address is used, and if
 * its ipType has a credential a Proxy-Authorization header is added.
 */
package com.yy.mobile.proxy;

import android.util.Base64;

import com.yy.mobile.http.Request;

import org.apache.http.HttpHost;

/**
 * Sends HTTP requests through the carrier proxy while its settings are on: the first address,
 * with Basic proxy authorization from the credential of its ipType.
 */
public final class HttpProxyManager {
    /**
     * Created lazily under the class lock, so all callers share one ProxySettings.
     */
    private static HttpProxyManager instance;

    public final ProxySettings proxySettings = new ProxySettings();

    public static synchronized HttpProxyManager getInstance() {
        if (instance == null) {
            instance = new HttpProxyManager();
        }
        return instance;
    }

    public void applyProxy(Request request) {
        if (!proxySettings.isEnabled() || proxySettings.getAddresses().isEmpty()) {
            // Set to null rather than left alone, so whatever proxy the request held before is
            // dropped.
            request.setProxy(null);
            return;
        }
        ProxyAddress address = proxySettings.getAddresses().get(0);
        request.setProxy(new HttpHost(address.ip, address.port));
        String[] credential = proxySettings.getCredentials().get(address.ipType);
        if (credential != null) {
            // The stored pair is Base64; each part is decoded, joined as user:password and encoded
            // again, so user u with password p gives "Basic " followed by the Base64 of "u:p".
            // getBytes uses the platform charset.
            String user = new String(Base64.decode(credential[0], Base64.NO_WRAP));
            String password = new String(Base64.decode(credential[1], Base64.NO_WRAP));
            request.getHeaders().put("Proxy-Authorization",
                    "Basic " + Base64.encodeToString((user + ":" + password).getBytes(), Base64.NO_WRAP));
        }
    }

    /**
     * One proxy as the carrier's traffic service describes it; username and password are Base64.
     */
    public static final class ProxyInfo {
        public String ip;
        public int port;
        public int ipType;
        public String username;
        public String password;

        @Override public String toString() {
            // The password is left out of the string.
            return "ProxyInfo{" + ip + ":" + port + ", ipType=" + ipType + ", username=" + username + '}';
        }
    }
}
