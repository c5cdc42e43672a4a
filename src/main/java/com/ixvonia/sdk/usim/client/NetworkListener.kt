/*
 * Reacts to the network becoming available according to activateType: type 1 notifies the client,
 * and type 4 cancels the timer and starts the service. Other types and network loss do nothing.
 */
package com.ixvonia.sdk.usim.client

import com.ixvonia.sdk.usim.core.callback.NetworkCallback
import com.ixvonia.sdk.usim.util.TimerUtil

class NetworkListener(val client: GMSimClient): NetworkCallback {
    override fun onAvailable() {
        when (client.activateType) {
            1 -> {
                client.onNetworkAvailable()
            }
            4 -> {
                TimerUtil.cancel()
                client.startService()
            }
        }
    }

    override fun onUnavailable() {
    }

}
