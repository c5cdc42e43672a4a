/*
 * Handles a tap on a device card: it marks the card's bean selected, records its IMEI as
 * BleHelper's current one, hands the bean to the fragment's view model, and then opens the device
 * detail screen through TheRouter.
 */
package com.ixvonia.ui.main.main

import androidx.lifecycle.lifecycleScope
import com.therouter.TheRouter
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.socket.BleHelper
import com.ixvonia.ui.common.view.device_card.bean.DeviceInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class DeviceCardSelection(private val deviceInfo: DeviceInfo, private val fragment: NewMainFragment) {
    suspend operator fun invoke() {
        deviceInfo.deviceBean?.deviceSelect =
            true
        // When the bean or its IMEI is null, CURRENT_IMEI keeps its previous value.
        deviceInfo.deviceBean?.imei?.let { BleHelper.CURRENT_IMEI = it }
        deviceInfo.deviceBean?.let { fragment.mViewModel.updateDevice(it) }
        // Navigation runs on the main thread in a coroutine tied to the fragment's lifecycle.
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            TheRouter.build(MyApplication.instance.myRouteManager.deviceDetailActivity)
                .withString(
                    "device_imei",
                    deviceInfo.imei
                ).withParcelable("device_item", deviceInfo.deviceBean)
                .navigation()
        }
    }
}
