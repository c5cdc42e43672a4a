/*
 * Stops the view model's audio mixing, then tells the adapter playback ended.
 */
package com.ixvonia.ui_tracker.ui.common.activity.music.list

private fun PetMusicListFragment.playOver() {
    viewModel.stopAudioMixing()
    adapter?.playOver()
}
