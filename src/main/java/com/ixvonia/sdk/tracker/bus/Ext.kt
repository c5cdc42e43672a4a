/*
 * Wraps the receiver as event data under the given key and posts it.
 */
package com.ixvonia.sdk.tracker.bus

fun Any.sendFlowEvent(key: String) {
    EventBus.sendEvent(FlowEvent(key, this))
}
