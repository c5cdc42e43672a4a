/*
 * Connects SimOperations callbacks to GMSimClient. setValue and setStatusCode hand work to the
 * client on its coroutine dispatcher and return at once. queryOperation reports a failed cloud
 * operation and queryOperationByName reports a successful one. Each runs either the enable
 * operation (type 3) or the download operation through OperationHandler, filling OperationData
 * from the client's orderId, activateType, localIccid and eidValue. Afterwards the client's state
 * is updated: failure clears cloudSimType and the activating flag, enable success clears the flag,
 * and download success emits SimState.success on simStateFlow.
 */
package com.ixvonia.sdk.usim.client

import com.ixvonia.sdk.usim.CloudDownloadOperation
import com.ixvonia.sdk.usim.CloudEnableOperation
import com.ixvonia.sdk.usim.OperationData
import com.ixvonia.sdk.usim.OperationHandler
import com.ixvonia.sdk.usim.OperationResult
import com.ixvonia.sdk.usim.SimOperations
import com.ixvonia.sdk.usim.SimState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class GMSimClientInitOperations(private val client: GMSimClient) : SimOperations {

    // SimOperations' members, each delegating to the member below that it stands for.
    override fun setValue(code: String, message: String?) = tipsError(code, message)
    override fun setStatusCode(value: Int?) = loading(value)
    override suspend fun queryOperation(operationType: Int, errorCode: Int): OperationResult = error(operationType, errorCode)
    override suspend fun queryOperationByName(operationType: Int, relationId: String?): OperationResult = success(operationType, relationId)

    /**
     * Fire-and-forget: each call builds a new CoroutineScope on client.gmSimCoroutineDispatcher
     * and returns before client.tipsError runs, so the caller sees no result or exception from it.
     */
    fun tipsError(code: String, message: String?) {
        CoroutineScope(client.gmSimCoroutineDispatcher).launch {
            client.tipsError(code,message)
        }
    }

    /**
     * Same launch-and-return pattern as tipsError, forwarding value (possibly null) to
     * client.loading.
     */
    fun loading(value: Int?) {
        CoroutineScope(client.gmSimCoroutineDispatcher).launch {
            client.loading(value)
        }
    }

    /**
     * operationType 3 runs the enable operation; any other value runs download. Both send failure
     * (false) with errorCode as an Int and as a String.
     */
    suspend fun error(operationType: Int, errorCode: Int): OperationResult {
        var operationResult: OperationResult
        if (operationType == 3) {
            // The result of execute is cast with as, so anything other than an OperationResult
            // throws ClassCastException here.
            operationResult =
                OperationHandler(CloudEnableOperation()).execute(
                    OperationData(
                        client, errorCode = errorCode, operationType = 3, operationSuccess = false,
                        relationId = client.orderId, simErrorCode = errorCode.toString(),
                        activateType = client.activateType, iccid = client.localIccid, eid = client.eidValue
                    )
                ) as OperationResult
        } else {
            // Every operationType other than 3 lands here and is sent as operationType 0, e.g. 5
            // becomes a download with type 0.
            operationResult =
                OperationHandler(CloudDownloadOperation()).execute(
                    OperationData(
                        client, errorCode = errorCode, operationType = 0, operationSuccess = false,
                        relationId = client.orderId, simErrorCode = errorCode.toString(),
                        activateType = client.activateType, iccid = client.localIccid, eid = client.eidValue
                    )
                ) as OperationResult

        }
        // info1 takes the userId from authorizeBean and is null when there is none.
        operationResult.info1 = client.model.authorizeBean?.userId
        operationResult.info2 = client.activateType

        // Both failure paths reach these lines, so cloudSimType is cleared and activating is set
        // false whichever operation ran.
        client.cloudSimType = null
        client.setActivating(false)
        return operationResult
    }

    suspend fun success(
        operationType: Int,
        relationId: String?
    ): OperationResult {
        var operationResult: OperationResult

        if (operationType == 3) {
            operationResult =
                OperationHandler(CloudEnableOperation()).execute(
                    OperationData(
                        client, errorCode = null, operationType = 3, operationSuccess = true,
                        relationId = client.orderId, simErrorCode = null,
                        activateType = client.activateType, iccid = client.localIccid, eid = client.eidValue
                    )
                ) as OperationResult
            // Enable success returns here, before the state emission below, and leaves info1 and
            // info2 unset.
            client.setActivating(false)
            return operationResult
        } else {
            // Every operationType other than 3 runs download with type 0; unlike the enable path,
            // relationId is used only for the emitted state, not for OperationData.
            operationResult =
                OperationHandler(CloudDownloadOperation()).execute(
                    OperationData(
                        client, errorCode = null, operationType = 0, operationSuccess = true,
                        relationId = client.orderId, simErrorCode = null,
                        activateType = client.activateType, iccid = client.localIccid, eid = client.eidValue
                    )
                ) as OperationResult
        }
        // Success state is emitted only on the download path and only when it succeeded. A null
        // relationId is sent as "". The activating flag is left unchanged here.
        if (operationResult.isSuccess) {
            client.simStateFlow.emit(
                SimState.success(
                    client.activateType,
                    client.localIccid, 0, null, relationId ?: "", true
                )
            )
        }

        return operationResult
    }
}
