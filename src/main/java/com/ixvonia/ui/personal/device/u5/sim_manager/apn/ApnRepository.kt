/*
 * Wraps the wifiClient's APN calls (fetch, add, delete, edit, reset) behind callbacks. Every
 * method follows the same path. It starts the request and adds the handle it returns to
 * getNetClients() from BaseRepository. On success it turns the raw response into a string and
 * parses it with Gson into GetApnInfoRsp, and it does this even for add, delete, edit and reset.
 * Errors are passed on unchanged as ResponseThrowable, and both callbacks are optional, so a null
 * callback drops that outcome.
 */
package com.ixvonia.ui.personal.device.u5.sim_manager.apn

import com.ixvonia.sdk.client.ClientManager
import com.ixvonia.sdk.service.wifi.entity.local.response.GetApnInfoRsp
import com.ixvonia.sdk.service.wifi.entity.local.response.GetApnInfoRsp.ApnData.ApnInfo
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.sdk.utils.GsonUtils
import com.ixvonia.ui.common.base.BaseRepository

object ApnRepository : BaseRepository() {

    fun getApnInfoByHttp(
        success: ((it: GetApnInfoRsp) -> Unit)? = null,
        error: ((it: ResponseThrowable) -> Unit)? = null
    ) {
        // With no success callback, the safe call skips the Gson parsing as well as the callback,
        // because Kotlin evaluates the argument only when the receiver is non-null.
        getNetClients().add(ClientManager.wifiClient.getApnInfo(
            success = {
                success?.invoke(GsonUtils.fromJson(it.toString(), GetApnInfoRsp::class.java))
            },
            error = {
                error?.invoke(it)
            }
        ))
    }

    /**
     * The entry goes to wifiClient.addApn as given, and the reply is parsed into GetApnInfoRsp
     * like the list fetch.
     */
    fun addApnByHttp(
        appInfo:ApnInfo,
        success: ((it: GetApnInfoRsp) -> Unit)? = null,
        error: ((it: ResponseThrowable) -> Unit)? = null
    ) {
        getNetClients().add(ClientManager.wifiClient.addApn(
            appInfo,
            success = {
                success?.invoke(GsonUtils.fromJson(it.toString(), GetApnInfoRsp::class.java))
            },
            error = {
                error?.invoke(it)
            }
        ))
    }

    fun deleteApnByHttp(
        appInfo:ApnInfo,
        success: ((it: GetApnInfoRsp) -> Unit)? = null,
        error: ((it: ResponseThrowable) -> Unit)? = null
    ) {
        getNetClients().add(ClientManager.wifiClient.deleteApn(
            appInfo,
            success = {
                success?.invoke(GsonUtils.fromJson(it.toString(), GetApnInfoRsp::class.java))
            },
            error = {
                error?.invoke(it)
            }
        ))
    }

    fun editApnByHttp(
        appInfo: ApnInfo,
        success: ((it: GetApnInfoRsp) -> Unit)? = null,
        error: ((it: ResponseThrowable) -> Unit)? = null
    ) {
        getNetClients().add(ClientManager.wifiClient.editApn(
            appInfo,
            success = {
                success?.invoke(GsonUtils.fromJson(it.toString(), GetApnInfoRsp::class.java))
            },
            error = {
                error?.invoke(it)
            }
        ))
    }

    /**
     * Takes no entry, and its reply is parsed into the same GetApnInfoRsp type as the list fetch.
     */
    fun resetApnByHttp(
        success: ((it: GetApnInfoRsp) -> Unit)? = null,
        error: ((it: ResponseThrowable) -> Unit)? = null
    ) {
        getNetClients().add(ClientManager.wifiClient.resetApn(
            success = {
                success?.invoke(GsonUtils.fromJson(it.toString(), GetApnInfoRsp::class.java))
            },
            error = {
                error?.invoke(it)
            }
        ))
    }

}
