/*
 * Relative path of the event upload endpoint, appended to PushUrlEnvironment.BASE_URL.
 */
package com.lansatra.push.report.api

/**
 * 接口地址
 */
internal object UrlPath {
    const val UPLOAD = "acs/app/event/upload"
}
