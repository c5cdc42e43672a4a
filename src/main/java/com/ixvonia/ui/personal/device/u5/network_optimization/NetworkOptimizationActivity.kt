/*
 * Drives the network optimization screen. A tap on the button checks the connection mode, asks for
 * confirmation and then asks the view model to start an optimization. The reply to that request
 * arrives through setNetworkOptimizeRspByHttp, and on result code "00000000" the screen switches
 * to its in-progress look while the view model starts polling. Each poll result arrives through
 * getNetworkOptimizeStatusRspByHttp. Any result except the unknown value returns the screen to its
 * idle look and stops the polling loop, and then a dialog or toast reports the outcome.
 */
package com.ixvonia.ui.personal.device.u5.network_optimization

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.connect.databinding.UiPersonalActivityNetworkoptimizationBinding
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.dialog.tip.BlackBtnBean
import com.ixvonia.ui.common.dialog.tip.BtnBean
import com.ixvonia.ui.common.dialog.tip.TipDialog
import com.ixvonia.ui.common.skin.SkinManager
import com.ixvonia.ui.common.socket.WifiConnectMonitor
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.personal.device.u5.detail.ErrorProcessor
import com.ixvonia.ui.personal.device.u5.util.UiUtil
import com.ixvonia.ui.personal.utils.TrafficUtils
import com.lanrotor.lansatra.R

class NetworkOptimizationActivity : CommonActivity() {

    /**
     * Values of optimizeResult in the status reply. They are matched as strings in doBusiness, so
     * a reply carrying any other value falls to the else branch there.
     */
    companion object {
        /* 优化失败*/
        const val NETWORK_OPTIMIZATION_FAIL: String = "0"
        /* 优化成功*/
        const val NETWORK_OPTIMIZATION_SUCCESS: String = "1"
        /* 连接超时*/
        const val NETWORK_OPTIMIZATION_TOME_OUT: String = "2"
        /*无效值*/
        const val NETWORK_OPTIMIZATION_UNKNOW: String = "-1"
    }

    /**
     * Inflated on first access, so bindingLayout and every later use of binding share one view
     * tree.
     */
    private val binding by lazy {
        UiPersonalActivityNetworkoptimizationBinding.inflate(layoutInflater)
    }
    /**
     * Assigned only in bindViewModel. Being lateinit, any read before that call throws.
     */
    private lateinit var viewModel: NetworkOptimizationViewModel

    override fun bindingLayout(): View {
        return binding.root
    }

    override fun bindViewModel(): BaseViewModel {
        viewModel = ViewModelProvider(this)[NetworkOptimizationViewModel::class.java]
        return viewModel
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View) {
        setHeadline(R.string.ui_common_connect_optimize)
        // A tap first goes through checkAndPromptOnConnectMode. Only when that passes does the
        // local connect-mode value choose between the toast and the confirmation dialog.
        ClickUtils.applySingleDebouncing(binding.btnNetworkOptimization) {
            if (!UiUtil.checkAndPromptOnConnectMode()) return@applySingleDebouncing
            // getLocalConnectModeValue() is nullable. A null value matches neither this check nor the
            // next one, so the tap then does nothing.
            if (WifiConnectMonitor.getLocalConnectModeValue() == false) {
                getString(R.string.ui_personal_can_not_obtain_device_info).showToast()
                return@applySingleDebouncing
            }
            /*判断是否连接网络*/
            if (WifiConnectMonitor.getLocalConnectModeValue() == true) {
                showDisConNetDialog()
            }
        }
    }

    override fun initData() {
    }

    /**
     * Asks the user to confirm before anything is sent. Only the OK button starts the optimize
     * request, and both buttons close the dialog.
     */
    private fun showDisConNetDialog() {
        TipDialog.builder(this)
            .title(getString(R.string.ui_common_disconnect_network_tips))
            .selects(
                BlackBtnBean(R.string.ui_common_cancel),
                BtnBean(R.string.uservice_error_dialog_ok, R.color.colorAccent)
            )
            .click { dialog, index ->
                when (index as Int) {
                    // The tapped button arrives as index and is matched against the OK button's
                    // string resource id. Cancel, or any other value, falls to the empty else
                    // branch and only dismisses.
                    R.string.uservice_error_dialog_ok -> {
                        viewModel.setNetworkOptimize()
                    }
                    else -> {

                    }
                }
                dialog.dismiss()
            }
            .build()
            .show()
    }

    /**
     * Used for both the fail and the timeout results. It only tells the user to try later, and its
     * OK button just closes it.
     */
    private fun showStatusDialog() {
        TipDialog.builder(this)
            .title(getString(R.string.ui_common_the_network_is_busy_please_try_again_later))
            .selects(BtnBean(R.string.uservice_error_dialog_ok, R.color.colorAccent))
            .click { dialog, index ->
                dialog.dismiss()
            }
            .build()
            .show()
    }

    /**
     * Shown when the optimize request returns "00000002". A missing remaining time becomes 0, and
     * the value is multiplied by 1000 before TrafficUtils turns it into text. For example, a
     * remainTime of 90 is passed as 90000. That text is put into the message and coloured with
     * colorAccent.
     */
    private fun showFrequentOperation(time: Long?) {
        val times = time?.toLong() ?: 0
        val timeSpan = TrafficUtils.calculationTimeSpanByNow(times * 1000)
        val sourceString =
            getString(R.string.ui_common_frequent_operation, timeSpan)
        val spannableString = SpannableString(sourceString)
        // The span covers the first place where the time text appears in the formatted message.
        spannableString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorAccent)),
            sourceString.indexOf(timeSpan), sourceString.indexOf(timeSpan) + timeSpan.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        TipDialog.builder(this)
            .spanTitle(spannableString)
            .selects(BtnBean(R.string.uservice_error_dialog_ok, R.color.colorAccent))
            .click { dialog, index ->
                dialog.dismiss()
            }
            .build()
            .show()
    }

    /**
     * Shown after a success result. The content is coloured from the first place where it contains
     * "20" joined with the localized minutes word, so the span relies on the message holding
     * exactly that text.
     */
    private fun showSuccessDialog() {
        val sourceString =
            getString(R.string.ui_common_need_some_time_can_use_after_using_network_optimization)
        val time = "20".plus(getString(R.string.ui_common_minutes))
        val spannableString = SpannableString(sourceString)
        spannableString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorAccent)),
            sourceString.indexOf(time), sourceString.indexOf(time) + time.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        TipDialog.builder(this)
            .title(getString(R.string.ui_common_network_optimization_success))
            .selects(BtnBean(R.string.uservice_error_dialog_ok, R.color.colorAccent))
            .imageId(R.drawable.icon_success)
            .spanContent(spannableString)
            .click { dialog, index ->
                dialog.dismiss()
            }
            .build()
            .show()
    }

    /**
     * Observes both LiveData streams from the view model, tied to this activity's lifecycle.
     */
    override fun doBusiness() {
        viewModel.getNetworkOptimizeStatusRspByHttp.observe(this) {
            // A null reply from a failed status request lands in else. UNKNOW leaves both the view
            // and the polling untouched, so the loop keeps asking. Every other case resets the
            // view through updateView, which also ends the loop.
            when (it?.optimizeResult) {
                NETWORK_OPTIMIZATION_FAIL -> {
                    /* 优化失败*/
                    updateView()
                    showStatusDialog()
                }
                NETWORK_OPTIMIZATION_SUCCESS -> {
                    /* 优化成功*/
                    updateView()
                    showSuccessDialog()
                }
                NETWORK_OPTIMIZATION_TOME_OUT -> {
                    /* 连接超时*/
                    updateView()
                    showStatusDialog()
                }
                NETWORK_OPTIMIZATION_UNKNOW -> {
                    /*无效值*/
                }
                else -> {
                    updateView()
                    getString(R.string.ui_personal_network_error).showToast()
                }
            }
        }
        viewModel.setNetworkOptimizeRspByHttp.observe(this) {
            // A null reply from a failed request has a null resultCode, which goes to else and is
            // passed to ErrorProcessor for the toast text.
            when (it?.resultCode) {
                "00000000" -> {
                    // Switches to the in-progress look, then starts the view model's status poll,
                    // which repeats every 5000 ms.
                    updateOptimizationView()
                    viewModel.startQueryStatus()
                }
                "00000002" -> {
                    showFrequentOperation(it?.data?.remainTime)
                }
                else -> {
                    ErrorProcessor.getWifiHttpErrorMsg(it?.resultCode).showToast()
                }
            }
        }
    }

    /**
     * In-progress look. It hides the button so it cannot be tapped, shows the time row and swaps
     * in the busy icon.
     */
    private fun updateOptimizationView() {
        binding.btnNetworkOptimization.visibility = View.GONE
        binding.llNetworkOptimizationTime.visibility = View.VISIBLE
        binding.ivNetworkOptimization.setImageDrawable(
            SkinManager.getInstance().getDrawable(R.drawable.icon_network_optimization_using)
        )
    }

    /**
     * Idle look, the reverse of updateOptimizationView. Because it also stops polling, every
     * status result that calls it ends the loop.
     */
    private fun updateView() {
        binding.btnNetworkOptimization.visibility = View.VISIBLE
        binding.llNetworkOptimizationTime.visibility = View.GONE
        binding.ivNetworkOptimization.setImageDrawable(
            SkinManager.getInstance().getDrawable(R.drawable.icon_network_optimization)
        )
        viewModel.stopQueryLoop()
    }

}
