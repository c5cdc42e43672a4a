package com.ixvonia.ui.personal.device.u5.child_online_control.website

/** Checks on a web address the user types for the router's website blacklist. */
object WebSiteRegExUtil {
    private val DOMAIN = Regex("^([a-zA-Z0-9]([a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?\\.)+[a-zA-Z]{2,63}(:\\d{1,5})?(/\\S*)?$")
    private val IP = Regex("^(https?://)?((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)(:\\d{1,5})?(/\\S*)?$")
    private val INTRANET = Regex("^(https?://)?(localhost|127\\.|10\\.|192\\.168\\.|172\\.(1[6-9]|2\\d|3[01])\\.)")

    /** A domain name such as "www.example.com" (a port and path may follow). */
    @JvmStatic
    fun isVaildUrl(url: String): Boolean = DOMAIN.matches(url)

    /** An address of the local network (the router's own, loopback or a private range). */
    @JvmStatic
    fun isIntranetUrl(url: String): Boolean = INTRANET.containsMatchIn(url.lowercase())

    @JvmStatic
    fun isIp(url: String): Boolean = IP.matches(url)

    /** The first and the last character are a letter or a digit. */
    @JvmStatic
    fun isStartAndEndVaild(url: String): Boolean = url.isNotEmpty() && url.first().isLetterOrDigit() && url.last().isLetterOrDigit()
}
