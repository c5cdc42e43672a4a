/*
 * The base class for the push-message view models; it shares user and message repositories and
 * sends push syncs to a MessageHandler whose loading callback drives showLoading and
 * dismissLoading.
 */
package com.ixvonia.ui.common.base

import androidx.lifecycle.viewModelScope
import com.ixvonia.ui.common.repository.MessageRepository
import com.ixvonia.ui.common.repository.UserRepository

/*
 * 消息推送模块VM base class
 */
abstract class BaseMessageViewModel : BaseViewModel() {
    protected val userRepository: UserRepository = UserRepository()
    protected val messageRepository: MessageRepository = MessageRepository()
    /**
     * The handler runs its work in viewModelScope; true from it shows the loading UI, false
     * dismisses it.
     */
    private val messageHandler : MessageHandler = MessageHandler(viewModelScope) {
        if(it){
            showLoading()
        }else{
            dismissLoading()
        }
    }

    fun syncRemotePushData(displayLoading: Boolean = false) {
        messageHandler.syncRemotePushData(displayLoading)
    }
}
