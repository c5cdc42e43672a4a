/*
 * Records the result of an eSIM operation in a local report table and then reports it to the
 * server through the client's model. commonNotify runs on the client's coroutine thread. It first
 * updates or inserts a SimReportBean, and for activateType 5 it also keeps a ThirdPartyEsimBean.
 * It then chooses the relationId to report with, either as given, empty for type 5, or looked up
 * from OTA offers by the physical iccid. realOperationNotify sends the report and deletes the
 * matching pending row when the server accepts it, or when it rejects it with one of two listed
 * subCodes.
 */
package com.ixvonia.ui.personal.card.manager.notify

import android.os.Build
import com.ixvonia.log.ULog
import com.ixvonia.sdk.usim.core.bean.QueryOtaSimSalesVO
import com.ixvonia.sdk.service.throwable.ResponseThrowable
import com.ixvonia.ui.common.data.UiDataBase
import com.ixvonia.core.database.sim.SimReportBean
import com.ixvonia.core.database.sim.ThirdPartyEsimBean
import com.ixvonia.ui.personal.card.manager.twoinone.TwoInOneSimClient
import com.ixvonia.sdk.usim.core.util.NetworkUtil
import com.ixvonia.sdk.tracker.util.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Abstract, so concrete strategies extend it and inherit commonNotify together with the two
 * helpers below.
 */
abstract class CommonOperation : OperationStrategy {
    private val TAG = "TwoInOneSimClient"

    /**
     * Every branch ends either in realOperationNotify or in error(null), so the caller gets at
     * most one callback. The callback runs from a coroutine or a model callback, not on the
     * calling thread.
     */
    override fun commonNotify(data: OperationData, success: ((Any?) -> Unit)?, error: ((error: ResponseThrowable?) -> Unit)?) {
        with(data) {
            val twoInOneSimClient = data.twoInOneSimClient
            ULog.d(
                TAG,
                "TwoInOneSimClient operationNotify esimIccid=${esimIccid} operationType=:${operationType} errorCode=$errorCode " +
                        "mRelationId=$mRelationId simErrorCode=$simErrorCode operationSuccess=$operationSuccess activateType=$activateType " +
                        "iccid=$iccid activationCode=$activationCode eid=$eid"
            )
            // The job is stored in twoInOneSimClient.mJob, overwriting any reference held from an
            // earlier launch. Database work therefore stays off the caller's thread.
            twoInOneSimClient.mJob = CoroutineScope(twoInOneSimClient.twoInOneSimClientThread).launch {
                // The row is written before any network call, so the outcome survives a failed
                // report. It stays pending until realOperationNotify deletes it on success.
                val simReportBeanList = UiDataBase.getInstance().simReportDao().queryAll()
                var isExist = false
                if (simReportBeanList != null) {
                    for (bean in simReportBeanList) {
                        // A row matches by relationId when one is given, or by eSIM ICCID for
                        // activateType 5. Only the first match is updated, because of the break
                        // below.
                        if ((!mRelationId.isNullOrEmpty() && bean.relationId == mRelationId) || (activateType != null && activateType == 5 && bean.esimIccid == esimIccid)) {
                            // isReport stays 1 only when the same operation type was already
                            // reported. For example, stored type 0 with isReport 1 and a new type
                            // 1 gives 0, so the new outcome counts as unreported.
                            bean.isReport =
                                if (bean.operationType == operationType && bean.isReport == 1) 1 else 0
                            bean.operationType = operationType
                            bean.esimIccid = esimIccid
                            bean.eid = eid ?: ""
                            // The stored flag is inverted: 0 means the operation succeeded and 1
                            // means it failed.
                            bean.operationSuccess = if (operationSuccess) 0 else 1
                            bean.simErrorCode = simErrorCode ?: ""
                            bean.relationId = mRelationId ?: ""
                            // The time is set only on the first success, so a later success keeps
                            // the earliest enable time.
                            if (operationSuccess && bean.enableTime == 0L) {
                                bean.enableTime = System.currentTimeMillis()
                            }
                            // The whole list is written back, although only the matched bean was
                            // changed.
                            UiDataBase.getInstance().simReportDao().updateAll(simReportBeanList)
                            isExist = true
                            break
                        }
                    }
                }
                var mActivationCode = activationCode
                // The third-party record is kept only for a successful type 5 operation with
                // operationType 0 and a non-empty eSIM ICCID.
                if (activateType != null && activateType == 5 &&
                    operationType == 0 && operationSuccess &&
                    esimIccid!!.isNotEmpty()
                ) {
                    val list = UiDataBase.getInstance().thirdPartyEsimDao().queryByEsimIccid(esimIccid)
                    // When there is no record for this eSIM ICCID, one is created with isReport 0
                    // and the activation code that was passed in.
                    if (list.isNullOrEmpty()) {
                        val esimBean = ThirdPartyEsimBean(
                            eid = eid ?: "",
                            iccid = iccid,
                            esimIccid = esimIccid,
                            isReport = 0,
                            enableTime = if (operationSuccess && operationType == 0) System.currentTimeMillis() else 0L,
                            acCode = activationCode
                        )
                        UiDataBase.getInstance().thirdPartyEsimDao().insert(esimBean)
                    } else {
                        if (activationCode.isNullOrEmpty()) {
                            // When the call carries no activation code, the stored one is reused.
                            // mActivationCode only feeds the new SimReportBean below; the server
                            // calls still receive activationCode as passed.
                            mActivationCode = list[0].acCode
                        }
                        if (operationSuccess && operationType == 0) {
                            if (list[0].enableTime == 0L) {
                                // The enable time is written only while it is still 0, keeping the
                                // first activation time.
                                UiDataBase.getInstance().thirdPartyEsimDao().updateEnableTime(esimIccid, System.currentTimeMillis())
                            }
                        }
                    }
                }
                // Runs only when no existing row matched. The new row is unreported, and its
                // enable time is now on success and 0 on failure.
                if (!isExist) {
                    val bean = SimReportBean(
                        eid = eid ?: "",
                        operationSuccess = if (operationSuccess) 0 else 1,
                        operationType = operationType,
                        esimIccid = esimIccid,
                        relationId = mRelationId ?: "",
                        simErrorCode = simErrorCode ?: "",
                        activateType = activateType,
                        isReport = 0,
                        enableTime = if (operationSuccess) System.currentTimeMillis() else 0L,
                        acCode = mActivationCode
                    )
                    UiDataBase.getInstance().simReportDao().insert(bean)
                }
                //mRelationId为空时，发简单上报notify
                if (mRelationId.isNullOrEmpty()) {
                    // Network availability only decides the lookup path; the type 5 branch reports
                    // regardless of it.
                    val nt = NetworkUtil.isNetworkAvailable(Utils.getContext())
                    ULog.i(
                        TAG,
                        "TwoInOneSimClient operationNotify mRelationId isNullOrEmpty isNetworkAvailable=$nt activateType=$activateType operationType=$operationType iccid=$iccid"
                    )
                    // Type 5 reports go out with an empty relationId and no offer lookup.
                    if (activateType != null && activateType == 5) {

                        realOperationNotify(
                            twoInOneSimClient, operationType, "", operationSuccess, esimIccid, errorCode, simErrorCode, activateType,
                            iccid, activationCode,
                            eid, success, error
                        )
                    } else {
                        if (nt) {
                            // A null iccid skips the lookup and ends in error(null) through the
                            // elvis.
                            iccid?.let {
                                // queryOtaSimOfferList turns a server error into null, so a failed
                                // lookup and an empty offer list both end in error(null).
                                queryOtaSimOfferList(twoInOneSimClient, it) {
                                    if (it.isNullOrEmpty()) {
                                        ULog.i(TAG, "TwoInOneSimClient operationNotify mRelationId otaSimSales isNullOrEmpty")
                                        error?.invoke(null)
                                    } else {
                                        // Only an offer whose eSIM ICCID equals this one supplies
                                        // the relationId. If none matches, error(null) is
                                        // invoked.
                                        val mOtaSimSales = it.firstOrNull { valueItem ->
                                            run {
                                                ULog.i(
                                                    TAG,
                                                    "TwoInOneSimClient operationNotify mRelationId isNullOrEmpty esimIccid=$esimIccid it.iccid=${valueItem?.iccid} relationId=${valueItem?.relationId}"
                                                )
                                                valueItem?.esimIccid == esimIccid
                                            }
                                        } ?: run {
                                            error?.invoke(null)
                                            // Leaves only the lookup lambda, so no report is sent
                                            // when no offer matches.
                                            return@queryOtaSimOfferList
                                        }
                                        // A matching offer without a relationId is also treated as
                                        // a failure.
                                        if (mOtaSimSales.relationId.isNullOrEmpty()) {
                                            error?.invoke(null)
                                        } else {
                                            realOperationNotify(
                                                twoInOneSimClient, operationType, mOtaSimSales.relationId, operationSuccess, esimIccid, errorCode, simErrorCode, activateType,
                                                iccid, activationCode,
                                                eid, success, error
                                            )
                                        }

                                    }
                                }
                            } ?: error?.invoke(null)
                        } else {
                            ULog.i(TAG, "TwoInOneSimClient operationNotify mRelationId isNullOrEmpty operationType=$operationType sim end")
                            error?.invoke(null)
                        }
                    }
                } else {
                    // A given relationId is reported directly, without any network check or
                    // lookup.
                    realOperationNotify(twoInOneSimClient, operationType, mRelationId, operationSuccess, esimIccid, errorCode, simErrorCode, activateType, iccid, activationCode, eid, success, error)
                }
            }
        }
    }

    /**
     * success is the only callback. Errors are logged and passed on as null, so callers cannot
     * tell a failed query from an empty result.
     */
    fun queryOtaSimOfferList(
        twoInOneSimClient: TwoInOneSimClient,
        iccid: String, success: ((List<QueryOtaSimSalesVO?>?) -> Unit)
    ) {
        twoInOneSimClient.model.queryOtaSimOfferList(
            iccid = iccid,
            success = {
                ULog.d(TAG, "TwoInOneSimClient queryOtaSimOfferList size = ${it?.size}")
                success.invoke(it)
            }, error = {
                ULog.i(TAG, "TwoInOneSimClient queryOtaSimOfferList error,message = ${it?.msg} subCode=${it?.subCode} sim end")
                success.invoke(null)
            }
        )
    }

    /**
     * Sends the report. On success it clears the pending local row before calling success, and on
     * error it clears it only for the two listed subCodes.
     */
    private fun realOperationNotify(
        twoInOneSimClient: TwoInOneSimClient,
        operationType: Int,
        relationId: String?,
        operationSuccess: Boolean,
        esimIccid: String?,
        errorCode: Int?,
        simErrorCode: String?,
        activateType: Int? = 0,
        iccid: String? = null,
        acCode: String? = null,
        eid: String? = null,
        success: ((Any?) -> Unit)?,
        error: ((ResponseThrowable?) -> Unit)?
    ) {
        // A type 5 activation is sent as esimResourceType 1, and every other activation as 0.
        val activate = activateType != null && activateType == 5
        // The error code sent is simErrorCode, and only for failed operations. The Int errorCode
        // appears only in the logs.
        twoInOneSimClient.model.operationNotify(
            esimIccid = esimIccid ?: "",
            relationId = relationId,
            operationType = operationType,
            operationSuccess = operationSuccess,
            errorCode = if (operationSuccess) null else simErrorCode,
            deviceModel = Build.MODEL,
            esimResourceType = if (activate) 1 else 0,
            acCode = acCode,
            iccid = iccid,
            eid = eid ?: "",
            success = {
                twoInOneSimClient.mJob = CoroutineScope(twoInOneSimClient.twoInOneSimClientThread).launch {
                    ULog.i(
                        TAG,
                        "TwoInOneSimClient realOperationNotify operationType=$operationType operationSuccess=$operationSuccess " +
                                "esimIccid=$esimIccid mActivateType=$activateType errorCode=$errorCode success sim end"
                    )
                    // The table is read again in a new coroutine, because the rows may have
                    // changed since commonNotify wrote them.
                    val simReportBeanList = UiDataBase.getInstance().simReportDao().queryAll()
                    if (simReportBeanList != null) {
                        for (bean in simReportBeanList) {
                            // After a report is accepted, the pending row is deleted: other rows
                            // are matched by relationId (or by eSIM ICCID when stored without
                            // one), type-5 rows by eSIM ICCID. For type-5
                            // rows, the third-party record is also marked as reported.
                            if (bean.activateType == null || bean.activateType != 5) {
                                // && binds tighter than ||. A row stored without a relationId is
                                // therefore matched by eSIM ICCID even when a relationId is
                                // passed.
                                if (!relationId.isNullOrEmpty() && relationId == bean.relationId
                                    || (bean.relationId.isNullOrEmpty() && esimIccid == bean.esimIccid)
                                ) {
                                    UiDataBase.getInstance().simReportDao().delete(bean)
                                    break
                                }
                            } else {
                                // A type 5 row is matched by eSIM ICCID only, whatever its
                                // relationId.
                                if (esimIccid == bean.esimIccid) {
                                    UiDataBase.getInstance().simReportDao().delete(bean)
                                    // The third-party record is marked as reported (1), so it is
                                    // not sent again.
                                    UiDataBase.getInstance().thirdPartyEsimDao()
                                        .updateReport(esimIccid, 1)
                                    break
                                }
                            }
                        }
                    }
                    // success is called only after the delete, still inside the coroutine.
                    success?.invoke(it)
                }
            },
            error = {
                ULog.i(
                    TAG,
                    "TwoInOneSimClient realOperationNotify error operationType=$operationType operationSuccess=$operationSuccess error,message = ${it?.msg} " +
                            "subCode=${it?.subCode} errorCode=$errorCode esimIccid=$esimIccid operationType=$operationType sim end"
                )
                if (it?.subCode == "10000011" || it?.subCode == "10000015") {
                    //删除该relationId对应的非第三方上报记录
                    GlobalScope.launch {
                        // The cleanup runs in GlobalScope and is not tracked by mJob. error is
                        // invoked right away, without waiting for it.
                        val simReportBeanList =
                            UiDataBase.getInstance().simReportDao().queryAll()
                        if (simReportBeanList != null) {
                            for (bean in simReportBeanList) {
                                // Only rows with the same non-empty relationId are removed here,
                                // and type 5 rows are kept. At most one row is deleted.
                                if (!relationId.isNullOrEmpty() && relationId == bean.relationId) {
                                    if (bean.activateType == null || bean.activateType != 5) {
                                        UiDataBase.getInstance().simReportDao().delete(bean)
                                        break
                                    }
                                }
                            }
                        }
                    }
                }
                error?.invoke(it)
            }
        )
    }
}
