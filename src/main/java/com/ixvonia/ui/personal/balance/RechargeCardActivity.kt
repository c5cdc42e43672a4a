/*
 * Lets the user type or scan a recharge code, confirm what it redeems, and then redeem it, picking
 * a bound device first when the product needs one. Control starts at the submit button, which asks
 * the view model to check the code. The observers registered in doBusiness react to the view
 * model's LiveData by showing the confirmation dialog, a retry dialog for errors, or the success
 * screen. The confirmation dialog either redeems at once or loads the device list and narrows it
 * by terminal type. The selectBean field is the state these steps share: it holds the device whose
 * imei goes into doRecharge and into the success screen.
 */
package com.ixvonia.ui.personal.balance

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import com.jeremyliao.liveeventbus.LiveEventBus
import com.therouter.TheRouter
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.connect.databinding.UiPersonalActivityRechargeCardBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.bss.entity.TopupCode
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.sdk.utils.KeyboardUtils
import com.ixvonia.ui.common.afterTextChanged
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseGetDeviceViewModel
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.BindSuccessManager
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.dialog.tip.BlackBtnBean
import com.ixvonia.ui.common.dialog.tip.BtnBean
import com.ixvonia.ui.common.dialog.tip.ThemeBtnBean
import com.ixvonia.ui.common.dialog.tip.TipDialog
import com.ixvonia.ui.common.pay.device.AddDeviceDialog
import com.ixvonia.ui.common.pay.device.SelectDeviceForPackDialog
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.DeviceUtil
import com.ixvonia.ui.common.util.GoodsUtil
import com.ixvonia.ui.common.util.PriceUtil
import com.ixvonia.ui.common.toOnlineService
import com.lanrotor.lansatra.R
import kotlinx.coroutines.Job

/**
 * Recharge card
 */
class RechargeCardActivity : CommonActivity() {
    /**
     * Assigned in bindViewModel and nullable, so every call goes through a safe call and becomes a
     * no-op if it is still null.
     */
    private var viewModel: RechargeCardViewModel? = null

    /**
     * onActivityResult matches this value so that only results from the scan screen are applied to
     * the code field.
     */
    private val REQUEST_CODE= 11

    private var dialogJob: Job? = null
    
    /**
     * Starts as the first device in the loaded list and may then be replaced by the terminal-type
     * match or the selector dialog's choice. Retries and the success screen read its imei, which
     * can be null when no device step ran.
     */
    var selectBean: DeviceBean?=null

    override fun bindViewModel(): BaseViewModel? {
        // Scoped to this activity, so the same view model instance, and the LiveData observed in
        // doBusiness, is returned across configuration changes.
        viewModel = ViewModelProviders.of(this).get(RechargeCardViewModel::class.java)
        return viewModel
    }

    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        hideTop()
        // Writes the enabled state only when the field crosses between empty and non-empty. For
        // example, typing "A" into an empty field enables the button, and deleting back to ""
        // disables it.
        binding.rechargeCode.afterTextChanged {
            if (it.isEmpty() && binding. btnSubmit.isEnabled) {
                binding.btnSubmit.isEnabled = false
            } else if (it.isNotEmpty() && !binding.btnSubmit.isEnabled) {
                binding.btnSubmit.isEnabled = true
            }
        }
        // One debounced handler serves all five views and tells them apart by reference identity.
        ClickUtils.applyGlobalDebouncing(arrayOf(binding.ivBack, binding.flCustomer, binding.btnSubmit, binding.rechargeScan, getBottomNoNetworkView())) {
            if (it === binding.ivBack) {
                back()
            } else if (it === binding.flCustomer) {
                toOnlineService()
            } else if (it === binding.btnSubmit) {
                KeyboardUtils.hideSoftInput(this)
                btnClick(binding.rechargeCode.text.toString())
            } else if (it === binding.rechargeScan) {
                // Started for a result, so the scanned text comes back through onActivityResult
                // under REQUEST_CODE.
                TheRouter.build(
                    MyApplication.getInstance().myRouteManager.commonScanActivity
                ).withString(
                    "scan_type",
                    "RECHARGE"
                ).navigation(this, REQUEST_CODE)
            }else if(it===getBottomNoNetworkView()){
                TheRouter.build(MyApplication.getInstance().getRouteManager().connectActivity).withInt("connect_type", 1024).navigation()
            }
        }
        // The text listener fires only on later edits, so the initial enabled state is set here
        // from the current text.
        binding.btnSubmit.isEnabled = setButtonState()
    }

    private fun showLackPermissionsDialog(list: List<String>) {
        val sbPermissions = StringBuilder()
        val size: Int = list.size
        for (i in 0 until size) {
            when (list[i]) {
                Manifest.permission.CAMERA -> {
                    sbPermissions.append(getString(R.string.ui_main_coupon_camera))
                }
            }
            if (i != list.size - 1) {
                sbPermissions.append("\n")
            }
        }
        TipDialog.builder(this)
            .title(getString(R.string.ui_main_lack_permissions))
            .content(sbPermissions.toString())
            .selects(ThemeBtnBean(R.string.ui_main_networkoptimization_know))
            .cancelable(false)
            .click { tipDialog, i ->
                when (i) {
                    R.string.ui_main_networkoptimization_know -> {
                        tipDialog.dismiss()
                    }
                }
            }
            .build().show()
    }

    private fun setButtonState(): Boolean {
        return binding.rechargeCode.text.toString().isNotEmpty()
    }

    private fun btnClick(rechargeCode: String) {
        // Only checks the code. The confirmation dialog is opened later by the
        // checkVoucherLiveData observer in doBusiness.
        viewModel?.checkVoucherResult(rechargeCode, false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Read before the request code is checked, so it is only logged unless the result belongs
        // to the scan request.
        val result: String? = data?.getStringExtra("scanResult")
        ULog.d("QR data: $data; result: $result")
        if (data != null && requestCode == REQUEST_CODE) {
            if (result != null) {
                // A null or empty extraction shows the invalid-QR toast and leaves the field
                // unchanged. Otherwise the extractor runs a second time and its result fills the
                // field, which also enables the button through the text listener.
                if (viewModel?.getRechargeCodeFromQR(result).isNullOrEmpty()) {
                    showToast(getString(R.string.ui_common_invalid_qr))
                } else {
                    binding.rechargeCode.setText(viewModel?.getRechargeCodeFromQR(result))
                }
            }
        }
    }

    override fun doBusiness() {
        // A non-null top-up result opens the success screen with that result and the selected
        // device's imei. finish then removes this screen, so back does not return to it.
        viewModel?.liveTopupCode?.observe(this) {
            it?.let { response->
                TheRouter.build(MyApplication.getInstance().getRouteManager().rechargeCardSucActivity)
                    .withParcelable("intent_data", response).withString("imei",selectBean?.imei)
                    .navigation()
                finish()
            }
        }
        // Only errors that getErrorMessage turns into a non-null message reach the user.
        // Confirming that dialog calls doRecharge again with true.
        viewModel?.liveResponseThrowable?.observe(this) {
            it?.let { response->
                val errorMessage = viewModel?.getErrorMessage(response)
                errorMessage?.let {
                    showRechargeDialog(it)
                }
            }
        }
        viewModel?.checkVoucherLiveData?.observe(this) {
            it?.let {
                showVoucherDialog(it)
            }
        }
        // Sticky observation applies the latest known network state at once. A null state counts
        // as connected, and on Lansatra devices the offline bar is never shown.
        LiveEventBus
                .get("networkState", Boolean::class.java)
                .observeSticky(this) { result: Boolean? ->
                    ULog.i("network state:$result")
                    val bottom = getBottomNoNetworkView()
                    if (result == true || result == null) {
                        // Returns early when the bar is already hidden, so repeated connected
                        // states do not write the same visibility again.
                        if (bottom?.visibility == View.GONE) {
                            return@observeSticky
                        }
                        if (bottom != null) {
                            bottom.visibility = View.GONE
                        }
                    } else {
                        if (DeviceUtil.isLansatra()) {
                            return@observeSticky
                        }
                        if (bottom?.visibility == View.VISIBLE) {
                            return@observeSticky
                        }
                        if (bottom != null) {
                            bottom.visibility = View.VISIBLE
                        }
                    }
                }
        // Only a true value triggers doRecharge with the current text, true and the selected imei;
        // false and null are ignored.
        viewModel?.isRedeemFlag?.observe(this){
            it?.let {
                if(it){
                    ULog.d("RechargeCardActivity-----isClickOkButton", "it=" + it)
                    if(viewModel!=null){
                        viewModel?.doRecharge(binding.rechargeCode.text.toString(),true,selectBean?.imei)
                    }
                }

            }

        }
        // A code passed in the launching intent goes through the same extractor as scanned codes
        // before it fills the field.
        intent.getStringExtra("recharge_data")?.let {
            binding.rechargeCode.setText(viewModel?.getRechargeCodeFromQR(it))
        }
    }

    /**
     * Picks the dialog text and whether a device must be chosen from the code's type. SALESPRODUCT
     * with category MBCP shows the goods name and period without a device step. Any other
     * SALESPRODUCT needs a device. BALANCE needs no device. Any other type leaves the content
     * empty and redeems directly.
     */
    private fun showVoucherDialog(result: TopupCode) {
        var  selectImeiFlag= false
        var content=""
        if(result.topupCodeType=="SALESPRODUCT"){
            if(result.categoryCode=="MBCP"){
                selectImeiFlag= false
                content=getString(R.string.ui_common_confirm_redeem_vip,result.goodsName,
                                                GoodsUtil.getUnitFormatPeriod(result.period.toString(),result.periodUnit))
            }else{
                selectImeiFlag= true
                content=getString(R.string.ui_personal_confirm_redeem,result.goodsName)
            }
       }else if(result.topupCodeType=="BALANCE"){
            selectImeiFlag= false
            // When both currencies match, one amount is shown with formatBalance; otherwise the
            // code amount and the target amount are both shown with formatPrice. A null amount
            // formats as 0.00, and a null currency leaves only a leading space before the number.
            content = if(result.targetCurrencyType==result.topupCodeCurrencyType){
                getString(R.string.ui_common_confirm_redeem_balance,"${result.topupCodeCurrencyType ?: ""} ${PriceUtil.formatBalance(result.topupCodeAmount?:0.00,result.topupCodeCurrencyType)}")
            }else{
                val amountText = "${result.targetCurrencyType ?: ""} ${PriceUtil.formatPrice(result.targetAmount?:0.00,result.targetCurrencyType)}"
                getString(R.string.ui_common_confirm_redeem_rate,"${result.topupCodeCurrencyType ?: ""} ${PriceUtil.formatPrice(result.topupCodeAmount?:0.00,result.topupCodeCurrencyType)}",amountText)
            }
        }
        TipDialog
            .builder(mActivity)
            .content(content)
            .selects(BlackBtnBean(R.string.ui_common_cancel),
                    ThemeBtnBean(R.string.ui_personal_redeem))
            .click { tipDialog, i ->
                when (i) {
                    R.string.ui_personal_redeem -> {
                        if(selectImeiFlag){
                            // This observer is registered each time Redeem is tapped on a
                            // device-bound product and handles only the first device list it receives.
                            val devicesLiveData = viewModel?.getDevices()
                            devicesLiveData?.observe(this){
                                devicesLiveData?.removeObservers(this)
                                ULog.d("RechargeCardActivity-----getDevices", "it=" + it)
                                ULog.d("RechargeCardActivity-----salesBean", "terminalType=" + result.terminalType)
                                // An empty or null list means the user has no device yet, so the
                                // add-device dialog opens instead of redeeming.
                                if(!it.isNullOrEmpty()){
                                    selectBean = it[0]
                                    if(it.size>1){
                                        // With terminal type ALL, every device qualifies, so the
                                        // full list goes to the selector.
                                        if(result.terminalType=="ALL"){
                                            showSelectDeviceDialog(result.terminalType , it)
                                        }else{
                                            // Splits devices into those whose terminalType equals
                                            // the product's and all others. The matches are put
                                            // first so they head the selector list.
                                            val lansaTraDeviceBeats: MutableList<DeviceBean> = java.util.ArrayList()
                                            val otherDeviceBeats: MutableList<DeviceBean> = java.util.ArrayList()
                                            for (deviceBean in it){
                                                if(deviceBean.terminalType==result.terminalType){
                                                    lansaTraDeviceBeats.add(deviceBean)
                                                }else{
                                                    otherDeviceBeats.add(deviceBean)
                                                }
                                            }
                                            // Right after a successful bind, when exactly one
                                            // device matches, the bind status is cleared and the
                                            // code is redeemed on that device without showing the
                                            // selector.
                                            if(BindSuccessManager.instance.isBindSuccess.value == true && lansaTraDeviceBeats.size==1){
                                                BindSuccessManager.instance.putBindDeviceStatus(null)
                                                selectBean = lansaTraDeviceBeats[0]
                                                viewModel?.doRecharge(binding.rechargeCode.text.toString(),false,lansaTraDeviceBeats[0].imei)
                                                return@observe
                                            }
                                            // The selector opens only if at least one device
                                            // matches. The non-matching ones are still appended
                                            // after the matches.
                                            if(lansaTraDeviceBeats.size>0){
                                                lansaTraDeviceBeats.addAll(otherDeviceBeats)
                                                showSelectDeviceDialog(result.terminalType, lansaTraDeviceBeats)
                                            }else{
                                                showDeviceNotSupport()
                                            }
                                        }
                                    }else{
                                        // With a single device, redeeming goes ahead only when the
                                        // product accepts ALL types or that device's type matches;
                                        // otherwise the not-supported dialog appears.
                                        if(result.terminalType != "ALL" && selectBean?.terminalType!=result.terminalType){
                                            showDeviceNotSupport()
                                        }else{
                                            viewModel?.doRecharge(binding.rechargeCode.text.toString(),false,selectBean?.imei)
                                        }
                                    }
                                }else{
                                    showAddDeviceDialog()
                                }
                            }
                        }else{
                            ULog.d("RechargeCardActivity-----result.selectImeiFlag==false", "recharge_code=" + binding.rechargeCode)
                            viewModel?.doRecharge(binding.rechargeCode.text.toString(),false)
                        }
                    }
                }
                // Runs after any button, so the dialog closes whether redeeming started, device
                // loading began, or the user cancelled.
                tipDialog.dismiss()
            }
            .build().show()
    }

    /**
     * Shows a server-derived message and offers to retry the redemption with the second doRecharge
     * argument set to true. Cancel, or dismissing it since it is cancelable, does nothing further.
     */
    private fun showRechargeDialog(content: String) {
        TipDialog
                .builder(this)
                .selects(BlackBtnBean(R.string.ui_common_cancel), ThemeBtnBean(R.string.ui_common_confirm))
                .title(getString(R.string.ui_common_reminder_title))
                .content(content)
                .cancelable(true)
                .click { tipDialog, i ->
                    when (i) {
                        R.string.ui_common_cancel -> {
                            tipDialog.dismiss()
                        }
                        R.string.ui_common_confirm -> {
                            tipDialog.dismiss()
                            viewModel?.doRecharge(binding.rechargeCode.text.toString(),true,selectBean?.imei)
                        }
                    }
                }
                .build().show()
    }

    /**
     * Lazy, so the layout is inflated on first access. bindingLayout and initView can therefore
     * use it even though it is declared below them.
     */
    private val binding by lazy { UiPersonalActivityRechargeCardBinding.inflate(layoutInflater) }

    override fun bindingLayout(): View {
        return binding.root
    }

    private fun showAddDeviceDialog(){
        AddDeviceDialog(this,true).show()
    }

    private fun showBindDeviceDialog(){
        AddDeviceDialog(this,false).show()
    }

    private fun showSelectDeviceDialog(remindPackageType:String,deviceList:List<DeviceBean>){
        // The callback only stores the chosen device in selectBean; it does not start a recharge
        // itself.
        SelectDeviceForPackDialog(this , null, null, deviceList, getViewModel() as BaseGetDeviceViewModel, remindPackageType){ deviceBean->
            selectBean=deviceBean
        }.show()
    }

    /**
     * Offers to bind a supported device. Either button closes the dialog, and only the bind button
     * opens the add-device dialog in its bind mode.
     */
    private fun showDeviceNotSupport() {
        TipDialog
            .builder(this)
            .content(getString(R.string.ui_common_binding_support_device))
            .selects(
                BtnBean(
                    R.string.ui_common_cancel,
                    R.color.color_text_black_3
                ), BtnBean(R.string.ui_common_home_bind_device, R.color.colorAccent)
            )
            .click { tipDialog, i ->
                when (i) {
                    R.string.ui_common_home_bind_device -> {
                        showBindDeviceDialog()
                    }
                }
                tipDialog.dismiss()
            }
            .build().show()
    }

}
