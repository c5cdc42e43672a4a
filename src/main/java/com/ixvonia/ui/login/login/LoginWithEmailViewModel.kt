package com.ixvonia.ui.login.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixvonia.log.ULog
import com.ixvonia.sdk.common.utils.KVUtils
import com.ixvonia.sdk.db.data.login.LoginBean
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.sdk.exception.ServiceException
import com.ixvonia.ui.common.base.view_status.SnackStatus
import com.ixvonia.ui.common.constants.SPKeyCode
import com.ixvonia.ui.common.util.RegexUtils
import com.ixvonia.ui.login.BaseLoginAndRegisterViewModel
import com.ixvonia.ui.login.data.LoginFormState
import com.ixvonia.ui.login.data.RegisterInfo

/**
 * Email login. Input checks go out through loginFormState (0 passed, 1 bad email, 2 bad password,
 * 6 the account withdrew its authorization - message is the account, 9 server message); the login
 * itself through the inherited loginResult. An email the server does not know yet comes back as
 * newRegisterInfo (with the single register country, or the guest's country among several) so the
 * screen can offer to register it.
 */
class LoginWithEmailViewModel : BaseLoginAndRegisterViewModel() {

    private val _loginFormState = MutableLiveData<LoginFormState>()
    val loginFormState: LiveData<LoginFormState> = _loginFormState

    /** The last stored login, used to prefill the account. */
    val loginData: LiveData<LoginBean>? = loginRepository.createLoginLiveData()

    private val _newRegisterInfo = MutableLiveData<RegisterInfo?>()
    val newRegisterInfo: LiveData<RegisterInfo?> = _newRegisterInfo

    /** Account and password held back while the user is asked to authorize again. */
    private var pendingLogin: Pair<String, String>? = null

    fun login(email: String, password: String, randomId: String? = null, randomCode: String? = null) {
        if (!RegexUtils.isEmail(email)) {
            _loginFormState.postValue(LoginFormState(1))
            return
        }
        if (!RegexUtils.isPassword(password)) {
            _loginFormState.postValue(LoginFormState(2))
            return
        }
        if (!KVUtils.getInstance().getBoolean(SPKeyCode.KEY_WITHDRAW_AUTH + email, true)) {
            pendingLogin = email to password
            _loginFormState.postValue(LoginFormState(6, message = email))
            return
        }
        _loginFormState.postValue(LoginFormState(0, true))
        showLoading()
        userRepository.login(null, email, password, loginType = 0, randomId = randomId, randomCode = randomCode,
            success = {
                processLoginSuccess(null, email, password)
            }, error = {
                ULog.e("Login with Email error, errorCode = ${it?.code} , errorMsg = ${it?.msg}")
                processLoginError(it, email, password)
            })
    }

    private fun processLoginError(error: ResponseThrowable?, email: String, password: String) {
        if (error?.code != 1006) {
            dismissLoading()
            error?.msg?.let { status.postValue(SnackStatus(it, null)) }
            return
        }
        val serviceException = error.cause as? ServiceException
        when (serviceException?.resultCode) {
            "00000046", "01131040" -> {
                ULog.i("login with email 触发风控，需要进行验证。")
                handleRiskControl(error, false, { randomId, randomCode ->
                    login(email, password, randomId, randomCode)
                }, { e -> dismissLoading(); commonProcessError(e) })
            }
            "01020208" -> {
                // Account not activated yet: go through the activation email step.
                sendActivationEmail(email, null)
            }
            ACCOUNT_NOT_REGISTERED -> {
                queryCountry { list ->
                    dismissLoading()
                    // The one register country, or else the country the user browsed as a guest.
                    val guestIso2 = KVUtils.getInstance().getString(SPKeyCode.Config.GUEST_STATE_ISO2)
                    val country = list.singleOrNull() ?: list.firstOrNull { it.iso2 == guestIso2 }
                    if (country != null) {
                        _newRegisterInfo.postValue(RegisterInfo(email, password, 0, country.iso2, country.countryName))
                    } else {
                        _loginFormState.postValue(LoginFormState(9, message = serviceException.resultDesc))
                    }
                }
            }
            else -> {
                dismissLoading()
                _loginFormState.postValue(LoginFormState(9, message = serviceException?.resultDesc ?: error.msg))
            }
        }
    }

    /** Stores the account's authorization choice; agreeing goes on with the login that asked for it. */
    fun setUserAgreeAuth(username: String, agree: Boolean) {
        KVUtils.getInstance().put(SPKeyCode.KEY_WITHDRAW_AUTH + username, agree)
        val pending = pendingLogin
        pendingLogin = null
        if (agree && pending != null && pending.first == username) {
            login(pending.first, pending.second)
        }
    }

    companion object {
        private const val ACCOUNT_NOT_REGISTERED = "01020003" // value not given by the tree
    }
}
