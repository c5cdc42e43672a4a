/*
 * Runs the phone verification-code step that registration and password reset share. Intent extras
 * fill the public country code, phone and type fields, which ResendCodeSpan also reads when it
 * resends a code. A countdown seeded from a stored timestamp starts when the screen opens and
 * again after each successful resend. Submitting sends the typed code to
 * VerificationCodeViewModel, whose LiveData results choose the next step: ResetPasswordActivity
 * for a reset, and for registration either a bottom sheet confirming the one country found or an
 * area-selection screen. Registration and login results observed later end the flow by handing off
 * to the device guide.
 */
package com.ixvonia.ui.login.register

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ixvonia.connect.databinding.LoginActivityVerificationCodeBinding
import com.ixvonia.connect.databinding.LoginDialogContrySelectTipsBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.utils.ActivityUtils
import com.ixvonia.sdk.common.utils.KVUtils
import com.ixvonia.sdk.utils.KeyboardUtils
import com.ixvonia.sdk.utils.Utils
import com.ixvonia.ui.common.afterTextChanged
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.login.resetpassword.ResetPasswordActivity
import com.lanrotor.lansatra.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VerificationCodeActivity : CommonActivity() {
    /**
     * Public so that ResendCodeSpan calls resendVerCode on the same view model whose LiveData this
     * screen observes.
     */
    val viewModel: VerificationCodeViewModel by viewModels()
    val binding by lazy { LoginActivityVerificationCodeBinding.inflate(layoutInflater) }

    companion object {
        const val SELECT_COUNTRY_CODE = 1000
    }

    /**
     * Filled from the intent in initArgs, then read by ResendCodeSpan and passed to each view
     * model call and follow-up screen.
     */
    var countryCode: String? = null
    var phoneNumber: String? = null
    var password: String? = null
    /**
     * Defaults to 1 when the extra is absent, and only the values 1 and 2 lead anywhere in the
     * check-result handler below.
     */
    var vercodeBusinessType = 0

    private var timeCountDownTimer: CountDownTimer? = null

    /**
     * One inflated layout is reused by each MessageCollectsDialog this activity creates, so every
     * new dialog must first detach it from the previous one.
     */
    private val bindingLoginDialogCountrySelectTips by lazy {
        LoginDialogContrySelectTipsBinding.inflate(layoutInflater)
    }

    override fun bindingLayout(): View {
        return binding.root
    }

    override fun bindViewModel(): BaseViewModel {
        return viewModel
    }

    override fun initArgs(intent: Intent): Boolean {
        countryCode = intent.getStringExtra("countryCode")
        phoneNumber = intent.getStringExtra("account")
        password = intent.getStringExtra("password")
        //1 注册 2 重置
        vercodeBusinessType = intent.getIntExtra("selectCountryBusinessType", 1)
        // Returns false when either the country code or the phone number is null or empty.
        return !(countryCode.isNullOrEmpty() || phoneNumber.isNullOrEmpty())
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        // The number is wrapped in Unicode left-to-right embedding and pop-directional-formatting
        // marks, so that "+code number" keeps its order inside right-to-left text.
        binding.tvSentTips.text = getString(
            R.string.ui_login_already_send_to,
            "\u202a+${countryCode} ${phoneNumber}\u202c"
        )
        initTimeCounter()
        checkBtnStatus()
        // The button is enabled only while the field holds text (see checkBtnStatus), and the
        // keyboard is hidden after the check is requested.
        binding.btnSubmit?.setOnClickListener {
            viewModel.checkVerCode(
                countryCode,
                phoneNumber,
                vercodeBusinessType,
                binding.etCode.text.toString()
            )
            KeyboardUtils.hideSoftInput(this@VerificationCodeActivity)
        }

        if (vercodeBusinessType == 1) {
            setHeadline(R.string.ui_login_new_account_register)
        } else {
            setHeadline(R.string.ui_login_retrieve_password)
        }

        binding.etCode.afterTextChanged {
            checkBtnStatus()
        }
    }

    /**
     * Changes the button only when its state disagrees with the field: empty text disables it and
     * any text enables it. Repeated calls from afterTextChanged therefore do nothing when the
     * state already matches.
     */
    private fun checkBtnStatus() {
        val isCodeEmpty = binding.etCode.text.toString().isEmpty()
        if (binding.btnSubmit.isEnabled && isCodeEmpty) {
            binding.btnSubmit.isEnabled = false
        } else if (!binding.btnSubmit.isEnabled && !isCodeEmpty) {
            binding.btnSubmit.isEnabled = true
        }
    }

    /**
     * Resumes the resend wait from the stored timestamp instead of always restarting at a full
     * minute. For example, a stamp 15000 ms old gives 60000 - 15000 = 45000 ms, while a missing
     * stamp (0) or one a minute old or older gives the full 60000 ms.
     */
    private fun initTimeCounter() {
        var time = KVUtils.instance.getLong("verCode_time_stamp", 0)
        val spaceTime = System.currentTimeMillis() - time
        if (spaceTime < 60000) {
            time = if (spaceTime < 60000) 60000 - spaceTime else 60000
        } else {
            time = 60000
        }
        var tip = getString(R.string.comm_resend)
        var oriTip = getString(R.string.ui_login_no_receive_code)
        // TimeCounter receives the remaining time, this activity and the two strings, and it is
        // kept in a field so that onDestroy can cancel it.
        timeCountDownTimer = TimeCounter(time, this, oriTip, tip).also { it.start() }
    }

    override fun initData() {
        // Only a successful resend restarts the countdown; a failed resend leaves the current one
        // as it is.
        viewModel.resendVerCodeState.observe(this) { result ->
            if (result.result) {
                initTimeCounter()
            }
        }

        viewModel.checkdVerCodeState.observe(this) { result ->
            if (result != null && result.result) {
                when (vercodeBusinessType) {
                    1 -> {
                        // The registration path depends on how many country records the query
                        // returns.
                        viewModel.queryCountry { list ->
                            ULog.d("register with phone , queryCountry size = ${list?.size}")
                            // Exactly one record lets the user confirm it in a dialog, while a
                            // null, empty or multi-record list goes to SelectPermanentAreaActivity
                            // so the user can pick one.
                            if (list?.size == 1) {
                                val queryCountryRecordBean = list.first()
                                // Launched on Main so the dialog is built and shown on the UI
                                // thread, whatever thread runs the callback.
                                lifecycleScope.launch(Dispatchers.Main) {
                                    MessageCollectsDialog(
                                        mContext, countryCode,
                                        phoneNumber, password,
                                        result.verCode,
                                        queryCountryRecordBean.iso2,
                                        queryCountryRecordBean.countryName
                                    ).show()
                                }
                            } else {
                                val bundle = Bundle()
                                bundle.putString("countryCode", countryCode)
                                bundle.putString("account", phoneNumber)
                                bundle.putString("password", password)
                                bundle.putString("verificationCode", result.verCode)
                                // This tag matches the registerType that the registerState
                                // observer below checks for.
                                bundle.putString("register_type", "register_bt_phone")
                                ActivityUtils.startActivity(
                                    bundle,
                                    SelectPermanentAreaActivity::class.java
                                )
                            }
                        }
                    }
                    2 -> {
                        val bundle = Bundle()
                        bundle.putString("countryCode", countryCode)
                        bundle.putString("account", phoneNumber)
                        bundle.putString("verificationCode", result.verCode)
                        ActivityUtils.startActivity(bundle, ResetPasswordActivity::class.java)
                    }
                }
            } else if (result.resultCode == "01020108") {
                // Only this result code shows the server message as a toast; any other failure
                // shows nothing from this screen.
                result.message?.let {
                    toast(it)
                }
            }
        }

        viewModel.registerState.observe(this) {
            // Results carrying any other registerType, or a failed result, are ignored by this
            // screen.
            if (it != null && it.result && "register_bt_phone" == it.registerType) {
                lifecycleScope.launch(Dispatchers.IO) {
                    viewModel.handleRegisterResult(this@VerificationCodeActivity, it)
                }
            }
        }

        viewModel.loginResult.observe(this) {
            ULog.i("ConfirmRegisterActivity register and login success")
            // A failed login result is only logged and does not navigate anywhere.
            if (it.result) {
                MyApplication.instance.backgroundManager.toDeviceGuide()
            }
        }
    }

    override fun doBusiness() {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops the counter, which was handed this activity, from running on after the
        // screen is gone.
        timeCountDownTimer?.cancel()
        timeCountDownTimer = null
        if (KeyboardUtils.isSoftInputVisible(this)) {
            KeyboardUtils.hideSoftInput(this)
        }
    }


    /**
     * A bottom sheet that asks the user to confirm the single country the query found. Done
     * dismisses it and registers the phone account with that country's iso2, while Cancel only
     * dismisses it. As an inner class, it uses the activity's shared layout binding and view
     * model.
     */
    inner class MessageCollectsDialog(
        context: Context,
        countryCode: String?,
        account: String?,
        password: String?,
        verCode: String?,
        iso2: String?,
        country: String?
    ) :
        BottomSheetDialog(context) {

        /**
         * A View can have only one parent, so the shared root is removed from the dialog that used
         * it before; without this, setContentView would throw.
         */
        init {
            (bindingLoginDialogCountrySelectTips.root.parent as? ViewGroup)
                ?.removeView(bindingLoginDialogCountrySelectTips.root)
            setContentView(bindingLoginDialogCountrySelectTips.root.apply {
                val content = findViewById<TextView>(R.id.tvContent)
                // A missing country name is logged and shown as an empty placeholder rather than
                // stopping the dialog.
                if (country.isNullOrEmpty()) {
                    ULog.w("query countryName is null or empty")
                }
                content.text =
                    context.resources.getString(
                        R.string.ui_login_select_register_place_tips_content,
                        country ?: ""
                    )
            })
            // 将背景设置为透明
            delegate.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.setBackgroundColor(
                Utils.getApp().resources.getColor(R.color.color_transparent)
            )
            bindingLoginDialogCountrySelectTips.mTvCancel.setOnClickListener {
                dismiss()
            }

            bindingLoginDialogCountrySelectTips.mTvDone.setOnClickListener {
                ULog.d("VerificationCodeActivity MessageCollectsDialog Done")
                dismiss()
                // Registers with the values captured when the dialog was built, including the
                // verification code from the successful check.
                viewModel.registerWithPhone(
                    countryCode,
                    account,
                    password,
                    verCode,
                    iso2
                )
            }
        }
    }
}
