package com.ixvonia.ui.common.statemanager

import com.ixvonia.ui.common.statemanager.state.IState
import java.util.concurrent.ConcurrentHashMap

/** Registry of the page states (empty, http_error, ...) by key; BaseApplication registers them. */
object StateUtil {

    private val states = ConcurrentHashMap<String, IState>()

    /** Registers (or replaces) the state shown for key. */
    @JvmStatic
    fun registerState(key: String, state: IState) {
        states[key] = state
    }

    @JvmStatic
    fun getState(key: String?): IState? = key?.let { states[it] }
}
