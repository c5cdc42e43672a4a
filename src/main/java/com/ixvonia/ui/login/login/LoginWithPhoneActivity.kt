/*
 * Drives a phone-number-and-password login screen. A debounced button press sends the country
 * code, account and password to the view model. The view model reports back through three observed
 * streams: form validation states, the login result, and saved login data used to prefill the
 * form. The country code field is first filled in initData from the SIM's country when a matching
 * entry exists, and a result from the country picker in onActivityResult can replace it. The login
 * button is enabled only while both text fields are non-empty, and this is rechecked on every text
 * change.
 */
package com.ixvonia.ui.login.login

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.textfield.TextInputEditText
import com.ixvonia.connect.databinding.ActivityLoginWithPhoneBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.utils.ActivityUtils
import com.ixvonia.sdk.utils.KeyboardUtils
import com.ixvonia.sdk.utils.RequestUtil
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.afterTextChanged
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.base.statistics.StatisticsManagerImpl
import com.ixvonia.ui.common.dialog.tip.WithrawCancelThemeBtnBean
import com.ixvonia.ui.common.dialog.tip.WithrawConfromThemeBtnBean
import com.ixvonia.ui.common.dialog.withraw.AgreeAuthDialog
import com.ixvonia.ui.common.getApp
import com.ixvonia.ui.common.repository.CountryRepository
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.login.country_code.CountryCodeActivity
import com.ixvonia.ui.login.resetpassword.RetrievePasswordActivity
import com.lanrotor.lansatra.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class LoginWithPhoneActivity : CommonActivity() {
    private val viewModel by viewModels<LoginWithPhoneViewModel>()

    /**
     * Resolved through binding on each access, so it always refers to the inflated layout's
     * password field.
     */
    private val etPassword: TextInputEditText
        get() = binding.clPasswordWrapper.editText

    /**
     * Inflated lazily on first access, which bindingLayout triggers when the base class asks for
     * the content view.
     */
    internal val binding: ActivityLoginWithPhoneBinding by lazy {
        ActivityLoginWithPhoneBinding.inflate(layoutInflater)
    }

    override fun bindingLayout(): View {
        return binding.root
    }

    override fun bindViewModel(): LoginWithPhoneViewModel {
        return viewModel
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        val phoneLogin = getString(R.string.ui_login_login_title)
        setHeadline(phoneLogin)

        // Run once before the listeners are attached so the button state matches whatever the
        // fields hold at start.
        checkBtnLoginState()
        binding.etAccount?.afterTextChanged {
            checkBtnLoginState()
        }
        etPassword.afterTextChanged {
            checkBtnLoginState()
        }

        // The picker's result comes back to onActivityResult under SELECT_COUNTRY_CODE.
        ClickUtils.applySingleDebouncing(binding.llCountryCode) {
            val intent = Intent(mContext, CountryCodeActivity::class.java)
            intent.putExtra("selectCountryBusinessType", 0)
            startActivityForResult(intent, SELECT_COUNTRY_CODE)
        }
        ClickUtils.applySingleDebouncing(binding.tvForgetPwd) {
            forgetPwd()
        }
        ClickUtils.applySingleDebouncing(binding.btnLogin) {
            loginWithPhone()
        }

    }

    private fun forgetPwd() {
        ULog.i("LoginActivity go to RetrievePasswordActivity")
        val bundle = Bundle()
        bundle.putInt("retrieveType", 1000)
        ActivityUtils.startActivity(bundle, RetrievePasswordActivity::class.java)


    }

    private fun loginWithPhone() {
        StatisticsManagerImpl().track("RegisterLoginButtonClickApp", JSONObject())
        // The field shows the code with a leading plus, for example "+44", while the view model is
        // given "44"; replace removes every plus in the text, not only the first.
        var countryCode = binding.tvCountryCode.text
        if (countryCode.startsWith("+")) {
            countryCode = countryCode.toString().replace("+", "");
        }
        // All three values are trimmed, and the outcome of validation arrives through
        // loginFormState rather than as a return value.
        viewModel.login(countryCode.toString().trim(),
            binding.etAccount.text.toString().trim(),
            etPassword.text.toString().trim())
        KeyboardUtils.hideSoftInput(this)
    }

    /**
     * The SIM lookup and the repository query run on the IO dispatcher, and only the final text
     * write switches back to Main.
     */
    override fun initData() {
        // 根据SIM卡国家获取国家码
        lifecycleScope.launch(Dispatchers.IO) {
            var selectCountryCode: String? = null
            val iso = RequestUtil.getSimCountryIso()
            if (iso != null) {
                // An unknown ISO or a country without a telprex leaves selectCountryCode null, so
                // the field keeps its current text.
                val countryTelprex = CountryRepository().countryByIso(iso)?.telprex
                selectCountryCode = countryTelprex
            }
            withContext(Dispatchers.Main) {
                if (selectCountryCode != null) {
                    // Written with a plus prefix, the same format that loginWithPhone strips
                    // before sending.
                    binding.tvCountryCode.text = "+${selectCountryCode}"
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun doBusiness() {
        // Each numeric state chooses a toast, a focus change, a dialog or a permission request;
        // any value without a branch passes through silently.
        viewModel.loginFormState.observe(this) { state ->
            var toastMsg: String? = null
            when (state.loginFormState) {
                // login_phone_is_not_conformity
                4 -> {
                    ULog.i("$TAG , login_phone_is_not_conformity")
                    toastMsg = getString(R.string.ui_login_please_enter_the_correct_phone_number)
                    binding.etAccount?.requestFocus()
                }
                // login_password_is_not_conformity
                2 -> {
                    ULog.i("$TAG , login_password_is_not_conformity")
                    toastMsg = getString(R.string.ui_login_password_unrule)
                    etPassword.requestFocus()
                }
                5 -> {
                    ULog.i("$TAG , login_countrycode_is_empty")
                    toastMsg = getString(R.string.ui_login_select_country_code)
                }

                // check data Legitimacy success
                0 -> {
                    ULog.i("$TAG , check data Legitimacy success")
                    KeyboardUtils.hideSoftInput(this)
                }
                6 -> {
                    // state.message carries the username the consent dialog reports back with.
                    ULog.i("$TAG , loging_user_not_agree_auth")
                    showAgreeAuthDialog(state.message)
                }
                // Asks for READ_PHONE_STATE so the phone-based login can proceed.
                7 -> {
                    ULog.i("$TAG , login_with_phone_state_permission")
                    requestRuntimePermission(
                        arrayOf(Manifest.permission.READ_PHONE_STATE),
                        {

                        },
                        {

                        })
                }
                // Shows the view model's own message text unchanged.
                9 -> {
                    toastMsg = state.message
                }
            }
            // A toast appears only when a branch set toastMsg, so states 0, 6 and 7 show none.
            toastMsg?.also {
                toast(it)
            }
        }


        viewModel.loginResult.observe(this) {loginResult ->
            ULog.d("$TAG , login with phone result = $loginResult")
            // On success the whole activity stack is cleared and home is opened; a failed result
            // is only logged here.
            if(loginResult.result){
                MyApplication.instance.backgroundManager.clearStackAndGotoHome()
            }

        }

        // loginData is nullable, so there may be nothing to observe; entries with any loginType
        // other than 1 are ignored.
        viewModel.loginData?.observe(this){
            //回填手机号登录信息
            if (it != null){
                if (it.loginType == 1){
                    binding.etAccount?.setText(it.account)
                    binding.tvCountryCode?.setText(it.countryCode)
                    // The country code tip is shown only when the saved code is non-empty.
                    if (it.countryCode?.isNotEmpty() == true){
                        binding.countryCodeTip.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK, such as the user backing out of the picker, are logged and
        // leave the field unchanged.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                SELECT_COUNTRY_CODE -> {
                    val selectCountryCode = data?.getStringExtra("countryCode")
                    ULog.i("LoginWithPhoneFragment onActivityResult selectCountryCode is $selectCountryCode")
                    if (!selectCountryCode.isNullOrEmpty()) {
                        // A code such as "44" gets the plus symbol string prepended, while one
                        // that already starts with "+" is shown as given.
                        if (!selectCountryCode.startsWith("+")) {
                            binding.tvCountryCode.text =
                                getString(R.string.ui_login_plus_symbol) + selectCountryCode
                        } else {
                            binding.tvCountryCode.text = selectCountryCode
                        }
                        if (!binding.tvCountryCode.text.isNullOrEmpty()){
                            binding.countryCodeTip.visibility = View.VISIBLE
                        }
                    }
                }
            }
        } else {
            ULog.e("LoginWithPhoneFragment onActivityResult error, requestCode = $requestCode, resultCode = $resultCode")
        }
    }

    companion object {
        /**
         * Request code that marks results from the country picker.
         */
        const val SELECT_COUNTRY_CODE = 1000
    }

    /**
     * Toggles the button only when its state must change. For example, an enabled button with an
     * empty password becomes disabled, and a disabled one with both fields filled becomes enabled.
     * The check uses raw length, so whitespace-only input counts as filled even though
     * loginWithPhone trims it.
     */
    private fun checkBtnLoginState() {
        // The tip text is reset on every call, including each keystroke.
        binding.tvTipsInfo.text = getString(R.string.ui_common_password_non_conformity)

        val phoneEmpty = binding.etAccount.text.toString().length == 0;
        val profEmpty = etPassword.getText().toString().length == 0;

        if (binding.btnLogin.isEnabled == true && (phoneEmpty || profEmpty)) {
            binding.btnLogin.isEnabled = false;
        } else if (binding.btnLogin.isEnabled == false && (phoneEmpty == false && profEmpty == false)) {
            binding.btnLogin.isEnabled = true;
        }
    }

    /**
     * An empty username is logged and no dialog is shown. Otherwise the non-cancelable dialog
     * passes the user's choice to setUserAgreeAuth, true for agree and false for cancel, and
     * closes itself after either button.
     */
    private fun showAgreeAuthDialog(username: String?) {
        lifecycleScope.launch(Dispatchers.Main) {
            if (username.isNullOrEmpty()) {
                ULog.e("showAgreeAuthDialog error , username is null or empty")
                return@launch
            }

            val authDialog = AgreeAuthDialog.builder(this@LoginWithPhoneActivity)
            val configTitle = getApp().getString(R.string.ui_common_agree_auth_dialog_title)
            val configContent = ""
            authDialog.title(configTitle)
                .content(configContent)
                .selects(
                    WithrawCancelThemeBtnBean(R.string.ui_common_cancel),
                    WithrawConfromThemeBtnBean(R.string.ui_common_agree)
                ).cancelable(false)
                .click { dialog, _, id ->
                    if (id == R.string.ui_common_agree) {
                        viewModel.setUserAgreeAuth(username, true)
                        dialog.dismiss()
                    } else if (id == R.string.ui_common_cancel) {
                        viewModel.setUserAgreeAuth(username, false)
                        dialog.dismiss()
                    }
                }
                .build().show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The soft keyboard is hidden only if it is still visible as the activity goes away.
        if (KeyboardUtils.isSoftInputVisible(this)){
            KeyboardUtils.hideSoftInput(this)
        }
    }
}
