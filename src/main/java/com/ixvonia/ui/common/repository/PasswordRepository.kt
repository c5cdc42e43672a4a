/*
 * Changes the signed-in user's password in two steps. The public method reads the stored user in a
 * GlobalScope coroutine, then the private overload sends the bss request and adds its handle to
 * netClients.
 */
package com.ixvonia.ui.common.repository

import com.ixvonia.sdk.client.ClientManager
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.ui.common.base.BaseRepository

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PasswordRepository : BaseRepository() {


    fun updatePassword(oldPassword: String, newPassword:String,
                             success: ((Any?)-> Unit)?, error:((ResponseThrowable) -> Unit)?) {
        GlobalScope.launch {
            // If no user is stored, no request is made and neither callback runs.
            UserRepository().user()?.let {
                // A null access token is sent as "", and the private overload turns a null userId
                // into "".
                updatePassword(it.userId, it.accessToken ?: "", oldPassword, newPassword,
                    success, error)
            }
        }
    }


    private fun updatePassword(userId: String?, accessToken: String, oldPwd:String, newPwd:String,
                               success: ((Any?)-> Unit)?, error:((ResponseThrowable) -> Unit)?){
        // success is handed straight to the client; this call never sets responseWithParams.
        netClients.add(ClientManager.bssClient.updatePassword(responseWithParams = false, loginCustomerId = userId ?: "", accessToken = accessToken, oldPassword = oldPwd, newPassword = newPwd,
            success = success, error = {
                error?.invoke(it)
            }))
    }
}
