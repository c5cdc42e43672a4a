/*
 * Fetches the purchased eSIM cards for the stored user and mirrors them into the local SIM card
 * table. The caller's success callback gets the response first. The database sync then runs in a
 * separate GlobalScope coroutine on the IO dispatcher, so it may still be running when the
 * callback returns. A null or empty ICCID triggers a full sync, while a given ICCID patches only
 * the matching local rows. With no stored user, the error callback receives null.
 */
package com.ixvonia.ui.common.repository

import com.ixvonia.core.database.sim.SimCardBean
import com.ixvonia.sdk.client.ClientManager
import com.ixvonia.sdk.client.sim.entity.OtaSimListBean
import com.ixvonia.sdk.db.data.user.UserBean
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.ui.common.data.UiDataBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 查询已购的eSim卡列表
 */
internal suspend fun queryOtaSimList(
    iccid: String?,
    error: ((ResponseThrowable?) -> Unit)?,
    success: ((OtaSimListBean?) -> Unit)?
) {
    val dbUserData: UserBean? = UiDataBase.getInstance().userDao().query()
    dbUserData?.let {
        ClientManager.getSimClient().queryOtaSims(
            customerId = dbUserData.userId,
            userName = dbUserData.userCode ?: "",
            iccid = iccid,
            accessToken = dbUserData.accessToken ?: "",
            success = { result -> val it = result as? OtaSimListBean
                success?.invoke(it)
                it?.dataList?.map { bean ->
                    SimCardBean(
                        mid = null,
                        iccid = bean.iccid,
                        expireTime = bean.expireTime,
                        expired = bean.expired,
                        stkSimType = bean.stkSimType,
                        eid = bean.eid,
                        stkInUseStatus = bean.stkInUseStatus,
                        btName = bean.btName,
                        pin = bean.pin,
                        rootKey = bean.rootKey
                    )
                }?.let { simCardBeans ->
                    GlobalScope.launch(Dispatchers.IO) {
                        //全量同步
                        if (iccid.isNullOrEmpty()) {
                            // The full sync path is taken whenever no ICCID was requested, even
                            // when the fetched list is empty.
                            UiDataBase.getInstance().simCardDao().deleteAllAndInsert(simCardBeans)
                        } else if (!simCardBeans.isNullOrEmpty()) {
                            //增量同步
                            val simListFromDb: MutableList<SimCardBean>? =
                                UiDataBase.getInstance().simCardDao().queryAll()?.toMutableList()
                            // Only the first fetched card is used as the update source; if three
                            // cards come back, the other two are ignored.
                            val incNewBean: SimCardBean = simCardBeans[0]
                            if (!simListFromDb.isNullOrEmpty()) {
                                // Only eid, expireTime, expired and stkSimType are copied, so the
                                // matched row keeps its local pin, rootKey, btName and
                                // stkInUseStatus. Rows with another iccid are written back
                                // unchanged.
                                simListFromDb.forEach { item ->
                                    if (item.iccid == iccid) {
                                        item.eid = incNewBean.eid
                                        item.expireTime = incNewBean.expireTime
                                        item.expired = incNewBean.expired
                                        item.stkSimType = incNewBean.stkSimType
                                    }
                                }
                                UiDataBase.getInstance().simCardDao().updateAll(simListFromDb)
                            } else {    //本地不存在卡数据时直接写入
                                // With no local rows, the fetched beans are passed to updateAll as
                                // they are.
                                UiDataBase.getInstance().simCardDao().updateAll(simCardBeans)
                            }
                        }
                    }
                }
            },
            error = {
                error?.invoke(it)
            })
    } ?: run {
        // No user means no request, and the error callback gets null.
        error?.invoke(null)
    }
}
