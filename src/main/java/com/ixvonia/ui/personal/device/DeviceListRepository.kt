/*
 * Wraps two bssClient calls and turns each raw success payload into a typed entity. It does this
 * by converting the payload with toString() and parsing the result with GsonUtils. Errors are
 * passed to the caller unchanged. Both callbacks are optional, so when one is omitted the result
 * is only logged or dropped.
 */
package com.ixvonia.ui.personal.device

import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.ClientManager
import com.ixvonia.sdk.client.bss.entity.response.SimpleCustomerEntity
import com.ixvonia.sdk.tracker.repository.client.device.entity.TerminalActivationVo as TerminalActivationEntity
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.sdk.utils.GsonUtils
import com.ixvonia.ui.common.base.BaseRepository

class DeviceListRepository : BaseRepository(){

    /**
     * 根据IMEI获取设备详情
     */
    fun getByImei(
        accessToken: String? = null,
        imei: String,
        success: ((TerminalActivationEntity) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ) {
        // The access token defaults to null and is forwarded as given.
        ClientManager.bssClient.getByImei(
            accessToken,
            imei,
            success = {
                ULog.d("getByImei---success=$it")
                success?.run {
                    // Parsing relies on the payload's toString() giving JSON whose fields match
                    // TerminalActivationVo.
                    success(
                        GsonUtils.fromJson<TerminalActivationEntity>(
                            it.toString(),
                            TerminalActivationEntity::class.java
                        )
                    )
                }
            },
            error = {
                error?.run {
                    // Inside run the receiver is the caller's error callback, so this invokes it
                    // with the client's ResponseThrowable.
                    error(it)
                }
            }
        )
    }

    /**
     * 根据CUSTOMERID获取简要用户信息
     */
    fun getSimpleCustomer(
        loginCustomerId: String?,
        success: ((SimpleCustomerEntity) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ) {
        ClientManager.bssClient.getSimpleCustomer(
            loginCustomerId,
            success = {
                ULog.d("getSimpleCustomer---success=$it")
                success?.run {
                    // The same toString-then-parse step applies here, producing a
                    // SimpleCustomerEntity.
                    success(GsonUtils.fromJson<SimpleCustomerEntity>(it.toString(),SimpleCustomerEntity::class.java))
                }
            },
            error = {
                error?.run {
                    error(it)
                }
            }
        )
    }
}
