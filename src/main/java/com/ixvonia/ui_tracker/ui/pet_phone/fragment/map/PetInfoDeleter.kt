/*
 * Deletes the cached scene device record that matches the view model's current scene type and
 * IMEI.
 */
package com.ixvonia.ui_tracker.ui.pet_phone.fragment.map

internal class PetInfoDeleter(
    private val viewModel: TrackerMapViewModel
) {
    suspend operator fun invoke() {
        viewModel.mSceneDeviceRepository.deleteSceneDeviceBySceneTypeAndImei(
            viewModel.mSceneType ?: "", viewModel.mImei
        )
    }
}
