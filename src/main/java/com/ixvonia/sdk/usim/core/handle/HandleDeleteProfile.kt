/*
 * Deletes the eSIM profile whose ICCID equals data.esimIccid and reports the outcome as a
 * HandleResult with operation type 2. HandleOnlyGetProfile runs first through
 * ActivationStrategyRunner, and then client.profiles is scanned. A matching profile in state "01"
 * is disabled through HandleDisableESim before client.mixOperate.delete is called; a profile in
 * any other state is deleted directly. Each successful delete updates the notification list. Any
 * failing step returns early, so DeleteStrategy.deleteOperation runs only when no step failed.
 */
package com.ixvonia.sdk.usim.core.handle

import com.ixvonia.sdk.usim.core.ActivationStrategyRunner
import com.ixvonia.sdk.usim.core.HandleData
import com.ixvonia.sdk.usim.core.HandleResult
import com.ixvonia.sdk.usim.core.OperationData
import com.ixvonia.sdk.usim.core.RequestExecutor
import com.ixvonia.sdk.usim.core.notify.DeleteStrategy
import com.ixvonia.sdk.usim.core.operate.Status
import kotlinx.coroutines.delay

class HandleDeleteProfile : RequestExecutor {

    override suspend fun execute(data: HandleData): HandleResult {
        val client = data.simClient
        // The profile query must succeed before client.profiles is read below; if it fails, its
        // error code and message are passed straight back.
        val result = ActivationStrategyRunner(HandleOnlyGetProfile()).execute(data)
        if(!result.isSuccess) return HandleResult(false, result.errorCode.toString(), result.errorMsg, 2, data.esimIccid, data.relationId)

        var profiles = client.profiles
        var isFound = false
        var isSuccess = false
        client.config.log("TwoInOneSimClient get profile delete profile mEsimIccid=" + data.esimIccid+ " mIccid=" + data.iccid, 4, false)
        // A null or empty list, or a list with no matching ICCID, skips deletion but still reaches
        // DeleteStrategy and returns success.
        if(!profiles.isNullOrEmpty()){
            // forEach is inline, so each return inside the lambda exits execute itself. Every
            // matching entry is handled, so duplicate ICCIDs would each get a delete call.
            profiles.forEach {
                if(it.eSIMIccid == data.esimIccid){
                    isFound = true
                    if(it.profileState == "01"){
                        // an enabled profile has to be disabled before it can be deleted
                        val disableResult = ActivationStrategyRunner(HandleDisableESim()).execute(HandleData(client, data.iccid, it.eSIMIccid, data.relationId, data.activateType, data.eid))
                        // A failed disable stops here, before any delete is attempted.
                        if(!disableResult.isSuccess) return HandleResult(false, disableResult.errorCode.toString(), disableResult.errorMsg, 2, data.esimIccid, data.relationId)
                        delay(200)
                        val deleteResult = client.mixOperate.delete(it.eSIMIccid)
                        if(deleteResult.status == Status.SUCCESS){
                            //delete success
                            client.mixOperate.updateNotificationList()
                            isSuccess = true
                        }else{
                            return HandleResult(false, deleteResult.errorCode.toString(), deleteResult.errorMsg, 2, data.esimIccid, data.relationId)
                        }
                    }else{
                        val deleteResult = client.mixOperate.delete(it.eSIMIccid)
                        if(deleteResult.status == Status.SUCCESS){
                            //delete success
                            client.mixOperate.updateNotificationList()
                            isSuccess = true
                        }else{
                            return HandleResult(false, deleteResult.errorCode.toString(), deleteResult.errorMsg, 2, data.esimIccid, data.relationId)
                        }
                    }
                }
            }
        }
        // When a profile was found but not deleted, the failure reuses the error fields of the
        // successful profile query.
        if(isFound && !isSuccess){
            return HandleResult(false, result.errorCode.toString(), result.errorMsg, 2, data.esimIccid, data.relationId)
        }
        // This runs with operationSuccess true on every path that gets here, including the case
        // where no profile matched.
        DeleteStrategy().deleteOperation(OperationData(tySimClient = client, operationSuccess = true, esimIccid = data.esimIccid, relationId = data.relationId, operationType = 2, activateType = data.activateType, iccid = data.iccid, eid = data.eid, activationCode = data.activationCode))
        return HandleResult(true, null, null, 2, data.esimIccid, data.relationId)
    }
}
