/*
 * Shows the screen after an email was sent, for either a new registration or a forgotten password,
 * chosen by an intent extra. initArgs reads the extras, initView sets the texts for that type and
 * starts a one-minute countdown, and when the countdown ends the tip becomes a clickable resend
 * link. doBusiness wires the two buttons and observes the view model: a successful resend restarts
 * the countdown, and a login result shows a dialog that closes one second later. onDestroy cancels
 * both timers.
 */
package com.ixvonia.ui.login.register

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.activity.viewModels
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.ixvonia.connect.databinding.LoginActivityAlreadySendEmailBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.utils.ActivityUtils
import com.ixvonia.sdk.common.utils.KVUtils
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.skin.SkinManager
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.SpanUtils
import com.ixvonia.ui.login.login.LoginWithEmailActivity
import com.lanrotor.lansatra.R
import java.util.Timer
import java.util.TimerTask

/**
 * 已经发送邮件页面
 * 根据传入的参数判断是注册成功还是忘记密码已发送邮件
 */
class AlreadySendEmailActivity : CommonActivity() {
    private val binding: LoginActivityAlreadySendEmailBinding by lazy { LoginActivityAlreadySendEmailBinding.inflate(layoutInflater) }
    private val viewModel: AlreadySendEmailViewModel by viewModels()
    /**
     * Compared against the two companion constants; it decides the texts, the button actions and
     * the back behaviour.
     */
    var emailActivationType: String? = null
    var email: String? = null
    /**
     * Read only in the new-register flow, where it is used to log in after the user verifies.
     */
    private var password: String? = null
    private  var timeCountDownTimer: CountDownTimer? = null
    /**
     * Created on the first login result and then reused for later ones; it is cancelled in
     * onDestroy.
     */
    private var loginTimer: Timer? = null
    var customerId: String? = null

    // 新注册还是忘记密码
    companion object {
        const val EMAIL_ACTIVATION_TYPE_NEW_REGISTER = "email_new_register"
        const val EMAIL_ACTIVATION_TYPE_FORGOT_PASSWORD = "email_forgot_password"
    }

    override fun bindingLayout(): View? {
        return binding.root
    }

    override fun bindViewModel(): AlreadySendEmailViewModel? {
        return viewModel
    }

    override fun initArgs(intent: Intent): Boolean {
        emailActivationType = intent.getStringExtra("email_Activation_Type")
        email = intent.getStringExtra("account")
        password = intent.getStringExtra("password")
        customerId = intent.getStringExtra("customerId")
        // The result is true only when the type extra is present and non-empty; the other extras
        // may be null.
        return emailActivationType?.isNotEmpty() == true
    }

    override fun initData() {

    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        // If the type matches neither constant, both branches are skipped and the texts stay as
        // laid out, but the countdown still starts.
        if (emailActivationType == EMAIL_ACTIVATION_TYPE_NEW_REGISTER) {
            setHeadline(R.string.ui_login_new_account_register)
            binding.tvAlreadySendEmailContent.text =
                getString(R.string.ui_login_already_send_email_reg, email)
            binding.btnAlreadyReset.text = getString(R.string.ui_login_I_have_verified)
            binding.btnOpenEmail.setText(getString(R.string.ui_login_open_email))
        } else if (emailActivationType == EMAIL_ACTIVATION_TYPE_FORGOT_PASSWORD) {
            setHeadline(R.string.ui_login_retrieve_password)
            binding.tvAlreadySendEmailContent.text =
                getString(R.string.ui_login_already_send_email, email)
            binding.btnAlreadyReset.text = getText(R.string.ui_login_already_reset)
            binding.btnOpenEmail.setText(getString(R.string.ui_login_reset_now))
            // In the forgot-password flow the open-email button is hidden, so only the
            // already-reset button is usable.
            binding.btnOpenEmail.visibility = View.GONE
        }
        initTimeCounter()
    }

    /**
     * 初始化计时器
     */
    private fun initTimeCounter() {
        // This method only reads the stored timestamp. With the default 0, the offset is huge and
        // the full 60 seconds is used.
        var time = KVUtils.getInstance().getLong("ACTIVATE_EMAIL_TIME_STAMP", 0)
        val currentTime = System.currentTimeMillis()
        var countDown = 60 * 1000.toLong()
        val leftTime: Long = 60 * 1000
        val offsetTime = currentTime - time
        // Example: a timestamp taken 20 s ago gives an offset of 20000 ms, so the countdown is
        // 60000 - 20000 = 40000 ms. An offset of 60000 ms or more keeps the full 60000 ms.
        if (offsetTime < leftTime) {
            countDown = leftTime - offsetTime
        }
        var text = getString(R.string.ui_login_donot_receive_email)
        if (emailActivationType != EMAIL_ACTIVATION_TYPE_NEW_REGISTER) {
            text = getString(R.string.ui_login_donot_receive_pwd_email)
        }
        val resend = getString(R.string.comm_resend)
        timeCountDownTimer = object : CountDownTimer(countDown, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates the seconds, so 39999 ms left shows as "39s".
                SpanUtils.with(binding.tvTips)
                    .append(text)
                    .append(" (" + millisUntilFinished / 1000 + "s)")
                    .setForegroundColor(SkinManager.getInstance().getColor(R.color.colorAccent))
                    .create()
            }

            override fun onFinish() {
                SpanUtils.with(binding.tvTips)
                    .append(text)
                    .append(resend)
                    .setClickSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            // The resend link only exists after the countdown has finished, so it
                            // cannot be used while the timer runs.
                            viewModel.resendEmail(email,customerId,emailActivationType)
                            SensorsDataAutoTrackHelper.trackViewOnClick(widget)
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.color = SkinManager.getInstance().getColor(R.color.colorAccent)
                            ds.isUnderlineText = false
                        }
                    })
                    .setForegroundColor(SkinManager.getInstance().getColor(R.color.colorAccent))
                    .create()
            }
        }.start()
    }

    override fun doBusiness() {
        ClickUtils.applySingleDebouncing(binding.btnOpenEmail) {v->
            viewModel.openEmail()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        ClickUtils.applySingleDebouncing(binding.btnAlreadyReset) {v->
            when (emailActivationType) {
                EMAIL_ACTIVATION_TYPE_FORGOT_PASSWORD -> {
                    ActivityUtils.startActivity(this, LoginWithEmailActivity::class.java)
                }
                EMAIL_ACTIVATION_TYPE_NEW_REGISTER -> {
                    // The login runs only when both email and password are non-null; otherwise the
                    // click does nothing but the tracking.
                    email?.also { email ->
                        password?.also { password ->
                            viewModel.login(email, password)
                        }
                    }
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        viewModel.sendEmailResult.observe(this) { result ->
            if (result.result) {
                // This builds a new CountDownTimer in the field, replacing the one that has
                // already finished. It rereads the stored timestamp, so the new length depends on
                // that value.
                initTimeCounter()
            }
        }
        //新注册登录
        viewModel.loginResult.observe(this) { result ->
            ULog.d("${TAG} , register login result = $result")
            // The dialog is shown whatever the result; only a successful result moves on to the
            // device guide.
            val dialog = SuccessfulDialog.builder(this)
                .title(getString(R.string.ui_login_dialog_title))
                .build()
            dialog.show()
            val timer = loginTimer ?: Timer().also { loginTimer = it }
            // The task runs on the Timer's own thread after 1000 ms. It closes the dialog there
            // and then checks the result.
            timer.schedule(object : TimerTask() {
                override fun run() {
                    dialog.dismiss()
                    if (result.result) {
                        MyApplication.getInstance().backgroundManager.toDeviceGuide()
                    }
                }
            }, 1000)
        }
    }

    override fun back() {
        onBackPressedDispatcher.onBackPressed()
    }

    override fun onHandleBackPressed(): Boolean {
        // In the new-register flow, back opens the email login screen and returns true. Other
        // types return false.
        if (emailActivationType == EMAIL_ACTIVATION_TYPE_NEW_REGISTER) {
            ActivityUtils.startActivity(this, LoginWithEmailActivity::class.java)
            return true
        }
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops further ticks from writing to the view after destroy, and the
        // pending login task does not run.
        timeCountDownTimer?.cancel()
        timeCountDownTimer = null
        loginTimer?.cancel()
        loginTimer = null
    }
}
