/*
 * Runs a screen where the user starts a SIM network repair and sees how it ends. On start it shows
 * one of two views: a third-party eSIM message with the repair button hidden, or a prompt with a
 * highlighted phrase and the button shown. Tapping repair sets isNetworkRepair, opens a
 * non-cancelable progress dialog and asks the view model to repair. SimStateCollector gets SIM
 * states from the view model while the activity is at least CREATED, and it reads and clears that
 * flag and closes the dialog. onResume also reads the current SIM state and closes the dialog when
 * that state matches a finished repair.
 */
package com.ixvonia.ui.personal.card.manager.activity

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.Glide
import com.ixvonia.log.ULog
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.R
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.dialog.tip.BtnBean
import com.ixvonia.ui.common.dialog.tip.TipDialog
import com.ixvonia.ui.personal.card.manager.SimManager
import com.ixvonia.ui.personal.card.manager.Status
import com.ixvonia.ui.personal.card.manager.viewmodel.NetworkRepairViewModel
import com.ixvonia.ui.pet_track.ui.dialog.custom.CustomDialog
import com.ixvonia.ui.pet_track.ui.dialog.custom.CustomDialogBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NetworkRepairActivity : CommonActivity() {
    private val viewModel: NetworkRepairViewModel by viewModels()
    /**
     * Shared with SimStateCollector, which reacts to results only while this is true. It is set by
     * a repair tap and cleared when the collector handles a final result.
     */
    internal var isNetworkRepair = false

    override fun bindLayout() = R.layout.main_activity_network_repair

    override fun bindViewModel(): BaseViewModel? = viewModel

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        // Debounced so quick repeated taps don't start several repairs. The flag is set before the
        // request, so the collector already sees it when results arrive.
        ClickUtils.applySingleDebouncing(findViewById<TextView>(R.id.tv_repair)) {
            isNetworkRepair = true
            showActivatingDialog()
            viewModel.networkRepair()
        }
    }

    override fun initData() {
        viewModel.isThirdPartyEsimLiveData.observe(this@NetworkRepairActivity) {
            if (it) {
                findViewById<TextView>(R.id.tv_network_problems).text = getString(R.string.ui_common_ota_sim_third_party_issue)
                findViewById<TextView>(R.id.tv_repair).isVisible = false
            } else {
                findViewById<TextView>(R.id.tv_repair).isVisible = true
                val changeSim = getString(R.string.ui_common_ota_sim_airplane_gloaclMe_phone_card)
                val str = getString(R.string.ui_common_ota_sim_network_problems)
                // The placeholder's index in the raw string is used as the span start in the
                // formatted string. For example, "Try %s now" gives 4, so the span covers 4 to 4
                // plus changeSim.length. This holds only when the resource contains %s and nothing
                // before it changes length when formatted.
                val strStart = str.indexOf("%s")
                val string = getString(R.string.ui_common_ota_sim_network_problems, changeSim)

                val spannableString = SpannableString(string)
                spannableString.setSpan(
                    ForegroundColorSpan(
                        resources.getColor(R.color.gy_color_1fc10a)
                    ),
                    strStart, strStart + changeSim.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                findViewById<TextView>(R.id.tv_network_problems).text = spannableString
                findViewById<TextView>(R.id.tv_network_problems).movementMethod = LinkMovementMethod.getInstance()
            }
        }
        // Runs after the observer above is registered, so the answer reaches it.
        viewModel.isThirdPartyEsim()
    }

    override fun onResume() {
        super.onResume()
        // The SIM state is read on the IO dispatcher, and dismissal goes back to Main because
        // views must be touched on the UI thread.
        lifecycleScope.launch(Dispatchers.IO) {
            val simState = SimManager.instance.getSimState()
            ULog.d("network repair ota onResume simState=$simState")
            // Either a success or errorCode 25 counts here, but only together with activateType 4
            // and operationType 3, the same pair the collector treats as repair results.
            if (simState.status == Status.SUCCESS || simState.errorCode == 25) {
                if (simState.activateType == 4 && simState.operationType == 3) {
                    //网络修复
                    lifecycleScope.launch(Dispatchers.Main) {
                        dismissActivatingDialog()
                    }
                }
            }
        }
    }

    override fun doBusiness() {
        // Cancels any running SimManager job before collection starts.
        SimManager.instance.cancelJob()
        lifecycleScope.launch {
            // Collection starts when the lifecycle reaches CREATED and is cancelled when the
            // activity is destroyed.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.startCollectSimState(SimStateCollector(this@NetworkRepairActivity))
            }
        }
    }

    /**
     * Shows the given text in a dialog that can't be cancelled by back or outside touch. Its
     * single acknowledge button only dismisses the dialog.
     */
    internal fun showErrorActivateDialog(
        error: String, activateType: Int?, titile: String? = null
    ) {
        val tipDialog =
            TipDialog.builder(this).content(error).cancelable(false).canceledOnTouchOutside(false)
                .selects(
                    BtnBean(R.string.ui_common_got_it, R.color.colorAccent)
                ).click { dialog, _ ->
                    dialog.dismiss()
                }.build()
        tipDialog.show()
    }

    /**
     * Created lazily on the first repair tap and reused afterwards. It stays null until then.
     */
    private var showActivatingDialog: CustomDialog? = null
    private fun showActivatingDialog() {
        // The view is inflated and the dialog built only on the first call. Later calls show the
        // same instance again.
        if (null == showActivatingDialog) {
            val view = View.inflate(this, R.layout.sim_dialog_activating, null)
            showActivatingDialog =
                CustomDialogBuilder(this).customView(view).cancelable(false).canceledOnTouchOutside(false)
            .build()

            val iv_loading: ImageView = view.findViewById(R.id.iv_loading)
            val tv_activating: TextView = view.findViewById(R.id.tv_activating)
            val tv_activating_desc: TextView = view.findViewById(R.id.tv_activating_desc)
            tv_activating.text = getString(R.string.ui_common_ota_sim_network_under_repair)
            tv_activating_desc.text = getString(R.string.ui_common_ota_sim_repair_process_may_1_minute)

            // Loads the animated loading image into the dialog's spinner view.
            Glide.with(this).asGif().load(R.drawable.sim_activate_loading).into(iv_loading)
        }
        // Shows the dialog only when it isn't already visible, so a repeated tap doesn't show it
        // twice.
        if (null != showActivatingDialog && showActivatingDialog?.isShowing == false) {
            showActivatingDialog?.show()
        }
    }

    internal fun dismissActivatingDialog() {
        // Does nothing when the dialog was never created or is already hidden, so onResume and the
        // collector can both call this in any order.
        if (null != showActivatingDialog && showActivatingDialog?.isShowing == true) {
            showActivatingDialog?.dismiss()
        }
    }


}
