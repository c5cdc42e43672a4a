/*
 * Holds the relative event upload path, which is appended to the base URL.
 */
package com.ixvonia.sdk.client.push

object UrlPath {
    /**
     * 事件上传
     */
    const val UPLOAD = "acs/app/event/upload"
}
