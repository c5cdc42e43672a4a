/*
 * Each request posts its outcome to LiveData that the screen observes. checkVerCode posts to
 * checkdVerCodeState and resendVerCode posts to resendVerCodeState. Failures other than server
 * rejections go to the shared snack status or to the common error handling. Only the code check
 * calls showLoading and dismissLoading itself.
 */
package com.ixvonia.ui.login.register

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixvonia.log.ULog
import com.ixvonia.sdk.common.utils.KVUtils
import com.ixvonia.sdk.exception.ServiceException
import com.ixvonia.ui.common.base.view_status.SnackStatus
import com.ixvonia.ui.login.BaseLoginAndRegisterViewModel
import com.ixvonia.ui.login.data.CheckVerCodeState
import com.ixvonia.ui.login.data.RegisterState
import com.ixvonia.ui.login.data.ResendVerCodeState

/**
 * SMS code step of phone register (business type 1) and password reset (2): checks the typed code,
 * resends the code, and logs in once a phone registration succeeded.
 */
class VerificationCodeViewModel : BaseLoginAndRegisterViewModel() {

    private val _checkdVerCodeState = MutableLiveData<CheckVerCodeState>()
    val checkdVerCodeState: LiveData<CheckVerCodeState> = _checkdVerCodeState

    private val _resendVerCodeState = MutableLiveData<ResendVerCodeState>()
    val resendVerCodeState: LiveData<ResendVerCodeState> = _resendVerCodeState

    fun checkVerCode(countryCode: String?, phone: String?, businessType: Int, verCode: String) {
        // Missing input returns without showing loading or posting any state, so the screen gets
        // no feedback for it.
        if (countryCode.isNullOrEmpty() || phone.isNullOrEmpty() || verCode.isEmpty()) {
            ULog.i("VerificationCode checkVerCode countryCode, phone or verCode is null or empty")
            return
        }
        showLoading()
        userRepository.verifyVerificationCode(countryCode, phone, businessType, verCode, success = {
            dismissLoading()
            _checkdVerCodeState.postValue(CheckVerCodeState(verCode, true))
        }, error = { error ->
            dismissLoading()
            val serviceException = error?.cause as? ServiceException
            if (error?.code == 1006 && serviceException != null) {
                // Code 1006 with a ServiceException cause is a server rejection. The typed code,
                // the description and the result code are posted so the screen can react. Any
                // other failure shows the error message as a snack, or nothing when msg is null.
                _checkdVerCodeState.postValue(
                    CheckVerCodeState(verCode, false, serviceException.resultDesc, serviceException.resultCode)
                )
            } else {
                error?.msg?.let { status.postValue(SnackStatus(it, null)) }
            }
        })
    }

    fun resendVerCode(countryCode: String?, phone: String?, businessType: Int,
                      randomId: String? = null, randomCode: String? = null) {
        // Without a country code or phone there is nothing to resend. No state is posted.
        if (countryCode.isNullOrEmpty() || phone.isNullOrEmpty()) {
            ULog.i("VerificationCode resendVerCode countryCode or phone is null or empty")
            return
        }
        userRepository.getVerCode(countryCode, phone, businessType, randomId, randomCode, success = {
            // Same stamp the countdown on the screen starts from.
            KVUtils.getInstance().put("verCode_time_stamp", System.currentTimeMillis())
            _resendVerCodeState.postValue(ResendVerCodeState(true))
        }, error = { error ->
            val resultCode = (error?.cause as? ServiceException)?.resultCode
            if (error?.code == 1006 && (resultCode == "00000046" || resultCode == "01131040")) {
                // Result codes 00000046 and 01131040 start the risk-control check. When the check
                // passes, the resend is retried with the id and code it hands back. When it fails,
                // only the common error handling runs and no resend state is posted.
                ULog.i("VerificationCode resendVerCode 触发风控，需要进行验证。")
                handleRiskControl(error, false, { id, code ->
                    resendVerCode(countryCode, phone, businessType, id, code)
                }, { e -> commonProcessError(e) })
            } else {
                // Any other failure goes through the common error handling and also posts a failed
                // resend state. That state carries the message and result code, and either may be
                // null.
                commonProcessError(error)
                _resendVerCodeState.postValue(ResendVerCodeState(false, error?.msg, resultCode))
            }
        })
    }

    /** A phone registration is followed by a login with the same credentials. */
    fun handleRegisterResult(context: Context, registerState: RegisterState) {
        // Only the country code, account and password of the registration are used to log in. The
        // context appears only in the log line.
        val registerInfo = registerState.registerInfo
        ULog.i("VerificationCode register success, login in ${context.javaClass.simpleName}")
        loginWhenRegisterSuccess(registerInfo.countryCode, registerInfo.account, registerInfo.password)
    }
}
