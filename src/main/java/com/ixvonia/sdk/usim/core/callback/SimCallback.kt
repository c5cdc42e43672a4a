package com.ixvonia.sdk.usim.core.callback

/**
 * code is non-null; msg and data may be null and need checking.
 */
interface SimCallback<T> {
    /**
     * @param data  返回值，T类型
     */
    fun onResult(code: String, msg: String?, data: T?)
}
