/*
 * Implements X509TrustManager by forwarding every call to the platform's default trust manager, so
 * client and server certificate chains are checked against the default trust store and its
 * accepted issuers are reported unchanged.
 */
package com.ixvonia.sdk.usim.model

import java.security.KeyStore
import java.security.cert.X509Certificate

import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * Construction throws if the default TrustManagerFactory offers no X509TrustManager, because
 * first() finds no element.
 */
class DefaultTrustManager : X509TrustManager {
    // Certificates are checked against the platform's default trust store
    private val delegate: X509TrustManager = TrustManagerFactory
        .getInstance(TrustManagerFactory.getDefaultAlgorithm())
        .apply { init(null as KeyStore?) }
        .trustManagers
        .filterIsInstance<X509TrustManager>()
        .first()

    override fun checkClientTrusted(x509Certificates: Array<out X509Certificate>, s: String) {
        delegate.checkClientTrusted(x509Certificates, s)
    }

    override fun checkServerTrusted(x509Certificates: Array<out X509Certificate>, s: String) {
        delegate.checkServerTrusted(x509Certificates, s)
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> {
        return delegate.acceptedIssuers
    }
}
