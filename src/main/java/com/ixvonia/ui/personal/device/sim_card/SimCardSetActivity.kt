/*
 * Shows a screen where the user picks the device's data channel (cloud SIM, SIM 1 or SIM 2) and
 * submits it. Messages from the local socket drive the flow: a state response enables or dims the
 * card options and preselects the device's current channel, and a set response shows a success
 * toast and closes the screen. Both radio taps and updateSimInfo store a mode in the view model
 * through setSimMode. The submit button sends whichever mode was stored last.
 */
package com.ixvonia.ui.personal.device.sim_card

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.connect.databinding.UiPersonalDeviceSimManagerBinding
import com.ixvonia.sdk.common.mina.msg.G2SimCardSetRsp
import com.ixvonia.sdk.common.mina.msg.G2SimCardStateRsp
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.personal.device.DeviceViewModelFactory
import com.lanrotor.lansatra.R

class SimCardSetActivity : CommonActivity() {

    /**
     * Inflated on first access. bindingLayout and every view lookup below share this one instance.
     */
    private val binding: UiPersonalDeviceSimManagerBinding by lazy {
        UiPersonalDeviceSimManagerBinding.inflate(layoutInflater)
    }

    /**
     * Scoped to this activity and built through DeviceViewModelFactory.
     */
    private val viewModel: SimCardSetViewModel by viewModels {
        DeviceViewModelFactory
    }

    override fun bindViewModel(): SimCardSetViewModel {
        return viewModel
    }

    override fun bindingLayout(): View? {
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        setHeadline(R.string.ui_personal_switch_network)
        // Both labels share one string with a digit appended, so the second reads as that string
        // followed by "2".
        binding.cardOne.text = getString(R.string.ui_personal_u5_sim_card) + "1"
        binding.cardTwo.text = getString(R.string.ui_personal_u5_sim_card) + "2"
    }

    override fun initData() {
        // Only the two response types below are handled. Any other message is ignored.
        startCollectMsgFromOldLocalSocket {
            when (it) {
                is G2SimCardStateRsp -> {
                    updateSimInfo(it)
                }

                is G2SimCardSetRsp -> {
                    R.string.ui_common_set_succeed.showToast()
                    // The screen closes only after the device confirms the change, not when submit
                    // is pressed.
                    finish()
                }
            }
        }
    }

    override fun doBusiness() {
        // Maps each radio id to a mode. Any other id leaves the stored mode unchanged but is still
        // tracked.
        binding.radioGroup.setOnCheckedChangeListener { radioGroup, checkedId ->
            when (checkedId) {
                R.id.card_cloud -> {
                    viewModel.setSimMode(SimCardSetViewModel.SIM.CLOUDSIM)
                }

                R.id.card_one -> {
                    viewModel.setSimMode(SimCardSetViewModel.SIM.SIM1)
                }

                R.id.card_two -> {
                    viewModel.setSimMode(SimCardSetViewModel.SIM.SIM2)
                }
            }
            SensorsDataAutoTrackHelper.trackRadioGroup(radioGroup, checkedId)
        }

        binding.btnSubmit.setOnClickListener {
            // Sends the last mode passed to setSimMode, whether it came from a user tap or from
            // the preselection in updateSimInfo.
            viewModel.setSimCard(viewModel.currentMode())
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * Does nothing if rsp is null or dataChannel is not 0, 1 or 2. In each branch, a presence flag
     * of 1 makes that card clickable at full alpha and 0 makes it unclickable at half alpha. Flag
     * pairs outside 0/1 leave both cards as they were.
     */
    private fun updateSimInfo(rsp: G2SimCardStateRsp?) {
        val dataMode = rsp?.dataChannel
        val sim1Status = rsp?.sim1Exist
        val sim2Status = rsp?.sim2Exist

        when (dataMode) {
            // Cloud channel. For example, sim1Exist 1 and sim2Exist 0 gives card one clickable at
            // 1.0 and card two unclickable at 0.5, then checks cloud and stores CLOUDSIM. This
            // branch never sets cardCloud.isClickable.
            0 -> {
                // When both SIMs are present (1 and 1), both cards are made clickable at full
                // alpha.
                if (sim1Status == 0 && sim2Status == 0) {
                    binding.cardOne.isClickable = false
                    binding.cardTwo.isClickable = false
                    binding.cardOne.alpha = 0.5f
                    binding.cardTwo.alpha = 0.5f
                } else if (sim1Status == 0 && sim2Status == 1) {
                    binding.cardOne.isClickable = false
                    binding.cardTwo.isClickable = true
                    binding.cardOne.alpha = 0.5f
                    binding.cardTwo.alpha = 1.0f
                } else if (sim1Status == 1 && sim2Status == 0) {
                    binding.cardOne.isClickable = true
                    binding.cardTwo.isClickable = false
                    binding.cardOne.alpha = 1.0f
                    binding.cardTwo.alpha = 0.5f
                } else if (sim1Status == 1 && sim2Status == 1) {
                    binding.cardOne.isClickable = true
                    binding.cardTwo.isClickable = true
                    binding.cardOne.alpha = 1.0f
                    binding.cardTwo.alpha = 1.0f
                }
                binding.cardCloud.isChecked = true
                viewModel.setSimMode(SimCardSetViewModel.SIM.CLOUDSIM)
            }

            1 -> {
                if (sim1Status == 0 && sim2Status == 0) {
                    binding.cardOne.isClickable = false
                    binding.cardTwo.isClickable = false
                    binding.cardOne.alpha = 0.5f
                    binding.cardTwo.alpha = 0.5f
                } else if (sim1Status == 0 && sim2Status == 1) {
                    binding.cardOne.isClickable = false
                    binding.cardTwo.isClickable = true
                    binding.cardOne.alpha = 0.5f
                    binding.cardTwo.alpha = 1.0f
                } else if (sim1Status == 1 && sim2Status == 0) {
                    binding.cardOne.isClickable = true
                    binding.cardTwo.isClickable = false
                    binding.cardOne.alpha = 1.0f
                    binding.cardTwo.alpha = 0.5f
                } else if (sim1Status == 1 && sim2Status == 1) {
                    binding.cardOne.isClickable = true
                    binding.cardTwo.isClickable = true
                    binding.cardOne.alpha = 1.0f
                    binding.cardTwo.alpha = 1.0f
                }
                // Makes the cloud option clickable, then preselects SIM 1 so the view model
                // matches the device's current channel.
                binding.cardCloud.isClickable = true
                binding.cardOne.isChecked = true
                viewModel.setSimMode(SimCardSetViewModel.SIM.SIM1)
            }

            2 -> {
                if (sim1Status == 0 && sim2Status == 0) {
                    binding.cardOne.isClickable = false
                    binding.cardTwo.isClickable = false
                    binding.cardOne.alpha = 0.5f
                    binding.cardTwo.alpha = 0.5f
                } else if (sim1Status == 0 && sim2Status == 1) {
                    binding.cardOne.isClickable = false
                    binding.cardTwo.isClickable = true
                    binding.cardOne.alpha = 0.5f
                    binding.cardTwo.alpha = 1.0f
                } else if (sim1Status == 1 && sim2Status == 0) {
                    binding.cardOne.isClickable = true
                    binding.cardTwo.isClickable = false
                    binding.cardOne.alpha = 1.0f
                    binding.cardTwo.alpha = 0.5f
                } else if (sim1Status == 1 && sim2Status == 1) {
                    binding.cardOne.isClickable = true
                    binding.cardTwo.isClickable = true
                    binding.cardOne.alpha = 1.0f
                    binding.cardTwo.alpha = 1.0f
                }
                binding.cardCloud.isClickable = true
                // Same as channel 1, except SIM 2 is checked and stored as the mode.
                binding.cardTwo.isChecked = true
                viewModel.setSimMode(SimCardSetViewModel.SIM.SIM2)
            }
        }
    }
}
