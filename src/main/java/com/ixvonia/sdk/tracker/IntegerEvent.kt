/*
 * Singleton IEvent whose payload pairs a String with an Int.
 */
package com.ixvonia.sdk.tracker

import com.ixvonia.sdk.tracker.bus.IEvent

object IntegerEvent : IEvent<Pair<String, Int>>()
