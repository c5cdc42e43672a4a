/*
 * Performs the reset-password request and the login that follows it for ResetPasswordActivity.
 * resetUserPassword drops blank input with only a log entry, then calls userRepository. On success
 * it shows a toast and posts a ResetPasswordState holding the country code, phone and new
 * password, which the activity passes back into loginWithPhone. loginWithPhone posts to the
 * inherited _loginResult on success and stores the login. For error code 1006 with either of two
 * service result codes, it runs risk control and calls itself again with the values returned.
 * Other errors go to commonProcessError or to a snackbar status.
 */
package com.ixvonia.ui.login.resetpassword

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.db.data.login.LoginBean
import com.ixvonia.sdk.db.data.user.UserBean
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.sdk.exception.ServiceException
import com.ixvonia.ui.common.base.view_status.SnackStatus
import com.ixvonia.ui.common.repository.LoginRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.login.BaseLoginAndRegisterViewModel
import com.ixvonia.ui.login.data.LoginResult
import com.ixvonia.ui.login.data.ResetPasswordState
import com.lanrotor.lansatra.R

/**
 * 重设密码界面视图控制器
 */
class ResetPasswordViewModel : BaseLoginAndRegisterViewModel() {

    /**
     * Posted only after a successful reset, because failures go through commonProcessError and
     * leave this value unchanged.
     */
    private val _resetPasswordState = MutableLiveData<ResetPasswordState>()
    val resetPasswordState: LiveData<ResetPasswordState> = _resetPasswordState


    override fun start() {
    }

    /**
     * The arguments are checked in order, and the first blank one ends the call with an error log
     * and no posted state. A missing verCode, for example, gives the screen no visible feedback.
     */
    fun resetUserPassword(countryCode: String?, phone: String?, password: String?, verCode: String?) {
        if (countryCode.isNullOrBlank()) {
            ULog.e("ResetPasswordViewModel resetUerPassword error countryCode is null or empty")
            return
        }
        if (phone.isNullOrBlank()) {
            ULog.e("ResetPasswordViewModel resetUerPassword error phone is null or empty")
            return
        }
        if (password.isNullOrBlank()) {
            ULog.e("ResetPasswordViewModel resetUerPassword error password is null or empty")
            return
        }
        if (verCode.isNullOrBlank()) {
            ULog.e("ResetPasswordViewModel resetUerPassword error verCode is null or empty")
            return
        }
        userRepository.resetUserPassword(countryCode, phone, password, verCode, {
            ULog.i("ResetPasswordViewModel resetPassword success")
            showToast(R.string.ui_common_reset_password_succed)
            // postValue delivers to observers on the main thread whatever thread the callback runs
            // on. The LoginBean carries the country code, phone and password that the activity
            // later logs in with.
            _resetPasswordState.postValue(ResetPasswordState(true, loginInfo = LoginBean(null, countryCode, phone, password, 1)))
        }, {
            commonProcessError(it)
        })
    }

    /**
     * randomId and randomCode are null on the first attempt. The risk-control retry supplies the
     * validate and code values it receives in their place.
     */
    fun loginWithPhone(countryCode: String?, phone: String, password: String, randomId: String? = null, randomCode: String? = null) {
        if (countryCode.isNullOrBlank()) {
            ULog.e("ResetPasswordViewModel loginWithPhone error countryCode is null or empty")
            return
        }
        // On success, the result is posted before LoginRepository stores the credentials and VIP
        // info is queried. The UserBean argument itself is not used.
        val onSucceed = { userBean: UserBean? ->
            ULog.i("Login with Phone success")
            _loginResult.postValue(LoginResult(true))
            LoginRepository().setLogin(countryCode, phone, password, 1)
            UserRepository().queryUserVipInfo()
        }
        val onError: (ResponseThrowable?) -> Unit = { errorInfo ->
            ULog.e("Login with Phone error,errorCode = ${errorInfo?.code} , errorMsg = ${errorInfo?.msg}")
            if (errorInfo?.code == 1006) {
                val resultCode = (errorInfo.cause as ServiceException).resultCode
                // The log marks these two result codes as a risk-control trigger. Verification
                // then reenters loginWithPhone with the new random values, so another such
                // response starts verification again.
                if (resultCode == "00000046" || resultCode == "01131040") {
                    ULog.i("ResetPasswordViewModel login With Phone 触发风控，需要进行验证。")
                    handleRiskControl(errorInfo, false, { validate, code ->
                        loginWithPhone(countryCode, phone, password, validate, code)
                    }) {
                        commonProcessError(it)
                    }
                } else {
                    commonProcessError(errorInfo)
                }
            } else {
                // Errors other than 1006 only show their message as a snackbar, and a null error
                // or null message shows nothing.
                errorInfo?.msg?.let {
                    status.postValue(SnackStatus(it, null))
                }
            }
        }
        // The phone number goes in as userCode, and loginType 1 matches the value passed to
        // setLogin and placed in the reset's LoginBean.
        userRepository.login(userCode = phone, password = password, countryCode = countryCode,
                loginType = 1, randomId = randomId, randomCode = randomCode, success = onSucceed, error = onError)
    }

}
