/*
 * Reports a failed function-list query by posting an error state with the throwable's message to
 * refreshState and logging it. A null throwable posts an error with a null message.
 */
package com.ixvonia.ui.tracker.ui.fragment

import com.ixvonia.log.ULog
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.ui.common.base.view_status.NetworkState

/**
 * 功能列表获取失败回调
 */
internal class FunctionListErrorHandler(private val viewModel: DeviceDetailViewModel) : (ResponseThrowable?) -> Unit {
    override fun invoke(throwable: ResponseThrowable?) {
        viewModel.refreshState.postValue(NetworkState.error(throwable?.msg, throwable))
        ULog.i("queryFunctionList error ${throwable}")
    }
}
