/*
 * Serves as the error callback of an offer-list query: when the query fails, it answers with the
 * card's valid packets from the local SIM database. It resumes a waiting coroutine with that list.
 * The database read runs on IO in the view model's scope, and the rows are mapped on Main. Each
 * resume is checked with isActive, so a caller that is no longer active is not resumed.
 */
package com.ixvonia.ui.main.main

import androidx.lifecycle.viewModelScope
import com.ixvonia.log.ULog
import com.ixvonia.sdk.usim.core.bean.QueryOtaSimSalesVO
import com.ixvonia.sdk.db.data.user.UserBean
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.sdk.usim.core.db.SimDataBase
import com.ixvonia.sdk.usim.core.db.table.SimPacketBean
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

internal class MyPkgErrorHandler(
    private val model: NewMainViewModel,
    private val iccid: String?,
    private val continuation: CancellableContinuation<List<QueryOtaSimSalesVO>>,
    private val user: UserBean
) : (ResponseThrowable?) -> Unit {
    override fun invoke(it: ResponseThrowable?) {
        ULog.i("NewMainViewModel queryOtaSimOfferList error,message = ${it?.msg}")
        //从数据库中获取卡绑定的有效订单，有则以有的为准，没有则返回空列表
        model.viewModelScope.launch(Dispatchers.IO) {
            // When iccid is null, run is skipped and simPackets is null, so a missing iccid is
            // handled like having no stored packets.
            val simPackets: List<SimPacketBean>? = iccid?.run {
                SimDataBase.getInstance().simPacketDao()
                    .queryAllValidPacketByIccid(iccid!!)
            }
            // Both null and empty results resume with a new empty list, so the caller never gets
            // null.
            if(simPackets == null || simPackets.isEmpty()) {
                if (continuation.isActive) {
                    continuation.resume(ArrayList<QueryOtaSimSalesVO>())
                }
            } else {
                withContext(Dispatchers.Main) {
                    val simSalesVOList = ArrayList<QueryOtaSimSalesVO>()
                    for (it in simPackets) {
                        // Each stored packet is copied field by field, but the user id comes from
                        // the constructor's user rather than from the packet.
                        val ota = QueryOtaSimSalesVO(user.userId, it.goodsId,it.goodsName,it.status,it.createTime,it.effectiveTime,it.expiryTime,it.iccid,it.relationId,it.esimIccid,it.simRoute,it.isCloudSIM,it.orderSN,it.iso2List,it.period,it.packageFlow)
                        simSalesVOList.addAll(listOf(ota))
                    }
                    if (continuation.isActive) {
                        continuation.resume(simSalesVOList)
                    }
                }
            }
        }
    }
}
