/*
 * Holds proxy state shared across threads: a copy-on-write address list, a concurrent credential
 * map and a volatile switch. Emptying the list later does not clear the switch, which is why
 * HttpProxyManager checks both before use.
 */
package com.yy.mobile.proxy;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.List;
import java.util.Map;

/**
 * The carrier proxy: its addresses, the credential of each ipType, and whether HTTP goes
 * through it.
 */
public final class ProxySettings {
    private final List<ProxyAddress> addresses = new CopyOnWriteArrayList<ProxyAddress>();
    private final Map<Integer, String[]> credentials = new ConcurrentHashMap<Integer, String[]>();
    private volatile boolean enabled;

    public List<ProxyAddress> getAddresses() {
        return addresses;
    }

    /**
     * ipType to {username, password}, both Base64 as the carrier gives them.
     */
    public Map<Integer, String[]> getCredentials() {
        return credentials;
    }

    public void addCredential(int ipType, String username, String password) {
        // A second credential for the same ipType replaces the first.
        credentials.put(ipType, new String[]{username, password});
    }

    /**
     * Turning on needs at least one address; returns whether the proxy is now on.
     */
    public boolean setEnabled(boolean enable) {
        // For example, setEnabled(true) with no addresses returns false; addresses removed later
        // do not turn enabled off.
        enabled = enable && !addresses.isEmpty();
        return enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
