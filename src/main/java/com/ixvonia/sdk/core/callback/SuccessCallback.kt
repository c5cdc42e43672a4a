package com.ixvonia.sdk.core.callback

/**
 * Success callback of a core request, given the parsed server result.
 */
interface SuccessCallback<T> {
    fun onSuccess(result: T?)
}
