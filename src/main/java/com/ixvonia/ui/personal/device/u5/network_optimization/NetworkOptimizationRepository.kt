/*
 * Sends the network optimization request through the shared wifi client and hands back either its
 * reply, parsed into SetNetworkOptimizationRsp, or the client's error.
 */
package com.ixvonia.ui.personal.device.u5.network_optimization

import com.ixvonia.sdk.client.ClientManager
import com.ixvonia.sdk.client.wif.entity.SetNetworkOptimizationRsp
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.sdk.utils.GsonUtils
import com.ixvonia.ui.common.base.BaseRepository

class NetworkOptimizationRepository : BaseRepository() {
    fun setNetworkOptimizeStatusByHttp(
        success: ((SetNetworkOptimizationRsp?) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ) {
        // The value returned by setOptimizeNetwork is kept in netClients from BaseRepository. Both
        // callbacks are optional and are skipped when null.
        netClients.add(
            ClientManager.wifiClient.setOptimizeNetwork(
                {
                    // The reply's toString text is parsed as JSON.
                    success?.invoke(GsonUtils.fromJson(it.toString(), SetNetworkOptimizationRsp::class.java)
                    )
                },
                {
                    error?.invoke(it)
                }
            )
        )
    }

}
