/*
 * Immutable outcome of one SIM command: its status, command code, and either result or error
 * details.
 */
package com.ixvonia.sdk.usim.twoinone

data class SimResult(
    val status: Status,
    val cmd: String,
    val errorCode: Int? = null,
    val errorMsg: String? = null,
    val result: String? = null
){
    companion object
}
