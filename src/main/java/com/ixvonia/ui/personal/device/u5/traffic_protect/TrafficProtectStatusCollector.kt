/*
 * Applies values from the view model's status flow to the activity's switch, and dismisses loading
 * first for every value.
 */
package com.ixvonia.ui.personal.device.u5.traffic_protect

import com.ixvonia.app_core.toast.showToast
import com.lanrotor.lansatra.R
import kotlinx.coroutines.flow.FlowCollector

class TrafficProtectStatusCollector(
    private val activity: TrafficProtectActivity
) : FlowCollector<Int?> {
    override suspend fun emit(value: Int?) {
        activity.dismissLoading()
        when (value) {
            TrafficProtectActivity.SWITCH_ON -> {
                activity.binding.trafficSwitch.isChecked = true
            }

            TrafficProtectActivity.SWITCH_OFF -> {
                activity.binding.trafficSwitch.isChecked = false
            }

            // null and -1 show a network error toast; any other unmatched value only dismisses
            // loading and leaves the switch unchanged.
            null, -1 -> {
                activity.getString(R.string.ui_personal_network_error).showToast()
            }
        }
    }
}
