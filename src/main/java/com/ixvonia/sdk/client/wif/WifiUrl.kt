package com.ixvonia.sdk.client.wif

/** Addresses of the hotspot's own web pages, at its gateway. */
object WifiUrl {
    /** The device's management portal, signed in as its default administrator. */
    fun getPortalLoginUrl(gateway: String): String = "http://$gateway/goform/login?username=admin&password=YWRtaW4="
}
