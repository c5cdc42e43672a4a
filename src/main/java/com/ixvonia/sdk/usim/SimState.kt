package com.ixvonia.sdk.usim

/**
 * Screen state for a SIM operation. Build it through the factories below so that each status
 * carries only the fields it uses.
 */
data class SimState(
    val iccid: String?,
    val status:Status,
    val errorCode:String? = null,
    val subCode:String? = null,
    val isServerError:Boolean=false,
    var activateType:Int?=null,
    val operationType:Int?=null,
    val esimIccid:String?=null,
    val relationId:String?=null,
    val simStateError: SimStateError? = null,
    val isCloudSim:Boolean=false,
    val isUpgradeProtection: Boolean = false,
    val progress:Int? = null,
    val autoQuestion: Boolean = false,
): IViewState{
    companion object {
        fun loading(progress:Int?=null, iccid:String?=null,errorCode:String?=null,activateType:Int?=null,relationId:String?=null,isCloudSim:Boolean=false): SimState {
            // subCode is always null while loading, and progress is only set here.
            return SimState(iccid, Status.LOADING,errorCode, subCode = null,activateType = activateType,relationId = relationId, isCloudSim = isCloudSim, progress = progress)
        }

        fun success(activateType:Int?=null, iccid:String?,operationType:Int?,esimIccid:String?,relationId:String?=null,isCloudSim:Boolean=false,isUpgradeProtection:Boolean=false): SimState {
            return SimState(iccid, Status.SUCCESS,activateType = activateType,operationType = operationType,esimIccid = esimIccid, relationId = relationId, isCloudSim = isCloudSim, isUpgradeProtection = isUpgradeProtection)
        }

        /**
         * The constructor is called with positional arguments up to relationId, so reordering the
         * constructor parameters would silently shift these values.
         */
        fun error(iccid:String?=null, errorCode:String?=null,subCode:String?=null,isServerError:Boolean=false,activateType:Int?=null,operationType:Int?=null,esimIccid:String?=null,relationId:String?=null,simStateError: SimStateError? = null,isCloudSim:Boolean=false,isUpgradeProtection: Boolean = false, autoQuestion: Boolean = false): SimState {
            return SimState(iccid, Status.FAILED,
                errorCode, subCode, isServerError,activateType,operationType,esimIccid,
                relationId, simStateError = simStateError, isCloudSim = isCloudSim, isUpgradeProtection = isUpgradeProtection, autoQuestion = autoQuestion)
        }

        /**
         * Carries no error or activation data.
         */
        fun standby(): SimState {
            return SimState("", Status.STANDBY)
        }
    }
}
