/*
 * Callback that ignores its argument and zeroes the shared upload-track-location delay counter.
 */
package com.ixvonia.ui.tracker.ui.fragment

/**
 * 重置轨迹上传延迟计数
 */
internal object ResetUploadTrackLocationDelay : (Any?) -> Unit {

    override fun invoke(ignored: Any?) {
        DeviceDetailViewModel.mUploadTrackLocationDelayCount = 0
    }
}
