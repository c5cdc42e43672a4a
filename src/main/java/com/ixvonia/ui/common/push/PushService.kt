/*
 * Keeps a process-wide flag for whether the main UI has opened, plus a persisted, de-duplicated
 * queue of message ids whose receipts are still pending. Enqueue reads the JSON array stored under
 * one key-value entry, appends an unseen id and writes the array back trimmed to the newest 50.
 * Dequeue returns the stored ids and deletes the entry. Both queue calls synchronize on the
 * companion so their read-modify-write steps cannot interleave, and the volatile UI flag is only
 * ever set to true.
 */
package com.ixvonia.ui.common.push

import com.ixvonia.log.ULog
import com.ixvonia.sdk.common.utils.KVUtils
import org.json.JSONArray
import org.json.JSONException

class PushService : IPushService {
    companion object {
        @Volatile
        private var mainUIOpened = false
        private const val MAX_PENDING_RECEIPT_SIZE = 50

        @Synchronized
        fun enqueuePendingReceiptMessage(messageId: String?) {
            if (messageId.isNullOrBlank()) {
                ULog.w("Push # enqueuePendingReceiptMessage ignored because messageId is empty")
                return
            }
            val queue = readPendingReceiptQueue().toMutableList()
            // An id is queued at most once, but the check only sees the stored list, so an id
            // already trimmed away can be added again.
            if (queue.contains(messageId)) return
            queue.add(messageId)
            persistPendingReceiptQueue(queue)
            ULog.i("Push # enqueuePendingReceiptMessage messageId=$messageId, size=${queue.size}")
        }

        @Synchronized
        fun dequeueAllPendingReceiptMessages(): List<String> {
            val queue = readPendingReceiptQueue()
            // The entry is removed right after reading, so a second call returns an empty list
            // until something new is enqueued.
            KVUtils.getInstance().remove("pending_push_receipt_queue")
            ULog.i("Push # dequeueAllPendingReceiptMessages size=${queue.size}")
            return queue
        }

        private fun readPendingReceiptQueue(): List<String> {
            val data = KVUtils.getInstance().getString("pending_push_receipt_queue")
            if (data.isNullOrBlank()) return emptyList()

            return try {
                val array = JSONArray(data)
                val queue = mutableListOf<String>()
                for (i in 0 until array.length()) {
                    val messageId = array.optString(i)
                    // Null or blank elements are skipped instead of failing the whole read.
                    if (messageId.isNotBlank()) {
                        queue.add(messageId)
                    }
                }
                queue
            } catch (e: JSONException) {
                ULog.e("Push # readPendingReceiptQueue parse error: ${e.message}")
                emptyList()
            }
        }

        private fun persistPendingReceiptQueue(queue: List<String>) {
            // Only the newest entries are kept
            val trimmed = if (queue.size > MAX_PENDING_RECEIPT_SIZE) {
                // For example, 51 ids give subList(1, 51), which drops only the first and oldest
                // id.
                queue.subList(queue.size - MAX_PENDING_RECEIPT_SIZE, queue.size)
            } else {
                queue
            }
            val array = JSONArray()
            trimmed.forEach { array.put(it) }
            KVUtils.getInstance().put("pending_push_receipt_queue", array.toString())
        }
    }

    override fun isMainUIOpened(): Boolean {
        ULog.i("Push # isMainUIOpened = $mainUIOpened")
        return mainUIOpened
    }

    override fun notifyMainUIOpened() {
        ULog.i("Push # notifyMainUIOpened")
        mainUIOpened = true
    }

}
