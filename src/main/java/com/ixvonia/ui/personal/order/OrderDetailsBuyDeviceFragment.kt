/*
 * Shows buy-device order details. It takes the order detail view model shared with its host
 * activity and observes that model's order. Only BUYDEVICE orders are handed on to processDetails,
 * while null orders and other types are just logged.
 */
package com.ixvonia.ui.personal.order

import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.ixvonia.connect.databinding.UiPersonalFragmentOrderDetailsBuyDeviceBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.bss.entity.response.OrderData
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.personal.PersonalViewModelFactory

class OrderDetailsBuyDeviceFragment : BaseFragment() {
    private var viewModel: OrderDetailsViewModel? = null
    private val binding: UiPersonalFragmentOrderDetailsBuyDeviceBinding by lazy { UiPersonalFragmentOrderDetailsBuyDeviceBinding.inflate(layoutInflater) }

    companion object {
        fun newInstance(): OrderDetailsBuyDeviceFragment {
            return OrderDetailsBuyDeviceFragment()
        }
    }

    override fun bindingLayout(): View {
        return binding.root
    }

    override fun bindViewModel(): BaseViewModel? {
        // Scoped to the activity, so the same OrderDetailsViewModel instance is seen by other
        // fragments of that activity, while the base class receives null.
        viewModel = ViewModelProviders.of(requireActivity(), PersonalViewModelFactory).get(OrderDetailsViewModel::class.java)
        return null
    }

    override fun doBusiness() {
        // Uses the fragment as lifecycle owner. If bindViewModel has not set viewModel before this
        // runs, no observer is registered.
        viewModel?.orderLiveData?.observe(this, Observer {
            ULog.i("OrderDetailsBuyDeviceFragment  orderLiveData = $it")
            it?.let {
                if (it.orderType != "BUYDEVICE") {
                    ULog.e("OrderDetailsBuyDeviceFragment order type is error, orderType = ${it.orderType}")
                    // Returns only from this callback, so later emissions are still delivered.
                    return@Observer
                }
                processDetails(it)
            } ?: run {
                ULog.e("OrderDetailsBuyDeviceFragment orderData is null")
            }
        })
    }

    private fun processDetails(order: OrderData) {

    }

    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View) {
    }
}
