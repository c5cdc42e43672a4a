/*
 * Shows the per-MB rate and the balance for BASE packages from the DeviceDetailViewModel shared
 * with the parent fragment. Other package types and null emissions leave the views untouched.
 */
package com.ixvonia.ui.personal.device.u5.detail.data

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import com.ixvonia.connect.databinding.PersonalFgGoodsPriceBinding
import com.ixvonia.sdk.common.extension.keepTwoPosition
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.personal.device.u5.detail.DeviceDetailViewModel
import com.lanrotor.lansatra.R

class PriceFragment : BaseFragment() {

    private val binding by lazy {
        PersonalFgGoodsPriceBinding.inflate(layoutInflater)
    }

    private lateinit var viewModel: DeviceDetailViewModel

    override fun bindingLayout(): View {
        return binding.root
    }

    override fun bindViewModel(): BaseViewModel {
        // Gets the same parent-scoped instance that PackageFragment uses. It must be set before
        // doBusiness reads the lateinit field.
        viewModel = ViewModelProviders.of(
            requireParentFragment()
        ).get(DeviceDetailViewModel::class.java)
        return viewModel
    }

    override fun initData() {

    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {

    }

    override fun doBusiness() {

        viewModel.goodsLiveData.observe(this) {
            it?.let {
                if (it.goodsType == "BASE") {
                    val rate = it.price
                    // Price is divided by 100 before keepTwoPosition formats it (e.g. 250 becomes
                    // 2.5), then the currency prefix and /MB suffix are added. A null price is
                    // treated as 0.0.
                    val price = "${it.currencyType}${(rate ?: 0.0).div(100).keepTwoPosition()}/MB"
                    binding.tvRate.text = price
                    // Balance follows the same divide-by-100 rule, with 0.0 when absent.
                    binding.tvBalance.text = (it.balance ?: 0.0).div(100).keepTwoPosition()
                    binding.tvBalanceUnit.text = getString(R.string.ui_personal_u5_balance,it.currencyType)
                }
            }
        }

    }

}
