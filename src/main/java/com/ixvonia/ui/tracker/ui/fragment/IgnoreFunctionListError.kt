/*
 * Swallows a function-list request failure: nothing is posted, shown or logged.
 */
package com.ixvonia.ui.tracker.ui.fragment

import com.ixvonia.sdk.exception.ResponseThrowable

/**
 * 获取功能列表请求失败回调（忽略）
 */
internal object IgnoreFunctionListError : (ResponseThrowable?) -> Unit {
    override fun invoke(throwable: ResponseThrowable?) {

    }
}
