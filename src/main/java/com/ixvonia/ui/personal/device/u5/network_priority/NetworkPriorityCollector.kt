/*
 * Applies network priority values from a flow to the screen. Every value hides loading. 1 checks
 * the switch, 0 unchecks it, and -1 shows an error toast. Any other value only hides loading.
 */
package com.ixvonia.ui.personal.device.u5.network_priority

import com.lanrotor.lansatra.R
import kotlinx.coroutines.flow.FlowCollector

class NetworkPriorityCollector(activity: NetworkPriorityActivity) : FlowCollector<Int> {

    private val binding = activity.binding
    private val activity = activity

    override suspend fun emit(value: Int) {
        activity.dismissLoading()
        // 1 = switch on, 0 = switch off, -1 = request failed
        when (value) {
            1 -> binding.stNetworkPriority.isChecked = true
            0 -> binding.stNetworkPriority.isChecked = false
            -1 -> activity.toast(R.string.ui_personal_network_error)
        }
    }

}
