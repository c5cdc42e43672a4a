/*
 * Passes an operation's data to the callback with a fixed result code and an empty message.
 */
package com.ixvonia.sdk.usim.client

import com.ixvonia.sdk.usim.base.OperateResult2
import com.ixvonia.sdk.usim.core.callback.SimCallback

internal suspend fun connectSimResult(
    callback: SimCallback<Any>,
    operateResult: OperateResult2<String>
) {
    callback.onResult("13010000", "", operateResult.data)
}
