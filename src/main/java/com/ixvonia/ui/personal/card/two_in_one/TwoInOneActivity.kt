/*
 * Runs a screen where the user taps an enable button to start an eSIM download through the view
 * model, then waits for the result and either closes the screen or restores the button and
 * explains the failure. Launch arguments from the intent are copied into the view model before the
 * view is built. The result can come from two places: a flow of SIM states collected while the
 * activity is at least CREATED, and a one-shot state query each time the screen resumes. The
 * isClick flag links them: only a download started by a tap here is acted on, and whichever path
 * consumes the result first clears the flag. isBackPressed blocks back navigation while a download
 * is running.
 */
package com.ixvonia.ui.personal.card.two_in_one

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.ixvonia.log.ULog
import com.ixvonia.ui.common.R
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.dialog.tip.BtnBean
import com.ixvonia.ui.common.dialog.tip.TipDialog
import com.ixvonia.ui.personal.card.manager.SimErrorCode
import com.ixvonia.ui.personal.card.manager.SimManager
import com.ixvonia.ui.personal.card.manager.Status
import com.ixvonia.ui.personal.card.two_in_one.bean.ActivationCodeBean
import com.ixvonia.ui.personal.card.otheresim.widget.ActivityIndicatorView
import com.lanrotor.lansatra.utils.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TwoInOneActivity : CommonActivity() {
    private val viewModel: TwoInOneViewModel by viewModels()
    /**
     * Back is allowed unless a download is in progress. The tap handler clears this flag and
     * recoveryStatus sets it again.
     */
    private var isBackPressed = true
    /**
     * Only the enable tap sets this flag. It returns to false when the first matching success or
     * failure is consumed, so later states from the shared SimManager are ignored.
     */
    private var isClick = false

    /**
     * Copies the three extras into the view model. Missing extras leave false or null there. The
     * method always returns true.
     */
    override fun initArgs(intent: Intent): Boolean {
        intent.run {
            viewModel.hasConfirmationCode =
                getBooleanExtra("has_confirmation_code", false)
            viewModel.mActivationCodeBean = getParcelableExtra<ActivationCodeBean>("activation_code_data")
            viewModel.mIccid = intent.getStringExtra("sim_iccid")
        }
        ULog.d("TwoInOneActivity iccid=${viewModel.mIccid}" +
                " hasConfirmationCode=${viewModel.hasConfirmationCode}" +
                " activationCodeBean=${viewModel.mActivationCodeBean}")
        return true
    }

    override fun bindViewModel(): TwoInOneViewModel {
        return viewModel
    }

    override fun bindLayout(): Int {
        return R.layout.ui_personal_activity_ota_sim_two_in_one
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        showBack()

        // The order guards the download. Back is hidden and the button disabled so a second tap
        // cannot start another download, then progress is shown. isClick is set before
        // downLoadEsim runs, so any result it produces is treated as this screen's own download.
        findViewById<ConstraintLayout>(R.id.cl_enable).setOnClickListener {
            hideBack()
            findViewById<ConstraintLayout>(R.id.cl_enable).isEnabled = false
            val progressBar = findViewById<ActivityIndicatorView>(R.id.progress_bar)
            progressBar.visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_enable).text =
                getText(R.string.ui_common_ota_sim_enabling)
            isBackPressed = false
            isClick = true
            // Only enableSuccess or an activateType 5 failure clears this flag again.
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            viewModel.downLoadEsim()
        }
    }

    override fun initData() {}

    override fun onResume() {
        super.onResume()
        // Check whether the eSIM install has already finished
        lifecycleScope.launch(Dispatchers.IO) {
            val simState = SimManager.instance.getSimState()
            ULog.d("TwoInOneActivity ota onResume simState=$simState")
            // A SUCCESS status or errorCode 25 both count as done here. For example, a FAILED
            // state with errorCode 25, activateType 5 and operationType 3 closes the screen
            // through enableSuccess on resume. The flow collector instead restores the button and
            // returns for errorCode 25.
            if (simState.status == Status.SUCCESS
                || simState.errorCode == 25
            ) {
                if (simState.activateType == 5 && simState.operationType == 3) {
                    lifecycleScope.launch(Dispatchers.Main) {
                        if (isClick) {
                            isClick = false
                            enableSuccess()
                        }
                    }
                }
            }
        }
    }

    override fun doBusiness() {
        // A true value shows a toast and restores the button. It leaves isClick and the
        // keep-screen-on flag as they are.
        viewModel.hasThirdEsims.observe(this) {
            if (it) {
                ToastUtils.showShort(getString(R.string.ui_common_ota_sim_esim_has_downloaded))
                recoveryStatus()
            }
        }

        lifecycleScope.launch {
            // Collection keeps running while the activity is stopped, so results that arrive in
            // the background are still handled. It ends only when the lifecycle drops below
            // CREATED.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                SimManager.instance.getSimStateiveData().collect { simState ->
                    when (simState.status) {
                        Status.SUCCESS -> {
                            // Success is only considered for operationType 3. isClick is cleared
                            // before activateType is checked, so a success with another
                            // activateType consumes the tap without closing the screen or
                            // restoring the button.
                            if (simState.operationType == 3) {
                                if (!isClick) {
                                    return@collect  // 非下载
                                }
                                isClick = false
                                ULog.i(
                                    TAG,
                                    "TwoInOneSimClient TwoInOneActivity simState success" +
                                            " activateType=${simState.activateType}" +
                                            " iccid=${simState.iccid}"
                                )
                                if (simState.activateType == 5) {
                                    enableSuccess()
                                }
                            }
                        }
                        Status.FAILED -> {
                            ULog.i(
                                TAG,
                                "TwoInOneSimClient TwoInOneActivity simState activateType=${simState.activateType}" +
                                        " errorCode=${simState.errorCode}" +
                                        " subCode=${simState.subCode}" +
                                        " iccid=${simState.iccid}" +
                                        " isClick=${isClick}"
                            )
                            // Only activateType 5 failures are handled. Recovery (clearing the
                            // flag and screen-on, restoring the button) happens before the error
                            // is classified, so every branch below starts with the button usable
                            // again.
                            if (simState.activateType == 5) {
                                if (!isClick) {
                                    return@collect  // 非下载
                                }
                                isClick = false
                                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                                recoveryStatus()
                                val errorCode = simState.errorCode
                                // Branches are checked from top to bottom and the first match
                                // wins. For example, errorCode 1 with subCode 10000022 stops at
                                // the second branch with no dialog, while errorCode 1 with any
                                // other subCode reaches the third.
                                when {
                                    errorCode == 25 -> {
                                        return@collect
                                    }
                                    simState.subCode == "10000022" ||
                                            simState.subCode == "10000024"-> {
                                        return@collect
                                    }
                                    errorCode != null && (errorCode == 1 ||
                                        simState.subCode == "10000026" || errorCode == -9) -> {
                                        // The message carries the last four characters of the
                                        // stored iccid; for example, an iccid ending in 1234 gives
                                        // 1234. If the iccid is null, empty or four characters or
                                        // fewer, no dialog is shown.
                                        val iccid = viewModel.mIccid
                                        if (!iccid.isNullOrEmpty() && iccid.length > 4) {
                                            val iccid4 = iccid.substring(iccid.length - 4, iccid.length)
                                            val errorMsg = getString(R.string.ui_common_ota_sim_error_get_eid, iccid4)
                                            showErrorActivateDialog(
                                                errorMsg,
                                                simState.activateType
                                            )
                                        }
                                    }
                                    // Reached with a null errorCode unless subCode is 10000022 or
                                    // 10000024, since the branch above requires a non-null
                                    // errorCode. A null errorCode with subCode 10000026 therefore
                                    // lands here.
                                    errorCode == null -> {
                                        val errorMsg =  getString(R.string.ui_common_ota_sim_please_try_again2)
                                        showErrorActivateDialog(
                                            errorMsg,
                                            simState.activateType)
                                    }
                                    // These errors only reset the button, without a dialog
                                    errorCode == 22 || errorCode == 16 || errorCode == 3 ||
                                            errorCode == 5 || errorCode == 23 || errorCode == 6 ||
                                            errorCode == 21 || errorCode == 18 || errorCode == 19 -> {
                                        return@collect
                                    }
                                    else -> {
                                        // Looked up from both errorCode and subCode. The result
                                        // may be null.
                                        val thirdPartyErrorString = SimErrorCode.getThirdPartyErrorString(
                                            this@TwoInOneActivity, simState.errorCode, simState.subCode)
                                        // For these three cases only the looked-up string is used.
                                        // If it is null, no dialog appears, even when the state
                                        // carries its own errorMsg.
                                        if (simState.subCode == "10000011" ||
                                            errorCode == -814 ||
                                            errorCode == 10) {
                                            thirdPartyErrorString?.let {
                                                showErrorActivateDialog(
                                                    it,
                                                    simState.activateType)
                                            }
                                            return@collect
                                        }

                                        // Outside those cases, the looked-up string takes priority
                                        // over the state's errorMsg. If neither is present, the
                                        // failure ends with only the restored button.
                                        val errorMsg = simState.errorMsg
                                        if (thirdPartyErrorString != null) {
                                            val isRetry = SimErrorCode.isRetry(simState.errorCode, simState.subCode)
                                            if (isRetry) {
                                                showErrorActivateDialog(
                                                    thirdPartyErrorString,
                                                    simState.activateType
                                                )
                                            } else {
                                                showErrorActivateDialog(
                                                    thirdPartyErrorString,
                                                    simState.activateType
                                                )
                                            }
                                        } else if(errorMsg != null){
                                            showErrorActivateDialog(errorMsg, simState.activateType)
                                        }
                                    }
                                }
                            }
                        }
                        else -> {
                        }
                    }
                }
            }
        }
    }


    /**
     * Shows a dialog that back and outside touches cannot close. Its single got-it button only
     * dismisses it and leaves the screen open.
     */
    private fun showErrorActivateDialog(
        failReason: String,
        activateType: Int?
    ) {
        TipDialog.builder(this)
            .content(failReason)
            .cancelable(false)
            .canceledOnTouchOutside(false)
            .selects(BtnBean(R.string.ui_common_got_it, R.color.colorAccent))
            .click { dialog, _ ->
                dialog.dismiss()
            }
            .build()
            .show()
    }

    /**
     * Undoes the tap handler's UI changes and allows back navigation again. Callers are
     * responsible for isClick and the keep-screen-on flag.
     */
    private fun recoveryStatus() {
        findViewById<ConstraintLayout>(R.id.cl_enable).isEnabled = true
        val progressBar = findViewById<ActivityIndicatorView>(R.id.progress_bar)
        progressBar.visibility = View.GONE
        findViewById<TextView>(R.id.tv_enable).text = getText(R.string.ui_common_ota_sim_enable)
        isBackPressed = true
        showBack()
    }

    /**
     * Clears keep-screen-on, shows a long toast and finishes the activity. Both result paths call
     * it only after clearing isClick.
     */
    private fun enableSuccess() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        ToastUtils.showLong(getString(R.string.ui_common_ota_sim_activate_successful))
        finish()
    }

    /**
     * While isBackPressed is false, the back press is ignored without calling super.
     */
    override fun onBackPressed() {
        if (isBackPressed) {
            super.onBackPressed()
        }
    }
}
