package com.ixvonia.sdk.core.callback

/**
 * Failure callback of a core request: the error code, its message and any data returned with it.
 */
interface ErrorCallback {
    fun onError(code: String, msg: String?, data: Any?)
}
