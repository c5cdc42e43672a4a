/*
 * Fetches the package list for purchased eSIM cards and stores it as SimPacketBean rows in the SIM
 * database before reporting it. Mapping, writing and the success callback all run in one
 * GlobalScope coroutine on the IO dispatcher. The callback therefore runs on an IO thread and only
 * after the write has been issued. A null or empty ICCID targets all valid packets; otherwise only
 * that card's packets are written. Without a stored user, the error callback receives null.
 */
package com.ixvonia.ui.common.repository

import com.ixvonia.sdk.client.ClientManager
import com.ixvonia.sdk.usim.core.bean.QueryOtaSimSalesVO
import com.ixvonia.sdk.db.data.user.UserBean
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.sdk.usim.core.db.SimDataBase
import com.ixvonia.sdk.usim.core.db.table.SimPacketBean
import com.ixvonia.ui.common.data.UiDataBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 查询已购eSim卡的套餐列表
 */
internal suspend fun queryOtaSimOfferList(
    iccid: String?,
    error: ((ResponseThrowable?) -> Unit)?,
    success: ((List<QueryOtaSimSalesVO?>?) -> Unit)?
) {
    val dbUserData: UserBean? = UiDataBase.getInstance().userDao().query()
    dbUserData?.let {
        ClientManager.getBssClient().queryOtaSimOfferList(
            accessToken = dbUserData.accessToken ?: "",
            loginCustomerId = dbUserData.userId,
            iccid = iccid,
            success = { result -> val it = payloadOf(result) as? List<QueryOtaSimSalesVO?>
                GlobalScope.launch(Dispatchers.IO) {
                    // Each item is copied field by field, but customerId comes from the stored
                    // user rather than the response. A null item still yields a row whose fields
                    // are all null.
                    val simPacketBeans = it?.map { bean ->
                        SimPacketBean(
                            mid = null,
                            customerId = dbUserData.userId,
                            goodsId = bean?.goodsId,
                            goodsName = bean?.goodsName,
                            status = bean?.status,
                            createTime = bean?.createTime,
                            effectiveTime = bean?.effectiveTime,
                            expiryTime = bean?.expiryTime,
                            iccid = bean?.iccid,
                            relationId = bean?.relationId,
                            simRoute = bean?.simRoute,
                            esimIccid = bean?.esimIccid,
                            isCloudSIM = bean?.isCloudSIM,
                            orderSN = bean?.orderSN,
                            iso2List = bean?.iso2List,
                            period = bean?.period,
                            packageFlow = bean?.packageFlow
                        )
                    }?.toMutableList()
                    //未指定iccid时更新全部有效流量包，否则只更新该卡的流量包
                    if (simPacketBeans != null) {
                        if(iccid.isNullOrEmpty()){
                            SimDataBase.getInstance().simPacketDao().updateAllValidPacket(simPacketBeans)
                        }else {
                            // Here iccid is known to be non-empty, so only this card's valid
                            // packets are passed on.
                            SimDataBase.getInstance().simPacketDao().updateValidPacketByIccid(iccid,simPacketBeans)

                        }
                    }

                    // This also runs when the response could not be read as a list; the callback
                    // then receives null and nothing was written.
                    success?.invoke(it)
                }
            },
            error = {
                error?.invoke(it)
            })
    } ?: run {
        error?.invoke(null)
    }
}
