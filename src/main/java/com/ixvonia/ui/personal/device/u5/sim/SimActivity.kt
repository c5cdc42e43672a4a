/*
 * Shows the SIM page: this month's data usage with its unit, a notice when the mobile network is
 * down, an entry to the APN screen and a roaming switch. The activity only draws the views and
 * passes taps on. SimViewModel polls home and SIM info while the screen is resumed and publishes
 * both as LiveData, which doBusiness binds to the views. Roaming changes go through the view
 * model, and the switch only moves when the refreshed SIM info comes back, not on the tap itself.
 */
package com.ixvonia.ui.personal.device.u5.sim

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.activity.viewModels
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.connect.databinding.PersonalAcSimBinding
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.TranStatusActivity
import com.ixvonia.ui.common.dialog.tip.BtnBean
import com.ixvonia.ui.common.dialog.tip.ThemeBtnBean
import com.ixvonia.ui.common.dialog.tip.TipDialog
import com.ixvonia.ui.common.socket.WifiConnectMonitor
import com.ixvonia.ui.personal.device.u5.sim_manager.apn.ApnActivity
import com.ixvonia.ui.personal.device.u5.util.UiUtil
import com.lanrotor.lansatra.R

class SimActivity : TranStatusActivity() {
    private val viewModel by viewModels<SimViewModel>()
    private val binding by lazy { PersonalAcSimBinding.inflate(layoutInflater) }

    override fun bindingLayout(): View {
        return binding.root
    }

    override fun bindViewModel(): BaseViewModel {
        return viewModel
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        hideTop()
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.tvSimUnavailable.setOnClickListener {
            // The dialog has one button, which only dismisses it. The left alignment is applied in
            // also() after build(), because the content view is reached through the built dialog.
            TipDialog.builder(this)
                .title(getString(R.string.ui_personal_sim_net_unavailable))
                .content(getString(R.string.ui_personal_sim_net_unavailable_info))
                .selects(ThemeBtnBean(R.string.ui_common_got_it))
                .click { dialog, _ ->
                    dialog.dismiss()
                }
                .build()
                .also {
                    // 文字居左
                    it.contentText.gravity = Gravity.START
                }
                .show()
        }
        binding.tvApn.setOnClickListener {
            // Both guards must pass before the APN screen opens. The check compares with == false,
            // so a local-mode value that has not been set yet (null) lets the tap through.
            if (!UiUtil.checkAndPromptOnConnectMode()) return@setOnClickListener
            if (WifiConnectMonitor.isLocalConnectMode.value == false){
                showToast(getString(R.string.ui_personal_can_not_obtain_device_info))
                return@setOnClickListener
            }
            startActivity(Intent(this, ApnActivity::class.java))
        }
        // The switch ignores touches, so its checked state follows only the SIM info reported by
        // the device, and the surrounding frame handles the taps.
        binding.swRoaming.isClickable = false
        binding.flSwRoaming.setOnClickListener {
            if (!UiUtil.checkAndPromptOnConnectMode()) return@setOnClickListener
            if (WifiConnectMonitor.isLocalConnectMode.value == false){
                showToast(getString(R.string.ui_personal_can_not_obtain_device_info))
                return@setOnClickListener
            }
            // Turning roaming on needs confirmation in a dialog, while turning it off sends 0 at
            // once with no prompt.
            if (!binding.swRoaming.isChecked) {
                showRoamingDialog()
            } else {
                viewModel.setRoamSwitch(0)
            }
        }
    }

    override fun initData() {
    }

    override fun doBusiness() {
        // A null response shows "--" with an empty unit and also shows the unavailable notice.
        // Only mobileHasNetwork == 1 hides the notice, so a value such as 0 or 2 keeps it shown.
        viewModel.homeInfoRspByHttp.observe(this) { it ->
            val netSpeed = it?.rsimDataUsageMonth ?: "--"
            val netUnit = it?.rsimDataUsageMonthUnit ?: ""

            binding.tvData.text = netSpeed
            binding.tvUnit.text = netUnit

            if (it != null && it.mobileHasNetwork == 1) {
                binding.tvSimUnavailable.visibility = View.GONE
            } else {
                binding.tvSimUnavailable.visibility = View.VISIBLE
            }
        }
        viewModel.simInfoRspByHttp.observe(this){
            // A null response, null data or any dataRoaming other than 1 leaves the switch off. A
            // failed SIM query, which the view model publishes as null, therefore also shows
            // roaming as off.
            binding.swRoaming.isChecked = it?.data?.dataRoaming==1
        }

    }

    private fun showRoamingDialog() {
        TipDialog.builder(this)
            .title(getString(R.string.ui_personal_confirm_open_roaming))
            .selects(BtnBean(R.string.ui_common_cancel, R.color.color_text_black_1),
                BtnBean(R.string.ui_common_confirm, R.color.colorAccent))
            .click { dialog, id ->
                when(id){
                    // Only the confirm button sends 1, and every button dismisses the dialog.
                    R.string.ui_common_confirm -> viewModel.setRoamSwitch(1)
                }
                dialog.dismiss()
            }
            .build()
            .show()
    }

    override fun onResume() {
        super.onResume()
        // Polling restarts on each resume. Repeat calls are ignored while a loop job exists, so
        // coming back from ApnActivity does not start a second loop.
        viewModel.startQueryLoop()
    }

    override fun onStop() {
        super.onStop()
        // Polling stops in onStop, not onPause, so it keeps running while the screen is only
        // partly covered.
        viewModel.stopQueryLoop()
    }

}
