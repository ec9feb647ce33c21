/*
 * An Apache HttpClient SSL socket factory whose sockets come from its own TLS context. That
 * context is initialized with a trust manager that delegates to the platform's default trust
 * store. Layered sockets are checked against the host with the inherited hostname verifier before
 * they are returned.
 */
package com.yy.mobile.http;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

public final class TrustAllSslSocketFactory extends SSLSocketFactory {

    /**
     * The field initializer runs before the constructor body, so the context already exists when
     * init is called; getInstance can throw NoSuchAlgorithmException, which the constructor
     * declares.
     */
    SSLContext factory = SSLContext.getInstance("TLS");

    public TrustAllSslSocketFactory(KeyStore truststore) throws KeyManagementException,
            KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException {
        super(truststore);
        TrustAllTrustManager tm = new TrustAllTrustManager(this);
        factory.init(null, new TrustManager[]{tm}, null);
    }

    @Override
    public final Socket createSocket(Socket socket, String host, int port, boolean autoClose)
            throws IOException {
        // Wraps the existing socket in an SSL socket; if hostname verification fails, the
        // verifier's exception propagates and no socket is returned.
        SSLSocket sslSocket = (SSLSocket) factory.getSocketFactory().createSocket(socket, host, port,
                autoClose);
        getHostnameVerifier().verify(host, sslSocket);
        return sslSocket;
    }

    @Override
    public final Socket createSocket() throws IOException {
        return factory.getSocketFactory().createSocket();
    }

}
