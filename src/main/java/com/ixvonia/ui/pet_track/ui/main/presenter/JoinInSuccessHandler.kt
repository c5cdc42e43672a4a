/*
 * Handles a successful joinInActivity call by stopping loading, toasting success and opening the
 * service screen if a view exists. It then refreshes the user's service list and function list.
 */
package com.ixvonia.ui.pet_track.ui.main.presenter

import com.ixvonia.app_core.toast.showToast
import com.ixvonia.ui.common.R

// joinInActivity 成功回调
internal class JoinInSuccessHandler(private val presenter: DeviceDetailFragmentPresenter) : (Any?) -> Unit {
    override fun invoke(t: Any?) {
        presenter.dismissLoading()
        showToast(R.string.ui_track_receive_success)
        presenter.mView?.jump2ServiceActivity()
        presenter.queryUserServiceList()
        // 查询功能列表
        presenter.queryFunctionList()
    }
}
