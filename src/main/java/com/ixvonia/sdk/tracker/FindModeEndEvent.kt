/*
 * Singleton IEvent whose payload pairs a String with a Boolean.
 */
package com.ixvonia.sdk.tracker

import com.ixvonia.sdk.tracker.bus.IEvent

object FindModeEndEvent : IEvent<Pair<String, Boolean>>()
