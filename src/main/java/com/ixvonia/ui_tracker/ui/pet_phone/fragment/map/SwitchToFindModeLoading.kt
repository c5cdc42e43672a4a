/*
 * Suspends for 100 milliseconds, then calls showLoading(false) on the fragment.
 */
package com.ixvonia.ui_tracker.ui.pet_phone.fragment.map

import kotlinx.coroutines.delay

internal suspend fun TrackerMapFragment.switchToFindModeLoading() {
    delay(100)
    showLoading(false)
}
