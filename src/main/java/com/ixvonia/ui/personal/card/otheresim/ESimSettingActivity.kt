/*
 * Shows the settings screen for one eSIM profile that arrives through the launching intent, and
 * lets the user rename or delete it. initArgs stores the parcelable profile on the view model,
 * initView then reads it to fill the ICCID, name, provider and enable-time rows, and initData
 * starts the view model. Deleting goes through a confirmation dialog, a blocking loading toast and
 * a view-model callback whose result is handled on the IO dispatcher and switched to the main
 * thread for UI work. Renaming builds a custom-view dialog through showDialog, which keeps at most
 * one such dialog in tipDialog.
 */
package com.ixvonia.ui.personal.card.otheresim

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ixvonia.app_core.toast.UToast
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.connect.databinding.UiPersonalActivityOtaSimEsimSettingBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.usim.core.callback.SimCallback
import com.ixvonia.sdk.utils.NumberFormatUtil
import com.ixvonia.sdk.utils.TimeUtils
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.dialog.tip.BlackBtnBean
import com.ixvonia.ui.common.dialog.tip.BtnBean
import com.ixvonia.ui.common.dialog.tip.TipDialog
import com.ixvonia.ui.common.dialog.tip.TipDialogBuilder
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.view.XEditText
import com.ixvonia.ui.main.common.widget.SketchLengthFilter
import com.ixvonia.ui.main.common.widget.SketchTextWatcher
import com.ixvonia.ui.personal.card.allpacket.bean.ThirdEsimChangeEvent
import com.ixvonia.ui.personal.card.otheresim.model.EsimSettingViewModel
import com.ixvonia.ui.personal.card.tip.PromptMessages
import com.lanrotor.lansatra.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ESimSettingActivity : CommonActivity() {
    private val viewModel: EsimSettingViewModel by viewModels()
    private val binding by lazy { UiPersonalActivityOtaSimEsimSettingBinding.inflate(layoutInflater) }
    private var deleteSimDialog: TipDialog? = null
    private var esimLoadingToast: UToast? = null
    /**
     * Set true when a delete is confirmed and cleared once a result is handled; callback results
     * that arrive while it is false are ignored, so each confirmed delete processes one result.
     */
    var isClick = false
    /**
     * Returns true even when the extra is missing, so profileBean can be null and the rows then
     * keep their layout defaults.
     */
    override fun initArgs(intent: Intent): Boolean {
        viewModel.profileBean = intent.getParcelableExtra("esim_info")
        ULog.d("ESimSettingActivity profileBean=" + viewModel.profileBean)
        return true
    }

    override fun bindViewModel(): EsimSettingViewModel {
        return viewModel
    }

    override fun bindingLayout(): View {
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        setHeadline(getString(R.string.ui_common_ota_sim_esim_setting))
        setStatusBarColor(ContextCompat.getColor(this, R.color.color_bg_default))
        setTopColor(ContextCompat.getColor(this, R.color.color_bg_default))
        // An expired main card disables the name row that opens the rename dialog.
        if (viewModel.profileBean?.mainCardExpired == true) {
            binding.clName.isEnabled = false
        }
        // The dialog is seeded from the displayed label, so a fallback such as the unknown-eSIM
        // text becomes the initial input.
        ClickUtils.applySingleDebouncing(binding.clName) {
            showEditNameDialog(binding.tvName.text.toString())
        }

        ClickUtils.applySingleDebouncing(binding.btnDeleteEsim) {
            // A new confirmation dialog is built on every tap, replacing the previous reference.
            deleteSimDialog = TipDialog.builder(this)
                .content(getString(R.string.ui_common_ota_sim_want_delete_card))
                .selects(
                    BlackBtnBean(R.string.ui_common_cancel),
                    BtnBean(R.string.ui_common_delete, R.color.color_cf0000)
                ).click { dialog, res ->
                    when (res) {
                        R.string.ui_common_delete -> {
                            // The loading toast cannot be dismissed by back or touch, so the
                            // screen stays blocked until the callback dismisses it.
                            showEsimLoading()

                            isClick = true

                            viewModel.deleteEsim( object : SimCallback<String> {
                                override fun onResult(code: String, msg: String?, data: String?) {
                                    lifecycleScope.launch(Dispatchers.IO) {
                                        if (isClick){

                                            // Only this result code takes the success path; any
                                            // other code is treated as a failure.
                                            if (code == "13010000") {
                                                // Runs on the IO dispatcher before the event is
                                                // posted and before the UI is touched.
                                                viewModel.deleteThirdPartyEsim(data)
                                                isClick = false
                                                // Subscribers to the third_esim_change key receive
                                                // the profile iccid, the literal 2 and the callback
                                                // data.
                                                LiveEventBus.get("third_esim_change", ThirdEsimChangeEvent::class.java).post(ThirdEsimChangeEvent(viewModel.profileBean?.iccid,2,data))
                                                withContext(Dispatchers.Main){
                                                    dismissEsimLoading()
                                                    successHandle()
                                                }
                                            } else {
                                                // On failure the toast is dismissed, and an error
                                                // dialog appears only when PromptMessages returns
                                                // text for the code; otherwise the user sees nothing
                                                // further.
                                                withContext(Dispatchers.Main){
                                                    dismissEsimLoading()
                                                    isClick = false
                                                    PromptMessages.getThirdPartyErrorString(this@ESimSettingActivity,code)?.let {
                                                        showErrorActivateDialog(
                                                            it
                                                        )
                                                    }
                                                }
                                            }
                                        }

                                    }
                                }
                            })
                        }
                    }
                    // Runs for either button, so cancel also just closes the dialog.
                    dialog.dismiss()
                }.build()

            deleteSimDialog?.show()
        }
        // The ICCID is passed through addSpaceToText with 4 before display.
        viewModel.profileBean?.let { profile ->
            binding.tvIccid.text = NumberFormatUtil.addSpaceToText(4, profile.esimIccid)

            // Name precedence: the saved eSIM name, else a string built from the provider name,
            // else the unknown-eSIM string; with no saved name and provider "X", the label becomes
            // the formatted ui_common_ota_sim_esim_name text with "X".
            if (!profile.esimName.isNullOrEmpty()) {
                binding.tvName.text = profile.esimName
            } else {
                if (!profile.serviceproviderName.isNullOrEmpty()) {
                    binding.tvName.text = getString(R.string.ui_common_ota_sim_esim_name, profile.serviceproviderName)
                } else {
                    binding.tvName.text = getString(R.string.ui_common_ota_sim_unknown_esim)
                }
            }

            if  (!profile.serviceproviderName.isNullOrEmpty()) {
                binding.tvServiceProvider.text = profile.serviceproviderName
            } else {
                binding.tvServiceProvider.text = "--"
            }

            // A missing or zero time shows the placeholder instead of formatting epoch 0.
            if (profile.time == null || profile.time == 0L) {
                binding.tvEnableTime.text = "--/--/--"
            } else {
                binding.tvEnableTime.text = TimeUtils.millis2String(profile.time, TimeUtils.getDateFormat())
            }
        }
    }

    override fun doBusiness() {
    }

    override fun initData() {
        viewModel.start()
    }

    /**
     * Closes the screen once the deletion has been reported and the event posted.
     */
    private fun successHandle() {
        ULog.d("delete successHandle")
        finish()
    }

    /**
     * Not cancelable by back or outside touch, so the single button is the only way to close it.
     */
    private fun showErrorActivateDialog(error: String) {
        TipDialog.builder(this)
            .content(error)
            .cancelable(false)
            .canceledOnTouchOutside(false)
            .selects(BtnBean(R.string.ui_common_got_it, R.color.colorAccent))
            .click { dialog, res ->
                dialog.dismiss()
            }.build()
            .show()
    }

    /**
     * Reuses an existing toast and shows it only when not already showing, so repeated calls do
     * not stack toasts.
     */
    fun showEsimLoading() {
        if (esimLoadingToast == null) {
            esimLoadingToast = UToast.makeLoading()
        }
        if (esimLoadingToast?.isShow() != true) {
            esimLoadingToast?.setCancelByBack(false)
            esimLoadingToast?.setCancelByTouch(false)
            esimLoadingToast?.setPauseddismiss(false)
            esimLoadingToast?.show()
        }
    }

    /**
     * Posts to the main dispatcher, then drops the reference so the next showEsimLoading creates a
     * fresh toast.
     */
    fun dismissEsimLoading() {
        lifecycleScope.launch(Dispatchers.Main) {
            esimLoadingToast?.dismiss()
            esimLoadingToast = null
        }
    }

    /**
     * Holds the rename dialog while it exists; reset to null by its dismiss listener and by
     * dissmissDialog.
     */
    private var tipDialog: TipDialog? = null

    /**
     * The 20-character limit is applied both by the watcher and by the length filter, and the
     * counter is refreshed after every edit.
     */
    private fun showEditNameDialog(name: String) {
        val esimNameDialogView = View.inflate(this,R.layout.ui_personal_esim_edit_name_dialog, null)
        val etEsimName = esimNameDialogView.findViewById<XEditText>(R.id.et_esim_name)
        val tvNameNum = esimNameDialogView.findViewById<TextView>(R.id.tv_name_num)
        etEsimName.setText(name)
        etEsimName.setSelection(name.length)
        setNameNum(name, tvNameNum)
        etEsimName.addTextChangedListener(object : SketchTextWatcher(etEsimName,20){
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                setNameNum(s.toString(), tvNameNum)
            }
        })
        etEsimName.filters = arrayOf(SketchLengthFilter(20))
        // The original name is passed as msg, but the confirm handler ignores it and reads the
        // edit text; the content step returns the builder unchanged.
        showDialog(this,
            name,
            R.string.uservice_error_dialog_ok,
            {tipDialogBuilder -> tipDialogBuilder.customView(esimNameDialogView) },
            { tipDialogBuilder ->
                tipDialogBuilder.title(this.resources.getString(R.string.ui_common_ota_sim_card_name))
                tipDialogBuilder.titleGravity(Gravity.START) },
            {tipDialogBuilder ->
                tipDialogBuilder },
            {
                // Input is trimmed first, so whitespace-only text is rejected with a toast and the
                // dialog stays open.
                if (!etEsimName.trimmedString.isNullOrEmpty()) {
                    // Saving, the success toast, the label update and closing the dialog all
                    // happen right away, without waiting on any result from the view model.
                    viewModel.saveEsimName(etEsimName.trimmedString)
                    showToast(    getString(R.string.ui_persional_center_model_update_success))
                    binding.tvName.text = etEsimName.trimmedString
                    dissmissDialog()
                } else {
                    showToast(R.string.ui_common_ota_sim_please_input_correct_name)
                }
            })
    }

    /**
     * Builds "count/limit" text with the count coloured; for example, a calculateLength result of
     * 3 and a limit of 20 gives "3/20" with "3" coloured.
     */
    private fun setNameNum(name: String, tvNameNum: TextView) {
        val num = if (name.isEmpty()) {
            "0"
        } else {
            com.ixvonia.sdk.utils.StringUtils.calculateLength(name).toString()
        }
        val nums = "$num/${viewModel.ESIM_NAME_NUMBER}"
        val style = SpannableString(nums)
        val greenSpan = ForegroundColorSpan(ContextCompat.getColor(this, R.color.gy_color_0b7e2f))
        // The text starts with num, so this index is 0 and the span covers exactly the count.
        val index = style.indexOf(num)
        style.setSpan(greenSpan, index, index + num.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvNameNum.text = style
    }

    private fun showDialog(
        activity: Activity,
        msg: String,
        confirmId: Int,
        handleCustomView: (tipDialogBuilder: TipDialogBuilder) -> TipDialogBuilder,
        handleTitle: (tipDialogBuilder: TipDialogBuilder) -> TipDialogBuilder,
        handleContent: (tipDialogBuilder: TipDialogBuilder) -> TipDialogBuilder,
        handleConfirmClickEvent: (msg:String) -> Unit
    ) {
        // Builds a dialog only when none exists; otherwise the existing one, with the callbacks
        // from its first build, is reused and these arguments are ignored.
        if (tipDialog == null) {
            // The title is applied first, then the custom view, then the content step.
            tipDialog = handleCustomView(handleTitle(TipDialog.builder(activity))).let {
                handleContent(it)
            }.selects(
                BlackBtnBean(R.string.ui_common_cancel),
                BtnBean(confirmId, R.color.colorAccent)
            ).click { dialog, res ->
                when (res) {
                    // Confirm does not close the dialog itself; the handler decides, and the
                    // rename handler closes it only on valid input.
                    confirmId -> {
                        handleConfirmClickEvent(msg)
                    }
                    else -> {
                        dissmissDialog()
                    }
                }
            }.dismiss{
                // Clearing the reference on any dismissal lets the next showDialog build a new
                // dialog.
                tipDialog = null
            }.build()
        }

        // Prevents calling show on a dialog that is already visible.
        if (tipDialog?.isShowing == false) {
            tipDialog?.show()
        }
    }

    /**
     * Dismisses only a visible dialog, but clears the reference in every case.
     */
    private fun dissmissDialog() {
        if (tipDialog?.isShowing == true) {
            tipDialog?.dismiss()
        }
        tipDialog = null
    }
}
