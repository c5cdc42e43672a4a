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

/**
 * Routes SimOperations callbacks to the client. tipsError and loading return without waiting for
 * the client to handle them.
 */
class GMSimClientInitOperations(private val client: GMSimClient) : SimOperations {

    // SimOperations' members, each delegating to the member below that it stands for.
    override fun setValue(str: String, str2: String?) = tipsError(str, str2)
    override fun setStatusCode(num: Int?) = loading(num)
    override suspend fun queryOperation(i: Int, i2: Int): OperationResult = error(i, i2)
    override suspend fun queryOperationByName(i: Int, str: String?): OperationResult = success(i, str)

    fun tipsError(code: String, message: String?) {
        // Uses a new scope on the client's dispatcher, so the launched job belongs to no caller
        // and no lifecycle.
        CoroutineScope(client.gmSimCoroutineDispatcher).launch {
            client.tipsError(code,message)
        }
    }

    fun loading(value: Int?) {
        CoroutineScope(client.gmSimCoroutineDispatcher).launch {
            client.loading(value)
        }
    }

    /**
     * oprt 3 runs the enable operation; any other value runs download. Both send failure (false)
     * with userId as an Int and as a String.
     */
    suspend fun error(oprt: Int, userId: Int): OperationResult {
        var operationResult: OperationResult
        if (oprt == 3) {
            operationResult =
                OperationHandler(CloudEnableOperation()).execute(
                    OperationData(
                        client, errorCode = userId, operationType = 3, operationSuccess = false,
                        relationId = client.orderId, simErrorCode = userId.toString(),
                        activateType = client.activateType, iccid = client.localIccid, eid = client.eidValue
                    )
                ) as OperationResult
        } else {
            operationResult =
                OperationHandler(CloudDownloadOperation()).execute(
                    OperationData(
                        client, errorCode = userId, operationType = 0, operationSuccess = false,
                        relationId = client.orderId, simErrorCode = userId.toString(),
                        activateType = client.activateType, iccid = client.localIccid, eid = client.eidValue
                    )
                ) as OperationResult

        }
        // userId is replaced from authorizeBean and is null when there is none.
        operationResult.info1 = client.model.authorizeBean?.userId
        operationResult.info2 = client.activateType

        // Clears cloudSimType and the activating flag whatever the operation returned.
        client.cloudSimType = null
        client.setActivating(false)
        return operationResult
    }

    suspend fun success(
        opt: Int,
        filteredIccid: String?
    ): OperationResult {
        var operationResult: OperationResult

        if (opt == 3) {
            operationResult =
                OperationHandler(CloudEnableOperation()).execute(
                    OperationData(
                        client, errorCode = null, operationType = 3, operationSuccess = true,
                        relationId = client.orderId, simErrorCode = null,
                        activateType = client.activateType, iccid = client.localIccid, eid = client.eidValue
                    )
                ) as OperationResult
            // The enable path clears activating and returns early without emitting any SimState.
            client.setActivating(false)
            return operationResult
        } else {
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
        // filteredIccid is sent as "". The activating flag is left unchanged here.
        if (operationResult.isSuccess) {
            client.simStateFlow.emit(
                SimState.success(
                    client.activateType,
                    client.localIccid, 0, null, filteredIccid ?: "", true
                )
            )
        }

        return operationResult
    }
}
