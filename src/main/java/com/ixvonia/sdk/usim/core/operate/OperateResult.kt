/*
 * Outcome of an operation named by cmd; the constructor is private, so callers use the factory,
 * where failed sets a code and optional message, success an optional result.
 */
package com.ixvonia.sdk.usim.core.operate

data class OperateResult private constructor(val status: Status, val cmd: String, val errorCode: Int? = null
                         , val errorMsg: String? = null, val result: String? = null){
    companion object Factory {
        fun failed(cmd: String, errorCode: Int, errorMsg: String?): OperateResult {
            return OperateResult(Status.FAILED, cmd, errorCode, errorMsg)
        }

        fun success(cmd: String, result: String?): OperateResult {
            return OperateResult(Status.SUCCESS, cmd, result = result)
        }
    }
}
