/*
 * Error callback for the function list query: it posts an error state carrying the error's message
 * to refreshState, then logs it.
 */
package com.ixvonia.ui.pet_track.ui.main.presenter

import com.ixvonia.log.ULog
import com.ixvonia.sdk.service.throwable.ResponseThrowable
import com.ixvonia.ui.common.base.view_status.NetworkState

internal class QueryFunctionListError(var presenter: DeviceDetailFragmentPresenter) :
        Function1<ResponseThrowable?, Unit> {
  override fun invoke(it: ResponseThrowable?) {
    presenter.refreshState.postValue(NetworkState.error(it?.msg, it))
    ULog.i("queryFunctionList error $it")
  }
}
