/*
 * Runs the login screen's social sign-in check and exposes the stored user. checkSocialUser shows
 * loading and asks userRepository to verify a third-party account. It posts a CheckSocialUserState
 * to checkSocialUserResult in two cases: a plain success, or a 1006 error whose ServiceException
 * carries one of two accepted result codes. Any other error dismisses loading and goes to
 * commonProcessError. googleLoginException turns two Google ApiException status codes into
 * snackbar messages on status, and isSupportGoogle reports whether Play services are available.
 */
package com.ixvonia.ui.login.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.ApiException
import com.ixvonia.sdk.client.bss.entity.response.CheckSocialUserData
import com.ixvonia.sdk.db.data.user.UserBean
import com.ixvonia.sdk.exception.ServiceException
import com.ixvonia.sdk.utils.Utils
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.view_status.SnackStatus
import com.ixvonia.ui.login.BaseLoginAndRegisterViewModel
import com.ixvonia.ui.login.data.CheckSocialUserState
import com.ixvonia.ui.login.data.SocialUserData
import com.lanrotor.lansatra.R as CR

class LoginViewModel : BaseLoginAndRegisterViewModel() {
    /**
     * Set once in init from userRepository.userLiveData(). userInfo is the same instance, so
     * observers see repository updates directly.
     */
    private val _userInfo: LiveData<UserBean?>
    val userInfo: LiveData<UserBean?>
    val checkSocialUserResult: MutableLiveData<CheckSocialUserState> = MutableLiveData()
    override fun start() {

    }

    init {
        _userInfo = userRepository.userLiveData()
        userInfo = _userInfo
    }

    fun checkSocialUser(userData: SocialUserData) {
        // Google 登录不传 token
        val token: String? = if (userData.socialType == "GOOGLE") {
            null
        } else {
            userData.token
        }
        showLoading(false)
        // Success posts result true with resultCode 00000000. Neither this path nor the
        // accepted-error path calls dismissLoading here.
        userRepository.checkSocialUser(
            token,
            userData.openId,
            userData.email,
            userData.socialType.orEmpty(),
            userData.thirdPartyKey,
            success = {
                (it as? CheckSocialUserData)?.let { check ->
                    if (userData.socialType == "ALIPAY" || userData.socialType == "WEIXIN") {
                        // For ALIPAY and WEIXIN, the server's openId replaces the one from the
                        // client, so the posted userData carries it. A response that is not
                        // CheckSocialUserData leaves userData unchanged.
                        userData.openId = check.openId
                    }
                }
                checkSocialUserResult.postValue(
                    CheckSocialUserState(
                        result = true,
                        resultCode = "00000000",
                        userData = userData
                    )
                )
            },
            error = {
                it?.code?.let { code ->
                    if (code == 1006) {
                        (it.cause as ServiceException).let {
                            // Either of these codes is posted as result true with that code
                            // attached, so the observer can branch on it rather than treat it as a
                            // failure.
                            if (it.resultCode == "01020040"
                                || it.resultCode == "01020100"
                            ) {
                                it.data.let { data ->
                                    if (data is CheckSocialUserData) {
                                        if (userData.socialType == "ALIPAY" || userData.socialType == "WEIXIN") {
                                            userData.openId = data.openId
                                        }
                                    }
                                }
                                checkSocialUserResult.postValue(
                                    CheckSocialUserState(
                                        result = true,
                                        resultCode = it.resultCode,
                                        userData = userData
                                    )
                                )
                                // Leaves the error lambda, so dismissLoading and
                                // commonProcessError are skipped for the two accepted codes.
                                return@checkSocialUser
                            }
                        }
                    }
                }
                dismissLoading()
                commonProcessError(it)
            })
    }

    fun googleLoginException(e: ApiException) {
        // Status codes other than 7 and 12500 post nothing, so the user sees no message for them.
        when (e.statusCode) {
            7 ->                 //网络错误
                status.postValue(
                    SnackStatus(
                        Utils.getApp().getString(CR.string.sdk_service_error_connect)
                    )
                )

            12500 -> status.postValue(
                SnackStatus(
                    Utils.getApp().getString(CR.string.ui_login_no_google_service)
                )
            )
        }
    }

    val isSupportGoogle: Boolean
        get() {
            // Evaluated on every read rather than cached, so the value follows the current Play
            // services state.
            val googleApi = GoogleApiAvailability.getInstance()
            // Any result other than SUCCESS gives false, including states the user might be able
            // to resolve.
            val result = googleApi.isGooglePlayServicesAvailable(MyApplication.getInstance())

            // 服务正常，可以正常使用GMS所有功能
            return result == ConnectionResult.SUCCESS
        }
}
