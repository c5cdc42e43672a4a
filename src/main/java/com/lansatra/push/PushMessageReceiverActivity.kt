/*
 * Relays push notification clicks: it copies the push payload from the incoming intent into a new
 * forward intent and then finishes. Only intents with the click action or the custom scheme are
 * forwarded. Scheme intents take their payload from a Xiaomi message in the extras, from the
 * extras as they are, or else from URI query parameters rebuilt by generateIntentParams. The
 * payload goes out as a local broadcast when PushService reports the main UI open, and otherwise
 * as an activity start inside this package.
 */
package com.lansatra.push

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.therouter.TheRouter
import com.ixvonia.log.ULog
import com.ixvonia.ui.common.push.PushService
import com.xiaomi.mipush.sdk.MiPushMessage
import org.json.JSONObject

const val INTENT_MESSAGE_ACTION = "com.ixvonia.push.message"
const val CLICK_TYPE_SCHEME = "ucloudlinkpush"
const val CLICK_TYPE_ACTION = "com.ixvonia.push.action"

class PushMessageReceiverActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pushService = TheRouter.get(PushService::class.java)
        // If TheRouter returns no PushService, this is false and the payload takes the
        // activity-start path.
        val isMainUIOpened = pushService != null && pushService.isMainUIOpened()
        val forwardIntent:Intent
        // The broadcast intent carries the click action that ConnectPushManager registers
        // ClickPushReceiver for; the other intent gets its action later, just before launch.
        if(isMainUIOpened) {
            forwardIntent = Intent("com.lanrotor.lansatra.push.action")
        }else {
            forwardIntent = Intent()
        }
        // Any other intent is finished with nothing forwarded.
        if(intent.action == CLICK_TYPE_ACTION || intent.scheme == CLICK_TYPE_SCHEME) {
            val extras = intent.extras
            if (intent.scheme == CLICK_TYPE_SCHEME) {
                ULog.d("Push # PushMessageReceiverActivity intent.scheme = ${intent.scheme}, intent.data = ${intent.data}, intent.extras = $extras")
                var handled = false
                if (extras != null) {
                    // A failure while reading the flag counts as a message that was not notified
                    // through Xiaomi.
                    val hasNotifyMessage = try {
                        extras.getBoolean("mipush_notified")
                    } catch (e: Exception) {
                        false
                    }
                    if (hasNotifyMessage) {
                        // API 33 and later use the typed lookup. On older versions a value that is
                        // not a MiPushMessage makes the cast throw, and any exception gives null.
                        var miPushMessage = try {
                            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                extras.getSerializable("key_message", MiPushMessage::class.java)
                            }else {
                                extras.getSerializable("key_message") as MiPushMessage
                            }
                        } catch (e: Exception) {
                            null
                        }
                        val tmpMiPushMessage = miPushMessage //这里取不到时，就算了
                        // If the message or its JSON cannot be read, handled stays false and the
                        // URI query parameters are used instead.
                        if (miPushMessage != null && tmpMiPushMessage != null) {
                            val content = tmpMiPushMessage.extra?.getValue("message")
                            if (content != null) {
                                val jsonObject = try {
                                    JSONObject(content)
                                } catch (e: Exception) {
                                    null
                                }
                                if (jsonObject != null) {
                                    // Only these three fields are copied. optString turns a
                                    // missing key into an empty string.
                                    val pushExtra = Bundle()
                                    pushExtra.putString("messageId", jsonObject.optString("messageId"))
                                    pushExtra.putString("pushtype", jsonObject.optString("pushtype"))
                                    pushExtra.putString("messageBody", jsonObject.optString("messageBody"))
                                    // putExtras returns the intent itself, so this check passes
                                    // whenever the JSON parsed.
                                    if (forwardIntent.putExtras(pushExtra) != null) {
                                        //已经处理完
                                        handled = true
                                    }
                                }
                            }
                        }
                    } else {
                        // Non-null extras count as handled even when they are empty, so the URI
                        // fallback is skipped.
                        forwardIntent.putExtras(extras).also {
                            //已经处理完
                            handled = true
                        }
                    }
                }
                // This is reached when there are no extras or when the Xiaomi payload could not be
                // parsed.
                if (!handled) {
                    val uri: Uri? = intent.data
                    if (uri != null) {
                        val messagetype = uri.getQueryParameter("messagetype")
                        val endpointId = uri.getQueryParameter("endpointId")
                        val customerId = uri.getQueryParameter("customerId")
                        val imageUrl = uri.getQueryParameter("imageUrl")
                        forwardIntent.putExtras(
                            generateIntentParams(
                                messagetype,
                                uri.getQueryParameter("url"),
                                imageUrl,
                                uri.getQueryParameter("title"),
                                uri.getQueryParameter("content"),
                                uri.getQueryParameter("type"),
                                endpointId, customerId, uri.getQueryParameter("baidutoken"),
                                uri.getQueryParameter("messageId"),
                                uri.getQueryParameter("pushtype"),
                            )
                        )
                    }
                }
            } else {
                // Action-based intents forward their extras unchanged, with no parsing.
                if(extras != null) {
                    forwardIntent.putExtras(extras)
                }
                ULog.d("Push # PushMessageReceiverActivity intent.action = ${intent.action}, intent.extras = $extras")
            }
            if(isMainUIOpened) {
                LocalBroadcastManager.getInstance(this).sendBroadcast(forwardIntent)
                ULog.d("Push # PushMessageReceiverActivity 发送本地广播 = $forwardIntent, extras = ${forwardIntent.extras}")
            }else {
                // Setting the package limits resolution of the message action to this app's
                // components.
                forwardIntent.setPackage(packageName)
                forwardIntent.action = INTENT_MESSAGE_ACTION
                forwardIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                ULog.d("Push # PushMessageReceiverActivity redirect intent = $forwardIntent, extras = ${forwardIntent.extras}")
                startActivity(forwardIntent)
            }
        }
        // Every path ends here, so the activity never stays open.
        finish()
    }

    /**
     * A new intent is only logged and is not forwarded.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        ULog.d("push #PushMessageReceiverActivity redirect onNewIntent intent $intent")
    }

    private fun generateIntentParams(
        messageType:String?,
        url:String?,
        imageUrl:String?,
        title:String?,
        content:String?,
        type:String?,
        endpointId:String?,
        customerId:String?,
        baiduToken:String?,
        messageId:String?,
        pushType:String?,
    ):Bundle {
        val intent2Extra = Bundle()
        // Converts the type to an integer: "3" gives 3, while a missing or non-numeric value such
        // as "abc" gives 0.
        val iMessageType = if(messageType != null) {
            try {
                messageType.toInt()
            }catch (e:Exception) {
                0
            }
        }else{
            0
        }
        val jsonObjectMessageBody = JSONObject()
        val jsonObjectMessageType = JSONObject()
        // With org.json, putting a null value removes the key, so absent query parameters are left
        // out of the JSON.
        jsonObjectMessageType.put("url",url)
        jsonObjectMessageType.put("imageUrl",imageUrl)
        jsonObjectMessageType.put("title",title)
        jsonObjectMessageType.put("content",content)
        jsonObjectMessageType.put("type",type)
        jsonObjectMessageBody.put("messagetype",iMessageType)
        jsonObjectMessageBody.put("endpointId",endpointId)
        jsonObjectMessageBody.put("customerId",customerId)
        jsonObjectMessageBody.put("baidutoken",baiduToken)
        jsonObjectMessageBody.put("message",jsonObjectMessageType)
        // The body is stored as JSON text under the same key that the Xiaomi path fills.
        intent2Extra.putSerializable("messageBody", jsonObjectMessageBody.toString())
        intent2Extra.putString("messageId", messageId)
        intent2Extra.putString("pushtype", pushType)
        return intent2Extra
    }
}
