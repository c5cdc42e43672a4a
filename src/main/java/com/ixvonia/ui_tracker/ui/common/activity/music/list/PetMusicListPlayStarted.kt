/*
 * Sets the adapter's status to 1 and finishes the wait-to-play timer.
 */
package com.ixvonia.ui_tracker.ui.common.activity.music.list

private fun PetMusicListFragment.playStarted() {
    adapter?.notifyStatus(1)
    viewModel.finishWaitPlayTimer()
}
