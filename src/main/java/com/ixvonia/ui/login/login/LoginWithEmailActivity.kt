/*
 * Runs the email-and-password login screen and reacts to the results the view model posts back.
 * Edits to either field re-check the login button, and a debounced click sends both trimmed values
 * to the view model. doBusiness observes the view model's LiveData: form-state codes move focus,
 * show toasts, request a permission or ask for consent; a successful login goes home. A successful
 * email registration triggers an activation email, and success there opens
 * AlreadySendEmailActivity. When the view model posts new register info, a bottom sheet offers
 * registration in the named country and, on confirm, calls registerWithEmail.
 */
package com.ixvonia.ui.login.login

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText
import com.ixvonia.connect.databinding.ActivityLoginWithEmailBinding
import com.ixvonia.connect.databinding.LoginDialogContrySelectTipsBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.utils.ActivityUtils
import com.ixvonia.sdk.utils.KeyboardUtils
import com.ixvonia.sdk.utils.Utils
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.afterTextChanged
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.base.statistics.StatisticsManagerImpl
import com.ixvonia.ui.common.dialog.tip.WithrawCancelThemeBtnBean
import com.ixvonia.ui.common.dialog.tip.WithrawConfromThemeBtnBean
import com.ixvonia.ui.common.dialog.withraw.AgreeAuthDialog
import com.ixvonia.ui.common.getApp
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.login.data.RegisterInfo
import com.ixvonia.ui.login.register.AlreadySendEmailActivity
import com.ixvonia.ui.login.resetpassword.RetrievePasswordActivity
import com.lanrotor.lansatra.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class LoginWithEmailActivity : CommonActivity() {
    private val viewModel by viewModels<LoginWithEmailViewModel>()

    /**
     * Looked up through the password wrapper on every access rather than cached, so each use reads
     * the current view in the binding.
     */
    private val etPassword: TextInputEditText
        get() = bindingActivityLoginWithEmial.clPasswordWrapper.editText

    /**
     * Inflated once on first access; bindingLayout hands out its root, so every view touched here
     * belongs to this single instance.
     */
    private val bindingActivityLoginWithEmial by lazy {
        ActivityLoginWithEmailBinding.inflate(layoutInflater)
    }

    /**
     * Created once per activity and shared by every MessageCollectsDialog, so its root may still
     * be attached to an earlier dialog when a new one is built.
     */
    private val bindingLoginDialogCountrySelectTipsBinding by lazy {
        LoginDialogContrySelectTipsBinding.inflate(layoutInflater)
    }

    override fun bindingLayout(): View {
        return bindingActivityLoginWithEmial.root
    }

    override fun bindViewModel(): LoginWithEmailViewModel {
        return viewModel
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        setHeadline(R.string.ui_login_login_title)
        // Runs before any typing so the button starts disabled when both fields are empty.
        checkBtnLoginState()

        bindingActivityLoginWithEmial.etAccount.afterTextChanged {
            checkBtnLoginState()
        }

        etPassword.afterTextChanged {
            checkBtnLoginState()
        }

        // Debounced so a quick double tap starts only one login.
        ClickUtils.applySingleDebouncing(bindingActivityLoginWithEmial.btnLogin) {
            loginWithEmail()
        }

        ClickUtils.applySingleDebouncing(bindingActivityLoginWithEmial.tvForgetPwds) {
            forgetPwd()
        }
    }

    private fun forgetPwd() {
        ULog.i("LoginActivity go to RetrievePasswordActivity")
        val bundle = Bundle()
        bundle.putInt("retrieveType", 1001)
        ActivityUtils.startActivity(bundle, RetrievePasswordActivity::class.java)
    }


    /**
     * Both values are trimmed here, but the button check uses untrimmed text, so a field holding
     * only spaces enables the button yet is sent as an empty string.
     */
    private fun loginWithEmail() {
        StatisticsManagerImpl().track("RegisterLoginButtonClickApp", JSONObject())
        this.viewModel.login(
            bindingActivityLoginWithEmial.etAccount.text.toString().trim(),
            etPassword.text.toString().trim()
        )
        KeyboardUtils.hideSoftInput(this)
    }

    override fun initData() {
    }

    override fun doBusiness() {
        // Maps the state code to a toast text. Codes 1 and 2 focus the failing field; 7 requests
        // READ_PHONE_STATE with empty callbacks; 9 uses the server message; 6 opens the consent
        // dialog; 0 hides the keyboard. Any other code does nothing.
        this.viewModel.loginFormState.observe(this) {
            val loginState = it.loginFormState
            val message = when (loginState) {
                1 -> {
                    ULog.i("$TAG , login_email_is_not_conformity")
                    bindingActivityLoginWithEmial.etAccount.requestFocus()
                    getString(R.string.ui_main_please_input_correct_email)
                }
                2 -> {
                    ULog.i("$TAG , login_password_is_not_conformity")
                    etPassword.requestFocus()
                    getString(R.string.ui_login_password_unrule)
                }
                7 -> {
                    ULog.i("$TAG , login_with_phone_state_permission")
                    requestRuntimePermission(arrayOf(Manifest.permission.READ_PHONE_STATE), {

                    }, {

                    })
                    null
                }
                9 -> {
                    // The inner it shadows the form state, so the message passes through unchanged
                    // while focus moves to the password; a null message focuses without a toast.
                    it.message.also {
                        etPassword.requestFocus()
                    }
                }
                6 -> {
                     ULog.i("$TAG , loging_user_not_agree_auth")
                     showAgreeAuthDialog(it.message)
                     null
                }

                0 -> {
                    ULog.i("$TAG , check data Legitimacy success")
                    KeyboardUtils.hideSoftInput(this)
                    null
                }
                else -> {
                    null
                }
            }
            // Only codes 1, 2 and 9 can yield text, and a null message shows no toast.
            message?.let { msg ->
                toast(msg)
            }
        }

        // The observer is attached only if loginData is non-null at this point, and the account is
        // prefilled only for loginType 0.
        this.viewModel.loginData?.observe(this) {
            it?.let {
                if(it.loginType == 0) {
                    bindingActivityLoginWithEmial.etAccount.setText(it.account)
                }
            }
        }

        // A failed result is only logged, so the user stays on this screen.
        this.viewModel.loginResult.observe(this) {
            ULog.d("$TAG , login result = $it")
            if (it.result) {
                MyApplication.instance.backgroundManager.clearStackAndGotoHome()
            }
        }

        this.viewModel.registerState.observe(this) {
            // Only a successful registration of type register_bt_email sends the activation email,
            // using the registered account and the returned customerId.
            if (null != it && it.result && it.registerType == "register_bt_email") {
                this.viewModel.sendActivationEmail(it.registerInfo.account, it.customerId, "1", false)
            }
        }

        this.viewModel.newRegisterInfo.observe(this) {
            it?.let { newRegisterInfo ->
                lifecycleScope.launch(Dispatchers.Main) {
                    handleNewRegisterInfo(this@LoginWithEmailActivity, newRegisterInfo)
                }
            }
        }

        this.viewModel.sendEmailResult.observe(this) {
            if (it.result) {
                val bundle = Bundle()
                bundle.putString("email_Activation_Type", "email_new_register")
                bundle.putString("customerId", it.customerId)
                bundle.putString("account", it.email)
                // The password is read from the field at this moment, so any edit made since
                // registering is what gets passed on.
                bundle.putString("password", etPassword.text.toString().trim())
                ActivityUtils.startActivity(bundle, AlreadySendEmailActivity::class.java)
            }
        }
    }


    private fun checkBtnLoginState() {
        // The tip text is reset on every check, whatever the field contents.
        bindingActivityLoginWithEmial.tvTipsInfo.text = getString(R.string.ui_common_password_non_conformity)
        //未输入邮箱或未输入密码时,btnLogin不可用
        val emailIsNull = bindingActivityLoginWithEmial.etAccount.text.toString().isEmpty()
        val passwordIsNull = etPassword.text.toString().isEmpty()
        val btnLoginIsEnable = bindingActivityLoginWithEmial.btnLogin.isEnabled
        // The button is touched only when it must change. With email "a" and an empty password, an
        // enabled button is disabled; with both fields filled, a disabled button is enabled;
        // otherwise it is left alone.
        if (btnLoginIsEnable && (emailIsNull || passwordIsNull)) {
            bindingActivityLoginWithEmial.btnLogin.isEnabled = false
        } else if (!btnLoginIsEnable && !(emailIsNull || passwordIsNull)) {
            bindingActivityLoginWithEmial.btnLogin.isEnabled = true
        }
    }

    private fun showAgreeAuthDialog(username: String?) {
        lifecycleScope.launch(Dispatchers.Main) {
            // With no username there is nothing to record consent for, so the dialog is skipped
            // and only a log line is written.
            if (!username.isNullOrEmpty()) {
                // Not cancelable, so only the two buttons close it. Each reports true or false for
                // this username through setUserAgreeAuth before dismissing.
                AgreeAuthDialog.builder(this@LoginWithEmailActivity).title(getApp().getString(R.string.ui_common_agree_auth_dialog_title)).content("").selects(WithrawCancelThemeBtnBean(R.string.ui_common_cancel),
                                                                                                                                                                  WithrawConfromThemeBtnBean(R.string.ui_common_agree)).cancelable(false).click { dialog, view, hitId ->
                    if (hitId == R.string.ui_common_agree) {
                        this@LoginWithEmailActivity.viewModel.setUserAgreeAuth(username, true)
                        dialog.dismiss()
                    } else if (hitId == R.string.ui_common_cancel) {
                        this@LoginWithEmailActivity.viewModel.setUserAgreeAuth(username, false)
                        dialog.dismiss()
                    }
                }.build()
                    .show()
            }else {
                ULog.d("$TAG showAgreeAuthDialog username is null or empty")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hides the keyboard if it is still showing while the activity is torn down.
        if (KeyboardUtils.isSoftInputVisible(this)) {
            KeyboardUtils.hideSoftInput(this)
        }
    }

    /** Offers to register an email the server does not know yet, in the one register country. */
    private fun handleNewRegisterInfo(context: Context, registerInfo: RegisterInfo) {
        // A new dialog is built on each post, and every one reuses the shared dialog binding.
        MessageCollectsDialog(context, registerInfo.account, registerInfo.password, registerInfo.iso2, registerInfo.countryName).show()
    }

    /**
     * Inner class so it can reach the activity's shared dialog binding and its viewModel.
     */
    inner class MessageCollectsDialog(context: Context, account: String, password: String, iso2: String?, country: String?) : BottomSheetDialog(context) {

        init {
            val contentView = bindingLoginDialogCountrySelectTipsBinding.root
            (contentView.parent as? ViewGroup)?.removeView(contentView)
            setContentView(contentView)
            val tv_content = contentView.findViewById<TextView>(R.id.tvContent)
            // A null or empty country name is logged and formatted as an empty string, so the tip
            // text still builds.
            val text = if(country.isNullOrEmpty()) {
                ULog.w("query countryName is null or empty")
                ""
            } else {
                country
            }
            tv_content.setText(context.resources.getString(R.string.ui_login_select_register_place_tips_content,text))
            // Clears the bottom sheet container's background so only the content layout's own
            // background shows.
            delegate.findViewById<View>(R.id.design_bottom_sheet)?.setBackgroundColor(Utils.getApp().resources.getColor(R.color.color_transparent))
            //按钮点击事件
            ClickUtils.applyGlobalDebouncing(arrayOf(bindingLoginDialogCountrySelectTipsBinding.mTvCancel, bindingLoginDialogCountrySelectTipsBinding.mTvDone)) {
                // Views are matched by identity against the shared binding. Cancel only dismisses;
                // Done dismisses, then registers with the account, password and iso2 given to the
                // constructor.
                when (it) {
                    bindingLoginDialogCountrySelectTipsBinding.mTvCancel -> {
                        dismiss()
                    }
                    bindingLoginDialogCountrySelectTipsBinding.mTvDone -> {
                        ULog.d("LoginWithEmailActivity MessageCollectsDialog Done")
                        dismiss()
                        viewModel.registerWithEmail(account, password, iso2)
                    }
                }
            }
        }
    }
}
