/*
 * Debug-screen actions that fill the local message store with random sample messages, fire test
 * notifications and run login and network-info requests. Each generator reads the stored user in a
 * GlobalScope coroutine, builds MessageBean objects from a random category index and its matching
 * label, and passes them to MessageRepository. Network results are only logged, and failures go to
 * commonProcessError. Other helpers show a delayed lock-screen notification, open a debug web
 * page, run an RSA public-key decryption and format bytes as hex.
 */
package com.ixvonia.ui.personal.debug

import android.content.Context
import android.util.Log

import androidx.core.text.HtmlCompat
import androidx.lifecycle.switchMap

import com.ixvonia.log.ULog
import com.ixvonia.sdk.db.data.message.MessageBean
import com.ixvonia.sdk.uservice.utils.ConfigUtils
import com.ixvonia.sdk.utils.ActivityUtils
import com.ixvonia.sdk.utils.DeviceUtils
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.view_status.SnackStatus
import com.ixvonia.ui.common.data.UiDataBase
import com.ixvonia.ui.common.manager.notification.NotificationManager
import com.ixvonia.ui.common.manager.notification.NotificationReceiver
import com.ixvonia.ui.common.repository.MessageRepository
import com.ixvonia.ui.common.repository.PersonalRepository
import com.ixvonia.ui.common.repository.RedPointRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.common.util.EncodeUtils

import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import java.util.UUID

import javax.crypto.Cipher

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DebugViewModel : BaseViewModel() {
    val userRepository = UserRepository()
    val messageRepository = MessageRepository()
    val redPointRepository = RedPointRepository()
    val personalRepository = PersonalRepository()
    /**
     * Re-queries the unread count each time the user LiveData emits; switchMap drops the previous
     * count source, so observers only see counts for the latest user.
     */
    val queryUnReadMessageCount = userRepository.userLiveData().switchMap {
        return@switchMap messageRepository.queryUnReadMessageCount(it)
    }

    override fun start() {
    }

    /**
     * Inserts 101 random messages in one batch; the second argument is the category label followed
     * by a random number below the current time in milliseconds.
     */
    fun analogMessageDataOrigin() {
        GlobalScope.launch {
            val user = UiDataBase.getInstance().userDao().query()
            val messages = mutableListOf<MessageBean>()
            repeat(101) {
                // The upper bound of nextInt is exclusive, so cate is 0 to 3; 3 takes the else
                // label, giving four equally likely categories.
                val cate = kotlin.random.Random.nextInt(0, 4)
                val cateStr = when (cate) {
                    0 -> {
                        "业务通知"
                    }
                    1 -> {
                        "系统通知"
                    }
                    2 -> {
                        "活动通知"
                    }
                    else -> {
                        "其它消息"
                    }
                }
                val msgId = "$cateStr${
                    kotlin.random.Random.nextLong(
                        0,
                        System.currentTimeMillis()
                    )
                }"
                // The time lies up to 1000*3600*24*20 = 1,728,000,000 ms (20 days) after now; that
                // product still fits in an Int before widening to Long. The user id falls back to
                // empty when no user row exists, and category 2 gets its own url.
                messages.add(
                    MessageBean(
                        cateStr,
                        msgId,
                        System.currentTimeMillis() + kotlin.random.Random.nextLong(
                            0,
                            1000 * 3600 * 24 * 20
                        ), UUID.randomUUID().toString(), cate, userId = user?.userId ?: ""
                        , url = if (cate == 2) {
                            "https://www.baidu.com"
                        } else "https://www.taobao.com"
                    )
                )
            }
            messageRepository.insertMessageList(messages)
        }
    }

    /**
     * Like analogMessageDataOrigin but makes only two messages, each carrying the HTML sample as
     * plain text in its second argument.
     */
    fun analogMessageData() {
        GlobalScope.launch {
            val user = UiDataBase.getInstance().userDao().query()
            val messages = mutableListOf<MessageBean>()
            repeat(2) {
                val cate = kotlin.random.Random.nextInt(0, 4)
                val cateStr = when (cate) {
                    0 -> {
                        "业务通知"
                    }
                    1 -> {
                        "系统通知"
                    }
                    2 -> {
                        "活动通知"
                    }
                    else -> {
                        "其它消息"
                    }
                }
                val htmlContent =
                    "1.省内(行程卡只有省内)到达的旅客直接出站。<br />\n" +
                            "2.中高风险地区所在区县(直辖市的乡镇或街道)来返人员，居家隔离7天。<br />\n" +
                            "3.对有疫情省份(除中高风险地区所在区县)来返人员，实施3天2检(3日内进行2次核酸检测，间隔在24小时以上)。<br />\n" +
                            "<div>\n" +
                            "\t<br />\n" +
                            "</div>"
                // The text goes through EncodeUtils.htmlDecode2String first; HtmlCompat then
                // parses it in legacy mode and toString drops the markup, so the br tags become
                // line breaks in the stored text.
                val contentDecode = EncodeUtils.htmlDecode2String(htmlContent)
                val content = HtmlCompat.fromHtml(contentDecode, HtmlCompat.FROM_HTML_MODE_LEGACY, null, null).toString()
                messages.add(
                    MessageBean(
                        cateStr,
                        content,
                        System.currentTimeMillis() + kotlin.random.Random.nextLong(
                            0,
                            1000 * 3600 * 24 * 20
                        ), UUID.randomUUID().toString(), cate, userId = user?.userId ?: "",
                        url = if (cate == 2) {
                            "https://www.baidu.com"
                        } else "https://www.taobao.com"
                    )
                )
            }
            messageRepository.insertMessageList(messages)
        }
    }

    /**
     * Inserts one random message whose fourth argument is the current time plus 1 second to 20
     * days, as a decimal string, then posts a snack status.
     */
    fun sendNewMessageOrigin() {
        GlobalScope.launch {
            val user = UiDataBase.getInstance().userDao().query()
            val cate = kotlin.random.Random.nextInt(0, 4)
            val cateStr = when (cate) {
                0 -> {
                    "业务通知"
                }
                1 -> {
                    "系统通知"
                }
                2 -> {
                    "活动通知"
                }
                else -> {
                    "其它消息"
                }
            }
            val content = "${
                System.currentTimeMillis() + kotlin.random.Random.nextLong(
                    1000,
                    1000 * 3600 * 24 * 20
                )
            }"
            val msgId = "$cateStr${
                kotlin.random.Random.nextLong(
                    0,
                    System.currentTimeMillis()
                )
            }"
            val msg = MessageBean(
                cateStr, msgId, System.currentTimeMillis() + kotlin.random.Random.nextLong(
                    0,
                    1000 * 3600 * 24 * 20
                ), content, cate, userId = user?.userId ?: "",
                url = if (cate == 2) {
                    "https://www.baidu.com"
                } else "https://www.taobao.com"
            )
            messageRepository.insertMessage(msg)
            // postValue is needed because the coroutine runs on GlobalScope's default dispatcher,
            // off the main thread. The notification call is handed to SnackStatus as its lambda,
            // not run here, unlike in sendNewMessage.
            status.postValue(SnackStatus("收到新的消息") {
                NotificationManager.sendNewMessageNotification(
                    content,
                    msg,
                    NotificationReceiver::class.java, false, false
                )
            })
        }
    }

    /**
     * Inserts one message holding the plain-text HTML sample, a fixed timestamp and a time-derived
     * id, sends its notification at once, then posts a snack status with an empty lambda.
     */
    fun sendNewMessage() {
        GlobalScope.launch {
            val user = UiDataBase.getInstance().userDao().query()
            val cate = kotlin.random.Random.nextInt(0, 4)
            val cateStr = when (cate) {
                0 -> {
                    "业务通知"
                }
                1 -> {
                    "系统通知"
                }
                2 -> {
                    "活动通知"
                }
                else -> {
                    "其它消息"
                }
            }
            val htmlContent = "aa1.省内(行程卡只有省内)到达的旅客直接出站。<br />" +
                    "2.中高风险地区所在区县(直辖市的乡镇或街道)来返人员，居家隔离7天。<br />" +
                    "3.对有疫情省份(除中高风险地区所在区县)来返人员，实施3天2检(3日内进行2次核酸检测，间隔在24小时以上)。"
            val contentDecode = EncodeUtils.htmlDecode2String(htmlContent)
            val content = HtmlCompat.fromHtml(contentDecode, HtmlCompat.FROM_HTML_MODE_LEGACY, null, null).toString()
            // For example, now = 1,000,000,000,000 plus an offset of 5,000 gives the id
            // "1000000005000".
            val msgId = "${
                System.currentTimeMillis() + kotlin.random.Random.nextLong(
                    1000,
                    1000 * 3600 * 24 * 20
                )
            }"
            val msg = MessageBean(
                cateStr, content, 1658481765000, msgId, cate, userId = user?.userId ?: ""
                , url = if (cate == 2) {
                    "https://www.baidu.com"
                } else "https://www.taobao.com"
            )
            messageRepository.insertMessage(msg)
            // Runs only after insertMessage returns, using the same msgId string that the message
            // carries.
            NotificationManager.sendNewMessageNotification(
                msgId,
                msg,
                NotificationReceiver::class.java, false, false
            )
            status.postValue(SnackStatus("收到新的消息") {
            })
        }
    }

    /**
     * The coroutine holds the given context through the five-second wait before showing the
     * notification.
     */
    fun sendLockScreenMessages(context: Context) {
        GlobalScope.launch {
            delay(5000)
            Log.d("sendLockScreenMessages", "sendLockScreenMessages showNotification")
            LockScreenNotification.sendLockScreenNotification(context)
        }
    }

    /**
     * The MAC address and device id are read only to be written into the success log line.
     */
    fun insideLogin() {
        val mac = DeviceUtils.getMacAddress()
        val imei = ConfigUtils.getDeviceId()
        userRepository.getNoNetworkInfo({
            Log.d("insideLogin", "imei = $imei , mac = $mac , result = $it")
        }, {
            Log.e("insideLogin", "error = $it")
            commonProcessError(it)
        })
    }


    /**
     * Sends a login request with fixed test values, logging the result or passing the error to
     * commonProcessError, then decrypts one embedded Base64 string with the other and discards the
     * result.
     */
    fun testLogin() {
        userRepository.login(
            null,
            "tester@mail.example",
            "PASSWORD_PLACEHOLDER",
            null,
            null,
            0,
            null,
            null,
            null,
            false
            , {
                ULog.i("testEuropeLogin result = $it")
            }, {
                commonProcessError(it)
            })

        val modulius =
            "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDThrPC6Fz3mQcTx6piMKB5gPSeRTGR" +
                    "nlZEn4RCyPdPIVnXGexzSGa3OiqPpgElRAwhuIwKgJusdgpO+zLqJQUIZREHmwhN" +
                    "+y5b30S1TsK7xN2NBXPTNZjSjEpFktJhnP8Dm4GLXzm0Wg/j80iGi4MEXD1XzZ0F" +
                    "YU9fSdlrTiWE5wIDAQAB";
        val publicExponent =
            "CyP1L+hohhlA2x2PbrG+u1lk1DXyHB/S+50HSdryQVrsL8s+wdhwaC9dDvVLqRhpU9mzaA/uT70D\n" +
                    "EKRP96DbCZ/R9zWzDwBCx9Jrdt3nePT/zzdLAHRQKkrrrwSErHDF1mkkJ4IsGT6H6o/y2h9JDVUl\n" +
                    "EBaWvysvIC98yfv9vfM=\n";
        // The first decoded string is used as the X.509 key bytes and the second as the
        // ciphertext.
        decryptByPubKey(EncodeUtils.base64Decode(modulius), EncodeUtils.base64Decode(publicExponent))
    }


    /**
     * Parses publicKeyByte as an X.509-encoded RSA public key and decrypts encryptData with it,
     * which reverses data encrypted with the matching private key.
     */
    private fun decryptByPubKey(publicKeyByte: ByteArray, encryptData: ByteArray): ByteArray? {
        try {
            val kf = KeyFactory.getInstance("RSA")
            val publicKey = kf.generatePublic(X509EncodedKeySpec(publicKeyByte))
            // Giving only "RSA" leaves mode and padding to the security provider's default.
            val cipher = Cipher.getInstance(kf.algorithm)
            cipher.init(Cipher.DECRYPT_MODE, publicKey)
            return cipher.doFinal(encryptData)
        } catch (e: java.lang.Exception) {
            ULog.d("PersonalRepository", "decryptByPubKey error ,error = $e")
            e.printStackTrace()
        }
        return null
    }

    /**
     * Same request as insideLogin but without reading device identifiers.
     */
    fun getNoNetworkInfo() {
        userRepository.getNoNetworkInfo({
            ULog.i("noNetInfo = $it")
        }, {
            ULog.e("error = $it")
            commonProcessError(it)
        })
    }


    fun testDecrypt() {
        ActivityUtils.startActivity(DebugWebActivity::class.java)
    }

    /**
     * Produces two lowercase hex digits per byte; for example the bytes 10 and -1 give "0aff".
     */
    fun byteToHexString(bytes: ByteArray): String {
        val stringBuffer =
            StringBuffer("")
        var str: String
        var i = 0
        val length = bytes.size
        while (i < length) {
            // toHexString takes an Int, so the byte is sign-extended: 10 gives "a" and -1 gives
            // "ffffffff".
            str = Integer.toHexString(bytes[i].toInt())
            when {
                // negative bytes widen to "ffffffxx"; keep the last two digits
                str.length > 3 -> {
                    // A sign-extended result always has eight digits, so substring(6) keeps the
                    // low two; -128 turns "ffffff80" into "80".
                    str = str.substring(6)
                    stringBuffer.append(str)
                }
                // Values 0 to 15 give a single digit and are padded, so every byte takes exactly
                // two characters.
                str.length < 2 -> {
                    stringBuffer.append("0$str")
                }
                else -> {
                    stringBuffer.append(str)
                }
            }
            i++
        }
        return stringBuffer.toString()
    }
}
