/*
 * Completes a suspended package query by resuming its continuation with the OTA SIM sales list.
 */
package com.ixvonia.ui.main.main

import com.ixvonia.log.ULog
import com.ixvonia.sdk.usim.core.bean.QueryOtaSimSalesVO
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * 原queryMyPkgListForResult的回调方法
 *
 * @param it 当前协程，模型
 * @param data ota数据列表，模型
 */
internal fun queryMyPkgListForResultCallback(it: CancellableContinuation<List<QueryOtaSimSalesVO>?>, data: List<QueryOtaSimSalesVO>?) {
    ULog.d("queryOtaSimOfferList size = ${data?.size}")
    // Both null and empty data resume with an empty list, so the waiting caller never gets null
    // from here.
    if (data.isNullOrEmpty()) {
        // Resuming happens only while the continuation is still active, which skips cancelled or
        // already completed ones.
        if (it.isActive) {
            it.resume(mutableListOf())
        }
    } else {
        if (it.isActive) {
            it.resume(data)
        }
    }
}
