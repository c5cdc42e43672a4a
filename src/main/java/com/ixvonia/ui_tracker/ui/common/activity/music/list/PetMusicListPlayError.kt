/*
 * Handles a playback error by calling playError on the fragment.
 */
package com.ixvonia.ui_tracker.ui.common.activity.music.list

private fun PetMusicListFragment.playError() {
    playError()
}
