/*
 * Hands each collected ULifeEventData to a callback on the main thread.
 */
package com.ixvonia.ui_tracker.ui.pet_phone.fragment.map

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class UlifeEventCollector(
    private val viewModel: TrackerMapViewModel,
    private val callback: (ULifeEventData) -> Unit
): FlowCollector<ULifeEventData> {
    override suspend fun emit(value: ULifeEventData) {
        // Each value runs in its own coroutine, so emit returns without waiting for the callback.
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            callback(value)
        }
    }
}
