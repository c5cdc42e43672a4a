/*
 * Ignores fence list query failures; the throwable is neither logged nor shown.
 */
package com.ixvonia.ui.tracker.ui.fragment

import com.ixvonia.sdk.exception.ResponseThrowable

/**
 * 围栏列表查询失败回调：当前为空实现。
 */
internal object DeviceDetailViewModelFencesError : (ResponseThrowable?) -> Unit {
    override fun invoke(throwable: ResponseThrowable?) {
        // 失败不做额外处理
    }
}
