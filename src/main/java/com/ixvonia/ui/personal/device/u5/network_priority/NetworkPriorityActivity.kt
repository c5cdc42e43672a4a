/*
 * Runs the network priority settings screen. It sets the skin colours and title, and a tap on the
 * row sends the opposite of the switch's shown state to the view model. On start it shows loading
 * and queries the current state. Two observers run only while the screen is at least STARTED.
 */
package com.ixvonia.ui.personal.device.u5.network_priority

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.ixvonia.connect.databinding.PersonalAcNetworkPriorityBinding
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.skin.SkinManager
import com.ixvonia.ui.personal.device.u5.util.UiUtil
import com.lanrotor.lansatra.R
import kotlinx.coroutines.launch

class NetworkPriorityActivity : CommonActivity() {
    private val viewModel by viewModels<NetworkPriorityViewModel>()
    /**
     * Public; NetworkPriorityCollector reads it to update the switch. The layout is inflated on
     * first use.
     */
    val binding by lazy { PersonalAcNetworkPriorityBinding.inflate(layoutInflater) }

    override fun bindingLayout(): View {
        return binding.root
    }

    override fun bindViewModel(): BaseViewModel = viewModel

    override fun initView(savedInstanceState: Bundle?, contentView: View) {
        val colorBarResId = SkinManager.getInstance().getColor(R.color.color_bg_main_1)
        setStatusBarColor(colorBarResId)
        setTopColor(colorBarResId)
        setHeadline(R.string.ui_personal_network_priority)

        binding.flNetworkPriority.setOnClickListener {
            // If the check fails, no loading indicator is shown and no request is sent.
            if(!UiUtil.checkAndPromptOnConnectMode()) return@setOnClickListener
            showLoading(false, true)
            // The switch is not flipped here. Unchecked sends 1 and checked sends 0. The shown
            // state changes only when the collector later receives 1 or 0.
            if (!binding.stNetworkPriority.isChecked) {
                viewModel.setNetworkPrioritySwitch(1)
            } else {
                viewModel.setNetworkPrioritySwitch(0)
            }
        }
    }

    override fun initData() {
    }

    override fun doBusiness() {

        lifecycleScope.launch {
            // repeatOnLifecycle cancels the observation when the screen drops below STARTED and
            // starts it again on return.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.observeNetworkPriority(this@NetworkPriorityActivity)
            }
        }

        registerExceptionListener()

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.observeNetworkPriorityResult(this@NetworkPriorityActivity)
            }
        }

        // The collector's emit dismisses this loading indicator once a value arrives.
        showLoading(false, true)
        viewModel.queryNetworkPrioritySwitch()
    }
}
