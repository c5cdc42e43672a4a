/*
 * Runs the shared notify flow for a delete and, when that succeeds for an eSIM (activateType 5),
 * removes the stored report rows for that esimIccid.
 */
package com.ixvonia.sdk.usim.core.notify

import com.ixvonia.sdk.usim.core.OperationData
import com.ixvonia.sdk.usim.core.OperationResult
import com.ixvonia.sdk.usim.core.db.SimDataBase

class DeleteStrategy : CommonOperation() {

    suspend fun deleteOperation(param: OperationData): OperationResult {
        val res = operationNotify(param)
        if (res.isSuccess && param.activateType == 5) {
            // eSIM删除成功 清除对应的上报记录
            SimDataBase.getInstance().simReportDao()
                .deleteByEsimIccid(param.esimIccid, param.activateType)
        }
        return res
    }
}
