/*
 * Builds a string map of device and user keys from a DeviceInfo and opens the Flutter page for
 * buying location service with it.
 */
package com.ixvonia.ui.main.main

import com.ixvonia.ui.common.flutter.CommonFlutterBoostDelegateImpl
import com.ixvonia.ui.common.view.device_card.bean.DeviceInfo

/**
 * 跳转到购买位置服务页面
 *
 * @param deviceInfo 设备信息，模型
 */
suspend fun NewMainViewModel.jump2ServiceMall(deviceInfo: DeviceInfo) {
    val map = mutableMapOf<String, String>()
    // customerId is added only inside the IMEI branch, so a device without an IMEI sends neither
    // imei nor customerId.
    deviceInfo.imei?.let {
        map["imei"] = it
        mUserRepository.user()?.userId?.let { it1 ->
            map["customerId"] = it1
        }
    }
    // deviceType is added on its own whenever the bean and its type are present.
    deviceInfo.deviceBean?.let {
        it.type?.let { type ->
            map["deviceType"] = type
        }
    }
    CommonFlutterBoostDelegateImpl.openBuyLocationServicePage(map)
}
