/*
 * Shows one eSIM profile, taken from the Parcelable in the intent, and lets the user rename or
 * delete it. The screen lists the profile's name, ICCID, provider and enable time. Deleting has
 * two stages. The confirm button shows a loading toast that cannot be cancelled, sets isClick and
 * asks the view model to delete. The result then comes back as SimManager state, either from the
 * flow collected in doBusiness or from the check in onResume. consumeClick works as a one-shot
 * latch, so each confirmation can finish the screen only once. Renaming reuses one TipDialog, held
 * in tipDialog, with a live length counter.
 */
package com.ixvonia.ui.personal.card.two_in_one

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.ixvonia.app_core.toast.UToast
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.log.ULog
import com.ixvonia.ui.common.R
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.dialog.tip.BlackBtnBean
import com.ixvonia.ui.common.dialog.tip.BtnBean
import com.ixvonia.ui.common.dialog.tip.TipDialog
import com.ixvonia.ui.common.dialog.tip.TipDialogBuilder
import com.ixvonia.ui.common.view.XEditText
import com.ixvonia.ui.personal.card.manager.SimErrorCode
import com.ixvonia.ui.personal.card.manager.SimManager
import com.ixvonia.ui.personal.card.manager.Status
import com.ixvonia.ui.personal.card.two_in_one.widget.SketchLengthFilter
import com.ixvonia.ui.personal.card.otheresim.widget.SketchTextWatcher
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.sdk.utils.StringUtils
import com.ixvonia.sdk.utils.TimeUtils
import com.lanrotor.lansatra.utils.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ESimSettingActivity : CommonActivity() {

    private val viewModel: EsimSettingViewModel by viewModels()
    private var deleteSimDialog: TipDialog? = null
    /**
     * Set to true only when the user confirms deletion. It is cleared by consumeClick on success,
     * or directly in the FAILED branch. This means SIM state results are acted on only after the
     * user has asked to delete.
     */
    var isClick = false;
    private var esimLoadingToast: UToast? = null

    /**
     * Reads and clears isClick under the activity's monitor. Only the first caller after a
     * confirmation gets true. So the onResume check and the flow collector, which run in separate
     * coroutines, cannot both run the success path for one deletion.
     */
    private fun consumeClick(): Boolean = synchronized(this) {
        if (isClick) {
            isClick = false
            true
        } else {
            false
        }
    }

    override fun initArgs(intent: Intent): Boolean {
        // profileBean stays null if the extra is missing. Every later use goes through ?.let or a
        // null check, so the views then keep their layout defaults. This method always returns
        // true.
        viewModel.profileBean = intent.getParcelableExtra("esim_info")
        ULog.d("ESimSettingActivity profileBean=${viewModel.profileBean}")
        return true
    }

    override fun bindViewModel() = viewModel

    override fun bindLayout() = R.layout.ui_personal_activity_ota_sim_esim_setting

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        setHeadline(getString(R.string.ui_common_ota_sim_esim_setting))
        setStatusBarColor(ContextCompat.getColor(this, R.color.color_bg_default))
        setTopColor(ContextCompat.getColor(this, R.color.color_bg_default))

        viewModel.profileBean?.let {
            if (it.mainCardExpired) {//虚拟主卡过期不可修改卡名
                findViewById<ConstraintLayout>(R.id.cl_name).isEnabled = false
            }
        }

        // The listener passes whatever tv_name shows at that moment, including fallback labels
        // such as the unknown-eSIM text. It is attached even when cl_name was disabled above.
        // Standard View behaviour keeps a disabled view from dispatching the click.
        ClickUtils.applySingleDebouncing(findViewById<ConstraintLayout>(R.id.cl_name)) {
            showEditNameDialog(findViewById<TextView>(R.id.tv_name).text.toString())
        }


        ClickUtils.applySingleDebouncing(findViewById<Button>(R.id.btn_delete_esim)) {
            // A new dialog is built on every tap and replaces the reference held in
            // deleteSimDialog.
            deleteSimDialog = TipDialog.builder(this)
                .content(getString(R.string.ui_common_ota_sim_want_delete_card))
                .selects(
                    BlackBtnBean(R.string.ui_common_cancel),
                    BtnBean(R.string.ui_common_delete, R.color.color_ff4e4e)
                )
                .click { dialog, res ->
                    if (res == R.string.ui_common_delete) {
                        // The loading toast and isClick are set before deleteEsim. A state update
                        // emitted in response therefore already finds the flag set.
                        showEsimLoading()
                        isClick = true
                        viewModel.deleteEsim()
                    }
                    // Both buttons dismiss the dialog, so Cancel only closes it.
                    dialog.dismiss()
                }
                .build()
            deleteSimDialog?.show()
        }

        viewModel.profileBean?.let {
            findViewById<TextView>(R.id.tv_iccid).text = it.esimIccid
            // The name is chosen in this order: esimName, then the provider-based string, then the
            // unknown label. For example, with esimName null and serviceproviderName "X", the
            // label is the formatted ota_sim_esim_name string containing X.
            if (it.esimName.isNullOrEmpty()) {
                if (it.serviceproviderName.isNullOrEmpty()) {
                    findViewById<TextView>(R.id.tv_name).text = getString(R.string.ui_common_ota_sim_unknown_esim)
                } else {
                    findViewById<TextView>(R.id.tv_name).text = getString(R.string.ui_common_ota_sim_esim_name,it.serviceproviderName)
                }
            } else {
                findViewById<TextView>(R.id.tv_name).text = it.esimName
            }
            if (it.serviceproviderName.isNullOrEmpty()) {
                findViewById<TextView>(R.id.tv_service_provider).text = "--"
            } else {
                findViewById<TextView>(R.id.tv_service_provider).text = it.serviceproviderName
            }
            // A time of null or 0 counts as unset and shows the placeholder. Any other value is
            // treated as milliseconds and formatted with TimeUtils' date format.
            if (it.time == null || it.time == 0L) {
                findViewById<TextView>(R.id.tv_enable_time).text =   "--/--/--"
            } else {
                findViewById<TextView>(R.id.tv_enable_time).text =
                    TimeUtils.millis2String(it.time!!, TimeUtils.getDateFormat())
            }
        }
    }

    override fun initData() {
        viewModel.start()
    }

    override fun onResume() {
        super.onResume()
        // Each resume reads the current SIM state once on the IO dispatcher. This catches a
        // deletion that finished while the collector had not yet delivered it.
        lifecycleScope.launch(Dispatchers.IO) {
            SimManager.instance.getSimState()
                .let { simState ->
                    ULog.d("TwoInOneActivity ota onResume simState=${simState} isClick=${isClick} operationType=${simState.operationType}")
                    // Here errorCode 25 is accepted like SUCCESS. In the collector, a FAILED state
                    // with 25 only dismisses the loading toast and leaves isClick set, so this
                    // check can still finish the screen.
                    if (simState.status == Status.SUCCESS || simState.errorCode == 25) {
                        // consumeClick is evaluated last, so the flag is only cleared when the
                        // state actually matches.
                        if (simState.activateType == 5 && simState.operationType == 2 && consumeClick()) {
                            viewModel.deleteThirdPartyEsim(simState.esimIccid)
                            // The UI steps move to Main because this block runs on IO.
                            lifecycleScope.launch(Dispatchers.Main) {
                                dismissEsimLoading()
                                successHandle()
                            }
                        }
                    }
                }
        }
    }

    override fun doBusiness() {
        lifecycleScope.launch{
            // With CREATED, collection keeps going while the activity is stopped and ends when it
            // is destroyed. Results that arrive while the screen is in the background are still
            // handled.
            this@ESimSettingActivity.repeatOnLifecycle(Lifecycle.State.CREATED) {
                SimManager.instance.getSimStateiveData().collect{
                    when (it.status) {
                        Status.SUCCESS -> {
                            ULog.i(
                                TAG,
                                "TwoInOneSimClient ESimSettingActivity simState success activateType=${it.activateType} operationType=${it.operationType} iccid=${it.iccid}",
                            )
                            if (it.activateType == 5) {
                                //server删除esim成功
                                if (it.operationType == 2) {
                                    // deleteThirdPartyEsim is called off the main thread. Only the
                                    // toast dismissal and finish switch back to Main.
                                    lifecycleScope.launch(Dispatchers.IO) {
                                        if (consumeClick()) {
                                            viewModel.deleteThirdPartyEsim(it.esimIccid)
                                            withContext(Dispatchers.Main) {
                                                dismissEsimLoading()
                                                successHandle()
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        Status.FAILED -> {
                            ULog.i(
                                TAG,
                                "TwoInOneSimClient ESimSettingActivity simState activateType=${it.activateType} errorCode=${it.errorCode}} subCode=${it.subCode}} iccid=${it.iccid}",
                            )
                            // Only activateType 5 failures are handled. The loading toast is
                            // dismissed for every one of them, even if the user did not start the
                            // deletion.
                            if (it.activateType == 5) {
                                dismissEsimLoading()
                                if (25 == it.errorCode) {
                                    // Returning here keeps isClick set, so a later success can
                                    // still complete this attempt.
                                    return@collect
                                }
                                //只处理删除esim失败的异常流程
                                if (!isClick)
                                    return@collect
                                // After this, success emissions for this attempt no longer finish
                                // the screen.
                                isClick = false
                                //server删除esim失败
                                if (null != it.errorCode) {
                                    // These codes show the last four characters of
                                    // profileBean.iccid; for example, "8986001234" gives "1234".
                                    // No dialog appears if iccid is null or has four or fewer
                                    // characters.
                                    if (1 == it.errorCode || -9 == it.errorCode) {
                                        // show the last four digits of the ICCID
                                        if (viewModel.profileBean?.iccid != null) {
                                            if (viewModel.profileBean?.iccid!!.length > 4) {
                                                showErrorActivateDialog(
                                                    getString(
                                                        R.string.ui_common_ota_sim_error_get_eid,
                                                        viewModel.profileBean?.iccid!!.substring(
                                                            viewModel.profileBean?.iccid!!.length - 4,
                                                            viewModel.profileBean?.iccid!!.length
                                                        )
                                                    )
                                                )
                                            }
                                        }
                                        return@collect
                                    }
                                    // These codes end silently. The loading toast has already been
                                    // dismissed above.
                                    if (22 == it.errorCode
                                                || 3 == it.errorCode
                                                || 5 == it.errorCode
                                                || 6 == it.errorCode
                                                || 23 == it.errorCode
                                                || 21 == it.errorCode
                                                || 18 == it.errorCode){
                                        return@collect
                                    }

                                    // This may return null, and the branches below handle that.
                                    val esimErrorMsg = SimErrorCode.getThirdPartyErrorString(
                                        this@ESimSettingActivity,
                                        it.errorCode,
                                        it.subCode
                                    )
                                    // For -814, a dialog appears only if a mapped message exists.
                                    // It does not fall back to errorMsg.
                                    if (null != it.errorCode && -814 == it.errorCode){
                                        esimErrorMsg?.let { msg -> showErrorActivateDialog(msg) }
                                    }else{
                                        // For other codes, the server's errorMsg is used when
                                        // there is no mapped message. If both are null, nothing is
                                        // shown.
                                        if (null == esimErrorMsg) {
                                            if (it.errorMsg != null) {
                                                showErrorActivateDialog(it.errorMsg!!)
                                            }
                                            return@collect
                                        }
                                        showErrorActivateDialog(esimErrorMsg)
                                    }
                                    return@collect
                                }
                                // Reached only when errorCode is null: the user gets the generic
                                // restart-and-retry message.
                                showErrorActivateDialog(getString(R.string.ui_common_ota_sim_restart_try_again))
                            }
                        }
                        else -> {}
                    }

                }
            }
        }

    }

    /**
     * Both callers run this on Main after the loading toast has been dismissed.
     */
    fun successHandle(){
        ULog.d("delete successHandle")
        this@ESimSettingActivity.finish()
    }

    /**
     * Each call builds and shows a new dialog that is not stored. It cannot be dismissed by Back
     * or by touching outside, so the user must tap the button.
     */
    fun showErrorActivateDialog(error: String) {
        TipDialog.builder(this)
            .content(error)
            .cancelable(false)
            .canceledOnTouchOutside(false)
            .selects(
                BtnBean(R.string.ui_common_got_it, R.color.colorAccent)
            )
            .click { dialog, _ ->
                dialog.dismiss()
            }
            .build()
            .show()
    }

    /**
     * The loading toast is created lazily and shown only if it is not already showing, so repeated
     * calls do not add another. Back and touch cannot close it, which keeps the user on the screen
     * until a result arrives.
     */
    fun showEsimLoading() {
        if (null == esimLoadingToast) {
            esimLoadingToast = UToast.makeLoading()
        }
        esimLoadingToast?.let {
            if (!it.isShow()) {
                it.setCancelByBack(false)
                it.setCancelByTouch(false)
                it.setPauseddismiss(false)
                it.show()
            }
        }
    }

    /**
     * Dismissal is posted to Main, so it can be called from any thread, but it completes after the
     * caller returns. Clearing the field makes the next showEsimLoading create a fresh toast.
     */
    fun dismissEsimLoading() {
        lifecycleScope.launch(Dispatchers.Main) {
            esimLoadingToast?.dismiss()
            esimLoadingToast = null
        }
    }

    private fun showEditNameDialog(name: String) {
        val customView = View.inflate(this, R.layout.ui_personal_esim_edit_name_dialog, null)
        val eventTv = customView.findViewById<XEditText>(R.id.et_esim_name)
        val eventNum = customView.findViewById<TextView>(R.id.tv_name_num)
        //需要展示字数
        eventTv.setText(name)
        // The cursor starts at the end of the prefilled name.
        eventTv.setSelection(name.length)

        setNameNum(name,eventNum)

        eventTv.addTextChangedListener(object:
            SketchTextWatcher(
                eventTv,
                20
            ) {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                // The counter is refreshed after every edit.
                setNameNum(s.toString(),eventNum)
            }
        })
        eventTv.filters = arrayOf<InputFilter>(SketchLengthFilter(20))
        // msg is passed through to the confirm callback, which ignores it.
        showDialog(
            this,
            name,
            R.string.uservice_error_dialog_ok,
            { builder ->
                builder.customView(customView)
            },
            {
                    builder ->
                builder.title(resources.getString(R.string.ui_common_ota_sim_card_name))
                builder.titleGravity(Gravity.START)
            },
            { builder -> builder },
            {
                // Empty or whitespace-only input shows a toast and returns before dissmissDialog,
                // so the dialog stays open for correction.
                if (eventTv.trimmedString.isNullOrEmpty()) {
                    showToast(R.string.ui_common_ota_sim_please_input_correct_name)
                    return@showDialog
                }
                viewModel.saveEsimName(eventTv.trimmedString)

                ToastUtils.showShort(getString(R.string.ui_persional_center_model_update_success))
                // The label is updated directly from the input; profileBean is not re-read.
                findViewById<TextView>(R.id.tv_name).text = eventTv.trimmedString

                dissmissDialog()
            }
        )
    }

    fun setNameNum(name: String,eventNum: TextView){
        // The count comes from StringUtils.calculateLength, which may differ from name.length.
        // Empty input short-circuits to "0".
        val len =
            if (name.length == 0)"0" else
                StringUtils.calculateLength(name)
                    .toString()
        val s1 = "${len}/${viewModel.ESIM_NAME_NUMBER}"
        val spannableString = SpannableString(s1)
        val colorSpan = ForegroundColorSpan(
            ContextCompat.getColor(
                this,
                R.color.gy_color_1fc10a
            )
        )
        // s1 starts with len, so indexOf returns 0. The colour span covers only the count. For
        // example, with len "5", only the first character of "5/…" is coloured.
        val index = s1.indexOf(len)
        spannableString.setSpan(colorSpan, index, index + (len.length), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        eventNum.text = spannableString
    }

    /**
     * This field holds the one rename dialog. Its dismiss listener clears it, so the next call
     * builds a new one.
     */
    private var tipDialog: TipDialog? = null

    private fun showDialog(
        activity: Activity,
        msg: String,
        res: Int,
        mCustomView: (builder: TipDialogBuilder) -> TipDialogBuilder,
        handleTitle: (builder: TipDialogBuilder) -> TipDialogBuilder,
        mContent: (builder: TipDialogBuilder) -> TipDialogBuilder,
        handleConfirmClickEvent: (String) -> Unit,
    ) {
        // A dialog is built only when none exists. If one already exists, the lambdas passed in
        // this call are not used and the existing dialog is shown again.
        if (tipDialog == null){
            // The builder is passed through handleTitle, then mCustomView, then mContent, before
            // the Cancel and confirm buttons are added.
            tipDialog = mContent(
                mCustomView(
                    handleTitle(
                        TipDialog.builder(activity)
                    )
                )
            )
                .selects(
                    BlackBtnBean(R.string.ui_common_cancel),
                    BtnBean(res, R.color.colorAccent))
                .click { dialog, i ->
                    if (i == res) {
                        // Confirm does not dismiss the dialog itself. The callback decides; rename
                        // closes it only on valid input.
                        handleConfirmClickEvent(msg)
                    } else {
                        dissmissDialog()
                    }
                }
                .dismiss { tipDialog = null }
                .build()
        }

        if (tipDialog != null) {
            val mDialog = tipDialog
            if (!mDialog!!.isShowing) {
                tipDialog?.show()
            }
        }
    }
    private fun dissmissDialog() {
        val mDialog = tipDialog
        if (mDialog != null && mDialog.isShowing) {
            mDialog.dismiss()
        }
        // The field is cleared even when the dialog was not showing.
        tipDialog = null
    }
}
