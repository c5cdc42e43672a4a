/*
 * Shows the details of a top-up order. It observes the order LiveData of the activity-scoped
 * OrderDetailsViewModel and fills the binding only when the order is non-null and its orderType is
 * "TOPUP"; any other value is only logged. Amounts arrive in hundredths and are divided by 100
 * before formatting. Each optional row (payment type, trade number, payment time, total, cancel
 * time, device name) is shown or hidden from which fields are present, the order status and the
 * pay method.
 */
package com.ixvonia.ui.personal.order

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProviders

import com.ixvonia.connect.databinding.UiPersonalFragmentOrderDetailsTopupBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.bss.entity.response.GroupVO
import com.ixvonia.sdk.client.bss.entity.response.OrderData
import com.ixvonia.sdk.utils.TimeUtils
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.util.PriceUtil
import com.ixvonia.ui.personal.PersonalViewModelFactory
import com.ixvonia.ui.personal.utils.OrderUtils

class OrderDetailsTopupFragment : BaseFragment() {
    /**
     * Inflated lazily on first access with the fragment's layoutInflater; bindingLayout returns
     * its root, so every later view access goes to this same binding.
     */
    private val bindingDetailsTopup by lazy { UiPersonalFragmentOrderDetailsTopupBinding.inflate(layoutInflater) }
    /**
     * Set in bindViewModel; while it is null, the ?. chain in doBusiness observes nothing.
     */
    private var viewModel: OrderDetailsViewModel?=null

    override fun bindingLayout(): View {
        return bindingDetailsTopup.root
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View) {
    }

    override fun initData() {
    }

    override fun bindViewModel(): BaseViewModel?{
        // Scoped to the activity, so this fragment gets the same OrderDetailsViewModel instance as
        // other users in that activity and sees the order they post.
        viewModel = ViewModelProviders.of(
            requireActivity(),PersonalViewModelFactory
        )[OrderDetailsViewModel::class.java]
        return null
    }
    override fun doBusiness() {
        // The fragment is the lifecycle owner, so processDetails runs again for each new order
        // value while the fragment is active.
        viewModel?.orderLiveData?.observe(this) {
            ULog.i("OrderDetailsTopupFragment  orderLiveData = $it")
            if (it != null) {
                if("TOPUP" == it.orderType) {
                    processDetails(it)
                }else {
                    ULog.e("OrderDetailsTopupFragment order type is error, orderType = ${it.orderType}")
                }
            }else {
                ULog.e("OrderDetailsTopupFragment orderData is null")
            }
        }
    }
    private fun processDetails(orderData: OrderData){
        // An originalAmount of 1250 becomes 12.5 before PriceUtil formats it, shown after the
        // currency code; a null amount leaves the text as the layout sets it.
        orderData.originalAmount?.let {
            val dd = it.toDouble()
            bindingDetailsTopup.tvActualArrival?.text = "${orderData.currencyType} ${PriceUtil.formatPrice(dd / 100, orderData.currencyType)}"
        }
        orderData.amount?.let {
            val dd = it.toDouble()
            bindingDetailsTopup.tvActualAmountPaid?.text = "${orderData.currencyType} ${PriceUtil.formatPrice(dd / 100, orderData.currencyType)}"
        }
        bindingDetailsTopup.tvOrderNumber?.text = orderData.orderSN
        bindingDetailsTopup.tvCreationTime?.text = orderData.createTime?.let {
            TimeUtils.millis2String(it, TimeUtils.getDateTimeFormat())
        }
        // Payment type needs both a non-empty pay method and one of these four statuses; any other
        // status, for example CLOSE, hides the row.
        if(!orderData.payMethod.isNullOrEmpty() && (orderData.orderStatus == "FINISHED"
                    || orderData.orderStatus == "PAY_PROCESSING"
                    || orderData.orderStatus == "FAILED" || orderData.orderStatus  == "CANCEL" )) {
            bindingDetailsTopup.flPaymentType?.visibility = View.VISIBLE
            bindingDetailsTopup.tvPaymentType.text = OrderUtils.getPamentTypeString(orderData)
        } else {
            bindingDetailsTopup.flPaymentType?.visibility = View.GONE
        }
        if(!orderData.thirdSn.isNullOrEmpty()) {
            bindingDetailsTopup.flTradeNumber?.visibility = View.VISIBLE
            bindingDetailsTopup.tvTradeNumber?.text = orderData.thirdSn
        } else {
            bindingDetailsTopup.flTradeNumber?.visibility = View.GONE
        }
        if(orderData.payTime == null) {
            bindingDetailsTopup.flPaymentTime?.visibility = View.GONE
        } else {
            bindingDetailsTopup.flPaymentTime?.visibility = View.VISIBLE
            bindingDetailsTopup.tvPaymentTime?.text = orderData.payTime?.let {
                TimeUtils.millis2String(it, TimeUtils.getDateTimeFormat())
            }
        }
        // Recharge-code top-ups have no total, payment time or trade number
        if("RECHARGECODE" == orderData.payMethod) {
            // This block must stay after the trade-number and payment-time blocks, because it
            // overrides the VISIBLE state they may have just set.
            bindingDetailsTopup.layoutTotal?.visibility = View.GONE
            bindingDetailsTopup.flPaymentTime?.visibility = View.GONE
            bindingDetailsTopup.flTradeNumber?.visibility = View.GONE
        }
        // This only ever sets VISIBLE; when the order is not CLOSE or has no cancel time, the row
        // keeps the visibility the layout gives it.
        if(orderData.orderStatus == "CLOSE" && orderData.cancelTime != null) {
            bindingDetailsTopup.llCancelTime?.visibility = View.VISIBLE
            bindingDetailsTopup.tvCancelTime.text = orderData.cancelTime?.let {
                TimeUtils.millis2String(it, TimeUtils.getDateTimeFormat())
            }
        }

        var deviceName :String?=""
        var buyGroupVO : GroupVO? = orderData.groupVO
        if(buyGroupVO == null) {
            bindingDetailsTopup.llDeviceName.root.visibility = View.GONE
        } else {
            // Prefer the nickname, fall back to the display type
            deviceName = buyGroupVO.nickName ?: buyGroupVO.displayType ?: ""
            // A nickName of "" is not null, so it does not fall back to displayType and the row is
            // hidden; a null nickName with a null displayType also ends here.
            if(deviceName.isEmpty()) {
                bindingDetailsTopup.llDeviceName.root.visibility = View.GONE
            }else {
                bindingDetailsTopup.llDeviceName.root.visibility = View.VISIBLE
                bindingDetailsTopup.llDeviceName.tvName.text = deviceName
            }
        }

    }
    companion object {
        /**
         * Takes no arguments, because the order comes from the shared view model and not from
         * fragment arguments.
         */
        fun newInstance(): OrderDetailsTopupFragment {
            return OrderDetailsTopupFragment()
        }
    }
}
