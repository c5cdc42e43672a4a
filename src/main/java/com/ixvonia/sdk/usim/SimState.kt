/*
 * Describes the view state of a SIM operation as LOADING, SUCCESS, FAILED or STANDBY, with
 * optional ICCID, error, cloud-SIM and progress details. The companion factories fill in only the
 * fields that suit each status and leave the rest at their defaults.
 */
package com.ixvonia.sdk.usim

/**
 * activateType is the only var, so it can change after construction. As a constructor property it
 * also takes part in equals, hashCode and copy.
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
    // What a retried activation needs (the relationId it was started with), whether the failure may
    // be retried, and whether a network-assurance (cloud SIM) fallback is on offer.
    val needParams: String? = null,
    val retry: Boolean = false,
    val supportNetworkAssurance: Boolean = false,
): IViewState{
    companion object {
        /**
         * Every loading state is built fresh, so the progress given (null included) replaces the
         * one shown before; resetProgress states that a caller relies on this.
         */
        fun loading(progress:Int?=null, iccid:String?=null,errorCode:String?=null,activateType:Int?=null,relationId:String?=null,isCloudSim:Boolean=false, resetProgress: Boolean = true): SimState {
            // subCode is always null here, and error and retry fields keep their defaults. For
            // example, loading(50) gives LOADING with progress 50 and a null iccid.
            return SimState(iccid, Status.LOADING,errorCode, subCode = null,activateType = activateType,relationId = relationId, isCloudSim = isCloudSim, progress = progress)
        }

        fun success(activateType:Int?=null, iccid:String?,operationType:Int?,esimIccid:String?,relationId:String?=null,isCloudSim:Boolean=false,isUpgradeProtection:Boolean=false, supportNetworkAssurance: Boolean = false): SimState {
            // A success state carries no errorCode, subCode or simStateError, and its progress is
            // null.
            return SimState(iccid, Status.SUCCESS,activateType = activateType,operationType = operationType,esimIccid = esimIccid, relationId = relationId, isCloudSim = isCloudSim, isUpgradeProtection = isUpgradeProtection, supportNetworkAssurance = supportNetworkAssurance)
        }

        fun error(iccid:String?=null, errorCode:String?=null,subCode:String?=null,isServerError:Boolean=false,activateType:Int?=null,operationType:Int?=null,esimIccid:String?=null,relationId:String?=null,simStateError: SimStateError? = null,isCloudSim:Boolean=false,isUpgradeProtection: Boolean = false, autoQuestion: Boolean = false, needParams: String? = null, retry: Boolean = false, supportNetworkAssurance: Boolean = false): SimState {
            // The first eight arguments are positional, so reordering the constructor's leading
            // parameters would silently assign them to the wrong fields.
            return SimState(iccid, Status.FAILED,
                errorCode, subCode, isServerError,activateType,operationType,esimIccid,
                relationId, simStateError = simStateError, isCloudSim = isCloudSim, isUpgradeProtection = isUpgradeProtection, autoQuestion = autoQuestion,
                needParams = needParams, retry = retry, supportNetworkAssurance = supportNetworkAssurance)
        }

        /**
         * Standby sets only the iccid and the status, and every other field keeps its default.
         */
        fun standby(): SimState {
            return SimState("", Status.STANDBY)
        }
    }
}
