/*
 * Shows the name of the Wi-Fi network the device is connected to, from the homeInfoRsp LiveData of
 * a DeviceDetailViewModel shared with the parent fragment. viewModel is lateinit and set only in
 * bindViewModel, so doBusiness depends on bindViewModel having run first.
 */
package com.ixvonia.ui.personal.device.u5.detail.data

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import com.ixvonia.connect.databinding.PersonalFgDataWifiBinding
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.personal.device.u5.detail.DeviceDetailViewModel
import com.lanrotor.lansatra.R

class WifiFragment : BaseFragment() {
    private lateinit var viewModel: DeviceDetailViewModel
    private val binding by lazy {
        PersonalFgDataWifiBinding.inflate(layoutInflater)
    }

    override fun bindingLayout(): View = binding.root

    override fun bindViewModel(): BaseViewModel {
        // The view model is scoped to the parent fragment, so this fragment sees the same
        // homeInfoRsp as the parent; requireParentFragment throws when there is no parent
        // fragment.
        viewModel = ViewModelProviders.of(requireParentFragment()).get(DeviceDetailViewModel::class.java)
        return viewModel
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {

    }

    override fun initData() {

    }

    override fun doBusiness() {
        viewModel.homeInfoRsp.observe(this) {
            // A null response or name still fills the string template, with an empty name in it.
            var data = it?.wiFiRelayConnectedName ?: ""
            binding.tvData.text = getString(R.string.ui_personal_already_connected_wifi,data)
        }
    }
}
