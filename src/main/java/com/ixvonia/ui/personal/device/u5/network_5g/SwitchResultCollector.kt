/*
 * Applies each 5G switch result from a flow to Network5GActivity. Loading is always dismissed
 * first. Then 0 turns the switch off, 1 turns it on, and -1 shows a network-busy toast. Any other
 * value changes nothing more.
 */
package com.ixvonia.ui.personal.device.u5.network_5g

import com.lanrotor.lansatra.R
import kotlinx.coroutines.flow.FlowCollector

class SwitchResultCollector<T>(private val activity: Network5GActivity) : FlowCollector<Int>{
    override suspend fun emit(value: Int) {
        activity.dismissLoading()
        when(value){
            0 -> {
                activity.binding.st5g.isChecked = false
            }
            1 -> {
                activity.binding.st5g.isChecked = true
            }
            -1 -> {
                activity.toast(R.string.ui_common_the_network_is_busy_please_try_again_later)
            }
        }
    }
}
