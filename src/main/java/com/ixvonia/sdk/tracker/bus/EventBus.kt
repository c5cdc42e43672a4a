/*
 * Application-wide event bus built on one shared flow. sendEvent emits each event from its own
 * coroutine in the bus scope, and collectDataEvent lets any coroutine scope receive every event
 * emitted after it subscribes.
 */
package com.ixvonia.sdk.tracker.bus

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

object EventBus {
    private val flowEventBusScope: CoroutineScope = CoroutineScope(CoroutineName("EventBus"))

    private val mutableSharedFlow = MutableSharedFlow<FlowEvent>()
    private val flowEventBus: Flow<FlowEvent>
        get() = mutableSharedFlow.asSharedFlow()

    init {
        // Starts a collector that discards values, so the flow always has at least one subscriber.
        mutableSharedFlow.launchIn(flowEventBusScope)
    }

    /**
     * Collection continues until the returned Job or its scope is cancelled.
     */
    fun CoroutineScope.collectDataEvent(action: suspend (FlowEvent) -> Unit): Job = launch {
        flowEventBus.collect { action(it) }
    }

    fun sendEvent(event: FlowEvent) {
        // Emitting in a new coroutine lets callers return without suspending; with no replay, late
        // collectors miss the event.
        flowEventBusScope.launch {
            mutableSharedFlow.emit(event)
        }
    }
}
