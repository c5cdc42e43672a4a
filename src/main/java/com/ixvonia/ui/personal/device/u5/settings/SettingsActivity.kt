/*
 * Settings screen for one device, identified by the "imei" intent extra. initView reads the extra
 * and wires the click handlers, and doBusiness subscribes to SettingsViewModel's LiveData. A
 * factory reset runs in a loop: the confirm dialog calls showLoading and viewModel.resetFactory,
 * then one of two response observers dismisses the loading and shows a toast for any code other
 * than "00000000". Device-name edits go to the view model, and the shown name is refreshed only
 * through the device LiveData observer.
 */
package com.ixvonia.ui.personal.device.u5.settings

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.therouter.TheRouter
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.connect.databinding.PersonalAcU5SettingsBinding
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.personal.device.base.setting.SettingsViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.dialog.tip.DarkAlertBtnBean
import com.ixvonia.ui.common.dialog.tip.DarkCancelBtnBean
import com.ixvonia.ui.common.dialog.tip.DarkTipDialog
import com.ixvonia.ui.personal.device.u5.detail.ErrorProcessor
import com.ixvonia.ui.personal.device.u5.util.UiUtil
import com.ixvonia.ui.personal.dialog.EditDialog
import com.lanrotor.lansatra.R
import kotlinx.coroutines.launch

class SettingsActivity : CommonActivity() {
    private val viewModel by viewModels<SettingsViewModel>()
    /**
     * Assigned only in initView. doBusiness reads it, so it relies on initView running first, or
     * the access throws UninitializedPropertyAccessException.
     */
    lateinit var imei: String


    private val binding by lazy { PersonalAcU5SettingsBinding.inflate(layoutInflater) }
    override fun bindingLayout(): View {
        return binding.root
    }

    override fun bindViewModel(): BaseViewModel {
        return viewModel
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        setHeadline(R.string.ui_personal_more_settings)
        val color = ContextCompat.getColor(this, R.color.color_bg_main_1)
        setStatusBarColor(color)
        setTopColor(color)
        // Falls back to an empty string when the extra is missing, so the field is always
        // initialised. That value is then shown, copied and passed to the view model as is.
        imei = intent.getStringExtra("imei") ?: ""
        binding.tvImei.text = imei
        binding.tvTrafficProtect.setOnClickListener {
            // When checkAndPromptOnConnectMode returns false, the click does nothing; the factory
            // reset below is gated the same way.
            if (!UiUtil.checkAndPromptOnConnectMode()) return@setOnClickListener
            TheRouter.build(MyApplication.instance.getMyRouteManager().u5TrafficProtectActivity).navigation()
        }
        binding.llDeviceName.setOnClickListener {
            showSetNameDialog()
        }
        binding.tvFactoryDataReset.setOnClickListener {
            if (!UiUtil.checkAndPromptOnConnectMode()) return@setOnClickListener
            showFactoryDataResetDialog()
        }
        binding.tvCopy.setOnClickListener {
            val clipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            val clipData = ClipData.newPlainText("simple text", imei)
            clipboardManager.setPrimaryClip(clipData)
            showToast(R.string.ui_personal_copy_success)
        }

        binding.llCharge.setOnClickListener {
            // Passes the current IMEI to the common web screen as "device_imei", along with a
            // fixed url_type.
            TheRouter.build(MyApplication.instance.routeManager.getCommonWebActivity()).withInt("url_type", 6).withString("device_imei", imei).navigation()
        }
    }

    override fun initData() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
            }
        }
    }

    override fun doBusiness() {
        // Only a true value navigates to the home activity; false or null emissions are ignored.
        viewModel.finishLiveData.observe(this) {
            if (it == true) {
                TheRouter.build(MyApplication.instance.routeManager.homeActivity).navigation()
            }
        }
        // deviceLivedata may return null, in which case no observer is attached and the name label
        // keeps its layout text. A null nickname falls back to displayType.
        viewModel.deviceLivedata(imei)?.observe(this) { device ->
            if (device != null) {
                binding.tvDeviceName.text = device.nickname ?: device.displayType
            }
        }
        // Loading is dismissed on every emission, even a null one, so the spinner started by the
        // reset dialog never stays up. Error codes from HTTP are mapped to messages by
        // ErrorProcessor.
        viewModel.resetFactoryRspByHttp.observe(this) {
            dismissLoading()
            if (it != null) {
                if (it.resultCode != "00000000") {
                    showToast(ErrorProcessor.getWifiHttpErrorMsg(it.resultCode))
                }
            }
        }
        // The socket reply is a bare code string. Any code other than "00000000" shows the same
        // generic "network busy" message, with no mapping.
        viewModel.resetFactoryRsp.observe(this) {
            dismissLoading()
            if (it != null && it != "00000000") {
                showToast(getString(R.string.ui_common_the_network_is_busy_please_try_again_later))

            }
        }
    }

    private fun showSetNameDialog() {
        // The current label text is used as the initial value. On confirm the name goes to
        // modifyGroupName, but this activity does not update tvDeviceName itself.
        EditDialog.deviceNameResetDialog(
            false,
            this,
            binding.tvDeviceName.text.toString(),
            object : EditDialog.OnSingleEtDialogListener {

                override fun onConfirm(name: String) {
                    viewModel.modifyGroupName(imei, name)
                }
            })
    }

    private fun showFactoryDataResetDialog() {
        DarkTipDialog.builder(this)
            .title(getString(R.string.ui_common_reminder_title))
            .content(getString(R.string.ui_personal_confirm_factory_data_reset))
            .normalTitle()
            .selects(DarkCancelBtnBean(R.string.ui_common_cancel), DarkAlertBtnBean(R.string.ui_common_confirm))
            .click { dialog: DarkTipDialog, text: Int ->
                if (text == R.string.ui_common_confirm) {
                    showLoading()
                    viewModel.resetFactory()
                }
                dialog.dismiss()
            }
            .build().apply {
                // The content text colour is set on the built dialog before show(), because the
                // builder chain has no colour option.
                contentText.setTextColor(ContextCompat.getColor(this@SettingsActivity, R.color.color_text_price_dynamic_dark))
            }.show()
    }

}
