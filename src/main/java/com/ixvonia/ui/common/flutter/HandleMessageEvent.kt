/*
 * Dispatches Flutter message-centre requests by an integer opType. A value of 1 lists messages, 2
 * marks one as read and 3 marks one as deleted. A non-Int or unknown opType completes nothing.
 */
package com.ixvonia.ui.common.flutter

import com.lansatra.api.common.ApiResponse
import com.lansatra.api.common.Message
import com.lansatra.api.common.Result
import com.ixvonia.log.ULog
import com.ixvonia.ui.common.app
import com.ixvonia.ui.common.data.UiDataBase

fun NativeReceiveMsgServiceImpl.handleMessageEvent(
    msg: Message,
    result: Result?
) {
    //需要传给 flutter 的参数
    val params = msg.arguments
    val opType = params["opType"]
    val messageId = params["messageId"] as String?
    if (opType is Int) {
        when (opType) {
            1 -> { //消息列表
                val strategy = params["strategy"] as Int?
                val messageType = params["messageType"] as Int?
                if (strategy != null && strategy == 1) {
                    // A strategy of 1 reads only the local database. Any other or missing strategy
                    // first syncs remote push data and queries in the callback, so the result
                    // completes only after the sync.
                    queryFromDb(result, messageType)
                } else {
                    messageHandler.syncRemotePushData {
                        queryFromDb(result, messageType)
                    }
                }
            }

            2 -> { //更新消息已读
                // A missing messageId skips the update but still completes with an empty success
                // map.
                if (messageId != null) {
                    ULog.d("updateMessageToRead flutter message messageId: $messageId")
                    UiDataBase.instance.messageDao().updateMessageToRead(messageId)
                }
                val message = HashMap<String, Any>()
                result?.complete(ApiResponse.successRes(app, message))

            }

            3 -> {//更新消息为删除
                // Here a missing messageId leaves the result uncompleted.
                if (messageId != null) {
                    ULog.d("updateMessageToDelete flutter message messageId: $messageId")
                    UiDataBase.instance.messageDao().updateMessageToDelete(messageId)
                    val message = HashMap<String, Any>()
                    result?.complete(ApiResponse.successRes(app, message))
                }
            }
        }

    }
}
