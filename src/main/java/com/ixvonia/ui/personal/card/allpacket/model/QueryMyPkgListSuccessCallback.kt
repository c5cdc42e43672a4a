/*
 * Resumes the waiting package-list request with the received list, or with an empty list when the
 * response is null or empty.
 */
package com.ixvonia.ui.personal.card.allpacket.model

import com.ixvonia.log.ULog
import com.ixvonia.sdk.usim.core.bean.QueryOtaSimSalesVO
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * @Description：查询用户套餐列表接口数据成功回调
 */
class QueryMyPkgListSuccessCallback(
    private val continuation : CancellableContinuation<List<QueryOtaSimSalesVO>>,
    private val model: AllPacketViewModel
) : (MutableList<QueryOtaSimSalesVO>?) -> Unit{
    override fun invoke(list: MutableList<QueryOtaSimSalesVO>?) {
        // 请求成功
        ULog.d("AllPacketViewModel queryOtaSimOfferList size = ${list?.size}")
        if (!list.isNullOrEmpty()){
            if (continuation.isActive){
                continuation.resume(list)
            }
            // Runs only for a non-empty list, and it still runs when the continuation was no
            // longer active and was not resumed.
            model.checkESimEnable()
        }else {
            if (continuation.isActive){
                continuation.resume(ArrayList())
            }
        }
    }
}
