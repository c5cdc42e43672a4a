/*
 * Sends the reset-password email through UserRepository and guards it with a 60-second window. The
 * time of the last successful send is stored in KVUtils, while the address lives only in this
 * instance. A fresh view model has lastSentEmail null, so its first call always makes a request.
 * Success shows a snack message and posts SendResetEmailState(email, true). Failure dismisses
 * loading and passes the error to commonProcessError, without posting any state.
 */
package com.ixvonia.ui.login.resetpassword

import androidx.lifecycle.MutableLiveData
import com.ixvonia.sdk.common.utils.KVUtils
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.view_status.SnackStatus
import com.ixvonia.ui.common.getApp
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.login.data.SendResetEmailState
import com.lanrotor.lansatra.R

class RetrievePasswordWithEmailViewModel : BaseViewModel() {
    private val userRepository = UserRepository()

    val sendResetPasswordState = MutableLiveData<SendResetEmailState>()

    /**
     * Held only in memory, so the cooldown below needs both the stored timestamp and this
     * instance's address.
     */
    private var lastSentEmail: String? = null


    override fun start() {

    }

    fun sendResetPasswordEmail(email: String) {
        val lastSendTime = KVUtils.getInstance().getLong("ACTIVATE_EMAIL_TIME_STAMP", 0)
        val currentTime = System.currentTimeMillis()
        showLoading(false)
        // Within 60 000 ms of the last successful send to the same address no request is made, yet
        // success is still posted so the user moves on. A retry after 30 s sends nothing.
        if (currentTime - lastSendTime < 60 * 1000 && email == lastSentEmail) {
            sendResetPasswordState.postValue(SendResetEmailState(email, true))
        } else {
            userRepository.sendResetPasswordEmail(email, {
                // The timestamp is recorded only on success, so a failed attempt does not start
                // the 60-second window.
                KVUtils.getInstance().put("ACTIVATE_EMAIL_TIME_STAMP", System.currentTimeMillis())
                lastSentEmail = email
                // status is assigned through value, which LiveData accepts only on the main
                // thread, while the state uses postValue.
                status.value =
                    SnackStatus(getApp().getString(R.string.ui_login_email_already_send))
                sendResetPasswordState.postValue(SendResetEmailState(email, true))
            }, {
                dismissLoading()
                commonProcessError(it)
            })
        }
    }
}
