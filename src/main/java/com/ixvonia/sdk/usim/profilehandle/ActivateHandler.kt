package com.ixvonia.sdk.usim.profilehandle

/**
 * One step run by ProfileHandle for a profile result type. ProfileHandle calls execute, which
 * runs handle unless a handler overrides execute itself.
 */
interface ActivateHandler {
    fun execute(data: ActivateRequest) {
        handle(data)
    }

    fun handle(data: ActivateRequest) {}
}
