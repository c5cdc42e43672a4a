/*
 * Resumes a waiting coroutine with only the OTA SIM entries that pass a filter, each copied field
 * by field into a new OtaSimBean.
 */
package com.ixvonia.sdk.usim.model

import com.ixvonia.sdk.client.sim.entity.OtaSimBean
import com.ixvonia.sdk.client.sim.entity.OtaSimListBean
import kotlin.Result
import kotlinx.coroutines.CancellableContinuation

/**
 * filter Ota Sim List
 */
internal class OtaSimFilterHandler(private val continuation: CancellableContinuation<List<OtaSimBean>>) :
    (OtaSimListBean?) -> Unit {
    override fun invoke(otaSimListBean: OtaSimListBean?) {
        val realList = mutableListOf<OtaSimBean>()
        // A null bean or a null dataList leaves realList empty, so the caller gets an empty list
        // rather than null.
        if (otaSimListBean != null) {
            otaSimListBean.dataList?.forEach {
                // Keeps an entry only when stkSimType equals 3 and expired is exactly false; an
                // entry whose expired is null is dropped, just like one that is true.
                if (it.stkSimType != null && it.stkSimType == 3 && it.expired == false) {
                    realList.add(
                        OtaSimBean(
                            it.iccid,
                            it.expireTime,
                            it.expired,
                            it.stkSimType,
                            it.eid,
                            it.stkInUseStatus,
                            it.btName,
                            it.pin,
                            it.rootKey
                        )
                    )
                }
            }
        }
        if (continuation.isActive) {
            continuation.resumeWith(Result.success(realList))
        }
    }
}
