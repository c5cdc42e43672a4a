/*
 * Screen for starting eSIM download and activation on a device. The launching intent supplies the
 * device IMEI and activation code, which are stored in the view model. Tapping the enable row asks
 * the view model to check status first. If it reports an online device, a confirm dialog must be
 * accepted before the command is sent. A true result posts an install-success event and shows a
 * toast, and the toast callback then closes the screen with RESULT_OK.
 */
package com.ixvonia.ui.personal.card.otheresim

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.connect.databinding.UiPersonalActivityOtaSimTwoInOneBinding
import com.ixvonia.log.ULog
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.main.scan.ActivationCodeBean
import com.ixvonia.ui.personal.card.otheresim.model.DeviceDownloadEsimAndActiveViewModel
import com.ixvonia.ui_tracker.ui.dialog.TrackerDialog
import com.lanrotor.lansatra.R

/**
 * 设备端下载/激活 eSIM 界面
 */
class DeviceDownloadEsimAndActiveActivity : CommonActivity() {

    private val viewModel by viewModels<DeviceDownloadEsimAndActiveViewModel>()

    private val binding by lazy {
        UiPersonalActivityOtaSimTwoInOneBinding.inflate(layoutInflater)
    }

    override fun initArgs(intent: Intent): Boolean {
        // A missing extra leaves this field null; no check happens here, so the view model
        // receives whatever the intent carried.
        viewModel.mImei = intent.getStringExtra("device_imei")
        viewModel.mActivationCodeBean =
            intent.getParcelableExtra<ActivationCodeBean>("activation_code_data")

        ULog.d("DeviceDownloadEsimAndActiveActivity imei=${viewModel.mImei} hasConfirmationCode=${viewModel.hasConfirmationCode} activationCodeBean=${viewModel.mActivationCodeBean}")

        // Returns true even when both extras are absent.
        return true
    }

    override fun initData() {

    }

    override fun bindViewModel(): DeviceDownloadEsimAndActiveViewModel? {
        return viewModel
    }

    override fun bindingLayout(): View {
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        showBack()
        binding.run {
            tvEnable.text = getString(R.string.tracker_esim_download_and_active)
            tvEnableEsimTip.text = getString(R.string.tracker_esim_download_and_active_tip)

            clEnable.setOnClickListener {
                viewModel.checkStatusBeforeSendCmdToDevice()
            }
        }
    }

    override fun doBusiness() {
        viewModel.resultLiveData.observe(this) {
            // Only a true result is acted on; a false emission leaves the screen open with no
            // message.
            if (it) {
                LiveEventBus.get<Any>("esim_install_success").post(it)
                showToast(R.string.tracker_esim_active_tip, 2000) {
                    setResult(RESULT_OK)
                    finish()
                }
            }
        }

        //检测是否有在线设备，有的话显示确认
        viewModel.onlineStatusLiveData.observe(this) {
            // A false emission does nothing, so the command is never sent without an online
            // status.
            if (it) {
                TrackerDialog.confirm(
                    this,
                    getString(R.string.tracker_prompt),
                    getString(R.string.tracker_esim_enable_confirm_tip1),
                    getString(R.string.ui_common_cancel),
                    getString(R.string.tracker_continue_enable),
                    false,
                    null
                ) {
                    // This dialog callback is the only place this screen sends the command to the
                    // device.
                    viewModel.sendCmdToDevice()
                }.show()

            }
        }
    }

}
