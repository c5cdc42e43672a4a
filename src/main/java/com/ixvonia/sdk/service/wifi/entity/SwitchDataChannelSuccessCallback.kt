/*
 * Combines optional success and error handlers into one (Any) -> Unit consumer that hands each
 * result to ResponseUtil.doSuccess.
 */
package com.ixvonia.sdk.service.wifi.entity

import com.ixvonia.sdk.service.throwable.ResponseThrowable
import com.ixvonia.sdk.service.util.ResponseUtil

/**
 * 切换数据通道成功回调
 */
class SwitchDataChannelSuccessCallback constructor(private val success: ((data: Any) -> Unit)?, error: ((error: ResponseThrowable) -> Unit)?) : (Any) -> Unit {

    /**
     * Stored only to pass to doSuccess together with the success handler.
     */
    private val error: ((error: ResponseThrowable) -> Unit)? = error

    override fun invoke(it: Any) {
        ResponseUtil.doSuccess(it, success, error)
    }

}
