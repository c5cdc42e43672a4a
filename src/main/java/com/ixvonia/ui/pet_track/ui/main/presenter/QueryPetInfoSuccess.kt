/*
 * Success callback for a pet info query: a TrackerDeviceInfo is shown and saved, then the device
 * position and fences are queried; any other result only dismisses loading. Nothing runs without
 * an attached view.
 */
package com.ixvonia.ui.pet_track.ui.main.presenter

import com.ixvonia.sdk.service.device.entity.TrackerDeviceInfo

internal class QueryPetInfoSuccess(private val presenter: DeviceDetailFragmentPresenter) :
        Function1<Any?, Unit> {
  override fun invoke(it: Any?) {
    if (presenter.mView != null) {
      if (it != null && it is TrackerDeviceInfo) {
        presenter.mView?.showPetInfo(it)
        presenter.saveSceneDeviceInfo2Db(it)
        presenter.queryDevicePosition(false)
        presenter.getFences(presenter.mac)
      } else {
        presenter.mView?.dismissLoading()
      }
    }
  }
}
