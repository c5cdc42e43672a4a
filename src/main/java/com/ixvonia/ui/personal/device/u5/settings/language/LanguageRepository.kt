/*
 * Each call picks the HTTP or the socket path; which one to use is up to the caller.
 */
package com.ixvonia.ui.personal.device.u5.settings.language

import com.google.gson.JsonObject
import com.ixvonia.sdk.client.ClientManager
import com.ixvonia.sdk.client.wif.entity.GetSettingInfoRsp
import com.ixvonia.sdk.common.socket.bean.SocketProtocolCode
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.ui.common.base.BaseRepository
import com.ixvonia.ui.common.socket.SocketClientWrap

/** Tells the device the app's language: over its HTTP API on its Wi-Fi, else over the socket. */
object LanguageRepository : BaseRepository() {

    fun setCurLanguageByHttp(
        lang: String,
        success: ((GetSettingInfoRsp) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ) {
        // The request is added to getNetClients(). The reply is cast to GetSettingInfoRsp, so a
        // reply of another type throws.
        getNetClients().add(ClientManager.getWifiClient().setCurLanguage(lang, success = {
            success?.invoke(it as GetSettingInfoRsp)
        }, error = {
            error?.invoke(it)
        }))
    }

    fun setCurLanguage(lang: String) {
        // The socket message carries the language as {"lang_type": lang}.
        val params = JsonObject().apply { addProperty("lang_type", lang) }
        // The message is sent without waiting; no answer is handled here.
        SocketClientWrap.sendMessage(SocketClientWrap.assembleSendData(SocketProtocolCode.CMD_SET_LANGUAGE_REQ, params))
    }
}
