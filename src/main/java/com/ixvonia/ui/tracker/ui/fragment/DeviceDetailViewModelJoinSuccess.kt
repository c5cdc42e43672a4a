/*
 * On a successful join, it closes loading, shows a success toast, opens the service screen, and
 * reloads user services and the function list.
 */
package com.ixvonia.ui.tracker.ui.fragment

import com.ixvonia.app_core.toast.showToast
import com.lanrotor.lansatra.R

/**
 * 参加活动成功回调：关闭 loading、提示成功、跳转服务页并刷新用户服务与功能列表。
 */
internal class DeviceDetailViewModelJoinSuccess(
    private val viewModel: DeviceDetailViewModel,
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        viewModel.dismissLoading()
        showToast(R.string.ui_track_receive_success)
        viewModel.mView?.jump2ServiceActivity()
        viewModel.queryUserServiceList()
        viewModel.queryFunctionList()
    }
}
