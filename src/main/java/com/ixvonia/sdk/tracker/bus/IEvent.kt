/*
 * Typed events over EventBus, keyed by the concrete subclass name. The first bindEvent starts one
 * collector in its scope; later calls only add handlers, which each matching event reaches. clear
 * stops the collector so the next bindEvent starts another.
 */
package com.ixvonia.sdk.tracker.bus

import com.ixvonia.sdk.tracker.logDebugInCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

abstract class IEvent<T> {
    private var job: Job? = null
    private val blocks = mutableMapOf<String, suspend (T) -> Unit>()

    open fun bindEvent(
        identity: String,
        coroutineScope: CoroutineScope,
        block: suspend (T) -> Unit
    ) {
        // Reusing an identity replaces its earlier handler.
        blocks[identity] = block
        
        if (job != null)
            // Only one collector runs per instance, whatever scope later bindings pass.
            return

        // Events are routed by the concrete event class name
        with(EventBus) {
            job = coroutineScope.collectDataEvent {
                if (it.keyEvent == this@IEvent::class.java.name) {
                    val t = it.data as? T?: let {
                        "coroutineScope bindFlowEvent convert T error".logDebugInCoroutine("bindEvent")
                        null
                    }?: return@collectDataEvent
                    blocks.values.forEach { block ->
                        block(t)
                    }
                }
            }
        }
    }

    open fun clear() {
        job?.cancel()
        job = null
    }

    open fun release(identity: String) {
        blocks[identity] ?: return
        blocks.remove(identity)
    }

    open fun sendEvent(t: T?) {
        // Null values are not posted at all.
        t?.sendFlowEvent(this@IEvent::class.java.name)
    }
}
