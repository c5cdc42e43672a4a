/*
 * Copies a set of device capability flags and the function list into the view model's observable
 * fields in one synchronous pass. The flags arrive as Ref.BooleanRef holders, so run reads
 * whatever values they hold when it is called, not when the object was built. The BLE flag written
 * here is the one BluetoothStateCollector later checks before starting location upload.
 */
package com.ixvonia.ui_tracker.ui.key_tracker.fragment.device

import com.ixvonia.log.ULog
import com.ixvonia.sdk.pet.bean.DeviceFunction
import kotlin.jvm.internal.Ref

class DeviceFunctionSupportUpdate(
    private val supportFindRing: Ref.BooleanRef,
    private val supportBuyServicePackage: Ref.BooleanRef,
    private val deviceSupportBle: Ref.BooleanRef,
    private val supportBattery: Ref.BooleanRef,
    private val supportFindMode: Ref.BooleanRef,
    private val viewModel: DeviceDetailViewModel,
    private val deviceFunctions: List<DeviceFunction>
) {

    fun run() {
        ULog.d("设备支持 supportFindRing=${supportFindRing.element}, supportBuyServicePackage=${supportBuyServicePackage.element}, deviceSupportBle=${deviceSupportBle.element}, supportBattery=${supportBattery.element}, supportFindMode=${supportFindMode.element}")
        viewModel.mDeviceFunctionList.value = deviceFunctions
        viewModel.mIsSupportFindRing.value = supportFindRing.element
        viewModel.mIsSupportBuyServicePackageLiveData.value = supportBuyServicePackage.element
        // BLE support is written only when it differs from the current value, while every other
        // field is written on each call; for example, a current value of true and a new value of
        // true leave the field untouched.
        if (viewModel.mIsSupportBleLiveData.value != deviceSupportBle.element) {
            viewModel.mIsSupportBleLiveData.value = deviceSupportBle.element
        }
        viewModel.mIsSupportBatteryLiveData.value = supportBattery.element
        viewModel.mIsSupportFindMode.value = supportFindMode.element
    }
}
