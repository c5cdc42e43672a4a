/*
 * Builds three input dialogs that hand the typed text back through a listener: one edits a Wi‑Fi
 * name and password, one renames a device, and one collects a feedback message. The Wi‑Fi and
 * feedback dialogs are plain Dialogs stretched to full width at the bottom of the window. In both,
 * TextWatchers recompute the confirm button's enabled state and colour after every edit, and the
 * Wi‑Fi rule goes through isWifiPwdValid. The rename dialog hands its layout and buttons to
 * DarkTipDialog instead. On confirm the listener runs before the dialog is dismissed, and cancel
 * only dismisses.
 */
package com.ixvonia.ui.personal.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import androidx.core.content.ContextCompat
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.ixvonia.ui.common.dialog.tip.DarkBtnBean
import com.ixvonia.ui.common.dialog.tip.DarkCancelBtnBean
import com.ixvonia.ui.common.dialog.tip.DarkTipDialog
import com.ixvonia.ui.common.skin.SkinManager
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.SkinUtil
import com.lanrotor.lansatra.R

/**
 * Holds no state of its own; each call builds a fresh dialog whose views are captured only by that
 * dialog's listeners.
 */
object EditDialog {

    /**
     * Prefills both fields, so opening with name "Home" and password "abc" shows the confirm
     * button disabled, because 3 characters is under the minimum length.
     */
    fun wifiResetDialog(context: Context,wifiName: String,wifiPwd: String, listener: OnEtDialogListener?): Dialog {
        var dialog = Dialog(context!!, R.style.dialog_default)
        dialog.setContentView(R.layout.ui_personal_dialog_reset_wifi)
        val etWifiName = dialog.findViewById(R.id.edit_device_name) as EditText
        val etWifiPwd = dialog.findViewById(R.id.edit_device_pwd) as EditText
        etWifiName.setText(wifiName)
        etWifiPwd.setText(wifiPwd)
        val tvConfirm = dialog!!.findViewById(R.id.dialog_qa_btn_ok) as Button
        // The listener is optional; when it is null, confirm just closes the dialog. The texts are
        // read at click time, not when the dialog was built.
        ClickUtils.applySingleDebouncing(tvConfirm) {
            listener?.onConfirm(etWifiName.text.toString(),etWifiPwd.text.toString())
            dialog.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        val tvCancel = dialog.findViewById(R.id.dialog_qa_btn_cancel) as View
        tvCancel.setOnClickListener {
            dialog.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Sets the initial button state once here, because the TextWatchers only fire on later
        // edits and would leave prefilled values unchecked.
        if (TextUtils.isEmpty(etWifiName.text.toString())||TextUtils.isEmpty(etWifiPwd.text.toString())||!isWifiPwdValid(etWifiPwd.text.toString())){
            tvConfirm.isEnabled = false
            tvConfirm.setTextColor(ContextCompat.getColor(context, R.color.color_text_black_2))
        }else{
            tvConfirm.isEnabled = true
            tvConfirm.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
        }
        // Each watcher tests both fields, since editing either one can flip the result; an empty
        // name disables confirm even with a valid password.
        etWifiName.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after:Int){

            }
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count:Int){

            }
            override fun afterTextChanged(editable: Editable){
                //在文本发生改变后的动作
                if (TextUtils.isEmpty(etWifiName.text.toString())||TextUtils.isEmpty(etWifiPwd.text.toString())||!isWifiPwdValid(etWifiPwd.text.toString())){
                    tvConfirm.isEnabled = false
                    tvConfirm.setTextColor(ContextCompat.getColor(context, R.color.color_text_black_2))
                }else{
                    tvConfirm.isEnabled = true
                    tvConfirm.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
                }
            }
        })

        etWifiPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(editable: Editable) {
                //在文本发生改变后的动作
                if (TextUtils.isEmpty(etWifiName.text.toString()) || TextUtils.isEmpty(etWifiPwd.text.toString()) || !isWifiPwdValid(etWifiPwd.text.toString())) {
                    tvConfirm.isEnabled = false
                    tvConfirm.setTextColor(ContextCompat.getColor(context, R.color.color_text_black_2))
                } else {
                    tvConfirm.isEnabled = true
                    tvConfirm.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
                }
            }
        })
        // The window attributes are changed after setContentView and written back, which anchors
        // the dialog at the bottom edge at full screen width.
        dialog!!.setCancelable(true)
        val window = dialog!!.window
        val p = window!!.attributes
        p.height = WindowManager.LayoutParams.WRAP_CONTENT
        p.width = WindowManager.LayoutParams.MATCH_PARENT
        p.gravity = Gravity.BOTTOM
        dialog!!.window!!.attributes = p
        // Shows the dialog only for an Activity that is not finishing; for any other context the
        // dialog is returned unshown and the caller decides.
        if (context is Activity && !(context as Activity).isFinishing) {
            dialog!!.show()
        }
        return dialog
    }

    /**
     * Does no validation, so confirm passes whatever the field holds, including an empty string.
     */
    fun deviceNameResetDialog(supportSkin: Boolean = true, context: Context, name: String, listener: OnSingleEtDialogListener?): Dialog {
        val inflater = LayoutInflater.from(context)
        val customView = inflater.inflate(R.layout.ui_personal_dialog_reset_device_name, null)
        val etName = customView.findViewById(R.id.edit_device_name) as EditText
        etName.setText(name)
        // Uses the SVIP edit background only when supportSkin is true and SkinUtil.isSVIPMode() is
        // true; otherwise it uses the grey one.
        etName.background = if (supportSkin && SkinUtil.isSVIPMode()) SkinManager.getInstance().getDrawable(R.drawable.comm_white_10_round_edit_bg) else SkinManager.getInstance().getDrawable(R.drawable.comm_dynamic_grey_round_edit_bg)

        val dialog = DarkTipDialog.builder(context)
                .title(context.getString(R.string.ui_personal_edit_device_name))
                .customView(customView)
                .normalTitle()
                .selects(DarkCancelBtnBean(R.string.ui_common_cancel),DarkBtnBean(R.string.ui_personal_wifi_change))
                .click { dialog: Dialog, any: Int ->
                    when (any) {
                        R.string.ui_personal_wifi_change -> {
                            listener?.onConfirm(etName.text.toString())
                        }
                    }
                    dialog.dismiss()
                }.build()
        // Shown unconditionally, unlike the other two builders, which first check that the
        // Activity is not finishing.
        dialog.show()
        return dialog
    }

    /**
     * No text is prefilled, so the initial check below normally starts with confirm disabled.
     */
    fun feedBackDialog(context: Context, listener: OnSingleEtDialogListener?): Dialog {
        var dialog = Dialog(context!!, R.style.dialog_default)
        dialog.setContentView(R.layout.ui_personal_dialog_feedback)
        val etEditMsg = dialog.findViewById(R.id.edit_application_name) as EditText
        val tvConfirm = dialog!!.findViewById(R.id.dialog_qa_btn_ok) as Button
        ClickUtils.applySingleDebouncing(tvConfirm) {
            listener?.onConfirm(etEditMsg.text.toString())
            dialog.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        val tvCancel = dialog.findViewById(R.id.dialog_qa_btn_cancel) as View
        tvCancel.setOnClickListener {
            dialog.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Enabled only for 1 to 30 characters, counted as UTF‑16 units; a 31‑character message
        // disables confirm until it is shortened.
        if (TextUtils.isEmpty(etEditMsg.text.toString())||etEditMsg.text.length > 30){
            tvConfirm.isEnabled = false
            tvConfirm.setTextColor(ContextCompat.getColor(context, R.color.color_text_black_3))
        }else{
            tvConfirm.isEnabled = true
            tvConfirm.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
        }
        etEditMsg.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after:Int){

            }
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count:Int){

            }
            override fun afterTextChanged(editable: Editable){
                //在文本发生改变后的动作
                if (TextUtils.isEmpty(etEditMsg.text.toString())||etEditMsg.text.length > 30){
                    tvConfirm.isEnabled = false
                    tvConfirm.setTextColor(ContextCompat.getColor(context, R.color.color_text_black_3))
                }else{
                    tvConfirm.isEnabled = true
                    tvConfirm.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
                }
            }
        })
        dialog!!.setCancelable(true)
        val window = dialog!!.window
        val p = window!!.attributes
        p.height = WindowManager.LayoutParams.WRAP_CONTENT
        p.width = WindowManager.LayoutParams.MATCH_PARENT
        p.gravity = Gravity.BOTTOM
        dialog!!.window!!.attributes = p
        if (context is Activity && !(context as Activity).isFinishing) {
            dialog!!.show()
        }
        return dialog
    }

    // Password must be 8 to 62 printable ASCII characters
    internal fun isWifiPwdValid(pwd:String):Boolean{
        with(pwd){
            // The character class runs from '!' to '~', so "password1" (9 characters) passes,
            // while "pass word" fails because a space sits just below '!'.
            return length in 8..62 && matches(Regex("^[!-~]*$"))
        }
    }

    /**
     * Receives the name first and the password second, in the order the confirm handler reads the
     * two fields.
     */
    public interface OnEtDialogListener {
        fun onConfirm(wifiName:String,wifiPwd:String)
    }

    /**
     * Used by both the rename and feedback dialogs to receive the single field's text.
     */
    interface OnSingleEtDialogListener {
        fun onConfirm(msg: String)
    }
}
