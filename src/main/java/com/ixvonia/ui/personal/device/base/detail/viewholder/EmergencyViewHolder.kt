/*
 * Drives the emergency-network row. showEmergencyNet toggles the inner llEmergency view by device
 * type, and initData stores the IMEI and the socket state. The debounced tap routes to the
 * emergency network page with both values as they stand at tap time, so initData may run after
 * init.
 */
package com.ixvonia.ui.personal.device.base.detail.viewholder

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.therouter.TheRouter
import com.ixvonia.connect.databinding.LayoutDetailEmergencyBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.db.data.parameter_info.ParameterInfoBean
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.personal.device.base.detail.BaseDeviceDetailViewModel

class EmergencyViewHolder(detailBinding: LayoutDetailEmergencyBinding) :
    DeviceViewHolder<LayoutDetailEmergencyBinding>(detailBinding) {
    private val mBinding = detailBinding
    private var wifiInfoSuc: Boolean? = null
    private var bindImei: String? = null

    override fun init(activity: FragmentActivity, viewModel: BaseDeviceDetailViewModel) {
        ClickUtils.applySingleDebouncing(mBinding.root) {
            TheRouter.build(MyApplication.instance.myRouteManager.deviceEmergencyNet)
                .withString("device_imei",bindImei)
                .withBoolean("intent_key_socket_connected",wifiInfoSuc == true)
                .navigation()
        }

    }

    fun initData(wifiInfoSuc: Boolean?, bindImei: String?) {
        this.wifiInfoSuc = wifiInfoSuc
        this.bindImei = bindImei
    }

    fun showEmergencyNet(it: ParameterInfoBean?, deviceType: String?) {
        val deviceList = it?.paramValue?.split("|")
        var showEmergencyNet = false
        // Uses the same exact, case-sensitive match against the pipe-separated paramValue as the
        // other rows. Only llEmergency is hidden here; the root view stays as it is.
        if (deviceType?.length?:0 > 0 && deviceList?.contains(deviceType) == true) {
            showEmergencyNet = true
        }
        ULog.d("deviceList:$deviceList deviceType:$deviceType showEmergencyNet:$showEmergencyNet")
        mBinding.llEmergency.visibility = if (showEmergencyNet){
            View.VISIBLE
        }else{
            View.GONE
        }
    }
}
