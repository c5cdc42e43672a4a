/*
 * Holds an immutable view state for one SIM operation. Its private constructor allows creation
 * only through the companion factories, and each factory fixes which Status the state carries.
 */
package com.ixvonia.ui.personal.card.manager

import com.ixvonia.sdk.usim.IViewState

data class SimState private constructor(
    val iccid: String?,
    val status: Status,
    val errorCode: Int? = null,
    val subCode: String? = null,
    val activateType: Int? = null,
    val operationType:Int? = null,
    val esimIccid:String? = null,
    val errorMsg:String? = null
) : IViewState {
    companion object {
        /**
         * Standby uses an empty iccid, not null, and leaves every other field null.
         */
        fun standby(): SimState = SimState("", Status.STANDBY)
        /**
         * A success state leaves errorCode, subCode and errorMsg null; iccid has no default, so it
         * must always be given.
         */
        fun success(activateType: Int? = null,iccid:String?,operationType: Int?,esimIccid: String?): SimState = SimState(iccid = iccid, status = Status.SUCCESS, activateType = activateType, operationType = operationType, esimIccid = esimIccid)
        fun loading(iccid: String?): SimState = SimState(iccid, Status.LOADING)
        /**
         * Every parameter defaults to null, so error() with no arguments yields a FAILED state
         * with no details.
         */
        fun error(
            iccid: String? = null,
            errorCode: Int? = null,
            subCode: String? = null,
            activateType: Int? = null,
            operationType: Int? = null,
            esimIccid: String? = null,
            errorMsg: String? = null
        ): SimState =
            SimState(
                iccid,
                Status.FAILED,
                errorCode = errorCode,
                subCode = subCode,
                activateType = activateType,
                operationType = operationType,
                esimIccid = esimIccid,
                errorMsg = errorMsg
            )
    }
}
