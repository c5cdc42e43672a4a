package com.ixvonia.sdk.core.domain.callback

import com.ixvonia.ui.common.background.config.UrlIp
/**
 * Told by BaseURLManager when the address chosen for the current key changes.
 */
interface UrlIpListener {
    fun onUrlIpChange(urlIp: UrlIp) {}
}
