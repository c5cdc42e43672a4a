/*
 * Shows the details of a withhold order in the same way as the top-up screen. It observes the
 * activity-scoped OrderDetailsViewModel's order LiveData and fills the binding only for a non-null
 * order whose orderType is "WITHHODE". It shows a single amount with a minus sign, a fixed
 * payment-type label, and payment-time and device-name rows that appear only when their fields are
 * present.
 */
package com.ixvonia.ui.personal.order

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProviders

import com.ixvonia.connect.databinding.UiPersonalFragmentOderDetailsWithHodeBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.bss.entity.response.GroupVO
import com.ixvonia.sdk.client.bss.entity.response.OrderData
import com.ixvonia.sdk.utils.TimeUtils
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.util.PriceUtil
import com.ixvonia.ui.personal.PersonalViewModelFactory
import com.lanrotor.lansatra.R

class OrderDetailsWithHodeFragment : BaseFragment() {
    private val bindingWithHode by lazy { UiPersonalFragmentOderDetailsWithHodeBinding.inflate(layoutInflater) }
    /**
     * Assigned in bindViewModel; doBusiness observes nothing while it is still null.
     */
    private var viewModel: OrderDetailsViewModel?=null


    override fun bindingLayout(): View {
        return bindingWithHode.root
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View) {
    }

    override fun initData() {
    }

    override fun bindViewModel(): BaseViewModel?{
        // The activity scope gives this fragment the same view model instance, and so the same
        // order, as other users in that activity.
        viewModel = ViewModelProviders.of(
            requireActivity(),PersonalViewModelFactory
        )[OrderDetailsViewModel::class.java]
        return null
    }
    override fun doBusiness() {
        // Fires for each order value while the fragment is active; null values and other order
        // types are only logged.
        viewModel?.orderLiveData?.observe(this) {
            ULog.i("OrderDetailsWithHodeFragment  orderLiveData = $it")
            if (it != null ) {
                if("WITHHODE" == it.orderType) {
                    processDetails(it)
                }else {
                    ULog.e("OrderDetailsWithHodeFragment order type is error, orderType = ${it.orderType}")
                    return@observe
                }
            }else {
                ULog.e("OrderDetailsWithHodeFragment orderData is null")
            }
        }
    }
    private fun processDetails(orderData: OrderData){
        orderData.originalAmount?.let {
            val dd = it.toDouble()
            // The minus sign marks the amount as deducted: an originalAmount of 1250 hundredths
            // shows as "- ", the currency code, then 12.5 as formatted by PriceUtil.
            bindingWithHode.tvActualArrival?.text = "- ${orderData.currencyType} ${PriceUtil.formatPrice(dd / 100, orderData.currencyType)}"
        }
        bindingWithHode.tvOrderNumber?.text = orderData.orderSN
        bindingWithHode.tvCreationTime?.text = orderData.createTime?.let {
            TimeUtils.millis2String(it, TimeUtils.getDateTimeFormat())
        }
        // The payment-time row depends on payTime alone, with no check of the order status.
        if(orderData.payTime == null) {
            bindingWithHode.flPaymentTime?.visibility = View.GONE
        } else {
            bindingWithHode.flPaymentTime?.visibility = View.VISIBLE
            bindingWithHode.tvPaymentTime?.text = orderData.payTime?.let {
                TimeUtils.millis2String(it, TimeUtils.getDateTimeFormat())
            }
        }
        // The payment type is always the fixed withhold string, whatever payMethod holds.
        bindingWithHode.tvPaymentType?.text = getString(R.string.ui_personal_with_hode)
        var deviceName :String?=""
        var buyGroupVO : GroupVO? = orderData.groupVO
        if(buyGroupVO == null) {
            bindingWithHode.llDeviceName.root.visibility = View.GONE
        } else {
            // Prefer the nickname, fall back to the display type
            deviceName = buyGroupVO.nickName ?: buyGroupVO.displayType ?: ""
            // An empty nickName does not fall back to displayType, because the elvis operator only
            // replaces null, so the row is hidden.
            if(deviceName.isEmpty()) {
                bindingWithHode.llDeviceName.root.visibility = View.GONE
            }else {
                bindingWithHode.llDeviceName.root.visibility = View.VISIBLE
                bindingWithHode.llDeviceName.tvName.text = deviceName
            }
        }
    }

    companion object {
        /**
         * No arguments are needed, because the order is read from the shared view model.
         */
        fun newInstance(): OrderDetailsWithHodeFragment {
            return OrderDetailsWithHodeFragment()
        }
    }
}
