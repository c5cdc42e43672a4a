/*
 * Keeps messages for a user in the local database and fetches push messages from the remote
 * client. Nearly every method hands its arguments straight to UiDataBase.instance.messageDao() and
 * returns the DAO's result unchanged. The paged-list, unread-count and new-message queries return
 * LiveData for the UI to observe. The user-based queries return an empty MutableLiveData when the
 * user id is null or empty. syncRemoteData is the only network path: it keeps its request in the
 * inherited netClients and passes the decoded list to the caller's callback.
 */
package com.ixvonia.ui.common.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.PagedList
import androidx.paging.toLiveData
import com.ixvonia.log.ULog
import com.ixvonia.sdk.base.BaseResponse
import com.ixvonia.sdk.client.ClientManager
import com.ixvonia.sdk.client.bss.entity.response.MessageInfo
import com.ixvonia.sdk.db.data.message.MessageBean
import com.ixvonia.sdk.db.data.user.UserBean
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.ui.common.base.BaseRepository
import com.ixvonia.ui.common.data.UiDataBase

class MessageRepository : BaseRepository() {


    fun getAllMessagePagedList(
        user: UserBean?,
        boundaryCallback: PagedList.BoundaryCallback<MessageBean>?,
        initialLoadKey: Int,
        invalidatedCallback: DataSource.InvalidatedCallback? = null
    ): LiveData<PagedList<MessageBean>> {
        // A null user, or one without an id, is queried with an empty id string rather than
        // skipped; the false argument is passed on as given.
        val itemAndKeyFactory =
            UiDataBase.instance.messageDao().queryAllMessageDataSource(user?.userId ?: "", false)
        // Paging builds a fresh DataSource after every invalidation, so the callback is attached
        // inside create() to reach each new source, not only the first.
        val dataSourceFactory = if (invalidatedCallback != null) {
            object : DataSource.Factory<Int, MessageBean>() {
                override fun create(): DataSource<Int, MessageBean> =
                    itemAndKeyFactory.create().also { it.addInvalidatedCallback(invalidatedCallback) }
            }
        } else {
            itemAndKeyFactory
        }
        // Pages hold 20 items; initialLoadKey picks where the first load starts, and
        // boundaryCallback may be null.
        val pagedList = dataSourceFactory.toLiveData(20, initialLoadKey, boundaryCallback)
        return pagedList
    }

    fun insertMessage(messageBean: MessageBean): Long {
        return UiDataBase.instance.messageDao().insertMessage(messageBean)
    }

    fun insertMessageList(messageList: List<MessageBean>): List<Long> {
        return UiDataBase.instance.messageDao().insertMessageList(messageList)
    }

    fun queryUnReadMessageCount(user: UserBean?): LiveData<Int> {
        // The empty MutableLiveData never emits, so observers get no count until a user with an id
        // is passed.
        return if (user?.userId.isNullOrEmpty()) {
            MutableLiveData()
        } else {
            // The non-null assertion holds because this branch is reached only when userId is
            // non-empty.
            UiDataBase.instance.messageDao().queryUnReadMessageCount(user?.userId!!, false)
        }
    }

    fun deleteMessage(message: MessageBean) =
        UiDataBase.instance.messageDao().deleteMessage(message)

    fun obsMessage(token: String, userId: String) =
        UiDataBase.instance.messageDao().obsMessage(token, userId)

    fun queryMessage(token: String, userId: String) =
        UiDataBase.instance.messageDao().queryMessage(token, userId)

    fun queryAllMessages(userId: String) =
        UiDataBase.instance.messageDao().queryAllMessage(userId)

    fun queryAllUnreadMessages() =
        UiDataBase.instance.messageDao().queryAllMessages(false, false)

    fun updateAllMessageToRead(userId: String) =
        UiDataBase.instance.messageDao().updateAllMessageToRead(userId, true)

    /**
     * limit defaults to 3 and goes unchanged to the DAO query together with the user id.
     */
    fun queryNewMessages(user: UserBean?, limit: Int = 3): LiveData<List<MessageBean>> {
        return if (user?.userId.isNullOrEmpty()) {
            MutableLiveData()
        } else {
            UiDataBase.instance.messageDao().queryNewMessages(false, user?.userId!!, limit)
        }
    }

    fun updateMessage(message: MessageBean) {
        UiDataBase.instance.messageDao().updateMessage(message)
    }

    fun deleteInvalidMessageList(userId: String, msgIdList: List<String>): Int {
        return UiDataBase.instance.messageDao().deleteInvalidMessageList(userId, msgIdList)
    }

    fun deleteInvalidTimeMessage(userId: String, targetTime: Long): Int {
        return UiDataBase.instance.messageDao().deleteInvalidTimeMessage(userId, targetTime)
    }

    fun syncRemoteData(
        accessToken: String,
        loginCustomerId: String,
        success: ((List<MessageInfo>) -> Unit)? = null,
        error: ((t: ResponseThrowable) -> Unit)? = null
    ) {
        // The request object is kept in netClients, which comes from BaseRepository.
        netClients.add(
            ClientManager.bssClient.queryPushMessages(
                loginCustomerId, accessToken,
                { data ->
                    ULog.d("queryPushMessages success data:$data")
                    // The cast checks only that data is a BaseResponse; the list's element type is
                    // not checked at runtime.
                    val baseResponse = data as BaseResponse<List<MessageInfo>>
                    success?.invoke(baseResponse.data)
                }, { t ->
                    error?.invoke(t)
                })
        )
    }
}
