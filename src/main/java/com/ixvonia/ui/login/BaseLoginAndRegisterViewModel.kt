/*
 * Drives phone and email registration, the login that follows it, social login, activation-email
 * sending and the country list for the login and register screens. Each public method calls
 * UserRepository or LoginRepository with success and error callbacks, and the outcome is posted to
 * registerState, loginResult, sendEmailResult or the inherited status snackbar. An error with code
 * 1006 and one of the two listed result codes goes to handleRiskControl, which can call the same
 * method again with a randomId and randomCode. emailCustomerId is set only by a successful
 * registerWithEmail and read later by loginWhenEmailRegSuccess, so those two calls are meant to
 * run on the same instance in that order.
 */
package com.ixvonia.ui.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixvonia.log.ULog
import com.ixvonia.sdk.db.data.enterprise_config.EnterpriseConfigBean
import com.ixvonia.sdk.db.data.login.RegisterInfo
import com.ixvonia.sdk.db.data.user.UserBean
import com.ixvonia.sdk.exception.ServiceException
import com.ixvonia.sdk.utils.DeviceUtils
import com.ixvonia.sdk.common.utils.KVUtils
import com.ixvonia.ui.common.getApp
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.view_status.SnackStatus
import com.ixvonia.ui.common.base.appsflyer.AFEventManager
import com.ixvonia.ui.common.base.appsflyer.LoginEventInfo
import com.ixvonia.ui.common.base.appsflyer.LoginType
import com.ixvonia.ui.common.data.UiDataBase
import com.ixvonia.ui.common.repository.EnterpriseConfigRepository
import com.ixvonia.ui.common.repository.LoginRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.common.util.DeviceUtil
import com.ixvonia.ui.common.util.ImeiUtil
import com.ixvonia.ui.login.data.LoginResult
import com.ixvonia.ui.login.data.RegisterState
import com.ixvonia.ui.login.data.SendActivationEmailResult
import com.ixvonia.ui.login.data.SocialUserData
import com.lanrotor.lansatra.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class BaseLoginAndRegisterViewModel : BaseViewModel() {
    /**
     * Protected so subclasses share these repository instances. Some methods below still create
     * fresh LoginRepository or UserRepository objects instead.
     */
    protected val userRepository: UserRepository = UserRepository()
    protected val loginRepository: LoginRepository = LoginRepository()
    /**
     * Stays null until registerWithEmail succeeds on this instance, so an activation-email request
     * from loginWhenEmailRegSuccess before then carries a null customer id.
     */
    private var emailCustomerId :String? = null
    /**
     * Posted only on a successful registration. Failures go to status or commonProcessError
     * instead.
     */
    protected val _registerState: MutableLiveData<RegisterState> = MutableLiveData()
    val registerState: LiveData<RegisterState> = _registerState

    protected val _loginResult= MutableLiveData<LoginResult>()
    val loginResult: LiveData<LoginResult> = _loginResult

    private val _sendEmailResult = MutableLiveData<SendActivationEmailResult>()
    val sendEmailResult : LiveData<SendActivationEmailResult> = _sendEmailResult
    /**
     * Kept in memory only, while the send timestamp is persisted. On a new instance this is null,
     * so the one-minute check never matches and a send is allowed.
     */
    private var lastActivationEmail: String? = null

    /**
     * Fields are checked in order: country code, phone, password, code, iso2. The first null or
     * empty one stops the call with only a log and a dismissed loading indicator, so the user sees
     * no message.
     */
    fun registerWithPhone(countryCode: String?, phoneNumber: String?, password: String?, verCode: String?, iso2: String?,
                          randomId: String? = null, randomCode: String? = null){
        showLoading()
        if(countryCode.isNullOrEmpty()){
            dismissLoading()
            ULog.i("SelectPermanentAre registerWithPhone countryCode is null or empty")
            return
        }
        if(phoneNumber.isNullOrEmpty()){
            dismissLoading()
            ULog.i("SelectPermanentAre registerWithPhone phoneNumber is null or empty")
            return
        }
        if(password.isNullOrEmpty()){
            dismissLoading()
            ULog.i("SelectPermanentAre registerWithPhone password is null or empty")
            return
        }
        if(verCode.isNullOrEmpty()){
            dismissLoading()
            ULog.i("SelectPermanentAre registerWithPhone verCode is null or empty")
            return
        }
        if (iso2.isNullOrEmpty()) {
            dismissLoading()
            ULog.i("SelectPermanentAre registerWithPhone iso2 is null or empty")
            return
        }
        // randomId and randomCode are null on a first attempt and carry the risk-control values on
        // a retry.
        userRepository.registerWithPhone(countryCode, phoneNumber, password, verCode, iso2, randomId, randomCode, {
            ULog.i("ConfirmRegister registerWithPhone register success")
            // Loading is not dismissed on success. loginWhenRegisterSuccess, which never calls
            // showLoading, dismisses it in its own callbacks.
            _registerState.postValue(RegisterState(RegisterInfo(countryCode, phoneNumber, password, verCode, "PHONE"),
            "register_bt_phone", it?.customerId, true))
        }, { error ->
            if (error?.code != 1006) {
                // Any code other than 1006 lands here, including a null error. The snackbar
                // appears only when msg is non-null.
                dismissLoading()
                error?.msg?.let {
                    status.postValue(SnackStatus(it, null))
                }
            } else {
                // Under code 1006 the cause's resultCode decides the path. The two listed codes
                // start risk control and any other code goes to commonProcessError.
                when ((error.cause as ServiceException).resultCode) {
                    "00000046", "01131040" -> {
                        ULog.i("register With Phone 触发风控，需要进行验证。")//引导用户风控验证
                        // The retry lambda calls this method again with all the original arguments
                        // plus the new randomId and randomCode. Its parameters shadow the outer
                        // ones, and showLoading and validation run again. The second lambda
                        // handles a failed verification.
                        handleRiskControl(error, false, { randomId, randomCode ->
                            registerWithPhone(countryCode, phoneNumber, password, verCode, iso2, randomId, randomCode)
                        }, { error -> dismissLoading(); commonProcessError(error) })
                    }
                    else -> {
                        dismissLoading()
                        commonProcessError(error)
                    }
                }
            }
        })
    }

    /**
     * Follows the same validation, success and risk-control pattern as registerWithPhone, but
     * checks only email, password and iso2.
     */
    fun registerWithEmail(email: String?, password: String?, iso2: String?, randomId: String? = null, randomCode: String? = null){
        showLoading()
        if(email.isNullOrEmpty()){
            dismissLoading()
            ULog.i("SelectPermanentAre registerWithEmail email is null or empty")
            return
        }
        if(password.isNullOrEmpty()){
            dismissLoading()
            ULog.i("SelectPermanentAre registerWithEmail password is null or empty")
            return
        }
        if (iso2.isNullOrEmpty()) {
            dismissLoading()
            ULog.i("SelectPermanentAre registerWithEmail iso2 is null or empty")
            return
        }
        userRepository.registerWithEmail(email, password, iso2, randomId, randomCode, {
            ULog.i("ConfirmRegister registerWithEmail register success")
            // Stored before the state is posted, so a later activation-email request from
            // loginWhenEmailRegSuccess can send it.
            emailCustomerId = it?.customerId
            _registerState.postValue(RegisterState(RegisterInfo(null, email, password, null, "EMAIL"),
                "register_bt_email", it?.customerId, true))
            // Login type 0 marks an email account, matching processLoginSuccess. Phone paths pass
            // 1.
            loginRepository.setLogin(null, email, password, 0)
        }, { error ->
            if (error?.code != 1006) {
                dismissLoading()
                error?.msg?.let {
                    status.postValue(SnackStatus(it, null))
                }
            } else {
                when ((error.cause as ServiceException).resultCode) {
                    "00000046", "01131040" -> {
                        ULog.i("register With Email 触发风控，需要进行验证。")//引导用户风控验证
                        handleRiskControl(error, false, { randomId, randomCode ->
                            registerWithEmail(email, password, iso2, randomId, randomCode)
                        }, {
                            error -> dismissLoading(); commonProcessError(error)
                        })
                    }
                    else -> {
                        dismissLoading()
                        commonProcessError(error)
                    }
                }
            }
        })
    }

    /**
     * Logs in with loginType 1. On success it stores the credentials as type 1, posts
     * LoginResult(true) and queries VIP info. Error handling mirrors the registration methods.
     */
    fun loginWhenRegisterSuccess(countryCode: String?, phone: String, password: String,
                                 randomId: String? = null, randomCode: String? = null){
        userRepository.login(countryCode, phone, password, loginType = 1,randomId = randomId,
            randomCode = randomCode, success = {
            dismissLoading()
            loginRepository.setLogin(countryCode, phone, password,1)
            ULog.i("Register success and login success")
            UserRepository().queryUserVipInfo()
            _loginResult.postValue(LoginResult(true))
        }, error = {
            if (it?.code != 1006) {
                dismissLoading()
                it?.msg?.let {
                    status.postValue(SnackStatus(it, null))
                }
            } else {
                when ((it.cause as ServiceException).resultCode) {
                    "00000046", "01131040" -> {
                        ULog.i("login When Register Success 触发风控，需要进行验证。")//引导用户风控验证
                        handleRiskControl(it, false, { randomId, randomCode ->
                            loginWhenRegisterSuccess(countryCode, phone, password, randomId, randomCode)
                        }, { error -> dismissLoading(); commonProcessError(error) })
                    }
                    else -> {
                        dismissLoading()
                        commonProcessError(it)
                    }
                }
            }
        })
    }

    /**
     * Logs in with loginType 0 and hands success to processLoginSuccess. Its error branch adds one
     * extra result code to the usual risk-control routing.
     */
    fun loginWhenEmailRegSuccess(email: String, password: String, randomId: String? = null, randomCode: String? = null){
        userRepository.login(null, email, password, loginType = 0, randomId = randomId,
            randomCode = randomCode, success = {
                processLoginSuccess(null, email, password)
            }, error = {
                ULog.e("Login with Email  Normal plan error, errorCode = ${it?.code} , errorMsg = ${it?.msg}")
                if (it?.code != 1006) {
                    dismissLoading()
                    it?.msg?.let {
                        status.postValue(SnackStatus(it, null))
                    }
                }else {
                    when ((it.cause as ServiceException).resultCode) {
                        "00000046", "01131040" -> {
                            ULog.i("login When Register Success 触发风控，需要进行验证。")//引导用户风控验证
                            handleRiskControl(it, false, { randomId, randomCode ->
                                loginWhenEmailRegSuccess(email, password, randomId, randomCode)
                            }, { error -> dismissLoading(); commonProcessError(error) })
                        }
                        "01020208" -> {
                            // With autoSendEmail false, sendActivationEmail makes no server call.
                            // It dismisses loading and posts a successful
                            // SendActivationEmailResult holding this email and emailCustomerId.
                            sendActivationEmail(email, emailCustomerId, autoSendEmail = false)
                        }
                        else -> {
                            dismissLoading()
                            commonProcessError(it)
                        }
                    }

                }
            })

    }

    /**
     * 处理登录成功同时将登录成功通知回去
     */

    fun processLoginSuccess(countryCode: String? = null, email: String, password: String) {
        // The stored login type comes from countryCode. A non-null code stores 1, so a call with
        // null and an email stores 0.
        ULog.i("Login with success")
        dismissLoading()
        _loginResult.postValue(LoginResult(true))
        LoginRepository().setLogin(countryCode, email, password, if (countryCode != null) 1 else 0)
        UserRepository().queryUserVipInfo()
    }

    /**
     * autoSendEmail false never calls the server. A request within one minute of the last
     * successful send to the same address is also skipped.
     */
    fun sendActivationEmail(email: String?, customerId: String?, queryPrimary: String? = null, autoSendEmail: Boolean = true) {
        // A null or empty email returns here without changing loading state or any LiveData.
        if(email.isNullOrEmpty()){
            ULog.i("ConfirmRegister sendActivationEmail email is null or empty")
            return
        }
        // This timestamp is shared by every address and survives restarts through KVUtils. The
        // address comparison below relies on the in-memory lastActivationEmail.
        var lastSendEmailTime =
            KVUtils.getInstance().getLong("ACTIVATE_EMAIL_TIME_STAMP", 0)
        var currentTime = System.currentTimeMillis()
        // For example, last send to this address at 100000 ms and now 150000 ms gives 50000 <
        // 60000, so no new email. A missing timestamp reads as 0, which always allows a send.
        var isLessThanOneMinute = currentTime - lastSendEmailTime < 60 * 1000 && email == lastActivationEmail
        // Only logs. The skip itself comes from the autoSendEmail term in the condition below.
        if(!autoSendEmail){
            ULog.d("V3.33需求：注册不需要自动发送邮件，服务器会自动发")
        }
        // The server is asked only when autoSendEmail is true and the last send was not to this
        // same address within the minute.
        if (!isLessThanOneMinute && autoSendEmail) {
            //需要重新发送邮件，距上次发送邮件已经超过一分钟
            userRepository.sendActivationEmail(email, customerId, queryPrimary, success = {
                dismissLoading()
                status.postValue(SnackStatus(getApp().getString(R.string.ui_login_email_already_send)))
                _sendEmailResult.postValue(SendActivationEmailResult(email, customerId, true))
                KVUtils.getInstance().put("ACTIVATE_EMAIL_TIME_STAMP", System.currentTimeMillis())
                lastActivationEmail = email
            }, error = {
                dismissLoading(); commonProcessError(it)
            })
        } else {
            // Reports success without a request, whether the send was suppressed by the timer or
            // by autoSendEmail false.
            dismissLoading()
            //不需要重新发送邮件，直接通知view层emil发送成功
            _sendEmailResult.postValue(SendActivationEmailResult(email, customerId, true))
        }
    }

    fun socialLogin(userData: SocialUserData?, iso: String?) {
        // An empty token returns before showLoading. A null user in the success callback also ends
        // it early, with nothing posted.
        if(userData?.token.isNullOrEmpty()) {
            ULog.e("socialLogin idToken is null or empty")
            dismissLoading()
            return
        }
        showLoading()
        userRepository. socialLogin(userData?.token.orEmpty(), userData?.socialType.orEmpty(),
            userData?.nickName, iso, userData?.thirdPartyKey, userData?.openId, success = { user: UserBean? -> val loginUser = user ?: return@socialLogin
                if (DeviceUtil.isLansatra()) {
                    dismissLoading()
                    // The database write runs on the IO dispatcher. postValue is used because
                    // LiveData allows it off the main thread.
                    viewModelScope.launch(Dispatchers.IO) {
                        UiDataBase.getInstance()
                            .userDao()
                            .updateWithDelete(loginUser)
                        // The login type is GOOGLE only when socialType equals "GOOGLE", otherwise
                        // UNKNOWN. A null registerCountry is sent as an empty string.
                        AFEventManager.loginSuccessEvent(LoginEventInfo(
                            if (userData?.socialType == "GOOGLE") LoginType.GOOGLE else LoginType.UNKNOWN,
                            loginUser.userId, loginUser.registerCountry ?: ""))
                        // Posted only after updateWithDelete returns in this coroutine, so
                        // observers run after the user row is written.
                        _loginResult.postValue(LoginResult(true))
                        UserRepository().queryUserVipInfo()
                    }
                } else {
                    getTmlDeviceSN {
                        dismissLoading()
                        viewModelScope.launch(Dispatchers.IO) {
                            UiDataBase.getInstance()
                                .userDao()
                                .updateWithDelete(loginUser)
                            _loginResult.postValue(LoginResult(true))
                            UserRepository().queryUserVipInfo()
                        }
                    }
                }
        }, error = {
            error ->
            dismissLoading()
            commonProcessError(error)
        })
    }

    /**
     * Prefers the IMEI from ImeiUtil.getImei and calls back at once. Otherwise it reads the device
     * SN and asks the server, stores the IMEI the server returns and then calls back. A server
     * error dismisses loading and skips callBack.
     */
    fun getTmlDeviceSN(callBack: () -> Unit) {
        //判断是否有本地暂存
        var deviceImei = ImeiUtil.getImei()
        if (!deviceImei.isNullOrEmpty()) {
            ImeiUtil.putAbstractDeviceImei(deviceImei)
            callBack()
        } else {
            // When getTmlDeviceSN also returns null, no request is made, callBack is not
            // invoked and a failed login result is posted.
            deviceImei = ImeiUtil.getTmlDeviceSN()
            if (deviceImei != null) {
                // The SN is passed twice, along with the device MAC address.
                userRepository.queryOpenDeviceImei(deviceImei, DeviceUtils.getMacAddress(), deviceImei,
                    success = {imei: String ->
                        ImeiUtil.putAbstractDeviceImei(imei)
                        callBack()
                    },  error = {
                        error ->
                        dismissLoading()
                        commonProcessError(error)
                })
            } else {
                ULog.e("getTmlDeviceSN device SN is null")
                dismissLoading()
                _loginResult.postValue(LoginResult(false))
            }
        }
    }

    /**
     * Reads countries from the local store on the IO dispatcher. The local branch calls result on
     * that background thread.
     */
    fun queryCountry(result: (list: List<EnterpriseConfigBean>) -> Unit) {
        val enterpriseConfigRepository = EnterpriseConfigRepository()
        viewModelScope.launch(Dispatchers.IO) {
            val localList = enterpriseConfigRepository.queryCountry()
            ULog.d("register select country queryCountry , size = ${localList?.size}")
            // Null and an empty list both fall back to the remote enterprise config list. A null
            // remote result reaches the caller as an empty list.
            if (localList.isNullOrEmpty()) {
                // Nothing stored locally, fall back to the enterprise config list
                enterpriseConfigRepository.queryEnterpriseConfigList({ success ->
                    result(success.orEmpty())
                })
            } else {
                result(localList)
            }
        }
    }

    /**
     * Empty override. This ViewModel loads nothing when started, and each action begins only when
     * the view calls it.
     */
    override fun start() {
    }
}
