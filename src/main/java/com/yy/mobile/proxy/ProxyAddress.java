/*
 * Immutable value for one proxy endpoint; HttpProxyManager turns ip and port into an HttpHost and
 * looks up the credential by ipType.
 */
package com.yy.mobile.proxy;

/**
 * A proxy host and port; ipType names the credential that goes with it.
 */
public final class ProxyAddress {
    public final String ip;
    public final int ipType;
    public final int port;

    public ProxyAddress(String ip, int ipType, int port) {
        this.ip = ip;
        this.ipType = ipType;
        this.port = port;
    }

    @Override public String toString() {
        return "ProxyAddress{" + ip + ":" + port + ", ipType=" + ipType + '}';
    }
}
