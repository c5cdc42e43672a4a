/*
 * Backs the screen shown after an email has been sent. It resends either an activation email or a
 * reset-password email, opens an email app, and logs in with email and password. Results reach the
 * view through two LiveData streams and through SnackStatus values posted to getStatus(). Network
 * paths call showLoading first and dismissLoading in their callbacks. A login failure with certain
 * server codes goes through handleRiskControl, whose success callback calls login again with
 * randomId and randomCode, so one user action can produce several login requests.
 */
package com.ixvonia.ui.login.register

import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixvonia.log.ULog
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.sdk.exception.ServiceException
import com.ixvonia.sdk.utils.ActivityUtils
import com.ixvonia.sdk.common.utils.KVUtils
import com.ixvonia.sdk.utils.Utils
import com.ixvonia.ui.common.getApp
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.view_status.SnackStatus
import com.ixvonia.ui.common.repository.LoginRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.login.data.LoginResult
import com.ixvonia.ui.login.data.SendActivationEmailResult
import com.lanrotor.lansatra.R

class AlreadySendEmailViewModel : BaseViewModel() {
    private val userRepository = UserRepository()

    /**
     * Posted only from processLoginSuccess, always with true; failures reach the view through
     * getStatus() instead.
     */
    protected val _loginResult = MutableLiveData<LoginResult>()
    val loginResult: LiveData<LoginResult> get() = _loginResult

    private val _sendEmailResult = MutableLiveData<SendActivationEmailResult>()
    val sendEmailResult: LiveData<SendActivationEmailResult> get() = _sendEmailResult

    override fun start() {

    }

    /**
     * businessType picks the endpoint: "email_new_register" sends an activation email with
     * customerId, and "email_forgot_password" sends a reset email using the address alone. Any
     * other value sends nothing.
     */
    fun resendEmail(email: String?, customerId:String?, businessType:String?){
        showLoading()
        // An empty or null email returns before any request, dismissing the loading indicator
        // opened just above.
        if (email.isNullOrEmpty()){
            ULog.i("AlreadySendEmailViewModel resendEmail email is null or empty")
            dismissLoading()
            return
        }
        if (businessType == "email_new_register") {
            userRepository.sendActivationEmail(email, customerId, null,
                    {
                        dismissLoading()
                        // Both success branches store the current time in milliseconds under the
                        // same KVUtils key, whichever email type was sent.
                        KVUtils.getInstance().put("ACTIVATE_EMAIL_TIME_STAMP",System.currentTimeMillis())
                        getStatus().postValue(SnackStatus(getApp().getString(R.string.ui_login_email_already_send)))
                        // The posted result carries email and customerId so observers know which
                        // address succeeded; failures post nothing here and go through
                        // commonProcessError.
                        _sendEmailResult.postValue(SendActivationEmailResult(email = email, customerId = customerId, result = true))
                    },
                    {
                        dismissLoading()
                        commonProcessError(it)
                    })
        } else if (businessType == "email_forgot_password") {
            userRepository.sendResetPasswordEmail(email
                    ,{
                dismissLoading()
                KVUtils.getInstance().put("ACTIVATE_EMAIL_TIME_STAMP",System.currentTimeMillis())
                getStatus().postValue(SnackStatus(getApp().getString(R.string.ui_login_email_already_send)))
                _sendEmailResult.postValue(SendActivationEmailResult(email = email, customerId = customerId, result = true))
            },
                    {
                        dismissLoading()
                        commonProcessError(it)
                    })
        }
    }

    /**
     * On API 30 and above a bare mailto SENDTO intent is started directly. Below that, a chooser
     * is built from the launch intents of the apps that answer mailto.
     */
    fun openEmail(){
        val uri: Uri =  Uri.parse("mailto:")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            ActivityUtils.startActivity(Intent(Intent.ACTION_SENDTO, uri))
            return
        }
        // 得到所有的邮件应用
        val resolveInfos = Utils.getApp().packageManager.queryIntentActivities(Intent(Intent.ACTION_SENDTO, uri), 0)
        val packageNames = ArrayList<String>()
        val emailIntents: ArrayList<Intent> = java.util.ArrayList()
        // Each package is added only once, since one app may register several SENDTO activities.
        // Packages with no launch intent are skipped.
        for (resolveInfo in resolveInfos) {
            val packageName = resolveInfo.activityInfo.packageName
            if (!packageNames.contains(packageName)) {
                packageNames.add(packageName)
                val launchIntentForPackage =
                        Utils.getApp().packageManager.getLaunchIntentForPackage(packageName)
                if (launchIntentForPackage != null) {
                    emailIntents.add(launchIntentForPackage)
                }
            }
        }
        if (emailIntents.isNullOrEmpty()){
            ULog.i("openEmail no email client emailIntents is null ")
            getStatus().postValue(SnackStatus(Utils.getApp().getString(R.string.ui_common_cont_find_email_app)))
            return
        }
        // 创建选择器
        val chooserIntent = Intent.createChooser(emailIntents.removeAt(0), "")
        if (chooserIntent == null){
            ULog.i("openEmail no email client chooserIntent is null ")
            getStatus().postValue(SnackStatus(Utils.getApp().getString(R.string.ui_common_cont_find_email_app)))
            return
        }
        // 将其余邮件应用加入选择列表
        chooserIntent.putExtra(
                Intent.EXTRA_INITIAL_INTENTS, emailIntents.toTypedArray())
        ActivityUtils.startActivity(chooserIntent)
    }

    /**
     * randomId and randomCode are null on a first attempt and are filled in when processLoginFail
     * retries through handleRiskControl.
     */
    fun login(email: String, password: String, randomId:String?=null, randomCode:String?=null){
        showLoading(false)
        userRepository.login(null,email, password
                , null, null,0,  null,randomId,randomCode,false,{
            processLoginSuccess(email, password)
        },  {
            ULog.e("Login with Email  Normal plan error, errorCode = ${it?.code} , errorMsg = ${it?.msg}")
            processLoginFail(it, email, password)
        })
    }

    private fun processLoginFail(
            it: ResponseThrowable?,
            email: String,
            password: String
    ) {
        // Only code 1006 is examined further: its cause is read as a ServiceException, and two
        // result codes start the risk-control flow. Other 1006 results go to commonProcessError,
        // while other codes show only msg, or nothing when msg is null.
        if (it?.code == 1006) {
            val serverException = it.cause as ServiceException
            val errorCode = serverException.resultCode
            if (errorCode == "00000046" || errorCode == "01131040") {
                ULog.i("login with email 触发风控，需要进行验证。")
                // Loading is not dismissed on this branch; the cancel action dismisses it, and the
                // success action re-enters login with the returned randomId and randomCode.
                handleRiskControl(it, loginSuccessAction = { randomId, randomCode ->
                    login(email, password, randomId, randomCode)
                }, loginCancelAction = {
                    dismissLoading()
                    commonProcessError(it)
                })
            } else {
                dismissLoading()
                commonProcessError(it)
            }
        } else {
            dismissLoading()
            it?.msg?.let { msg -> getStatus().postValue(SnackStatus(msg, null)) }
        }
    }

    private fun processLoginSuccess(
            email: String,
            password: String
    ) {
        ULog.i("Login with success")
        dismissLoading()
        // The success value is posted before LoginRepository.setLogin stores the credentials, with
        // null and 0 passed for its other arguments.
        _loginResult.postValue(LoginResult(true))
        val loginRepository = LoginRepository()
        loginRepository.setLogin(null,email,password,0)
    }
}
