/*
 * Deletes the scene device record that matches the view model's scene type and mac.
 */
package com.ixvonia.ui_tracker.ui.key_tracker.fragment.device

class SceneDeviceDeleteTask(private val viewModel: DeviceDetailViewModel) {

    suspend fun run() {
        // A null scene type is passed as an empty string.
        viewModel.mSceneDeviceRepository.deleteSceneDeviceBySceneTypeAndImei(
            viewModel.mSceneType ?: "", viewModel.mac
        )
    }
}
