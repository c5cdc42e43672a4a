// A member of the first commit's key tracker DeviceDetailViewModel from another version of the
// page: nothing calls it, and the DeviceModel it builds (with a lifecycle, which a ViewModel does
// not have, so the caller passes it) exists nowhere in the tree.
package com.ixvonia.ui_tracker.ui.key_tracker.fragment.device

import androidx.lifecycle.Lifecycle

class DeviceDetailViewModel {
    fun createDevice(
        lifecycle: Lifecycle,
        mac: String,
        deviceViewState: (sate: DeviceViewState) -> Unit,
        mModel: (sate: DeviceViewState) -> Unit,
        getFuncSupport: (sate: DeviceViewState) -> Unit,
        getDeviceRenameReqResult: (sate: DeviceViewState) -> Unit,
        getDeviceRenameResult: (sate: DeviceViewState) -> Unit,
        getDeviceLanguageReqResult: (sate: DeviceViewState) -> Unit,
        getDeviceRestartResult: (sate: DeviceViewState) -> Unit,
        getDeviceUnboundResult: (sate: DeviceViewState) -> Unit,
        getDeviceUnboundResult2: (sate: DeviceViewState) -> Unit,
        getDeviceInfoForBackgroundPageResult: (sate: DeviceViewState) -> Unit,
        getDeviceRealTimeTrackResult: (sate: DeviceViewState) -> Unit,
        errorAndRetry: (sate: DeviceViewState) -> Unit,
    ): DeviceModel {
        // The trailing lambda turns any error into a Retry state for errorAndRetry.
        return DeviceModel(
            lifecycle,
            this,
            mac,
            deviceViewState,
            mModel,
            getFuncSupport,
            getDeviceRenameReqResult,
            getDeviceRenameResult,
            getDeviceLanguageReqResult,
            getDeviceRestartResult,
            getDeviceUnboundResult,
            getDeviceUnboundResult2,
            getDeviceInfoForBackgroundPageResult,
            getDeviceRealTimeTrackResult
        ) { errorAndRetry.invoke(DeviceViewState.Retry()) }
    }
}
