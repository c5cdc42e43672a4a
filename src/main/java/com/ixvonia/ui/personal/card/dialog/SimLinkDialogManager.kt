/*
 * Builds and shows modal dialogs from inflated layouts, each set so that neither the back key nor
 * a tap outside closes it. Three of them are one-shot: each has a confirm button that dismisses
 * the dialog and reports the click to the analytics helper, and no reference to the dialog is
 * kept. The binding dialog is different: it is stored in a shared field, so showMatching can later
 * rewrite its texts and dismissBindingDialog can close and clear it. This means showBindingDialog
 * must run first, and only one binding dialog is tracked at a time.
 */
package com.ixvonia.ui.personal.card.dialog

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.ixvonia.ui.common.dialog.custom.CustomDialog
import com.ixvonia.ui.common.dialog.custom.CustomDialogBuilder
import com.ixvonia.ui.personal.card.tip.PromptMessages
import com.lanrotor.lansatra.R

object SimLinkDialogManager {

    fun showSimLinkErrorDialog(activity: Activity, code: String, isServerError: Boolean) {
        val contentView =
            View.inflate(activity, R.layout.sim_dialog_sim_link_error, null)
        val tvContent = contentView.findViewById<TextView>(R.id.tv_content)
        tvContent.text = PromptMessages.getErrorString(activity, code, isServerError)
        val builder = CustomDialogBuilder(activity)
        val dialog = builder.customView(contentView)
            .cancelable(false)
            .canceledOnTouchOutside(false)
            .build()
        contentView.findViewById<TextView>(R.id.btn_confirm).setOnClickListener {
            dialog.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // A freshly built dialog is not yet showing, so this guard lets show run; the same pattern
        // repeats in each method.
        if (dialog.isShowing.not()) {
            dialog.show()
        }
    }

    fun showIccidInvalidDialog(activity: Activity) {
        val contentView =
            View.inflate(activity, R.layout.sim_dialog_sim_iccid_invalid, null)
        val builder = CustomDialogBuilder(activity)
        val dialog = builder.customView(contentView)
            .cancelable(false)
            .canceledOnTouchOutside(false)
            .build()
        contentView.findViewById<TextView>(R.id.btn_confirm).setOnClickListener {
            dialog.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        if (dialog.isShowing.not()) {
            dialog.show()
        }
    }


    /**
     * Overwritten by each showBindingDialog call, read by showMatching, and set back to null by
     * dismissBindingDialog.
     */
    private var showBindingDialog: CustomDialog? = null

    fun showBindingDialog(
        activity: Activity
    ) {
        val contentView =
            View.inflate(activity, R.layout.sim_dialog_binding, null)
        val builder = CustomDialogBuilder(activity)
        showBindingDialog = builder
            .customView(contentView)
            .cancelable(false)
            .canceledOnTouchOutside(false)
            .build()

        val ivLoading = contentView.findViewById<ImageView>(R.id.iv_loading)
        // Glide.with(activity) ties the GIF load to the activity's lifecycle, so the loading
        // animation stops when the activity goes away.
        Glide.with(activity).asGif().load(R.drawable.sim_activate_loading).into(ivLoading)
        if (showBindingDialog?.isShowing == false) {
            showBindingDialog?.show()
        }
    }

    fun showMatching(activity: Activity) {
        // Does nothing when no binding dialog is stored; otherwise it swaps the title and hint
        // text of the open dialog in place to the matching-stage strings.
        showBindingDialog?.let {
            val tvContent = it.findViewById<TextView>(R.id.tv_content)
            val tvTip = it.findViewById<TextView>(R.id.tv_desc)
            tvContent.text = activity.getString(R.string.ui_common_ota_sim_matching_sim)
            tvTip.text = activity.getString(R.string.ui_common_ota_sim_sure_bluetooth_on)
        }

    }


    fun dismissBindingDialog() {
        showBindingDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
            // Cleared even when the dialog was already hidden, so a later showMatching call has no
            // effect until showBindingDialog runs again.
            showBindingDialog = null
        }
    }

    fun showInsertedPermissionDialog(activity: Activity) {
        val contentView =
            View.inflate(activity, R.layout.sim_dialog_sim_insert_permission, null)
        val builder = CustomDialogBuilder(activity)
        val dialog = builder.customView(contentView)
            .cancelable(false)
            .canceledOnTouchOutside(false)
            .build()
        contentView.findViewById<TextView>(R.id.btn_confirm).setOnClickListener {
            dialog.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        if (dialog.isShowing.not()) {
            dialog.show()
        }
    }


}
