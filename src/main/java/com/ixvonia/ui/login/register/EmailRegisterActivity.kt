/*
 * Second step of email registration. It takes the account and password from the launching intent,
 * shows the account, prefills the first password field with the password and asks for it again in
 * the second. Both fields drive the submit button's enabled state. On submit, the first password
 * must pass RegexUtils.isPassword and match the second. Then the account, password and a
 * "register_bt_email" register type are forwarded to SelectPermanentAreaActivity.
 */
package com.ixvonia.ui.login.register

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.ixvonia.connect.databinding.LoginActivityEmailRegisterBinding
import com.ixvonia.sdk.utils.ActivityUtils
import com.ixvonia.sdk.utils.KeyboardUtils
import com.ixvonia.ui.common.afterTextChanged
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.util.RegexUtils
import com.lanrotor.lansatra.R

class EmailRegisterActivity : CommonActivity() {
    private val binding by lazy {
        LoginActivityEmailRegisterBinding.inflate(
                layoutInflater
        )
    }
    private val viewModel by viewModels<VerificationCodeViewModel>()
    private var regEmail: String? = null
    private var password: String? = null


    override fun doBusiness() {

    }

    override fun bindingLayout(): View = binding.root
    override fun initData() {
    }

    override fun bindViewModel(): BaseViewModel? = viewModel

    private val etPwd1 get() = binding.clPwdWrapper1.editText
    private val etPwd2 get() = binding.clPwdWrapper2.editText


    /**
     * Returns false when either the "password" or "account" extra is null or empty, and true only
     * when both are present.
     */
    override fun initArgs(intent: Intent): Boolean {
        password = intent.getStringExtra("password")
        regEmail = intent.getStringExtra("account")
        if (password.isNullOrEmpty() || regEmail.isNullOrEmpty()) {
            return false
        }
        return true
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {

        setHeadline(R.string.ui_login_new_account_register)

        binding.tvEmail.text = regEmail
        etPwd1.setText(password)
        // Focus goes to the confirmation field because the first field is already filled.
        etPwd2.requestFocus()

        // Called once before the listeners are attached, so the button state reflects the
        // prefilled text.
        checkBtnStatus()

        binding.btnSubmit?.setOnClickListener { view ->
            checkPwd()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        etPwd1.afterTextChanged {
            checkBtnStatus()
        }
        etPwd2.afterTextChanged {
            checkBtnStatus()
        }
    }


    /**
     * The rule check runs before the match check, so a password that fails the rule is reported as
     * unruly even if both fields differ. The soft keyboard is hidden on every outcome.
     */
    private fun checkPwd() {

        if (!RegexUtils.isPassword(etPwd1.text.toString())) {
            toast(getString(R.string.ui_login_password_unrule));
        } else if (etPwd1.text.toString() != etPwd2.text.toString()) {
            toast(getString(R.string.ui_login_passwords_do_not_match));
        } else {
            val bundle = Bundle()
            bundle.putString("account", regEmail)
            bundle.putString("password", etPwd1.text.toString())
            bundle.putString("register_type", "register_bt_email")
            ActivityUtils.startActivity(bundle, SelectPermanentAreaActivity::class.java)
        }
        KeyboardUtils.hideSoftInput(this)
    }

    /**
     * The state changes only at the extremes: the button is disabled when both fields are empty
     * and enabled when both are filled. With exactly one field filled it keeps its current state;
     * for example, a prefilled first field and an empty second leave the initial state as it is.
     */
    private fun checkBtnStatus() {
        val isEmpty1 = etPwd1.text.toString().isEmpty()
        val isEmpty2 = etPwd2.text.toString().isEmpty()

        val isEnabled = binding.btnSubmit.isEnabled

        if (isEnabled && isEmpty1 && isEmpty2) {
            binding.btnSubmit.isEnabled = false
        } else if (!isEnabled && !isEmpty1 && !isEmpty2) {
            binding.btnSubmit.isEnabled = true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The keyboard is hidden on destroy only when it is currently showing.
        if (KeyboardUtils.isSoftInputVisible(this))
            KeyboardUtils.hideSoftInput(this)
    }
}
