/*
 * Builds a debug screen whose buttons each forward one tap to DebugViewModel, apart from a toggle
 * for forcing the Google map, which is handled here. The view binding is inflated lazily and
 * returned as the content view. doBusiness observes the view model's unread message count and only
 * logs it.
 */
package com.ixvonia.ui.personal.debug

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.ixvonia.app_core.toast.showLongToast
import com.ixvonia.connect.databinding.UiPersonalActivityDebugBinding
import com.ixvonia.log.ULog
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.personal.PersonalViewModelFactory
import com.ixvonia.ui_tracker.util.TrackerMapHelper

class DebugActivity : CommonActivity() {
    /**
     * Created on first access from PersonalViewModelFactory; bindViewModel hands this same
     * instance to the base activity.
     */
    private val viewModel: DebugViewModel by viewModels { PersonalViewModelFactory }
    override fun bindViewModel(): BaseViewModel {
        return viewModel
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        // Safe call: this button is wired only when its binding field is non-null, unlike the
        // others.
        binding.btnAnalogMessageData?.setOnClickListener {
            ULog.i("btnAnalogMessageData clicked")
            viewModel.analogMessageData()
        }

        binding.btnSimulateMessage.setOnClickListener {
            viewModel.sendNewMessage()
        }

        binding.btnLockScreenMessages.setOnClickListener {
            viewModel.sendLockScreenMessages(this)
        }

        // From here on, taps go through ClickUtils.applySingleDebouncing instead of a plain
        // listener, unlike the three message buttons above.
        ClickUtils.applySingleDebouncing(binding.btnInsideCommonLogin) {
            viewModel.insideLogin()
        }

        ClickUtils.applySingleDebouncing(binding.btnTestEuropeLogin) {
            viewModel.testLogin()
        }

        ClickUtils.applySingleDebouncing(binding.btnNoNetworkInfo) {
            viewModel.getNoNetworkInfo()
        }

        ClickUtils.applySingleDebouncing(binding.btnTestVerCode) {
        }

        ClickUtils.applySingleDebouncing(binding.btnDecrypt) {
            viewModel.testDecrypt()
        }

        ClickUtils.applySingleDebouncing(binding.btnUseGoogleMap) {
            // Writes the inverse of the current flag, then reads the flag back, so the toast and
            // label follow whatever the helper reports after the write.
            TrackerMapHelper.setForceUseGoogleMapInDebug(!TrackerMapHelper.isDebugForceUseGoogleMap())
            if (TrackerMapHelper.isDebugForceUseGoogleMap()) {
                showLongToast("已开启强制使用谷歌地图")
                binding.btnUseGoogleMap.text = "关闭使用谷歌地图"
            } else {
                showLongToast("已关闭强制使用谷歌地图")
                binding.btnUseGoogleMap.text = "强制使用谷歌地图"
            }
        }
        // Sets the starting label from the current flag when the screen opens, so it matches the
        // toggle logic above.
        if (TrackerMapHelper.isDebugForceUseGoogleMap()) {
            binding.btnUseGoogleMap.text = "关闭使用谷歌地图"
        } else {
            binding.btnUseGoogleMap.text = "强制使用谷歌地图"
        }
    }

    override fun initData() {
    }

    override fun doBusiness() {
        // Bound to this activity as lifecycle owner; each new count is only logged.
        viewModel.queryUnReadMessageCount.observe(this) {
            ULog.i(TAG + " , queryUnReadMessageCount = $it")
        }
    }

    /**
     * Inflated on whichever access comes first, initView or bindingLayout.
     */
    private val binding by lazy { UiPersonalActivityDebugBinding.inflate(layoutInflater) }

    override fun bindingLayout(): View {
        return binding.root
    }
}
