package com.ixvonia.refact.access

import com.ixvonia.refact.access.statemachine.base.BaseCommonState
import com.ixvonia.refact.utils.JLog

/**
 * The access service's state machine: the state it is in, and the move to another state (exit of
 * the old one, enter of the new one). No state before the first move.
 */
class AccessEntry {

    @Volatile
    private var currState: BaseCommonState? = null

    fun getCurrState(): BaseCommonState? = currState

    @Synchronized
    fun transitionTo(state: BaseCommonState) {
        JLog.logd(this, "transition ${currState?.getName()} -> ${state.getName()}")
        currState?.exit()
        currState = state
        state.enter()
    }
}
