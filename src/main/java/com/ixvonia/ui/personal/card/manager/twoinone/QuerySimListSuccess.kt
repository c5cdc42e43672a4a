/*
 * Handles a successful SIM list query for one eid. It scans dataList for entries with a matching
 * eid and records each match's iccid and bean on the client. An unexpired match is copied into a
 * new OtaSimBean and passed to handleExpiredSim. After the scan, no match runs the no-SIM lambda,
 * shows the bind reminder dialog and clears isActivating. A match whose expireTime has passed runs
 * the profile lambda and the expired lambda and also clears isActivating. A null response or null
 * dataList does nothing, so isActivating keeps its value.
 */
package com.ixvonia.ui.personal.card.manager.twoinone

import com.ixvonia.log.ULog
import com.ixvonia.sdk.service.sim.entity.OtaSimBean
import com.ixvonia.sdk.service.sim.entity.OtaSimListBean
import com.ixvonia.ui.personal.card.manager.dialog.ReminderDialogManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 查询sim卡列表成功回调
 */
internal class QuerySimListSuccess(
    private val client: TwoInOneSimClient,
    private val eid: String
) : (OtaSimListBean?) -> Unit {

    override fun invoke(response: OtaSimListBean?) {
        if (response != null) {

            // Both values are overwritten by each matching entry, so when several entries match,
            // the last one decides the branch taken after the scan.
            var hasSim = false
            var expireTime : Long ?= null
            response.dataList?.let {
                val simList = it
                simList.forEach { bean ->
                    if(bean.eid == eid){
                        hasSim = true
                        // A null iccid leaves the previously stored mLocalIccid in place.
                        bean.iccid?.run {
                            client.model.mLocalIccid = this
                        }
                        client.mOtaSimBean = bean
                        expireTime = bean.expireTime

                        // An entry counts as unexpired when its expireTime is at or after now; for
                        // example, expireTime equal to the current millisecond still reaches
                        // handleExpiredSim.
                        if(bean.expireTime != null && bean.expireTime!! >= System.currentTimeMillis()) {
                            //sim未过期
                            val otaSimBean = OtaSimBean(
                                bean.iccid, bean.expireTime, bean.expired, bean.stkSimType,
                                bean.eid, bean.stkInUseStatus, bean.btName, bean.pin, bean.rootKey
                            )
                            ULog.d(
                                client.TAG, "TwoInOneSimClient " +
                                        "querySimList iccid=${otaSimBean.iccid}"
                            )
                            otaSimBean.iccid?.let {
                                client.handleExpiredSim(it, otaSimBean)
                            }
                        }
                    }
                }

                ULog.d(
                    client.TAG, "TwoInOneSimClient querySimList eid=$eid hasSim=$hasSim expireTime=$expireTime"
                )

                // A match with a null expireTime takes neither branch below, so isActivating is
                // not cleared here.
                if (!hasSim) {
                    ULog.d(
                        client.TAG, "TwoInOneSimClient querySimList" +
                                " no hasSim sim end"
                    )
                    GlobalScope.launch {
                        client.querySimListNoSimLambda()
                    }
                    ReminderDialogManager.getInstance().showReminderBindDialog(false)
                    client.model.isActivating = false
                } else if (expireTime != null  && expireTime!! < System.currentTimeMillis()) {
                    ULog.d(
                        client.TAG, "TwoInOneSimClient querySimList" +
                                " sim Invalid sim end"
                    )
                    // The profile lambda runs on the client's own dispatcher and the expired
                    // lambda runs in GlobalScope, so their relative order is not fixed.
                    CoroutineScope(client.twoInOneSimClientThread).launch {
                        // 在客户端线程中执行
                        client.querySimListProfileLambda()
                    }
                    GlobalScope.launch {
                        client.querySimListExpiredLambda()
                    }

                    client.model.isActivating = false

                }
            }
        }
    }
}
