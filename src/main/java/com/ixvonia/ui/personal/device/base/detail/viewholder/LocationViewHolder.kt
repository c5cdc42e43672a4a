/*
 * Shows the position-location row by device type. On a tap it routes to the tracker page with the
 * first scene, type and IMEI of the DeviceBean given to initData. All three values are read at tap
 * time, so a later initData call changes what the next tap sends.
 */
package com.ixvonia.ui.personal.device.base.detail.viewholder

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.therouter.TheRouter
import com.ixvonia.connect.databinding.LayoutDetailLocationBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.sdk.db.data.parameter_info.ParameterInfoBean
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.personal.device.base.detail.BaseDeviceDetailViewModel

class LocationViewHolder(detailBinding: LayoutDetailLocationBinding) :
    DeviceViewHolder<LayoutDetailLocationBinding>(detailBinding) {
    private val mBinding = detailBinding
    private var deviceBean: DeviceBean? = null

    override fun init(activity: FragmentActivity, viewModel: BaseDeviceDetailViewModel) {
        ClickUtils.applySingleDebouncing(mBinding.root) {
            // A null or empty sceneList falls back to "FLOW". A list of ["A", "B"] sends "A".
            val firstSceneType  = deviceBean?.sceneList?.takeIf { it.isNotEmpty()}?.get(0)?:"FLOW"
            TheRouter.build(MyApplication.instance.routeManager.perTracker)
                .withString("SceneType",firstSceneType)
                .withString("deviceType",deviceBean?.type)
                .withString("deviceImei",deviceBean?.imei)
                .navigation()
        }
    }

    fun initData(deviceBean: DeviceBean?) {
        this.deviceBean = deviceBean
    }

    fun showLocation(it: ParameterInfoBean?, deviceType: String?) {
        val deviceList = it?.paramValue?.split("|")
        var showPositionLocation = false
        // The device type must be an exact, case-sensitive entry of the pipe-separated list. Only
        // llPositionLocation is toggled, not the root view.
        if (deviceType?.length?:0 > 0 && deviceList?.contains(deviceType) == true) {
            showPositionLocation = true
        }
        ULog.d("deviceList:$deviceList deviceType:$deviceType showPositionLocation:$showPositionLocation")
        mBinding.llPositionLocation.visibility = if (showPositionLocation){
            View.VISIBLE
        }else{
            View.GONE
        }
    }
}
