/*
 * Collects SimManager's SIM state for as long as the calling coroutine runs, passing each state to
 * the activity on the main thread.
 */
package com.ixvonia.ui.personal.card.allpacket

import com.ixvonia.sdk.usim.SimManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SimStateCollector(private val activity: AllPacketActivity) {
    suspend fun execute() {
        SimManager.getInstance().getSimStateLiveData().collect { state ->
            withContext(Dispatchers.Main) {
                activity.refreshSimState(state!!)
            }
        }
    }
}
