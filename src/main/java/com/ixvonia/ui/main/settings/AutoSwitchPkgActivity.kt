/*
 * Shows one switch for the "auto_switch_package" setting, starting from the value stored in
 * KVUtils, and sends each tap through AutoSwitchPkgViewModel.saveAndUpdate. If saving fails, the
 * switch is set back to its previous position. If it succeeds, a toast is shown and successFlag
 * sets the saved value on the switch again. Pressing back returns the switch's current position to
 * the caller as the "isChecked" extra with RESULT_OK. viewModel stays null until bindViewModel
 * runs, so any click or observation before that does nothing.
 */
package com.ixvonia.ui.main.settings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.connect.databinding.MainSettingsAutoSwitchPackageBinding
import com.ixvonia.sdk.common.utils.KVUtils
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.lanrotor.lansatra.R

class AutoSwitchPkgActivity : CommonActivity() {

    private val bindingAutoSwitchPackage by lazy {
        MainSettingsAutoSwitchPackageBinding.inflate(
            layoutInflater
        )
    }

    override fun bindingLayout(): View {
        return bindingAutoSwitchPackage.root
    }

    private
    /**
     * Nullable and only set in bindViewModel, so every use goes through a safe call.
     */
    var viewModel: AutoSwitchPkgViewModel? = null
    override fun bindViewModel(): BaseViewModel {
        viewModel =
            ViewModelProviders.of(this)[AutoSwitchPkgViewModel::class.java]
        return viewModel as AutoSwitchPkgViewModel
    }

    override fun initView(save: Bundle?, contentView: View?) {
        setHeadline(R.string.ui_main_setting_switch_package_title)
        bindingAutoSwitchPackage.switchContent.message.text =
            getString(R.string.ui_main_setting_switch_package)
        bindingAutoSwitchPackage.switchContent.hint.text =
            getString(R.string.ui_main_setting_switch_package_tips)
        // The default is false when the key has never been written.
        bindingAutoSwitchPackage.switchContent.buttonSwitch.isChecked =
            KVUtils.getInstance().getBoolean("auto_switch_package", false)
        bindingAutoSwitchPackage.switchContent.buttonSwitch.setOnClickListener {
            clickButtonSwitch()
        }
    }

    override fun initData() {

    }

    private fun clickButtonSwitch() {
        // This value is sent as the requested state. On error the switch is set to its negation,
        // so a request for true goes back to false.
        val open = bindingAutoSwitchPackage.switchContent.buttonSwitch.isChecked
        viewModel?.saveAndUpdate(open, success = {
            showToast(R.string.ui_main_opera_success)
        }, error = {
            bindingAutoSwitchPackage.switchContent.buttonSwitch.isChecked = !open
            viewModel?.error(it)
        })
    }

    /**
     * The result carries whatever the switch shows now, which is the last confirmed value once any
     * failed save has reverted it.
     */
    override fun onHandleBackPressed(): Boolean {
        val open = bindingAutoSwitchPackage.switchContent.buttonSwitch.isChecked
        val intent = Intent()
        intent.putExtra("isChecked", open)
        setResult(Activity.RESULT_OK, intent)
        return false
    }

    override fun doBusiness() {
        // The view model posts the saved value from its IO coroutine, and observing it here
        // applies that value to the switch on the main thread.
        viewModel?.successFlag?.observe(this) {
            bindingAutoSwitchPackage.switchContent.buttonSwitch.isChecked = it
        }
    }
}
