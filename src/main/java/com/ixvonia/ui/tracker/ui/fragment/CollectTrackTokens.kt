/*
 * Suspends while collecting token maps from the shared token manager, handing each emission to a
 * collector bound to this fragment.
 */
package com.ixvonia.ui.tracker.ui.fragment

import com.ixvonia.ui.common.token.TrackTokenManager

suspend fun DeviceDetailFragment.collectTrackTokens() {
    TrackTokenManager.instance.getTokensLiveData().collect(TrackTokensCollector(this))
}
