/*
 * Reads and sets the network-priority switch and sends the value to the screen through state and
 * result. Only the HTTP callbacks emit into these flows; the socket requests sent through
 * NetworkPriorityRepository deliver nothing to them from this class.
 */
package com.ixvonia.ui.personal.device.u5.network_priority

import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.socket.WifiConnectMonitor
import com.ixvonia.ui.personal.device.base.setting.SettingsRepository
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The router's network priority (smart switch between its SIM and relay) over its HTTP API on its
 * Wi-Fi, otherwise through the repository's socket requests. 1 on, 0 off, -1 the request failed.
 */
class NetworkPriorityViewModel : BaseViewModel() {
    /**
     * No replay, so a value emitted before observeNetworkPriority collects is dropped.
     */
    private val state = MutableSharedFlow<Int>(extraBufferCapacity = 1)
    private val result = MutableSharedFlow<Int>(extraBufferCapacity = 1)

    override fun start() {
    }

    fun queryNetworkPrioritySwitch() {
        if (WifiConnectMonitor.isU5LocalMode()) {
            // A missing or non-numeric currentSmartSwitchState becomes -1.
            SettingsRepository.getSettingInfoByHttp(success = {
                state.tryEmit(it.currentSmartSwitchState?.toIntOrNull() ?: -1)
            }, error = { state.tryEmit(-1) })
        } else {
            NetworkPriorityRepository.queryNetworkPrioritySwitch()
        }
    }

    /** [status] 1 on, 0 off. */
    fun setNetworkPrioritySwitch(status: Int) {
        if (WifiConnectMonitor.isU5LocalMode()) {
            // If the reply carries no state, the requested status is emitted.
            NetworkPriorityRepository.setNetworkPrioritySwitchByHttp(status.toString(), success = {
                result.tryEmit(it.currentSmartSwitchState?.toIntOrNull() ?: status)
            }, error = { result.tryEmit(-1) })
        } else {
            NetworkPriorityRepository.setNetworkPrioritySwitch(status)
        }
    }

    suspend fun observeNetworkPriority(activity: NetworkPriorityActivity) {
        state.collect(NetworkPriorityCollector(activity))
    }

    suspend fun observeNetworkPriorityResult(activity: NetworkPriorityActivity) {
        result.collect(NetworkPriorityCollector(activity))
    }
}
