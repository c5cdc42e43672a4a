/*
 * Opens the satellite SMS page through the Flutter delegate with the stored device IMEI. Unlike
 * the other rows, its visibility comes straight from a caller-supplied boolean and not from a
 * parameter list.
 */
package com.ixvonia.ui.personal.device.base.detail.viewholder

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.ixvonia.connect.databinding.LayoutDetailSatelliteSmsBinding
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.ui.common.flutter.CommonFlutterBoostDelegateImpl
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.personal.device.base.detail.BaseDeviceDetailViewModel

class SatelliteSmsViewHolder(detailBinding: LayoutDetailSatelliteSmsBinding) :
    DeviceViewHolder<LayoutDetailSatelliteSmsBinding>(detailBinding) {
    private val mBinding = detailBinding
    private var deviceBean: DeviceBean? = null

    override fun init(activity: FragmentActivity, viewModel: BaseDeviceDetailViewModel) {
        ClickUtils.applySingleDebouncing(mBinding.root) {
            val params = mutableMapOf(
                "imei" to (deviceBean?.imei ?: ""),
            )
            CommonFlutterBoostDelegateImpl.openSatelliteSmsPage(params)
        }
    }

    fun initData(deviceBean: DeviceBean?) {
        this.deviceBean = deviceBean
    }

    fun showSatelliteSmsView(showSatelliteSmsView: Boolean) {
        mBinding.root.visibility = if (showSatelliteSmsView) View.VISIBLE else View.GONE
    }
}
