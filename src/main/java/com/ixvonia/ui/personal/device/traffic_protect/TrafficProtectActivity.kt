/*
 * Shows a screen with one switch for traffic protection. The switch mirrors
 * G2TrafficProtectStateRsp messages collected from the local socket, and user clicks send the new
 * value through TrafficProtectViewModel. The CommonActivity hooks supply the layout and view
 * model, initData keeps the switch in sync with incoming state, and doBusiness sends user changes.
 */
package com.ixvonia.ui.personal.device.traffic_protect

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.ixvonia.connect.databinding.UiPersonalTrafficProtectBinding
import com.ixvonia.sdk.common.mina.msg.G2TrafficProtectStateRsp
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.personal.device.DeviceViewModelFactory
import com.lanrotor.lansatra.R

class TrafficProtectActivity : CommonActivity() {
    private val binding by lazy { UiPersonalTrafficProtectBinding.inflate(layoutInflater) }
    val viewModel by viewModels<TrafficProtectViewModel> {
        DeviceViewModelFactory
    }

    override fun bindingLayout(): View {
        return binding.root
    }

    override fun bindViewModel(): TrafficProtectViewModel {
        return viewModel
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View) {
        setHeadline(R.string.ui_personal_traffic_protect)
    }

    override fun initData() {
        startCollectMsgFromOldLocalSocket {
            when(it){
                is G2TrafficProtectStateRsp -> {
                    // Only state 1 counts as on, so 0 or any other value unchecks the switch.
                    binding.trafficSwitch.isChecked = (it.state == 1)
                }
            }
        }
    }

    override fun doBusiness() {
        binding.trafficSwitch.setOnClickListener {
            // A click has already toggled isChecked, so the value sent is the new state: turning
            // the switch on sends 1.
            viewModel.trafficProtectSet(if (binding.trafficSwitch.isChecked) 1 else 0)
        }
    }
}
