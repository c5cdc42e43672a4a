package com.ixvonia.sdk.usim.model

import com.ixvonia.sdk.usim.SimState
import com.ixvonia.sdk.usim.SimStateError

/**
 * Failed state for a server error met while activating: the server's sub-code is the error code
 * and its message travels in the state's error detail. [activateType] is the operation's type.
 */
internal fun ActivateSimErrorData(subCode: String, msg: String?, isCloudSim: Boolean, activateType: Int): SimState =
    SimState.error(errorCode = subCode, subCode = subCode, isServerError = true, activateType = activateType,
        simStateError = SimStateError(errorMsg = msg), isCloudSim = isCloudSim)

/**
 * Failed state for a SIM the server reports as deactivated (code ERROR_CODE of the model).
 */
internal fun DeactivateErrorData(subCode: String, msg: String?, activateType: Int): SimState =
    SimState.error(errorCode = subCode, subCode = subCode, isServerError = true, activateType = activateType,
        simStateError = SimStateError(errorMsg = msg, data = TwoInOneSimModel.ERROR_CODE))
