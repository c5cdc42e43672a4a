/*
 * Shows a screen for changing the password with an old-password field and a new-password field.
 * The submit button is enabled only while both trimmed fields are non-empty, and editing either
 * field hides the tips text. On submit, checkPassword on the new password decides what happens:
 * true shows the non-conformity tip, and anything else passes the old and new values to
 * modifyPassword. Any value posted to success shows a toast and finishes the activity.
 */
package com.ixvonia.ui.main.settings

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.textfield.TextInputEditText
import com.ixvonia.connect.databinding.MainSettingsPasswordBinding
import com.ixvonia.log.ULog
import com.ixvonia.ui.common.afterTextChanged
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.lanrotor.lansatra.R

class Password : CommonActivity(){
    private val binding by lazy { MainSettingsPasswordBinding.inflate(layoutInflater) }
    /**
     * These getters read the wrapper's editText each time they are used, and their callers assume
     * it is present.
     */
    private val etOldPassword: TextInputEditText? get() = binding.clOldPwdWrapper.editText
    private val etNewPassword: TextInputEditText? get() = binding.clNewPwdWrapper.editText

    override fun bindingLayout(): View {
        return binding.root
    }

    private var viewModel: PasswordViewModel? = null
    override fun bindViewModel(): BaseViewModel {
        viewModel = ViewModelProviders.of(this)[PasswordViewModel::class.java]
        return viewModel!!
    }

    override fun initView(save: Bundle?, contentView: View?) {
        setHeadline(R.string.ui_main_passwd)
        setButtonState()
        etOldPassword!!.afterTextChanged {
            setButtonState()
            binding.tvTipsInfo?.also { if(it.visibility == View.VISIBLE) binding.tvTipsInfo?.visibility = View.GONE}
        }
        etNewPassword!!.afterTextChanged {
            setButtonState()
            binding.tvTipsInfo?.also { if(it.visibility == View.VISIBLE) binding.tvTipsInfo?.visibility = View.GONE}

        }
        binding.btnSubmit.setOnClickListener {
            modifyPassword()
        }
    }

    private fun modifyPassword() {
        val etNewPassword = etNewPassword!!.text.toString().trim()
        val etOldPassword_str = etOldPassword!!.text.toString().trim()
        // A true result means the new password was rejected. If viewModel is null the comparison
        // is false, and the else branch's safe call does nothing.
        if (viewModel?.checkPassword(etNewPassword) == true) {
            ULog.i("checkPassword fail")
            binding.tvTipsInfo?.let {
                // The tip is only filled in while it is hidden. The text watchers hide it again on
                // the next edit.
                if(it.visibility == View.GONE) {
                    binding.tvTipsInfo?.text = getString(R.string.ui_common_password_non_conformity)
                    binding.tvTipsInfo?.visibility = View.VISIBLE
                }
            }
        }else
            viewModel?.modifyPassword(etOldPassword_str, etNewPassword)
    }

    /**
     * For example, an old value of "  " and a new value of "abc" trim to "" and "abc", so the
     * button stays disabled.
     */
    private fun setButtonState() {
        val oldPwd = etOldPassword!!.text.toString().trim()
        val newPwd = etNewPassword!!.text.toString().trim()
        val value = oldPwd.isNotEmpty() && newPwd.isNotEmpty()
        // The button is only changed when its state differs.
        if (binding.btnSubmit.isEnabled != value) {
            binding.btnSubmit.isEnabled = value
        }
    }

    override fun initData() {

    }

    override fun doBusiness() {
        // The posted value is ignored, so even a false value would show the toast. finish is
        // passed as the toast's callback.
        viewModel?.success?.observe(this, { event ->
                toast(R.string.ui_main_set_succeed) { finish() }
        })
    }
}
