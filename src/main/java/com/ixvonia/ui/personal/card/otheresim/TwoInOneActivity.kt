package com.ixvonia.ui.personal.card.otheresim

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.ixvonia.app_core.toast.showLongToast
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.connect.databinding.UiPersonalActivityOtaSimTwoInOneBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.usim.core.callback.SimCallback
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.dialog.tip.BtnBean
import com.ixvonia.ui.common.dialog.tip.TipDialog
import com.ixvonia.ui.personal.card.otheresim.model.TwoInOneViewModel
import com.ixvonia.ui.personal.card.tip.PromptMessages
import com.lanrotor.lansatra.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TwoInOneActivity : CommonActivity() {
    /**
     * The view model holds the launch arguments and runs the download. It comes from viewModels(),
     * so it belongs to this activity and survives configuration changes.
     */
    private val viewModel: TwoInOneViewModel by viewModels()

    /**
     * True while back navigation is allowed. The click handler sets it to false for the length of
     * a download, and recoveryStatus sets it back to true.
     */
    private var isBackPressed = true
     /**
      * Set when a download starts and cleared only on success. A result that arrives while it is
      * false is ignored, so a second success callback after the first cannot run enableSuccess
      * again.
      */
     var isClick = false

    private val binding by lazy {
        UiPersonalActivityOtaSimTwoInOneBinding.inflate(layoutInflater)
    }

    /**
     * Copies the three launch extras into the view model before the view is built. A missing flag
     * defaults to false and missing objects stay null. The method always returns true.
     */
    override fun initArgs(intent: Intent): Boolean {

        viewModel.hasConfirmationCode = intent.getBooleanExtra("has_confirmation_code", false)
        viewModel.mActivationCodeBean = intent.getParcelableExtra("activation_code_data")
        viewModel.mIccid = intent.getStringExtra("sim_iccid")

        ULog.d("TwoInOneActivity iccid=${viewModel.mIccid} hasConfirmationCode=${viewModel.hasConfirmationCode} " +
                "activationCodeBean=${viewModel.mActivationCodeBean}")

        return true
    }

    override fun bindViewModel(): TwoInOneViewModel {
        return viewModel
    }

    override fun bindingLayout(): View {
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View) {
        showBack()

        binding.run {

            // Locks the screen before starting the download: the back button is hidden, the button
            // is disabled, progress and an "enabling" label are shown, and the screen is kept on.
            // recoveryStatus undoes each of these steps on failure.
            clEnable.setOnClickListener {
                hideBack()
                clEnable.isEnabled = false
                binding.progressBar.visibility = View.VISIBLE
                binding.tvEnable.text = getText(R.string.ui_common_ota_sim_enabling)
                isBackPressed = false

                isClick = true
                window.addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

                viewModel.downLoadEsim(object : SimCallback<String> {
                    override fun onResult(errorCode: String, errorInfo: String?, data: String?) {
                        // The result is posted to the main thread through lifecycleScope, so UI
                        // work is safe and stops if the activity is destroyed before the callback
                        // arrives.
                        lifecycleScope.launch(Dispatchers.Main) {
                            if (!isClick) {
                             return@launch
                            }
                            // Either the code 13010000 or any non-empty data counts as success,
                            // whatever the other value is. The data is logged as the iccid.
                            if (errorCode == "13010000" || (!data.isNullOrEmpty())) {
                                isClick = false
                                ULog.i(TAG, "TwoInOneSimClient TwoInOneActivity simState success iccid=$data")

                                enableSuccess()
                            } else {
                                ULog.i(TAG, "TwoInOneSimClient TwoInOneActivity simState errorCode=$errorCode isClick=$isClick data=$data")

                                // Every failure first restores the idle UI, so the button is
                                // usable again before any dialog appears.
                                window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                                recoveryStatus()

                                // The codes tested in the empty branches here (8000004, 13013007,
                                // 8000002, 13013011, 13013009, 13013006, 13011014, 8000003) end
                                // after the UI reset and show no dialog.
                                if (errorCode == "8000004")
                                else if (errorCode == null) {
                                    showErrorActivateDialog(getString(R.string.ui_common_ota_sim_please_try_again2), 5)
                                }
                                else if(errorCode == "13013007")
                                else if(errorCode == "8000002")
                                else if(errorCode == "13013011")
                                else if(errorCode == "13013009")
                                else if(errorCode == "13013006")
                                else if(errorCode == "13011014" || errorCode == "8000003"){
                                } else {
                                    // Any other code is mapped to a message. When the mapping
                                    // returns null, no dialog is shown.
                                    val errorString = PromptMessages.getThirdPartyErrorString(this@TwoInOneActivity, errorCode)
                                    if (errorCode == "13011013") {
                                        if (errorString != null) {
                                            showErrorActivateDialog(errorString, 5)
                                        }
                                    } else if (errorString != null) {
                                            if (PromptMessages.isRetry(errorCode))
                                                showErrorActivateDialog(errorString, 5)  //重试
                                            else {
                                                showErrorActivateDialog(errorString, 5)
                                            }
                                        }
                                }
                            }
                        }
                    }
                })
            }
        }
    }

    override fun initData() {
    }

    override fun doBusiness() {

        // If the view model reports an eSIM that is already downloaded, the user gets a toast and
        // the screen returns to its idle state.
        viewModel.hasThirdEsims.observe(this) { hasThirdEsims ->
            if (hasThirdEsims) {

                showToast(getString(R.string.ui_common_ota_sim_esim_has_downloaded))
                recoveryStatus()
            }
        }
    }

    /**
     * Returns true only while a download is running, because isBackPressed is false only between a
     * click and recoveryStatus.
     */
    override fun onHandleBackPressed(): Boolean {
        return !isBackPressed
    }

    /**
     * With a null message, nothing is built or shown. The dialog cannot be cancelled by back or an
     * outside touch, so only its single button closes it.
     */
    private fun showErrorActivateDialog(errorString: String?, tripleErrorCode: Int?) {
        val dialog = errorString?.let {
            TipDialog.builder(this@TwoInOneActivity)
                .content(it)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .selects(BtnBean(R.string.ui_common_got_it, R.color.colorAccent))
                .click { ickDialog, _ ->
                    ickDialog.dismiss()
                }
        }?.build()
        dialog?.show()
    }

    /**
     * Reverses the click handler's locking steps in the same order so the user can retry.
     */
    private fun recoveryStatus() {
        window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding.clEnable.isEnabled = true
        binding.progressBar.visibility = View.GONE
        binding.tvEnable.text = getText(R.string.ui_common_ota_sim_enable)
        isBackPressed = true
        showBack()
    }

    /**
     * Clears the keep-screen-on flag, shows a long success toast, and closes the activity.
     */
    private fun enableSuccess() {

        window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        showLongToast(getString(R.string.ui_common_ota_sim_activate_successful))
        finish()
    }
}
