/*
 * Sets the current user's transfer permission flag through the bss client. The public method loads
 * the user in a GlobalScope coroutine and hands its id and token to the private overload, which
 * adds the request to netClients.
 */
package com.ixvonia.ui.common.repository

import com.ixvonia.sdk.client.ClientManager
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.ui.common.base.BaseRepository
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class BasePayRepository: BaseRepository() {
    /*
    设置转账权限
     */
    fun updateBasePayFlag(basePayFlag:Boolean,success: ((Any?) -> Unit)?, error: ((ResponseThrowable?) -> Unit)?){
        GlobalScope.launch {
            val user = UserRepository().user()
            if (user != null) {
                // A null access token is sent as an empty string.
                updateBasePayFlag(user.userId, user.accessToken ?: "",basePayFlag,success, error)
            }else{
                error?.invoke(null)
            }
        }
    }

    private fun updateBasePayFlag(loginCustomerId: String, accessToken: String,basePayFlag:Boolean,success: ((Any?) -> Unit)?, error: ((ResponseThrowable?) -> Unit)?) {
        // success receives the client's raw reply unchanged, while errors are forwarded through a
        // wrapping lambda.
        netClients.add(ClientManager.bssClient.updateBasePayFlag(loginCustomerId = loginCustomerId, accessToken = accessToken, basePayFlag = basePayFlag,
            success = success, error = {
                error?.invoke(it)
            })
        )
    }

}
