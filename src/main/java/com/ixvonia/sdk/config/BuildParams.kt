package com.ixvonia.sdk.config

import com.ixvonia.sdk.config.info.AppConfInfo

/**
 * Build parameters of the mid config: the class its JSON is parsed into and, when the config is
 * also fetched from the server, the app information the request is built from.
 */
class BuildParams(
    private val configObj: Class<*>,
    var appConfigInfo: AppConfInfo? = null
) {
    fun getConfigObj(): Class<*> = configObj
}
