/*
 * Backs the airplane-mode time picker. It supplies hour and minute choices as strings and sends
 * the chosen duration to the device as one property through RemoteRepository. The outcome is
 * posted to setResult, and the loading indicator is shown while the request runs.
 */
package com.ixvonia.ui.personal.tracker.viewmodel

import androidx.lifecycle.MutableLiveData
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.repository.RemoteRepository
import com.ixvonia.ui.common.token.TrackTokenManager

class AirplaneModeSettingViewModel : BaseViewModel() {
  private val remoteRepository: RemoteRepository = RemoteRepository()
  var setResult: MutableLiveData<Boolean> = MutableLiveData()

  override fun start() {
  }

  /**
   * 47 hour entries, "1" to "47", with no zero.
   */
  fun getHourList() = (1..47).map { it.toString() }

  fun getMinuteList() = (0..59).map { it.toString() }

  fun setAirplaneTime(imei: String, airplaneTime: Int) {
    showLoading()
    val propertiesMap = mutableMapOf<String, String>()
    // Each literal part after the first starts with a space, so airplaneTime 90 gives "0, 90,
    // <epoch seconds>".
    propertiesMap["17"] = "0," +
      " ${airplaneTime}," +
      " ${System.currentTimeMillis() / 1000}"
    remoteRepository.setDeviceProps(imei,
      0,
      propertiesMap,
      TrackTokenManager.instance.getToken(imei).orEmpty(),
      {
        // Both callbacks dismiss loading before posting, so observers see true or false only once
        // the spinner is gone.
        dismissLoading()
        setResult.postValue(true)
      },
      {
        dismissLoading()
        setResult.postValue(false)
      })
  }

}
