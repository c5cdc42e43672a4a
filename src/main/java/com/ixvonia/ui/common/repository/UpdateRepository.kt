/*
 * Runs an app version check through the update client and passes the result to the caller's
 * lambdas. The request carries the device IMEI, an optional model and the caller's version fields,
 * and the returned call is added to netClients from BaseRepository.
 */
package com.ixvonia.ui.common.repository

import com.ixvonia.sdk.client.ClientManager
import com.ixvonia.sdk.client.update.entity.Update
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.ui.common.base.BaseRepository
import com.ixvonia.ui.common.util.DeviceUtil
import com.ixvonia.ui.common.util.ImeiUtil

class UpdateRepository : BaseRepository() {

    /**
     * 版本检测
     */
    fun checkUpdate(
        VER: String,
        SID: String,
        CFG: String,
        desc: String?,
        success: ((Update) -> Unit)?,
        error: ((ResponseThrowable?) -> Unit)?
    ) {
        // Lansatra devices send no model to the version check; other devices send their own model.
        val model =
            if (DeviceUtil.isLansatra()) null else DeviceUtil.getDeviceModel()
        // Called directly on the caller's thread, not in a coroutine; the two trailing arguments
        // are sent as null.
        val call = ClientManager.updateClient.versionCheckAndDesc(
            ImeiUtil.getImei(), model, VER, SID, CFG,
            desc, null, null,
            success = {
                if (it is Update) { //类型检测，不为Update类型则为异常
                    // A success payload that is not an Update becomes error(null), so a null
                    // throwable can mean either a wrong payload type or an error reported without
                    // one.
                    success?.invoke(it)
                } else {
                    error?.invoke(null)
                }
            }, error = {
                error?.invoke(it)
            }
        )
        netClients.add(call)
    }


}
