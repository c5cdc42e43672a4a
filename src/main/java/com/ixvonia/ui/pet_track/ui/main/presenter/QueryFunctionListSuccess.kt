/*
 * Success callback for the function list query, reporting through refreshState: null posts empty,
 * a FunctionListEntity is stored on the presenter and posts success, and any other type posts an
 * error.
 */
package com.ixvonia.ui.pet_track.ui.main.presenter

import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.device.entity.FunctionListEntity
import com.ixvonia.ui.common.base.view_status.NetworkState

/**
 * 回调的对象是FunctionListEntity
 */
internal class QueryFunctionListSuccess(var presenter: DeviceDetailFragmentPresenter) :
        Function1<Any?, Unit> {
  override fun invoke(it: Any?) {
    ULog.i("queryFunctionList success $it")
    if (it == null) {
      presenter.refreshState.postValue(NetworkState.empty())
      return
    }
    if (it is FunctionListEntity) {
      presenter.mFunctionListEntity = it
      presenter.refreshState.postValue(NetworkState.success())
    } else {
      presenter.refreshState.postValue(NetworkState.error("queryFunctionList error", null))
    }
  }
}
