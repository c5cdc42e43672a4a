/*
 * Balance-payment screen built on PayActivity and driven by LansatraPayViewModel. doBusiness
 * queries the supported VPN device types for the sale. It then observes showBalanceDialog, which
 * opens either the pay-agreement dialog (when payAgreeFlag is "1") or the balance confirm dialog.
 * It also observes isChooseOrNotNeedDevice, which places a pending order and fetches device detail
 * by IMEI. checkPayState enables the pay button from payState, the order type and, on Lansatra
 * builds, whether a device is selected. Confirming in the dialog either runs the VPN policy check
 * for "ZZCP" goods or submits the purchase with buyCount and method.
 */
package com.ixvonia.ui.common.pay

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.sdk.db.data.sales.SalesBean
import com.ixvonia.ui.common.R
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.dialog.tip.BlackBtnBean
import com.ixvonia.ui.common.dialog.tip.ThemeBtnBean
import com.ixvonia.ui.common.dialog.tip.TipDialog
import com.ixvonia.ui.common.pay.dialog.PayAgreeTipsDialog
import com.ixvonia.ui.common.util.DeviceUtil

/**
 * Glocalme余额支付页面
 */
class LansatraPayActivity : PayActivity() {

    /**
     * Created on first use and reused afterwards, so its callback is bound only once.
     */
    private  var mPayAgreeTipsDialog: PayAgreeTipsDialog? = null

    override fun bindViewModel(): PayViewModel {
        // Both calls use the same ViewModelProvider owner and class, so mViewModel and the
        // returned value are the same LansatraPayViewModel instance.
        mViewModel = ViewModelProvider(this).get(LansatraPayViewModel::class.java)
        return ViewModelProvider(this).get(LansatraPayViewModel::class.java)
    }

    override fun doBusiness() {
        mViewModel?.salesBean?.let {
            querySupportVpnDeviceType(it)
        }
        // selectPkgLinkedMode runs only when an order type is set; null or empty skips it.
        if (!mViewModel?.orderType.isNullOrEmpty()) {
            selectPkgLinkedMode()
        }

        (viewModel as LansatraPayViewModel).showBalanceDialog.observe(this) {
           // Only a true value opens a dialog; false or null does nothing.
           if (it == true) {
               if(mViewModel?.payAgreeFlag == "1" ) {
                   showPayAgreeTipsDialog()
               } else {
                   showDialog()
               }
           }
        }

        // 是否需要关联设备或者选择了"关联新设备"数据
        isChooseOrNotNeedDevice.observe(this) {
            if (it) {
                // isClickPayButton works as a one-shot flag. The order is placed only if pay was
                // already pressed, and the flag is then reset to null so a later emission does not
                // place it again.
                if (isClickPayButton == true) {
                    placeOrder()
                    isClickPayButton = null
                }
                // 支付的时候通过IMEI号 查询设备详情
                (viewModel as PayViewModel).getDetail(mViewModel?.deviceImei)
            }
        }
        // The parent's setup runs only after this class's observers are registered.
        super.doBusiness()
    }

    override fun checkPayState() {
        mViewModel?.mDeviceBean?.let { lansatraViewModel ->
            // 保存当前设备的IMEI
            mViewModel?.deviceImei = lansatraViewModel.imei
            // When nickname is null, displayType is shown instead.
            binding.  tvDeviceName.text = lansatraViewModel.nickname ?: lansatraViewModel.displayType
        }
        // TOPUP 订单不需要判断设备
        if (mViewModel?.orderType == "TOPUP") {
            // For TOPUP orders the button simply mirrors payState, with null treated as false.
            binding.tvPayment.isEnabled = payState ?: false
        } else {
            // For non-TOPUP orders, payment is enabled only when payState is true. On Lansatra
            // builds a device must also be selected.
            binding.  tvPayment.isEnabled = if(payState == true) {
                if (DeviceUtil.isLansatra()) {
                    // 如果是Glocalme 设备 需要判断是否已有设备
                    (mViewModel?.mDeviceBean!=null)
                } else
                    true
            }else{
                false
            }
        }
    }

    override fun showConfirm() {
        // buyCount and method are force-unwrapped, so both must be set before confirming.
        if (mViewModel?.payAgreeFlag == "1") {
            (viewModel as PayViewModel).checkPayAgreements(mViewModel?.buyCount!!, method!!)
        } else {
            showDialog()
        }
    }

    private fun showDialog() {
        TipDialog.builder(this)
            .content(getString(R.string.ui_common_pay_by_balance))
            .selects(
                BlackBtnBean(com.lanrotor.lansatra.R.string.ui_common_cancel),
                ThemeBtnBean(R.string.ui_common_pay)
            )
            .click { dialog, which ->
                if (which == R.string.ui_common_pay) {
                    val categoryCode = mViewModel?.salesBean?.categoryCode
                    // "ZZCP" goods go through isAgreeVpnPlicy with the stored IMEI instead of
                    // submitting directly.
                    if (categoryCode == "ZZCP") {
                        isAgreeVpnPlicy(mViewModel?.deviceImei)
                    } else {
                        (viewModel as PayViewModel).submit(mViewModel?.buyCount!!, method!!)
                    }
                }
                // The dialog closes on either button, including cancel.
                dialog.dismiss()
            }
            .build()
            .show()
    }

    private fun showPayAgreeTipsDialog() {
        if (mPayAgreeTipsDialog == null){
            mPayAgreeTipsDialog = PayAgreeTipsDialog(this) {
                // "ACCOUNT_AMOUNT" continues to the balance confirm dialog and "PAYONLINE" submits
                // directly. Any other method does nothing.
                if (method == "ACCOUNT_AMOUNT") {
                    showDialog()
                } else if (method == "PAYONLINE"){
                    (viewModel as PayViewModel).submit(mViewModel?.buyCount!!, method!!)
                }
            }
        }
        // A repeated true from showBalanceDialog does not call show again while the dialog is
        // already visible.
        if (mPayAgreeTipsDialog != null && mPayAgreeTipsDialog!!.isShowing) {
            return
        }
        mPayAgreeTipsDialog?.show()
    }
}
