/*
 * Handles a failed pet-info request. When the cause is a ServiceException, it clears the shown pet
 * info and still requests the device position and fences. For result code 17806 it also deletes
 * the stored scene device row. Any other failure, including a null throwable, only dismisses
 * loading.
 */
package com.ixvonia.ui.tracker.ui.fragment

import androidx.lifecycle.viewModelScope
import com.ixvonia.log.ULog
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.sdk.exception.ServiceException
import kotlinx.coroutines.launch

//设备详情页回调错误处理逻辑
class PetInfoErrorHandler(private val viewModel: DeviceDetailViewModel) : (ResponseThrowable?) -> Unit {
    override fun invoke(throwable: ResponseThrowable?) {
        if (throwable != null && throwable.cause is ServiceException) {
            viewModel.mView?.showPetInfo(null)
            viewModel.queryDevicePosition(false)
            viewModel.getFences(viewModel.mac)
            val e = throwable.cause as ServiceException
            if (e.resultCode == "17806") {
                //未配置宠物信息
                ULog.d("设备：" + viewModel.mac + " " + viewModel.mSceneType + " 未配置宠物信息：删除之前的数据: " + e.resultDesc)
                // The repository delete is a suspend call, so it runs in the view model's scope,
                // and a null scene type becomes an empty string.
                viewModel.viewModelScope.launch {
                    viewModel.mSceneDeviceRepository.deleteSceneDeviceBySceneTypeAndImei(viewModel.mSceneType
                            ?: "", viewModel.mac)
                }
            }
        } else {
            viewModel.mView?.dismissLoading()
        }
    }
}
