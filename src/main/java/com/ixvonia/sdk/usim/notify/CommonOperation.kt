/*
 * Records the outcome of eSIM operations in a local pending-report table and sends it to the
 * server through the client's model. operationNotify is the main path: on the client's dispatcher
 * it updates or inserts a SimReportBean, keeps the third-party eSIM table in step for activateType
 * 5, and finds a relationId. That relationId is either given, empty for third-party eSIMs, or
 * looked up from OTA offers by esimIccid. It then calls sendOperationNotify, whose answer goes to
 * runRealOperationSuccess, which deletes the matching pending row, or to handleRealOperationError,
 * which deletes it only for two sub-codes. Notify strategies use reportResult and
 * performOperation, which send without touching the database.
 */
package com.ixvonia.sdk.usim.notify

import android.os.Build
import com.ixvonia.core.database.DataBaseDaoManager
import com.ixvonia.core.database.sim.ThirdPartyEsimBean
import com.ixvonia.log.ULog
import com.ixvonia.sdk.usim.core.bean.QueryOtaSimSalesVO
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.sdk.usim.OperationData
import com.ixvonia.sdk.usim.OperationStrategy
import com.ixvonia.sdk.usim.client.GMSimClient
import com.ixvonia.sdk.usim.core.db.SimDataBase
import com.ixvonia.sdk.usim.core.db.table.SimReportBean
import com.ixvonia.sdk.usim.core.util.NetworkUtil
import com.ixvonia.sdk.tracker.util.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Both execute overloads have empty defaults, so a subclass overrides only the one its caller
 * uses, while the reporting helpers below serve both kinds of subclass.
 */
abstract class CommonOperation : OperationStrategy {
    /** The notify strategies' entry point: NotifyDecorator hands each queued NotifyData here. */
    open fun execute(data: NotifyData) {}

    /** The Cloud* operations' entry point through OperationStrategy; the notify strategies do not use it. */
    override suspend fun execute(operationData: OperationData): Any = Unit

    /**
     * Reports the outcome a notify strategy handled (step, success, error code) to the server
     * through the client's model, in the form reportsHistotyData sends, then calls success or
     * fail. extra stands in for the activation code when data carries none.
     */
    fun reportResult(
        data: NotifyData,
        extra: String?,
        success: ((Any?) -> Unit)?,
        fail: ((ResponseThrowable?) -> Unit)?
    ) {
        // This flag decides whether simErrorCode is sent: a failed step sends it, and a successful
        // step sends null in its place.
        val operationSuccess = data.success
        // activateType 5 sends 1 in the flag after Build.MODEL, and any other or null type sends
        // 0. A null operationType is sent as 0 and a null eid as an empty string. For example, a
        // null activationCode with extra "X" sends "X".
        data.client.model.operationNotify(
            data.esimIccid, data.relationId, data.operationType ?: 0, operationSuccess,
            if (!operationSuccess) data.simErrorCode else null,
            Build.MODEL, if (data.activateType == 5) 1 else 0, data.activationCode ?: extra,
            data.iccid, data.eid ?: "",
            success, fail
        )
    }

    /**
     * reportResult after waiting retryDelay ms (0 reports at once).
     */
    fun performOperation(
        data: NotifyData,
        retryDelay: Long,
        success: ((Any?) -> Unit)?,
        fail: ((ResponseThrowable?) -> Unit)?
    ) {
        // Launched in GlobalScope, so the delayed report is not tied to client.activeJob or the
        // client's dispatcher.
        GlobalScope.launch {
            // delay returns at once for zero or negative values, so a negative retryDelay also
            // reports without waiting.
            delay(retryDelay)
            // data.extra is used only when data.activationCode is null, through the fallback in
            // reportResult.
            reportResult(data, data.extra, success, fail)
        }
    }

    companion object {
        /**
         * Used for every log line here, including those in the instance method operationNotify.
         */
        private const val TAG = "TwoInOneSimClient"

        /**
         * success is called on both outcomes, with the list or with null on error, so a null
         * argument may mean either a failed query or a null list from the server.
         */
        fun queryOtaSimOffers(
            client: GMSimClient,
            iccid: String,
            success: (List<QueryOtaSimSalesVO>?) -> Unit
        ) {
            client.model.queryOtaSimSalesOffers(
                iccid,
                {
                    notifyOtaSimOfferList(success, it)
                },
                {
                    notifyOtaSimOfferListError(success, it)
                }
            )
        }

        /**
         * Logs the size, which is null when the list is null, and passes the list on unchanged.
         */
        fun notifyOtaSimOfferList(
            success: (List<QueryOtaSimSalesVO>?) -> Unit,
            data: List<QueryOtaSimSalesVO>?
        ) {
            ULog.d(TAG, "TwoInOneSimClient queryOtaSimOfferList size = ${data?.size}")
            success.invoke(data)
        }

        /**
         * Reports failure by invoking the caller's result callback with null; the throwable itself
         * is only logged.
         */
        fun notifyOtaSimOfferListError(
            error: (List<QueryOtaSimSalesVO>?) -> Unit,
            throwable: ResponseThrowable?
        ) {
            ULog.i(
                TAG,
                "TwoInOneSimClient queryOtaSimOfferList error,message = ${throwable?.msg} subCode=${throwable?.subCode} sim end"
            )
            error.invoke(null)
        }

        /**
         * Logs the failure, then calls error with the original throwable. The row cleanup runs in
         * its own GlobalScope coroutine, so error may be called before the deletion finishes.
         */
        private fun handleRealOperationError(
            operationType: Int,
            operationSuccess: Boolean,
            errorCode: Int?,
            esimIccid: String?,
            error: ((ResponseThrowable?) -> Unit)?,
            relationId: String?,
            throwable: ResponseThrowable?
        ) {
            ULog.i(
                TAG,
                "TwoInOneSimClient realOperationNotify error operationType=$operationType operationSuccess=$operationSuccess error,message = ${throwable?.msg} subCode=${throwable?.subCode} errorCode=$errorCode esimIccid=$esimIccid operationType=$operationType sim end"
            )
            // 对这两个错误码，删除该订单的待上报记录
            if (throwable != null && (throwable.subCode == "10000011" || throwable.subCode == "10000015")) {
                // Only the first row with the same non-empty relationId that is not third-party
                // (activateType null or not 5) is removed. Third-party rows are kept, and with an
                // empty relationId nothing is deleted.
                GlobalScope.launch {
                    val reportList = SimDataBase.getInstance().simReportDao().queryAll()
                    reportList?.apply {
                        for (it in this) {
                            if (!relationId.isNullOrEmpty() && relationId == it.relationId) {
                                if (it.activateType == null || it.activateType != 5) {
                                    SimDataBase.getInstance().simReportDao().delete(it)
                                    break
                                }
                            }
                        }
                    }
                }
            }
            error?.invoke(throwable)
        }

        /**
         * 操作成功回调
         * */
        fun runRealOperationSuccess(
            client: GMSimClient,
            operationType: Int,
            operationSuccess: Boolean,
            esimIccid: String?,
            activateType: Int?,
            errorCode: Int?,
            relationId: String?,
            success: ((o: Any?) -> Unit)?,
            it: Any?
        ) {
            // Replaces client.activeJob with this cleanup job, so the field holds whichever job
            // was assigned last, including the one operationNotify stores.
            client.activeJob = CoroutineScope(client.dispatcher).launch {
                ULog.i(
                    TAG,
                    "TwoInOneSimClient realOperationNotify operationType=$operationType operationSuccess=$operationSuccess esimIccid=$esimIccid mActivateType=$activateType errorCode=$errorCode success sim end"
                )
                val reportList = SimDataBase.getInstance().simReportDao().queryAll()
                reportList?.apply {
                    for (it1 in this) {
                        // Third-party rows are matched by esimIccid and are also marked as
                        // reported (1) in the third-party eSIM table. Other rows match by
                        // relationId, or by esimIccid when stored without a relationId. Only the
                        // first match is deleted.
                        if (it1.activateType != null && it1.activateType == 5) {
                            // 三方esim
                            if (esimIccid == it1.esimIccid) {
                                SimDataBase.getInstance().simReportDao().delete(it1)
                                DataBaseDaoManager.getInstance().thirdPartyEsimDao
                                    .updateReport(esimIccid, 1)
                                break
                            }
                        } else {
                            // Example: with relationId "" a row whose relationId is "" and whose
                            // esimIccid equals the argument matches by the second clause. A row
                            // with relationId "A" matches only when relationId is "A".
                            if (!relationId.isNullOrEmpty() && relationId == it1.relationId
                                || (it1.relationId.isNullOrEmpty() && esimIccid == it1.esimIccid)
                            ) {
                                SimDataBase.getInstance().simReportDao().delete(it1)
                                break
                            }
                        }
                    }
                }
                // success runs only after the scan and any deletion, inside this coroutine, and
                // receives the server's response value unchanged.
                success?.invoke(it)
            }
        }

        /**
         * 通知服务器数据
         * @param [operationType] 操作类型
         * @param [relationId] 关联的订单id
         * @param [operationSuccess] 是否操作成功
         * @param [success] 上报数据成功回调
         * @param [error] 上报数据失败回调
         */
        fun sendOperationNotify(
            client: GMSimClient,
            operationType: Int,
            relationId: String?,
            operationSuccess: Boolean,
            esimIccid: String?,
            errorCode: Int?,
            simErrorCode: String?,
            activateType: Int?,
            iccid: String?,
            activationCode: String?,
            eid: String?,
            success: ((Any?) -> Unit)?,
            error: ((ResponseThrowable?) -> Unit)?
        ) {
            // Null or any type other than 5 gives 0.
            val shouldReport =
                if (activateType != null && activateType == 5) 1 else 0
            // Unlike reportResult, the activation code is passed as is with no fallback. errorCode
            // is not sent; it is only carried to the handlers for logging.
            client.model.operationNotify(
                esimIccid,
                relationId,
                operationType,
                operationSuccess,
                if (!operationSuccess) simErrorCode else null,
                android.os.Build.MODEL,
                shouldReport,
                activationCode,
                iccid,
                eid ?: "",
                {
                    // Both outcomes pass through the database cleanup helpers before the caller's
                    // callbacks run.
                    runRealOperationSuccess(
                        client,
                        operationType,
                        operationSuccess,
                        esimIccid,
                        activateType,
                        errorCode,
                        relationId,
                        success,
                        it
                    )
                },
                {
                    handleRealOperationError(
                        operationType,
                        operationSuccess,
                        errorCode,
                        esimIccid,
                        error,
                        relationId,
                        it
                    )
                }
            )
        }
    }


    /**
     * 统一通知订单结果到Bss.服务器端
     * @param [data] 操作数据
     * @param [success] 上报数据成功回调
     * @param [error] 上报数据失败回调
     */
    fun operationNotify(
        data: OperationData,
        success: ((Any?) -> Unit)?,
        error: ((ResponseThrowable?) -> Unit)?
    ) {
        // All database work and the dispatch below run on client.dispatcher, and this method
        // returns before any of it happens.
        val client = data.GMSimClient
        ULog.d(
            TAG,
            "TwoInOneSimClient operationNotify " +
                    "esimIccid=${data.esimIccid} operationType=${data.operationType} " +
                    "errorCode=${data.errorCode} mRelationId=${data.relationId} simErrorCode=${data.simErrorCode} " +
                    "operationSuccess=${data.operationSuccess} activateType=${data.activateType} iccid=${data.iccid} activationCode=${data.activationCode} eid=${data.eid}"
        )
        var job : Job ?= null
        // The job is stored in client.activeJob after launch, so a later runRealOperationSuccess
        // can overwrite it.
        job = CoroutineScope(client.dispatcher).launch {
            // Starts as the caller's code and may be replaced from the cached third-party row
            // below. Only the new report row uses it; the server calls pass data.activationCode.
            var activationCode: String? = data.activationCode
            var isExist = false
            val reportList = SimDataBase.getInstance().simReportDao().queryAll()
            reportList?.apply {
                for (it in this) {
                    // Matches the first row that shares a non-empty relationId, or, for
                    // activateType 5, shares esimIccid. && binds tighter than ||, so relationId ""
                    // with activateType 5 matches by esimIccid alone.
                    if (!data.relationId.isNullOrEmpty() && it.relationId == data.relationId
                        ||
                        data.activateType?.let { true } ?: false
                        && data.activateType == 5
                        && it.esimIccid == data.esimIccid
                    ) {
                        isExist = true
                        // 操作类型未变且已上报过，才保留上报标记
                        it.isReport = if (it.operationType == data.operationType && it.isReport == 1) 1 else 0
                        it.operationType = data.operationType  // 操作类型
                        // A null esimIccid keeps the stored value, while a null eid, simErrorCode
                        // or relationId overwrites the stored value with an empty string.
                        data.esimIccid?.let { esimIccid -> it.esimIccid = esimIccid }
                        it.eid = data.eid ?: ""
                        // Stored inverted: 0 means success and 1 failure, the same encoding the
                        // insert below uses.
                        it.operationSuccess = if (data.operationSuccess) 0 else 1
                        it.simErrorCode = data.simErrorCode ?: ""
                        it.relationId = data.relationId ?: ""
                        if (data.operationSuccess) {
                            // enableTime is set only by the first success, while it is still 0; a
                            // null enableTime stays null.
                            it.enableTime?.let { enableTime ->
                                if (enableTime == 0L) {
                                    it.enableTime = System.currentTimeMillis()
                                }
                            }
                        }
                        // updateAll writes back the whole list queried above, not just the matched
                        // row, and the loop stops at the first match.
                        SimDataBase.getInstance().simReportDao().updateAll(this)
                        break
                    }
                }
            }

            // 保存数据库 本次做保存数据库
            if (data.activateType?.let { true } ?: false
                && data.activateType == 5
                && data.operationType == 0 /* enable */
                && data.operationSuccess
            ) {
                // Only a successful enable of a third-party eSIM with a non-empty esimIccid
                // touches the third-party table.
                data.esimIccid?.let { esimIccid ->
                    if (esimIccid.isNotEmpty()) {
                        val thirdPartyEsimList = DataBaseDaoManager
                            .getInstance().thirdPartyEsimDao.queryByEsimIccid(esimIccid)
                        // The new row starts with isReport 0. Its enableTime is always the current
                        // time, because the enclosing condition already requires a successful
                        // enable.
                        if (thirdPartyEsimList == null || thirdPartyEsimList.isEmpty()) { // 数据库没有缓存 则直接插入
                            val enableTime =
                                if (data.operationSuccess && data.operationType == 0) {
                                    System.currentTimeMillis()
                                } else {
                                    0L
                                }
                            val thirdPartyEsimBean = ThirdPartyEsimBean(
                                eid = data.eid ?: "",
                                iccid = data.iccid,
                                esimIccid = data.esimIccid,
                                isReport = 0,
                                enableTime = enableTime,
                                acCode = data.activationCode
                            )
                            DataBaseDaoManager.getInstance().thirdPartyEsimDao.insert(thirdPartyEsimBean)
                        } else { // 数据库已缓存的 则修改数据
                            // Only the first cached row is read; its stored code fills in a
                            // missing activation code for the report row.
                            if (data.activationCode.isNullOrEmpty()) {
                                activationCode = thirdPartyEsimList[0].acCode
                            }
                            if (data.operationSuccess && data.operationType == 0) {
                                thirdPartyEsimList[0].enableTime?.let { eTime ->
                                    if (eTime == 0L) {
                                        // updateEnableTime is keyed by esimIccid and runs only
                                        // while the first cached row still holds 0, so the time is
                                        // set once.
                                        DataBaseDaoManager.getInstance().thirdPartyEsimDao
                                            .updateEnableTime(
                                                data.esimIccid, System.currentTimeMillis()
                                            )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // 如果数据库没有，则插入到数据库
            if (!isExist) {
                // A new row starts unreported, with enableTime set to the current time on success
                // and 0 on failure. Null strings become empty, except acCode, which may stay null.
                val simReportBean = SimReportBean(
                    eid = data.eid ?: "",
                    operationSuccess = if (data.operationSuccess) 0 else 1,
                    operationType = data.operationType,
                    esimIccid = data.esimIccid ?: "",
                    relationId = data.relationId ?: "",
                    simErrorCode = data.simErrorCode ?: "",
                    isReport = 0,
                    enableTime = if (data.operationSuccess) System.currentTimeMillis() else 0L,
                    activateType = data.activateType,
                    acCode = activationCode
                )
                SimDataBase.getInstance().simReportDao().insert(simReportBean)
            }
            // With a relationId the server is notified at once, whether the row was updated or
            // inserted.
            if (!data.relationId.isNullOrEmpty()) {
                // 如果 mRelationId 非空，则直接上报
                sendOperationNotify(
                    client,
                    data.operationType,
                    data.relationId,
                    data.operationSuccess,
                    data.esimIccid,
                    data.errorCode,
                    data.simErrorCode,
                    data.activateType,
                    data.iccid,
                    data.activationCode,
                    data.eid,
                    success,
                    error
                )
            } else {
                // 如果 mRelationId 为空，则以iccid去匹配对应的订单
                // 1. 查询订单是否存在
                val isNetWorkAvailable = NetworkUtil.isNetworkAvailable(Utils.getContext())
                // The network state decides only the OTA lookup below; the third-party send
                // happens even when offline.
                ULog.i(
                    TAG,
                    "TwoInOneSimClient operationNotify mRelationId isNullOrEmpty isNetworkAvailable=${isNetWorkAvailable} activateType=${data.activateType} operationType=${data.operationType} iccid=${data.iccid}"
                )
                // Third-party eSIMs have no order to look up, so they are sent with an empty
                // relationId.
                if (data.activateType?.let { true } ?: false
                    && data.activateType == 5
                ) {
                    // 三方esim
                    sendOperationNotify(
                        client,
                        data.operationType,
                        "",
                        data.operationSuccess,
                        data.esimIccid,
                        data.errorCode,
                        data.simErrorCode,
                        data.activateType,
                        data.iccid,
                        data.activationCode,
                        data.eid,
                        success,
                        error
                    )
                    // Ends the coroutine after the send, so the offer lookup never runs for
                    // third-party eSIMs.
                    return@launch
                }

                if (isNetWorkAvailable) {
                    // With a null iccid nothing is sent, and error(null) is invoked.
                    data.iccid?.let { iccid ->
                        queryOtaSimOffers(client, iccid) {  // 查询订单列表
                            // A null or empty list, including one from a failed query, ends in
                            // error(null).
                            if (!it.isNullOrEmpty()) {
                                for (offer in it) {
                                    ULog.i(
                                        TAG,
                                        "TwoInOneSimClient operationNotify mRelationId isNullOrEmpty esimIccid=${data.esimIccid} it.iccid=${offer?.iccid} relationId=${offer?.relationId}"
                                    )
                                    // Only the first offer with the same esimIccid is used. If no
                                    // offer matches, error(null) is invoked.
                                    if (offer?.esimIccid == data.esimIccid) {
                                        // A matched offer with a blank relationId ends the search
                                        // with error(null) instead of trying later offers.
                                        val relationId = offer?.relationId
                                        if (!relationId.isNullOrEmpty()) {
                                            // 2. 通知订单结果
                                            sendOperationNotify(
                                                client,
                                                data.operationType,
                                                relationId,
                                                data.operationSuccess,
                                                data.esimIccid,
                                                data.errorCode,
                                                data.simErrorCode,
                                                data.activateType,
                                                data.iccid,
                                                data.activationCode,
                                                data.eid,
                                                success,
                                                error
                                            )
                                        } else {
                                            error?.invoke(null)
                                        }
                                        // Returns from the lambda only, skipping the error(null)
                                        // after the loop.
                                        return@queryOtaSimOffers
                                    }
                                }
                                error?.invoke(null)
                            } else {
                                ULog.i(
                                    TAG,
                                    "TwoInOneSimClient operationNotify mRelationId otaSimSales isNullOrEmpty"
                                )
                                // 未找到订单记录
                                error?.invoke(null)
                            }
                        }
                    } ?: error?.invoke(null)
                } else {
                    // 手机无网络
                    ULog.i(
                        TAG,
                        "TwoInOneSimClient operationNotify mRelationId isNullOrEmpty operationType=${data.operationType} sim end"
                    )
                    // Offline with no relationId, the row stays in the table unreported, and error
                    // receives null.
                    error?.invoke(null)
                }
            }
        }
        client.activeJob = job
    }
}
