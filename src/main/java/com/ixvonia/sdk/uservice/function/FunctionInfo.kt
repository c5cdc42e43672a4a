package com.ixvonia.sdk.uservice.function

/**
 * A function the service runs on request; doFunction returns whether it was carried out.
 */
interface FunctionInfo {
    fun doFunction(): Boolean
}
