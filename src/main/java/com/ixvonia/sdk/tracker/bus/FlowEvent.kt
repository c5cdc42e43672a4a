package com.ixvonia.sdk.tracker.bus

/**
 * Pairs a routing key string with an arbitrary non-null payload for EventBus.
 */
class FlowEvent(val keyEvent: String, val data: Any)
