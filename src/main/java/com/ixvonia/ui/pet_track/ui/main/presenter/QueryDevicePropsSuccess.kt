package com.ixvonia.ui.pet_track.ui.main.presenter

internal class QueryDevicePropsSuccess(private val presenter: DeviceDetailFragmentPresenter,private val isShowLoadingDialog:Boolean) :
        Function1<Any?, Unit> {
  override fun invoke(it: Any?) {
    if (presenter.mView != null) {
      if (it != null && it is MutableMap<*, *>) {
        presenter.parseProps(it as MutableMap<String, String>)
      }
      // Loading is dismissed whenever this caller showed it, whether or not the result is a map.
      if (isShowLoadingDialog){
        presenter.mView?.dismissLoading()
      }
    }
  }
}
