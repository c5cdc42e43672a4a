/*
 * Records a SIM operation result in the local report table, then reports it to the server,
 * suspending the caller until the report succeeds, fails or cannot be sent. operationNotify first
 * updates the first stored row that matches, by relationId or, for activateType 5, by esimIccid,
 * or inserts a new row when none matches. It then calls realOperationNotify directly, or, for a
 * non-eSIM call without a relationId, looks up OTA sales offers by iccid and hands them to an
 * OperationNotifyAction. The server callbacks in the companion resume the shared continuation, and
 * on success (or on two error subCodes) they delete the stored row on an IO coroutine.
 */
package com.ixvonia.sdk.usim.core.notify

import android.os.Build
import com.ixvonia.sdk.usim.core.OperationData
import com.ixvonia.sdk.usim.core.OperationNotifyAction
import com.ixvonia.sdk.usim.core.OperationResult
import com.ixvonia.sdk.usim.core.bean.QueryOtaSimSalesVO
import com.ixvonia.sdk.usim.core.client.TYSimClient
import com.ixvonia.sdk.usim.core.db.SimDataBase
import com.ixvonia.sdk.usim.core.db.table.SimReportBean
import com.ixvonia.sdk.usim.core.exception.ResponseThrowable
import com.ixvonia.sdk.usim.core.util.NetworkUtil
import com.ixvonia.sdk.tracker.util.Utils
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Subclasses reach the shared notify path through execute, which by default just runs
 * operationNotify.
 */
abstract class CommonOperation {

    open suspend fun execute(operationData: OperationData): OperationResult = operationNotify(operationData)

    /**
     * The result comes only from a resume of continuation, either in a branch below or in a later
     * callback. The database reads and writes before the server call run on the caller's thread
     * inside this block.
     */
    suspend fun operationNotify(param: OperationData): OperationResult = suspendCancellableCoroutine { continuation ->
        val client = param.tySimClient
        val esimIccid = param.esimIccid
        val operationType = param.operationType
        val errorCode = param.errorCode
        val relationId = param.relationId
        val simErrorCode = param.simErrorCode
        val operationSuccess = param.operationSuccess
        val iccid = param.iccid
        val activationCode = param.activationCode
        val eid = param.eid
        client.config.log("TwoInOneSimClient operationNotify esimIccid=$esimIccid operationType=$operationType errorCode=$errorCode mRelationId=$relationId simErrorCode=$simErrorCode operationSuccess=$operationSuccess iccid=$iccid activationCode=$activationCode eid=$eid", 4, false)
        // Ends true whenever a stored row matched, which skips the insert below. Its value set
        // inside a branch only decides that row's isReport.
        var isUpdate = false
        SimDataBase.getInstance().simReportDao().queryAll()?.let { itList ->
            for (simReport in itList) {
                // Rows are checked in list order, and the first row that meets either condition
                // ends the loop, so at most one row is changed.
                if (!relationId.isNullOrEmpty() && simReport.relationId == relationId) {
                    // isReport stays 1 only when the row was already reported for the same
                    // operationType. For example, a row with operationType 2 and isReport 1 drops
                    // to isReport 0 when a call with operationType 3 arrives.
                    isUpdate = simReport.operationType == operationType && simReport.isReport == 1
                    simReport.isReport = if (isUpdate) 1 else 0
                    simReport.operationType = operationType
                    esimIccid?.let {
                        simReport.esimIccid = it
                    }
                    simReport.iccid = iccid
                    simReport.eid = eid ?: ""
                    // The column holds 1 for a failed operation and 0 for a successful one, the
                    // same encoding the insert below uses.
                    simReport.operationSuccess = if (!operationSuccess) 1 else 0
                    simReport.simErrorCode = simErrorCode ?: ""
                    simReport.relationId = relationId ?: ""
                    if (operationSuccess) {
                        // A success stamps the current time only while the stored enableTime is 0;
                        // a null or non-zero value is kept.
                        simReport.enableTime?.takeIf { it == 0L }?.let {
                            simReport.enableTime = System.currentTimeMillis()
                        }
                    }
                    // The whole list is written back, not only the changed row.
                    SimDataBase.getInstance().simReportDao().updateAll(itList)
                    isUpdate = true
                    break
                } else if (param.activateType == 5 &&
                    simReport.esimIccid == param.esimIccid
                ) { // eSIM
                    isUpdate = simReport.operationType == operationType && simReport.isReport == 1
                    simReport.isReport = if (isUpdate) 1 else 0
                    simReport.operationType = operationType
                    esimIccid?.let {
                        simReport.esimIccid = it
                    }
                    simReport.iccid = iccid
                    simReport.eid = param.eid ?: ""
                    simReport.operationSuccess = if (!operationSuccess) 1 else 0
                    simReport.simErrorCode = simErrorCode ?: ""
                    simReport.relationId = relationId ?: ""
                    if (operationSuccess) {
                        simReport.enableTime?.takeIf { it == 0L }?.let {
                            simReport.enableTime = System.currentTimeMillis()
                        }
                    }
                    SimDataBase.getInstance().simReportDao().updateAll(itList)
                    isUpdate = true
                    break
                }
            }
        }
        if (isUpdate.not()) {
            // A new row takes empty strings for a missing eid, esimIccid, relationId and
            // simErrorCode, and takes a time only when the operation succeeded.
            val simEntity = SimReportBean(
                null,
                param.eid ?: "",
                if (!operationSuccess) 1 else 0,
                operationType,
                param.esimIccid ?: "",
                relationId ?: "",
                param.simErrorCode ?: "",
                param.activateType,
                0,
                if (operationSuccess) System.currentTimeMillis() else 0L,
                null,
                param.iccid,
                param.activationCode
            )
            SimDataBase.getInstance().simReportDao().insert(simEntity)
        }
        // With a relationId the report is sent at once. Otherwise a non-eSIM call needs network
        // access and an iccid to look up offers, and an eSIM call reports with an empty
        // relationId.
        if (!relationId.isNullOrEmpty()) {
            realOperationNotify(
                client,
                operationType,
                relationId,
                operationSuccess,
                esimIccid,
                errorCode,
                simErrorCode,
                param.activateType,
                iccid,
                activationCode,
                param.eid,
                continuation
            )
        } else {
            val isNetworkAvailable = NetworkUtil.isNetworkAvailable(Utils.getContext())
            client.config.log("TwoInOneSimClient operationNotify mRelationId isNullOrEmpty isNetworkAvailable=$isNetworkAvailable activateType=${param.activateType} operationType=$operationType iccid=$iccid", 4, false)
            if (param.activateType != 5) {
                if (isNetworkAvailable) {
                    iccid?.let {
                        // The continuation goes to OperationNotifyAction together with this
                        // operation and param. The offer callbacks pass it the list, or null on
                        // error.
                        queryOtaSimOffers(
                            client,
                            iccid,
                            OperationNotifyAction(
                                client, continuation, this, param
                            )
                        )
                    } ?: run {
                        // Without an iccid or network, the call ends at once with 13011020, and
                        // the row stored above is left in the table.
                        if (continuation.isActive) {
                            continuation.resume(OperationResult("13011020", "relationId isNullOrEmpty", false))
                        }
                    }
                } else {
                    client.config.log("TwoInOneSimClient operationNotify mRelationId isNullOrEmpty operationType=$operationType sim end", 4, false)
                    if (continuation.isActive) {
                        continuation.resume(OperationResult("13011020", "relationId isNullOrEmpty", false))
                    }
                }
            } else {
                realOperationNotify(
                    client,
                    operationType,
                    "",
                    operationSuccess,
                    esimIccid,
                    errorCode,
                    simErrorCode,
                    param.activateType,
                    iccid,
                    activationCode,
                    param.eid,
                    continuation
                )
            }
        }
    }

    companion object {
        /**
         * simErrorCode is sent only for a failed operation, isEsim is 1 only for activateType 5,
         * and Build.MODEL is sent as the device model. The success callback is passed on to
         * launchRealOperationNotify, and the failure callback to onRealOperationNotifyError.
         */
        internal fun realOperationNotify(
            client: TYSimClient,
            operationType: Int, // 事件类型
            relationId: String?,
            operationSuccess: Boolean, // 是否成功
            esimIccid: String?,
            errorCode: String?,
            simErrorCode: String?,
            activateType: Int?, // 激活方式触发场景
            iccid: String?,
            activationCode: String?,
            eid: String?,
            continuation: CancellableContinuation<OperationResult>
        ) {
            val isEsim = if (activateType == 5) 1 else 0
            client.model.reportSimOperation(esimIccid, relationId, operationType, operationSuccess, if (!operationSuccess) simErrorCode else null, Build.MODEL, isEsim, activationCode, iccid, eid ?: "", {
                launchRealOperationNotify(
                    client, operationType, operationSuccess, esimIccid, activateType, errorCode, relationId, continuation, it
                )
            }, { error ->
                onRealOperationNotifyError(
                    client, operationType, operationSuccess, errorCode, esimIccid, continuation, relationId, error
                )
            })
        }

        /**
         * Runs on a GlobalScope IO coroutine so the table scan and delete stay off the callback
         * thread. The caller is resumed with success only after the delete.
         */
        private fun launchRealOperationNotify(
            client: TYSimClient,
            operationType: Int, // 事件类型
            operationSuccess: Boolean, // 是否成功
            esimIccid: String?,
            activateType: Int?, // 激活方式触发场景
            errorCode: String?,
            relationId: String?,
            continuation: CancellableContinuation<OperationResult>,
            it: Any?
        ) = GlobalScope.launch(Dispatchers.IO) {
            client.config.log("TwoInOneSimClient realOperationNotify operationType=$operationType operationSuccess=$operationSuccess esimIccid=$esimIccid mActivateType=$activateType errorCode=$errorCode success sim end", 4, false)
            // The server accepted the report, so the stored record is removed. Non-eSIM records
            // are found by relationId, or by esimIccid when stored without a relationId, and eSIM
            // records by esimIccid, and only the first match is deleted.
            SimDataBase.getInstance().simReportDao().queryAll()?.let { itList ->
                for (simReport in itList) {
                    if (simReport.activateType != 5) { // 非esim
                        // For example, a row stored with an empty relationId and esimIccid "X" is
                        // deleted by a successful report for "X", even when the report carried a
                        // relationId.
                        if (!relationId.isNullOrEmpty() && relationId == simReport.relationId
                            || (simReport.relationId.isNullOrEmpty() && esimIccid == simReport.esimIccid)
                        ) {
                            SimDataBase.getInstance().simReportDao().delete(simReport)
                            break
                        }
                    } else {
                        if (esimIccid == simReport.esimIccid) { //esim
                            SimDataBase.getInstance().simReportDao().delete(simReport)
                            break
                        }
                    }
                }
            }
            // Skips the resume once the caller has been cancelled or already resumed.
            if (continuation.isActive) {
                continuation.resume(OperationResult(true))
            }
        }

        /**
         * Turns a failed report into an OperationResult. The code is error.subCode when it is
         * non-empty, otherwise error.code as a string. For example, a null subCode with code 500
         * gives "500". A null error gives 13011020 with "server error".
         */
        private fun onRealOperationNotifyError(
            client: TYSimClient,
            operationType: Int, // 事件类型
            operationSuccess: Boolean, // 是否成功
            errorCode: String?,
            esimIccid: String?,
            continuation: CancellableContinuation<OperationResult>,
            relationId: String?,
            error: ResponseThrowable?
        ) {
            client.config.log("TwoInOneSimClient realOperationNotify error operationType=$operationType operationSuccess=$operationSuccess error,message = ${error?.msg} subCode=${error?.subCode} errorCode=$errorCode esimIccid=$esimIccid operationType=$operationType sim end", 6, false)
            if (error != null) {
                // Only these two subCodes remove the stored non-eSIM row with the same relationId;
                // any other error keeps the row. The delete is launched without waiting, so the
                // caller may be resumed before it finishes.
                if (error.subCode == "10000011" || error.subCode == "10000015") {
                    GlobalScope.launch(Dispatchers.IO) {
                        SimDataBase.getInstance().simReportDao().queryAll()?.let { itList ->
                            for (simReport in itList) {
                                if (!relationId.isNullOrEmpty() && simReport.relationId == relationId
                                    && simReport.activateType != 5
                                ) {
                                    SimDataBase.getInstance().simReportDao().delete(simReport)
                                    break
                                }
                            }
                        }
                    }
                }
                if (continuation.isActive) {
                    val de = if (error.subCode.isNullOrEmpty().not()) error.subCode else error.code.toString()
                    continuation.resume(OperationResult(de, error.msg, false))
                }
            } else {
                if (continuation.isActive) {
                    continuation.resume(OperationResult("13011020", "server error", false))
                }
            }
        }

        /**
         * Each outcome invokes success once: with the offer list when loading succeeds, and with
         * null on error.
         */
        internal fun queryOtaSimOffers(client: TYSimClient, iccid: String, success: OperationNotifyAction) {
            client.model.queryOtaSalesInfo(iccid, {
                onOfferListLoaded(client, success, it)
            }, {
                onOfferListError(client, success, it)
            })
        }

        private fun onOfferListLoaded(
            client: TYSimClient,
            success: (List<QueryOtaSimSalesVO>?) -> Unit,
            it: List<QueryOtaSimSalesVO>?
        ) {
            client.config.log("TwoInOneSimClient queryOtaSimOfferList size = ${it?.size}", 4, false)
            success(it)
        }

        private fun onOfferListError(
            client: TYSimClient,
            success: (List<QueryOtaSimSalesVO>?) -> Unit,
            error: ResponseThrowable?
        ) {
            // The error is reduced to null, so the action handles failure through the same
            // callback as an empty result.
            client.config.log("TwoInOneSimClient queryOtaSimOfferList error,message = ${error?.msg} subCode=${error?.subCode} sim end", 6, false)
            success(null)
        }
    }
}
