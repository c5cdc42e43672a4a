/*
 * Screen for turning a device's traffic protection on and off after a confirmation dialog. A click
 * reads the switch, asks for confirmation, shows loading and passes the opposite value to
 * TrafficProtectViewModel. The switch itself changes only when a status value comes back from the
 * view model through TrafficProtectStatusCollector. A successful set starts a new status query, so
 * each change ends by rereading the device state. Loading is dismissed by whichever failure or
 * status result arrives.
 */
package com.ixvonia.ui.personal.device.u5.traffic_protect

import android.os.Bundle
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.connect.databinding.UiPersonalU5TrafficProtectBinding
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.dialog.tip.BlackBtnBean
import com.ixvonia.ui.common.dialog.tip.BtnBean
import com.ixvonia.ui.common.dialog.tip.TipDialog
import com.ixvonia.ui.common.util.CenterAlignImageSpan
import com.ixvonia.ui.personal.device.u5.util.UiUtil
import com.lanrotor.lansatra.R
import kotlinx.coroutines.launch

class TrafficProtectActivity : CommonActivity() {
    /**
     * Public and lazy, so one inflated instance is both returned by bindingLayout and written to
     * by TrafficProtectStatusCollector.
     */
    val binding: UiPersonalU5TrafficProtectBinding by lazy {
        UiPersonalU5TrafficProtectBinding.inflate(layoutInflater)
    }
    /**
     * Assigned in bindViewModel; any access before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: TrafficProtectViewModel

    /**
     * Status codes sent to the view model and matched again by TrafficProtectStatusCollector when
     * replies arrive.
     */
    companion object {
        const val SWITCH_OFF = 0 // 功能关闭
        const val SWITCH_ON = 1 // 功能开启
    }

    override fun bindViewModel(): BaseViewModel {
        viewModel = ViewModelProvider(this)[TrafficProtectViewModel::class.java]
        return viewModel
    }

    override fun bindingLayout(): View {
        return binding.root
    }

    override fun doBusiness() {
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        setHeadline(R.string.ui_personal_traffic_protect)
        binding.tvTips1.text = initText(getString(R.string.ui_personal_traffic_protection_tips1))
        binding.tvTips2.text = initText(getString(R.string.ui_personal_traffic_protection_tips2))

        // Nothing happens unless checkAndPromptOnConnectMode returns true. The dialog names the
        // opposite of the current state: a checked switch asks to switch off.
        binding.flBlackRoaming.setOnClickListener{
            if(UiUtil.checkAndPromptOnConnectMode()){
                val statusStr: String = if (binding.trafficSwitch.isChecked) {
                    getString(R.string.ui_common_vpn_switchoff)
                } else {
                    getString(R.string.ui_common_vpn_switchon)
                }
                showConfirmDialog(statusStr)
            }
        }
    }

    //文本前带图片
    private fun initText(strId: String): SpannableString {
        // Three leading spaces: the first is replaced by the dot image and the other two leave a
        // gap before the text.
        val text = "   $strId"
        val span = SpannableString(text)
        // The !! throws NullPointerException if the drawable cannot be loaded.
        val d = ContextCompat.getDrawable(this, R.drawable.icon_dot)!!
        // An ImageSpan needs bounds to draw, so the drawable's minimum size is used.
        d.setBounds(0, 0, d.minimumWidth, d.minimumHeight)
        val imageSpan = CenterAlignImageSpan(d)//创建一个 ImageSpan
        span.setSpan(imageSpan, 0, 1, ImageSpan.ALIGN_BASELINE)//用 ImageSpan 替换首个字符
        return span
    }

    override fun initData() {

        lifecycleScope.launch {
            // Collection runs only while the screen is at least STARTED, and starts again each
            // time it returns to that state.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.getTrafficProtectSetSuccessFlow()
                    .collect {
                        // On true the status is queried again and loading stays up until the
                        // status collector dismisses it; on false loading ends here.
                        if (it) {
                            getTrafficProtectStatus()
                        } else {
                            getString(R.string.ui_personal_network_error).showToast()
                            dismissLoading()
                        }
                    }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.getTrafficProtectStatusFlow()
                    .collect(TrafficProtectStatusCollector(this@TrafficProtectActivity))
            }
        }

        // The first query, so the switch shows the device state when the screen opens.
        getTrafficProtectStatus()
    }

    /**
     * 二次确认弹窗
     */
    private fun showConfirmDialog(statusStr: String) {
        TipDialog.builder(this)
            .title(getString(R.string.ui_common_confirm_to_set_traffic_protection, statusStr))
            .selects(
                BlackBtnBean(R.string.ui_common_cancel),
                BtnBean(R.string.ui_personal_ok, R.color.colorAccent)
            )
            .click { dialog, btn ->
                if (btn == R.string.ui_personal_ok) {
                    setTrafficProtect()
                }
                dialog.dismiss()
            }
            .build()
            .show()
    }

    private fun setTrafficProtect() {
        showLoading()
        // The requested value is the inverse of the current switch. The switch is not flipped
        // here; it waits for the status reply.
        val status = if (!binding.trafficSwitch.isChecked) {
            SWITCH_ON
        } else {
            SWITCH_OFF
        }
        viewModel.setTrafficProtectStatus(status)
    }

    /**
     * 获取流量保护状态
     */
    private fun getTrafficProtectStatus() {
        showLoading()
        viewModel.getTrafficProtectStatus()
    }
}
