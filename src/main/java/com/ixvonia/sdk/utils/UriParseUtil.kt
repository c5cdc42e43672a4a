package com.ixvonia.sdk.utils

/**
 * 解析 URL 中的参数
 */
object UriParseUtil {

    /**
     * Parameters of the query part (after the first "?") of url, e.g. "a?imei=1&pwd=2" gives
     * {imei=1, pwd=2}. A key without "=" maps to "", and a url without "?" gives an empty map.
     */
    @JvmStatic
    fun URLRequest(url: String): Map<String, String> {
        val params = HashMap<String, String>()
        val index = url.indexOf('?')
        if (index < 0 || index == url.length - 1) return params
        url.substring(index + 1).split("&").forEach { pair ->
            if (pair.isEmpty()) return@forEach
            val eq = pair.indexOf('=')
            if (eq < 0) {
                params[pair] = ""
            } else {
                params[pair.substring(0, eq)] = pair.substring(eq + 1)
            }
        }
        return params
    }
}
