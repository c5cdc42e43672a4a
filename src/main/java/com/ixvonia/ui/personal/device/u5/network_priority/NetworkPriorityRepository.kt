/*
 * Sends network priority changes through ClientManager's wifi client. The status goes as a string.
 * The response goes to the optional success callback and a failure to the optional error callback.
 */
package com.ixvonia.ui.personal.device.u5.network_priority

import com.ixvonia.sdk.client.ClientManager
import com.ixvonia.sdk.client.wif.entity.GetSettingInfoRsp
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.ui.common.base.BaseRepository

object NetworkPriorityRepository : BaseRepository() {

    fun queryNetworkPrioritySwitch() {

    }

    fun setNetworkPrioritySwitch(status: Int) {

    }
    fun setNetworkPrioritySwitchByHttp(
        status: String, success: ((GetSettingInfoRsp) -> Unit)? = null,
        error: ((e: ResponseThrowable) -> Unit)? = null
    ) {
        // The returned handle is kept in netClients from BaseRepository.
        netClients.add(ClientManager.wifiClient.setNetworkPrioritySwitch(status, {
            // The cast throws ClassCastException for any other response type.
            it as GetSettingInfoRsp
            success?.invoke(it)
        }) {
            error?.invoke(it)
        })
    }
}
