/*
 * Builds and shows the modal dialogs for activating a SIM package and for enabling the cloud SIM:
 * confirmation, loading, multi-step guide, error, upgrade and success dialogs. The singleton keeps
 * one nullable reference per dialog. Most show methods build a dialog only while its reference is
 * null and otherwise re-show the cached one. The dialog's own buttons dismiss it and clear the
 * reference, so the next call rebuilds it. The cloud-SIM guide chains dialogs: the intro leads to
 * two steps, or three when phoneType is 3, and each step hands the next an onShow callback that
 * closes the previous dialog once the next one appears. The final enable button opens the loading
 * dialog before calling the caller's click, and loadTips later writes status text into that
 * loading dialog through the shared binding.
 */
package com.ixvonia.ui.personal.card.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible

import com.bumptech.glide.Glide
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.connect.databinding.SimDialogCloudSimActivatingBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.sim.entity.OtaSimBean
import com.ixvonia.ui.common.toOnlineService
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.dialog.custom.CustomDialog
import com.ixvonia.ui.common.dialog.custom.CustomDialogBuilder
import com.ixvonia.ui.common.dialog.tip.BlackBtnBean
import com.ixvonia.ui.common.dialog.tip.BtnBean
import com.ixvonia.ui.common.dialog.tip.TipDialog
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.personal.card.tip.PromptMessages
import com.lanrotor.lansatra.R

object SimActivateDialogManager {
    /**
     * Each dialog field below holds the single live instance of its dialog. It is null before the
     * dialog is first built, or after the dialog's buttons or a dismiss method clear it. While a
     * field is non-null, the matching show method re-shows that instance with the views, texts and
     * callbacks captured when it was built, and ignores the arguments of the later call.
     */
    private var showCloudSimErrorDialog: CustomDialog? = null
    /**
     * Holds the cloud-SIM intro dialog built by the four-argument showCloudSimActivatingDialog,
     * not the loading dialog.
     */
    private var showCloudSimActivatingDialog: CustomDialog? = null
    /**
     * Holds the plain loading spinner. Unlike the cached dialogs, it is rebuilt on every call
     * because showActivatingDialog dismisses the old one first.
     */
    private var showActivatingDialog: CustomDialog? = null
    /**
     * Holds the package confirmation TipDialog. Its click handler dismisses it but never clears
     * this field.
     */
    private var activatePackageDialog: TipDialog? = null
    private var showCloudSimStepOneDialog: CustomDialog? = null
    /**
     * Holds the cloud-SIM loading dialog built by the two-argument showCloudSimActivatingDialog;
     * its views are reached through binding.
     */
    private var showCloudSimActivateDialog: CustomDialog? = null
    /**
     * Holds the step-two dialog shared by both guides. It is labelled 2/2, or 3/3 when it is built
     * with phoneType 3.
     */
    private var showCloudSimStepTwoDialog: CustomDialog? = null
    private var showEsimCloudSimStepOneDialog: CustomDialog? = null
    private var showEsimCloudSimStepTwoDialog: CustomDialog? = null
    var isShowPermissionDialog: Boolean = false
    private var showConfirmUpgradeDialog: CustomDialog? = null
    private var showCloudEnabledSuccessDialog: CustomDialog? = null
    private var showSwitchPackageDialog: CustomDialog? = null
    private var showEnabledSuccessDialog: CustomDialog? = null
    private var showFailureUpgradeNetworkAssuranceDialog: CustomDialog? = null
    private var showUpgradeNetworkAssuranceDialog: CustomDialog? = null
    /**
     * Set each time the cloud-SIM loading dialog is built, and read by loadTips. It is not cleared
     * by dismissCloudSimActivatingDialog, so it keeps pointing at the last built loading dialog's
     * views.
     */
    var binding: SimDialogCloudSimActivatingBinding? = null

    /**
     * 显示激活加载弹窗
     */
    fun showActivatingDialog(activity: Activity, isNetworkRepair: Boolean = false) {
        // Closing any previous instance first means every call builds a fresh dialog. This way,
        // the network-repair texts from one call never carry over into a later plain call.
        dismissActivatingDialog()
        val activatingView = View.inflate(activity, R.layout.sim_dialog_activating, null)
        showActivatingDialog = CustomDialogBuilder(activity).customView(activatingView)
            .cancelable(false)
            .canceledOnTouchOutside(false)
            .build()
        val ivLoading = activatingView.findViewById<ImageView>(R.id.iv_loading)
        // Glide.with(activity) ties the GIF load to this Activity's lifecycle, so the animation
        // request ends with the Activity.
        Glide.with(activity).asGif().load(R.drawable.sim_activate_loading).into(ivLoading)
        val tvActivating = activatingView.findViewById<TextView>(R.id.tv_activating)
        val tvActivatingDesc = activatingView.findViewById<TextView>(R.id.tv_activating_desc)
        // Only the repair case overrides the two texts. Otherwise, the strings defined in the
        // layout stay as they are.
        if (isNetworkRepair) {
            tvActivating.text = activity.getString(R.string.ui_common_ota_sim_network_under_repair)
            tvActivatingDesc.text = activity.getString(R.string.ui_common_ota_sim_repair_process_may_1_minute)
        }
        // Guards against calling show() on a dialog that is already visible.
        if (showActivatingDialog?.isShowing == false) {
            showActivatingDialog?.show()
        }
    }

    /**
     * 关闭加载弹窗
     */
    fun dismissActivatingDialog() {
        // Dismisses only when the dialog is visible and its context passes isValidContext. The
        // reference is cleared in every case, so a hidden dialog, or one whose Activity is going
        // away, is dropped instead of being reused.
        showActivatingDialog?.let {
            if (it.isShowing && isValidContext(it)) {
                // Any exception thrown by dismiss is swallowed, so this method never throws from
                // its dismiss step.
                try {
                    it.dismiss()
                } catch (e: Exception) {
                    // Ignore
                }
            }
            showActivatingDialog = null
        }
    }

    /**
     * Returns false only when the dialog's context is itself an Activity that is finishing or
     * destroyed. A context of any other type, including one that merely wraps an Activity, falls
     * through to true.
     */
    private fun isValidContext(dialog: Dialog): Boolean {
        // Check if the context associated with the dialog is valid/not destroyed
        val context = dialog.context
        if (context is Activity) {
            return !context.isFinishing && !context.isDestroyed
        }
        return true // Assume valid if not an Activity
    }

    /**
     * 当前激活套餐弹窗
     */
    fun showActivatePackageDialog(
        activity: Activity,
        goodsName: String?,
        iccid: String?,
        relationId: String?,
        click: () -> Unit,
    ) {
        ULog.i("showActivatePackageDialog goodsName=$goodsName iccid=$iccid relationId=$relationId")
        // An older dialog is dismissed only while it is still visible. A hidden one is simply
        // replaced when the field is reassigned below.
        if (activatePackageDialog?.isShowing == true) {
            if (activatePackageDialog != null && activatePackageDialog?.isShowing == true) {
                activatePackageDialog?.dismiss()
            }
            activatePackageDialog = null
        }

        //先获取 %s 的位置，然后把整段文字设置好，然后再通过 setSpan 来将 %s 处的套餐名设置为强调色
        val contentString = activity.getString(R.string.ui_common_ota_sim_activate_package)
        // The placeholder position is taken from the unformatted template. This assumes the text
        // before %s keeps its length after formatting. For example, the template "Activate %s?"
        // gives index 9. With goodsName "Plan A", the formatted text is "Activate Plan A?" and the
        // accent span covers 9 to 15.
        val contentIndex = contentString.lastIndexOf("%s")
        // String formatting writes a null goodsName as the text "null". The null check below then
        // skips the accent span, so that text appears uncoloured.
        val content = activity.getString(R.string.ui_common_ota_sim_activate_package, goodsName)
        val accentContent = SpannableString(content)
        val colorSpan = ForegroundColorSpan(ContextCompat.getColor(activity, R.color.colorAccent))
        if (goodsName != null) {
            accentContent.setSpan(
                colorSpan,
                contentIndex,
                contentIndex + goodsName.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // The dialog is built on every call. Cancel only closes it; "activate now" runs the checks
        // in the click handler below.
        activatePackageDialog = TipDialog.builder(activity)
            .content(accentContent)
            .selects(
                BlackBtnBean(R.string.ui_common_cancel),
                BtnBean(
                    R.string.ui_common_ota_sim_activate_now,
                    R.color.colorAccent
                )
            )
            .click { dialog, select ->
                if (select == R.string.ui_common_ota_sim_activate_now) {
                    // A null iccid skips both activation and the toast, and the dialog is still
                    // closed afterwards.
                    iccid?.let {
                        // Both ids must be present. The loading spinner is shown before click()
                        // runs, so the caller's work starts under it; that spinner is closed
                        // through dismissActivatingDialog. A null relationId shows the
                        // enable-failed toast instead.
                        if (relationId != null) {
                            SimActivateDialogManager.showActivatingDialog(activity, false)
                            click()
                        } else {
                            ULog.d("relationId is null")
                            showToast(activity.getString(R.string.ui_common_ota_sim_enbble_failed))
                        }
                    }
                }
                // Every button, cancel included, closes the dialog after its action. The field
                // keeps the closed instance, so the next call sees isShowing false and just
                // overwrites it.
                dialog.dismiss()
            }
            .build()
        activatePackageDialog?.show()
    }

    /**
     * 激活失败弹窗
     */
    fun showRetryActivateDialog(
        activity: Activity,
        error: String,
        click: () -> Unit,
    ) {
        // Bold and red spans both cover the whole title, from 0 to its length.
        val title = activity.getString(R.string.ui_common_ota_sim_enbble_failed)
        val spanTitle = SpannableString(title)
        val boldSpan = StyleSpan(Typeface.BOLD)
        spanTitle.setSpan(boldSpan, 0, title.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val colorSpan =
            ForegroundColorSpan(ContextCompat.getColor(activity, R.color.color_red_cf0000))
        spanTitle.setSpan(colorSpan, 0, title.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // This dialog is not kept in a field. Each call creates and shows a separate instance.
        TipDialog.builder(activity)
            .spanTitle(spanTitle)
            .content(error)
            .cancelable(false)
            .canceledOnTouchOutside(false)
            .selects(
                BlackBtnBean(R.string.ui_common_ota_sim_ok),
                BtnBean(
                    R.string.uservice_error_dialog_online,
                    R.color.colorAccent
                )
            )
            .click { dialog, select ->
                when (select) {
                    // OK runs the caller's click and then closes. The online-service button calls
                    // toOnlineService and never calls click.
                    R.string.ui_common_ota_sim_ok -> {
                        click()
                    }
                    R.string.uservice_error_dialog_online -> {
                        toOnlineService()
                    }
                }
                dialog.dismiss()
            }
            .build()
            .show()
    }

    /**
     * 失败弹窗
     */
    fun showErrorActivateDialog(
        activity: Activity,
        error: String,
        activateType: Int?,
        titile: String? = null,
    ) {
        // This dialog is not kept in a field. Its single "got it" button only closes it.
        TipDialog.builder(activity)
            .content(error)
            .cancelable(false)
            .canceledOnTouchOutside(false)
            .selects(BtnBean(R.string.ui_common_got_it, R.color.colorAccent))
            .click { dialog, select ->
                dialog.dismiss()
            }.apply {
                // Only activateType 3 gets a title: titile when it is non-empty, otherwise the
                // generic failure text, in red. Any other type, including null, sets no title.
                if (activateType != null&&activateType==3) {
                    val title = if (titile.isNullOrEmpty()) {
                        activity.getString(R.string.ui_common_ota_sim_enbble_failed)
                    } else {
                        titile
                    }
                    val spanTitle = SpannableString(title)
                    val colorSpan =
                        ForegroundColorSpan(ContextCompat.getColor(activity, R.color.color_red_cf0000))
                    spanTitle.setSpan(colorSpan, 0, title.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // This is applied to the builder inside apply, before build(), so the title is
                    // part of the built dialog.
                    this.spanTitle(spanTitle)
                }
            }
            .build()
            .show()
    }

    /**
     * 升级提供网络服务保障弹窗
     */
    fun showUpgradeNetworkAssuranceDialog(
        activity: Activity,
        click: () -> Unit,
    ) {
        // The dialog is built only once per cached instance. Later calls re-show it with the click
        // captured at build time.
        if (showUpgradeNetworkAssuranceDialog == null) {
            val activatingView =
                View.inflate(activity, R.layout.sim_dialog_upgrade_network_assurance, null)
            val clickContentString =
                activity.getString(R.string.ui_common_ota_sim_click_support_conditions)
            // The accent colour and underline cover the inserted find-out text. As in
            // showActivatePackageDialog, the start index comes from the template before
            // formatting.
            val clickDetailsIndex = clickContentString.lastIndexOf("%s")

            val clickDetailsClick =
                activity.getString(
                    R.string.ui_common_ota_sim_click_support_conditions,
                    activity.getString(R.string.ui_common_ota_sim_find_out)
                )
            val clickDetailsAccentContent = SpannableString(clickDetailsClick)

            // The colour is resolved through the application's resources rather than the
            // Activity's.
            val colorSpan =
                ForegroundColorSpan(BaseApplication.getInstance().getResources().getColor(R.color.colorAccent))
            val foregroundSpan = UnderlineSpan()

            clickDetailsAccentContent.setSpan(
                colorSpan,
                clickDetailsIndex,
                clickDetailsIndex + activity.getString(R.string.ui_common_ota_sim_find_out).length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The span flags only affect text inserted later. This SpannableString's text never
            // changes, so the colour and underline cover the same range.
            clickDetailsAccentContent.setSpan(
                foregroundSpan,
                clickDetailsIndex,
                clickDetailsIndex + activity.getString(R.string.ui_common_ota_sim_find_out).length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            );

            activatingView.findViewById<TextView>(R.id.tv_click_details)
                .setText(clickDetailsAccentContent)

            showUpgradeNetworkAssuranceDialog = CustomDialogBuilder(activity).customView(
                activatingView
            ).cancelable(false)
                .canceledOnTouchOutside(false)
                .build()

            // The enable button is registered through ClickUtils.applySingleDebouncing instead of
            // a plain listener. Order: the two-argument showCloudSimActivatingDialog with true
            // shows the loading dialog with the network-assurance text, then click runs, then this
            // dialog closes.
            ClickUtils.applySingleDebouncing(activatingView.findViewById<TextView>(R.id.tv_enable_cloud_sim)) {
                showCloudSimActivatingDialog(activity, true)
                click()
                if (showUpgradeNetworkAssuranceDialog?.isShowing == true) {
                    showUpgradeNetworkAssuranceDialog?.dismiss()
                    showUpgradeNetworkAssuranceDialog = null
                }
            }
            // Cancel only closes the dialog and runs no callback.
            activatingView.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
                if (showUpgradeNetworkAssuranceDialog?.isShowing == true) {
                    showUpgradeNetworkAssuranceDialog?.dismiss()
                    showUpgradeNetworkAssuranceDialog = null
                }
            }
        }
        // Reached both for a new dialog and for a cached one.
        if (showUpgradeNetworkAssuranceDialog?.isShowing == false) {
            showUpgradeNetworkAssuranceDialog?.show()
        }
    }

    /**
     * 显示云卡激活弹窗
     */
    fun showCloudSimActivatingDialog(
        activity: Activity,
        phoneType: Int,
        click: () -> Unit,
        loadEsim: ((ImageView, View, TextView) -> Unit)?,
    ) {
        // The intro is cached. A re-shown intro keeps the phoneType, click and loadEsim captured
        // when it was first built.
        if (showCloudSimActivatingDialog == null) {
            val activatingView = View.inflate(activity, R.layout.sim_dialog_cloud_sim_activate, null)
            val clickContentString =
                activity.getString(R.string.ui_common_ota_sim_click_details)
            val clickDetailsIndex = clickContentString.lastIndexOf("%s")

            val clickDetailsClick =
                activity.getString(
                    R.string.ui_common_ota_sim_click_details,
                    activity.getString(R.string.ui_common_ota_sim_find_out)
                )
            val clickDetailsAccentContent = SpannableString(clickDetailsClick)

            val colorSpan =
                ForegroundColorSpan(BaseApplication.getInstance().getResources().getColor(R.color.colorAccent))
            val foregroundSpan = UnderlineSpan()

            clickDetailsAccentContent.setSpan(
                colorSpan,
                clickDetailsIndex,
                clickDetailsIndex + activity.getString(R.string.ui_common_ota_sim_find_out).length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            clickDetailsAccentContent.setSpan(
                foregroundSpan,
                clickDetailsIndex,
                clickDetailsIndex + activity.getString(R.string.ui_common_ota_sim_find_out).length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            );

            activatingView.findViewById<TextView>(R.id.tv_click_details)
                .setText(clickDetailsAccentContent)

            showCloudSimActivatingDialog = CustomDialogBuilder(activity).customView(
                activatingView
            ).cancelable(false)
                .canceledOnTouchOutside(false)
                .build()

            // phoneType 3 goes to the three-step eSIM guide, and every other value goes to the
            // two-step guide. The lambda passed as onShow closes this intro only once the next
            // step has actually been shown.
            activatingView.findViewById<TextView>(R.id.tv_enable_cloud_sim).setOnClickListener {
                if (phoneType == 3) {
                    showEsimCloudSimStepOneDialog(
                        activity,
                        phoneType,
                        click,
                        {
                            if (showCloudSimActivatingDialog?.isShowing == true) {
                                showCloudSimActivatingDialog?.dismiss()
                                showCloudSimActivatingDialog = null
                            }
                        },
                        loadEsim
                    )
                } else {
                    showCloudSimStepOneDialog(
                        activity,
                        phoneType,
                        click,
                        {
                            if (showCloudSimActivatingDialog?.isShowing == true) {
                                showCloudSimActivatingDialog?.dismiss()
                                showCloudSimActivatingDialog = null
                            }
                        }
                    )
                }
            }
            // Cancel ends the whole guide at the intro without calling click.
            activatingView.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
                if (showCloudSimActivatingDialog?.isShowing == true) {
                    showCloudSimActivatingDialog?.dismiss()
                    showCloudSimActivatingDialog = null
                }
            }
        }
        // Shows the dialog only if it is not already visible, whether it was just built or cached.
        if (showCloudSimActivatingDialog?.isShowing == false) {
            showCloudSimActivatingDialog?.show()
        }
    }

    /**
     * 显示云卡激活弹窗第一步
     */
    private fun showCloudSimStepOneDialog(
        activity: Activity,
        phoneType: Int,
        click: () -> Unit,
        onShow: () -> Unit,
        ) {
        // This step is reached only from the non-3 branches, that is, from the intro and from step
        // two's back button.
        if (showCloudSimStepOneDialog == null) {
            val activatingView =
                View.inflate(activity, R.layout.sim_dialog_cloud_sim_activate_step_one, null)

            val clickContentString =
                activity.getString(R.string.ui_common_ota_sim_cloud_enbale_tip2)
            // The accent span covers the "next" label inserted into the tip. The index is taken
            // from the template, as in the other span-building blocks.
            val clickDetailsIndex = clickContentString.lastIndexOf("%s")

            val clickDetailsClick =
                activity.getString(
                    R.string.ui_common_ota_sim_cloud_enbale_tip2,
                    activity.getString(R.string.ui_common_cys_bt_next)
                )
            val clickDetailsAccentContent = SpannableString(clickDetailsClick)

            val colorSpan =
                ForegroundColorSpan(BaseApplication.getInstance().getResources().getColor(R.color.colorAccent))
            clickDetailsAccentContent.setSpan(
                colorSpan,
                clickDetailsIndex,
                clickDetailsIndex + activity.getString(R.string.ui_common_cys_bt_next).length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            activatingView.findViewById<TextView>(R.id.tv_click_details)
                .setText(clickDetailsAccentContent)

            // This is step one of the two-step guide, so it is labelled 1/2.
            activatingView.findViewById<TextView>(R.id.tv_title)
                .setText(activity.getString(R.string.ui_common_ota_sim_step, "1/2"))

            showCloudSimStepOneDialog = CustomDialogBuilder(activity).customView(
                activatingView
            ).cancelable(false)
                .canceledOnTouchOutside(false)
                .build()

            // Next passes null for loadEsim. Step two only forwards loadEsim on its phoneType-3
            // back path, which this guide never reaches.
            activatingView.findViewById<TextView>(R.id.tv_next).setOnClickListener {
                showCloudSimStepTwoDialog(
                    activity,
                    phoneType,
                    click,
                    {
                        if (showCloudSimStepOneDialog?.isShowing == true) {
                            showCloudSimStepOneDialog?.dismiss()
                            showCloudSimStepOneDialog = null
                        }
                    },
                    null
                )
            }

            // Back re-shows the intro, passing null for loadEsim. It then closes this step at
            // once, without waiting for the intro's show event.
            activatingView.findViewById<ImageView>(R.id.iv_back).setOnClickListener {
                showCloudSimActivatingDialog(
                    activity,
                    phoneType,
                    click,
                    null
                )
                if (showCloudSimStepOneDialog?.isShowing == true) {
                    showCloudSimStepOneDialog?.dismiss()
                    showCloudSimStepOneDialog = null
                }
            }

            // Cancel closes this step and runs no callback.
            activatingView.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
                if (showCloudSimStepOneDialog?.isShowing == true) {
                    showCloudSimStepOneDialog?.dismiss()
                    showCloudSimStepOneDialog = null
                }
            }
        }

        // The show listener is set on every call, even for a cached dialog, so the newest onShow
        // wins. It removes itself after one run, so a later re-show does not close the previous
        // dialog again. If this dialog is already showing, show() is skipped and the listener
        // waits for a later show, leaving the caller's dialog open.
        showCloudSimStepOneDialog?.setOnShowListener {
            onShow()
            showCloudSimStepOneDialog?.setOnShowListener(null)
        }

        if (showCloudSimStepOneDialog?.isShowing == false) {
            showCloudSimStepOneDialog?.show()
        }
    }

    /**
     * 显示云卡激活弹窗第二步
     */
    private fun showCloudSimStepTwoDialog(
        activity: Activity,
        phoneType: Int,
        click: () -> Unit,
        onShow: () -> Unit,
        loadEsim: ((ImageView, View, TextView) -> Unit)?,
        ) {
        // Shared by both guides. The phoneType passed on the call that builds it decides whether
        // it is step 2/2 or step 3/3.
        if (showCloudSimStepTwoDialog == null) {
            val activatingView =
                View.inflate(activity, R.layout.sim_dialog_cloud_sim_activate_step_two, null)

            val clickContentString =
                activity.getString(R.string.ui_common_ota_sim_cloud_enbale_tip2)
            // Uses the same template as step one, here filled with the enable label, which gets
            // the accent colour.
            val clickDetailsIndex = clickContentString.lastIndexOf("%s")

            val clickDetailsClick =
                activity.getString(
                    R.string.ui_common_ota_sim_cloud_enbale_tip2,
                    activity.getString(R.string.ui_common_ota_sim_enable)
                )
            val clickDetailsAccentContent = SpannableString(clickDetailsClick)

            val colorSpan =
                ForegroundColorSpan(BaseApplication.getInstance().getResources().getColor(R.color.colorAccent))
            clickDetailsAccentContent.setSpan(
                colorSpan,
                clickDetailsIndex,
                clickDetailsIndex + activity.getString(R.string.ui_common_ota_sim_enable).length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            activatingView.findViewById<TextView>(R.id.tv_click_details)
                .setText(clickDetailsAccentContent)

            // With phoneType 3, this is the last of three eSIM steps: the header image, the two
            // tip texts and the label 3/3 replace the default content. Otherwise the dialog is
            // labelled 2/2. All of this is fixed at build time.
            if (phoneType == 3) {
                activatingView.findViewById<TextView>(R.id.tv_title)
                    .setText(activity.getString(R.string.ui_common_ota_sim_step, "3/3"))

                activatingView.findViewById<View>(R.id.v_top)
                    .setBackgroundResource(R.drawable.icon_sim_cloud_step3)
                activatingView.findViewById<TextView>(R.id.tv_cloud_next_tip)
                    .setText(activity.getString(R.string.ui_common_ota_sim_esim_setup_data_card))
                activatingView.findViewById<TextView>(R.id.tv_cloud_next_tip2)
                    .setText(
                        activity.getString(R.string.ui_common_ota_sim_esim_card_network)
                    )
            } else {
                activatingView.findViewById<TextView>(R.id.tv_title)
                    .setText(activity.getString(R.string.ui_common_ota_sim_step, "2/2"))
            }

            showCloudSimStepTwoDialog = CustomDialogBuilder(activity).customView(
                activatingView
            ).cancelable(false)
                .canceledOnTouchOutside(false)
                .build()

            // Order: the two-argument showCloudSimActivatingDialog with false shows the loading
            // dialog with the cloud-enabled text, then the caller's click starts enabling, then
            // this step closes.
            activatingView.findViewById<TextView>(R.id.tv_enable).setOnClickListener {
                SimActivateDialogManager.showCloudSimActivatingDialog(activity, false)
                click()
                if (showCloudSimStepTwoDialog?.isShowing == true) {
                    showCloudSimStepTwoDialog?.dismiss()
                    showCloudSimStepTwoDialog = null
                }
            }

            // Back goes to the eSIM step two, with loadEsim, when phoneType is 3, and to step one
            // otherwise. In each case this dialog closes once the target dialog is shown.
            activatingView.findViewById<ImageView>(R.id.iv_back).setOnClickListener {
                if (phoneType == 3) {
                    showEsimCloudSimStepTwoDialog(
                        activity,
                        phoneType,
                        click,
                        {
                            if (showCloudSimStepTwoDialog?.isShowing == true) {
                                showCloudSimStepTwoDialog?.dismiss()
                                showCloudSimStepTwoDialog = null
                            }
                        },
                        loadEsim
                    )
                } else {
                    showCloudSimStepOneDialog(
                        activity,
                        phoneType,
                        click,
                        {
                            if (showCloudSimStepTwoDialog?.isShowing == true) {
                                showCloudSimStepTwoDialog?.dismiss()
                                showCloudSimStepTwoDialog = null
                            }
                        }
                    )
                }
            }

            // Cancel closes this step and runs no callback.
            activatingView.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
                if (showCloudSimStepTwoDialog?.isShowing == true) {
                    showCloudSimStepTwoDialog?.dismiss()
                    showCloudSimStepTwoDialog = null
                }
            }
        }
        // Uses the same one-shot onShow handling as step one.
        showCloudSimStepTwoDialog?.setOnShowListener {
            onShow()
            showCloudSimStepTwoDialog?.setOnShowListener(null)
        }

        if (showCloudSimStepTwoDialog?.isShowing == false) {
            showCloudSimStepTwoDialog?.show()
        }
    }

    /**
     * 显示云卡激活弹窗第一步
     */
    private fun showEsimCloudSimStepOneDialog(
        activity: Activity,
        phoneType: Int,
        click: () -> Unit,
        onShow: () -> Unit,
        loadEsim: ((ImageView, View, TextView) -> Unit)?,
        ) {
        // Builds step 1/3 of the eSIM guide, which is reached only when phoneType is 3.
        if (showEsimCloudSimStepOneDialog == null) {
            val activatingView = View.inflate(
                activity,
                R.layout.sim_dialog_esim_cloud_sim_activate_step_one,
                null
            )

            // These three variables are reused for the two tip rows below, each with its own
            // template and accent.
            var clickDetailsIndex: Int
            var clickDetailsClick: String
            var clickDetailsAccentContent: SpannableString

            activatingView.findViewById<TextView>(R.id.tv_title)
                .setText(activity.getString(R.string.ui_common_ota_sim_step, "1/3"))

            // First tip: the "next" label inserted into the QR-code text gets the accent colour.
            clickDetailsIndex =
                activity.getString(R.string.ui_common_ota_sim_get_esim_qr_code).lastIndexOf("%s")
            clickDetailsClick =
                activity.getString(
                    R.string.ui_common_ota_sim_get_esim_qr_code,
                    activity.getString(R.string.ui_common_cys_bt_next)
                )
            clickDetailsAccentContent = SpannableString(clickDetailsClick)

            val colorSpan1 =
                ForegroundColorSpan(BaseApplication.getInstance().getResources().getColor(R.color.colorAccent))
            clickDetailsAccentContent.setSpan(
                colorSpan1,
                clickDetailsIndex,
                clickDetailsIndex + activity.getString(R.string.ui_common_cys_bt_next).length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            activatingView.findViewById<TextView>(R.id.tv_cloud_next_tip2)
                .setText(clickDetailsAccentContent)

            // Second tip: the install-tutorial label gets a second colour, resolved through the
            // application's resources. Its index comes from the unformatted template.
            clickDetailsIndex =
                activity.getString(R.string.ui_common_ota_sim_install_questions).lastIndexOf("%s")
            clickDetailsClick =
                activity.getString(
                    R.string.ui_common_ota_sim_install_questions,
                    activity.getString(R.string.ui_common_ota_sim_install_tutorial)
                )
            clickDetailsAccentContent = SpannableString(clickDetailsClick)

            val colorSpan2 =
                ForegroundColorSpan(
                    BaseApplication.getInstance().getResources()
                        .getColor(R.color.color_60bbee)
                )
            clickDetailsAccentContent.setSpan(
                colorSpan2,
                clickDetailsIndex,
                clickDetailsIndex + activity.getString(R.string.ui_common_ota_sim_install_tutorial).length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            activatingView.findViewById<TextView>(R.id.tv_cloud_next_tip3)
                .setText(clickDetailsAccentContent)

            showEsimCloudSimStepOneDialog = CustomDialogBuilder(activity).customView(
                activatingView
            ).cancelable(false)
                .canceledOnTouchOutside(false)
                .build()

            // Next moves to eSIM step two, forwarding loadEsim so the QR image can be loaded
            // there.
            activatingView.findViewById<TextView>(R.id.tv_next).setOnClickListener {
                showEsimCloudSimStepTwoDialog(
                    activity,
                    phoneType,
                    click,
                    {
                        if (showEsimCloudSimStepOneDialog?.isShowing == true) {
                            showEsimCloudSimStepOneDialog?.dismiss()
                            showEsimCloudSimStepOneDialog = null
                        }
                    },
                    loadEsim
                )
            }

            // Back re-shows the intro with loadEsim kept, unlike step one's back, which passes
            // null. It then closes this step at once.
            activatingView.findViewById<ImageView>(R.id.iv_back).setOnClickListener {
                showCloudSimActivatingDialog(
                    activity,
                    phoneType,
                    click,
                    loadEsim
                )
                if (showEsimCloudSimStepOneDialog?.isShowing == true) {
                    showEsimCloudSimStepOneDialog?.dismiss()
                    showEsimCloudSimStepOneDialog = null
                }
            }

            // Cancel closes this step and runs no callback.
            activatingView.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
                if (showEsimCloudSimStepOneDialog?.isShowing == true) {
                    showEsimCloudSimStepOneDialog?.dismiss()
                    showEsimCloudSimStepOneDialog = null
                }
            }
        }
        // Uses the same one-shot onShow handling as the other steps.
        showEsimCloudSimStepOneDialog?.setOnShowListener {
            onShow()
            showEsimCloudSimStepOneDialog?.setOnShowListener(null)
        }

        if (showEsimCloudSimStepOneDialog?.isShowing == false) {
            showEsimCloudSimStepOneDialog?.show()
        }
    }

    /**
     * 显示云卡激活弹窗第二步
     */
    private fun showEsimCloudSimStepTwoDialog(
        activity: Activity,
        phoneType: Int,
        click: () -> Unit,
        onShow: () -> Unit,
        loadEsim: ((ImageView, View, TextView) -> Unit)?,
        ) {
        // Builds step 2/3 of the eSIM guide. The views handed to loadEsim belong to this instance
        // only.
        if (showEsimCloudSimStepTwoDialog == null) {
            val activatingView =
                View.inflate(
                    activity,
                    R.layout.sim_dialog_esim_cloud_sim_activate_step_two,
                    null
                )
            val clRefresh = activatingView.findViewById<View>(R.id.cl_refresh)
            val tvSaveAlbum = activatingView.findViewById<TextView>(R.id.tv_save_album)
            val vTop = activatingView.findViewById<ImageView>(R.id.v_top)

            // The caller fills the image and wires the refresh and save views; a null loadEsim
            // leaves them as inflated. This runs only while the dialog is being built, so
            // re-showing a cached dialog does not call it again.
            loadEsim?.invoke(vTop, clRefresh, tvSaveAlbum)

            activatingView.findViewById<TextView>(R.id.tv_title)
                .setText(activity.getString(R.string.ui_common_ota_sim_step, "2/3"))

            val clickDetailsIndex: Int
            val clickDetailsClick: String
            val clickDetailsAccentContent: SpannableString

            // The "next" label inserted into the save tip gets the accent colour. The index comes
            // from the unformatted template.
            clickDetailsIndex =
                activity.getString(R.string.ui_common_ota_sim_save_click_next).lastIndexOf("%s")
            clickDetailsClick =
                activity.getString(
                    R.string.ui_common_ota_sim_save_click_next,
                    activity.getString(R.string.ui_common_cys_bt_next)
                )
            clickDetailsAccentContent = SpannableString(clickDetailsClick)

            val colorSpan1 =
                ForegroundColorSpan(BaseApplication.getInstance().getResources().getColor(R.color.colorAccent))
            clickDetailsAccentContent.setSpan(
                colorSpan1,
                clickDetailsIndex,
                clickDetailsIndex + activity.getString(R.string.ui_common_cys_bt_next).length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            activatingView.findViewById<TextView>(R.id.tv_cloud_next_tip2)
                .setText(clickDetailsAccentContent)

            showEsimCloudSimStepTwoDialog = CustomDialogBuilder(activity).customView(
                activatingView
            ).cancelable(false)
                .canceledOnTouchOutside(false)
                .build()

            // Next moves to the shared step two. With phoneType 3 that dialog is 3/3, and loadEsim
            // is forwarded so its back button can return here.
            activatingView.findViewById<TextView>(R.id.tv_next).setOnClickListener {
                showCloudSimStepTwoDialog(
                    activity,
                    phoneType,
                    click,
                    {
                        if (showEsimCloudSimStepTwoDialog?.isShowing == true) {
                            showEsimCloudSimStepTwoDialog?.dismiss()
                            showEsimCloudSimStepTwoDialog = null
                        }
                    },
                    loadEsim
                )
            }

            // Back returns to eSIM step one. This dialog closes once step one is shown.
            activatingView.findViewById<ImageView>(R.id.iv_back).setOnClickListener {
                showEsimCloudSimStepOneDialog(
                    activity,
                    phoneType,
                    click,
                    {
                        if (showEsimCloudSimStepTwoDialog?.isShowing == true) {
                            showEsimCloudSimStepTwoDialog?.dismiss()
                            showEsimCloudSimStepTwoDialog = null
                        }
                    },
                    loadEsim
                )
            }

            // Cancel closes this step and runs no callback.
            activatingView.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
                if (showEsimCloudSimStepTwoDialog?.isShowing == true) {
                    showEsimCloudSimStepTwoDialog?.dismiss()
                    showEsimCloudSimStepTwoDialog = null
                }
            }
        }
        // Uses the same one-shot onShow handling as the other steps.
        showEsimCloudSimStepTwoDialog?.setOnShowListener {
            onShow()
            showEsimCloudSimStepTwoDialog?.setOnShowListener(null)
        }

        if (showEsimCloudSimStepTwoDialog?.isShowing == false) {
            showEsimCloudSimStepTwoDialog?.show()
        }
    }

    /**
     * 显示云卡启用加载弹窗
     */
    fun showCloudSimActivatingDialog(activity: Activity, isNetworkAssurance: Boolean) {
        // Builds the loading dialog only while no cached instance exists. It stays up until
        // dismissCloudSimActivatingDialog clears it.
        if (showCloudSimActivateDialog == null) {
            // The binding is replaced only here. Until the next build, it keeps pointing at this
            // dialog's views, even after the dialog is dismissed.
            binding =
                SimDialogCloudSimActivatingBinding.bind(
                    View.inflate(
                        activity,
                        R.layout.sim_dialog_cloud_sim_activating,
                        null
                    )
                )
            // The non-null assertion holds because binding was assigned just above.
            showCloudSimActivateDialog = CustomDialogBuilder(activity).customView(
                binding?.root!!
            ).cancelable(false)
                .canceledOnTouchOutside(false)
                .build()

            // The text is chosen only at build time. For example, after the upgrade path shows the
            // dialog with true and it is still cached, a later call with false keeps the
            // network-assurance text.
            if (isNetworkAssurance) {
                binding?.tvActivating?.text =
                    activity.getString(R.string.ui_common_ota_sim_network_assurance_enabled)
            } else {
                binding?.tvActivating?.text =
                    activity.getString(R.string.ui_common_ota_sim_cloud_enabled)
            }

            // Starts the GIF loading animation in the dialog's image view.
            binding?.ivLoading?.let {
                Glide.with(activity).asGif().load(R.drawable.sim_activate_loading).into(it)
            }
        }
        if (showCloudSimActivateDialog != null) {
            if (showCloudSimActivateDialog?.isShowing == false) {
                showCloudSimActivateDialog?.show()
            }
        }
    }

    /**
     * 提示语
     */
    fun loadTips(
        activity: Activity,
        iccid: String?,
        progress: Int? = null,
        code: String? = null,
        isServerError: Boolean,
    ) {
        // Writes into the loading dialog's tip row through binding. If no loading dialog has ever
        // been built, binding is null and every write below is skipped.
        var tips = ""
        // A null progress shows a message chosen from code. Any progress value clears the text and
        // hides the row with INVISIBLE, which keeps its space in the layout.
        if (progress == null) {
            // Code "35" shows the slot-1 message with the ICCID's last four characters, or the
            // whole ICCID when it is shorter. A null or empty ICCID leaves the tip empty while the
            // row is still made visible.
            if ("35" == code) {
                if (iccid.isNullOrEmpty().not()) {
                    tips = activity.getString(
                        R.string.ui_common_ota_sim_insert_sim1_card_slot,
                        iccid!!.takeLast(4)
                    )
                }
            } else {
                // Any other code, including null, is looked up through PromptMessages. A null
                // result becomes an empty tip.
                tips = PromptMessages.getCloudSimErrorString(
                    activity,
                    code,
                    isServerError
                ) ?: ""
            }
            binding?.llTips?.visibility = View.VISIBLE
            binding?.tvTips?.setText(tips)
        } else {
            binding?.tvTips?.setText("")
            binding?.llTips?.visibility = View.INVISIBLE
        }
    }

    /**
     * 关闭云卡用户流程的第二步弹窗
     */
    fun dismissEsimCloudSimStepTwoDialog() {
        // Like the other dismiss methods, this clears the reference. The next call to
        // showEsimCloudSimStepTwoDialog builds a new dialog and loads the image again.
        showEsimCloudSimStepTwoDialog?.let {
            if (it.isShowing && isValidContext(it)) {
                try {
                    it.dismiss()
                } catch (e: Exception) {
                    // Ignore
                }
            }
            showEsimCloudSimStepTwoDialog = null
        }
    }

    /**
     * 关闭云卡启用加载弹窗
     */
    fun dismissCloudSimActivatingDialog() {
        // Clears the field even when the dialog is no longer showing. The next two-argument
        // showCloudSimActivatingDialog then builds a new dialog and a new binding.
        showCloudSimActivateDialog?.let {
             if (it.isShowing && isValidContext(it)) {
                 try {
                    it.dismiss()
                 } catch (e: Exception) {
                    // Ignore
                 }
             }
             showCloudSimActivateDialog = null
        }
    }

    /**
     * 云卡启用失败弹窗
     */
    fun showCloudSimErrorDialog(
        activity: Activity,
        iccid: String?,
        errorCode: String?,
        subCode: String?,
        isServerError: Boolean,
        isEnableError: Boolean = false,
        retryClick: () -> Unit,
    ) {
        // The error dialog is cached, so its messages are fixed at build time. A second call with
        // new codes re-shows the first error until a button clears the field.
        if (showCloudSimErrorDialog == null) {
            val activatingView =
                View.inflate(activity, R.layout.sim_dialog_cloud_sim_activate_error, null)
            showCloudSimErrorDialog = CustomDialogBuilder(activity).customView(
                activatingView
            ).cancelable(false)
                .canceledOnTouchOutside(false)
                .build()
            val tvNext = activatingView.findViewById<TextView>(R.id.tv_next)
            val tvCloudNextTip = activatingView.findViewById<TextView>(R.id.tv_cloud_next_tip)
            // The find-out text gets the accent colour and underline, as in the intro dialog.
            val clickContentString = activity.getString(R.string.ui_common_ota_sim_click_details)
            val clickDetailsIndex = clickContentString.lastIndexOf("%s")

            val clickDetailsClick =
                activity.getString(
                    R.string.ui_common_ota_sim_click_details,
                    activity.getString(R.string.ui_common_ota_sim_find_out)
                )
            val clickDetailsAccentContent = SpannableString(clickDetailsClick)

            val colorSpan =
                ForegroundColorSpan(BaseApplication.getInstance().getResources().getColor(R.color.colorAccent))
            val foregroundSpan = UnderlineSpan()

            clickDetailsAccentContent.setSpan(
                colorSpan,
                clickDetailsIndex,
                clickDetailsIndex + activity.getString(R.string.ui_common_ota_sim_find_out).length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            clickDetailsAccentContent.setSpan(
                foregroundSpan,
                clickDetailsIndex,
                clickDetailsIndex + activity.getString(R.string.ui_common_ota_sim_find_out).length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            );
            activatingView.findViewById<TextView>(R.id.tv_click_details)
                .setText(clickDetailsAccentContent)

            val tvCloudError = activatingView.findViewById<TextView>(R.id.tv_cloud_error)
            var error: String = ""
            // Code "35" asks for slot 1 using the ICCID's last four characters, or the whole ICCID
            // if it is shorter. A null or empty ICCID leaves the error text empty.
            if ("35" == errorCode) {
                if (iccid.isNullOrEmpty().not()) {
                    error = activity.getString(
                        R.string.ui_common_ota_sim_insert_sim1_card_slot,
                        iccid!!.takeLast(4)
                    )
                }
            } else {
                // Any other code, including null, is looked up through PromptMessages. A null
                // result becomes an empty string.
                error = PromptMessages.getCloudSimErrorString(
                    activity,
                    errorCode,
                    isServerError
                ) ?: ""
            }

            // isEnableError takes precedence: the tip becomes the network-abnormal text and the
            // retry button is relabelled as repair. This branch does not write the error text to
            // tvCloudError.
            if (isEnableError) {
                tvCloudNextTip.setText(activity.getString(R.string.ui_common_ota_sim_cloud_network_abnormal))
                tvNext.setText(activity.getString(R.string.ui_common_ota_sim_cloud_repair))
            } else {
                // A found message is shown unless errorCode is "8000005", which always goes to the
                // code display below. For example, errorCode "500" with subCode "12" and no
                // message shows the cloud-error text with "12"; with an empty subCode it shows
                // "500".
                if (error.isNotEmpty() && "8000005" != errorCode) {
                    tvCloudError.isVisible = true
                    tvCloudError.setText(error)
                } else {
                    var errorTip = errorCode
                    if (subCode.isNullOrEmpty().not()) {
                        errorTip = subCode
                    }
                    tvCloudError.isGone = true
                    tvCloudNextTip.setText(
                        activity.getString(
                            R.string.ui_common_ota_sim_cloud_error,
                            errorTip
                        )
                    )
                }
            }

            // The caller's retryClick runs before this dialog closes. That button is labelled
            // repair when isEnableError is true.
            tvNext.setOnClickListener {
                retryClick()
                if (showCloudSimErrorDialog?.isShowing == true) {
                    showCloudSimErrorDialog?.dismiss()
                    showCloudSimErrorDialog = null
                }
            }

            // Cancel closes the dialog and runs no callback.
            activatingView.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
                if (showCloudSimErrorDialog?.isShowing == true) {
                    showCloudSimErrorDialog?.dismiss()
                    showCloudSimErrorDialog = null
                }
            }
        }
        if (showCloudSimErrorDialog?.isShowing == false) {
            showCloudSimErrorDialog?.show()
        }
    }

    /**
     * 激活失败升级提供网络服务保障弹窗
     */
    fun showFailureUpgradeNetworkAssuranceDialog(
        activity: Activity,
        iccid: String?,
        errorCode: String?,
        subCode: String?,
        isServerError: Boolean,
        retryClick: () -> Unit,
        upgradeNetworkClick: () -> Unit,
    ) {
        // Cached like the error dialog above, so its texts are fixed when it is first built.
        if (showFailureUpgradeNetworkAssuranceDialog == null) {
            val activatingView =
                View.inflate(activity, R.layout.sim_dialog_failure_upgrade_network_assurance, null)
            val clickContentString = activity.getString(R.string.ui_common_ota_sim_click_details)
            val clickDetailsIndex = clickContentString.lastIndexOf("%s")

            val clickDetailsClick =
                activity.getString(
                    R.string.ui_common_ota_sim_click_details,
                    activity.getString(R.string.ui_common_ota_sim_find_out)
                )
            val clickDetailsAccentContent = SpannableString(clickDetailsClick)

            val colorSpan =
                ForegroundColorSpan(BaseApplication.getInstance().getResources().getColor(R.color.colorAccent))
            val foregroundSpan = UnderlineSpan()

            clickDetailsAccentContent.setSpan(
                colorSpan,
                clickDetailsIndex,
                clickDetailsIndex + activity.getString(R.string.ui_common_ota_sim_find_out).length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            clickDetailsAccentContent.setSpan(
                foregroundSpan,
                clickDetailsIndex,
                clickDetailsIndex + activity.getString(R.string.ui_common_ota_sim_find_out).length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            );

            activatingView.findViewById<TextView>(R.id.tv_click_details)
                .setText(clickDetailsAccentContent)

            val tvCloudEnbaleTip = activatingView.findViewById<TextView>(R.id.tv_cloud_enbale_tip)
            val tvCloudError = activatingView.findViewById<TextView>(R.id.tv_cloud_error)
            var error: String = ""
            // Uses the same code "35" handling as showCloudSimErrorDialog.
            if ("35" == errorCode) {
                if (iccid.isNullOrEmpty().not()) {
                    error = activity.getString(
                        R.string.ui_common_ota_sim_insert_sim1_card_slot,
                        iccid!!.takeLast(4)
                    )
                }
            } else {
                error = PromptMessages.getCloudSimErrorString(
                    activity,
                    errorCode,
                    isServerError
                ) ?: ""
            }
            // Uses the same rule as showCloudSimErrorDialog: a found message is shown unless the
            // code is "8000005".
            if (error.isNotEmpty() && "8000005" != errorCode) {
                tvCloudError.isVisible = true
                tvCloudError.setText(error)
            } else {
                var errorTip = errorCode
                if (subCode.isNullOrEmpty().not()) {
                    errorTip = subCode
                }
                tvCloudError.isGone = true
                // An empty or null errorTip picks the variant without a code. For example, a null
                // errorCode and a null subCode give multiple_failure2.
                tvCloudEnbaleTip.setText(
                    if (errorTip.isNullOrEmpty().not()) activity.getString(
                        R.string.ui_common_ota_sim_multiple_failure,
                        errorTip
                    ) else activity.getString(R.string.ui_common_ota_sim_multiple_failure2)
                )
            }

            showFailureUpgradeNetworkAssuranceDialog = CustomDialogBuilder(activity).customView(
                activatingView
            ).cancelable(false)
                .canceledOnTouchOutside(false)
                .build()

            // Upgrade opens the confirmation dialog and then closes this one. No loading dialog is
            // shown on this path.
            activatingView.findViewById<TextView>(R.id.tv_upgrade_network_assurance)
                .setOnClickListener {
                    showConfirmUpgradeDialog(activity, upgradeNetworkClick)

                    if (showFailureUpgradeNetworkAssuranceDialog?.isShowing == true) {
                        showFailureUpgradeNetworkAssuranceDialog?.dismiss()
                        showFailureUpgradeNetworkAssuranceDialog = null
                    }
                }
            // Continue shows the loading dialog with the cloud-enabled text, then runs retryClick,
            // then closes this dialog.
            activatingView.findViewById<TextView>(R.id.tv_continue_enable).setOnClickListener {
                showCloudSimActivatingDialog(activity, false)
                retryClick()
                if (showFailureUpgradeNetworkAssuranceDialog?.isShowing == true) {
                    showFailureUpgradeNetworkAssuranceDialog?.dismiss()
                    showFailureUpgradeNetworkAssuranceDialog = null
                }
            }
            // Cancel closes the dialog and runs no callback.
            activatingView.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
                if (showFailureUpgradeNetworkAssuranceDialog?.isShowing == true) {
                    showFailureUpgradeNetworkAssuranceDialog?.dismiss()
                    showFailureUpgradeNetworkAssuranceDialog = null
                }
            }
        }
        if (showFailureUpgradeNetworkAssuranceDialog?.isShowing == false) {
            showFailureUpgradeNetworkAssuranceDialog?.show()
        }
    }

    /**
     * 升级提供网络服务保障弹窗
     */
    private fun showConfirmUpgradeDialog(activity: Activity, upgradeNetworkClick: () -> Unit) {
        // The confirmation dialog is cached. A re-shown instance keeps the upgradeNetworkClick
        // from its first build.
        if (showConfirmUpgradeDialog == null) {
            val activatingView = View.inflate(activity, R.layout.sim_dialog_confirm_upgrade, null)
            showConfirmUpgradeDialog = CustomDialogBuilder(activity).customView(
                activatingView
            ).cancelable(false)
                .canceledOnTouchOutside(false)
                .build()

            // Registered through ClickUtils.applySingleDebouncing. The caller's
            // upgradeNetworkClick runs before this dialog closes.
            ClickUtils.applySingleDebouncing(activatingView.findViewById<TextView>(R.id.tv_enable_cloud_sim)) {
                upgradeNetworkClick()
                if (showConfirmUpgradeDialog?.isShowing == true) {
                    showConfirmUpgradeDialog?.dismiss()
                    showConfirmUpgradeDialog = null
                }
            }
            // Cancel closes the dialog without upgrading.
            activatingView.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
                if (showConfirmUpgradeDialog?.isShowing == true) {
                    showConfirmUpgradeDialog?.dismiss()
                    showConfirmUpgradeDialog = null
                }
            }
        }
        if (showConfirmUpgradeDialog?.isShowing == false) {
            showConfirmUpgradeDialog?.show()
        }
    }

    /**
     * 显示云卡启用成功弹窗
     */
    fun showCloudEnabledSuccessDialog(activity: Activity) {
        if (showCloudEnabledSuccessDialog == null) {
            val activatingView = View.inflate(activity, R.layout.sim_dialog_cloud_success, null)
            // The inserted "this SIM card" text is the part that gets the accent colour.
            val simNameString = activity.getString(R.string.ui_common_ota_sim_this_sim_card)
            val clickContentString =
                activity.getString(R.string.ui_common_ota_sim_switch_network_data, simNameString)
            val accentContent = SpannableString(clickContentString)
            // The index is read from the unformatted template. The span then runs from that index
            // for the length of simNameString in the formatted text.
            val clickDetailsIndex =
                activity.getString(R.string.ui_common_ota_sim_switch_network_data).lastIndexOf("%s")

            val colorSpan =
                ForegroundColorSpan(BaseApplication.getInstance().getResources().getColor(R.color.colorAccent))
            accentContent.setSpan(
                colorSpan,
                clickDetailsIndex,
                clickDetailsIndex + simNameString.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            activatingView.findViewById<TextView>(R.id.tv_click_details).setText(accentContent)
            showCloudEnabledSuccessDialog = CustomDialogBuilder(activity).customView(
                activatingView
            ).cancelable(false)
                .canceledOnTouchOutside(false)
                .build()
            val tvOk = activatingView.findViewById<TextView>(R.id.tv_dialog_ok)
            // OK closes the dialog and clears the field; no callback runs.
            tvOk.setOnClickListener {
                if (showCloudEnabledSuccessDialog?.isShowing == true) {
                    showCloudEnabledSuccessDialog?.dismiss()
                    showCloudEnabledSuccessDialog = null
                }
            }
        }
        if (showCloudEnabledSuccessDialog?.isShowing == false) {
            showCloudEnabledSuccessDialog?.show()
        }
    }

    /**
     * Asks to switch to goodsName's package, and only confirm runs click. The dialog is cached, so
     * a re-shown instance keeps the goodsName and click from its first build.
     */
    fun showSwitchPackageDialog(
        activity: Activity,
        goodsName: String?,
        click: () -> Unit,
    ) {
        ULog.i("showSwitchPackageDialog goodsName=$goodsName")
        if (showSwitchPackageDialog == null) {
            val activatingView = View.inflate(activity, R.layout.sim_dialog_switch_package, null)
            val contentString =
                activity.getString(R.string.ui_personal_sim_activate_package)
            // The placeholder index comes from the template, as in showActivatePackageDialog. A
            // null goodsName is formatted as "null" and gets no span.
            val contentIndex = contentString.lastIndexOf("%s")
            val content = activity.getString(R.string.ui_personal_sim_activate_package, goodsName)
            val accentContent = SpannableString(content)
            val colorSpan =
                ForegroundColorSpan(ContextCompat.getColor(activity, R.color.colorAccent))

            goodsName?.let {
                accentContent.setSpan(
                    colorSpan,
                    contentIndex,
                    contentIndex + it.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            activatingView.findViewById<TextView>(R.id.tv_content).setText(accentContent)
            showSwitchPackageDialog = CustomDialogBuilder(activity).customView(
                activatingView
            ).cancelable(false)
                .canceledOnTouchOutside(false)
                .build()
            // Cancel closes the dialog and runs no callback.
            activatingView.findViewById<TextView>(R.id.btn_cancel).setOnClickListener {
                if (showSwitchPackageDialog?.isShowing == true) {
                    showSwitchPackageDialog?.dismiss()
                    showSwitchPackageDialog = null
                }
            }
            // Unlike the other dialogs here, this one closes and clears its field before click
            // runs. A call to showSwitchPackageDialog from inside click therefore gets a fresh
            // dialog.
            activatingView.findViewById<TextView>(R.id.btn_confirm).setOnClickListener {
                if (showSwitchPackageDialog?.isShowing == true) {
                    showSwitchPackageDialog?.dismiss()
                    showSwitchPackageDialog = null
                }
                click()
            }
        }
        if (showSwitchPackageDialog?.isShowing == false) {
            showSwitchPackageDialog?.show()
        }
    }

    /**
     * 显示云卡启用成功弹窗
     */
    fun showEnabledSuccessDialog(activity: Activity) {
        // Shares its field with showConnectionFailedDialog. A cached dialog is re-shown until OK
        // clears it, and showConnectionFailedDialog replaces any cached dialog.
        if (showEnabledSuccessDialog == null) {
            // Built with the enable-success layout and a single OK button.
            val activatingView = View.inflate(activity, R.layout.ui_sim_dialog_enable_success, null)
            showEnabledSuccessDialog = CustomDialogBuilder(activity).customView(
                activatingView
            ).cancelable(false)
                .canceledOnTouchOutside(false)
                .build()
            val tvOk = activatingView.findViewById<TextView>(R.id.tv_dialog_ok)
            // OK closes the dialog and clears the shared field.
            tvOk.setOnClickListener {
                if (showEnabledSuccessDialog?.isShowing == true) {
                    showEnabledSuccessDialog?.dismiss()
                    showEnabledSuccessDialog = null
                }
            }
        }
        if (showEnabledSuccessDialog?.isShowing == false) {
            showEnabledSuccessDialog?.show()
        }
    }

    /**
     * 显示连接失败弹窗
     */
    fun showConnectionFailedDialog(activity: Activity, otaSimBean: OtaSimBean) {
        // Does nothing unless the ICCID is longer than four characters, so an ICCID of exactly
        // four characters shows nothing. For example, "8986001234567890" gives the name "7890".
        val iccid = otaSimBean.iccid
        if (iccid != null && iccid.length > 4) {
            val name = iccid.substring(iccid.length - 4, iccid.length)
            val tip: String
            // stkSimType 2 asks for slot 1 with the ICCID suffix. Type 1 and every other value
            // show the not-scanned eSIM text.
            when (otaSimBean.stkSimType) {
                1 -> {
                    tip = activity.getString(R.string.ui_common_ota_sim_not_scanned_esim)
                }
                2 -> {
                    tip = activity.getString(R.string.ui_common_ota_sim_insert_sim1_card_slot, name)
                }
                else -> {
                    tip = activity.getString(R.string.ui_common_ota_sim_not_scanned_esim)
                }
            }
            // This shares the showEnabledSuccessDialog field with showEnabledSuccessDialog().
            // Any cached dialog is dismissed first, so the failure dialog is built with its tip.
            showEnabledSuccessDialog?.let { if (it.isShowing && isValidContext(it)) it.dismiss() }
            showEnabledSuccessDialog = null
            if (showEnabledSuccessDialog == null) {
                val activatingView =
                    View.inflate(activity, R.layout.ui_sim_dialog_connection_failed, null)
                // The tip is fixed when the dialog is built, and the dialog is rebuilt on every
                // call that gets this far.
                activatingView.findViewById<TextView>(R.id.tv_tip).setText(tip)

                showEnabledSuccessDialog = CustomDialogBuilder(activity).customView(
                    activatingView
                ).cancelable(false)
                    .canceledOnTouchOutside(false)
                    .build()

                val tvOk = activatingView.findViewById<TextView>(R.id.tv_dialog_ok)
                // OK closes the dialog and clears the shared field, so a later
                // showEnabledSuccessDialog builds its own dialog.
                tvOk.setOnClickListener {
                    if (showEnabledSuccessDialog?.isShowing == true) {
                        showEnabledSuccessDialog?.dismiss()
                        showEnabledSuccessDialog = null
                    }
                }
            }
            if (showEnabledSuccessDialog?.isShowing == false) {
                showEnabledSuccessDialog?.show()
            }
        }
    }
}
