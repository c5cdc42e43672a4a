/*
 * Forwards the operation data to downloadNotEnoughSpace and returns that result unchanged.
 */
package com.ixvonia.sdk.usim.base

import com.ixvonia.sdk.usim.OperateData
import com.ixvonia.sdk.usim.base.ESimOperations.downloadNotEnoughSpace

suspend fun activePackageOnResult(data: OperateData): OperateResult2<Any?> {
    return downloadNotEnoughSpace(data)
}
