/*
 * Keeps the shared base URL in step with address changes, making sure it ends with a slash and
 * logging the value stored.
 */
package com.ixvonia.sdk.usim.core

import android.util.Log

import com.ixvonia.sdk.core.domain.callback.UrlIpListener
import com.ixvonia.ui.common.background.config.UrlIp
internal class BaseUrlUpdateListener(
    private val logger: TwoInOneSimAuthorizer
) : UrlIpListener {
    override fun onUrlIpChange(urlIp: UrlIp) {
        // For example, "a/b" is stored as "a/b/", while "a/b/" is kept unchanged.
        ApiConfig.baseUrl = if (urlIp.baseUrl.endsWith("/")) {
            urlIp.baseUrl
        } else {
            "${urlIp.baseUrl}/"
        }
        logger.log("TwoInOneSimClient onUrlIpChange BASE_URL=${ApiConfig.baseUrl}", Log.INFO, false)
    }
}
