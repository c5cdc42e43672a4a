/*
 * Passes a hotspot sleep choice to the wifi client, adds the call to netClients, and parses the
 * reply into a GetHotspotAutoSleepRsp.
 */
package com.ixvonia.ui.personal.device.u5.wifi.hotspot_auto_slee

import com.ixvonia.sdk.client.ClientManager
import com.ixvonia.sdk.client.wif.entity.GetHotspotAutoSleepRsp
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.sdk.utils.GsonUtils
import com.ixvonia.ui.common.base.BaseRepository

object HotspotAutoSleepRepository : BaseRepository() {

    fun setHotspotAutoSleepSelect(
        sleepTime:String,
        success: ((GetHotspotAutoSleepRsp) -> Unit)? = null,
        error: ((ResponseThrowable?) -> Unit)? = null
    )  {
        netClients.add(
            ClientManager.getWifiClient().setHotspotAutoSleepSelect(sleepTime,
                success = { data ->
                    success?.invoke(GsonUtils.fromJson(data.toString(), GetHotspotAutoSleepRsp::class.java))
                },
                error = {
                    error?.invoke(it)
                }
            )
        )
    }
}
