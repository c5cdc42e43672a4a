/*
 * Copies the signed-in user's push messages from the server into the local message store, but only
 * for users who are not guests and whose push-receiving switch is on. syncRemotePushData runs on
 * an IO coroutine in the caller's scope and works in order: guest check, user lookup, claiming a
 * flag shared by the whole process, switch query, remote sync, then inserting and pruning. Once
 * the flag is claimed, each repository callback path ends in handleCompleted. handleCompleted
 * hides the loading indicator, runs the caller's callback and releases the flag.
 */
package com.ixvonia.ui.common.base

import com.ixvonia.log.ULog
import com.ixvonia.sdk.db.data.message.MessageBean
import com.ixvonia.sdk.service.bss.entity.response.ReceivePushMessageSwitch
import com.ixvonia.ui.common.background.MyBackgroundManager
import com.ixvonia.ui.common.repository.MessageRepository
import com.ixvonia.ui.common.repository.ReceiveNotifyAndEmailRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.common.repository.payloadOf
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * scope owns every coroutine this class starts; handleLoading gets true then false around a sync,
 * and only when displayLoading was requested.
 */
class MessageHandler(
    val scope: CoroutineScope,
    val handleLoading: ((Boolean) -> Unit)? = null
) {

    protected val userRepository = UserRepository()
    protected val messageRepository = MessageRepository()
    protected val receiveNotifyAndEmailRepository = ReceiveNotifyAndEmailRepository()

    companion object {
        // Lives in the companion, so one flag guards every instance. It is set under the
        // companion's lock and cleared in handleCompleted.
        @Volatile
        var getting = false
    }

    /**
     * Returns at once; the callback fires later, from whichever coroutine or repository callback
     * finishes the flow.
     */
    fun syncRemotePushData(displayLoading: Boolean = false, callbackResult: (() -> Unit)? = null) {
        scope.launch(Dispatchers.IO) {
            val backgroundManager = BaseApplication.instance.backgroundManager as MyBackgroundManager
            // Guests get the callback right away, without touching the flag or the server.
            if (backgroundManager.isGuestLogin()) {
                callbackResult?.invoke()
                return@launch
            }

            val userBean = withContext(Dispatchers.Default) {
                userRepository.user()
            }

            if (userBean == null) {
                callbackResult?.invoke()
                return@launch
            }

            // Reads the old value and sets true in one locked step. The first caller sees false
            // and owns the sync; a concurrent second caller sees true and backs off.
            val busy = synchronized(MessageHandler) { getting.also { getting = true } }
            if (busy) {
                ULog.d("正在获取消息数据...")
                // A skipped call shows no loading and never invokes its callbackResult.
                return@launch
            }
            if (displayLoading) handleLoading?.invoke(true)

            receiveNotifyAndEmailRepository.queryReceiveNotifyAndEmailSwitchStatus(
                userBean.userId,
                userBean.accessToken ?: "",
                {
                    // Only the exact string "1" lets the sync go on. A null payload, another
                    // payload type or any other value finishes right away.
                    if ((payloadOf(it) as? ReceivePushMessageSwitch)?.receivePushMessage != "1") {
                        handleCompleted(displayLoading, callbackResult)
                        return@queryReceiveNotifyAndEmailSwitchStatus
                    }

                    // The success callback starts a new IO coroutine, so the database work below
                    // does not run on the repository's callback thread.
                    messageRepository.syncRemoteData(userBean.accessToken ?: "", userBean.userId, { list ->
                        scope.launch(Dispatchers.IO) {
                            var sdkCount = 0
                            var localCount = 0
                            // Cutoff is now minus 30 × 86,400,000 = 2,592,000,000 ms. A message
                            // pushed 31 days ago is skipped here and also deleted locally below.
                            val invalid = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(30) // 时间大于此值的为有效的数据
                            val ids = mutableListOf<String>()
                            // A null list gives zero counts, but the pruning and completion below
                            // still run.
                            list?.forEach { messageInfo ->
                                if (messageInfo.msgId != null
                                    && (messageInfo.pushTime == null || messageInfo.pushTime!! >= invalid)) {
                                    // A message with no pushTime passes the filter and is stamped
                                    // with the current time, so it counts as fresh.
                                    val bean = MessageBean(
                                        userId = userBean.userId,
                                        time = messageInfo.pushTime ?: System.currentTimeMillis(),
                                        title = messageInfo.title ?: "",
                                        message = messageInfo.content ?: "",
                                        messageId = messageInfo.msgId!!,
                                        url = messageInfo.url ?: "",
                                        messageType = messageInfo.messageType?.toInt() ?: 3,
                                    )
                                    sdkCount++
                                    ids.add(messageInfo.msgId!!)
                                    // Dedup is by messageId and userId; a stored message with the
                                    // same id is left as it is, not updated.
                                    val old = messageRepository.queryMessage(bean.messageId, userBean.userId)
                                    if (old == null) {
                                        // 新增
                                        localCount++
                                        ULog.d("从服务端获取新增的消息：$bean")
                                        messageRepository.insertMessage(bean)
                                    }
                                }
                            }
                            ULog.d("从服务端获取消息总数：$sdkCount, 本地新增数：$localCount")
                            // Pruning runs after the inserts and uses the same cutoff as the
                            // filter above.
                            messageRepository.deleteInvalidTimeMessage(userBean.userId, invalid)
                            handleCompleted(displayLoading, callbackResult)
                        }
                    }, {
                        handleCompleted(displayLoading, callbackResult)
                    })
                },
                {
                    handleCompleted(displayLoading, callbackResult)
                }
            )
        }
    }

    /**
     * Loading is hidden only when it was shown. The flag is cleared last, after the caller's
     * callback has run.
     */
    private fun handleCompleted(displayLoading: Boolean, callbackResult: (() -> Unit)? = null) {
        if (displayLoading) handleLoading?.invoke(false)
        callbackResult?.invoke()
        getting = false
    }

}
