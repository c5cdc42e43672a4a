/*
 * When the user service-list query fails, it sets the view's remaining days to -1, if a view is
 * still attached.
 */
package com.ixvonia.ui.pet_track.ui.main.presenter

import com.ixvonia.sdk.service.throwable.ResponseThrowable

/**
 * 功能：查询用户服务列表失败
 */
internal class QueryUserServiceListFailureHandler(private val presenter: DeviceDetailFragmentPresenter) : (ResponseThrowable) -> Unit {
    override fun invoke(it: ResponseThrowable) {
        presenter.mView?.setLeftDay(-1)
    }
}
