/*
 * Failure handler for the pet-info query, usable wherever a (Throwable) -> Unit function is
 * expected.
 */
package com.ixvonia.sdk.service.device

import com.ixvonia.sdk.service.throwable.ResponseThrowable
import com.ixvonia.sdk.service.util.ResponseUtil

/**
 * 查询宠物信息
 */
internal class DeviceClientQueryPetInfoError(
    private val error: (ResponseThrowable) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        // ResponseUtil.doError handles the conversion and delivery to error.
        ResponseUtil.doError(it, error)
    }
}
