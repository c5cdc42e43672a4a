/*
 * A success callback that ignores its result and resets the presenter's companion-level
 * upload-track-location delay counter to zero.
 */
package com.ixvonia.ui.pet_track.ui.main.presenter

/**
 * 功能：成功后，重置变量 mUploadTrackLocationDelayCount
 */
internal object UploadTrackLocationResetHandler : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        DeviceDetailFragmentPresenter.mUploadTrackLocationDelayCount = 0
    }
}
