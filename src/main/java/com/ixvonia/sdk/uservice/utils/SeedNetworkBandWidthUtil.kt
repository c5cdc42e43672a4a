/*
 * Strips an http or https scheme from an address and returns just the host part, cutting it at the
 * first slash, colon or question mark, or null when the input is empty.
 */
package com.ixvonia.sdk.uservice.utils

import android.text.TextUtils

object SeedNetworkBandWidthUtil {
    const val HTTPS = "https://"
    const val HTTP= "http://"

    /**
     * Only all-lower or all-upper schemes are removed, and replaceFirst matches at any position,
     * not just the start.
     */
    fun address2Ip(str: String): String? {
        if (TextUtils.isEmpty(str))
            return null
        try {
            var tempStr = str
            tempStr = tempStr.replaceFirst(HTTP.toRegex(), "")
            tempStr = tempStr.replaceFirst(HTTP.uppercase().toRegex(), "")
            tempStr = tempStr.replaceFirst(HTTPS.toRegex(), "")
            tempStr = tempStr.replaceFirst(HTTPS.uppercase().toRegex(), "")
            val strs = tempStr.split("/").toTypedArray()
            if (strs.isNotEmpty()) {
                var name = strs[0]
                if (name.contains(":")) {
                    name = name.substring(0, name.indexOf(":"))
                }
                if (name.contains("?")) {
                    name = name.substring(0, name.indexOf("?"))
                }
                return name
            }
        } catch ( e: Exception ) {
            e.printStackTrace()
        }
        return null
    }
}
