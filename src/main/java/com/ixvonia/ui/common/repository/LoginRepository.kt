/*
 * Gives access to the stored login record and records a new successful login. The record can be
 * read as LiveData or with a one-shot suspend query on a background dispatcher. setLogin runs in
 * GlobalScope. It reads the current user through UserRepository and sends a login event only if a
 * user exists. It then switches to Main to call the background manager, and finally replaces the
 * stored login row.
 */
package com.ixvonia.ui.common.repository

import androidx.lifecycle.LiveData
import com.ixvonia.log.ULog
import com.ixvonia.sdk.db.data.login.LoginBean
import com.ixvonia.ui.common.background.MyBackgroundManager
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.base.BaseRepository
import com.ixvonia.ui.common.base.appsflyer.AFEventManager
import com.ixvonia.ui.common.base.appsflyer.LoginEventInfo
import com.ixvonia.ui.common.base.appsflyer.LoginType
import com.ixvonia.ui.common.data.UiDataBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoginRepository : BaseRepository() {

    /**
     * Holds the LiveData from the most recent createLoginLiveData call, and stays null until that
     * method runs.
     */
    var loginLiveData: LiveData<LoginBean>? = null

    fun createLoginLiveData(): LiveData<LoginBean> {
        // Each call asks the DAO for a fresh LiveData and replaces the held reference.
        loginLiveData = UiDataBase.getInstance().loginDao().queryLiveData()
        return loginLiveData!!
    }

    suspend fun login(): LoginBean? {
        // The DAO query runs on Dispatchers.Default, so it does not block a caller on the main
        // thread.
        return withContext(Dispatchers.Default) {
            UiDataBase.getInstance().loginDao().query()
        }
    }

    /**
     * loginType: 0:email，1:phone，2:google
     */
    fun setLogin(countryCode: String?, account: String?, pwd: String?, loginType: Int) {
        ULog.d("Login with success", "loginType=$loginType")
        // Update to room database
        GlobalScope.launch {
            val userRepository = UserRepository()
            val userInfo = userRepository.user()
            if (userInfo != null) {
                AFEventManager.loginSuccessEvent(
                    loginInfo = LoginEventInfo(
                        loginType = when (loginType) {
                            0 -> LoginType.EMAIL
                            1 -> LoginType.PHONE
                            2 -> LoginType.GOOGLE
                            else -> {
                                LoginType.UNKNOWN
                            }
                        },
                        customUserId = userInfo.userId,
                        registerCountry = userInfo.registerCountry ?: ""
                    )
                )
            }
            // This step runs on the main thread and finishes before the delete and insert below.
            withContext(Dispatchers.Main) {
                (BaseApplication.getInstance().backgroundManager as MyBackgroundManager)
                    .observeUsingGoodsLiveData()
            }
            // Deleting before inserting leaves only the new LoginBean in the table. Its first
            // constructor argument is null.
            UiDataBase.getInstance().loginDao().delete()
            UiDataBase.getInstance().loginDao()
                .insert(LoginBean(null, countryCode, account, pwd, loginType))
        }
    }
}
