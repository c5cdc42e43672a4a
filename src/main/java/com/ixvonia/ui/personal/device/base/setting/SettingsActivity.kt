/*
 * Shows settings for one device whose IMEI arrives as an intent extra, with action rows shown or
 * hidden by intent flags. Restart, shutdown, factory reset and traffic protection first pass
 * UiUtil.checkConnect; the first three then open a confirmation dialog whose confirm button
 * resource picks the view model call. While the screen is at least STARTED, two view model
 * collectors run, and device info is re-fetched on each resume and whenever local connect mode
 * turns true. LiveData observers in doBusiness update the name, report reset results and return to
 * the home screen on a finish signal.
 */
package com.ixvonia.ui.personal.device.base.setting

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.therouter.TheRouter
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.connect.databinding.PersonalAcBaseSettingsBinding
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.app
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.dialog.tip.DarkAlertBtnBean
import com.ixvonia.ui.common.dialog.tip.DarkCancelBtnBean
import com.ixvonia.ui.common.dialog.tip.DarkTipDialog
import com.ixvonia.ui.common.socket.WifiConnectMonitor
import com.ixvonia.ui.personal.device.u5.detail.ErrorProcessor
import com.ixvonia.ui.personal.device.u5.util.UiUtil
import com.ixvonia.ui.personal.dialog.EditDialog
import com.lanrotor.lansatra.R

import kotlinx.coroutines.launch

class SettingsActivity : CommonActivity() {

    private val viewModel: SettingsViewModel by viewModels()
    /**
     * Each flag is read once from the intent in initView and only decides whether its row is
     * visible.
     */
    private var isRestart: Boolean = false
    private var isPowerOff: Boolean = false
    private var isRestoreDevice: Boolean = false
    /**
     * Defaults to true, so the traffic protection row stays visible unless the caller passes false
     * explicitly.
     */
    private var isTrafficProtection: Boolean = true

    companion object {
        /**
         * Label given to the ClipData when the IMEI is copied.
         */
        const val COPY_TAG = "simple text"
    }

    /**
     * Inflated on first access, which happens when bindingLayout hands the root view to the base
     * class.
     */
    private val binding by lazy { PersonalAcBaseSettingsBinding.inflate(layoutInflater) }

    override fun bindingLayout(): View {
        return binding.root
    }

    override fun bindViewModel(): BaseViewModel {
        return viewModel
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View) {
        setHeadline(R.string.ui_personal_more_settings)

        val statusBarColor = ContextCompat.getColor(this, R.color.color_bg_main_1)
        setStatusBarColor(statusBarColor)
        setTopColor(statusBarColor)
        // A missing extra gives an empty string, and that string is still used for connection
        // checks, the device lookup in doBusiness, renaming and the copy button.
        viewModel.imei = intent.getStringExtra("imei") ?: ""
        isRestart = intent.getBooleanExtra("INTENT_KEY_RESTART", false)
        isPowerOff = intent.getBooleanExtra("INTENT_KEY_POWER_OFF", false)
        isRestoreDevice = intent.getBooleanExtra("INTENT_KEY_MIFI_RESTORE_DEVICE", false)
        isTrafficProtection = intent.getBooleanExtra("INTENT_KEY_TRAFFIC_PROTECTION", true)
        binding.tvRestartDevice.visibility = if (isRestart) View.VISIBLE else View.GONE
        binding.tvCloseDevice.visibility = if (isPowerOff) View.VISIBLE else View.GONE
        binding.tvFactoryDataReset.visibility = if (isRestoreDevice) View.VISIBLE else View.GONE
        // Inverted test compared with the rows above: with no extra the default true gives
        // VISIBLE.
        binding.tvTrafficProtect.visibility = if (!isTrafficProtection) View.GONE else View.VISIBLE

        binding.tvImei.text = viewModel.imei

        binding.tvTrafficProtect.setOnClickListener {
            // Navigation happens only when checkConnect returns true; otherwise the click does
            // nothing here.
            if (UiUtil.checkConnect(viewModel.imei)) {
                TheRouter.build(MyApplication.instance.myRouteManager.getTrafficProtectActivity())
                    .navigation()
            }
        }

        binding.tvRestartDevice.setOnClickListener {
            if (!UiUtil.checkConnect(viewModel.imei)) {
                return@setOnClickListener
            }
            // The confirm resource passed here is also the key matched in the dialog click
            // handler, so it must stay R.string.ui_personal_restart.
            showDialogFun(R.string.ui_personal_restart_device_tips, R.string.ui_personal_restart)
        }
        binding.tvCloseDevice.setOnClickListener {
            if (!UiUtil.checkConnect(viewModel.imei)) {
                return@setOnClickListener
            }
            showDialogFun(
                R.string.ui_personal_shutdown_device_tips,
                R.string.ui_personal_shutdown
            )

        }

        binding.llDeviceName.setOnClickListener {
            showSetNameDialog()
        }
        binding.tvFactoryDataReset.setOnClickListener {
            if (!UiUtil.checkConnect(viewModel.imei)) {
                return@setOnClickListener
            }
            // The factory reset dialog uses uservice_error_dialog_ok as its confirm label, and
            // that same id is what routes the click to resetFactor.
            showDialogFun(R.string.ui_personal_factory_reset_tips, R.string.uservice_error_dialog_ok)
        }

        binding.tvCopy.setOnClickListener {
            val clipboard: ClipboardManager =
                getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip: ClipData =
                ClipData.newPlainText(COPY_TAG, viewModel.imei)
            clipboard.setPrimaryClip(clip)
            showToast(R.string.ui_personal_copy_success)
        }

        // Opens the common web page with url_type 6 and the device IMEI; no connection check is
        // made first.
        binding.llCharge.setOnClickListener {
            TheRouter.build(MyApplication.instance.routeManager.getCommonWebActivity())
                .withInt("url_type", 6)
                .withString("device_imei", viewModel.imei)
                .navigation()
        }
    }

    override fun initData() {
        // The two collectors are launched separately, so neither call has to return before the
        // other starts; each block is cancelled when the activity drops below STARTED and
        // relaunched when it returns.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.startCollect()
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.startCollectOldLocalSocket()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from the traffic protection and web pages.
        viewModel.getMifiDeviceInfo()
    }

    override fun doBusiness() {

        // Only an explicit true navigates home; false or null is ignored.
        viewModel.finishLiveData.observe(this) { finish ->
            if (finish == true) {
                TheRouter.build(MyApplication.instance.routeManager.getHomeActivity()).navigation()
            }
        }

        // If deviceLivedata returns null, no observer is attached and the name label is never
        // filled; a null nickname falls back to displayType.
        viewModel.deviceLivedata(viewModel.imei)?.observe(this) {
            it?.let {
                binding.tvDeviceName.text = it.nickname ?: it.displayType
            }
        }

        // Loading is dismissed on every emission, even null, and a toast appears only when
        // resultCode differs from "00000000".
        viewModel.resetFactoryRspByHttp.observe(this) {
            dismissLoading()
            it?.let {
                if (it.resultCode != "00000000") {
                    showToast(
                        ErrorProcessor.getWifiHttpErrorMsg(it.resultCode)
                    )
                }
            }
        }

        // Same pattern for the plain string result, but any failure shows the generic busy message
        // instead of a mapped error.
        viewModel.resetFactoryRsp.observe(this) {
            dismissLoading()
            it?.let {
                if (it != "00000000") {
                    showToast(getString(R.string.ui_common_the_network_is_busy_please_try_again_later))
                }
            }

        }

        // Re-fetches device info whenever local connect mode becomes true.
        WifiConnectMonitor.isLocalConnectMode.observe(this) {
            if (it == true) {
                viewModel.getMifiDeviceInfo()
            }
        }
    }

    private fun showSetNameDialog() {
        // The name currently on screen becomes the prefilled text of the edit dialog.
        val beforeName = binding.tvDeviceName.text.toString()
        EditDialog.deviceNameResetDialog(
            false,
            this,
            beforeName,
            object : EditDialog.OnSingleEtDialogListener {
                override fun onConfirm(name: String) {
                    viewModel.modifyGroupName(viewModel.imei, name)
                }
            })
    }

    private fun showDialogFun(title: Int, confirm: Int) {
        // The IMEI line appears only for the two unbind titles; any other title gives empty dialog
        // content.
        val msg = if (title == R.string.ui_common_check_unbind_down_title) {
            "IMEI:" + viewModel.imei
        } else if (title == R.string.ui_personal_un_bind_dialog_content) {
            "IMEI:" + viewModel.imei
        } else {
            ""
        }
        DarkTipDialog.builder(this)
            .title(app.getString(title))
            .content(msg)
            .selects(
                DarkCancelBtnBean(R.string.ui_common_cancel),
                DarkAlertBtnBean(confirm)
            )
            .click { dialog, seleted ->
                when (seleted) {
                    // seleted carries the resource id of the tapped button; the cancel id matches
                    // no branch, so cancel only closes the dialog.
                    R.string.ui_personal_restart -> {
                        // 确定重启
                        viewModel.restartDevice()
                    }

                    R.string.ui_personal_shutdown -> {
                        viewModel.shutDownDevice()
                    }

                    R.string.uservice_error_dialog_ok -> {
                        // 确定恢复出厂设置
                        viewModel.resetFactor()
                    }
                }
                // Runs after any branch, so every button closes the dialog.
                dialog.dismiss()
            }.build().show()
    }
}
