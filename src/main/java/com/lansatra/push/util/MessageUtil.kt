/*
 * Parses push payload JSON in three levels: getBaseMessage reads the envelope, getMessageBody the
 * body, and getMultiMessage the displayable message, each level handing its nested value as a
 * string to the next. Every level catches its own exceptions, logs them and returns null, so a
 * broken inner level leaves its parent with a null field instead of failing the whole parse. Only
 * url and imageUrl are optional; any other missing key discards that level.
 */
package com.lansatra.push.util

import com.lansatra.push.bean.BaseMessage
import com.lansatra.push.bean.MessageBody
import com.ixvonia.ui.common.push.bean.MultiMessage
import com.ixvonia.log.ULog
import org.json.JSONException
import org.json.JSONObject

object MessageUtil {

    /**
     * Returns null for null input, malformed JSON, a missing messageId, pushtype or messageBody
     * key, or an empty messageId. Example: {"messageId":"a1","pushtype":1,"messageBody":""} gives
     * a BaseMessage with pushtype 1 and a null body.
     */
    fun getBaseMessage(msgJson: String?): BaseMessage? {

        if (msgJson != null) {
            try {
                val jsonObject = JSONObject(msgJson)
                val messageId = jsonObject.getString("messageId")
                val pushType = jsonObject.getInt("pushtype")
                // Android's getString also returns a nested object as its JSON text, so
                // messageBody may arrive as an object or as an escaped string; both reach
                // getMessageBody as text.
                val messageBody = jsonObject.getString("messageBody")

                if (messageId != null && messageId.isNotEmpty()) {

                    val msg = BaseMessage()
                    msg.messageId = messageId
                    msg.pushtype = pushType

                    if (messageBody != null && messageBody.isNotEmpty()) {
                        // A failed body parse yields null here, but the envelope is still
                        // returned.
                        msg.messageBody = getMessageBody(messageBody)
                    }

                    ULog.i("MessageUtil ${msg.messageBody}")

                    return msg
                }
            }
            catch (e: JSONException) {
                // JSONException is caught first so its message is logged; any other exception
                // falls to the generic handler below.
                e.printStackTrace()
                ULog.i("MessageUtil getBaseMessage error , message = " + e.message)
            }
            catch (e: Exception) {
                e.printStackTrace()
                ULog.i(e)
            }
        }

        return null
    }

    /**
     * All five keys are required; a missing baidutoken, for example, makes the whole body null.
     * messagetype goes through getInt, which on Android also accepts numeric strings such as "2".
     */
    fun getMessageBody(msgJson: String): MessageBody? {

        try {
            val jsonObject: JSONObject = JSONObject(msgJson)
            val customerId = jsonObject.getString("customerId")
            val type = jsonObject.getInt("messagetype")
            val endpointId = jsonObject.getString("endpointId")
            val baidutoken = jsonObject.getString("baidutoken")
            val message: String = jsonObject.getString("message")

            val body: MessageBody = MessageBody()
            body.customerId = customerId
            body.messagetype = type
            body.endpointId = endpointId
            body.baidutoken = baidutoken
            if (message != null && !message.isEmpty()) {
                body.message = getMultiMessage(message)
            }

            ULog.i("MessageUtil $body")

            return body
        }
        catch (e: JSONException) {
            e.printStackTrace()
            ULog.i("MessageUtil getMessageBody error , message = " + e.message)
        }
        catch (e: Exception) {
            e.printStackTrace()
            ULog.i(e)
        }

        return null
    }

    /**
     * title, type and content are required; a failure reading url or imageUrl is logged in its own
     * try and does not stop the parse.
     */
    fun getMultiMessage(msgJson: String): MultiMessage? {

        try {
            val jsonObject: JSONObject = JSONObject(msgJson)
            val title = jsonObject.getString("title")
            val type = jsonObject.getString("type")
            val content = jsonObject.getString("content")
            // url and imageUrl are optional and fall back to empty strings
            var url = ""
            var imageUrl = ""

            try {
                url = jsonObject.getString("url")
            }
            catch (e: Exception) {
                e.printStackTrace()
                ULog.i("MessageUtil $e")
            }

            try {
                imageUrl = jsonObject.getString("imageUrl")
            }
            catch (e: Exception) {
                e.printStackTrace()
                ULog.i("MessageUtil $e")
            }

            // Argument order is title, content, url, imageUrl, type, so type is read second but
            // passed last.
            val multiMsg = MultiMessage(title, content, url, imageUrl, type)

            ULog.i("MessageUtil$multiMsg")
            return multiMsg
        }
        catch (e: JSONException) {
            e.printStackTrace()
            ULog.i("MessageUtil getMultiMessage error , message = " + e.message)
        }
        catch (e: Exception) {
            // Non-JSON failures here are only printed, not written to ULog, unlike in the other
            // two parsers.
            e.printStackTrace()
        }

        return null
    }
}
