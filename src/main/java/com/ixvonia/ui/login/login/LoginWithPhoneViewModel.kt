package com.ixvonia.ui.login.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixvonia.log.ULog
import com.ixvonia.sdk.common.utils.KVUtils
import com.ixvonia.sdk.db.data.login.LoginBean
import com.ixvonia.sdk.exception.ServiceException
import com.ixvonia.ui.common.base.view_status.SnackStatus
import com.ixvonia.ui.common.constants.SPKeyCode
import com.ixvonia.ui.common.util.RegexUtils
import com.ixvonia.ui.login.BaseLoginAndRegisterViewModel
import com.ixvonia.ui.login.data.LoginFormState

/**
 * Phone login. Input checks go out through loginFormState (0 passed, 2 bad password, 4 bad phone,
 * 5 no country code, 6 the account withdrew its authorization - message is the account, 9 server
 * message); the login itself through the inherited loginResult.
 */
class LoginWithPhoneViewModel : BaseLoginAndRegisterViewModel() {

    private val _loginFormState = MutableLiveData<LoginFormState>()
    val loginFormState: LiveData<LoginFormState> = _loginFormState

    /** The last stored login, used to prefill country code and phone. */
    val loginData: LiveData<LoginBean>? = loginRepository.createLoginLiveData()

    /** Country code, phone and password held back while the user is asked to authorize again. */
    private var pendingLogin: Triple<String, String, String>? = null

    fun login(countryCode: String, phone: String, password: String, randomId: String? = null, randomCode: String? = null) {
        if (countryCode.isEmpty()) {
            _loginFormState.postValue(LoginFormState(5))
            return
        }
        if (!RegexUtils.isPhone(phone)) {
            _loginFormState.postValue(LoginFormState(4))
            return
        }
        if (!RegexUtils.isPassword(password)) {
            _loginFormState.postValue(LoginFormState(2))
            return
        }
        if (!KVUtils.getInstance().getBoolean(SPKeyCode.KEY_WITHDRAW_AUTH + phone, true)) {
            pendingLogin = Triple(countryCode, phone, password)
            _loginFormState.postValue(LoginFormState(6, message = phone))
            return
        }
        _loginFormState.postValue(LoginFormState(0, true))
        showLoading()
        userRepository.login(countryCode, phone, password, loginType = 1, randomId = randomId, randomCode = randomCode,
            success = {
                processLoginSuccess(countryCode, phone, password)
            }, error = { error ->
                ULog.e("Login with Phone error, errorCode = ${error?.code} , errorMsg = ${error?.msg}")
                if (error?.code != 1006) {
                    dismissLoading()
                    error?.msg?.let { status.postValue(SnackStatus(it, null)) }
                } else {
                    val serviceException = error.cause as? ServiceException
                    when (serviceException?.resultCode) {
                        "00000046", "01131040" -> {
                            ULog.i("login with phone 触发风控，需要进行验证。")
                            handleRiskControl(error, false, { id, code ->
                                login(countryCode, phone, password, id, code)
                            }, { e -> dismissLoading(); commonProcessError(e) })
                        }
                        else -> {
                            dismissLoading()
                            _loginFormState.postValue(LoginFormState(9, message = serviceException?.resultDesc ?: error.msg))
                        }
                    }
                }
            })
    }

    /** Stores the account's authorization choice; agreeing goes on with the login that asked for it. */
    fun setUserAgreeAuth(username: String, agree: Boolean) {
        KVUtils.getInstance().put(SPKeyCode.KEY_WITHDRAW_AUTH + username, agree)
        val pending = pendingLogin
        pendingLogin = null
        if (agree && pending != null && pending.second == username) {
            login(pending.first, pending.second, pending.third)
        }
    }
}
