/*
 * Singleton IEvent whose payload pairs a String with a WorkMode.
 */
package com.ixvonia.sdk.tracker

import com.ixvonia.sdk.tracker.bus.IEvent
import com.ixvonia.sdk.tracker.tracker.WorkMode

object WorkModeEvent : IEvent<Pair<String, WorkMode>>()
