/*
 * Callback told when the network becomes available or unavailable.
 */
package com.ixvonia.sdk.usim.core.callback

interface NetworkCallback {
    /**
     * 网络可用
     */
    fun onAvailable()

    /**
     * 网络不可用
     */
    fun onUnavailable()
}
