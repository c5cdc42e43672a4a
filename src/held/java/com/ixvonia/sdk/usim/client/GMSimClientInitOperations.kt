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

    override fun tipsError(code: String, message: String?) {
        // Uses a new scope on the client's dispatcher, so the launched job belongs to no caller
        // and no lifecycle.
        CoroutineScope(client.gmSimCoroutineDispatcher).launch {
            client.tipsError(code,message)
        }
    }

    override fun loading(value: Int?) {
        CoroutineScope(client.gmSimCoroutineDispatcher).launch {
            client.loading(value)
        }
    }

    /**
     * oprt 3 runs the enable operation; any other value runs download. Both send failure (false)
     * with userId as an Int and as a String.
     */
    override suspend fun error(oprt: Int, userId: Int): OperationResult {
        var operationResult: OperationResult
        if (oprt == 3) {
            operationResult =
                OperationHandler(CloudEnableOperation()).execute(
                    OperationData(
                        client, userId, 3, false,
                        client.orderId, userId.toString(),
                        client.activateType, client.localIccid, client.eidValue
                    )
                )
        } else {
            operationResult =
                OperationHandler(CloudDownloadOperation()).execute(
                    OperationData(
                        client, userId, 0, false,
                        client.orderId, userId.toString(),
                        client.activateType, client.localIccid, client.eidValue
                    )
                )

        }
        // userId is replaced from authorizeBean and is null when there is none.
        operationResult.userId = client.model.authorizeBean?.userId
        operationResult.activateType = client.activateType

        // Clears cloudSimType and the activating flag whatever the operation returned.
        client.cloudSimType = null
        client.setActivating(false)
        return operationResult
    }

    override suspend fun success(
        opt: Int,
        filteredIccid: String?
    ): OperationResult {
        var operationResult: OperationResult

        if (opt == 3) {
            operationResult =
                OperationHandler(CloudEnableOperation()).execute(
                    OperationData(
                        client, null, 3, true,
                        client.orderId, null,
                        client.activateType, client.localIccid, client.eidValue
                    )
                )
            // The enable path clears activating and returns early without emitting any SimState.
            client.setActivating(false)
            return operationResult
        } else {
            operationResult =
                OperationHandler(CloudDownloadOperation()).execute(
                    OperationData(
                        client, null, 0, true,
                        client.orderId, null,
                        client.activateType, client.localIccid, client.eidValue
                    )
                )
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
