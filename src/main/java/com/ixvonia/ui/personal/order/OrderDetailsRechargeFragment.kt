/*
 * Fills the recharge order detail screen from the order held by the activity-shared
 * OrderDetailsViewModel. doBusiness observes that order and drops null ones and any whose type is
 * not RECHARGE. processDetails then writes the amount, order number, times, payment type and
 * device name into the lazily inflated binding, showing or hiding rows depending on which fields
 * are present.
 */
package com.ixvonia.ui.personal.order

import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.ixvonia.connect.databinding.UiPersonalFragmentOrderDetailsRechargeBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.bss.entity.response.OrderData
import com.ixvonia.sdk.utils.TimeUtils
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.util.PriceUtil
import com.ixvonia.ui.personal.PersonalViewModelFactory
import com.lanrotor.lansatra.R

class OrderDetailsRechargeFragment : BaseFragment() {
    private var viewModel: OrderDetailsViewModel? = null
    private val bindingDetailsRecharge: UiPersonalFragmentOrderDetailsRechargeBinding by lazy { UiPersonalFragmentOrderDetailsRechargeBinding.inflate(layoutInflater) }

    companion object {
        fun newInstance(): OrderDetailsRechargeFragment {
            return OrderDetailsRechargeFragment()
        }
    }

    override fun bindingLayout(): View {
        return bindingDetailsRecharge.root
    }

    override fun bindViewModel(): BaseViewModel? {
        viewModel = ViewModelProviders.of(requireActivity(), PersonalViewModelFactory).get(OrderDetailsViewModel::class.java)
        return null
    }

    override fun doBusiness() {
        // Needs bindViewModel to have run first; while viewModel is null, no observer is
        // registered.
        viewModel?.orderLiveData?.observe(this, Observer {
            ULog.i("OrderDetailsRechargeFragment  orderLiveData = $it")
            it?.let {
                if (it.orderType != "RECHARGE") {
                    ULog.e("OrderDetailsRechargeFragment order type is error, orderType = ${it.orderType}")
                    return@Observer
                }
                processDetails(it)
            } ?: run {
                ULog.e("OrderDetailsRechargeFragment orderData is null")
            }
        })
    }

    private fun processDetails(order: OrderData) {
        // The amount is divided by 100 before formatting, so 1250 is passed as 12.5 and shown
        // after the currency type and a space. A null amount leaves the text unchanged.
        order.originalAmount?.let {
            bindingDetailsRecharge?.tvActualArrival?.apply {
                text = order.currencyType + " " + PriceUtil.formatPrice((it.toDouble() / 100),order.currencyType).toString()
            }
        }

        bindingDetailsRecharge?.tvOrderNumber?.apply {
            text = order.orderSN
        }
        bindingDetailsRecharge?.tvCreationTime?.apply {
            // A null createTime sets the text to null, which clears it.
            text = order.createTime?.let { TimeUtils.millis2String(it, TimeUtils.getDateTimeFormat()) }
        }
        // The payment time row is shown only when payTime is set, and hidden otherwise.
        order.payTime?.let{
            bindingDetailsRecharge.flPaymentTime.visibility = View.VISIBLE
            bindingDetailsRecharge.tvPaymentTime.text = TimeUtils.millis2String(it,TimeUtils.getDateTimeFormat())
        }?:run {
            bindingDetailsRecharge.flPaymentTime.visibility = View.GONE
        }
        // Only these four statuses show the payment type row, which is always labelled with the
        // recharge string. Any other status hides the row.
        if(order.orderStatus == "FINISHED" || order.orderStatus == "PAY_PROCESSING"
                || order.orderStatus == "FAILED" || order.orderStatus == "CANCEL"){
            bindingDetailsRecharge?.flPaymentType?.apply {
                visibility = View.VISIBLE
            }
            bindingDetailsRecharge?.tvPaymentType?.apply {
                text = getString(R.string.ui_personal_recharge)
            }
        }else{
            bindingDetailsRecharge?.flPaymentType?.apply {
                visibility = View.GONE
            }
        }
        // Without groupVO, the device name row is hidden and the method ends here, so this must
        // stay the last visibility step before the name logic.
        order.groupVO ?: let {
            bindingDetailsRecharge?.llDeviceName?.root?.visibility = View.GONE
            return
        }
        // Falls back to displayType only when nickName is null, not when it is empty. With both
        // null, the name is empty and the row is hidden.
        val name = order.groupVO?.nickName?:order.groupVO?.displayType?:""
        if(name.isEmpty()){
            bindingDetailsRecharge.llDeviceName.root.visibility = View.GONE
        }else{
            bindingDetailsRecharge.llDeviceName.root.visibility = View.VISIBLE
            bindingDetailsRecharge.llDeviceName.tvName.text = name
        }
    }

    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View) {
    }



}
