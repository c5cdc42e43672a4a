/*
 * Lets the user type or accept a scanned ICCID and link it as an OTA SIM through the view model,
 * then reacts to what the view model reports. The field's text, with spaces stripped, goes into
 * viewModel.iccid before linkSim runs. boundStateLiveData drives the binding dialogs and can ask
 * for Bluetooth and location access before checkSim. finishLiveData, on success, navigates
 * according to the referer extra and closes screens. The add button stays disabled while the field
 * is empty, and the network is checked on every tap.
 */
package com.ixvonia.ui.personal.card.bind

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import cc.taylorzhang.formatedit.setFormatRules
import com.therouter.TheRouter
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.connect.databinding.UiPersonalActivityOtaSimManualBindingBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.common.socket.newbt.helper.NewBtHelper
import com.ixvonia.sdk.usim.threeinone.BleHelper
import com.ixvonia.sdk.usim.core.util.NetworkUtil
import com.ixvonia.sdk.utils.ActivityUtils
import com.ixvonia.sdk.common.utils.KVUtils
import com.ixvonia.sdk.utils.KeyboardUtils
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.afterTextChanged
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.base.PermissionHelper
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.personal.card.bind.bean.BindState
import com.ixvonia.ui.personal.card.dialog.SimLinkDialogManager
import com.ixvonia.ui.personal.card.list.OtaSimActivity
import com.ixvonia.ui.personal.device.ManualBindingActivity
import com.lanrotor.lansatra.R

/**
 * Screen for manual OTA SIM linking; the linking state lives in the view model, and the activity
 * only wires up views, permissions and navigation.
 */
class OtaSimManualLinkActivity : CommonActivity() {
    private val viewModel: OtaSimManualLinkViewModel by viewModels()
    private val binding by lazy { UiPersonalActivityOtaSimManualBindingBinding.inflate(layoutInflater) }
    /**
     * Read from the "view_referrer" extra in initView and used only in doBusiness to pick the
     * route after a successful add; null or an unknown value means no routing, only the finish
     * calls.
     */
    private var referer: String? = null

    override fun initData() {
    }

    override fun bindViewModel(): OtaSimManualLinkViewModel {
        return viewModel
    }

    override fun bindingLayout(): View {
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        setHeadline(R.string.ui_common_add_ota_sim_card)
        // A scan passes the ICCID inside a nested "scan_result" bundle; without that bundle
        // viewModel.iccid keeps whatever value it already has.
        val scanResult = intent.extras?.getBundle("scan_result")
        scanResult?.let {
            viewModel.iccid = scanResult.getString("scan_result_iccid")
        }
        referer = intent.getStringExtra("view_referrer");
        // With no ICCID the keyboard opens for typing; a scanned ICCID is put into the field
        // instead.
        if (viewModel.iccid.isNullOrEmpty()) {
            KeyboardUtils.showSoftInput(binding.editIccid)
        } else {
            // 扫码录入iccid
            binding.editIccid.setText(viewModel.iccid)
        }
        // Sets the button state once at start so it matches the field before any edit.
        afterTextChange()
        binding.editIccid.afterTextChanged {
            afterTextChange(it)
        }
        // Posted so the view's layout direction is resolved first; digits are grouped in five
        // blocks of four only for left-to-right layouts.
        binding.editIccid.post {
            if (binding.editIccid.layoutDirection != View.LAYOUT_DIRECTION_RTL) {
                val formatRules = intArrayOf(4, 4, 4, 4, 4)
                binding.editIccid.setFormatRules(formatRules)
            }
        }
        ClickUtils.applySingleDebouncing(binding.btnAddNow) {
            if (!NetworkUtil.isNetworkAvailable(MyApplication.instance)) {
                showToast(R.string.ui_personal_network_error)
                return@applySingleDebouncing
            } else {
                // Strips the spaces added by formatting, so "8986 0012 3456 7890 1234" becomes
                // "89860012345678901234" before linkSim reads viewModel.iccid.
                viewModel.iccid = binding.editIccid.text?.toString()?.replace(" ", "")
                viewModel.linkSim()
            }
        }
    }

    /**
     * 监听输入框输入事件
     */
    private fun afterTextChange(s: String? = null) {
        // The s argument is not used; emptiness is read from the field itself, so calls with or
        // without an argument give the same result. Enabled state, background and text colour
        // switch together.
        val isEmpty = TextUtils.isEmpty(binding.editIccid.text)
        binding.btnAddNow.apply {
            isEnabled = !isEmpty
            background = if (!isEmpty) {
                ContextCompat.getDrawable(this@OtaSimManualLinkActivity, R.drawable.common_scan_btn)
            } else {
                ContextCompat.getDrawable(this@OtaSimManualLinkActivity, R.drawable.common_btn_pressed)
            }
            setTextColor(
                if (!isEmpty) {
                    ContextCompat.getColor(this@OtaSimManualLinkActivity, R.color.color_text_white_1)
                } else {
                    ContextCompat.getColor(this@OtaSimManualLinkActivity, R.color.color_text_button_un_pressed)
                }
            )
        }
    }

    override fun back() {
        super.back()
    }

    /**
     * 授予蓝牙和定位权限
     */
    private fun requestBleAndLocationPermissions() {
        // Fast path: when BLE permissions, Bluetooth and the location service are all on, checkSim
        // runs at once without the permission helper.
        val locEnabled = BleHelper.isLocServiceEnable()
        val bleEnabled = BleHelper.isBluetoothEnabled()
        val hasBlePermission = NewBtHelper.hasAllBlePermissions()
        if (hasBlePermission && bleEnabled && locEnabled) {
            viewModel.checkSim()
            return
        }
        // The callback re-reads all three conditions because the user may have changed them during
        // the request, and it also requires settingLocService; if any check fails, checkSim does
        // not run and nothing else happens.
        mPermissionHelper = PermissionHelper.initHelper(supportFragmentManager) { hasPermission, settingLocService ->
            val locServiceEnable = BleHelper.isLocServiceEnable()
            val bluetoothEnable = BleHelper.isBluetoothEnabled()
            val hasAllBlePermissions = NewBtHelper.hasAllBlePermissions()
            if (locServiceEnable && bluetoothEnable && hasAllBlePermissions && settingLocService){
                viewModel.checkSim()
            }
        }
        mPermissionHelper?.apply {
            requestBleAndLocationPermissions(0,PermissionHelper.Companion.PermissionDetailType.TRACK_BLE,PermissionHelper.Companion.PermissionDetailType.TRACK_LOCATION,this@OtaSimManualLinkActivity, PermissionHelper.Companion.PermissionDetailType.permissionsSimExplainsMap,
                R.string.ui_common_ota_sim_ble_connect_to_esim) }
    }

    override fun doBusiness() {
        // The pair's first value is success; the second is an optional message, shown on failure
        // only when it is non-empty.
        viewModel.finishLiveData.observe(this) {
            ULog.d("add Sim Success refreshOtaSimList=$it referer=$referer")
            dismissLoading()
            if (it.first) {
                showToast(R.string.ui_common_added_success)
                // Each known referer first routes to the home activity at tab position 0;
                // "OtaSimList" then finishes back to OtaSimActivity, and for "home" the
                // REGISTER_BIND_DEVICE flag chooses clearing the stack over plain navigation.
                if (referer == "OtaSimList") {
                    TheRouter.build(MyApplication.instance.routeManager.homeActivity)
                        .withInt("home_page_item_position", 0).navigation()
                    ActivityUtils.finishToActivity(OtaSimActivity::class.java, true)
                } else if (referer == "home") { //注册过程跳转的需要一直置为首页
                    val bind =
                        KVUtils.getInstance().getBoolean("REGISTER_BIND_DEVICE")
                    if (bind) {
                        MyApplication.instance.backgroundManager.clearStackAndGotoHome()
                    } else {
                        TheRouter.build(MyApplication.instance.routeManager.homeActivity)
                            .withInt("home_page_item_position", 0).navigation()
                    }
                } else if (referer == "T20_TRACKER") {// 定位器跳转
                    TheRouter.build(MyApplication.instance.routeManager.homeActivity)
                        .withInt("home_page_item_position", 0).navigation()
                }
                // Runs on every success, whatever the referer, including null or unknown ones.
                ActivityUtils.finishActivity(ManualBindingActivity::class.java)
                finish()
            } else {
                if (!it.second.isNullOrEmpty()) {
                    showToast(it.second)
                }
            }
        }
        viewModel.boundStateLiveData.observe(this){
            // Loading is dismissed for every state before the state-specific dialog is chosen.
            dismissLoading()

            when(it.bindState){
                BindState.CONNECTING ->{
                    SimLinkDialogManager.showBindingDialog(this@OtaSimManualLinkActivity)
                }
                BindState.BINDING ->{
                    SimLinkDialogManager.showMatching(this@OtaSimManualLinkActivity)
                }
                BindState.BIND_FAILED -> {
                    // The listed codes open the inserted-permission dialog; any other code opens
                    // the generic error dialog with the code and server flag. With a null
                    // bindError no dialog opens, but the binding dialog is still dismissed.
                    it.bindError?.let { bindError ->
                        if (bindError.code == "13011007" || bindError.code == "13011003" || bindError.code == "13011004" || bindError.code == "13011005" || bindError.code == "13011006" || bindError.code == "13011008") {
                            SimLinkDialogManager.showInsertedPermissionDialog(this@OtaSimManualLinkActivity)
                        } else {
                            SimLinkDialogManager.showSimLinkErrorDialog(this@OtaSimManualLinkActivity, bindError.code, bindError.isServerError)
                        }
                    }
                    SimLinkDialogManager.dismissBindingDialog()
                }
                BindState.BIND_SUCCESS->{
                    SimLinkDialogManager.dismissBindingDialog()
                }
                BindState.CHECK_PERMISSION ->{
                    // Ends in checkSim, either at once or after the permission callback succeeds.
                    requestBleAndLocationPermissions()
                }
                BindState.DATA_ERROR -> {
                    // Unlike BIND_FAILED, this branch leaves any binding dialog open.
                    it.bindError?.let { bindError ->
                        SimLinkDialogManager.showSimLinkErrorDialog(this@OtaSimManualLinkActivity, bindError.code, bindError.isServerError)
                    }
                }
                BindState.ICCID_INVALID -> {
                    SimLinkDialogManager.showIccidInvalidDialog(this@OtaSimManualLinkActivity)
                    SimLinkDialogManager.dismissBindingDialog()
                }
            }
        }
    }
}
