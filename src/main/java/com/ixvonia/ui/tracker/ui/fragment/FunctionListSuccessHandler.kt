/*
 * Turns a function-list response into a refresh state. Null posts empty, and any other non-entity
 * type posts a generic error.
 */
package com.ixvonia.ui.tracker.ui.fragment

import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.device.entity.FunctionListEntity
import com.ixvonia.ui.common.base.view_status.NetworkState

/**
 * 功能列表获取成功回调
 */
internal class FunctionListSuccessHandler(private val viewModel: DeviceDetailViewModel) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        ULog.i("queryFunctionList success ${it}")
        if (it == null) {
            viewModel.refreshState.postValue(NetworkState.empty())
            return
        } else if (it is FunctionListEntity) {
            // The entity is stored and its scene list posted before success is posted, so both are
            // set by the time the success state is delivered.
            viewModel.mFunctionListEntity = it
            viewModel.mSupportSceneTypeList.postValue(it?.sceneList)
            viewModel.refreshState.postValue(NetworkState.success())
        } else {
            viewModel.refreshState.postValue(NetworkState.error("queryFunctionList error", null))
        }
    }
}
