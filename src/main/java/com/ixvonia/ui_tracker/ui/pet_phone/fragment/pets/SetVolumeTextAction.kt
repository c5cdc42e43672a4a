/*
 * Writes the captured volume as decimal text into the fragment's tvVolumeAdjust view.
 */
package com.ixvonia.ui_tracker.ui.pet_phone.fragment.pets

internal class SetVolumeTextAction(
    private val fragment: TrackerInfoFragment,
    private val volume: Int) {
    operator fun invoke() {
        (fragment).mBinding.tvVolumeAdjust.setText(volume.toString())
    }

}
