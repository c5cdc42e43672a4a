/*
 * Lets a user set a new password after verification and then logs in with it. initArgs reads the
 * country code, account and verification code from the intent, and the reset button validates the
 * typed password before passing all four values to the view model. When resetPasswordState reports
 * success, the activity calls loginWithPhone with the returned login info. When loginResult
 * reports success, it clears the back stack and shows home. Editing the password re-enables the
 * button and restores the tip color that a failed validation turned red.
 */
package com.ixvonia.ui.login.resetpassword

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.google.android.material.textfield.TextInputEditText
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.ixvonia.connect.databinding.LoginActivityResetPasswordBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.utils.KeyboardUtils
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.afterTextChanged
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.ifBothNotNull
import com.ixvonia.ui.common.skin.SkinManager
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.RegexUtils
import com.lanrotor.lansatra.R

/**
 * 重设密码页面
 */
class ResetPasswordActivity : CommonActivity() {

    /**
     * These three fields are filled from the intent in initArgs. Any of them may be null, in which
     * case the view model drops the reset with only a log entry.
     */
    private var countryCode: String? = null
    private var phoneNumber: String? = null
    private var verCode: String? = null
    /**
     * Scoped to this activity by viewModels(), and bindViewModel hands this same instance to the
     * base class.
     */
    private val viewModel: ResetPasswordViewModel by viewModels()

    private val binding by lazy {
        LoginActivityResetPasswordBinding.inflate(layoutInflater)
    }

    private val etPassword: TextInputEditText
        get() = binding.clPasswordWrapper.editText

    /**
     * Missing extras leave the fields null, and the base implementation's result is returned
     * unchanged.
     */
    override fun initArgs(intent: Intent): Boolean {
        countryCode = intent.getStringExtra("countryCode")
        phoneNumber = intent.getStringExtra("account")
        verCode = intent.getStringExtra("verificationCode")
        return super.initArgs(intent)
    }

    override fun initData() {
        // 重设密码后，需要使用新密码进行登录
        viewModel.resetPasswordState.observe(this) {
            if (it != null) {
                if (it.result) {
                    ULog.i("ResetPasswordActivity resetPassword success")
                    ifBothNotNull(it.loginInfo.account, it.loginInfo.pwd) { account, password ->
                        viewModel.loginWithPhone(it.loginInfo.countryCode, account, password)
                    }
                }
            }
        }
        viewModel.loginResult.observe(this) {
            // A null result or a false result does nothing, and the user stays on this page.
            if (it?.result == true) {
                ULog.i("ResetPasswordActivity login success")
                // 登录成功后，显示首页
                MyApplication.instance.backgroundManager.clearStackAndGotoHome()
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        setHeadline(R.string.ui_login_forget_password)
        // 输入框中文本变化时需要联动更新两个视图的状态
        etPassword.afterTextChanged {
            binding.tvTipsInfo.setTextColor(SkinManager.instance.getColor(R.color.color_text_black_2))
            binding.btnResetPassword.isEnabled = !it.isBlank()
        }
    }

    override fun doBusiness() {
        // Debounced so that rapid taps send one request. The trimmed password must pass
        // RegexUtils.isPassword; otherwise only the tip turns to the error color and no request is
        // sent.
        ClickUtils.applySingleDebouncing(binding.btnResetPassword) { view ->
            val pwd = etPassword.text.toString().trim()
            if (RegexUtils.isPassword(pwd)) {
                KeyboardUtils.hideSoftInput(this)
                viewModel.resetUserPassword(countryCode, phoneNumber, pwd, verCode)
            } else {
                binding.tvTipsInfo.setTextColor(SkinManager.instance.getColor(R.color.text_color_error))
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    override fun bindViewModel(): ResetPasswordViewModel {
        return viewModel
    }

    override fun bindingLayout(): View {
        return binding.root
    }


    override fun onDestroy() {
        super.onDestroy()
        // Hides the keyboard if it is still showing when the page is torn down.
        if (KeyboardUtils.isSoftInputVisible(this)) {
            KeyboardUtils.hideSoftInput(this)
        }
    }
}
