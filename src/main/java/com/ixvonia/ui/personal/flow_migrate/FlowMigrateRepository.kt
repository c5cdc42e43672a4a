/*
 * Wraps five BSS client requests used by the flow migration screens so that callers get typed
 * callbacks. Each method passes its arguments to ClientManager.getBssClient(), adds the returned
 * handle to the inherited netClients collection, logs the raw success payload, casts it to the
 * expected BaseResponse type and passes it on. Errors go straight to the caller's error callback.
 * The methods share no state besides netClients and impose no call order of their own.
 */
package com.ixvonia.ui.personal.flow_migrate

import com.ixvonia.log.ULog
import com.ixvonia.sdk.base.BaseResponse
import com.ixvonia.sdk.client.ClientManager
import com.ixvonia.sdk.client.bss.entity.response.DevicesOnMainAccountEntity
import com.ixvonia.sdk.client.bss.entity.response.FlowMigrateResultEntity
import com.ixvonia.sdk.client.bss.entity.response.FlowMigrateSupportEntity
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.ui.common.base.BaseRepository

class FlowMigrateRepository : BaseRepository() {

    /**
     * In this and the other methods, success defaults to null while error has no default and must
     * always be passed, though it may be null; a null callback turns that outcome into a no-op.
     */
    fun migrateBetweenDevice(
        imei: String,
        accessToken:String,
        loginCustomerId:String,
        relationId:String?,
        goodsType:String?,
        success: ((BaseResponse<*>) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)?
    ) {
        // This is the only call whose client callbacks are named successCallback and
        // errorCallback; the other four use success and error.
        netClients.add(ClientManager.getBssClient().migrateBetweenDevice(imei,accessToken,loginCustomerId,relationId,goodsType,
            successCallback = { data ->
                ULog.d("migrateBetweenDevice sucess data:${data}")
                val response = data as BaseResponse<*>
                success?.invoke(response)
            },
            errorCallback = {
                error?.invoke(it)
            })
        )
    }

    fun checkAccountSupportMigrate(
        accessToken: String,
        loginCustomerId: String,
        relationId: String?,
        success: ((BaseResponse<FlowMigrateSupportEntity>) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)?
    ) {
        netClients.add(ClientManager.getBssClient().checkAccountSupportMigrate(accessToken,loginCustomerId,relationId,
            success = { data ->
                ULog.d("checkAccountSupportMigrate sucess data:${data}")
                val response = data as BaseResponse<FlowMigrateSupportEntity>
                success?.invoke(response)
            },
            error = {
                error?.invoke(it)
            })
        )
    }

    fun queryDevicesOnAccount(
        accessToken: String,
        loginCustomerId: String,
        relationId: String?,
        username: String?,
        success: ((BaseResponse<DevicesOnMainAccountEntity>) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)?
    ) {
        netClients.add(ClientManager.getBssClient().queryDevicesOnAccount(accessToken,loginCustomerId,relationId,username,
            success = { data ->
                ULog.d("queryDevicesOnAccount sucess data:${data}")
                val response = data as BaseResponse<DevicesOnMainAccountEntity>
                success?.invoke(response)
            },
            error = {
                error?.invoke(it)
            })
        )
    }

    fun flowMigrate(
        accessToken: String,
        loginCustomerId: String,
        customerId: String,
        relationId: String?,
        imei:String?,
        success: ((BaseResponse<*>) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)?
    ) {
        // The client takes imei before relationId, the reverse of this method's parameter order,
        // so the two are passed by position in the client's order.
        netClients.add(ClientManager.getBssClient().flowMigrate(accessToken,loginCustomerId,customerId,imei,relationId,
            success = { data ->
                ULog.d("flowMigrate sucess data:${data}")
                val response = data as BaseResponse<*>
                success?.invoke(response)
            },
            error = {
                error?.invoke(it)
            })
        )
    }

    fun queryMigrateResult(
        accessToken: String,
        loginCustomerId: String,
        relationId: String?,
        success: ((BaseResponse<FlowMigrateResultEntity>) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)?
    ) {
        // The result query sends no customerId or imei; only the token, the login customer and the
        // optional relationId go to the client.
        netClients.add(ClientManager.getBssClient().queryMigrateResult(accessToken,loginCustomerId,relationId,
            success = { data ->
                ULog.d("queryMigrateResult sucess data:${data}")
                val response = data as BaseResponse<FlowMigrateResultEntity>
                success?.invoke(response)
            },
            error = {
                error?.invoke(it)
            })
        )
    }
}
