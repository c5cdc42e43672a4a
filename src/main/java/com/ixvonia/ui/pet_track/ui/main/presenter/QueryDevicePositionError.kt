/*
 * Error callback for device position queries: when the cause is a ServiceException, the presenter
 * shows an error toast unless the result code is 0.
 */
package com.ixvonia.ui.pet_track.ui.main.presenter

import com.ixvonia.sdk.service.throwable.ResponseThrowable
import com.ixvonia.sdk.service.throwable.ServiceException

/**
 * 查询设备定位错误
 */
internal class QueryDevicePositionError(private val presenter: DeviceDetailFragmentPresenter) :
        Function1<ResponseThrowable?, Unit> {
  override fun invoke(it: ResponseThrowable?) {
    val throwable = it?.cause
    if (throwable is ServiceException) {
      try {
        // A non-numeric code makes toInt throw, and the catch swallows it, so no toast is shown.
        val resultCode = throwable.resultCode?.toInt()
        //错误码为空或不为0时显示错误提示
        if (resultCode == null || resultCode != 0) {
          presenter.showErrorToast(resultCode)
        }
      } catch (e: Exception) {
      }
    }
  }
}
