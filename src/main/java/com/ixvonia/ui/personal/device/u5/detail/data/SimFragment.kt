/*
 * Shows the monthly data usage and its unit from the homeInfoRsp LiveData of a
 * DeviceDetailViewModel shared with the parent fragment. viewModel is lateinit and set only in
 * bindViewModel, so doBusiness depends on bindViewModel having run first.
 */
package com.ixvonia.ui.personal.device.u5.detail.data

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import com.ixvonia.connect.databinding.PersonalFgGoodsSimBinding
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.personal.device.u5.detail.DeviceDetailViewModel

class SimFragment : BaseFragment() {
    private lateinit var viewModel: DeviceDetailViewModel
    private val binding by lazy {
        PersonalFgGoodsSimBinding.inflate(layoutInflater)
    }

    override fun bindingLayout(): View = binding.root

    override fun bindViewModel(): BaseViewModel {
        // Scoping the provider to requireParentFragment gives the same instance the parent and its
        // other child fragments get, and throws if this fragment has no parent fragment.
        viewModel = ViewModelProviders.of(requireParentFragment()).get(DeviceDetailViewModel::class.java)
        return viewModel
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {

    }

    override fun initData() {

    }

    override fun doBusiness() {
        viewModel.homeInfoRsp.observe(this) {
            // If the response or its field is null the value reads "--" and the unit falls back to
            // empty.
            val data = it?.rsimDataUsageMonth ?: "--"
            val unit = it?.rsimDataUsageMonthUnit ?: ""
            binding.tvData.text = data
            binding.tvUnit.text = unit
        }

    }
}
