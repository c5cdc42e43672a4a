/*
 * Sets the adapter's status to 3, doing nothing without an adapter.
 */
package com.ixvonia.ui_tracker.ui.common.activity.music.list

private fun PetMusicListFragment.statusThree() {
    adapter?.notifyStatus(3)
}
