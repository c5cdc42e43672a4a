/*
 * Builds the package list from the local database and resumes the waiting continuation with it.
 * Valid packets for the view model's iccid are read, and each becomes a QueryOtaSimSalesVO stamped
 * with the user's id. An empty list is returned when nothing is found.
 */
package com.ixvonia.ui.personal.card.allpacket.model

import com.ixvonia.sdk.usim.core.bean.QueryOtaSimSalesVO
import com.ixvonia.sdk.db.data.user.UserBean
import com.ixvonia.sdk.usim.core.db.SimDataBase
import com.ixvonia.sdk.usim.core.db.table.SimPacketBean
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class QueryMyPkgListResumeBlock(
    private val model: AllPacketViewModel,
    private val continuation : CancellableContinuation<List<QueryOtaSimSalesVO>>,
    private val user: UserBean
) {
    suspend operator fun invoke() {
        // A null iccid skips the query and leaves this null, which takes the empty-list branch.
        val queryPacketBean: List<SimPacketBean>? =
            model.iccid?.let {
                SimDataBase.getInstance().simPacketDao().queryAllValidPacketByIccid(it)
            }
        if (!queryPacketBean.isNullOrEmpty()) {
            // For example, two stored packets give a two-entry list, both with customerId set to
            // user.userId.
            val mList = ArrayList<QueryOtaSimSalesVO>()
            // Each stored packet becomes one entry, field for field.
            queryPacketBean.forEach { packet ->
                val querySalesVO = listOf(
                    QueryOtaSimSalesVO(
                        customerId = user.userId,
                        goodsId = packet.goodsId,
                        goodsName = packet.goodsName,
                        status = packet.status,
                        createTime = packet.createTime,
                        effectiveTime = packet.effectiveTime,
                        expiryTime = packet.expiryTime,
                        iccid = packet.iccid,
                        relationId = packet.relationId,
                        esimIccid = packet.esimIccid,
                        simRoute = packet.simRoute,
                        isCloudSIM = packet.isCloudSIM,
                        orderSN = packet.orderSN,
                        iso2List = packet.iso2List,
                        period = packet.period,
                        packageFlow = packet.packageFlow
                    )
                )
                mList.addAll(querySalesVO)
            }
            // A continuation that is no longer active is left alone, because resuming one twice
            // throws.
            if (continuation.isActive){
                continuation.resume(mList)
            }
        } else {
            if (continuation.isActive){
                continuation.resume(ArrayList())
            }
        }
    }
}
