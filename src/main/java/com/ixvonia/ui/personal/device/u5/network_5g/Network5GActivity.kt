/*
 * Screen with one switch for the device's 5G network. A tap sends the opposite of the switch's
 * current state through Network5GViewModel and shows loading. The switch state, switch results and
 * the exception listener are set up before the first status query is sent, with loading shown.
 * SwitchResultCollector, which is given this activity, dismisses loading and sets the switch from
 * each result.
 */
package com.ixvonia.ui.personal.device.u5.network_5g

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.ixvonia.connect.databinding.PersonalAc5gBinding
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.skin.SkinManager
import com.ixvonia.ui.personal.device.u5.util.UiUtil
import com.lanrotor.lansatra.R
import kotlinx.coroutines.launch

class Network5GActivity : CommonActivity() {

    /**
     * Internal rather than private so that SwitchResultCollector can set the switch from outside
     * this class.
     */
    internal val binding by lazy {
        PersonalAc5gBinding.inflate(layoutInflater)
    }
    private val viewModel: Network5GViewModel by viewModels()

    override fun bindingLayout(): View = binding.root

    override fun bindViewModel(): BaseViewModel = viewModel

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        val backgroundColor = SkinManager.getInstance().getColor(R.color.color_bg_main_1)
        setStatusBarColor(backgroundColor)
        setTopColor(backgroundColor)
        setHeadline(R.string.ui_personal_5g_network)
        binding.fl5gSwitch.setOnClickListener {
            // When the connect-mode check fails the tap ends here, with no loading shown and no
            // request sent.
            if (!UiUtil.checkAndPromptOnConnectMode()) return@setOnClickListener
            showLoading(false, false)
            // Asks for the target state: unchecked sends 1, checked sends 0. The switch is not
            // changed here; it waits for the result.
            if (!binding.st5g.isChecked) {
                viewModel.set5GSwitchStatus(1)
            } else {
                viewModel.set5GSwitchStatus(0)
            }
        }
    }

    override fun initData() {

    }

    override fun doBusiness() {
        lifecycleScope.launch {
            // repeatOnLifecycle starts collecting each time the activity reaches STARTED and
            // cancels it when it drops below that, so no results are applied while stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.collectSwitchState(this@Network5GActivity)
            }
        }
        registerExceptionListener()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.collectSwitchResult(this@Network5GActivity)
            }
        }
        showLoading(false, false)
        viewModel.query5GSwitchStatus()
    }
}
