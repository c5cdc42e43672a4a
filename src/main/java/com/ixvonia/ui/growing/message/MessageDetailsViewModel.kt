package com.ixvonia.ui.growing.message

import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.ixvonia.sdk.db.data.message.MessageBean
import com.ixvonia.sdk.db.data.user.UserBean
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.repository.MessageRepository
import com.ixvonia.ui.common.repository.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MessageDetailsViewModel : BaseViewModel() {

    var message: LiveData<MessageBean>? = null
    val messageRepository = MessageRepository()
    val userRepository = UserRepository()
    val userLiveData: LiveData<UserBean?> =
        userRepository.userLiveData()


    fun loadMessage(messageToken: String) {
        // Each call replaces `message`, so observers must attach after calling this. The query
        // reruns whenever the user changes, and a null user is queried with an empty userId.
        message = userLiveData.switchMap {
            messageRepository.obsMessage(messageToken, it?.userId ?: "")
        }
    }

    fun updateMessage(message: MessageBean) {
        // The write runs off the main thread and is cancelled if the ViewModel is cleared first.
        viewModelScope.launch(Dispatchers.IO) {
            messageRepository.updateMessage(message)
        }
    }

    override fun start() {
    }

}
