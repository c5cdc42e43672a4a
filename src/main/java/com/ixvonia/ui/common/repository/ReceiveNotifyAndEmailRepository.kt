/*
 * Reads and updates the user's switches for receiving notifications and emails. The query takes
 * the user id and token from its caller and passes both callbacks straight to the client. The
 * update first looks up the stored user on a background coroutine, then calls its private
 * overload. Every client created is added to the list from getNetClients.
 */
package com.ixvonia.ui.common.repository

import com.ixvonia.sdk.client.ClientManager
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.ui.common.base.BaseRepository
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ReceiveNotifyAndEmailRepository : BaseRepository() {

    /**
     * 查询是否接收邮件和推送
     */
    fun queryReceiveNotifyAndEmailSwitchStatus(userId: String, accessToken: String, success: ((notifyAndEmailSetting: Any) -> Unit)?, error: ((ResponseThrowable) -> Unit)?) {
        val client = ClientManager.getBssClient()
                .queryReceiveNotifyAndEmailSwitchStatus(false, userId, accessToken, success, error)
        getNetClients().add(client)
    }

    /**
     * 设置是否通知以及邮件
     */
    fun updateReceiveNotifyAndEmail(receiveNotify: String,
                                    receiveEmail: String,
                                    success: ((result: Any) -> Unit)?,
                                    error: ((ResponseThrowable) -> Unit)?) {
        GlobalScope.launch {
            // With no stored user nothing is sent and no callback fires; a null access token
            // becomes an empty string.
            UserRepository().user()?.let { user ->
                updateReceiveNotifyAndEmail(
                        user.userId,
                        user.accessToken ?: "",
                        receiveNotify,
                        receiveEmail,
                        success, error)
            }
        }
    }

    private fun updateReceiveNotifyAndEmail(userId: String, accessToken: String, receiveNotify: String, receiveEmail: String, success: ((result : Any) -> Unit)?, error: ((ResponseThrowable) -> Unit)?) {
        val client = ClientManager.getBssClient()
                .updateReceiveNotifyAndEmail(false, userId, accessToken, receiveNotify, receiveEmail, { success?.invoke(it ?: Unit) }, { error?.invoke(it) })
        getNetClients().add(client)
    }
}
