/*
 * Settings screen with a single switch for receiving notifications, stored under "receive_notify"
 * and shown on by default. Turning the switch on saves at once, while turning it off first asks
 * for confirmation in a dialog. A save always sends both flags: notify comes from the switch and
 * email from the stored "receive_email" value. A failed save puts the switch back and hands the
 * error to the view model. On back, the switch state is returned to the caller.
 */
package com.ixvonia.ui.main.settings

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import com.ixvonia.connect.databinding.MainSettingsReceiveNotifyBinding
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.dialog.tip.BtnBean
import com.ixvonia.ui.common.dialog.tip.TipDialog
import com.ixvonia.ui.common.dialog.tip.WithrawCancelThemeBtnBean
import com.lanrotor.lansatra.R

class ReceiveNotify : CommonActivity() {

    /**
     * Assigned in bindViewModel. Every later use is null-safe, so any call made before that point
     * is skipped.
     */
    private var viewModel: ReceiveNotifyAndEmailViewModel? = null

    private val bindingMainSettingsReceiveNotify: MainSettingsReceiveNotifyBinding by lazy {
        MainSettingsReceiveNotifyBinding.inflate(layoutInflater)
    }

    override fun bindingLayout(): View {
        return bindingMainSettingsReceiveNotify.root
    }

    override fun bindViewModel(): BaseViewModel {
        viewModel = ViewModelProviders.of(this).get(ReceiveNotifyAndEmailViewModel::class.java)
        return viewModel!!
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        setHeadline(R.string.ui_main_setting_receive_notify_title)
        bindingMainSettingsReceiveNotify.receiveNotify.message.text = getString(R.string.ui_main_setting_receive_notify)
        // Comparing with true leaves the switch off when the view model is still null.
        bindingMainSettingsReceiveNotify.receiveNotify.buttonSwitch.isChecked = viewModel?.getItemState("receive_notify", true) == true
        bindingMainSettingsReceiveNotify.receiveNotify.buttonSwitch.setOnClickListener {
            clickButtonSwitch()
        }
    }

    override fun initData() {
    }

    override fun doBusiness() {
    }

    private fun clickButtonSwitch() {
        // Read as the state the user just chose by clicking, which decides between saving now and
        // asking first.
        var isChecked = bindingMainSettingsReceiveNotify.receiveNotify.buttonSwitch.isChecked
        if (isChecked) {
            setChecked(isChecked)
        } else {
            showConfirmDialog()
        }
    }

    private fun showConfirmDialog() {
        TipDialog.builder(this)
            .title(getString(R.string.ui_main_close_confirm))
            .content(getString(R.string.ui_main_close_confirm_tip))
            .selects(
                WithrawCancelThemeBtnBean(R.string.ui_common_cancel),
                BtnBean(R.string.ui_main_receive_close, R.color.color_red)
            )
            .click { dialog, buttonId ->
                when (buttonId) {
                    // Cancel restores the switch to on, because the click had already turned it
                    // off, and nothing is saved.
                    R.string.ui_common_cancel -> bindingMainSettingsReceiveNotify.receiveNotify.buttonSwitch.isChecked = true
                    R.string.ui_main_receive_close -> setChecked(false)
                }
                dialog.dismiss()
            }
            .build().show()
    }

    private fun setChecked(isChecked: Boolean) {
        // For example, switching off while "receive_email" is stored as "true" sends "false" and
        // "true". An unset email value sends "false".
        viewModel?.saveAndUpdate(isChecked.toString(), (viewModel?.getItemState("receive_email", false) == true)
            .toString()) {
            // The error callback sets the switch back to its state before this save, then error()
            // dismisses loading and processes the failure.
            bindingMainSettingsReceiveNotify.receiveNotify.buttonSwitch.isChecked = !isChecked
            viewModel?.error(it)
        }
    }

    override fun onHandleBackPressed(): Boolean {
        val isChecked = bindingMainSettingsReceiveNotify.receiveNotify.buttonSwitch.isChecked
        val intent = Intent()
        intent.putExtra("isChecked", isChecked)
        // The caller reads the final switch from the "isChecked" extra under result code 10701.
        setResult(10701, intent)
        return false
    }
}
