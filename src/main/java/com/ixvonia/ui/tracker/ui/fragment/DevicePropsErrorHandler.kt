/*
 * Handles a failed property request by dismissing loading, but only when built with dismissLoading
 * true and a view is attached. The error itself is not inspected.
 */
package com.ixvonia.ui.tracker.ui.fragment

import com.ixvonia.sdk.exception.ResponseThrowable

/**
 * 获取属性请求失败回调
 */
internal class DevicePropsErrorHandler(private val viewModel: DeviceDetailViewModel,
                                       private val dismissLoading: Boolean
) : (ResponseThrowable?) -> Unit {
    override fun invoke(error: ResponseThrowable?) {
        if (viewModel.mView != null && dismissLoading) {
            viewModel.mView?.dismissLoading()
        }
    }
}
