package com.ixvonia.sdk.common.socket

import java.net.InetSocketAddress

/**
 * Where the device's own addresses are reached. On a phone the hotspot or router answers at its
 * gateway address (192.168.x.1): its socket there, its web API over HTTP. Runs and tests on this
 * machine point them at the device's stand-in with the settings `lansatra.deviceSocket`
 * ("host:port" of its socket) and `lansatra.deviceUrl` (the base URL of its HTTP side); on a
 * phone both are unset.
 */
object DeviceAddress {
    private val GATEWAY_URL = Regex("^http://192\\.168\\.\\d{1,3}\\.1(:\\d+)?/")

    /** The socket address of the device at [host]:[port]. */
    @JvmStatic
    fun socket(host: String?, port: Int): InetSocketAddress {
        val standIn = System.getProperty("lansatra.deviceSocket") ?: return InetSocketAddress(host, port)
        return InetSocketAddress(standIn.substringBeforeLast(':'), standIn.substringAfterLast(':').toInt())
    }

    /** [url] itself, or with the device's gateway address replaced by its stand-in's base URL. */
    @JvmStatic
    fun url(url: String?): String? {
        val standIn = System.getProperty("lansatra.deviceUrl") ?: return url
        return url?.replace(GATEWAY_URL, standIn.trimEnd('/') + "/")
    }
}
