/*
 * Lists the net error description strings that a web view reports and classifies a description as
 * a page load failure.
 */
package com.ixvonia.ui.main.common_web

object WebViewErrorCode {
    /**超时*/
    const val ERROR_CONNECTION_TIMED_OUT = "net::ERR_CONNECTION_TIMED_OUT"

    /**域名解析失败*/
    const val ERROR_NAME_NOT_RESOLVED = "net::ERR_NAME_NOT_RESOLVED"

    /**超时*/
    const val ERROR_TIMED_OUT = "net::ERR_TIMED_OUT"

    /**连接终止*/
    const val ERROR_CONNECTION_RESET = "net::ERR_CONNECTION_RESET"

    /**连接被拒绝*/
    const val ERROR_CONNECTION_REFUSED = "net::ERR_CONNECTION_REFUSED"

    /**未知的URL协议*/
    const val ERROR_UNKNOWN_URL_SCHEME = "net::ERR_UNKNOWN_URL_SCHEME"

    /**没有网络*/
    const val ERROR_INTERNET_DISCONNECTED = "net::ERR_INTERNET_DISCONNECTED"

    /**
     * 判断webview返回的错误描述是否属于网页加载失败类错误
     * */
    fun isResourceFailed(description: String):Boolean{
        // Only exact, case-sensitive matches to the seven constants count; for example
        // "net::ERR_TIMED_OUT" gives true, while any other text gives false.
        return when(description){
            ERROR_CONNECTION_TIMED_OUT -> true
            ERROR_NAME_NOT_RESOLVED -> true
            ERROR_TIMED_OUT -> true
            ERROR_CONNECTION_RESET -> true
            ERROR_CONNECTION_REFUSED -> true
            ERROR_UNKNOWN_URL_SCHEME -> true
            ERROR_INTERNET_DISCONNECTED -> true
            else -> false
        }
    }


}
