/*
 * An X509 trust manager that forwards every client and server check, and the accepted-issuer list,
 * to the platform's default X509 trust manager. It looks up that manager once, at construction.
 */
package com.yy.mobile.http;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class TrustAllTrustManager implements X509TrustManager {
    final TrustAllSslSocketFactory factory;
    private final X509TrustManager systemTrustManager;

    TrustAllTrustManager(TrustAllSslSocketFactory factory) throws NoSuchAlgorithmException, KeyStoreException {
        this.factory = factory;
        // 使用系统默认的证书校验
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // Passing a null KeyStore makes the factory use the platform's default trust store.
        trustManagerFactory.init((KeyStore) null);
        X509TrustManager found = null;
        // Takes the first X509TrustManager the factory returns and ignores any others.
        for (TrustManager trustManager : trustManagerFactory.getTrustManagers()) {
            if (trustManager instanceof X509TrustManager) {
                found = (X509TrustManager) trustManager;
                break;
            }
        }
        // Construction fails with KeyStoreException when no X509 manager exists, so
        // systemTrustManager is never null once an instance exists.
        if (found == null) {
            throw new KeyStoreException("No X509TrustManager available");
        }
        systemTrustManager = found;
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        return systemTrustManager.getAcceptedIssuers();
    }

    @Override
    public final void checkClientTrusted(X509Certificate[] chain, String type) throws CertificateException {
        systemTrustManager.checkClientTrusted(chain, type);
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] chain, String type) throws CertificateException {
        // Any CertificateException from the system manager propagates unchanged, rejecting the
        // chain.
        systemTrustManager.checkServerTrusted(chain, type);
    }
}
