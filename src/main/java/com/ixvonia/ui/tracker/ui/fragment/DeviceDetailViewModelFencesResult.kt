/*
 * Passes a successful fence query result to the view as a FenceInfo list.
 */
package com.ixvonia.ui.tracker.ui.fragment

import com.ixvonia.sdk.tracker.repository.client.device.entity.FenceInfo

/**
 * 围栏列表查询成功回调：更新 View 层列表。
 */
internal class DeviceDetailViewModelFencesResult(
    private val viewModel: DeviceDetailViewModel,
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(result: Any?) {
        // Null results, non-list results, or a detached view leave the fence list unchanged.
        if (result != null && result is List<*>) {
            val list = result as List<FenceInfo>
            viewModel.mView?.setFencesList(list)
        }
    }
}
