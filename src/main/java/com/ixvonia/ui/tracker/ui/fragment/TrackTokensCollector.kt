/*
 * Flow collector that logs each token map. When a map contains a key equal to the fragment's mac,
 * it calls the presenter's bindAndInitAws, and it does so again on every such emission.
 */
package com.ixvonia.ui.tracker.ui.fragment

import com.ixvonia.log.ULog
import kotlinx.coroutines.flow.FlowCollector

internal class TrackTokensCollector(
    private val fragment: DeviceDetailFragment
) : FlowCollector<Map<String, String>> {

    override suspend fun emit(value: Map<String, String>) {
        ULog.d("TrackTokenManager tokens=$value")
        if (value.containsKey(fragment.mac)) {
            fragment.presenter.bindAndInitAws()
        }
    }
}
