/*
 * Singleton that runs the router's settings requests through ClientManager.wifiClient, adds each
 * returned request to getNetClients(), and forwards the outcome to optional callbacks; a null
 * callback simply drops that outcome.
 */
package com.ixvonia.ui.personal.device.base.setting

import com.ixvonia.sdk.client.ClientManager
import com.ixvonia.sdk.service.wifi.entity.local.response.BaseResponseHead
import com.ixvonia.sdk.client.wif.entity.GetSettingInfoRsp
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.sdk.utils.GsonUtils
import com.ixvonia.ui.common.base.BaseRepository

object SettingsRepository : BaseRepository() {

    fun resetFactoryByHttp(
        success: ((BaseResponseHead) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ) {
        getNetClients().add(ClientManager.wifiClient.resetFactory({
            // The raw reply is turned into a string and parsed again by Gson into
            // BaseResponseHead.
            success?.invoke(GsonUtils.fromJson(it.toString(), BaseResponseHead::class.java))
        }, {
            error?.invoke(it)
        }))
    }

    fun getSettingInfoByHttp(
        success: ((GetSettingInfoRsp) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ) {
        getNetClients().add(ClientManager.wifiClient.getSettingInfo({
            // This is a hard cast, so a reply of any other type throws ClassCastException inside
            // the success path.
            val rsp = it as GetSettingInfoRsp
            success?.invoke(rsp)
        }, {
            error?.invoke(it)
        }))
    }

}
