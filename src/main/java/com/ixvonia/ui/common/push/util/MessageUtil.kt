/*
 * Turns a push payload JSON string into a BaseMessage in three nested steps: getBaseMessage reads
 * the outer envelope and passes the messageBody text to getMessageBody, which passes the message
 * text to getMultiMessage. Each step catches its own parse errors, logs them and returns null. A
 * broken inner level therefore leaves a null field in the outer object instead of failing the
 * whole parse. Missing keys become empty strings or zero through the org.json opt getters.
 */
package com.ixvonia.ui.common.push.util

import com.ixvonia.log.ULog
import com.ixvonia.ui.common.push.bean.BaseMessage
import com.ixvonia.ui.common.push.bean.MessageBody
import com.ixvonia.ui.common.push.bean.MultiMessage
import org.json.JSONObject

object MessageUtil {

    fun getBaseMessage(msgJson: String?): BaseMessage? {
        ULog.i("MessageUtil parse msg: $msgJson")
        try {
            if (msgJson == null){
                return null
            }
            val jsonObject = JSONObject(msgJson);
            // optString yields "" for a missing key, and for a nested JSON object it yields that
            // object's text, so messageBody parses whether it is sent as an object or as an
            // encoded string.
            val messageId: String = jsonObject.optString("messageId")
            val pushtype: Int = jsonObject.optInt("pushtype")
            val messageBodyJson: String = jsonObject.optString("messageBody")
            // A payload without a messageId falls through to the final return null.
            if (messageId.isNotEmpty()) {
                val baseMessage = BaseMessage()
                baseMessage.messageId = messageId
                baseMessage.pushtype = pushtype
                if (messageBodyJson.isNotEmpty()) {
                    baseMessage.messageBody = getMessageBody(messageBodyJson)
                }
                ULog.i("MessageUtil ${baseMessage.messageBody}")
                // 过滤宠物电话表情推送超时（超过3分钟）的消息
                baseMessage.messageBody?.sendtime?.let { sendTime ->
                    if (baseMessage.messageBody?.message?.url?.contains("PetPhone://pet_notify") == true
                        && System.currentTimeMillis() - sendTime > 3 * 60 * 1000) {
                        // Reached only when sendtime is set and the url holds the pet notify
                        // marker. sendtime is compared as epoch milliseconds against 180000 ms:
                        // for example, sent at 1,000,000 and now 1,200,000 gives 200,000, so the
                        // message is dropped.
                        ULog.i("MessageUtil getBaseMessage PetPhone emotion notify timeout, messageId = ${baseMessage.messageId}")
                        return null
                    }
                }
                return baseMessage
            }
        } catch (e: Exception) {
            ULog.i("MessageUtil getBaseMessage error , message = $e")
        }
        return null;
    }

    fun getMessageBody(msgJson: String): MessageBody? {
        try {
            val jsonObject: JSONObject = JSONObject(msgJson);
            val customerId: String = jsonObject.optString("customerId")
            val messagetype: Int = jsonObject.optInt("messagetype")
            val endpointId: String = jsonObject.optString("endpointId")
            val baidutoken: String = jsonObject.optString("baidutoken")
            val message: String = jsonObject.optString("message")
            val messageBody = MessageBody()
            messageBody.customerId = customerId
            messageBody.messagetype = messagetype
            messageBody.endpointId = endpointId
            messageBody.baidutoken = baidutoken
            // sendtime is set only when the key exists; otherwise it keeps its default, and
            // getBaseMessage runs its timeout check only on a non-null sendtime.
            if (jsonObject.has("sendtime")) {
                messageBody.sendtime = jsonObject.optLong("sendtime")
            }
            if (message.isNotEmpty()) {
                messageBody.message = getMultiMessage(message)
            }
            ULog.i("MessageUtil $messageBody")
            return messageBody
        } catch (e: Exception) {
            ULog.i("MessageUtil getMessageBody error , message = $e")
        }
        return null;
    }

    fun getMultiMessage(msgJson: String): MultiMessage? {

        try {
            val jsonObject: JSONObject = JSONObject(msgJson);
            val title: String = jsonObject.optString("title")
            val type: String = jsonObject.optString("type")
            val content: String = jsonObject.optString("content")
            val url: String = jsonObject.optString("url")
            val imageUrl: String = jsonObject.optString("imageUrl")

            // The constructor takes content, url and imageUrl before type, an order different from
            // the reads above.
            val multiMessage = MultiMessage(title, content, url, imageUrl, type);
            ULog.i("MessageUtil$multiMessage")
            return multiMessage
        } catch (e: Exception) {
            ULog.i("MessageUtil getMultiMessage error , message = $e")
        }
        return null;
    }
}
