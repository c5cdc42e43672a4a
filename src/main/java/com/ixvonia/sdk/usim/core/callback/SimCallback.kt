package com.ixvonia.sdk.usim.core.callback

/**
 * code and msg are non-null, but data may be null and needs checking.
 */
interface SimCallback<T> {
    /**
     * @param data  返回值，T类型
     */
    fun onResult(code: String, msg: String, data: T?)
}
