/*
 * Builds the signed web chat address for the customer service page and posts it to contentUri for
 * the view to load. start runs on the IO dispatcher: it reads the user, picks a web token, signs
 * nonce, timestamp and token with the user key, then appends language, plugin id, imei, app
 * version and Android version as query parameters. Both the host prefix and the c_name value
 * depend on DeviceUtil.isLansatra().
 */
package com.ixvonia.ui.common.udesk

import android.net.Uri
import android.os.Build
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import com.ixvonia.log.ULog
import com.ixvonia.sdk.db.data.user.UserBean
import com.ixvonia.sdk.utils.EncryptUtils
import com.ixvonia.sdk.common.utils.KVUtils
import com.ixvonia.sdk.utils.RequestUtil
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.data.config.WebAppConfig
import com.ixvonia.ui.common.repository.DeviceRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.common.util.DeviceUtil
import com.ixvonia.ui.common.util.ImeiUtil
import com.ixvonia.ui.common.util.PackageUtil
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OnlineChatViewModel : BaseViewModel() {
    private val userRepository: UserRepository = UserRepository()

    val im_user_key = WebAppConfig.getImUserKey()
    private val cennectUriHead = "https://chat.udesk.example/im_client/?web_plugin_id="
    private val glocameUriHead = WebAppConfig.getGlocameUriHead()
    private val webPluginId = WebAppConfig.getWebPluginId()

    var contentUri = MediatorLiveData<Uri>()

    override fun start() {
       viewModelScope.launch(Dispatchers.IO) {
           val userBean = userRepository.user()
           // Nonce and timestamp both come from the current time in milliseconds, read by two
           // separate calls.
           val nonce = System.currentTimeMillis().toString()
           val timestamp = System.currentTimeMillis().toString()
           // Falls back to a stored id when there is no logged-in user; if none is stored either,
           // the timestamp is saved so later visits reuse that id.
           var webToken = userBean?.userId ?: KVUtils.getInstance().getString("key_online_user_id")
           if(webToken.isNullOrEmpty()) {
               KVUtils.getInstance().put("key_online_user_id", timestamp)
               webToken = timestamp
           }
           val signParams = StringBuilder()
           // signParams is reused unchanged in the URL, so the sent nonce, timestamp and web_token
           // match the signed text exactly.
           signParams.append("nonce").append("=").append(nonce).append("&")
               .append("timestamp").append("=").append(timestamp).append("&")
               .append("web_token").append("=").append(webToken)
           // The user key only enters the hash, e.g. SHA-1 of "nonce=5&timestamp=5&web_token=42&"
           // plus the key, uppercased; it never appears in the URL.
           val sign_str = StringBuilder(signParams).append("&").append(im_user_key)
           val signature = EncryptUtils.encryptSHA1ToString(sign_str.toString()).uppercase(Locale.ROOT)
           ULog.d("sign_str_bysha1: $signature")
           val cennectUriHead = if (DeviceUtil.isLansatra()) glocameUriHead else cennectUriHead
           val langType = RequestUtil.getLangType()
           var language = langType.lowercase(Locale.ROOT)
           // Known full tags become two-letter codes, and any other tag is kept in lowercase;
           // "ko-KR" is lowercased so it can match the lowercased input.
           language = when (language) {
               "ja-jp" ->"ja"
               "fr-fr" ->"fr"
               "de-de" ->"de"
               "it-it" ->"it"
               "es-es" ->"es"
               "ar-ae" -> "ar"
               "ko-KR".lowercase(Locale.ROOT) ->"ko"
               else -> language
           }
           var imei = DeviceRepository().queryCurrentMallDeviceAsync()?.imei ?: ""

           // "all" in any letter case is replaced by an empty value.
           if("all".equals(imei, true)) {
               imei = ""
           }
           val versionInfo = PackageUtil.getVersionInfo(MyApplication.getInstance().applicationContext)
           val appVersion = versionInfo?.versionName ?: ""
           val androidVersion = Build.VERSION.RELEASE
           // The lookup uses the original langType, not the lowercased language, then tries the
           // default map, then the fixed id.
           val pluginId = webPluginId[langType]
               ?: WebAppConfig.DEFAULT_PLUGIN_ID_MAP[langType]
               ?: 3032
           val uri = Uri.parse(
               "$cennectUriHead$pluginId" +
                       "&language=$language" +
                       "&c_name=${getUserCode(userBean)}" +
                       "&$signParams" + "&signature=$signature" +
                       "&c_cf_IMEI=$imei" +
                       "&c_cf_APP版本=$appVersion" +
                       "&c_cf_系统版本=Android$androidVersion")
           // the query carries the user's token and signature, so only the address without it is logged
           ULog.d("content_uri: ${uri.buildUpon().clearQuery().build()}")
           // postValue is used because this runs on an IO thread, not the main thread.
           contentUri.postValue(uri)
       }
    }

    /**
     * The result may be null, and a Kotlin string template would then insert the text "null" into
     * c_name.
     */
    private fun getUserCode(userBean: UserBean?) : String? {
        return if (DeviceUtil.isLansatra()) {
            userBean?.userCode
        } else ImeiUtil.getImei()
    }
}
