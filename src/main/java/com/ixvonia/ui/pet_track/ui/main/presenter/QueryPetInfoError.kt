package com.ixvonia.ui.pet_track.ui.main.presenter

import androidx.lifecycle.viewModelScope
import com.ixvonia.log.ULog
import com.ixvonia.sdk.service.throwable.ResponseThrowable
import com.ixvonia.sdk.service.throwable.ServiceException
import kotlinx.coroutines.launch

internal class QueryPetInfoError(private val presenter: DeviceDetailFragmentPresenter) :
        Function1<ResponseThrowable?, Unit> {
  override fun invoke(it: ResponseThrowable?) {
    // A service error still clears the pet info view and goes on with the position and fence
    // queries. Other failures only dismiss loading.
    if (it != null && it.cause is ServiceException) {
      presenter.mView?.showPetInfo(null)
      presenter.queryDevicePosition(false)
      presenter.getFences(presenter.mac)
      (it.cause as ServiceException).run {
        if (resultCode == "17806") {
          //17806 当前设备未配置宠物信息，这里清空
          ULog.d("设备：${presenter.mac} ${presenter.mSceneType} 未配置宠物信息：删除之前的数据: $resultDesc")
          // The cleanup runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
          presenter.viewModelScope.launch {
            queryPetInfoError(presenter)
          }
        }
      }

    } else {
      presenter.mView?.dismissLoading()
    }
  }
}

/**
 * The server says this device has no pet set up (17806): the pet stored for this device and scene
 * is deleted, so the page no longer shows it.
 */
internal suspend fun queryPetInfoError(presenter: DeviceDetailFragmentPresenter) {
  presenter.mSceneDeviceRepository.deleteSceneDeviceBySceneTypeAndImei(presenter.mSceneType ?: "", presenter.mac)
}
