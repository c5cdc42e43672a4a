/*
 * Logs the current user into the YouZan SDK on an IO coroutine and, once a token comes back, syncs
 * the user's integral to YouZan before reporting to the caller. loginYouZan reads the user from
 * UserRepository and calls YouZanHelper.login. Only a non-null token leads to
 * syncIntegralToYouZan, and the caller's callback runs after that sync reports back.
 */
package com.ixvonia.ui.personal.youzan

import androidx.lifecycle.viewModelScope
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.common.util.YouZanHelper
import com.youzan.androidsdk.YouzanToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class YouZanViewModel : BaseViewModel() {

    var mUrl: String? = null

    private val mUserRepository: UserRepository by lazy {
        UserRepository()
    }

    fun loginYouZan(loginCallback: (YouzanToken?, String?) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val user = mUserRepository.user()
            // With no stored user, login still goes ahead using an empty customer id.
            val loginCustomerId = user?.userId ?: ""
            YouZanHelper.login(loginCustomerId) { youzanToken, error ->
                if (youzanToken == null) {
                    loginCallback(null, error)
                } else {
                    // The sync's Boolean result is ignored, so loginCallback receives the token
                    // whether the sync succeeded or not.
                    syncIntegralToYouZan(loginCustomerId, user?.accessToken) {
                        loginCallback(youzanToken, error)
                    }
                }
            }
        }
    }

    /**
     * Turns the repository's success response into its syncSuccess flag, which may be null, and
     * turns its failure callback into false.
     */
    private fun syncIntegralToYouZan(loginCustomerId: String, accessToken: String?, callback: ((Boolean?) -> Unit)? = null) {
        mUserRepository.syncIntegralToYouZan(
            loginCustomerId,
            accessToken,
            {
                callback?.invoke(it?.syncSuccess)
            },
            {
                callback?.invoke(false)
            })
    }

    override fun start() {

    }
}
