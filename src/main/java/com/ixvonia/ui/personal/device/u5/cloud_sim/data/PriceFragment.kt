/*
 * Shows the rate and balance of the current goods, read from a CloudSimViewModel shared with the
 * host activity. bindViewModel stores the model in viewModel, and doBusiness then observes its
 * goods data to fill the goods-price layout.
 */
package com.ixvonia.ui.personal.device.u5.cloud_sim.data

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import com.ixvonia.connect.databinding.PersonalFgCloudSimPriceBinding
import com.ixvonia.connect.databinding.PersonalFgGoodsPriceBinding
import com.ixvonia.sdk.extension.keepTwoPosition
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.personal.device.u5.cloud_sim.CloudSimViewModel
import com.lanrotor.lansatra.R

class PriceFragment : BaseFragment() {

    private val bindingSimPrice: PersonalFgCloudSimPriceBinding by lazy {
        PersonalFgCloudSimPriceBinding.inflate(layoutInflater)
    }

    private val binding: PersonalFgGoodsPriceBinding by lazy {
        PersonalFgGoodsPriceBinding.inflate(layoutInflater)
    }

    private lateinit var viewModel: CloudSimViewModel

    override fun bindingLayout(): View {
        return binding.root
    }

    /**
     * Scoping to requireActivity shares one model across the activity's fragments, and the
     * lateinit field must be set here before doBusiness reads it.
     */
    override fun bindViewModel(): BaseViewModel {
        return ViewModelProviders.of(requireActivity()).get(CloudSimViewModel::class.java)
            .also { viewModel = it }
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View) {

    }

    override fun initData() {

    }

    override fun doBusiness() {
        viewModel.goodsLiveData.observe(this) {
            if (it != null) {
                // Only BASE goods update the views; null values and other types leave them
                // unchanged.
                if (it.goodsType == "BASE") {
                    // Price is divided by 100, so 250 becomes 2.5 per MB after the currency type,
                    // and a missing price counts as 0.
                    binding.tvRate.text =
                        "${it.currencyType}${keepTwoPosition((it.price?.toDouble() ?: 0.0) / 100.0)}/MB"
                    binding.tvBalance.text = keepTwoPosition((it.balance?.toDouble() ?: 0.0) / 100)
                    binding.tvBalanceUnit.text =
                        getString(R.string.ui_personal_u5_balance, it.currencyType)
                }
            }
        }
    }
}
