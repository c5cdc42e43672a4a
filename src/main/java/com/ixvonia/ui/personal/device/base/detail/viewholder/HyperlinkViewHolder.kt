/*
 * Opens the super-connect screen for the bound device. initData stores the IMEI, and the debounced
 * tap reads it at tap time, so the order of init and initData does not matter for what gets sent.
 */
package com.ixvonia.ui.personal.device.base.detail.viewholder

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.ixvonia.connect.databinding.LayoutDetailHyperLinkBinding
import com.ixvonia.sdk.db.data.parameter_info.ParameterInfoBean
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.personal.device.base.detail.BaseDeviceDetailViewModel
import com.ixvonia.ui.personal.device.u5.super_connect.SuperConnectActivity
import com.ixvonia.ui.personal.device.u5.util.UiUtil

class HyperlinkViewHolder(detailBinding: LayoutDetailHyperLinkBinding) :
    DeviceViewHolder<LayoutDetailHyperLinkBinding>(detailBinding) {
    private val mBinding = detailBinding
    private var bindImei: String? = null

    override fun init(activity: FragmentActivity, viewModel: BaseDeviceDetailViewModel) {
        ClickUtils.applySingleDebouncing(mBinding.root) {
            // When UiUtil.checkConnect returns false for the stored IMEI, the tap does nothing and
            // no screen opens.
            if (UiUtil.checkConnect(bindImei)) {
                val intent = Intent(activity, SuperConnectActivity::class.java).apply {
                    putExtra("imei", bindImei)
                }
                activity.startActivity(intent)
            }
        }
    }

    fun showHyperlinkView(bean: ParameterInfoBean?, deviceType: String?) {
    }

    fun initData(bindImei: String?) {
        this.bindImei = bindImei
    }
}
