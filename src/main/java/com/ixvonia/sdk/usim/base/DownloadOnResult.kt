/*
 * Hands the operation data to downloadNotEnoughSpace and returns its result as is.
 */
package com.ixvonia.sdk.usim.base

import com.ixvonia.sdk.usim.OperateData
import com.ixvonia.sdk.usim.base.ESimOperations.downloadNotEnoughSpace

suspend fun downloadOnResult(data: OperateData): OperateResult2<Any?> {
    return downloadNotEnoughSpace(data)
}
