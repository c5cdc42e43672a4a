/*
 * Toggles the whole switch-network row by device type. On a tap it opens the SIM card settings
 * page, but only when the current device passes UiUtil.checkConnect.
 */
package com.ixvonia.ui.personal.device.base.detail.viewholder

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.therouter.TheRouter
import com.ixvonia.connect.databinding.LayoutDetailSwitchNetworkBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.db.data.parameter_info.ParameterInfoBean
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.personal.device.base.detail.BaseDeviceDetailViewModel
import com.ixvonia.ui.personal.device.u5.util.UiUtil

class SwitchNetworkViewHolder(detailBinding: LayoutDetailSwitchNetworkBinding) :
    DeviceViewHolder<LayoutDetailSwitchNetworkBinding>(detailBinding) {
    val mBinding = detailBinding

    override fun init(activity: FragmentActivity, viewModel: BaseDeviceDetailViewModel) {
        ClickUtils.applySingleDebouncing(mBinding.root) {
            // The IMEI is read at tap time from the view model captured in init, so it follows
            // later changes to deviceBean. A failed check leaves the tap without effect.
            if (UiUtil.checkConnect(viewModel.deviceBean?.imei)) {
                val routeIntent = MyApplication.instance.myRouteManager.simCardSetActivity
                TheRouter.build(routeIntent).navigation()
            }
        }
    }

    fun showSwitchNetwork(bean: ParameterInfoBean?, deviceType: String?) {
        val deviceList = bean?.paramValue?.split("|")
        var showSwitchNetwork = false
        // paramValue "A|B" with type "A" shows the row. A type that is not in the list, or an
        // empty or null type, hides it.
        if (deviceType?.length?:0 > 0 && deviceList?.contains(deviceType) == true) {
            showSwitchNetwork = true
        }
        ULog.d("deviceList:$deviceList deviceType:$deviceType showSwitchNetwork:$showSwitchNetwork")
        mBinding.root.visibility = if (showSwitchNetwork){
            View.VISIBLE
        }else{
            View.GONE
        }
    }
}
