/*
 * Obtains a current access token for the signed-in user: it either returns the stored token or
 * re-authenticates through UserRepository and passes the result to the caller's callbacks.
 * handleToken and webHandleToken both read the saved login record and choose a path. The paths are
 * social token refresh, login by MAC address (handleToken only) and password re-login. Every
 * successful repository result goes through handleResult, which turns a UserBean into a success or
 * error callback. On a code 1006 failure whose result code is outside a fixed set, clearData ends
 * the session and the login screen opens as a fresh task. handleToken is serialized by the
 * instance monitor and webHandleToken by a separate ReentrantLock, so calls to the two can
 * overlap.
 */
package com.ixvonia.ui.common.token

import android.content.Intent
import com.therouter.TheRouter
import com.ixvonia.log.ULog
import com.ixvonia.sdk.tracker.repository.client.device.entity.OauthResponse
import com.ixvonia.sdk.db.data.user.UserBean
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.sdk.exception.ServiceException
import com.ixvonia.sdk.utils.DeviceUtils
import com.ixvonia.ui.common.ifBothNotNull
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.data.UiDataBase
import com.ixvonia.ui.common.repository.TrackerRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.common.util.DeviceUtil
import java.util.concurrent.locks.ReentrantLock
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * <b>Description：</b> token管理 <br>
 */
open class TokenManager {
    private var lock = ReentrantLock()

    companion object {
        // @JvmField lets Java code read this as a static field, alongside getInstance().
        @JvmField
        val instance: TokenManager = SingletonHolder.holder

        fun getInstance(): TokenManager = instance
    }

    /**
     * Holds the shared TokenManager that instance and getInstance() return.
     */
    private object SingletonHolder {
        val holder = TokenManager()
    }

    /**
     * 处理token信息
     */
    @Synchronized
    fun handleToken(
        token: String?,
        refreshToken: String? = null,
        success: ((String) -> Unit)?,
        error: ((ResponseThrowable?) -> Unit)?
    ) {
        // Any exception thrown synchronously, for example by the database query or runBlocking, is
        // logged and swallowed, and neither callback fires.
        try {
            // runBlocking blocks the calling thread, while it holds the monitor, until the stored
            // user has loaded.
            val user = runBlocking {
                UserRepository().user()
            }
            // A non-null, non-empty refreshToken argument takes priority; otherwise the stored
            // user's refresh token is used.
            val refresh = if (refreshToken.isNullOrEmpty()) user?.refreshToken else refreshToken
            val accessToken = user?.accessToken
            // Re-authenticates only when no access token is stored or the caller's token equals
            // the stored one. Example: stored "A" and caller "A" leads to a refresh; stored "A"
            // and caller "B" returns "A" through success.
            if (accessToken.isNullOrEmpty() || token == accessToken) {
                // 先查询本地数据库是否有数据
                UiDataBase.instance.loginDao().query()?.let { loginBean ->
                    val userRepo = UserRepository()
                    // social login
                    if (loginBean.loginType == 2 && !DeviceUtil.isAdvanDevice()) {
                        // When no refresh token exists, the stored access token is used in its
                        // place; the lambda receives that value and the caller's token.
                        ifBothNotNull(refresh ?: accessToken, token, { r, t ->
                            userRepo.refreshSocialToken(refreshToken = r,
                                accessToken = t,
                                isAutoLogin = true,
                                success = { data ->
                                    ULog.d("refreshSocialToken success")
                                    handleResult(data, success, error)
                                }, error = {
                                    if (it?.code == 1006) {
                                        // On code 1006 the cause is read as a ServiceException.
                                        // Result codes in the listed set go to the caller's error
                                        // callback, and any other code ends the session and
                                        // restarts at the login screen.
                                        val resultCode = (it.cause as ServiceException).resultCode
                                        if (resultCode == "00000007" || resultCode == "00000008" || resultCode == "01261047") {
                                            error?.invoke(it)
                                        } else {
                                            clearData()
                                            // NEW_TASK together with CLEAR_TASK clears the
                                            // existing task, so the login activity becomes the
                                            // only screen.
                                            TheRouter.build(BaseApplication.instance.routeManager.loginActivity)
                                                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                                .navigation()
                                        }
                                    } else {
                                        // Other failures go to the caller unchanged, and the
                                        // stored session is kept.
                                        error?.invoke(it)
                                    }
                                })
                        })
                    } else if (DeviceUtil.isAdvanDevice()) {
                        // Every device for which isAdvanDevice() is true takes this MAC-address
                        // login, whatever its loginType.
                        userRepo.advanLogin(mac = DeviceUtils.getMacAddress(),
                            success = {
                                handleResult(it, success, error)
                            }, error = {
                                error?.invoke(it)
                            })
                    } else {
                        // The record is queried again rather than reusing loginBean. With no saved
                        // password nothing is called, and neither success nor error fires.
                        if (UiDataBase.instance.loginDao().query()?.pwd.isNullOrEmpty()) {
                            ULog.d("not login")
                        } else {
                            ULog.d("start login")
                            // Logs in again with the stored login record, marked as an automatic
                            // login.
                            userRepo.login(loginBean = loginBean,
                                isAutoLogin = true,
                                success = { data ->
                                    handleResult(data, success, error)
                                }, error = {
                                    if (it?.code == 1006) {
                                        val resultCode =
                                            (it.cause as ServiceException).resultCode
                                        if (resultCode == "00000007" || resultCode == "00000008" || resultCode == "01261047") {
                                            error?.invoke(it)
                                        } else {
                                            // Unlike the social path, this clears the session only
                                            // if a password is still stored when the failure
                                            // arrives.
                                            UiDataBase.instance.loginDao().query()?.let {
                                                if (!it.pwd.isNullOrEmpty()) {
                                                    clearData()
                                                    TheRouter.build(BaseApplication.instance.routeManager.loginActivity)
                                                        .withFlags(
                                                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                                        )
                                                        .navigation()
                                                }
                                            }
                                        }
                                    } else {
                                        error?.invoke(it)
                                    }
                                })
                        }

                    }
                }
            } else {
                // accessToken is non-empty here because the condition above was false, so the !!
                // cannot throw.
                ULog.d("token is latest")
                success?.invoke(accessToken!!)
            }
        } catch (e: Exception) {
            ULog.e("handle token Exception:" + e.localizedMessage)
        }
    }

    /**
     * 处理token信息
     */
    @Synchronized
    fun handleTrackToken(
        imei: String,
        deviceIdentifier: String
    ): OauthResponse? {
        // Shares the instance monitor with handleToken, so the two never run at the same time on
        // one instance.
        return TrackerRepository().oauthSynchronize(imei, deviceIdentifier)
    }

    /**
     * 处理token信息
     */
    fun webHandleToken(
        token: String?,
        refreshToken: String? = null,
        success: ((String) -> Unit)?,
        error: ((ResponseThrowable?) -> Unit)?
    ) {
        // Returns at once, and all work runs in a GlobalScope coroutine that is not tied to any
        // lifecycle. Callbacks may therefore fire on a background thread after this function has
        // returned.
        GlobalScope.launch {
            try {
                ULog.d("start lock")
                // lock() blocks the coroutine's thread, which serializes webHandleToken calls with
                // each other but not with handleToken.
                lock.lock()
                ULog.d("start check")
                // Unlike handleToken, there is no comparison with the stored access token and no
                // MAC-address path. Each call with a saved login record re-authenticates, and
                // devices where isAdvanDevice() is true take the password branch.
                UiDataBase.instance.loginDao().query()?.let { loginBean ->
                    val userRepo = UserRepository()
                    if (loginBean.loginType == 2 && !DeviceUtil.isAdvanDevice()) {
                        // The elvis operator replaces only null, so an empty refreshToken argument
                        // is passed on as is. There is also no fallback to the access token here.
                        val refresh: String? =
                            refreshToken ?: runBlocking { userRepo.user() }?.refreshToken
                        ifBothNotNull(refresh, token, { r, t ->
                            userRepo.refreshSocialToken(refreshToken = r,
                                accessToken = t,
                                isAutoLogin = true,
                                success = {
                                    ULog.d("refreshSocialToken success")
                                    handleResult(it, success, error)
                                }, error = {
                                    if (it?.code == 1006) {
                                        val resultCode = (it.cause as ServiceException).resultCode
                                        if (resultCode == "00000007" || resultCode == "00000008" || resultCode == "01261047") {
                                            error?.invoke(it)
                                        } else {
                                            clearData()
                                            TheRouter.build(BaseApplication.instance.routeManager.loginActivity)
                                                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                                .navigation()
                                        }
                                    } else {
                                        error?.invoke(it)
                                    }
                                })
                        })
                    } else {
                        if (UiDataBase.instance.loginDao().query()?.pwd.isNullOrEmpty()) {
                            ULog.d("not login")
                        } else {
                            ULog.d("start login")
                            userRepo.login(loginBean = loginBean,
                                isAutoLogin = true,
                                success = {
                                    handleResult(it, success, error)
                                }, error = {
                                    if (it?.code == 1006) {
                                        val resultCode =
                                            (it.cause as ServiceException).resultCode
                                        if (resultCode == "00000007" || resultCode == "00000008" || resultCode == "01261047") {
                                            error?.invoke(it)
                                        } else {
                                            UiDataBase.instance.loginDao().query()?.let {
                                                if (!it.pwd.isNullOrEmpty()) {
                                                    clearData()
                                                    TheRouter.build(BaseApplication.instance.routeManager.loginActivity)
                                                        .withFlags(
                                                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                                        )
                                                        .navigation()
                                                }
                                            }
                                        }
                                    } else {
                                        error?.invoke(it)
                                    }
                                })
                        }
                    }
                }
            } catch (e: Exception) {
                // Exceptions are logged and no callback is invoked.
                ULog.e("handle token error", e)
            } finally {
                ULog.d("start unlock")
                // unlock() throws IllegalMonitorStateException when the current thread does not
                // hold the lock; that case is logged and not propagated.
                try {
                    lock.unlock()
                } catch (e: Exception) {
                    ULog.e("handleToken error = $e")
                }
            }
        }
    }

    /**
     * A non-empty accessToken is passed to success. A null bean or a null or empty token calls
     * error with null, so error callbacks must accept null.
     */
    private fun handleResult(
        it: UserBean?,
        success: ((String) -> Unit)?,
        error: ((ResponseThrowable?) -> Unit)?
    ) {
        ULog.d("refresh token success")
        val accessToken = it?.accessToken
        if (!accessToken.isNullOrEmpty()) {
            ULog.d("current accessToken received")
            success?.invoke(accessToken)
        } else {
            ULog.i("accessToken is null or empty")
            error?.invoke(null)
        }
    }

    /**
     * Open for overriding; the default delegates to backgroundManager.logout().
     */
    open fun clearData() {
        BaseApplication.instance.backgroundManager.logout()
    }
}
