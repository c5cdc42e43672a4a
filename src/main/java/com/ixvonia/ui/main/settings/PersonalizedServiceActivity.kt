/*
 * Shows the personalized service setting as one switch and keeps it in step with
 * PersonalizedServiceViewModel. The stored state is read once in initView. A click sends the new
 * state to saveAndUpdate. The result comes back through the two callbacks and through successFlag,
 * which sets the switch last.
 */
package com.ixvonia.ui.main.settings

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.connect.databinding.MainSettingsAutoSwitchPackageBinding
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.lanrotor.lansatra.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PersonalizedServiceActivity : CommonActivity() {
    private val bindingAutoSwitch by lazy { MainSettingsAutoSwitchPackageBinding.inflate(layoutInflater) }

    private val viewModel: PersonalizedServiceViewModel by viewModels()
    override fun bindingLayout(): View {
        return bindingAutoSwitch.root
    }

    override fun bindViewModel(): BaseViewModel? {
        return viewModel
    }

    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        setHeadline(R.string.ui_main_personalized_service)
        bindingAutoSwitch.switchContent.message.text =
            getString(R.string.ui_main_personalized_service)
        bindingAutoSwitch.switchContent.hint.text =
            getString(R.string.ui_main_personalized_service_content)
        // getState is a suspend call that reads storage, so it runs on IO; the switch is a view
        // and can only be set back on Main.
        lifecycleScope.launch(Dispatchers.IO) {
            val loadState: Boolean = viewModel.getState()
            withContext(Dispatchers.Main) {
                bindingAutoSwitch.switchContent.buttonSwitch.isChecked = loadState
            }
        }
        bindingAutoSwitch.switchContent.buttonSwitch.setOnClickListener {
            clickButtonSwitch()
        }
    }

    private fun clickButtonSwitch() {
        // By the time the click listener runs, the switch has already toggled, so this is the
        // state the user asked for.
        val check: Boolean = bindingAutoSwitch.switchContent.buttonSwitch.isChecked
        viewModel.saveAndUpdate(check, {
            showToast(R.string.ui_main_opera_success)
        }, {
            // 提交失败时恢复开关状态
            bindingAutoSwitch.switchContent.buttonSwitch.isChecked = !check
            viewModel.error(it)
        })
    }

    override fun doBusiness() {
        // The view model posts this after each submit: the chosen value on success and its
        // opposite on failure, so the switch ends on the outcome of the request.
        viewModel.successFlag.observe(this) {
            bindingAutoSwitch.switchContent.buttonSwitch.isChecked = it
        }
    }
}
