/*
 * Works as a callback that ignores the ResponseThrowable it receives. It resumes the waiting
 * coroutine with the stored SIM cards whose expired flag is exactly false, each copied field by
 * field into an OtaSimBean.
 */
package com.ixvonia.sdk.usim

import com.ixvonia.core.database.DataBaseDaoManager
import com.ixvonia.sdk.client.sim.entity.OtaSimBean
import com.ixvonia.sdk.exception.ResponseThrowable

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

class OtaSimListCallback(val continuation: CancellableContinuation<List<OtaSimBean>>) : Function1<ResponseThrowable,Unit> {
    override fun invoke(throwable: ResponseThrowable) {
        val simCardList = ArrayList<OtaSimBean>()
        // A null query result gives an empty list, and cards whose expired value is null or true
        // are skipped.
        DataBaseDaoManager.instance.simCardDao.queryAll()?.forEach { simCardBean ->
            if (simCardBean.expired == false) {
                simCardList.add( OtaSimBean(simCardBean.iccid,simCardBean.expireTime,simCardBean.expired,simCardBean.stkSimType,simCardBean.eid,simCardBean.stkInUseStatus,simCardBean.btName,simCardBean.pin,simCardBean.rootKey ))
            }
        }
        if (continuation.isActive) {
            continuation.resume(simCardList)
        }
    }
}
