/*
 * Applies a bind result. A BindDeviceResponse seeds the stream number, records the device's
 * connect flag, shows it online or offline, and then loads pet info and device properties. A
 * result of any other type only dismisses loading.
 */
package com.ixvonia.ui.tracker.ui.fragment

import com.ixvonia.log.ULog
import com.ixvonia.sdk.tracker.repository.client.device.entity.BindDeviceResponse
import java.util.Random

/**
 * 绑定设备成功回调：更新在线状态、初始化流水号、触发属性拉取。
 */
internal class DeviceDetailViewModelBindDeviceResult(
    private val viewModel: DeviceDetailViewModel,
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        if (viewModel.mView == null) return

        if (result is BindDeviceResponse) {
            // nextInt(1000) gives 0 to 999, which always fits in a Short.
            viewModel.mStreamNo = Random().nextInt(1000).toShort()
            viewModel.isDeviceIsConnect = result.connect

            ULog.d(
                "bindDevice deviceIsConnect=${viewModel.isDeviceIsConnect} " +
                    "mStreamNo:${viewModel.mStreamNo}"
            )

            viewModel.mView?.setIsOnline(viewModel.isDeviceIsConnect, true)

            viewModel.queryPetInfo()
            viewModel.queryDeviceProps(true)
        } else {
            viewModel.mView?.dismissLoading()
        }
    }
}
