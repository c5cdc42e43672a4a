/*
 * Launches a re-send of stored reports on the client's dispatcher when a network appears, and
 * keeps the job in pendingJob; losing the network does nothing.
 */
package com.ixvonia.sdk.usim.core.client

import com.ixvonia.sdk.usim.core.callback.NetworkCallback
import com.ixvonia.sdk.usim.core.util.NetworkUtil
import com.ixvonia.sdk.tracker.util.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ReportNetworkCallback(val client: TYSimClient) : NetworkCallback {

    override fun onAvailable() {
        // reportOperation stamps lastSyncActivationTime when it starts, so new runs begin at least
        // 30 s apart.
        if (System.currentTimeMillis() - client.lastSyncActivationTime > 30 * 1000L) {
            if (NetworkUtil.isNetworkAvailable(Utils.getContext())) {
                client.pendingJob = CoroutineScope(client.dispatcher).launch {
                    client.reportOperation()
                }
            }
        }
    }

    override fun onUnavailable() {
    }
}
