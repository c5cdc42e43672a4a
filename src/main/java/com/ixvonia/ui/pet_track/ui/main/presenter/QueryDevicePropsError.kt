/*
 * Error callback for a device property query: it dismisses loading only when the view is attached
 * and this caller showed the dialog.
 */
package com.ixvonia.ui.pet_track.ui.main.presenter

import com.ixvonia.sdk.service.throwable.ResponseThrowable

/**
 * 查询属性错误
 */
internal class QueryDevicePropsError(private val presenter: DeviceDetailFragmentPresenter,private val isShowLoadingDialog:Boolean) :
        Function1<ResponseThrowable?, Unit> {
  override fun invoke(it: ResponseThrowable?) {
    if (presenter.mView != null) {
      if (isShowLoadingDialog){
        presenter.mView?.dismissLoading()
      }
    }
  }
}
