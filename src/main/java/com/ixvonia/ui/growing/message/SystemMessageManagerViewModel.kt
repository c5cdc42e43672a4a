package com.ixvonia.ui.growing.message

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.paging.DataSource
import androidx.paging.PagedList
import com.ixvonia.log.ULog
import com.ixvonia.sdk.db.data.message.MessageBean
import com.ixvonia.sdk.db.data.redpoint.RedPointBean
import com.ixvonia.ui.common.base.BaseMessageViewModel
import com.ixvonia.ui.common.repository.MessageRepository
import com.ixvonia.ui.common.repository.RedPointRepository
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SystemMessageManagerViewModel : BaseMessageViewModel() {
    val loadState = MutableLiveData<Int>()
    private val redPointRepository = RedPointRepository()
    private var boundaryCallback: PagedList.BoundaryCallback<MessageBean> = object : PagedList.BoundaryCallback<MessageBean>() {
        override fun onZeroItemsLoaded() {
            super.onZeroItemsLoaded()
            ULog.d("MessageManagerViewModel", "messageList boundaryCallback onZeroItemsLoaded")
            loadState.postValue(0)
        }

        override fun onItemAtFrontLoaded(itemAtFront: MessageBean) {
            super.onItemAtFrontLoaded(itemAtFront)
            ULog.d("MessageManagerViewModel", "messageList boundaryCallback onItemAtFrontLoaded")
            loadState.postValue(1)
        }

        override fun onItemAtEndLoaded(itemAtEnd: MessageBean) {
            super.onItemAtEndLoaded(itemAtEnd)
            ULog.d("MessageManagerViewModel", "messageList boundaryCallback onItemAtEndLoaded")
            loadState.postValue(2)
        }
    }

    private var invalidatedCallback = DataSource.InvalidatedCallback {
        ULog.d("MessageManagerViewModel", "messageList DataSource invalidated")
    }

    val messageList: LiveData<PagedList<MessageBean>> = userRepository.userLiveData().switchMap {
        messageRepository.getAllMessagePagedList(it, boundaryCallback, 0, invalidatedCallback)
    }
    val unreadMessageLiveData: LiveData<Int> = userRepository.userLiveData().switchMap {
        MessageRepository().queryUnReadMessageCount(it)
    }

    fun setBoundaryCallback(_boundaryCallback: PagedList.BoundaryCallback<MessageBean>) {
        boundaryCallback = _boundaryCallback
    }

    fun deleteMessage(message: MessageBean) = messageRepository.deleteMessage(message)

    fun updateMessage(message: MessageBean) = messageRepository.updateMessage(message)

    fun resetHomeMessageRedPoint() {
        GlobalScope.launch {
            userRepository.user()?.let {
                redPointRepository.updateRedPoint(RedPointBean(it.userId, 0, false))
            }
        }
    }

    fun updateAllMessageToRead() {
        GlobalScope.launch {
            userRepository.user()?.let {
                messageRepository.updateAllMessageToRead(it.userId)
            }
        }
    }

    override fun start() {
    }

}
